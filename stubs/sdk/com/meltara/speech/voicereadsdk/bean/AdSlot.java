// Stand-in for the voice-read ad SDK (com.meltara.speech.voicereadsdk): what a voice ad load asks for.
package com.meltara.speech.voicereadsdk.bean;

public class AdSlot {

    public final String resourceId;

    private AdSlot(String resourceId) {
        this.resourceId = resourceId;
    }

    public static class Builder {
        private String resourceId;

        public Builder resourceId(String resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(resourceId);
        }
    }
}
