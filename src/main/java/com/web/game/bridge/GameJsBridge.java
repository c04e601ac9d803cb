/*
 * Bridges a Unity or web game layer to native Android services. JSON command strings arrive
 * through synNoReturn, synHasReturn, async and callAndroid; each is parsed into an action name and
 * a params object and routed by a switch to GameManager, UdpManager, PRDownloader, the file
 * helpers or the AndroidActions methods below. Results go back through jsActions, a dynamic proxy
 * that forwards a call's first argument to Unity with UnitySendMessage when that text contains
 * "cmd". The host activity is held weakly, and the dispatchers copy it into the activity field,
 * which the helper methods then use. Download, unzip and delete work runs on the downloader's
 * callbacks or GameApplication's disk executor, and UDP traffic comes back through the UdpListener
 * methods at the end.
 */
package com.web.game.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;

import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.web.game.GameApplication;
import com.web.game.GameManager;
import com.web.game.UdpManager;
import com.web.game.util.PermissionsChecker;
import com.web.game.util.UnzipUtil;
import com.web.game.util.Util;
import com.valrira.commonlib.Config;
import com.valrira.commonlib.entity.GameData;
import com.valrira.commonlib.entity.PayData;
import com.valrira.commonlib.interfaces.AndroidActions;
import com.valrira.commonlib.interfaces.JsActions;
import com.valrira.commonlib.interfaces.UdpListener;
import com.valrira.commonlib.screen.INotchScreen;
import com.valrira.commonlib.screen.NotchScreenManager;
import com.valrira.commonlib.screen.utils.ScreenUtil;
import com.valrira.commonlib.utils.CopyUtils;
import com.valrira.commonlib.utils.DeviceInfoUtils;
import com.valrira.commonlib.utils.JsonConvertUtils;
import com.valrira.commonlib.utils.LogUtils;
import com.valrira.commonlib.utils.UDPSocket;
import com.valrira.commonlib.utils.UniversalID;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameJsBridge implements AndroidActions, UdpListener {
    /**
     * Unity GameObject name and method name that callJs targets; because they are public and
     * static, a change applies to every bridge instance.
     */
    public static String objName = "SDKAPI";
    public static String methodName = "OnSDKReturn";
    private final Context context;
    public JsActions jsActions;
    /**
     * Last download percentage reported by upgradePack. This class assigns it only in the progress
     * listener, so it carries over from one upgrade to the next and is also added to the unzip
     * progress.
     */
    int lastRate = 0;
    /**
     * Strong copy of the activity, set only by synNoReturn and callAndroid, so helpers such as
     * login or upgradePack see null if they are called before either dispatcher has run.
     */
    private Activity activity;
    /**
     * Holds the most recent PayData passed to pay.
     */
    private PayData lastPayData;
    /**
     * Weak reference so the bridge does not keep a finished activity alive; each dispatcher checks
     * it before acting.
     */
    private final WeakReference<Activity> activityWeakReference;
    private final GameManager gameManager;
    private HashMap<String, UDPSocket> sockets;
    private PermissionsChecker mPermissionsChecker; // 权限检测器

    /**
     * Uses the application context for long-lived calls. Builds jsActions before attaching it to
     * GameManager, so the manager and the ad SDK receive a non-null proxy; the ad SDK is
     * initialized only when GameManager exposes one.
     */
    public GameJsBridge(Activity activity) {
        this.context = activity.getApplicationContext();
        this.sockets = new HashMap<>();
        mPermissionsChecker = new PermissionsChecker(context);
        this.activityWeakReference = new WeakReference<>(activity);
        createJsActions(activity);
        gameManager = GameManager.getInstance();
        //初始化管理器
        gameManager.attachJsActions(jsActions);
        //初始化adsdk
        if(GameManager.getInstance().adSdk != null)
            GameManager.getInstance().adSdk.init(jsActions);
    }

    /**
     * Fire-and-forget dispatcher: parses {action, params}, refreshes the activity field and routes
     * the action. Missing keys fall back to the opt getters' defaults (0, empty string, NaN). A
     * missing params object makes actions such as showNativeAd or showInterstitial throw, and the
     * catch below only logs that exception.
     */
    public void synNoReturn(String message) {
        LogUtils.d("synNoReturn===" + message);
        final Activity activity = activityWeakReference.get();
        // Drops the message while the activity is gone or finishing, so no helper runs against a
        // dead activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.activity = activity;
        try {
            LogUtils.d("synNoReturn  try===" + message);
            JSONObject jsonObject = new JSONObject(message);
            String tag = jsonObject.optString("action");
            LogUtils.d("action===" + tag);
            JSONObject params = jsonObject.optJSONObject("params");
            // Action names must match exactly, including case; an unmatched action does nothing.
            switch (tag) {
                case "showRewardedVideo":
                    // Stores the raw params text, not the parsed object, in the static
                    // JsActions.Params.callbackParam before the video is shown.
                    JsActions.Params.callbackParam = jsonObject.optString("params");
                    LogUtils.d("ACTION_ShowRewardedVideo", JsActions.Params.callbackParam);
                    gameManager.showRewardedVideo("", jsActions);
                    break;
                case "hideFirstLoading":
                    hideFirstLoading();
                    break;
                case "upgradePack":
                    if (params != null) {
                        // Missing version or url fields reach upgradePack as empty strings, and a
                        // missing id arrives as 0.
                        upgradePack(params.optString("version"), params.optString("url"), params.optInt("id"));
                    }
                    break;
                case "login":
                    login();
                    break;
                case "realName":
                    realName();
                    break;
                case "loadVideo":
                    gameManager.loadVideo();
                    break;
                case "showBanner":
                    gameManager.showBanner();
                    break;
                case "hideBanner":
                    gameManager.hideBanner();
                    break;
                case "showNativeAd":
                    // A missing posX or posY becomes NaN through optDouble before the float cast.
                    gameManager.showNativeAd((float)params.optDouble("posX"),(float)params.optDouble("posY"));
                    break;
                case "hideNativeAd":
                    gameManager.hideNativeAd();
                    break;
                case "showInterstitial":
                    gameManager.showInterstitial(params.optString("placementName"));
                    break;
                case "runtimeStart":
                    runtimeStart();
                    break;
                case "showPrivacy":
                    gameManager.showPrivacy(activity);
                    break;
                case "eventSendData":
                    eventSendData(params);
                    break;
                //统一错误上传bugly
                case "UpLogError":
                    // Reads params as text, so either a plain string or a JSON object is accepted
                    // and wrapped in a Throwable for the crash reporter.
                    String error = jsonObject.optString("params");
                    LogUtils.d("synNoReturn  info===" + error);
                    CrashReport.postCatchedException(new Throwable(error));
                    break;
                case "EventHandleInit":
                    gameManager.eventHandle.Init(context,params.optString("appId"),params.optString("channel"),params.optString("appVersion"));
                    break;
                case "EventHandleSetUser":
                    gameManager.eventHandle.SetUser(params.optString("userId"),params.optString("name"));
                    break;
                case "EventHandleOnChargeSuccess":
                    gameManager.eventHandle.OnChargeSuccess(params.optString("orderId"),
                            params.optInt("amount"),
                            params.optString("currencyType"),
                            params.optString("payment"),
                            params.optString("product"));
                    break;
                case "EventHandleTrackEvent":
                    gameManager.eventHandle.TrackEvent(params.optString("eventName"),params.optJSONObject("properties"));
                    break;
                case "EventHandleClear":
                    gameManager.eventHandle.ClearUser();
                    break;
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }

    }

    /**
     * Synchronous call that hands a string back to the caller. An unknown action, a parse error or
     * a missing required field ends at the final return null, which the caller has to treat as no
     * result.
     */
    @JavascriptInterface
    public String synHasReturn(String message) {
        try {
            LogUtils.d("synHasReturn===" + message);
            JSONObject jsonObject = new JSONObject(message);
            String tag = jsonObject.optString("action");
            JSONObject params = jsonObject.optJSONObject("params");
            switch (tag) {
                case "addValue":
                    int v1 = params.optInt("v1");
                    int v2 = params.optInt("v2");
                    // Example: {"action":"addValue","params":{"v1":2,"v2":3}} returns "5"; a
                    // missing v1 counts as 0.
                    return String.valueOf(v1 + v2);
                case "getUniversalID":
                    return UniversalID.getUniversalID(context);
                case "connectUdp":
                    String ip = params.optString("ip");
                    int port = params.optInt("port");
                    // Looks up or opens the socket for this ip and port with this bridge as its
                    // listener, and returns "true" whenever getSocket does not throw.
                    UdpManager.getInstance().getSocket(ip, port,this);
                    return "true";
                case "sendUdpMsg":
                    String sendIp = params.optString("ip");
                    int sendPort = params.optInt("port");
                    UDPSocket socket = UdpManager.getInstance().getSocket(sendIp, sendPort,this);
                    // getInt, unlike optInt, throws when length or offset is missing, so nothing
                    // is sent and the method returns null.
                    int length  = params.getInt("length");
                    int offset  = params.getInt("offset");
                    socket.sendMessage(params.optString("msg"), length,offset);
                    return "true";
                case "closeUdp":
                    String closeIp = params.optString("ip");
                    int closePort = params.optInt("port");
                    UdpManager.getInstance().closeSocket(closeIp, closePort);
                    return "true";
                case "getDeviceID":
                    LogUtils.d("getDeviceID=", gameManager.getDeviceID());
                    return gameManager.getDeviceID();
                case "getVideoCount":
                    int videoCount = gameManager.getVideoCount("getVideoCount");
                    LogUtils.d("synHasReturn广告加载数量:"+videoCount);
                    // Reports only whether any rewarded video is ready, as the strings "true" or
                    // "false", not the count itself.
                    if(videoCount>0)
                        return "true";
                    else
                        return "false";
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }

    /**
     * Asynchronous variant that answers through completionHandler. Only addValue calls complete,
     * so other actions get no completion from this method, and a non-String message fails the cast
     * and is only logged.
     */
    @JavascriptInterface
    public void async(Object message, CompletionHandler completionHandler) {
        try {
            JSONObject jsonObject = new JSONObject((String)message);
            String action = jsonObject.optString("action");
            JSONObject params = jsonObject.optJSONObject("params");
            switch (action) {
                case "addValue":
                    int v1 = params.optInt("v1");
                    int v2 = params.optInt("v2");
                    completionHandler.complete(v1 + v2);
                    break;
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }

    }

    /**
     * Delivers a result string to Unity's objName.methodName. The message is dropped without
     * notice while the activity is missing or finishing, so results produced after the activity
     * closes are lost.
     */
    private void callJs(String msg) {
        final Activity activity = activityWeakReference.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LogUtils.d("objName:",objName);
        LogUtils.d("methodName:",methodName);
        LogUtils.d("params:", msg);
        UnityPlayer.UnitySendMessage(objName, methodName, msg);
    }

    /**
     * Second fire-and-forget dispatcher, covering file, payment, clipboard and app-info actions.
     * Like synNoReturn, it refreshes the activity field first and only logs any exception.
     */
    @JavascriptInterface
    public void callAndroid(String message) {
        final Activity activity = activityWeakReference.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.activity = activity;
        try {
            JSONObject jsonObject = new JSONObject(message);
            String action = jsonObject.optString("action");
            JSONObject params = jsonObject.optJSONObject("params");
            switch (action) {
                case "hideFirstLoading":
                    hideFirstLoading();
                    break;
                case "upgradePack":
                    if (params != null) {
                        upgradePack(params.optString("version"), params.optString("url"), params.optInt("id"));
                    }
                    break;
                case "runtimeStart":
                    runtimeStart();
                    break;
                case "clearFileCache":
                    clearFileCache();
                    break;
                case "reportData":
                    // A params object that cannot be converted to GameData is logged and dropped,
                    // with no callback to the game.
                    GameData gameData = JsonConvertUtils.jsonToBean(params, GameData.class);
                    if (gameData == null) {
                        LogUtils.e("解析gameData失败");
                        break;
                    }
                    reportData(gameData);
                    break;
                case "copyToClip":
                    if (params != null) {
                        copyToClip(params.optString("content"));
                    }
                    break;
                case "login":
                    login();
                    break;
                case "getAppInfo":
                    getAppInfo();
                    break;
                case "realName":
                    realName();
                    break;
                case "exit":
                    exit();
                    break;
                case "pay":
                    PayData payData = JsonConvertUtils.jsonToBean(params, PayData.class);
                    if (payData == null) {
                        LogUtils.e("解析payData失败");
                        // A params object that cannot be converted is reported to the game as a
                        // failed payment with an empty JSON payload.
                        jsActions.onPayFailed(new JSONObject());
                        break;
                    }
                    // Attaches the raw params to the bean alongside the mapped fields.
                    payData.jsParams = params;
                    pay(payData);
                    break;
                case "updateApk":
                    // With no params, updateApk gets an empty url and falls back to the MARKET
                    // metadata or the generic app-market screen.
                    updateApk(params != null ? params.optString("url") : "");
                    break;
                case "clearWebCache":
                    clearWebCache();
                    break;
                case "loadFile":
                    if (params != null) {
                        // The id is read from the top-level message, not from params.
                        loadFile(params.optString("url"), params.optString("savePath"), jsonObject.optInt("id"));
                    }
                    break;
                case "delFile":
                    if (params != null) {
                        delFile(params.optString("file"));
                    }

                    break;
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }

    }

    /**
     * 数据上报
     * 根据eventType(key_value,key_object,common)上传数据
     */
    private void eventSendData(JSONObject params){
        String eventType = params.optString("eventType");
        String key = params.optString("key");
        String value = "";
        if("key_value".equals(eventType)){
            value = params.optString("value");
            gameManager.eventSend.Send(key,value);
        }
        else if("key_object".equals(eventType)){
            value = String.valueOf(params.optJSONObject("params"));
            gameManager.eventSend.Send(key,params.optJSONObject("value"));
        }
        else if("common".equals(eventType)){
            value = params.optString("value");
            gameManager.eventSend.SendCommon(key,params.optString("value"));
        }
        LogUtils.e("key:" + key + "value:" + value);
    }

    /**
     * Builds jsActions once as a java.lang.reflect.Proxy, so every JsActions method shares one
     * handler. For each call, the handler takes the first argument's toString, logs it, and
     * forwards it to Unity only when the text contains "cmd"; calls with no arguments are not
     * forwarded. onExitConfirm also finishes the activity captured at construction. The handler
     * returns null for every method.
     */
    private void createJsActions(Activity activity) {
        if (jsActions != null) {
            return;
        }
        jsActions = (JsActions) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{JsActions.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (args != null && args.length > 0) {
                    String strArgs = args[0].toString();
                    LogUtils.d("jsActions json = " + strArgs);
                    if (strArgs.indexOf("cmd") >= 0) {
                        callJs(strArgs);
                    }
                }
                if (method.getName().equals("onExitConfirm")) {
                    activity.finish();
                }
                return null;
            }
        });
    }

    @Override
    public void hideFirstLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);
            }
        });
    }

    /**
     * Each of these delegates to GameManager with the activity field and jsActions, so their
     * results come back through the proxy.
     */
    @Override
    public void login() {
        gameManager.login(activity, jsActions);
    }

    @Override
    public void reportData(GameData gameData) {
        gameManager.report(activity, gameData);
    }

    @Override
    public void realName() {
        gameManager.realName(activity, jsActions);
    }

    @Override
    public void pay(PayData payData) {
        this.lastPayData = payData;
        gameManager.pay(activity, payData, jsActions);
    }

    @Override
    public void exit() {
        gameManager.exit(activity, this.jsActions);
    }

    /**
     * Collects device, app and screen details into one JSON object and returns it only through
     * jsActions.onAppInfoResult, after the notch query answers. If anything before getNotchInfo
     * throws, the exception is logged and no result is sent.
     */
    @Override
    public void getAppInfo() {
        final JSONObject paramsMap = new JSONObject();
        try {
            paramsMap.put("sdkVersionName", "1.5.2");
            paramsMap.put("model", android.os.Build.MODEL);
            paramsMap.put("platform", "android");
            paramsMap.put("manufacture", android.os.Build.MANUFACTURER);
            paramsMap.put("sdkVersionCode", String.valueOf(Config.SDK_VERSION_CODE));
            paramsMap.put("androidVersionName", android.os.Build.VERSION.RELEASE);
            paramsMap.put("androidVersionCode", String.valueOf(android.os.Build.VERSION.SDK_INT));
            // IMEI, MAC and network type are read only when READ_PHONE_STATE is granted; otherwise
            // each is sent as an empty string.
            String imei =  !mPermissionsChecker.lacksPermissions(Manifest.permission.READ_PHONE_STATE) ? DeviceInfoUtils.getImei(context):"";
            paramsMap.put("imei", imei);
            paramsMap.put("appVersionCode", String.valueOf(DeviceInfoUtils.getAppVersionCode(context)));
            paramsMap.put("appVersionName", DeviceInfoUtils.getAppVersionName(context));
            paramsMap.put("appName", DeviceInfoUtils.getAppName(context));
            paramsMap.put("packageName", context.getPackageName());
            String mac = !mPermissionsChecker.lacksPermissions(Manifest.permission.READ_PHONE_STATE)?DeviceInfoUtils.getMac(context):"";
            paramsMap.put("mac", mac);
            paramsMap.put("androidId", DeviceInfoUtils.getAndroidId(context));
            paramsMap.put("gameId", DeviceInfoUtils.getGameId(context));
            paramsMap.put("platId", DeviceInfoUtils.getPlatId(context));
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            paramsMap.put("screenWidth", dm.widthPixels);
            paramsMap.put("screenHeight", dm.heightPixels);
            paramsMap.put("screenIsPortrait", ScreenUtil.isPortrait(activity));

            paramsMap.put("uuid", DeviceInfoUtils.getUuid(context));
            paramsMap.put("openTimes", DeviceInfoUtils.getOpenTimes(context));
            Object networkType =  !mPermissionsChecker.lacksPermissions(Manifest.permission.READ_PHONE_STATE)? DeviceInfoUtils.getNetworkType(context) : "";
            paramsMap.put("networkType", networkType);

            // The callback adds the notch fields and then reports the map. Errors while adding
            // them are swallowed, so the game still receives the fields gathered so far.
            NotchScreenManager.getInstance().getNotchInfo(activity, new INotchScreen.NotchScreenCallback() {
                @Override
                public void onResult(INotchScreen.NotchScreenInfo info) {
                    try {
                        paramsMap.put("hasNotch", info.hasNotch);
                        paramsMap.put("displayFrame", ScreenUtil.getContentViewDisplayFrame(activity).toShortString());
                        List<Rect> notchRects = info.notchRects;
                        // notchRects is added only when at least one rectangle exists; each entry
                        // is Rect.toShortString, for example [0,0][1080,80].
                        if (notchRects != null && notchRects.size() > 0) {
                            JSONArray jsonArray = new JSONArray();
                            for (Rect rect : notchRects) {
                                jsonArray.put(rect.toShortString());
                            }
                            paramsMap.put("notchRects", jsonArray);
                        }
                    } catch (Exception e) {
                    }
                    jsActions.onAppInfoResult(paramsMap);
                }
            });
        } catch (Exception e) {
            LogUtils.e("getAppInfo", e);
        }
    }


    /**
     * Downloads game.zip into files/web/<version> and unzips it there on the disk executor. It
     * then records <dir>/index.html with the version through GameApplication.putGameVersion and
     * signals onUpgradeComplete. Progress, errors and completion all reach the game through
     * jsActions.
     */
    @Override
    public void upgradePack(String version, String url, int id) {
        LogUtils.d("upgradePack..." + url);
        LogUtils.d("version..." + version);
        final File webDir = new File(activity.getFilesDir(), "web");
        final File gameDir = new File(webDir, version);
        // Rejects a version that would resolve outside files/web before any download starts; for
        // example, "../x" canonicalizes to files/x and is refused.
        if (!isInsideDir(webDir, gameDir)) {
            LogUtils.e("upgradePack invalid version: " + version);
            jsActions.onUpgradeError("upgradePack: invalid version " + version);
            return;
        }

        PRDownloader.download(url, gameDir.getAbsolutePath(), "game.zip")
                .build()
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // Percentage from bytes: 512 of 2048 bytes gives 25. A repeat of the same
                        // percentage is skipped, so the game gets one event per step. With
                        // totalBytes 0, the double division gives infinity or NaN, which the int
                        // cast turns into Integer.MAX_VALUE or 0.
                        int rate = (int) ((double) progress.currentBytes / progress.totalBytes * 100);
                        if (rate == lastRate) {
                            return;
                        }
                        LogUtils.d("download onProgress: " + rate);
                        jsActions.onUpgradeProgress(JsActions.Params.makeUpgradeProgress(rate));
                        lastRate = rate;
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        LogUtils.d("download onDownloadComplete");
                        // Moves the unzip work off the downloader's completion callback and onto
                        // the disk executor.
                        GameApplication.appExecutors.diskIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    UnzipUtil.unzipGame(gameDir, new File(gameDir, "game.zip"), new UnzipUtil.onProgressChangeListener() {
                                        @Override
                                        public void onProgressChange(int progress) {
                                            LogUtils.d("unzip onProgress:" + progress);
                                            // Unzip progress is offset by the last download rate,
                                            // so after a download that reached 100, an unzip value
                                            // of 40 is reported as 140.
                                            jsActions.onUpgradeProgress(JsActions.Params.makeUpgradeProgress(progress + lastRate));
                                        }
                                    });
                                    String gameDirPath = gameDir.getPath();
                                    LogUtils.i("onDownloadComplete，gameDirPath = " + gameDirPath);
                                    // The stored version points at index.html inside the new
                                    // directory; clearFileCache later keeps only the directory
                                    // whose name equals this version.
                                    GameApplication.putGameVersion(activity, new GameApplication.GameVersion(gameDirPath + "/index.html", version));
                                    jsActions.onUpgradeComplete();
                                } catch (Exception e) {
                                    LogUtils.e("onDownloadComplete", e);
                                    jsActions.onUpgradeError("onDownloadComplete: " + e);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        //下载报错
                        LogUtils.e("下载失败" + error);
                        LogUtils.e("下载失败: isServerError = " + error.isServerError() + "; isConnectionError = " + error.isConnectionError());
                        // The download failure sent to the game carries the server-error and
                        // connection-error flags.
                        jsActions.onUpgradeError("下载失败: isServerError = " + error.isServerError() + "; isConnectionError = " + error.isConnectionError());
                    }

                });

    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved first. The separator
     * suffix keeps a sibling such as files/web2 from passing as inside files/web, while the base
     * itself counts as inside. An IOException while resolving is treated as outside.
     */
    private static boolean isInsideDir(File baseDir, File target) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            LogUtils.e("isInsideDir", e);
            return false;
        }
    }

    @Override
    public void runtimeStart() {
        GameApplication.appExecutors.mainThread().execute(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * On the disk executor, deletes every entry directly under files/web except the one named
     * after the stored game version, so the current game package survives. listFiles returns null
     * when the directory is absent or unreadable, and then nothing is deleted.
     */
    @Override
    public void clearFileCache() {
        GameApplication.appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                final GameApplication.GameVersion gameVersion = GameApplication.getGameVersion(activity);
                File[] files = new File(activity.getFilesDir(), "web").listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        return !pathname.getName().equals(gameVersion.gameVersion);
                    }
                });
                if (files == null) {
                    return;
                }
                for (File f : files) {
                    Util.deleteFile(f);
                }
            }
        });
    }

    @Override
    public void copyToClip(String content) {
        if (CopyUtils.copyToClip(activity, content)) {
            jsActions.onCopySuccess();
        } else {
            jsActions.onCopyFailed();
        }


    }

    /**
     * Opens an update page on the main thread, choosing in this order: the store app named by the
     * MARKET metadata with a market details link for this package, then the given url, then a
     * generic app-market launcher.
     */
    @Override
    public void updateApk(String url) {
        GameApplication.appExecutors.mainThread().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent;
                    String marketMetaData = DeviceInfoUtils.getStringMetadata(context, "MARKET");
                    if (!TextUtils.isEmpty(marketMetaData)) {
                        intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        intent.setData(uri);
                        intent.setPackage(marketMetaData);
                    } else if (!TextUtils.isEmpty(url)) {
                        Uri uri = Uri.parse(url);
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(uri);
                    } else {
                        intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_APP_MARKET);
                    }
                    // NEW_TASK is required because the activity is started from the application
                    // context rather than from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // If no app can handle the intent, startActivity throws and the error is only
                    // logged.
                    context.startActivity(intent);
                } catch (Exception e) {
                    LogUtils.e("updateApk error " + e.toString());
                }
            }
        });
    }

    @Override
    public void clearWebCache() {
        // Passes the whole app cache directory to Util.deleteFile on the disk executor; no result
        // is sent back to the game.
        GameApplication.appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                String path = context.getCacheDir().getAbsolutePath();
                Util.deleteFile(new File(path));
            }
        });
    }

    /**
     * Downloads url to savePath by splitting the path into a parent directory and a file name for
     * PRDownloader. Success reports code 0 with the saved file's length; failure reports -1 with
     * size 0. The code is passed both inside the result and as the second argument.
     */
    @Override
    public void loadFile(String url, String savePath, int id) {
        LogUtils.d("loadFile invoked");
        // For a bare file name such as "a.bin", getParent returns null, so savePath needs a
        // directory part.
        final File saveFile = new File(savePath);
        PRDownloader.download(url, saveFile.getParent(), saveFile.getName())
                .build()
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        jsActions.onLoadFileComplete(JsActions.Params.makeLoadFileResult(url, 0, savePath, saveFile.length()), 0);
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        LogUtils.e("loadFile error: " + error);
                        jsActions.onLoadFileComplete(JsActions.Params.makeLoadFileResult(url, -1, savePath, 0), -1);
                    }
                });
    }

    /**
     * Deletes the given path on the disk executor and reports 0 when Util.deleteFile returns true,
     * or -1 otherwise.
     */
    @Override
    public void delFile(String file) {
        GameApplication.appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                int code = Util.deleteFile(new File(file)) ? 0 : -1;
                jsActions.onDelFileComplete(JsActions.Params.makeDelFileResult(code));
            }
        });
    }

    /**
     * UdpListener callbacks for sockets opened through synHasReturn; each one wraps the message
     * with its ip and port and forwards it through jsActions.
     */
    @Override
    public void receiveMsg(String ip, String msg, Integer port) {
        jsActions.onUdpMessage(JsActions.Params.makeUdpMsg(msg,ip,port));
    }

    @Override
    public void udpStop(String msg, Integer port) {
        // A stop notice carries no ip, so an empty string is sent in its place.
        jsActions.onUdpClose(JsActions.Params.makeUdpMsg(msg,"",port));
    }

    @Override
    public void udpError(String ip, String msg, Integer port) {
        jsActions.onUdpError(JsActions.Params.makeUdpMsg(msg,ip,port));
    }
}
