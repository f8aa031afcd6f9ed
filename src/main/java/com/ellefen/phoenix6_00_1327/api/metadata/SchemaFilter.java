package com.ellefen.phoenix6_00_1327.api.metadata;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A comma-separated list of rules used to decide which tables will be exposed.
 * For three-tier schemas each rule is catalog:schema:table, for two-tier schemas
 * schema:table; trailing parts may be left out. Each part is either literal text,
 * an empty part or '*' (matching anything), or a regular expression enclosed in
 * slashes, as in /detail?/. Whitespace around parts is ignored.
 * <p>
 * Instances extract the list of rules in their constructor; if this fails, an error
 * is thrown giving the 0-based offset of the offending character. If there is no
 * rule, all tables are exposed.
 * <p>
 * The match methods come in variants for three-tier or two-tier schemas. Using a
 * three-tier match on a two-tier filter, or the other way round, results in an
 * IllegalArgumentException.
 */

public class SchemaFilter {
    
    private final List<FilterRule> list = new LinkedList<FilterRule>();
    private final boolean threeTier;
    private final String string;
    private int offset;
    
    public SchemaFilter(String filterString, boolean threeTier) {
        this.threeTier = threeTier;
        this.string = filterString;
        this.offset = 0;
        parse();
    }
    
    public boolean matchesCatalog(String catalog) {
        if (!threeTier) throw new IllegalArgumentException("Cannot use 3-tier option with 2-tier SchemaFilter instance");
        return matchesAny(catalog, null, null);
    }
    
    public boolean matchesSchema(String schema) {
        if (threeTier) throw new IllegalArgumentException("Cannot use 2-tier option with 3-tier SchemaFilter instance");
        return matchesAny(null, schema, null);
    }
    
    /**
     * No tier is checked, so this works on either kind of filter. On a two-tier filter the catalog
     * is ignored, because rules hold no catalog pattern.
     */
    public boolean matchesPair(String catalog, String schema) {
        return matchesAny(catalog, schema, null);
    }
    
    public boolean matchesSchemaTable(String schema, String table) {
        if (threeTier) throw new IllegalArgumentException("Cannot use 2-tier option with 3-tier SchemaFilter instance");
        return matchesAny(null, schema, table);
    }
    
    public boolean matchesFullName(String catalog, String schema, String table) {
        if (!threeTier) throw new IllegalArgumentException("Cannot use 3-tier option with 2-tier SchemaFilter instance");
        return matchesAny(catalog, schema, table);
    }
    
    private boolean matchesAny(String catalog, String schema, String table) {
        if (list.isEmpty()) return true;
        for (FilterRule rule : list) {
            if (rule.matchesAll(catalog, schema, table)) return true;
        }
        return false;
    }
    

    /**
     * -1 marks the end of the string.
     */
    int peekChar() { return (offset == string.length()) ? -1 : (int) string.charAt(offset); }
    boolean isWhitespace() {
        int c = peekChar();
        return c == ' ' || c == '\n' || c == '\r' || c == '\t';
    }

    int skipWhitespace() {
        while (isWhitespace()) offset++;
        return peekChar();
    }
    
    
    
    
    void parse() {
        int c;
        while ((c = peekChar()) != -1) {
            Pattern catalogPattern = threeTier ? compile(token()) : null;
            Pattern schemaPattern = null;
            if (threeTier) {
                if (peekChar() == ':') {
                    offset++;
                    schemaPattern = compile(token());
                }       
            } else {
                schemaPattern = compile(token());   
            }
            Pattern tablePattern = null;
            if (peekChar() == ':') {
                offset++;
                tablePattern = compile (token());
            }
            list.add(new FilterRule(catalogPattern, schemaPattern, tablePattern));
            c = skipWhitespace();
            if (c == -1) break;
            if (c != ',') throw ErrorFactory.createErrorWithArgs(9973, new Object[] {offset});
            offset++;   
        }
        
    }
    
    /**
     * An empty part, a lone separator or the end gives an empty token, which compile turns into a
     * null pattern.
     */
    String token() {
        int c = skipWhitespace();
        if (c == -1 || c == ':' || c == ',')  return "";
        return peekChar() == '/' ? readRegexToken() : readWordToken();
    }
    
    /**
     * The first slash after the opening one closes the expression, so a pattern cannot contain a
     * slash. The token keeps both slashes, and compile strips them.
     */
    String readRegexToken() {
        int start = offset++;   // we know it's a slash
        for (;;) {
            int c = peekChar();
            if (c == '/') break;
            if (c == -1) {
                throw ErrorFactory.createErrorWithArgs(9974, new Object[] {offset});
            }
            
            offset++;
        }
        offset++; // slash
        int end = offset;

        int c = skipWhitespace();
        if (c == -1 || c == ':' || c ==',') return string.substring(start, end);
        throw ErrorFactory.createErrorWithArgs(9975, new Object[] {offset, (char) c});
    }

    /**
     * A word stops at a separator or whitespace. Whitespace may only be followed by a separator or
     * the end, so "my table" is an error.
     */
    String readWordToken() {
        int start = offset;

        for (;;) {
            int c = peekChar();
            if (c == -1 || c == ':' || c == ',' || isWhitespace()) break;
            offset++;
        }
        int end = offset;
        
        if (!isWhitespace()) return string.substring(start, end);
        
        // only whitespace may follow a word before the next separator
        int c = skipWhitespace();
        switch (c) {
        case -1: case ':': case ',': return string.substring(start, end);
        }
        
        throw ErrorFactory.createErrorWithArgs(9976, new Object[] {offset, (char) c});
    }
    
    /**
     * Literals are quoted so that characters like . match only themselves. matches() is used, so
     * every pattern must match the whole name.
     */
    Pattern compile(String token) {
        if (token.isEmpty() || token.equals("*")) return null;
        if (token.charAt(0) == '/') {
            return Pattern.compile(token.substring(1, token.length() - 1));
        } else { 
            return Pattern.compile(token, Pattern.LITERAL);
        }
    }

    private static class FilterRule {
        final Pattern catalogPattern;
        final Pattern schemaPattern;
        final Pattern tablePattern;
        
        private FilterRule(Pattern catalog, Pattern schema, Pattern table) {
            catalogPattern = catalog;
            schemaPattern = schema;
            tablePattern = table;
        }

        /**
         * A null argument means that level is not checked. matchesCatalog therefore accepts any
         * rule whose catalog part matches, whatever its schema or table part.
         */
        boolean match(String catalog) { return catalog == null || catalogPattern == null || catalogPattern.matcher(catalog).matches(); }
        boolean matchesCatalogSchema(String catalog, String schema) { 
            return match(catalog) && (schema == null || schemaPattern == null || schemaPattern.matcher(schema).matches()); 
        }
        boolean matchesAll(String catalog, String schema, String table) {
            return matchesCatalogSchema(catalog, schema) && (table == null || tablePattern == null || tablePattern.matcher(table).matches());
        }
    }
}
