/*
 * Turns the server's comma-separated blacklist into a lookup map and hands it to
 * LoadingActivity.isAppBlack, which decides whether launch may continue. Every path that skips
 * that check sets isGetBlackappBack itself, so goToMainActivity stops waiting; on the check path,
 * isAppBlack owns the flag.
 */
package com.xq.qyad.ui;

import android.text.TextUtils;

import app.launch.LogUtil;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.config.MBlackApp;

import java.util.HashMap;

public class BlackAppListCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean<MBlackApp>> {

    public final LoadingActivity activity;

    public BlackAppListCallback(LoadingActivity activity, boolean showHudWhenSubscribe) {
        activity.super(showHudWhenSubscribe);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MBlackApp> resultBean) {
        if (resultBean.doesSuccess()) {
            LogUtil.debug("LoadingActivity", "sendGetBlackApp \u6210\u529f");
            String packagename = resultBean.getData().getPackagename();
            if (!TextUtils.isEmpty(packagename)) {
                // Entries are split on commas without trimming, so "a, b" yields " b", which
                // cannot match an installed package name.
                String[] strings = packagename.split(",");
                HashMap<String, Boolean> blackAppList = new HashMap<>();
                for (int i = 0; i < strings.length; i++) {
                    blackAppList.put(strings[i], true);
                }
                activity.isAppBlack(blackAppList);
            } else {
                // 黑名单为空时无需检查，允许继续跳转
                activity.isGetBlackappBack = true;
            }
        } else {
            LogUtil.debug("LoadingActivity", "sendGetBlackApp \u5931\u8d25");
            // A failed reply still releases the gate, so a server-side failure does not keep
            // goToMainActivity returning early.
            activity.isGetBlackappBack = true;
        }


    }


    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        activity.isGetBlackappBack = true;
        LogUtil.debug("LoadingActivity", "sendGetBlackApp \u5931\u8d25");
    }
}
