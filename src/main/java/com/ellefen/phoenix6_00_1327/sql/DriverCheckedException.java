package com.ellefen.phoenix6_00_1327.sql;

/**
 * Checked error of the engine, declared where a caller must handle a failed session change.
 */
public class DriverCheckedException extends Exception
{
    public DriverCheckedException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
