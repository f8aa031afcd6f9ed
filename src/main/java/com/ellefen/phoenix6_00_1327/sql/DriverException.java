package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.result.Result;

/**
 * <p>An SQL error raised by the driver.
 */
public class DriverException extends EngineException
{
    /**
     * <p>
     * Used to prevent excessive allocation in the case where
     * a zero length array of Driver Exceptions is needed.
     */
    static final public DriverException EMPTY[] = new DriverException[0];

    /**
     * The package-private constructor means only this package creates it.
     */
    static public class AllocationError extends OutOfMemoryError
    {
        AllocationError()
        {
        }
    }

    /**
     * Built once at class load from code 1100 and shared by every use.
     */
    static public final DriverException UNKNOWN_ERROR = (DriverException)SqlErrorFactory.createErrorByCode(1100);

    private int level;
    private int subcode;
    private int position;

    public Object info;

    /**
     * Constructs a new DriverException.
     * <p>
     * @param result ResultError on which this exception is based.
     */
    public DriverException(Result result)
    {
        // Message, SQL state and error code are copied from the result. The cause is the result's
        // exception.
        super(result.getException());
        this.message = result.getMessageText();
        this.sqlStateCode = result.getSqlStateCode();
        this.errorCode = result.getErrorCode();
    }

    /**
     * Constructs a new DriverException.
     *
     * @param reason the reason for the exception (may be null).
     * @param sqlState the SQL state code.
     * @param message the error message associated with this DriverException object.
     * @param errorCode the error code.
     */
    public DriverException(Throwable reason, String sqlState, String message, int errorCode)
    {
        super(reason, sqlState, message, errorCode);
    }

    /**
     * Constructs a new DriverException.
     *
     * @param cause The cause of this exception
     * @param sqlState the SQL state code.
     * @param errorCode the error code.
     */
    public DriverException(Throwable cause, String sqlState, int errorCode)
    {
        super(cause);
        // The message is the cause's toString(), so cause must not be null.
        this.message = cause.toString();
        this.sqlStateCode = sqlState;
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage()
    {
        return this.message;
    }

    /**
     * Sets the new message text.
     */
    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public int getLevel()
    {
        return level;
    }

    public int getPosition()
    {
        return position;
    }

    public void setSubcodes(int subcode, int position)
    {
        this.subcode = subcode;
        this.position = position;
    }

    @Override
    public int hashCode()
    {
        // Uses only errorCode, which keeps it consistent with equals.
        return errorCode;
    }

    /**
     * Sqlstate, error code and message are compared.
     */
    @Override
    public boolean equals(Object obj)
    {
        // Cause, level, subcode, position and info are ignored.
        if (obj instanceof DriverException)
        {
            DriverException se = (DriverException)obj;
            return errorCode == se.errorCode && equals(sqlStateCode, se.sqlStateCode) && equals(message, se.message);
        }
        return false;
    }

    /**
     * Null-safe: two nulls are equal, and one null is not.
     */
    private static boolean equals(Object a, Object b)
    {
        if (a == b) return true;
        if (a == null || b == null) return false;
        return a.equals(b);
    }
}
