package com.ellefen.phoenix6_00_1327.sql.types;

/**
 * Another name of {@link BitStringImpl} (a binary string value).
 */
public class BinaryData extends BitStringImpl {
    public BinaryData(byte[] data, boolean clone) {
        super(data, clone);
    }
}
