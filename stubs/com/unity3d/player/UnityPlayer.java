// Stand-in for the Unity engine's UnityPlayer (not the engine): it logs each message the game
// would receive under the tag "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String obj, String method, String msg) {
        // Unity passes msg to method on the GameObject named obj. This stub logs "obj.method msg"
        // instead, and the tests split that line at the first space.
        Log.i("Unity", obj + "." + method + " " + msg);
    }
}
