package com.ellefen.phoenix6_00_1327.api.schematool;

import java.util.HashMap;
import java.util.Map;

/**
 * Simple string interner; should not be used in multi-threaded environments!
 * 
 */
public class StringInterner {
    
    private static final Map<String, String> internPool = new HashMap<>(100000);
   
    
    /**
     * Intern the string using a shared intern pool, not thread safe!
     */
    public static String intern(String s) {
        // Returns the first stored equal string, so equal names share one object; the pool never
        // shrinks.
        String result = internPool.get(s);
        if (result != null) return result;
        internPool.put(s,s);
        return s;
    }
}
