package com.valrira.commonlib.interfaces;

/**
 * 渠道初始化回调
 */
public interface InitCallback {
}
