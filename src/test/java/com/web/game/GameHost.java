package com.web.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valrira.commonlib.interfaces.JsActions;
import com.web.game.bridge.GameJsBridge;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Unity's side of the bridge under Robolectric: the launched activity, the main looper and the messages the game gets. */
class GameHost {

    /** Launches MainActivity as Android does and creates the bridge on it as the game's scripts do. */
    static GameJsBridge launch() {
        // setup() takes the activity through create, start and resume, so whatever the activity
        // starts there is already running when the bridge is built.
        return new GameJsBridge(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** Keeps the main looper running for ms of real time, so background threads and timers can answer. */
    static void run(long ms) {
        waitUntil(() -> false, ms);
    }

    /**
     * Polls done about every 10 ms while driving the main looper; true once done holds, false on
     * timeout or interrupt. done is checked first, so a condition that already holds returns true
     * even with ms 0.
     */
    static boolean waitUntil(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // idleFor runs main-looper tasks due within the next 10 ms, and the sleep gives real
            // worker threads time to post theirs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the test runner and gives up as if timed out.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    /** What the game has received through UnityPlayer.UnitySendMessage so far. */
    static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        // Rebuilt from the log on every call, so the list only grows and callers can index past
        // what they have already seen.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Wraps the bridge's callbacks; each call is recorded as "method firstArgument". */
    static List<String> watch(GameJsBridge bridge) {
        JsActions actions = bridge.jsActions;
        // Synchronized because the bridge may call back from its own threads while the test reads
        // the list.
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        bridge.jsActions = (JsActions) Proxy.newProxyInstance(JsActions.class.getClassLoader(), new Class<?>[]{JsActions.class},
                (proxy, method, args) -> {
                    // Only the first argument is kept; a call with no arguments records just the
                    // method name.
                    calls.add(method.getName() + (args == null ? "" : " " + args[0]));
                    return method.invoke(actions, args);
                });
        return calls;
    }
}
