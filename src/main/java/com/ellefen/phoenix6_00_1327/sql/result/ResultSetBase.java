package com.ellefen.phoenix6_00_1327.sql.result;

/**
 * A set of result rows as the engine hands it out.
 */
public interface ResultSetBase {
}
