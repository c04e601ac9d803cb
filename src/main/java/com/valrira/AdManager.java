/*
 * Connects the game to KsAdSDK rewarded video ads and keeps at most one loaded ad ready to show.
 * onCreate stores the activity, initialises the SDK and schedules the first load two seconds
 * later. loadVideo asks the SDK for an ad, and the load listener keeps the first ad it returns in
 * mRewardVideoAd. showRewardedVideo saves the caller's JsActions, shows that ad in portrait and,
 * when the ad page closes, loads the next ad and reports the close to the caller as JSON. onCreate
 * must run before any show, because showing needs the stored activity and an initialised SDK.
 */
package com.valrira;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.valrira.commonlib.interfaces.ActivityLifecycleInterface;
import com.valrira.commonlib.interfaces.AdSdk;
import com.valrira.commonlib.interfaces.JsActions;
import com.valrira.commonlib.interfaces.SDKCallCmd;
import com.valrira.commonlib.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

// 广告插件
public class AdManager implements AdSdk, ActivityLifecycleInterface, SDKCallCmd {
    private String Tag = "AdManager";
    /**
     * Built on first getInstance call; the second null check inside the lock keeps two threads
     * from each creating an instance.
     */
    private static AdManager sInstance;
    private AdManager() {
        // The app id goes to the SDK in onCreate, and posId becomes the ad placement of the scene
        // built in loadVideo.
        appId = "YOUR_KS_APP_ID";
        posId = 7861000001L;
        videoCallback = null;
    }
    public static AdManager getInstance() {
        if (sInstance == null) {
            synchronized (AdManager.class) {
                if (sInstance == null) {
                    sInstance = new AdManager();
                }
            }
        }
        return sInstance;
    }

    private JsActions jsAction;

    private final String appId;

    private final Long posId;

    /**
     * Replaced on every showRewardedVideo call, so only the latest caller is told when an ad
     * closes.
     */
    private JsActions videoCallback;

    @Override
    public void onCreate(Activity activity) {
        // Kept here because showRewardVideoAd later passes this activity to the SDK.
        this.activity = activity;
        KsAdSDK.init(activity, new SdkConfig.Builder()
                .appId(appId)
                .appName("浮岛大作战")
                .showNotification(true)// 是否显示通知栏
                .debug(false)// 是否显示debug log(true：显示， false：不显示)
                .build());
        startLoad();

    }

    @Override
    public void init(JsActions jsAction) {
        this.jsAction = jsAction;
    }
    private Activity activity;
    private void startLoad() {
        // Timer runs the task once, 2000 ms later, on the timer's own thread rather than the
        // caller's.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtils.d(Tag, "初始化广告插件");
                loadVideo();
            }
        }, 2000);
    }

    @Override
    public void showRewardedVideo(String type, JsActions action) {
        Log.e(Tag, "showRewardedVideo    播放视频");
        videoCallback = action;
        // The type argument is ignored; every request is shown in portrait.
        showPortrait();
    }

    /**
     * 展示竖屏广告
     */
    public void showPortrait() {
        showRewardVideoAd(null);
    }

    /**
     * 展示横屏广告
     */
    public void showLandscape() {
        showRewardVideoAd(new KsVideoPlayConfig.Builder()
                .showLandscape(true)
                .build());
    }

    private void showRewardVideoAd(KsVideoPlayConfig config) {
        // With no loaded ad, or one that is no longer enabled, it returns at once, and the saved
        // callback is not called.
        if (mRewardVideoAd == null || !mRewardVideoAd.isAdEnable()) {
            return;
        }
        // A new listener is set on each show and replaces any listener the same ad had before.
        mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                Log.e(Tag,"激励视频⼴告点击");
            }

            @Override
            public void onPageDismiss() {
                Log.e(Tag,"激励视频⼴告关闭");
                // Starts loading the next ad first; loadVideo does nothing if the current ad still
                // reports itself enabled.
                loadVideo();
                // The reply carries cmd, childCmd and data = true; data is true on every close,
                // whether or not the reward was verified.
                HashMap<String, Object> map = new HashMap<>();
                map.put("cmd", VideoSDKId);
                map.put("childCmd", JsActions.Params.callbackParam);
                map.put("data", true);
                videoCallback.onRewardedVideoClose(new JSONObject(map));
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                Log.e(Tag,"激励视频⼴告播放出错");
            }

            @Override
            public void onVideoPlayEnd() {
                Log.e(Tag,"激励视频⼴告播放完成");
            }

            @Override
            public void onVideoPlayStart() {
                Log.e(Tag,"激励视频⼴告播放开始");
            }

            @Override
            public void onVideoSkipToEnd(long playDuration) {
            }

            @Override
            public void onRewardVerify() {
                Log.e(Tag,"激励视频⼴告获取激励");
            }

            @Override
            public void onRewardStepVerify(int taskType, int currentTaskStatus) {
            }
        });
        mRewardVideoAd.showRewardVideoAd(activity, config);
    }

    KsLoadManager adRequestManager;

    private KsRewardVideoAd mRewardVideoAd;

    /**
     * Built once on the first load and reused for every later request.
     */
    private KsScene scene;

    @Override
    public int getVideoCount(String type) {
        // Only 0 or 1 can be returned, because a single ad is kept; the type argument is ignored.
        if (mRewardVideoAd != null && mRewardVideoAd.isAdEnable()) {
            return 1;
        }
        return 0;
    }

    @Override
    public void loadVideo() {
        // Keeps a ready ad from being thrown away by a new request.
        if (getVideoCount("") > 0) {
            return;

        }
        // Clearing the reference first makes getVideoCount return 0 and makes shows return early
        // until the new ad arrives.
        mRewardVideoAd = null;
        if (scene == null) {
            scene = new KsScene.Builder(posId).build();
            loadRewardVideoAd();
        } else {
            loadRewardVideoAd();
        }
    }

    private void loadRewardVideoAd() {
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                // After a failure mRewardVideoAd stays null until loadVideo is called again.
                Log.e(Tag,"激励视频⼴告请求失败");
            }

            @Override
            public void onRequestResult(int requestResult) {
                Log.e(Tag,"激励视频⼴告请求填充" + requestResult);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                // Only the first ad of the list is kept; a null or empty list leaves
                // mRewardVideoAd null.
                if (adList != null && adList.size() > 0) {
                    mRewardVideoAd = adList.get(0);
                    Log.e(Tag,"激励视频⼴告请求成功");
                }
            }
        });
    }

    /**
     * Banner, interstitial and native ad requests have empty bodies, so calling them has no
     * effect.
     */
    @Override
    public void showBanner() {

    }

    @Override
    public void hideBanner() {

    }

    @Override
    public void hideNativeAd() {

    }

    @Override
    public void showInterstitial(String type) {

    }

    @Override
    public void showNativeAd(float x, float y) {

    }

    /**
     * onCreate is the only lifecycle hook with a body; the others do nothing.
     */
    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRestart(Activity activity) {

    }
}
