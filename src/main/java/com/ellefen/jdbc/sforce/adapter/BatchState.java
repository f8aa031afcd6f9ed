/*
 * The states a bulk batch can report, each paired with its exact status text; toString returns
 * that text and fromValue maps it back.
 */
package com.ellefen.jdbc.sforce.adapter;

public enum BatchState {

    QUEUED("Queued"),
    INPROGRESS("InProgress"),
    COMPLETED("Completed"),
    FAILED("Failed"),
    NOTPROCESSED("NotProcessed");

    private final String stringVal;

    BatchState(String value) {
        this.stringVal = value;
    }

    @Override
    public String toString() {
        return this.stringVal;
    }

    public static BatchState fromValue(String v) {
    	BatchState value = null;
        // Matching is case-sensitive. Unknown text yields null, and a null argument throws
        // NullPointerException.
        if (v.equals(QUEUED.toString()))
        	value = QUEUED;
        else if (v.equals(INPROGRESS.toString()))
            value = INPROGRESS;
        else if (v.equals(COMPLETED.toString()))
			value = COMPLETED;
        else if (v.equals(FAILED.toString()))
			value = FAILED;
        else if (v.equals(NOTPROCESSED.toString()))
			value = NOTPROCESSED;
        return value;
    }
}
