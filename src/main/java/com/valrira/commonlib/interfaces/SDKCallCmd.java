/*
 * Holds a single shared command key constant, VideoSDKId.
 */
package com.valrira.commonlib.interfaces;

public interface SDKCallCmd {
     static final String VideoSDKId = "VideoSDKId";
}
