package com.ellefen.phoenix6_00_1327.sql;

/**
 * Error of a session setting change that the connection reports as a driver error.
 */
public class DriverCheckedException extends DriverException
{
    public DriverCheckedException(Throwable cause, String sqlState, int errorCode)
    {
        super(cause, sqlState, errorCode);
    }
}
