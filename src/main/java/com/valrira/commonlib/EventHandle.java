/*
 * Adapts the IEventHandle analytics calls onto the static TabDBHelper methods, one call per
 * method, with the arguments passed through unchanged. Callers reach it through the shared
 * instance returned by getInstance. Init is the call that gives TabDBHelper its Context, app id,
 * channel and version.
 */
package com.valrira.commonlib;

import android.content.Context;

import com.example.tapdb.TabDBHelper;
import com.valrira.commonlib.interfaces.IEventHandle;

import org.json.JSONObject;

public class EventHandle implements IEventHandle {
    /**
     * Created on the first getInstance call and then reused for every later call; the class holds
     * no other state.
     */
    private static EventHandle instance;

    public static EventHandle getInstance() {
        if (instance == null) {
            instance = new EventHandle();
        }
        return instance;
    }



    /**
     * Arguments pass straight through; any checking of appid or channel is left to TabDBHelper.
     */
    @Override
    public void Init(Context context, String appid, String channel, String appVersion) {
        TabDBHelper.Init(context, appid, channel, appVersion);
    }

    @Override
    public void SetUser(String uid, String name) {
        TabDBHelper.SetUser(uid, name);
    }

    @Override
    public void OnChargeSuccess(String orderId, int amount, String currencyType, String payment, String product) {
        TabDBHelper.OnChargeSuccess(orderId, amount, currencyType, payment, product);
    }

    @Override
    public void TrackEvent(String eventName, JSONObject data) {
        TabDBHelper.TrackEvent(eventName , data);
    }

    @Override
    public void ClearUser() {
        TabDBHelper.ClearUser();
    }
}
