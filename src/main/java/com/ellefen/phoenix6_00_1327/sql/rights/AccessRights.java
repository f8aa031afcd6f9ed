package com.ellefen.phoenix6_00_1327.sql.rights;

import com.ellefen.phoenix6_00_1327.sql.error.Errors;

import java.util.HashMap;

/**
 * The rights of a session's user on tables and routines. A user with full rights (the default:
 * the owner of the connection, whose rights the data source enforces) passes every check;
 * otherwise a check passes only for objects granted the right, and fails with 5501.
 */
public class AccessRights {
    public static final int DELETE = 2;
    public static final int INSERT = 4;
    public static final int UPDATE = 8;
    public static final int EXECUTE = 32;

    static final int LACKS_PRIVILEGE = 5501;

    private boolean fullRights = true;
    private final HashMap<Object, Integer> granted = new HashMap<Object, Integer>();

    public AccessRights() {
    }

    public void setFullRights(boolean fullRights) {
        this.fullRights = fullRights;
    }

    /** Grants rights (a sum of the right constants) on the named object. */
    public void grant(Object objectName, int rights) {
        granted.merge(objectName, rights, (a, b) -> a | b);
    }

    private void check(Object objectName, int right) {
        if (fullRights) {
            return;
        }
        Integer r = granted.get(objectName);
        if (r == null || (r & right) == 0) {
            throw Errors.create(LACKS_PRIVILEGE);
        }
    }

    public void checkAccess(Object routine) {
        check(routine, EXECUTE);
    }


    public void checkDelete(Object tableName) {
        check(tableName, DELETE);
    }

    /** Checks INSERT on the table; columns flags the columns given values. */
    public void checkInsert(Object tableName, boolean[] columns) {
        check(tableName, INSERT);
    }

    /** Checks UPDATE on the table; columns flags the columns updated. */
    public void checkUpdate(Object tableName, boolean[] columns) {
        check(tableName, UPDATE);
    }
}
