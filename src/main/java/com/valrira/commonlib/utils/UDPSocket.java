/*
 * Opens a UDP socket on a free local port and starts a named reader thread. That thread turns each
 * datagram into UTF-8 text for the listener until receiving fails or the socket closes. Sends go
 * out on the same socket to the fixed ip and port, so replies arrive where the reader waits.
 */
package com.valrira.commonlib.utils;

import com.valrira.commonlib.interfaces.UdpListener;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * 与 ip:port 通信的udp连接, 收到的每个数据包都交给listener
 */
public class UDPSocket {
    private final String ip;
    private final int port;
    private final UdpListener listener;
    private final DatagramSocket socket;

    public UDPSocket(String ip, int port, UdpListener listener) throws IOException {
        this.ip = ip;
        this.port = port;
        this.listener = listener;
        this.socket = new DatagramSocket();
        new Thread(new Runnable() {
            @Override
            public void run() {
                receive();
            }
        }, "udp-" + ip + ":" + port).start();
    }

    private void receive() {
        // One 64 KB buffer is reused, and a larger datagram is truncated to it; each message is
        // copied into a String before the next receive.
        byte[] buffer = new byte[64 * 1024];
        while (true) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                // Closing the socket makes receive throw, so a closed socket reports a stop and
                // any other failure an error; either way the thread ends.
                if (socket.isClosed()) {
                    listener.udpStop("closed", port);
                } else {
                    listener.udpError(ip, e.toString(), port);
                }
                return;
            }
            String msg = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
            listener.receiveMsg(packet.getAddress().getHostAddress(), msg, packet.getPort());
        }
    }

    public void sendMessage(String msg, int length, int offset) throws IOException {
        byte[] data = msg.getBytes(StandardCharsets.UTF_8);
        // offset and length count UTF-8 bytes: "héllo" is 6 bytes, so offset 0 and length 5 send
        // "héll".
        socket.send(new DatagramPacket(data, offset, length, InetAddress.getByName(ip), port));
    }

    public void close() {
        socket.close();
    }
}
