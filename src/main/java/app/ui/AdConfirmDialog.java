/*
 * A full-screen translucent dialog with a title, message, confirm button, optional cancel button
 * and a banner ad area. The constructors store the texts, ad position and context, then call
 * initView, which reads them to fill the views, sets the window attributes, requests the banner ad
 * and wires the buttons. Either button reports to the listener, if one is set, and then dismisses
 * the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hzrslkj.zlw.R;

import ad.pangle.BannerAdManager;

/**
 * @file name   :AdConfirmDialog.java
 * @brief       :提示确定的对话框
 */

public class AdConfirmDialog extends Dialog {

    public TextView titleView,contentView,confirmView,cancelView;
    public FrameLayout adContainer;
    public String title,content,confirmText,cancelText;
    public int adPosition;
    public Context context;

    public interface Listener{
        void onConfirm();
        void onCancel();
    }
    /**
     * The cancel button is shown only when cancelText is non-empty.
     */
    public AdConfirmDialog(Context context, String title, String content, String confirmText, int adPosition, String cancelText) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.title=title;
        this.content=content;
        this.confirmText=confirmText;
        this.cancelText = cancelText;
        this.adPosition = adPosition;
        this.context = context;
        initView();
    }

    /**
     * Leaves cancelText empty, so only the confirm button is visible.
     */
    public AdConfirmDialog(Context context, String title, String content, String confirmText, int adPosition) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.title=title;
        this.content=content;
        this.confirmText=confirmText;
        this.cancelText = "";
        this.adPosition = adPosition;
        this.context = context;
        initView();
    }

    /**
     * Must run after the fields are set: it copies the texts into the views and passes context and
     * adPosition on to the ad loader.
     */
    public final void initView() {
        View view=LayoutInflater.from(getContext()).inflate(R.layout.activity_dia_toast,null);
        // The transparent_40 color covers the whole content view behind the dialog content.
        view.setBackgroundColor(getContext().getResources().getColor(R.color.transparent_40));
        setContentView(view);
        titleView=(TextView)view.findViewById(R.id.title);
        contentView=(TextView)view.findViewById(R.id.content);
        confirmView=(TextView)view.findViewById(R.id.send);
        cancelView=(TextView)view.findViewById(R.id.cancel);
        adContainer=(FrameLayout)view.findViewById(R.id.ad_banner);
        titleView.setText(title);
        contentView.setText(content);
        confirmView.setText(confirmText);
        cancelView.setText(cancelText);
        if (!TextUtils.isEmpty(cancelText)){
            cancelView.setVisibility(View.VISIBLE);
        }else{
            cancelView.setVisibility(View.GONE);
        }
        // The window is centered, may extend past the screen limits, and uses a translucent pixel
        // format to match the translucent theme.
        windowParams = getWindow().getAttributes();
        windowParams.gravity = Gravity.CENTER;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        windowParams.format= PixelFormat.TRANSLUCENT;
        // The ad is requested while the dialog is being constructed, before it is shown.
        loadAd();
        confirmView.setOnClickListener(this::onConfirmClick);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    private void onConfirmClick(View v){
        notifyConfirm();
    }

    private void onCancelClick(View v){
        notifyCancel();
    }

    public void close(){
        dismiss();
    }

    /**
     * The listener runs before dismiss; with no listener set the dialog simply closes.
     */
    public final void notifyCancel(){
        if (listener!=null){
            listener.onCancel();
        }
        close();
    }

    public final void notifyConfirm(){
        if (listener!=null){
            listener.onConfirm();
        }
        close();
    }
    public WindowManager.LayoutParams windowParams;
    public Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A new BannerAdManager is created on each call and asked to fill adContainer for adPosition.
     */
    public final void loadAd(){
        BannerAdManager loader = new BannerAdManager();
        loader.loadAd(context, adContainer, adPosition);
    }
}
