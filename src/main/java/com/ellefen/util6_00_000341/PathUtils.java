package com.ellefen.util6_00_000341;

import java.io.File;

/**
 * Resolves a directory expression to a path that ends with a separator.
 */
public class PathUtils {

    /**
     * A null or empty expression means the working directory. "~" at the start stands for the
     * user's home directory, and ${name} is replaced by the system property of that name.
     */
    public static String resolve(String expr) {
        String path = (expr == null) ? "" : expr.trim();
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < path.length()) {
            int start = path.indexOf("${", i);
            if (start < 0) {
                sb.append(path.substring(i));
                break;
            }
            int end = path.indexOf('}', start);
            if (end < 0) {
                sb.append(path.substring(i));
                break;
            }
            sb.append(path, i, start);
            String value = System.getProperty(path.substring(start + 2, end));
            sb.append(value == null ? "" : value);
            i = end + 1;
        }
        path = sb.toString();
        if (path.startsWith("~")) {
            path = System.getProperty("user.home") + path.substring(1);
        }
        if (path.length() == 0) {
            path = new File("").getAbsolutePath();
        }
        if (!path.endsWith("/") && !path.endsWith("\\")) {
            path = path + File.separator;
        }
        return path;
    }
}
