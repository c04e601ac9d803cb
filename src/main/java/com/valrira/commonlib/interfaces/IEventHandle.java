/*
 * Analytics contract for user identity, charges and custom events; EventHandle implements it by
 * forwarding each call to TabDBHelper.
 */
package com.valrira.commonlib.interfaces;

import android.content.Context;

import org.json.JSONObject;

public interface IEventHandle {
    void Init(Context context, String appid, String channel, String appVersion);

    void SetUser( String uid, String name);

    void OnChargeSuccess(String orderId, int amount, String currencyType, String payment, String product);

    void TrackEvent(String eventName, JSONObject data);

    void ClearUser();
}
