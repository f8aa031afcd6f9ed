package com.ellefen.phoenix6_00_1327.sql;

/**
 * The engine session as seen by the adapter layer's value conversions.
 */
public interface SqlEngine extends SessionInterface
{
}
