package com.ellefen.util6_00_000341;

/**
 * Facts about the running Java platform.
 */
public class SystemInfo {

    /**
     * The specification version as a number: "1.8" gives 1.8, "17" gives 17.0.
     */
    public static double getJavaVersion() {
        String v = System.getProperty("java.specification.version", "0");
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            int dot = v.indexOf('.');
            try {
                return Double.parseDouble(dot < 0 ? v : v.substring(0, dot));
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }
}
