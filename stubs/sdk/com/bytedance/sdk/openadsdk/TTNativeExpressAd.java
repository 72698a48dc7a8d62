// Stand-in for the Pangle/CSJ SDK's express (template) ad (com.bytedance.sdk.openadsdk.TTNativeExpressAd):
// a coloured banner box that renders and reports its show once attached.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** Interaction type reported with show/click: opens a landing page. */
    private static final int TYPE_LANDING_PAGE = 3;

    private final Context context;
    private final AdSlot slot;
    private final MediationBaseManager mediationManager;
    private ExpressAdInteractionListener listener;
    private AdBoxView view;
    private boolean shown;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot slot, MediationBaseManager mediationManager) {
        this.context = context;
        this.slot = slot;
        this.mediationManager = mediationManager;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public View getExpressAdView() {
        if (destroyed) return null;
        if (view == null) {
            view = new AdBoxView(context, Color.rgb(0xE6, 0x7E, 0x22), "横幅广告");
            float density = context.getResources().getDisplayMetrics().density;
            int w = slot.getExpressViewAcceptedWidth() > 0 ? (int) (slot.getExpressViewAcceptedWidth() * density)
                    : slot.getImgAcceptedWidth() > 0 ? slot.getImgAcceptedWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
            int h = slot.getExpressViewAcceptedHeight() > 0 ? (int) (slot.getExpressViewAcceptedHeight() * density)
                    : slot.getImgAcceptedHeight() > 0 ? slot.getImgAcceptedHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(new ViewGroup.LayoutParams(w, h));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shown && listener != null) listener.onAdClicked(v, TYPE_LANDING_PAGE);
                }
            });
            // No render() call exists here: render success and show both come once the view is
            // first attached, while the real SDK renders on render() and reports success before
            // the view is added.
            view.setAttachListener(new AdBoxView.AttachListener() {
                @Override
                public void onAttached() {
                    TTAdSdk.mainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (shown || destroyed) return;
                            shown = true;
                            if (listener != null) {
                                // Reports the slot's image size, 0 by 0 when only an express size
                                // was set, where the real SDK passes the rendered size.
                                listener.onRenderSuccess(view, slot.getImgAcceptedWidth(), slot.getImgAcceptedHeight());
                            }
                            mediationManager.markShown();
                            if (listener != null) listener.onAdShow(view, TYPE_LANDING_PAGE);
                        }
                    });
                }

                @Override
                public void onDetached() {
                }
            });
        }
        return view;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void destroy() {
        destroyed = true;
        mediationManager.destroy();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
