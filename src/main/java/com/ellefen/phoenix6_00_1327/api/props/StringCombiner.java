/*
 * Single-method interface that builds a String from a separator and a value, so it can be
 * implemented with a lambda.
 */
package com.ellefen.phoenix6_00_1327.api.props;

public interface StringCombiner
{
    String combine(String sep, String value);
}
