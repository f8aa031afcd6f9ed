package com.ellefen.phoenix6_00_1327.sql.server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.DriverManager;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The engine's network server. Clients connect with the connection property
 * sqlenginemode=server (or through a broker with sqlenginemode=broker); each accepted connection
 * is served on its own thread by its own engine session, with requests and replies sent as
 * Result messages in their binary form.
 *
 * Options: -port N (default 9001), -address HOST (default the loopback address),
 * -tls true|false (default false). In the broker role the server also answers the address
 * requests of the broker client with its own address.
 */
public class Server {

    public static final int DEFAULT_PORT = 9001;

    private final boolean isBroker;
    private final Set<ServerConnection> connections = ConcurrentHashMap.newKeySet();

    private int port = DEFAULT_PORT;
    private String address;
    private boolean isTLS;

    private ServerSocket serverSocket;
    private Thread listener;

    public Server() {
        this(false);
    }

    protected Server(boolean isBroker) {
        this.isBroker = isBroker;
    }

    public static void main(String[] args) {
        launch(new Server(), args);
    }

    /**
     * Sets the server's options from the command line, starts it and reports where it listens.
     * The process exits with status 1 on a bad option or when the socket cannot be opened.
     */
    protected static void launch(Server server, String[] args) {
        try {
            server.setOptions(args);
            server.start();
        } catch (Exception e) {
            System.err.println(e.getMessage());
            System.err.println("usage: [-port N] [-address HOST] [-tls true|false]");
            System.exit(1);
        }
        System.out.println((server.isBroker ? "Broker server" : "Server") + " listening on "
                + server.getAddress() + ":" + server.getPort() + (server.isTLS ? " (TLS)" : ""));
    }

    void setOptions(String[] args) {
        for (int i = 0; i < args.length; i++) {
            String name = args[i].replaceFirst("^--?", "").toLowerCase();
            if (i + 1 >= args.length) {
                throw new IllegalArgumentException("missing value for " + args[i]);
            }
            String value = args[++i];
            switch (name) {
            case "port":
                port = Integer.parseInt(value);
                break;
            case "address":
                address = value;
                break;
            case "tls":
                isTLS = Boolean.parseBoolean(value);
                break;
            default:
                throw new IllegalArgumentException("unknown option " + args[i - 1]);
            }
        }
    }

    /**
     * Opens the server socket and starts accepting connections. The drivers on the class path
     * are loaded first, so the adapters they register can serve the sessions.
     */
    public synchronized void start() throws IOException {
        DriverManager.getDrivers();

        InetAddress bindAddress = address == null ? InetAddress.getLoopbackAddress() : InetAddress.getByName(address);
        serverSocket = HsqlSocketFactory.getInstance(isTLS).createServerSocket(port, bindAddress);
        port = serverSocket.getLocalPort();

        listener = new Thread(this::acceptConnections, "engine-server-" + port);
        listener.start();
    }

    private void acceptConnections() {
        ServerSocket socket = serverSocket;
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                ServerConnection connection = new ServerConnection(this, client);
                connections.add(connection);
                Thread t = new Thread(connection, "engine-connection-" + client.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    System.err.println("accept failed: " + e);
                }
            }
        }
    }

    /**
     * Closes the server socket and every open client connection.
     */
    public synchronized void stop() {
        if (serverSocket == null) {
            return;
        }
        try {
            serverSocket.close();
        } catch (IOException e) {
        }
        for (ServerConnection c : connections) {
            c.close();
        }
        serverSocket = null;
    }

    void connectionClosed(ServerConnection connection) {
        connections.remove(connection);
    }

    public int getPort() {
        return port;
    }

    /**
     * The host part of the address clients use to reach this server.
     */
    public String getAddress() {
        return address != null ? address : InetAddress.getLoopbackAddress().getHostAddress();
    }

    boolean isBroker() {
        return isBroker;
    }
}
