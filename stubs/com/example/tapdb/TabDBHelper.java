// Stand-in for the TapDB analytics SDK: each call logs its values under the tag "TapDB".
package com.example.tapdb;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class TabDBHelper {
    private static final String TAG = "TapDB";

    public static void Init(Context context, String appid, String appkey, String channel) {
        Log.i(TAG, "Init " + appid + " " + appkey + " " + channel);
    }

    public static void SetUser(String uid, String rid) {
        Log.i(TAG, "SetUser " + uid + " " + rid);
    }

    public static void OnChargeSuccess(String oId, int roleLevel, String amount, String vipLevel, String village) {
        Log.i(TAG, "OnChargeSuccess " + oId + " " + roleLevel + " " + amount + " " + vipLevel + " " + village);
    }

    public static void TrackEvent(String eventName, JSONObject data) {
        Log.i(TAG, "TrackEvent " + eventName + " " + data);
    }

    public static void ClearUser() {
        Log.i(TAG, "ClearUser");
    }
}
