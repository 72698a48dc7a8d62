// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api): the placement a page is loaded for.
package com.kwad.sdk.api;

public class KsScene {

    final long posId;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
