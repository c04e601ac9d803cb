// Stand-in for the KS ad SDK's ad placement: the local ads serve every position id alike.
package com.kwad.sdk.api;

public class KsScene {

    public static class Builder {
        public Builder(long posId) {
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
