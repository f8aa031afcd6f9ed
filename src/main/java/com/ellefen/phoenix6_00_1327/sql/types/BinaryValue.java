package com.ellefen.phoenix6_00_1327.sql.types;

import com.ellefen.phoenix6_00_1327.sql.SessionInterface;

/**
 * A binary or bit string value of the engine; {@link BitStringImpl} is the implementation.
 */
public interface BinaryValue extends com.ellefen.phoenix6_00_1327.api.type.BinaryValue {
    /**
     * Length in bytes (bits for a bit string).
     */
    long length(SessionInterface session);
}
