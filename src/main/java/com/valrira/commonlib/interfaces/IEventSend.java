/*
 * Event-sending contract whose Send accepts the payload either as a string or as a JSONObject.
 */
package com.valrira.commonlib.interfaces;

import org.json.JSONObject;

public interface IEventSend {
    void Init();
    void SendCommon(String key , String value);
    void Send(String eventName , String data);
    void Send(String eventName , JSONObject data);
    void Exit();


}
