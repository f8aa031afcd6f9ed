package com.ellefen.phoenix6_00_1327.sql.server;

import com.ellefen.jdbc.broker6_00_1327.client.BrokerClientPlugin;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.core.BinaryValueWriter;
import com.ellefen.phoenix6_00_1327.api.core.CalendarRowReader;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;
import com.ellefen.phoenix6_00_1327.sql.TaskScheduler;
import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.lib.BufferedOutput;
import com.ellefen.phoenix6_00_1327.sql.result.Result;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.GregorianCalendar;
import java.util.logging.Logger;

/**
 * Serves one client connection of the {@link Server}: reads each request Result, answers it
 * through the connection's engine session and writes the reply Result. A CONNECT request opens
 * the session; DISCONNECT, or the client closing the socket, ends it. In the broker role a
 * connection may instead carry one broker address request.
 */
class ServerConnection implements Runnable {

    static final int BUFFER_SIZE = 4 * 1024;

    private final Server server;
    private final Socket socket;
    private final CloudLogger logger;
    private final ErrorFactory errorFactory;

    private ConnectionContext session;

    ServerConnection(Server server, Socket socket) {
        this.server = server;
        this.socket = socket;
        this.logger = new CloudLogger(Logger.getLogger(Server.class.getName()));
        this.errorFactory = new ErrorFactory(null, logger);
    }

    @Override
    public void run() {
        try {
            BufferedInputStream bis = new BufferedInputStream(socket.getInputStream());
            DataInputStream in = new DataInputStream(bis);
            BufferedOutput out = new BufferedOutput(socket.getOutputStream());

            GregorianCalendar calendar = new GregorianCalendar();
            byte[] buffer = new byte[BUFFER_SIZE];
            BinaryValueWriter writer = new BinaryValueWriter(buffer, calendar);
            // The reader shares the writer's buffer: a request is fully parsed before its reply
            // is written.
            CalendarRowReader reader = new CalendarRowReader(writer, calendar);

            boolean first = true;
            while (true) {
                int mode = in.read();
                if (mode < 0) {
                    break;
                }
                if (first && mode == BrokerClientPlugin.ADDRESS_REQUEST) {
                    answerAddressRequest(in, out);
                    break;
                }
                first = false;

                int length = in.readInt();
                reader.readFrom(in, length - 5);

                Result reply;
                try {
                    Result request = Result.parse(session, null, mode, in, reader, false);
                    reply = serve(request);
                } catch (Throwable t) {
                    reply = Result.fromThrowable(t);
                }
                reply.write(session, out, writer);
                // back to the default buffer size after a large message
                writer.resetBuffer(buffer);

                if (mode == Result.DISCONNECT) {
                    break;
                }
            }
        } catch (IOException e) {
            // the client has gone
        } finally {
            endSession();
            close();
            server.connectionClosed(this);
        }
    }

    private Result serve(Result request) {
        if (request.getType() == Result.CONNECT) {
            endSession();
            Result reply = ConnectionContext.connect(logger, errorFactory, request);
            if (!reply.isError()) {
                session = TaskScheduler.createSession(reply.getConnectionId(), reply.getSessionId());
                session.start();
            }
            return reply;
        }
        if (session == null) {
            return Result.newErrorResult(SqlErrorFactory.createErrorByCode(1303), null);
        }
        Result reply = session.execute(request);
        if (request.getType() == Result.DISCONNECT) {
            session = null;
        }
        return reply;
    }

    /**
     * Closes the engine session when the client leaves without a DISCONNECT.
     */
    private void endSession() {
        if (session != null) {
            try {
                session.execute(new Result(Result.DISCONNECT));
            } catch (Throwable t) {
            }
            session = null;
        }
    }

    /**
     * Answers a broker client with the address of this server, when it is a broker that serves
     * the requested adapter.
     */
    private void answerAddressRequest(DataInputStream in, BufferedOutput out) throws IOException {
        int version = in.readInt();
        String sessionName = in.readUTF();
        String adapter = in.readUTF();
        String resolved = in.readUTF();
        String name = resolved.isEmpty() ? adapter : resolved;

        String error = null;
        if (!server.isBroker()) {
            error = "not a broker";
        } else if (version != BrokerClientPlugin.PROTOCOL_VERSION) {
            error = "unsupported broker protocol version " + version;
        } else if (DriverRegistry.findDriver(name) == null) {
            error = "no cloud server for adapter " + name + " (session " + sessionName + ")";
        }

        if (error == null) {
            out.writeByte(BrokerClientPlugin.STATUS_OK);
            out.writeUTF(server.getAddress() + ":" + server.getPort());
        } else {
            out.writeByte(BrokerClientPlugin.STATUS_ERROR);
            out.writeUTF(error);
        }
        out.flush();
    }

    void close() {
        try {
            socket.close();
        } catch (IOException e) {
        }
    }
}
