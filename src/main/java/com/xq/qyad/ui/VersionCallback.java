/*
 * Handles the version-check reply started by MainStepActivity.requestVersion. When the server
 * marks the reply successful and need_update equals 1, it sets the RuntimeData popup flag and
 * opens the update dialog with the download URL, description and version number; any other
 * need_update value does nothing. Failed replies and request errors are only logged, after the
 * base observer's onError.
 */
package com.xq.qyad.ui;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.MVersion;

import app.launch.LogUtil;
import app.launch.Navigator;
import app.launch.RuntimeData;

public class VersionCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean<MVersion>> {
    private final MainStepActivity mainActivity;

    public VersionCallback(MainStepActivity activity) {
        activity.super();
        mainActivity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MVersion> baseBean) {
        if (baseBean.doesSuccess()) {
            LogUtil.log("MainStepActivity", "getVersion 成功");
            if (baseBean.getData().getNeed_update() == 1) {
                RuntimeData.getInstance().setHasPopup(Boolean.TRUE);
                MVersion.Version realVersion = baseBean.getData().getVersion();
                Navigator.openVersionDialog(mainActivity, realVersion.getDownload_url(),
                        realVersion.getUpdate_desc(), realVersion.getVersion_num());
            }
        } else {
            LogUtil.log("MainStepActivity", "getVersion 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.log("MainStepActivity", "getVersion 失败");
    }
}
