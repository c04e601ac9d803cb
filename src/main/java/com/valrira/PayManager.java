/*
 * Channel plugin for login, payment, real-name checks, privacy, exit, reporting and activity
 * lifecycle. Every method body is empty except getDeviceID, so no callback or JsActions action
 * passed in is ever invoked. A caller waiting on init, login or pay results therefore gets no
 * reply from this class. The calls can come in any order because none of them reads or changes any
 * state.
 */
package com.valrira;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.valrira.commonlib.entity.GameData;
import com.valrira.commonlib.entity.PayData;
import com.valrira.commonlib.interfaces.ActivityLifecycleInterface;
import com.valrira.commonlib.interfaces.ChannelSdk;
import com.valrira.commonlib.interfaces.InitCallback;
import com.valrira.commonlib.interfaces.JsActions;

//渠道插件
public class PayManager implements ChannelSdk, ActivityLifecycleInterface {

    /**
     * Created eagerly when the class loads, so getInstance needs no null check or lock.
     */
    private static PayManager instance = new PayManager();

    private PayManager() {

    }

    public static PayManager getInstance() {
        return instance;
    }

    @Override
    public void init(Application application, InitCallback callback) {
    }

    @Override
    public void login(Activity activity, JsActions action) {
    }

    @Override
    public void pay(Activity activity, PayData data, JsActions action) {
    }

    @Override
    public void realName(Activity activity, JsActions action) {
    }

    @Override
    public void showPrivacy(Activity activity) {
    }

    @Override
    public void exit(Activity activity, JsActions action) {
    }

    @Override
    public void report(Context context, GameData gameData) {
    }

    /**
     * Always returns null, so callers must handle a missing device id.
     */
    @Override
    public String getDeviceID() {
        return null;
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void initInOnCreate(Activity activity, InitCallback callback) {
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRestart(Activity activity) {
    }
}
