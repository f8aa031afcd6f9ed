package com.ellefen.phoenix.sql;

/**
 * The engine server in the broker role: besides serving engine sessions it answers the address
 * requests of clients with sqlenginemode=broker. Started like Server, with the same options.
 */
public class BrokerServer extends com.ellefen.phoenix6_00_1327.sql.server.Server {

    public BrokerServer() {
        super(true);
    }

    public static void main(String[] args) {
        launch(new BrokerServer(), args);
    }
}
