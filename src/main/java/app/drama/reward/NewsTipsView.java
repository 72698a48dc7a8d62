/*
 * Builds a tips panel. It fills the tip text with a fixed message and wires both the confirm
 * button and the background to the same TipsListener.onSure callback. It starts loading a banner
 * ad into its ad frame as soon as it is constructed. The listener is set only after construction,
 * so taps before setListener do nothing.
 */
package app.drama.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hzrslkj.zlw.R;

import ad.pangle.BannerAdManager;

public class NewsTipsView extends RelativeLayout {
    public Context context;
    public TextView sureButton;
    public TextView tipsText;
    public View bgView;
    public FrameLayout adBanner;
    public TipsListener listener;
    public NewsTipsView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }
    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_home_news_tips, this);
        sureButton = this.findViewById(R.id.sure);
        tipsText = this.findViewById(R.id.tips);
        bgView = this.findViewById(R.id.bg);
        adBanner = this.findViewById(R.id.ad_banner);

        setTipsText();
        sureButton.setOnClickListener(this::onSureClick);
        bgView.setOnClickListener(this::onBgClick);

        loadBannerAd();
    }

    private void onSureClick(View view) {
        if (listener != null) {
            listener.onSure();
        }
    }

    /**
     * Tapping the background has the same effect as the confirm button.
     */
    private void onBgClick(View view) {
        if (listener != null) {
            listener.onSure();
        }
    }

    public final void loadBannerAd() {
        // Creates a new BannerAdManager for each load and does not keep a reference to it.
        BannerAdManager bannerAdController = new BannerAdManager();
        bannerAdController.loadAd(context, adBanner, 10);
    }

    public final void setTipsText() {
        tipsText.setText("1、看资讯赚零花，进度条每转满一圈即可获得金币、提现券奖励~");
    }

    public void setListener(TipsListener listener) {
        this.listener = listener;
    }

    public interface TipsListener {
        void onSure();
    }
}
