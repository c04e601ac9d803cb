/*
 * Ad operations a provider must offer; init and the rewarded-video call take a JsActions, which
 * has onRewardedVideoReady and onRewardedVideoClose for reporting back.
 */
package com.valrira.commonlib.interfaces;

/**
 * 广告sdk接口
 */
public interface AdSdk {

    void showInterstitial(String placement);

    void loadVideo();

    void showRewardedVideo(String placement, JsActions callback);

    int getVideoCount(String placement);

    void showBanner();

    void hideBanner();

    void showNativeAd(float left, float top);

    void hideNativeAd();


    void init(JsActions callback);
}
