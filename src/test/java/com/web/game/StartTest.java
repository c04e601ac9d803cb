/*
 * Launches the game activity under Robolectric and checks the bridge's two call styles: addValue
 * sums v1 and v2 and either returns the sum as a string or hands it to the async callback, and
 * getUniversalID returns the same non-empty value on repeated calls.
 */
package com.web.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.web.game.bridge.GameJsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void activityComesUpUnderGameApplicationAndBridgeAddsValues() {
        GameJsBridge bridge = GameHost.launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertEquals("5", bridge.synHasReturn("{\"action\":\"addValue\",\"params\":{\"v1\":2,\"v2\":3}}"));

        List<Object> completed = new ArrayList<>();
        bridge.async("{\"action\":\"addValue\",\"params\":{\"v1\":40,\"v2\":2}}", completed::add);
        // The test expects the callback to have run before async returns, with no looper idling.
        // The sum must arrive as the Integer 42, because List.equals would not match a Long or the
        // string "42".
        assertEquals(List.of(42), completed);
    }

    @Test
    public void universalIdStaysTheSame() {
        GameJsBridge bridge = GameHost.launch();
        String id = bridge.synHasReturn("{\"action\":\"getUniversalID\"}");
        assertTrue(id.length() > 0);
        assertEquals(id, bridge.synHasReturn("{\"action\":\"getUniversalID\"}"));
    }
}
