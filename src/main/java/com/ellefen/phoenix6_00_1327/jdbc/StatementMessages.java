/*
 * Declares ten public integer message-id constants for a subclass of BaseLocalMessages, plus a
 * private static footprint string that holds a revision keyword.
 */
package com.ellefen.phoenix6_00_1327.jdbc;

import com.ellefen.jdbc.base6_00_000632.BaseLocalMessages;

/**
 * Message ids 7001 to 7010.
 */
public class StatementMessages extends BaseLocalMessages {

    /**
     * Record the public FootPrint call for this class.
     */
    private static String footprint = "$Revision$";

    /**
     * Each value equals the number in its constant's name, and the ten values run consecutively.
     */
    public static final int messageId7001 =  7001;
    public static final int messageId7002 =  7002;
    public static final int messageId7003 =  7003;
    public static final int messageId7004 =  7004;
    public static final int messageId7005 =  7005;
    public static final int messageId7006 =  7006;
    public static final int messageId7007 =  7007;
    public static final int messageId7008 =  7008;
    public static final int messageId7009 =  7009;
    public static final int messageId7010 =  7010;
}
