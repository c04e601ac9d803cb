// Stand-in for the TapDB analytics SDK: each call logs its values under the tag "TapDB".
package com.example.tapdb;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class TabDBHelper {
    private static final String TAG = "TapDB";

    public static void Init(Context context, String appid, String channel, String appVersion) {
        Log.i(TAG, "Init " + appid + " " + channel + " " + appVersion);
    }

    public static void SetUser(String uid, String name) {
        Log.i(TAG, "SetUser " + uid + " " + name);
    }

    public static void OnChargeSuccess(String orderId, int amount, String currencyType, String payment, String product) {
        Log.i(TAG, "OnChargeSuccess " + orderId + " " + amount + " " + currencyType + " " + payment + " " + product);
    }

    public static void TrackEvent(String eventName, JSONObject data) {
        Log.i(TAG, "TrackEvent " + eventName + " " + data);
    }

    public static void ClearUser() {
        Log.i(TAG, "ClearUser");
    }
}
