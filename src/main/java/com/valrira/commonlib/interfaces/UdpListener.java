/*
 * Receives UDPSocket events: each datagram's text, a stop after close, or a receive error.
 */
package com.valrira.commonlib.interfaces;

/**
 * udp收消息、关闭、错误
 */
public interface UdpListener {
    void receiveMsg(String ip, String msg, Integer port);

    void udpStop(String msg, Integer port);

    void udpError(String ip, String msg, Integer port);
}
