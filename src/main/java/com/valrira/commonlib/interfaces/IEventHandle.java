package com.valrira.commonlib.interfaces;

import android.content.Context;

import org.json.JSONObject;

public interface IEventHandle {
    /**
     * Mirrors the event reporting calls the page can invoke via the EventHandle action names.
     */
    void Init(Context context, String appid, String appkey, String channel);

    void SetUser( String uid, String rid);

    void OnChargeSuccess(String oId, int role_level, String amount, String vip_level, String village);

    void TrackEvent(String eventName, JSONObject data);

    void ClearUser();
}
