package com.ellefen.util6_00_000341;

import java.io.File;

/**
 * Default base directory of the driver's files: the user's home directory, ending with a
 * separator.
 */
public class SystemDefaults {
    public static String get() {
        String home = System.getProperty("user.home", ".");
        return home.endsWith(File.separator) ? home : home + File.separator;
    }
}
