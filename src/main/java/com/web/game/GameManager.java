/*
 * Holds the plugins and forwards calls to them. Login, real-name, payment, exit, report and
 * privacy calls go to the channel SDK, and ad calls go to the ad SDK. The event send and handle
 * objects are exposed as fields. All collaborators are bound once when the class loads, and each
 * method passes its arguments straight through, returning whatever the SDK returns.
 */
package com.web.game;

import android.app.Activity;

import com.valrira.AdManager;
import com.valrira.EventSendManager;
import com.valrira.PayManager;
import com.valrira.commonlib.EventHandle;
import com.valrira.commonlib.entity.GameData;
import com.valrira.commonlib.entity.PayData;
import com.valrira.commonlib.interfaces.ActivityLifecycleInterface;
import com.valrira.commonlib.interfaces.AdSdk;
import com.valrira.commonlib.interfaces.ChannelSdk;
import com.valrira.commonlib.interfaces.IEventHandle;
import com.valrira.commonlib.interfaces.IEventSend;
import com.valrira.commonlib.interfaces.JsActions;

import java.util.Arrays;
import java.util.List;

/**
 * 持有各插件, 把页面的调用交给对应的插件
 */
public class GameManager {
    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    private static final GameManager instance = new GameManager();

    public final ChannelSdk channelSdk = PayManager.getInstance();
    public final AdSdk adSdk = AdManager.getInstance();
    public final IEventSend eventSend = EventSendManager.getInstance();
    public final IEventHandle eventHandle = EventHandle.getInstance();
    /**
     * Arrays.asList gives a fixed-size list, so plugins cannot be added or removed at run time;
     * the listed order is the order MainActivity calls them in.
     */
    public final List<ActivityLifecycleInterface> lifecyclePlugins =
            Arrays.asList(PayManager.getInstance(), AdManager.getInstance());
    private JsActions jsActions;

    private GameManager() {
    }

    public static GameManager getInstance() {
        return instance;
    }

    public void attachJsActions(JsActions jsActions) {
        this.jsActions = jsActions;
    }

    public void login(Activity activity, JsActions jsActions) {
        channelSdk.login(activity, jsActions);
    }

    public void realName(Activity activity, JsActions jsActions) {
        channelSdk.realName(activity, jsActions);
    }

    public void pay(Activity activity, PayData payData, JsActions jsActions) {
        channelSdk.pay(activity, payData, jsActions);
    }

    public void exit(Activity activity, JsActions jsActions) {
        channelSdk.exit(activity, jsActions);
    }

    public void report(Activity activity, GameData gameData) {
        channelSdk.report(activity, gameData);
    }

    public void showPrivacy(Activity activity) {
        channelSdk.showPrivacy(activity);
    }

    /**
     * The device id comes from the channel SDK, not from DeviceInfoUtils.
     */
    public String getDeviceID() {
        return channelSdk.getDeviceID();
    }

    public void showRewardedVideo(String placement, JsActions jsActions) {
        adSdk.showRewardedVideo(placement, jsActions);
    }

    public void loadVideo() {
        adSdk.loadVideo();
    }

    public int getVideoCount(String placement) {
        return adSdk.getVideoCount(placement);
    }

    public void showBanner() {
        adSdk.showBanner();
    }

    public void hideBanner() {
        adSdk.hideBanner();
    }

    public void showNativeAd(float x, float y) {
        adSdk.showNativeAd(x, y);
    }

    public void hideNativeAd() {
        adSdk.hideNativeAd();
    }

    public void showInterstitial(String placement) {
        adSdk.showInterstitial(placement);
    }
}
