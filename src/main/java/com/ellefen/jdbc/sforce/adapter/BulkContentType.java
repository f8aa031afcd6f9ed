/*
 * Names the two content formats of a bulk job, with CSV as the default and the stored text given
 * by toString.
 */
package com.ellefen.jdbc.sforce.adapter;

public enum BulkContentType {
	
	 CSV("CSV"),
	 XML("XML");

	    private final String stringVal;

	    BulkContentType(String value) {
	        this.stringVal = value;
	    }

	    @Override
	    public String toString() {
	        return this.stringVal;
	    }
	    
	    static BulkContentType defaultFormat() {
	    	return CSV;
	    }

	    public static BulkContentType fromString(String v) {
	    	BulkContentType format = null;
	        // Case-sensitive: "csv" yields null, as does any unknown text.
	        if (v.equals(CSV.toString()))
	            format = CSV;
	        else if (v.equals(XML.toString()))
				format = XML;
	        
	        return format;
	    }
}
