/*
 * Assigns each schema, table and column a generated identifier and keeps the mapping in both
 * directions. addMapping registers the schema once, then the table, then the column. Each is
 * stored under a dotted key of original names, and its generated value comes from sanitize,
 * optional upper-casing and register, which settles clashes with numbered suffixes. The get
 * methods read the key-to-name map and cut the wanted segment out of the dotted value. The static
 * helpers uniqueName, replaceLeadingUnderscore and shorten work on plain strings and touch no
 * instance state.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import com.ellefen.phoenix6_00_1327.api.parser.Keywords;

import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

/**
 * Maps schema, table and column names to unique identifiers.
 * 
 */
public class NameMapper
{

    /**
     * Longest generated name; sanitize, uniqueName and shorten all cut to it.
     */
    static public final int MAX_NAME_LENGTH = 128;
    /**
     * Characters kept of each underscore-separated word when shorten abbreviates.
     */
    static public final int ABBREV_LENGTH = 3;

    /**
     * Generated name to original key, used to detect clashes; namesByOriginal is the reverse. Keys
     * are "schema", "schema.table" or "schema.table.column" in original names. Table and column
     * values keep the original schema name as their first segment.
     */
    private HashMap<String, String> originalsByName = new HashMap<String, String>();
    private HashMap<String, String> namesByOriginal = new HashMap<String, String>();
    private final boolean upperCase;
    private final String suffix;

    public NameMapper(boolean upperCase, String suffix)
    {
        this.upperCase = upperCase;
        this.suffix = suffix;
    }

    /**
     * Convert a name to an identifier by skipping leading characters that cannot start an identifier and dropping
     * later characters that cannot appear in one. Don't convert to upper case.
     * 
     * @param key
     * @param suffix
     *            appended if the result is a reserved word
     * @return the key itself if unchanged, otherwise the converted name followed by '_' and a random UUID
     */
    static private String sanitize(String key, String suffix)
    {
        // Skip characters until the first that may start an identifier and keep it, then keep only
        // identifier-part characters after it; for "1a-b" the '1' is skipped and '-' dropped,
        // giving "ab".
        int i = 0;
        int l = key.length();
        StringBuilder b = new StringBuilder();
        for (; i < l; i++)
        {
            char c = key.charAt(i);
            if (Character.isUnicodeIdentifierStart(c))
            {
                b.append(c);
                break;
            }
        }
        // Starts just after the kept start character; if none was found, i is already past the end
        // and nothing more is read.
        for (i++; i < l; i++)
        {
            char c = key.charAt(i);
            if (Character.isUnicodeIdentifierPart(c))
            {
                b.append(c);
            }
        }
        String result = b.toString();
        if (Keywords.isReserved(result))
            result = result.concat(suffix);
        // Any change, including an appended suffix, yields '_' plus 32 hex digits of a random
        // UUID, so the same input gives a different name on each call; the stem is cut to 128 - 33
        // = 95 characters so the total fits MAX_NAME_LENGTH.
        if (result.equals(key))
            return key;
        else
        {
            String id = "_" + UUID.randomUUID().toString().replace("-", "");
            return result.substring(0, Math.min(result.length(), MAX_NAME_LENGTH - id.length())) + id;
        }
    }

    /**
     * Records key under name and returns the name key ends up with. If another key holds name, the
     * first free name + "_k" from k = 2 is used. A key equal to its name takes the plain name and
     * moves the earlier holder to the numbered one; otherwise the new key gets the numbered one.
     * With upper-casing, if sanitize leaves both unchanged, "abc" first gets "ABC", then a later
     * "ABC" takes "ABC" and "abc" moves to "ABC_2".
     */
    private String register(String key, String name)
    {
        String collision = originalsByName.get(name);
        if (collision != null)
        {
            int k = 1;
            String newName2 = null;
            while (null != originalsByName.get(newName2 = name + '_' + (++k)))
                ;
            if (key.equals(name))
            {
                namesByOriginal.put(key, name);
                originalsByName.put(name, key);
                namesByOriginal.put(collision, newName2);
                originalsByName.put(newName2, collision);
            }
            else
            {
                namesByOriginal.put(key, newName2);
                originalsByName.put(newName2, key);
            }
        }
        else
        {
            namesByOriginal.put(key, name);
            originalsByName.put(name, key);
        }
        return namesByOriginal.get(key);
    }

    /**
     * The table's generated name is derived from tableName itself.
     */
    public void addColumn(String schemaName, String tableName, String colName)
    {
        addMapping(schemaName, tableName, tableName, colName);
    }

    public void addMapping(String schemaName, String tableName, String tableObjectName, String colName)
    {
        String result;
        // Lookups below do not turn null into "", so a schemaless entry is read back only with "".
        if (schemaName == null)
            schemaName = "";
        // Schema and table are sanitized only when not yet mapped, since a repeated sanitize may
        // mint a second random name.
        if (getSchemaName(schemaName) == null)
        {
            String schemaObjectName = sanitize(schemaName, suffix);
            if (upperCase)
                schemaObjectName = schemaObjectName.toUpperCase();
            register(schemaName, schemaObjectName);
        }
        if (null != tableName)
        {
            result = getTableName(schemaName, tableName);
            if (result == null)
            {
                // The key uses tableName while the generated name comes from tableObjectName.
                result = sanitize(tableObjectName, suffix);
                if (upperCase)
                    result = result.toUpperCase();
                // register returns "schema.NAME"; cutting the original schema name and the dot
                // leaves the table's generated name.
                result = register((schemaName + '.' + tableName), (schemaName + '.' + result)).substring(schemaName.length() + 1);
            }
            if (null != colName)
            {
                String colResult = sanitize(colName, suffix);
                if (upperCase)
                    colResult = colResult.toUpperCase();
                // The value embeds the table's generated name, so getColumnName keeps only what
                // follows the last dot.
                register((schemaName + '.' + tableName + '.' + colName), (schemaName + '.' + result + '.' + colResult));
            }
        }
    }

    /**
     * Returns the text after the last dot of the stored value, or null if the column was never
     * registered.
     */
    public String getColumnName(String schemaName, String tableName, String colName)
    {
        String result = namesByOriginal.get(schemaName + '.' + tableName + '.' + colName);
        if (result != null)
        {
            result = result.substring(result.lastIndexOf('.') + 1);
        }
        return result;
    }

    /**
     * Returns the text after the first dot, the table's generated name, or null if unregistered.
     */
    public String getTableName(String schemaName, String tableName)
    {
        String result = namesByOriginal.get(schemaName + '.' + tableName);
        if (result != null)
        {
            result = result.substring(result.indexOf('.') + 1);
        }
        return result;
    }

    public String getSchemaName(String schemaName)
    {
        return namesByOriginal.get(schemaName);
    }

    /**
     * Expects all three parts registered under these original names; an unregistered schema makes
     * the StringBuilder constructor throw NullPointerException.
     */
    public String getQualifiedName(String schemaName, String tableName, String colName)
    {
        return new StringBuilder(getSchemaName(schemaName)).append('.').append(getTableName(schemaName, tableName)).append('.').append(getColumnName(schemaName, tableName, colName)).toString();
    }

    /**
     * Cut the name to the maximum length and append a numeric suffix while it is already taken.
     * 
     * @param propertyName
     * @param occupied
     * @return
     */
    static public String uniqueName(String propertyName, HashSet<String> occupied)
    {
        String result;
        if (propertyName.length() > MAX_NAME_LENGTH)
        {
            propertyName = propertyName.substring(0, MAX_NAME_LENGTH);
        }
        result = propertyName;
        int addendum = 1;
        // The suffix grows "_1", "_2"... until free, and the stem is shortened for good whenever
        // stem plus suffix exceeds 128; a taken 128-character name becomes its first 126
        // characters + "_1". The result is not added to occupied.
        while (occupied.contains(result))
        {
            String s = "_" + Integer.toString(addendum++);
            if (propertyName.length() + s.length() > MAX_NAME_LENGTH)
            {
                propertyName = propertyName.substring(0, MAX_NAME_LENGTH - s.length());
            }
            result = propertyName + s;
        }
        return result;
    }

    /**
     * Replace leading underscore in an identifier
     * 
     * @param name
     * @param leadingChar
     * @return
     */
    static public String replaceLeadingUnderscore(String name, String leadingChar)
    {
        // A leadingChar of "_" would change nothing, so it is skipped; leadingChar may be any
        // string, so ("_id", "x") gives "xid". name must be non-empty for charAt(0).
        if ((null != name) && !"_".equals(leadingChar))
        {
            char leading = name.charAt(0);
            if (leading == '_')
            {
                name = leadingChar + name.substring(1);
            }
        }
        return name;
    }

    /**
     * abbreviate name to length 128 or less.
     * 
     * @param name
     * @return
     */
    static public String shorten(String name)
    {
        String result = name;

        String[] words;
        // split drops trailing empty strings, so trailing underscores are lost when words are
        // rejoined.
        if ((words = result.split("_")).length > 1)
        {
            // Words are cut to three characters left to right, rejoining after each cut and
            // returning once the result is shorter than 128. A short name is abbreviated too:
            // "customer_account_id" returns "cus_account_id".
            for (int i = 0; i < words.length; i++)
            {
                if (words[i].length() > ABBREV_LENGTH)
                {
                    words[i] = words[i].substring(0, ABBREV_LENGTH);
                    result = "";
                    for (int j = 0; j < words.length; j++)
                    {
                        result += words[j];
                        if ((j + 1) < words.length)
                            result += "_";
                    }
                    if (result.length() < MAX_NAME_LENGTH)
                        return result;
                }
            }
        }
        // If abbreviating did not suffice, drop characters from the front, plus any underscores
        // then leading (keeping one character), until at most 128 remain.
        while (result.length() > MAX_NAME_LENGTH)
        {
            result = result.substring(1);
            while ((result.charAt(0) == '_') && (1 != result.length()))
                result = result.substring(1);
        }

        return result;
    }

}
