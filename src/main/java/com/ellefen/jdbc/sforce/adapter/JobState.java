/*
 * Job states, written by toString with the capitalized names used in jobInfo XML, e.g. CLOSED as
 * Closed.
 */
package com.ellefen.jdbc.sforce.adapter;

public enum JobState {
    
    OPEN("Open"), CLOSED("Closed"), ABORTED("Aborted"),FAILED("Failed");
    
    private final String stringVal;
    
    JobState(String stringVal) {
        this.stringVal = stringVal;
    }
     
    public String toString() {
        return stringVal;
    }
    
    /**
     * Case-sensitive match; an unknown name gives null, which the OPEN wait loops in BulkJob treat
     * as finished, and null input throws NullPointerException.
     */
    public static JobState fromString(String jobState) {
        JobState js = null;
           
        if (jobState.equals(OPEN.toString())) {
            js = OPEN;
        }
        else if (jobState.equals(CLOSED.toString())) {
            js = CLOSED;
        }
        else if (jobState.equals(FAILED.toString())) {
            js = FAILED;
        }
        else if (jobState.equals(ABORTED.toString())) {
            js = ABORTED;
        }   
              
        return js;
    }
}
