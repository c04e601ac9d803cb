/*
 * Drives the bridge's rewarded-video and UDP paths through the local ad classes and a real
 * loopback socket. The video test waits for an ad to load, shows it and reads the game's close
 * report, then checks that the count drops and recovers. The UDP test echoes datagrams back from a
 * free loopback port. It checks received text through the onUdpMessage callback and an echoed ping
 * among the game's messages. It also checks that a send without a length gives null and that
 * closing is reported through onUdpClose.
 */
package com.web.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.web.game.bridge.GameJsBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoAndUdpTest {

    @Test
    public void rewardedVideoClosesToTheGameAndTheNextAdLoads() throws Exception {
        GameJsBridge bridge = GameHost.launch();
        String count = "{\"action\":\"getVideoCount\"}";
        // KsLoadManager answers on the main looper, so getVideoCount turns "true" only after
        // waitUntil has idled it.
        assertTrue(GameHost.waitUntil(() -> "true".equals(bridge.synHasReturn(count)), 5000));

        bridge.synNoReturn("{\"action\":\"showRewardedVideo\",\"params\":\"reward1\"}");
        List<String> messages = GameHost.unityMessages();
        // Only the newest message is read. Showing the local ad runs start, end, reward verify and
        // dismiss inside showRewardedVideo, so the close report has already been sent when the
        // call returns.
        String last = messages.get(messages.size() - 1);
        assertTrue(last, last.startsWith("SDKAPI.OnSDKReturn "));
        JSONObject closed = new JSONObject(last.substring("SDKAPI.OnSDKReturn ".length()));
        assertEquals("VideoSDKId", closed.getString("cmd"));
        assertEquals("reward1", closed.getString("childCmd"));
        assertTrue(closed.getBoolean("data"));

        // The shown ad disables itself, so the count is "false" at once. The next ad's load waits
        // on the main looper, hence the second waitUntil.
        assertEquals("false", bridge.synHasReturn(count));
        assertTrue(GameHost.waitUntil(() -> "true".equals(bridge.synHasReturn(count)), 1000));
    }

    @Test
    public void udpMessagesComeBackAndCloseIsReported() throws Exception {
        GameJsBridge bridge = GameHost.launch();
        List<String> calls = GameHost.watch(bridge);
        try (DatagramSocket echo = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try {
                    // Each receive shrinks the packet length to the datagram's size, so
                    // setLength(1024) restores it before the next receive; otherwise a later,
                    // longer datagram would be cut off.
                    for (DatagramPacket packet = new DatagramPacket(new byte[1024], 1024); ; packet.setLength(1024)) {
                        echo.receive(packet);
                        echo.send(packet);
                    }
                } catch (Exception closed) {
                    // the test is over
                }
            }).start();
            String at = "\"ip\":\"127.0.0.1\",\"port\":" + echo.getLocalPort();
            assertEquals("true", bridge.synHasReturn("{\"action\":\"connectUdp\",\"params\":{" + at + "}}"));
            // Offset 2 and length 5 select "hello" out of "--hello", and that is the text the echo
            // must bring back.
            assertEquals("true", bridge.synHasReturn("{\"action\":\"sendUdpMsg\",\"params\":{" + at
                    + ",\"msg\":\"--hello\",\"length\":5,\"offset\":2}}"));
            assertTrue(GameHost.waitUntil(() -> calls.size() > 0, 2000));
            // watch records each call as the method name, a space and the first argument, so
            // stripping the prefix leaves the JSON the bridge passed on.
            JSONObject message = new JSONObject(calls.get(0).substring("onUdpMessage ".length()));
            assertEquals("hello", message.getString("msg"));
            assertEquals("127.0.0.1", message.getString("ip"));
            assertEquals(echo.getLocalPort(), message.getInt("port"));

            // Length 14 with offset 0 covers the whole of {"cmd":"ping"}, which is 14 characters
            // long.
            bridge.synHasReturn("{\"action\":\"sendUdpMsg\",\"params\":{" + at + ",\"msg\":\"{\\\"cmd\\\":\\\"ping\\\"}\",\"length\":14,\"offset\":0}}");
            assertTrue(GameHost.waitUntil(() -> String.valueOf(GameHost.unityMessages()).contains("ping"), 2000));
            // The params have no length field, and such a send returns null rather than "true" or
            // "false".
            assertNull(bridge.synHasReturn("{\"action\":\"sendUdpMsg\",\"params\":{" + at + ",\"msg\":\"x\",\"offset\":0}}"));

            assertEquals("true", bridge.synHasReturn("{\"action\":\"closeUdp\",\"params\":{" + at + "}}"));
            // Only the newest recorded call is checked, because the list still holds the earlier
            // onUdpMessage entries.
            assertTrue(GameHost.waitUntil(() -> calls.get(calls.size() - 1).startsWith("onUdpClose"), 2000));
        }
    }
}
