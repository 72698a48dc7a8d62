/*
 * Shows a reward-result panel with title, content and description texts, a close icon and a banner
 * ad slot. The caller fills the texts through setTexts and calls showWithListener, which stores
 * the listener and starts a banner ad load with the reward number passed through to
 * BannerAdManager.loadAd. A tap on the background image calls onConfirm and a tap on the close
 * icon calls onClose, each only once a listener has been set.
 */
package app.drama.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hzrslkj.zlw.R;

import ad.pangle.BannerAdManager;

public class RewardSuccessView extends RelativeLayout {

    public Context context;
    public ImageView bgImage;
    public TextView titleText;
    public TextView contentText;
    public TextView successDes;
    public ImageView closeImage;
    public FrameLayout adBanner;

    public RewardSuccessListener listener;
    public int rewardValue;

    public RewardSuccessView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_reward_success_dialog, this);
        bgImage = this.findViewById(R.id.success_bg);
        titleText = this.findViewById(R.id.success_title);
        contentText = this.findViewById(R.id.success_content);
        successDes = this.findViewById(R.id.success_des);
        closeImage = this.findViewById(R.id.success_close);
        // Starts clickable; onBgClick turns this off on the first confirm.
        bgImage.setClickable(true);
        adBanner = this.findViewById(R.id.ad_banner);

        bgImage.setOnClickListener(this::onBgClick);
        closeImage.setOnClickListener(this::onCloseClick);
    }

    private void onBgClick(View view) {
        if (listener != null) {
            // Disabling the click before onConfirm stops repeat taps from confirming twice.
            // Nothing in this class turns it back on.
            bgImage.setClickable(false);
            listener.onConfirm();
        }
    }

    private void onCloseClick(View view) {
        if (listener != null) {
            listener.onClose();
        }
    }

    public void showWithListener(RewardSuccessListener listener, int rewardNum) {
        this.listener = listener;
        this.rewardValue = rewardNum;
        BannerAdManager controller = new BannerAdManager();
        controller.loadAd(context, adBanner, rewardValue);
    }

    public interface RewardSuccessListener {
        void onConfirm();
        void onClose();
    }

    public void setTexts(String reward, String rewardType, String txq) {
        this.titleText.setText(reward);
        this.contentText.setText(rewardType);
        this.successDes.setText(txq);
    }
}
