// Stand-in for the drama/feed content SDK's draw-video feed options (com.bytedance.sdk.dp.DPWidgetDrawParams).
package com.bytedance.sdk.dp;

import android.view.View;

public class DPWidgetDrawParams {
    int adOffset;
    int drawContentType = 1;
    /**
     * The stub's draw feed does not read progressBarStyle, showGuide, drawChannelType,
     * hideChannelName, hideFollow or enableRefresh; in the real feed these shape its look and
     * behaviour.
     */
    int progressBarStyle;
    boolean hideClose;
    View.OnClickListener closeListener;
    boolean showGuide = true;
    int drawChannelType;
    boolean hideChannelName;
    boolean hideFollow;
    boolean enableRefresh = true;
    IDPDrawListener listener;
    IDPAdListener adListener;

    private DPWidgetDrawParams() {
    }

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    /** Bottom margin (dp) kept free under the feed's ads. */
    public DPWidgetDrawParams adOffset(int offset) {
        this.adOffset = offset;
        return this;
    }

    /** 1: short videos only; other values also mix in first episodes of dramas. */
    public DPWidgetDrawParams drawContentType(int type) {
        this.drawContentType = type;
        return this;
    }

    public DPWidgetDrawParams progressBarStyle(int style) {
        this.progressBarStyle = style;
        return this;
    }

    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) {
        this.hideClose = hide;
        this.closeListener = listener;
        return this;
    }

    public DPWidgetDrawParams showGuide(boolean show) {
        this.showGuide = show;
        return this;
    }

    public DPWidgetDrawParams drawChannelType(int type) {
        this.drawChannelType = type;
        return this;
    }

    public DPWidgetDrawParams hideChannelName(boolean hide) {
        this.hideChannelName = hide;
        return this;
    }

    public DPWidgetDrawParams hideFollow(boolean hide) {
        this.hideFollow = hide;
        return this;
    }

    public DPWidgetDrawParams enableRefresh(boolean enable) {
        this.enableRefresh = enable;
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        this.listener = listener;
        return this;
    }

    public DPWidgetDrawParams adListener(IDPAdListener listener) {
        this.adListener = listener;
        return this;
    }
}
