// Stand-in for the Pangle/CSJ SDK's ad request slot (com.bytedance.sdk.openadsdk.AdSlot).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final String codeId;
    private final int width;
    private final int height;
    private final float expressWidth;
    private final float expressHeight;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        width = b.width;
        height = b.height;
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
    }

    String getCodeId() {
        return codeId;
    }

    int getImgAcceptedWidth() {
        return width;
    }

    int getImgAcceptedHeight() {
        return height;
    }

    /** Express view size in dp, 0 when not set. */
    float getExpressViewAcceptedWidth() {
        return expressWidth;
    }

    float getExpressViewAcceptedHeight() {
        return expressHeight;
    }

    public static class Builder {
        private String codeId;
        private int width;
        private int height;
        private float expressWidth;
        private float expressHeight;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.expressWidth = width;
            this.expressHeight = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
