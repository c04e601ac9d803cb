/*
 * Exercises the file bridge actions against a local HTTP server: game pack upgrade, file download,
 * delete, and the two cache clears. Setup builds a one-entry zip in memory and serves it alongside
 * a ten-byte text file on a system-chosen loopback port. It then launches the game with a call
 * recorder. callAndWait pairs each request with its named callback so results can be parsed in
 * order.
 */
package com.web.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.web.game.bridge.GameJsBridge;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FileJobsTest {
    private HttpServer server;
    private String base;
    private GameJsBridge bridge;
    private List<String> calls;
    private Application app;

    @Before
    public void setUp() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("index.html"));
            out.write("<html>game</html>".getBytes(StandardCharsets.UTF_8));
        }
        // Port 0 lets the system choose a free port, read back below to build base.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        serve("/game.zip", zip.toByteArray());
        serve("/file.txt", "ten bytes!".getBytes(StandardCharsets.UTF_8));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        bridge = GameHost.launch();
        calls = GameHost.watch(bridge);
        app = RuntimeEnvironment.getApplication();
    }

    private void serve(String path, byte[] body) {
        server.createContext(path, exchange -> {
            // The exact body length is sent as the content length, so clients see a sized
            // response.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Sends a message and waits up to five seconds for the callback name to appear among the
     * recorded calls. It then removes the first call starting with that name and returns the text
     * after it. Removing lets the same callback be awaited again, as the delete test does;
     * returning right after removal means the loop never continues over the changed list.
     */
    private String callAndWait(String message, String callback) {
        bridge.callAndroid(message);
        GameHost.waitUntil(() -> String.valueOf(calls).contains(callback), 5000);
        synchronized (calls) {
            for (String call : calls) {
                if (call.startsWith(callback)) {
                    calls.remove(call);
                    return call.substring(callback.length()).trim();
                }
            }
        }
        // Reached when the wait timed out, so the failure lists what was called.
        throw new AssertionError(callback + " not called; got " + calls);
    }

    @Test
    public void upgradePackUnzipsTheGameAndRecordsItsVersion() throws Exception {
        callAndWait("{\"action\":\"upgradePack\",\"params\":{\"version\":\"2\",\"url\":\"" + base + "/game.zip\"}}", "onUpgradeComplete");
        // The version string names the folder under files/web.
        File gameDir = new File(app.getFilesDir(), "web/2");
        assertEquals("<html>game</html>", new String(Files.readAllBytes(new File(gameDir, "index.html").toPath()), StandardCharsets.UTF_8));
        GameApplication.GameVersion version = GameApplication.getGameVersion(app);
        // The recorded path points at index.html inside the version folder.
        assertEquals(gameDir.getPath() + "/index.html", version.gamePath);
        assertEquals("2", version.gameVersion);
        assertTrue(String.valueOf(calls).contains("onUpgradeProgress"));
    }

    @Test
    public void upgradePackRejectsAVersionOutsideWebAndAMissingPack() {
        // A version of "../x" must be refused before anything is written beside web.
        callAndWait("{\"action\":\"upgradePack\",\"params\":{\"version\":\"../x\",\"url\":\"" + base + "/game.zip\"}}", "onUpgradeError");
        assertFalse(new File(app.getFilesDir(), "x").exists());
        // A 404 for the pack must also end in onUpgradeError and leave no index.html.
        callAndWait("{\"action\":\"upgradePack\",\"params\":{\"version\":\"3\",\"url\":\"" + base + "/missing.zip\"}}", "onUpgradeError");
        assertFalse(new File(app.getFilesDir(), "web/3/index.html").exists());
    }

    @Test
    public void loadFileSavesTheFileAndReportsItsSize() throws Exception {
        File saved = new File(app.getFilesDir(), "downloads/file.txt");
        JSONObject result = new JSONObject(callAndWait("{\"action\":\"loadFile\",\"params\":{\"url\":\"" + base
                + "/file.txt\",\"savePath\":\"" + saved + "\"}}", "onLoadFileComplete"));
        assertEquals(0, result.getInt("code"));
        // fileSize 10 matches the byte length of "ten bytes!".
        assertEquals(10, result.getLong("fileSize"));
        assertEquals(saved.getPath(), result.getString("savePath"));
        assertEquals("ten bytes!", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        // A missing URL still calls onLoadFileComplete, with code -1.
        result = new JSONObject(callAndWait("{\"action\":\"loadFile\",\"params\":{\"url\":\"" + base
                + "/missing.txt\",\"savePath\":\"" + saved + "2\"}}", "onLoadFileComplete"));
        assertEquals(-1, result.getInt("code"));
    }

    @Test
    public void delFileDeletesAndReportsFailureForAMissingFile() throws Exception {
        File file = new File(app.getFilesDir(), "old.txt");
        assertTrue(file.createNewFile());
        String message = "{\"action\":\"delFile\",\"params\":{\"file\":\"" + file + "\"}}";
        assertEquals(0, new JSONObject(callAndWait(message, "onDelFileComplete")).getInt("code"));
        assertFalse(file.exists());
        // The same message again finds no file, so code is -1.
        assertEquals(-1, new JSONObject(callAndWait(message, "onDelFileComplete")).getInt("code"));
    }

    @Test
    public void clearFileCacheKeepsOnlyTheCurrentVersion() throws Exception {
        File web = new File(app.getFilesDir(), "web");
        assertTrue(new File(web, "1").mkdirs() && new File(web, "2").mkdirs());
        assertTrue(new File(web, "1/index.html").createNewFile());
        // Version 2 is recorded as current, so clearFileCache must remove web/1 and keep web/2.
        GameApplication.putGameVersion(app, new GameApplication.GameVersion(web + "/2/index.html", "2"));
        bridge.callAndroid("{\"action\":\"clearFileCache\"}");
        // Polls for up to two seconds, since no callback signals completion.
        assertTrue(GameHost.waitUntil(() -> !new File(web, "1").exists(), 2000));
        assertTrue(new File(web, "2").exists());
    }

    @Test
    public void clearWebCacheEmptiesTheCacheDir() throws Exception {
        File cached = new File(app.getCacheDir(), "page/cached.js");
        // The nested file checks that subfolders of the cache dir are emptied too.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        bridge.callAndroid("{\"action\":\"clearWebCache\"}");
        assertTrue(GameHost.waitUntil(() -> !cached.exists(), 2000));
    }
}
