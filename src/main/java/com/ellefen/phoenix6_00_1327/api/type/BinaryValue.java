/*
 * Describes a binary value by its bytes, its length and whether it is a bit value.
 */
package com.ellefen.phoenix6_00_1327.api.type;

public interface BinaryValue {
    public boolean isBit();

    public byte[] getBytes();

    public long length();
}
