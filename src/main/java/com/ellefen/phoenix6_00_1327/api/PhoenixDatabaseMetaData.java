/*
 * Fills the driver's DatabaseMetaData from a live connection: the product version string, major
 * and minor numbers, the product name, and a read-only flag taken from the driver registry. The
 * static parseVersion splits a dotted version into VERSION_PART_COUNT integers. The static
 * initializer sets that count to four when the class is initialized, before any instance or call
 * can use it.
 */
package com.ellefen.phoenix6_00_1327.api;

import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry;
import com.ellefen.phoenix6_00_1327.jdbc.CloudConnection;
import com.ellefen.phoenix6_00_1327.jdbc.CloudDatabaseMetaData;

import java.sql.SQLException;
import java.util.logging.Level;

/**
 * Implementation of DatabaseMetaData for API-based drivers.
 */
public class PhoenixDatabaseMetaData extends CloudDatabaseMetaData {
    private static String footprint;
    static int VERSION_PART_COUNT;
    
    public PhoenixDatabaseMetaData(final CloudConnection connection) throws SQLException {
        super(connection);
        String jva = connection.getEngine().getServerVersion();
        if (jva == null) {
            jva = "0.0.0.0";
        }
        this.databaseProductVersion = jva;
        final int[] versionNums = parseVersion(jva);
        this.databaseMajorVersion = new Integer(versionNums[0]);
        this.databaseMinorVersion = new Integer(versionNums[1]);
        this.databaseProductName = connection.getProductFullName();
        final String clsName = connection.getClass().getName();
        // Takes the simple class name between the last '.' (char 46) and "ImplConnection" as the
        // registry key, e.g. com.x.FooImplConnection gives Foo.
        final String propName = clsName.substring(clsName.lastIndexOf(46) + 1, clsName.lastIndexOf("ImplConnection"));
        // An absent *readonly entry defaults to false here.
        this.readOnly = DriverRegistry.findOrderedProperties(propName).getBoolean("*readonly", Boolean.valueOf(false));
    }


    /**
     * Parts that are never parsed stay 0. Any failure, such as a non-numeric part or more than
     * four parts, is logged at CONFIG and the numbers parsed so far are returned, e.g. "5.2.x"
     * gives {5,2,0,0}.
     */
    public static int[] parseVersion(final String versionString) {
        final int[] nums = new int[PhoenixDatabaseMetaData.VERSION_PART_COUNT];
        try {
            final String[] verParts = StringUtils.split(versionString, '.');
            for (int i = 0; i < verParts.length; ++i) {
                nums[i] = Integer.parseInt(verParts[i]);
            }
        }
        catch (Exception ex) {
            if (CloudLogger.log.isLoggable(Level.CONFIG)) {
                CloudLogger.log.logp(Level.CONFIG, CloudLogger.log.getName(), "PhoenixMetaData.parseDatabaseVersionNumber", "Unable to parse: " + versionString, ex);
            }
        }
        return nums;
    }

    static {
        PhoenixDatabaseMetaData.footprint = "$Revision$";
        PhoenixDatabaseMetaData.VERSION_PART_COUNT = 4;
    }
}
