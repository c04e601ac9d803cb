package com.web.game;

import com.web.game.bridge.GameJsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The start: does Unity's part and no more. Launches MainActivity, creates the bridge as the game's
 * scripts do, runs the calls in the file named by -Dcalls (one a line: the bridge method, a space,
 * the JSON message; "wait MS" keeps the main looper running that long) and prints each return
 * value and each message the game receives.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        GameJsBridge bridge = GameHost.launch();
        int printed = 0;
        // -Dcalls must name a readable file; without the property Paths.get gets null and throws.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // Split at the first space only, so the JSON may itself contain spaces.
            String[] call = line.trim().split(" ", 2);
            // Blank lines, lines with no space and lines starting with # are skipped.
            if (call.length < 2 || call[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            switch (call[0]) {
                case "wait":
                    // The argument must be a whole number of milliseconds, or parsing throws and
                    // ends the run.
                    GameHost.run(Long.parseLong(call[1]));
                    break;
                case "synHasReturn":
                    System.out.println("returned: " + bridge.synHasReturn(call[1]));
                    break;
                case "synNoReturn":
                    bridge.synNoReturn(call[1]);
                    break;
                case "callAndroid":
                    bridge.callAndroid(call[1]);
                    break;
                case "async":
                    bridge.async(call[1], value -> System.out.println("completed: " + value));
                    break;
                default:
                    System.out.println("unknown bridge method: " + call[0]);
            }
            // printed carries over between lines, so each message is printed once, after the call
            // or wait during which it arrived.
            List<String> messages = GameHost.unityMessages();
            for (; printed < messages.size(); printed++) {
                System.out.println("game got: " + messages.get(printed));
            }
        }
    }
}
