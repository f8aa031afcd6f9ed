/*
 * Holds only a package-visible static footprint string with a revision keyword.
 */
package com.ellefen.phoenix6_00_1327.jdbc;

public class VersionInfo {

    static String footprint = "$Revision$";

}
