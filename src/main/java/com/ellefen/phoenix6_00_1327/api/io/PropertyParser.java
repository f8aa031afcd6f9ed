package com.ellefen.phoenix6_00_1327.api.io;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;

import java.util.HashMap;
import java.util.Map;

/**
 * Class to parse property strings of name=value pairs.
 * Each known name is mapped to its key and its value is stored.
 * Tokens that are not masked are collected in the remainder.<p>
 * No error checking is done except the grammar and the known names.
 * Especially, the parser does not check if the value is
 * compatible with the parameter.
 *
 */

public abstract class PropertyParser {
	/**
	 * Package-private static field, separate from the footprint fields declared elsewhere.
	 */
	static String footprint = "$Revision$";

    /**
     * Map of the known property names.
     * key = name, value = key under which the value is stored.
     */
    protected final HashMap<String,String> defaults;

    /**
     * The property string being parsed.
     */
    private final String source;

    /**
     * Map that will contain the name,value parsed parameters.
     * key = name, value = value.
     */
    private final HashMap<String,String> parsed;

    /**
     * A string buffer that collects the tokens of the source string
     * that are not masked, reproducing the original form.
     */
    private final StringBuilder remainder = new StringBuilder();
    
    /**
     * ErrorFactory to use to generate errors.
     */
    protected final ErrorFactory errors;

    /**
     * Constructor that takes the property string as argument
     * and parses it.
     */
    protected PropertyParser(HashMap<String,String> defaultsMap, String builder, ErrorFactory errors) throws PhoenixException {
        // Stored first because the tokenizer below receives errors and the loop may throw through
        // it.
        this.errors = errors;
        // A null property string is parsed as an empty one.
        if (builder == null) builder = "";
        this.defaults = defaultsMap;
        this.source = builder;
        this.parsed = new HashMap<String,String>();
        
		// Create class used to parse the property string
		ConnectionStringParser connectionStringParser = 
			new ConnectionStringParser(
					this.source,
					errors);
		// Get the start position of the first token
		int start = connectionStringParser.getStartPosition();
		// The loop advances start by each token length n, so nextToken must return a positive
		// length or the loop never ends.
		int length = connectionStringParser.getLength();
		// loop to process each token in the string
		while (start < length) {
			// isSensitive and isMasked are called from this constructor, before any subclass
			// constructor body runs. Overrides must not rely on subclass fields.
			boolean skip = false;
			// get the next token and move to the position of the next token			
			int n = connectionStringParser.nextToken(start);
			// get the name (or key)
			String key = connectionStringParser.getKey();
			// A token with an empty key stores nothing and passes the name checks. It is copied to
			// the remainder as is.
			if (key.length() != 0) {
				/*
				 * verify that the name in the name value pair is
				 * in the list of keywords, if not you get an
				 * invalid attribute key error
				 */
				String dbKey = defaultsMap.get(key);
				// Both the unknown-name and sensitive-name errors report the name as written, not
				// the mapped key.
				if (dbKey == null)
					throw errors.createNameError(key);
				// if the key is not allowed to be set, throw error
				if (isSensitive(dbKey))
					throw errors.createNameError(key);
				// indicate if the token is left out of the remainder
				skip = isMasked(dbKey);
				// get the value
				String value = connectionStringParser.getValue();
				// store the new "token" (or key,value pair)
				if (value.length() != 0) {
					// An empty value is not stored, so the getters return their defaults. When a
					// name repeats, the later value replaces the earlier one.
					setParsed(dbKey, value);
				}
			}
			// Masked tokens are dropped from the remainder. All other tokens are appended in
			// source order, separators included.
			if (!skip) {
				// the String.substring function expects the endIndex 
				// to be the index of the last character plus one, so 
				// we can use the start index plus the length of the token
				String token = source.substring(start, start + n);
				// add the token to the remaining string attribute
				remainder.append(token);
			}
			// update the start to the index of the next token
			start += n;
		}		
    }

    /**
     * Returns the collected tokens that were not masked.
     */
    public String getRemainder() {
        return remainder.toString();
    }

    /**
     * Utility procedure for making the maps.
     * @param key String parameter name.
     */
    protected static void putKey(HashMap<String,String> m, String key) {
        m.put(key, key);
    }

    /**
     * Utility procedure for making the maps.
     * @param key String parameter name.
     * @param value String key under which the value is stored.
     * 
     */
    protected static void putEntry(HashMap<String,String> m, String key, String value) {
        m.put (key, value);
    }
    
    /**
     * Return a string parameter if found or provided.
     */
    protected String getStringOr(String param, String emt) {
        // Returns emt when the name was absent or had an empty value.
        String ret = parsed.get(param);
        if (ret == null) ret = emt;
        return ret;
    }

    /**
     * Return an integer parameter if found or provided.
     */
    protected int getIntOr(String param, int emt) throws PhoenixException {
        String ret = parsed.get(param);
        if (ret == null) return emt;
        // A non-numeric value such as "abc" raises a value error that names the parameter, not the
        // value.
        try { return Integer.parseInt(ret); }
        catch (NumberFormatException e) { throw errors.createValueError(param); }
    }

    /**
     * Return a boolean parameter if found or provided.
     */
    protected Boolean getBooleanOr(String param, Boolean emt) {
        String ret = parsed.get(param);
        if (ret == null) return emt;
        // Anything other than "true" in any case gives false. For example, "yes" gives false.
        return Boolean.parseBoolean(ret);
        
    }

    /**
     * Method that is being called when a parameter has been found.
     * Stores the value, replacing a previous one.
     * @param columnName
     * @param databoss
     */
    void setParsed (String columnName, String databoss) {
        // After this call only one value is kept per key.
        if (parsed.get (columnName) != null)
            parsed.remove (columnName);
        parsed.put (columnName, databoss);
    }

    /**
     * Environment specific methods.
     * Method that indicates if it is not allowed to use the property key.
     */
    boolean isSensitive (String columnName) {return false;}
    
    /**
     * Method that indicates if the property should be left out of
     * the remainder.
     * 
     */
    protected boolean isMasked(String key) {
    	return false;
    }

    /**
     * Not called by this constructor. Subclasses decide when it runs.
     */
    protected abstract void parseRemaining () throws PhoenixException;
    
    /**
     * Returns a string that might be used to re-construct
     * a ',' separated property value pair string.
     */
    public final String toParameterString() {
    	StringBuilder b = new StringBuilder();
    	// Pairs come out in HashMap order, which is unspecified. A stored user=bob yields
    	// user="bob", and entries are joined by commas.
    	for (Map.Entry<String,String> e : parsed.entrySet())
    		b.append(b.length() == 0 ? "" : ",").append(e.getKey())
    		.append('=')
    		.append(e.getValue() == null ? "null" : '"'+e.getValue()+'"');
    	return b.toString();
    }
    
}
