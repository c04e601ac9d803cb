/*
 * Declares the callbacks the native side invokes to hand results to the HTML page. They are
 * grouped by ads, login, exit, payment, lifecycle, app info, real-name, upgrade, file download and
 * deletion, clipboard, UDP and console errors. Most take a JSONObject payload, and the nested
 * Params class builds the standard payloads for several of them.
 */
package com.valrira.commonlib.interfaces;

import com.valrira.commonlib.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * HTML 与Android约定好的接口 ，java侧调js的方法
 */

public interface JsActions {
    //广告 start
    void onRewardedVideoReady(boolean isReady);
    void onRewardedVideoClose(JSONObject data);
    //广告 end

    //登录
    void onLoginSuccess(JSONObject params);

    void onLoginCancel();

    void onLoginFailed();

    void onLoginOut();

    void onExitConfirm();

    void onExitCancel();

    //支付
    void onPaySuccess(JSONObject params);

    void onPayCancel(JSONObject params);

    void onPayFailed(JSONObject params);

    void onPayDoing(JSONObject params);

    void onPause();

    void onResume();

    void onDestroy();

    //APP信息回调
    void onAppInfoResult(JSONObject params);

    void onRealName(JSONObject params);

    //下载升级包
    void onUpgradeProgress(JSONObject params);

    void onUpgradeComplete();

    void onUpgradeError(String params);

    //下载文件完成
    void onLoadFileComplete(JSONObject params, int err);

    //删除文件完成
    void onDelFileComplete(JSONObject params);

    //复制成功
    void onCopySuccess();

    //复制失败
    void onCopyFailed();

    //  udp收消息、关闭、错误
    void onUdpMessage(JSONObject params);

    void onUdpClose(JSONObject params);

    void onUdpError(JSONObject params);

    void onConsoleError(JSONObject params);

    /**
     * Static builders for callback payloads. Each one creates a new JSONObject, fills fixed keys
     * and returns it even if a put fails. In that case the exception goes only to LogUtils, and
     * the object keeps whatever keys were set before the failure.
     */
    class Params {

        public static String callbackParam;

        /**
         * The shorter overloads pass null for the missing fields, and org.json drops a key whose
         * value is null. So makeLoginSuccessParams("u1") yields {"openId":"u1"}, with no token, ts
         * or playerLevel keys.
         */
        public static JSONObject makeLoginSuccessParams(String openId) {
            return makeLoginSuccessParams(openId, null);
        }

        public static JSONObject makeLoginSuccessParams(String openId, String token) {
            return makeLoginSuccessParams(openId, token, null, null);
        }

        /**
         * ts and playerLevel are stored as strings, not numbers, so they reach the callback
         * exactly as given.
         */
        public static JSONObject makeLoginSuccessParams(String openId, String token, String ts, String playerLevel) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("openId", openId);
                obj.put("token", token);
                obj.put("ts", ts);
                obj.put("playerLevel", playerLevel);
            } catch (JSONException e) {
                LogUtils.e(e);
            }
            return obj;
        }

        public static JSONObject makeRealNameParams(int age) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("age", age);
            } catch (JSONException e) {
                LogUtils.e(e);
            }
            return obj;
        }

        public static JSONObject makeUpgradeProgress(int rate) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("rate", rate);
            } catch (JSONException e) {
                LogUtils.e(e);
            }
            return obj;
        }

        /**
         * The keys are fixed literals, so renaming one changes the payload shape for every caller
         * of this builder.
         */
        public static JSONObject makeConsoleErrorParams(int lineNumber, String sourceId, String message) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("lineNumber", lineNumber);
                obj.put("sourceId", sourceId);
                obj.put("message", message);
            } catch (JSONException e) {
                LogUtils.e(e);
            }
            return obj;
        }

        /**
         * code and fileSize are stored as numbers; fileSize is a long, so sizes above
         * Integer.MAX_VALUE bytes are kept intact.
         */
        public static JSONObject makeLoadFileResult(String url, int code, String savePath, long fileSize) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("url", url);
                obj.put("code", code);
                obj.put("savePath", savePath);
                obj.put("fileSize", fileSize);
            } catch (JSONException e) {
                LogUtils.e(e);
            }
            return obj;
        }

        public static JSONObject makeDelFileResult(int code) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("code", code);
            } catch (JSONException e) {
                LogUtils.e(e);
            }
            return obj;
        }

        /**
         * Packs a message with its peer address. port is stored as a number, and a null msg or ip
         * leaves that key out.
         */
        public static JSONObject makeUdpMsg(String msg, String ip, int port) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("msg", msg);

                obj.put("ip", ip);

                obj.put("port", port);
            } catch (JSONException e) {
                LogUtils.e(e);
            }
            return obj;
        }
    }
}
