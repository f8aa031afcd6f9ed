package com.ellefen.jdbc.base6_00_000632;

import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * A chain of SQLWarnings of one connection, statement or result set.
 */
public class BaseWarnings {

    private final BaseMessages messages;

    private SQLWarning first;

    private SQLWarning last;

    public BaseWarnings(BaseMessages messages) {
        this.messages = messages;
    }

    public void add(int id, String[] args, String sqlState, int vendorCode) {
        add(new SQLWarning(messages.getMessage(id, args, true), sqlState == null ? "01000" : sqlState, vendorCode));
    }

    public void addWarning(int id, String[] args) {
        add(id, args, "01000", id);
    }

    /**
     * An SQLWarning is chained as it is; another exception is turned into a warning with its
     * text, state and code.
     */
    public void add(SQLException e) {
        SQLWarning w = (e instanceof SQLWarning) ? (SQLWarning) e
                : new SQLWarning(e.getMessage(), e.getSQLState(), e.getErrorCode(), e);
        if (first == null) {
            first = w;
        } else {
            last.setNextWarning(w);
        }
        last = w;
        while (last.getNextWarning() != null) {
            last = last.getNextWarning();
        }
    }

    public SQLWarning getLastWarning() {
        return last;
    }

    public SQLWarning getWarnings() {
        return first;
    }

    public void clear() {
        first = null;
        last = null;
    }
}
