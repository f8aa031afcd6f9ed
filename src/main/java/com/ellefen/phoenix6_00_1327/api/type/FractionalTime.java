/*
 * Exposes fractional seconds as nanoseconds, their precision and formatted text.
 */
package com.ellefen.phoenix6_00_1327.api.type;

public interface FractionalTime {
    public int getNanos();

    public int getPrecision();

    public String formatFraction();
}
