package com.ellefen.phoenix6_00_1327.sql.lib;

import java.util.Comparator;

/**
 * Simple Comparator for Strings that handles nulls and is thread-safe. 
 * 
 */
public class NullSafeStringComparator implements Comparator {

    /**
     * Holds no state, so one instance can be shared. null sorts before any string, two nulls
     * compare equal, and non-String arguments throw ClassCastException.
     */
    public int compare(Object o1, Object o2) {
        if (o1 == o2) {
            return 0;
        }
        else if (o1 == null) {
            return -1; 
        }
        else if (o2 == null) {
            return 1; 
        }
        return ((String)o1).compareTo((String)o2);
    }

    
}
