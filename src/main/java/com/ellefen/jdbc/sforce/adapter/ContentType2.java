package com.ellefen.jdbc.sforce.adapter;

public enum ContentType2 {
	
	 CSV("CSV"),
	 XML("XML");

	    private final String stringVal;

	    ContentType2(String value) {
	        this.stringVal = value;
	    }

	    @Override
	    public String toString() {
	        return this.stringVal;
	    }
	    
	    static ContentType2 defaultFormat() {
	    	return CSV;
	    }

	    /**
	     * Case-sensitive, unlike ConcurrencyMode: "csv" returns null. Null input throws
	     * NullPointerException.
	     */
	    public static ContentType2 fromString(String v) {
	    	ContentType2 format = null;
	        if (v.equals(CSV.toString()))
	            format = CSV;
	        else if (v.equals(XML.toString()))
				format = XML;
	        
	        return format;
	    }
}
