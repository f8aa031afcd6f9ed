package com.ellefen.phoenix6_00_1327.sql;

/**
 * A compiled statement as the adapter layer sees it.
 */
public interface SqlStatement
{
}
