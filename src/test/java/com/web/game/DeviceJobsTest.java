/*
 * Drives device-related bridge actions under Robolectric and checks what they visibly do:
 * clipboard contents, app info JSON, started activity intents, lines logged under the TapDB tag,
 * and failure callbacks. Each test gets a fresh launch and a list of the calls the bridge makes,
 * each recorded as the name followed by its argument text.
 */
package com.web.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.web.game.bridge.GameJsBridge;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    private GameJsBridge bridge;
    private List<String> calls;
    private Application app;

    @Before
    public void setUp() {
        bridge = GameHost.launch();
        calls = GameHost.watch(bridge);
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void copyToClipPutsTheTextOnTheClipboard() {
        bridge.callAndroid("{\"action\":\"copyToClip\",\"params\":{\"content\":\"invite-42\"}}");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Exactly one callback with no argument text is expected.
        assertEquals(List.of("onCopySuccess"), calls);
    }

    @Test
    public void getAppInfoReportsTheManifestAndTheScreen() throws Exception {
        bridge.callAndroid("{\"action\":\"getAppInfo\"}");
        // The recorded string is the name, a space and the JSON, so that prefix is cut before
        // parsing.
        JSONObject info = new JSONObject(calls.get(0).substring("onAppInfoResult ".length()));
        assertEquals("浮岛大作战", info.getString("appName"));
        assertEquals("1.0", info.getString("appVersionName"));
        assertEquals("com.web.game", info.getString("packageName"));
        // gameId comes from manifest meta-data and is compared as text.
        assertEquals("1001", info.getString("gameId"));
        assertEquals("1", info.getString("platId"));
        assertTrue(info.getInt("screenWidth") > 0 && info.getInt("screenHeight") > 0);
        assertFalse(info.getBoolean("hasNotch"));
        // openTimes is 1 because GameApplication counted this single launch.
        assertEquals(1, info.getInt("openTimes"));
    }

    /**
     * Sends an updateApk request and calls GameHost.run(20) before reading the next activity the
     * app started, which is null if none was started.
     */
    private Intent updateApk(String params) {
        bridge.callAndroid("{\"action\":\"updateApk\",\"params\":" + params + "}");
        GameHost.run(20);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void updateApkOpensTheMarketTheUrlOrTheMarketChooser() throws Exception {
        Intent intent = updateApk("{\"url\":\"https://example.org/game.apk\"}");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/game.apk", intent.getDataString());

        // Without a url, the market chooser intent is expected instead of a view intent.
        intent = updateApk("{}");
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_APP_MARKET));

        // Adding MARKET meta-data changes the choice even though a url is given: the intent
        // targets that market package with a details link for this package.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("MARKET", "com.market.app");
        intent = updateApk("{\"url\":\"https://example.org/game.apk\"}");
        assertEquals("com.market.app", intent.getPackage());
        assertEquals("market://details?id=com.web.game", intent.getDataString());
    }

    @Test
    public void eventHandleCallsReachTapDbWithTheirValues() {
        // Clearing first drops log lines left by setup.
        ShadowLog.clear();
        // Each call is expected to log one TapDB line in the same order, with its params joined by
        // spaces and properties kept as JSON text.
        bridge.synNoReturn("{\"action\":\"EventHandleInit\",\"params\":{\"appId\":\"app1\",\"channel\":\"ch1\",\"appVersion\":\"1.0\"}}");
        bridge.synNoReturn("{\"action\":\"EventHandleSetUser\",\"params\":{\"userId\":\"u1\",\"name\":\"bob\"}}");
        bridge.synNoReturn("{\"action\":\"EventHandleOnChargeSuccess\",\"params\":{\"orderId\":\"o1\",\"amount\":6,"
                + "\"currencyType\":\"CNY\",\"payment\":\"wx\",\"product\":\"gems\"}}");
        bridge.synNoReturn("{\"action\":\"EventHandleTrackEvent\",\"params\":{\"eventName\":\"lvl\",\"properties\":{\"n\":3}}}");
        bridge.synNoReturn("{\"action\":\"EventHandleClear\"}");
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TapDB")) {
            logged.add(item.msg);
        }
        assertEquals(List.of("Init app1 ch1 1.0", "SetUser u1 bob", "OnChargeSuccess o1 6 CNY wx gems",
                "TrackEvent lvl {\"n\":3}", "ClearUser"), logged);
    }

    @Test
    public void payWithoutParamsFails() {
        bridge.callAndroid("{\"action\":\"pay\"}");
        // A pay call with no params reports failure with an empty JSON object.
        assertEquals(List.of("onPayFailed {}"), calls);
    }
}
