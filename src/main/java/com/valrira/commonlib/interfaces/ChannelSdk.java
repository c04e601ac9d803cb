/*
 * Operations each channel platform implements. There are two init entry points, one taking the
 * Application and one taking an Activity, and both take an InitCallback. The rest cover login,
 * real-name, pay, exit, privacy, role reporting and the device id. The interactive calls take an
 * Activity plus a JsActions for returning outcomes.
 */
package com.valrira.commonlib.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.valrira.commonlib.entity.GameData;
import com.valrira.commonlib.entity.PayData;

/**
 * 平台sdk接口
 * 各平台要实现的方法
 */
public interface ChannelSdk {
    void exit(Activity activity, JsActions jsActions);

    void login(Activity activity, JsActions jsActions);

    void realName(Activity activity, JsActions jsActions);

    void pay(Activity activity, PayData paymentInfo, JsActions jsActions);

    void init(Application application, InitCallback callback);

    void initInOnCreate(Activity activity, InitCallback callback);

    void showPrivacy(Activity activity);

    //上报游戏角色信息
    void report(Context context, GameData data);

    //获取设备id
    String getDeviceID();
}
