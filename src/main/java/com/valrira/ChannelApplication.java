/*
 * Application subclass whose only startup work beyond the base onCreate is one debug log line.
 */
package com.valrira;

import android.app.Application;

import com.valrira.commonlib.utils.LogUtils;

public class ChannelApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("ChannelApplication init...");

    }

}
