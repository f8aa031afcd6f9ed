/*
 * Names the two concurrency modes of a bulk job, with parallel as the default and the mode text
 * given by toString.
 */
package com.ellefen.jdbc.sforce.adapter;

public enum ConcurrencyMode {

    PARALLEL("Parallel"),
    SERIAL("Serial");

    private final String stringVal;

    ConcurrencyMode(String value) {
        this.stringVal = value;
    }

    @Override
    public String toString() {
        return this.stringVal;
    }
    
    static ConcurrencyMode defaultMode() {
    	return PARALLEL;
    }

    public static ConcurrencyMode fromString(String v) {
    	ConcurrencyMode concurrency = null;
        // Unlike the other enums here, matching ignores case, so "serial" yields SERIAL; unknown
        // text gives null.
        if (v.equalsIgnoreCase(PARALLEL.toString()))
            concurrency = PARALLEL;
        else if (v.equalsIgnoreCase(SERIAL.toString()))
			concurrency = SERIAL;
        
        return concurrency;
    }
}
