/*
 * Checks that an UpLogError message sent through the bridge ends up as a new row in the crash
 * report database, polling for up to five seconds.
 */
package com.web.game;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.web.game.bridge.GameJsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Bugly keeps the first application it is given, so this class runs alone in its own JVM (reuseForks=false). */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void upLogErrorMakesBuglySaveTheReport() {
        GameJsBridge bridge = GameHost.launch();
        Application app = RuntimeEnvironment.getApplication();
        // The count is taken before the call, so rows left by earlier reports cannot fake a pass.
        long before = crashRows(app);
        bridge.synNoReturn("{\"action\":\"UpLogError\",\"params\":\"TypeError: x is undefined\"}");
        assertTrue(GameHost.waitUntil(() -> crashRows(app) > before, 5000));
    }

    private static long crashRows(Application app) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("bugly_db_").getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.queryNumEntries(db, "t_cr");
        } catch (RuntimeException notYetCreated) {
            return 0;
        }
    }
}
