package com.ellefen.jdbc.base6_00_000632;

import com.ellefen.util6_00_000341.DecodeException;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Makes the SQLExceptions of a connection from message ids. The vendor code of an exception is its
 * message id unless given; the SQL state is HY000 unless given.
 */
public class BaseExceptions {

    static final String GENERAL_STATE = "HY000";

    private final BaseMessages messages;

    public BaseExceptions(BaseMessages messages) {
        this.messages = messages;
    }

    public BaseMessages getMessages() {
        return messages;
    }

    public SQLException createException(int id, String[] args, String sqlState, int vendorCode, Throwable cause) {
        SQLException e = new SQLException(messages.getMessage(id, args, true),
                sqlState == null ? GENERAL_STATE : sqlState, vendorCode);
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

    public SQLException createException(int id, String[] args, String sqlState) {
        return createException(id, args, sqlState, id, null);
    }

    public SQLException createException(int id, String sqlState) {
        return createException(id, null, sqlState, id, null);
    }

    public SQLException createException(int id, String[] args) {
        return createException(id, args, GENERAL_STATE, id, null);
    }

    public SQLException createSimpleException(int id) {
        return createException(id, null, GENERAL_STATE, id, null);
    }

    public SQLException getException(int id) {
        return createSimpleException(id);
    }

    public SQLException create(int id) {
        return createSimpleException(id);
    }

    public SQLException create(int id, String sqlState) {
        return createException(id, sqlState);
    }

    /**
     * A decode failure becomes the message of its reason, with the failure as cause.
     */
    public SQLException createExceptionWithState(DecodeException e, String sqlState) {
        return createException(e.getReason(), new String[] { e.getMessage() }, sqlState, e.getReason(), e);
    }

    public SQLException wrap(IOException e) {
        return createException(6026, new String[] { String.valueOf(e.getMessage()) }, "HY000", 6026, e);
    }

    /**
     * An SQLException passes unchanged; an I/O failure gets 6026; anything else is reported as a
     * general error (6001) with its text.
     */
    public SQLException wrapException(Throwable t) {
        if (t instanceof SQLException) {
            return (SQLException) t;
        }
        if (t instanceof IOException) {
            return wrap((IOException) t);
        }
        if (t instanceof DecodeException) {
            return createExceptionWithState((DecodeException) t, GENERAL_STATE);
        }
        return createException(6001, new String[] { String.valueOf(t) }, GENERAL_STATE, 6001, t);
    }
}
