/*
 * Handles the earnings report sent after a banner shows, logging success when the server result
 * says so and failure for an unsuccessful result or a transport error.
 */
package ad.pangle;

import app.launch.LogUtil;

import com.xq.qyad.bean.BaseResultBean;

public class LookedObserver extends BannerAdManager.ResultObserver<BaseResultBean> {

    public LookedObserver(BannerAdManager outer) {
        // The qualified super call binds this subclass of an inner class to the given manager
        // instance.
        outer.super();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.log("TTBannerAdManager", "sendVideoLooked 失败");
    }

    @Override
    public void onSuccess(BaseResultBean t) {
        if (t.doesSuccess()) {
            LogUtil.log("TTBannerAdManager", "sendVideoLooked 成功");
        } else {
            LogUtil.log("TTBannerAdManager", "sendVideoLooked 失败");
        }
    }
}
