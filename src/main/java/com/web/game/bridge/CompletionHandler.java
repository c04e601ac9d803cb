/*
 * Receives one asynchronous call's return value as a plain Object.
 */
package com.web.game.bridge;

/**
 * 异步调用的结果回调
 */
public interface CompletionHandler {
    void complete(Object retValue);
}
