/*
 * Holds pay data; transient keeps jsParams out of Gson and Java serialization.
 */
package com.valrira.commonlib.entity;

import org.json.JSONObject;

/**
 * 支付数据; jsParams 是页面传来的原始参数
 */
public class PayData {
    public transient JSONObject jsParams;
}
