package com.ellefen.phoenix6_00_1327.sql;

/**
 * Marker for expressions handed between the engine and the adapter layer.
 */
public interface SqlExpression
{
}
