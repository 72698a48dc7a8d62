// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api): text size of the content detail page.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    /**
     * Only REGULAR here; the real SDK offers further sizes.
     */
    REGULAR(16);

    final int sp;

    CpuLpFontSize(int sp) {
        this.sp = sp;
    }
}
