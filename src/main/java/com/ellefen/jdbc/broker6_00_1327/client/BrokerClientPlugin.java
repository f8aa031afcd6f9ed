package com.ellefen.jdbc.broker6_00_1327.client;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * The client side of the broker (sqlenginemode=broker): asks the broker for the address
 * "host:port" of the cloud server that serves an adapter. The broker's own address is the system
 * property broker.address (default localhost:9001, where a BrokerServer listens by default).
 *
 * Exchange over a plain socket: the request is the byte ADDRESS_REQUEST, the int protocol
 * version, then the session name, the adapter and its resolved name as UTF strings; the reply is
 * a status byte followed by the address (STATUS_OK) or the broker's error message as a UTF string.
 */
public class BrokerClientPlugin {

    public static final String ADDRESS_PROPERTY = "broker.address";
    public static final String DEFAULT_ADDRESS = "localhost:9001";

    public static final int PROTOCOL_VERSION = 1;
    public static final int ADDRESS_REQUEST = 66;
    public static final int STATUS_OK = 0;
    public static final int STATUS_ERROR = 1;

    private final String sessionName;
    private final int version;

    public BrokerClientPlugin(String sessionName, int version) {
        this.sessionName = sessionName;
        this.version = version;
    }

    /**
     * The address of the cloud server for adapter; an IOException when the broker cannot be
     * reached or has no server for it.
     */
    public String requestCloudServerAddress(String adapter, String resolvedAdapter) throws IOException {
        String broker = System.getProperty(ADDRESS_PROPERTY, DEFAULT_ADDRESS);

        try (Socket socket = new Socket(getHostFromAddress(broker), getPortFromAddress(broker))) {
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            out.writeByte(ADDRESS_REQUEST);
            out.writeInt(version);
            out.writeUTF(sessionName == null ? "" : sessionName);
            out.writeUTF(adapter == null ? "" : adapter);
            out.writeUTF(resolvedAdapter == null ? "" : resolvedAdapter);
            out.flush();

            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            int status = in.readByte();
            String text = in.readUTF();
            if (status != STATUS_OK) {
                throw new IOException("broker " + broker + ": " + text);
            }
            return text;
        }
    }

    /**
     * The host of "host:port" (the text before the last colon).
     */
    public static String getHostFromAddress(String address) {
        int colon = address.lastIndexOf(':');
        return colon < 0 ? address : address.substring(0, colon);
    }

    /**
     * The port of "host:port".
     */
    public static int getPortFromAddress(String address) {
        return Integer.parseInt(address.substring(address.lastIndexOf(':') + 1).trim());
    }
}
