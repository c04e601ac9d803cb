/*
 * Converts page JSON into entity objects through one shared Gson instance.
 */
package com.valrira.commonlib.utils;

import com.google.gson.Gson;

import org.json.JSONObject;

public class JsonConvertUtils {
    private static final Gson gson = new Gson();

    /**
     * 把页面参数转换成实体, 无法转换时返回null
     */
    public static <T> T jsonToBean(JSONObject json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            // Round-trips through the JSON text; mismatched types throw, are logged, and give
            // null.
            return gson.fromJson(json.toString(), clazz);
        } catch (Exception e) {
            LogUtils.e("jsonToBean", e);
            return null;
        }
    }
}
