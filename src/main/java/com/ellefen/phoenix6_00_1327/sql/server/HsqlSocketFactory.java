package com.ellefen.phoenix6_00_1327.sql.server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.net.ServerSocketFactory;
import javax.net.SocketFactory;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Makes the sockets of the engine's network protocol: plain, or TLS through the JVM's default
 * SSL context (keystore and truststore from the javax.net.ssl system properties).
 */
public class HsqlSocketFactory {
    private static final HsqlSocketFactory plain = new HsqlSocketFactory(false);
    private static final HsqlSocketFactory tls = new HsqlSocketFactory(true);

    private final boolean isTLS;

    HsqlSocketFactory(boolean isTLS) {
        this.isTLS = isTLS;
    }

    public static HsqlSocketFactory getInstance(boolean tls) {
        return tls ? HsqlSocketFactory.tls : plain;
    }

    /**
     * A socket connected to host:port; a TLS socket has completed its handshake.
     */
    public Socket createSocket(String host, int port) throws IOException {
        if (!isTLS) {
            return SocketFactory.getDefault().createSocket(host, port);
        }
        SSLSocket s = (SSLSocket) SSLSocketFactory.getDefault().createSocket(host, port);
        SSLParameters params = s.getSSLParameters();
        params.setEndpointIdentificationAlgorithm("HTTPS");
        s.setSSLParameters(params);
        s.startHandshake();
        return s;
    }

    /**
     * A server socket on port, bound to address (all addresses when null).
     */
    public ServerSocket createServerSocket(int port, InetAddress address) throws IOException {
        ServerSocketFactory f = isTLS ? SSLServerSocketFactory.getDefault() : ServerSocketFactory.getDefault();
        return f.createServerSocket(port, 128, address);
    }
}
