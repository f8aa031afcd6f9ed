/*
 * A fractional time that also reports its whole seconds.
 */
package com.ellefen.phoenix6_00_1327.api.type;

public interface TimeValue
        extends FractionalTime {
    public int getSeconds();
}
