/*
 * Keeps one UDPSocket per "ip:port" key behind synchronized methods.
 */
package com.web.game;

import com.valrira.commonlib.interfaces.UdpListener;
import com.valrira.commonlib.utils.UDPSocket;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 按 ip:port 保存udp连接, 同一地址复用同一个
 */
public class UdpManager {
    private static final UdpManager instance = new UdpManager();
    private final Map<String, UDPSocket> sockets = new HashMap<>();

    public static UdpManager getInstance() {
        return instance;
    }

    public synchronized UDPSocket getSocket(String ip, int port, UdpListener listener) throws IOException {
        String key = ip + ":" + port;
        UDPSocket socket = sockets.get(key);
        // The listener is used only when the socket is first created; a later call for the same
        // key gets the existing socket, which still reports to the first listener.
        if (socket == null) {
            socket = new UDPSocket(ip, port, listener);
            sockets.put(key, socket);
        }
        return socket;
    }

    public synchronized void closeSocket(String ip, int port) {
        // Removing before closing means a later getSocket for that address opens a fresh socket.
        UDPSocket socket = sockets.remove(ip + ":" + port);
        if (socket != null) {
            socket.close();
        }
    }
}
