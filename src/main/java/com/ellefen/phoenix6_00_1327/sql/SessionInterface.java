package com.ellefen.phoenix6_00_1327.sql;

/**
 * The session as seen by type conversions.
 */
public interface SessionInterface
{
}
