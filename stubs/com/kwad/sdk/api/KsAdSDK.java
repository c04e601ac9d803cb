// Stand-in for the KS ad SDK's entry point (not the ad service): init keeps the config, and its
// load manager answers each request with a local ad.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static SdkConfig config;
    private static final KsLoadManager loadManager = new KsLoadManager();

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
    }

    static boolean isInitialized() {
        return config != null;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
