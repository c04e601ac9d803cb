/*
 * Holds the SDK version code as a single compile-time constant.
 */
package com.valrira.commonlib;

public class Config {
    public static final int SDK_VERSION_CODE = 1;
}
