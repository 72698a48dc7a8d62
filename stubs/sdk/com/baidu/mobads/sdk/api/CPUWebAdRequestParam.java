// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api): what a news feed request asks for.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class CPUWebAdRequestParam {

    final CpuLpFontSize lpFontSize;
    final boolean lpDarkMode;
    /**
     * The CpuAdView stub does not read the user id, sub-channel or extras, whereas the Baidu SDK
     * sends them with its feed request.
     */
    final String customUserId;
    final String subChannelId;
    final Map<String, String> extras;

    private CPUWebAdRequestParam(Builder b) {
        lpFontSize = b.lpFontSize;
        lpDarkMode = b.lpDarkMode;
        customUserId = b.customUserId;
        subChannelId = b.subChannelId;
        extras = new HashMap<>(b.extras);
    }

    public static class Builder {
        private CpuLpFontSize lpFontSize = CpuLpFontSize.REGULAR;
        private boolean lpDarkMode;
        private String customUserId;
        private String subChannelId;
        private final Map<String, String> extras = new HashMap<>();

        public Builder setLpFontSize(CpuLpFontSize size) {
            if (size != null) {
                lpFontSize = size;
            }
            return this;
        }

        public Builder setLpDarkMode(boolean dark) {
            lpDarkMode = dark;
            return this;
        }

        public Builder setCustomUserId(String id) {
            customUserId = id;
            return this;
        }

        public Builder addExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public Builder setSubChannelId(String id) {
            subChannelId = id;
            return this;
        }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam(this);
        }
    }
}
