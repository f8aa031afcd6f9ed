/*
 * Bulk job operations, written by toString with the lowercase names the job XML uses.
 */
package com.ellefen.jdbc.sforce.adapter;

public enum JobOperation {
    
    INSERT("insert"), UPDATE("update"), DELETE("delete"), UPSERT("upsert"), QUERY("query");
    
    private final String stringVal;
    
    JobOperation(String stringVal) {
        this.stringVal = stringVal;
    }
     
    public String toString() {
        return stringVal;
    }
    
    /**
     * Maps the bulk info's numeric operation code: 1 insert, 2 delete, 3 update, 4 upsert, 5
     * query; any other code, including 0, falls back to INSERT.
     */
    public static JobOperation fromCode(int code) {
        JobOperation operation = null;
        switch (code) {
        case 2: operation = JobOperation.DELETE; break;
        case 1 : operation = JobOperation.INSERT; break;
        case 3 : operation = JobOperation.UPDATE; break;
        case 4 : operation = JobOperation.UPSERT; break;
        case 5 : operation = JobOperation.QUERY; break;
        default: operation = JobOperation.INSERT;
        }
        return operation;
    }
    
    /**
     * Exact, case-sensitive match on the lowercase names, so "Insert" gives null, as does any
     * unknown name; a null argument throws NullPointerException.
     */
    public static JobOperation fromString(String operation) {
        JobOperation jo = null;
        
        if (operation.equals(JobOperation.INSERT.toString())) {
            jo = JobOperation.INSERT;
        }
        else if (operation.equals(JobOperation.UPDATE.toString())) {
            jo = JobOperation.UPDATE;
        }
        else if (operation.equals(JobOperation.DELETE.toString())) {
            jo = JobOperation.DELETE;
        }
        else if (operation.equals(JobOperation.UPSERT.toString())) {
            jo = JobOperation.UPSERT;
        }
        else if (operation.equals(JobOperation.QUERY.toString())) {
            jo = JobOperation.QUERY;
        }
        
        return jo;
    }
}
