/*
 * Sets up the app process: shared executors, crash reporting, the downloader and the channel SDK,
 * then counts launches. It also stores and reads the installed game build's path and version in
 * the "game" preferences, which the launch counter shares.
 */
package com.web.game;

import android.content.Context;
import android.content.SharedPreferences;

import com.downloader.PRDownloader;
import com.tencent.bugly.crashreport.CrashReport;
import com.valrira.ChannelApplication;

public class GameApplication extends ChannelApplication {
    /**
     * Bugly 的 App ID, 发布前换成后台分配的值
     */
    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    public static AppExecutors appExecutors;

    @Override
    public void onCreate() {
        super.onCreate();
        // appExecutors is static and only set here, so it is null before this onCreate runs.
        appExecutors = new AppExecutors();
        CrashReport.initCrashReport(getApplicationContext(), BUGLY_APP_ID, false);
        PRDownloader.initialize(getApplicationContext());
        GameManager.getInstance().channelSdk.init(this, null);
        SharedPreferences sp = getSharedPreferences("game", MODE_PRIVATE);
        // Read, increment, write: the first launch stores 1, which DeviceInfoUtils.getOpenTimes
        // then reports.
        sp.edit().putInt("openTimes", sp.getInt("openTimes", 0) + 1).apply();
    }

    /**
     * commit is synchronous, so the saved version is on disk before the caller continues.
     */
    public static void putGameVersion(Context context, GameVersion gameVersion) {
        context.getSharedPreferences("game", MODE_PRIVATE).edit()
                .putString("gamePath", gameVersion.gamePath)
                .putString("gameVersion", gameVersion.gameVersion)
                .commit();
    }

    /**
     * 当前游戏版本, 没有升级过时两项都是空字符串
     */
    public static GameVersion getGameVersion(Context context) {
        SharedPreferences sp = context.getSharedPreferences("game", MODE_PRIVATE);
        return new GameVersion(sp.getString("gamePath", ""), sp.getString("gameVersion", ""));
    }

    public static class GameVersion {
        public final String gamePath;
        public final String gameVersion;

        public GameVersion(String gamePath, String gameVersion) {
            this.gamePath = gamePath;
            this.gameVersion = gameVersion;
        }
    }
}
