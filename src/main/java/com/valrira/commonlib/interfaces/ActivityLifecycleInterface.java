/*
 * Declares the Activity lifecycle callbacks a plugin receives, each given the Activity it
 * concerns; MainActivity passes onCreate to every plugin in GameManager's lifecycle list.
 */
package com.valrira.commonlib.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * 插件的Activity生命周期回调
 */
public interface ActivityLifecycleInterface {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRestart(Activity activity);
}
