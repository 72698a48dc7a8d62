/*
 * Native-ad slot that inflates a layout holding an ATNativeAdView container and a self-render
 * view, and hands both to one NativeAdLoader built in initViews. loadAd only forwards to that
 * loader, which the constructor has already created.
 */
package app.drama.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.anythink.nativead.api.ATNativeAdView;
import com.hzrslkj.zlw.R;

import app.drama.core.ad.NativeAdLoader;

public class HomeNewsAdView extends RelativeLayout {
    public Context context;
    public ATNativeAdView adContainer;
    public View selfRenderView;
    public NativeAdLoader adController;

    public HomeNewsAdView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_home_news_ad, this);
        adContainer = this.findViewById(R.id.ad_container);
        selfRenderView = this.findViewById(R.id.self_render_view);
        adController = new NativeAdLoader(adContainer, 10, selfRenderView);
    }

    public void loadAd() {
        adController.loadAd();
    }
}
