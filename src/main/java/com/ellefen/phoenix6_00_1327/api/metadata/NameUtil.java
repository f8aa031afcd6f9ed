package com.ellefen.phoenix6_00_1327.api.metadata;

import java.util.Set;

/**
 * Name helpers of the relational map.
 */
public final class NameUtil {
    private NameUtil() {
    }

    /** name, or the first of name_1, name_2, ... that is not in used. */
    public static String makeUnique(String name, Set<String> used) {
        if (!used.contains(name))
            return name;
        for (int i = 1;; i++) {
            String candidate = name + '_' + i;
            if (!used.contains(candidate))
                return candidate;
        }
    }
}
