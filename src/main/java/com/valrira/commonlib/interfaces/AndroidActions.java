/*
 * Names the native actions that can be requested and declares the account, payment, file, cache
 * and lifecycle operations the app side performs for them. Each ACTION_ constant is an action name
 * string, and several match methods declared elsewhere: the ad actions match AdSdk, the
 * EventHandle actions match IEventHandle, and showPrivacy and getDeviceID match ChannelSdk. No
 * method here returns a value, so results must come back by another route, such as the JsActions
 * callbacks onAppInfoResult, onLoadFileComplete and onDelFileComplete.
 */
package com.valrira.commonlib.interfaces;

import com.valrira.commonlib.entity.GameData;
import com.valrira.commonlib.entity.PayData;

/**
 * <p>
 * Javascript接口 抽象方法
 */

public interface AndroidActions {

    /**
     * The values are not named or cased uniformly: ACTION_EVENTSEND is "eventSendData",
     * ACTION_GETDID is "getDeviceID" and ACTION_UPLOGERROR is "UpLogError". Compare against the
     * string itself, not a form guessed from the constant name.
     */
    String ACTION_ShowInterstitial = "showInterstitial";
    String ACTION_HIDE_FIRST_LOADING = "hideFirstLoading";
    String ACTION_ShowBanner = "showBanner";
    String ACTION_HideBanner = "hideBanner";
    String ACTION_ShowNativeAd = "showNativeAd";
    String ACTION_HideNativeAd = "hideNativeAd";

    String ACTION_LoadVideo="loadVideo";
    String ACTION_ShowRewardedVideo="showRewardedVideo";
    String ACTION_GetVideoCount="getVideoCount";
    String ACTION_GET_APP_INFO = "getAppInfo";
    String ACTION_LOGIN = "login";
    String ACTION_REAL_NAME = "realName";
    String ACTION_PAY = "pay";
    String ACTION_SEND_UDP_MSG = "sendUdpMsg";
    String ACTION_DEL_FILE = "delFile";
    String ACTION_LOAD_FILE = "loadFile";
    String ACTION_EXIT = "exit";
    String ACTION_UPGRADE_PACK = "upgradePack";
    String ACTION_CLOSE_UDP = "closeUdp";
    String ACTION_CONNECT_UDP = "connectUdp";
    String ACTION_CLEAR_WEB_CACHE = "clearWebCache";
    String ACTION_CLEAR_FILE_CACHE = "clearFileCache";
    String ACTION_REPORT_DATA = "reportData";
    String ACTION_COPY_TO_CLIP = "copyToClip";
    String ACTION_RUNTIME_START = "runtimeStart";
    String ACTION_EVENTSEND = "eventSendData";
    String ACTION_UPLOGERROR = "UpLogError";
    String ACTION_SHOW_PRIVACY = "showPrivacy";
    String ACTION_EVENTHANDLEINIT = "EventHandleInit";
    String ACTION_EVENTHANDLECHARGE = "EventHandleOnChargeSuccess";
    String ACTION_EVENTHANDLESETUSER = "EventHandleSetUser";
    String ACTION_EVENTHANDLETRACK = "EventHandleTrackEvent";
    String ACTION_EVENTHANDLECLEAR = "EventHandleClear";
    String ACTION_GETDID = "getDeviceID";
    String ACTION_GetUniversalID = "getUniversalID";
    String ACTION_AddValue = "addValue";
    String ACTION_UPDATE_APK = "updateApk";





    void login();

    void realName();

    /**
     * Takes the whole PayData; ChannelSdk.pay takes the same type together with an Activity and a
     * JsActions.
     */
    void pay(PayData payInfo);

    void exit();

    void clearWebCache();

    void clearFileCache();

    void updateApk(String url);

    /**
     * 下载游戏 zip
     *
     * @param version   游戏版本
     * @param url       下载地址
     * @param id        请求id
     */
    void upgradePack(String version, String url, int id);

    /**
     * 删除文件
     *
     * @param filePath 文件全路径
     */
    void delFile(String filePath);

    /**
     * 获取App信息
     */
    void getAppInfo();

    /**
     * 下载文件
     *
     * @param url       文件url
     * @param filePath  文件全路径
     * @param id        请求id
     */
    void loadFile(String url, String filePath, int id);

    /**
     * 复制字符串到粘贴板
     */
    void copyToClip(String value);

    /**
     * 通知app 平台 h5开始启动了
     */
    void runtimeStart();

    /**
     * 上报角色数据
     */
    void reportData(GameData data);

    /**
     * 隐藏原生的loading动画
     */
    void hideFirstLoading();

}
