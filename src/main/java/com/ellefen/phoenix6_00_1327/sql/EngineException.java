package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;

/**
 * Runtime error raised by the SQL engine; DriverException is the concrete form the engine throws.
 */
public class EngineException extends PhoenixException
{
    protected EngineException(Throwable cause)
    {
        super(cause);
    }

    /**
     * Arguments are handed to the base class in the order given.
     */
    protected EngineException(Throwable cause, String first, String second, int errorCode)
    {
        super(cause, first, second, errorCode);
    }
}
