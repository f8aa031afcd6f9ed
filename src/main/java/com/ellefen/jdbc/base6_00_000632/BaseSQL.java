/*
 * Translates a statement's JDBC escapes through an optional BaseEscapeTranslator and classifies
 * the result by its first keyword as SELECT, UPDATE, CALL or OTHER. Both the classification and
 * getCatalog scan the translated text. They use skip to step over whitespace, comments and opening
 * parentheses, and identifier to read a name that may be quoted. The object does not change once
 * it is built.
 */
package com.ellefen.jdbc.base6_00_000632;

import java.sql.SQLException;
import java.util.Locale;

/**
 * A statement's SQL after the JDBC escapes were translated, with its kind.
 */
public class BaseSQL {

    public static final int SELECT = 1;
    public static final int UPDATE = 2;
    public static final int CALL = 3;
    public static final int OTHER = 4;

    private final String sql;
    private final int type;

    /**
     * @param translator the connection's escape translator, or null to keep the text as it is
     */
    public BaseSQL(String sql, BaseEscapeTranslator translator) throws SQLException {
        this.sql = (translator == null) ? sql : translator.translate(sql);
        String first = firstWord(this.sql, 0);
        switch (first) {
            case "SELECT":
            case "WITH":
            case "VALUES":
                type = SELECT;
                break;
            case "INSERT":
            case "UPDATE":
            case "DELETE":
            case "MERGE":
            case "UPSERT":
                type = UPDATE;
                break;
            case "CALL":
                type = CALL;
                break;
            default:
                type = OTHER;
        }
    }

    public String getSqlString() {
        return sql;
    }

    public int getType() {
        return type;
    }

    /**
     * Skips blanks, comments and opening parentheses from pos.
     */
    private static int skip(String s, int pos) {
        int n = s.length();
        while (pos < n) {
            char c = s.charAt(pos);
            // Opening parentheses count as blanks, so a statement wrapped in parentheses still
            // shows its first keyword.
            if (Character.isWhitespace(c) || c == '(') {
                pos++;
            } else if (s.startsWith("--", pos)) {
                int e = s.indexOf('\n', pos);
                // An unterminated line or block comment consumes the rest of the text.
                pos = (e < 0) ? n : e + 1;
            } else if (s.startsWith("/*", pos)) {
                int e = s.indexOf("*/", pos + 2);
                pos = (e < 0) ? n : e + 2;
            } else {
                break;
            }
        }
        return pos;
    }

    private static String firstWord(String s, int pos) {
        pos = skip(s, pos);
        int start = pos;
        // Only letters are taken, so "SELECT*" gives "SELECT"; upper-casing with Locale.ENGLISH
        // keeps the keyword match independent of the default locale.
        while (pos < s.length() && Character.isLetter(s.charAt(pos))) {
            pos++;
        }
        return s.substring(start, pos).toUpperCase(Locale.ENGLISH);
    }

    /**
     * The schema of the first table after FROM, or null when the table is not qualified. A
     * quoted name keeps its case, an unquoted one is upper-cased.
     */
    public String getCatalog(BaseConnection connection) {
        String s = sql;
        int n = s.length();
        int i = 0;
        while (i < n) {
            char c = s.charAt(i);
            // Quoted text is skipped whole, so a FROM inside a string literal or a quoted name is
            // not matched; an unclosed quote ends the scan and null is returned.
            if (c == '\'' || c == '"') {
                int e = s.indexOf(c, i + 1);
                i = (e < 0) ? n : e + 1;
                continue;
            }
            // FROM must stand alone: a Java identifier character on either side, as in "FROMX" or
            // "X_FROM", prevents the match.
            if ((c == 'F' || c == 'f') && s.regionMatches(true, i, "FROM", 0, 4)
                    && (i == 0 || !Character.isJavaIdentifierPart(s.charAt(i - 1)))
                    && (i + 4 == n || !Character.isJavaIdentifierPart(s.charAt(i + 4)))) {
                int p = skip(s, i + 4);
                String[] first = identifier(s, p);
                if (first == null) {
                    return null;
                }
                // Example: for "SELECT * FROM sales.orders" the first name is SALES and the next
                // character is '.', so SALES is returned; for "SELECT * FROM orders" there is no
                // dot and null is returned.
                p = Integer.parseInt(first[1]);
                if (p < n && s.charAt(p) == '.') {
                    return first[0];
                }
                return null;
            }
            i++;
        }
        return null;
    }

    /**
     * Returns the name and, as its second element, the position just after it as decimal text. It
     * returns null when p is at the end, a quote is unclosed, or no identifier character is found.
     * A quoted name loses its quotes and keeps its case.
     */
    private static String[] identifier(String s, int p) {
        int n = s.length();
        if (p >= n) {
            return null;
        }
        if (s.charAt(p) == '"') {
            int e = s.indexOf('"', p + 1);
            if (e < 0) {
                return null;
            }
            return new String[] { s.substring(p + 1, e), Integer.toString(e + 1) };
        }
        int start = p;
        while (p < n && (Character.isJavaIdentifierPart(s.charAt(p)))) {
            p++;
        }
        if (p == start) {
            return null;
        }
        return new String[] { s.substring(start, p).toUpperCase(Locale.ENGLISH), Integer.toString(p) };
    }
}
