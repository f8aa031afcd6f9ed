package com.ellefen.phoenix6_00_1327.sql;

/**
 * Used in case multiple errors for a single SQL statement
 * should be bundled into one.
 */
public class ErrorList extends DriverException
{
    static String footprint = "$Revision$"; //$NON-NLS-1$

    private final DriverException[] errors;

    /**
     * The array is stored as passed, not copied. getErrorCount throws NullPointerException if it
     * is null, and getError throws for an index outside it.
     */
    public ErrorList(String state, String message, int code, DriverException[] errors)
    {
        super(null, state, message, code);
        this.errors = errors;
    }

    public int getErrorCount()
    {
        return errors.length;
    }

    public DriverException getError(int index)
    {
        return errors[index];
    }
}
