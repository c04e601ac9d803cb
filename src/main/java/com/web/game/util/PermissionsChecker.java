/*
 * Checks runtime permissions against the application context.
 */
package com.web.game.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 权限检测器
 */
public class PermissionsChecker {
    private final Context context;

    public PermissionsChecker(Context context) {
        // The application context is kept, so a passed Activity is not retained.
        this.context = context.getApplicationContext();
    }

    /**
     * 缺少其中任一权限时返回true
     */
    public boolean lacksPermissions(String... permissions) {
        // An empty argument list returns false; the first denied permission returns true at once.
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
