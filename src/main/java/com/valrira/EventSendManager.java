/*
 * Lazily created singleton for the event upload interface. Init, both Send overloads, SendCommon
 * and Exit all have empty bodies, so events passed in are neither stored nor forwarded anywhere.
 * Any call order is accepted, and every call has no effect.
 */
package com.valrira;

import com.valrira.commonlib.interfaces.IEventSend;

import org.json.JSONObject;

// 事件上传插件
public class EventSendManager implements IEventSend {
    private String Tag = "EventSendManager";

    private static EventSendManager sInstance;

    private EventSendManager() {
    }

    /**
     * Same double-checked creation as the other managers: only the first call constructs the
     * instance.
     */
    public static EventSendManager getInstance() {
        if (sInstance == null) {
            synchronized (EventSendManager.class) {
                if (sInstance == null) {
                    sInstance = new EventSendManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void Init() {
    }

    @Override
    public void Send(String eventName, String data) {
    }

    @Override
    public void Send(String pointName, JSONObject param) {
        //自定义事件
    }

    @Override
    public void SendCommon(String pointName, String value) {
        //通用事件
    }

    @Override
    public void Exit() {
    }
}
