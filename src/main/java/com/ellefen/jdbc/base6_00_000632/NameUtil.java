package com.ellefen.jdbc.base6_00_000632;

/**
 * Names derived from class names.
 */
public class NameUtil {

    /**
     * The simple class name without the suffix: ("class a.b.FooImplConnection", "ImplConnection")
     * gives "Foo". A name that does not end with the suffix is returned whole.
     */
    public static String extractDriverName(String className, String suffix) {
        String name = className.trim();
        int blank = name.lastIndexOf(' ');
        if (blank >= 0) {
            name = name.substring(blank + 1);
        }
        name = name.substring(name.lastIndexOf('.') + 1);
        name = name.substring(name.lastIndexOf('$') + 1);
        return StringHelper.stripSuffix(name, suffix);
    }
}
