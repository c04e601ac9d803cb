/*
 * Starts the game's Unity activity, runs the channel SDK's Activity-time init, then passes
 * onCreate to every lifecycle plugin in list order.
 */
package com.web.game;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;
import com.valrira.commonlib.interfaces.ActivityLifecycleInterface;

public class MainActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameManager gameManager = GameManager.getInstance();
        gameManager.channelSdk.initInOnCreate(this, null);
        for (ActivityLifecycleInterface plugin : gameManager.lifecyclePlugins) {
            plugin.onCreate(this);
        }
    }
}
