/*
 * Exposes the inherited engine server, unchanged, under this package's name.
 */
package com.ellefen.phoenix.sql;

public class Server extends com.ellefen.phoenix6_00_1327.sql.server.Server {

}
