/*
 * Keeps one random UUID per app data set in private preferences.
 */
package com.valrira.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UniversalID {

    /**
     * 首次调用时生成UUID并保存, 之后一直返回同一个
     */
    public static synchronized String getUniversalID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("universal_id", Context.MODE_PRIVATE);
        String id = sp.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // commit writes synchronously, and synchronized keeps two first calls from generating
            // different ids.
            sp.edit().putString("id", id).commit();
        }
        return id;
    }
}
