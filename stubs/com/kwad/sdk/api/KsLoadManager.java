// Stand-in for the KS ad SDK's load manager (no ad server): each rewarded video request is
// answered on the main looper with one local ad, or an error before KsAdSDK.init.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!KsAdSDK.isInitialized()) {
                    listener.onError(-1, "KsAdSDK is not initialised");
                    return;
                }
                listener.onRequestResult(1);
                listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
            }
        });
    }
}
