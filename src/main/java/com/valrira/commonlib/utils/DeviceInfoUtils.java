/*
 * Gathers device, network and app facts from system services, the package manager, manifest
 * meta-data and shared preferences. The IMEI and MAC getters swallow failures and return an empty
 * string, package lookups turn a missing package into 0, an empty string or null, and getUuid
 * delegates to UniversalID's stored id. Each call queries afresh.
 */
package com.valrira.commonlib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceInfoUtils {

    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the phone-state permission this throws, and the catch turns that into an
            // empty string.
            return tm.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMac(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A null manager or connection info throws inside the try and also yields an empty
            // string.
            return wm.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network "none" is returned, otherwise the type name such as "WIFI" or
        // "MOBILE".
        return info == null ? "none" : info.getTypeName();
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Falls back to 0 when the package lookup fails.
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * Looks up this app's own package with no extra flags; null only when the package manager
     * cannot find it, which both version getters check.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getGameId(Context context) {
        return getStringMetadata(context, "gameId");
    }

    public static String getPlatId(Context context) {
        return getStringMetadata(context, "platId");
    }

    public static String getUuid(Context context) {
        return UniversalID.getUniversalID(context);
    }

    /**
     * 应用打开次数, 由 GameApplication 每次启动时累加
     */
    public static int getOpenTimes(Context context) {
        // Reads the same "game" preferences and key that GameApplication increments in onCreate,
        // so the first launch already reads 1.
        return context.getSharedPreferences("game", Context.MODE_PRIVATE).getInt("openTimes", 0);
    }

    /**
     * 读取 manifest 中 application 的 meta-data, 没有时返回null
     */
    public static String getStringMetadata(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Values of any type pass through String.valueOf, so an integer meta-data value 1001
            // comes back as "1001".
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
