package com.ellefen.phoenix6_00_1327.jdbc;

import com.ellefen.jdbc.base6_00_000632.BaseEscapeTranslator;

import java.sql.SQLException;

/**
 * Escape translation for the engine: the JDBC type names of {fn convert(value, SQL_type)} lose
 * their SQL_ prefix, which the engine's CONVERT does not take.
 */
public class CloudEscapeTranslator extends BaseEscapeTranslator {

    CloudEscapeTranslator(CloudConnection connection) {
        super(connection.exceptions);
    }

    @Override
    protected String translateFunction(String name, String args) throws SQLException {
        if (args != null && name.equalsIgnoreCase("convert")) {
            int comma = args.lastIndexOf(',');
            if (comma > 0) {
                String type = args.substring(comma + 1).trim();
                if (type.regionMatches(true, 0, "SQL_", 0, 4)) {
                    return "CONVERT(" + args.substring(0, comma) + ", " + type.substring(4) + ")";
                }
            }
        }
        return super.translateFunction(name, args);
    }
}
