package com.ellefen.jdbc.base6_00_000632;

import java.sql.SQLException;
import java.util.Locale;

/**
 * Translates the JDBC escapes of an SQL text: {d '...'}, {t '...'}, {ts '...'}, {fn f(...)},
 * {oj ...}, {call p(...)}, {?= call p(...)}, {escape '...'} and {limit n [offset m]}. Escapes may
 * nest; text in quotes and comments is left alone.
 */
public class BaseEscapeTranslator {

    protected final BaseExceptions exceptions;

    public BaseEscapeTranslator(BaseExceptions exceptions) {
        this.exceptions = exceptions;
    }

    public String translate(String sql) throws SQLException {
        if (sql.indexOf('{') < 0) {
            return sql;
        }
        StringBuilder out = new StringBuilder(sql.length());
        int end = translate(sql, 0, out, false);
        if (end < sql.length()) {
            throw exceptions.createException(6019, new String[] { sql }, "42000");
        }
        return out.toString();
    }

    /**
     * Copies sql from pos to out, translating escapes; inside an escape it stops at the closing
     * brace and returns its index.
     */
    private int translate(String sql, int pos, StringBuilder out, boolean inEscape) throws SQLException {
        int n = sql.length();
        while (pos < n) {
            char c = sql.charAt(pos);
            if (c == '\'' || c == '"') {
                int e = sql.indexOf(c, pos + 1);
                e = (e < 0) ? n : e + 1;
                out.append(sql, pos, e);
                pos = e;
            } else if (sql.startsWith("--", pos)) {
                int e = sql.indexOf('\n', pos);
                e = (e < 0) ? n : e + 1;
                out.append(sql, pos, e);
                pos = e;
            } else if (sql.startsWith("/*", pos)) {
                int e = sql.indexOf("*/", pos + 2);
                e = (e < 0) ? n : e + 2;
                out.append(sql, pos, e);
                pos = e;
            } else if (c == '{') {
                StringBuilder body = new StringBuilder();
                int close = translate(sql, pos + 1, body, true);
                if (close >= n) {
                    throw exceptions.createException(6019, new String[] { sql.substring(pos) }, "42000");
                }
                out.append(translateEscape(body.toString().trim()));
                pos = close + 1;
            } else if (c == '}' && inEscape) {
                return pos;
            } else {
                out.append(c);
                pos++;
            }
        }
        return pos;
    }

    private String translateEscape(String body) throws SQLException {
        int i = 0;
        while (i < body.length() && (Character.isLetter(body.charAt(i)) || body.charAt(i) == '?' || body.charAt(i) == '=')) {
            i++;
        }
        String keyword = body.substring(0, i).toLowerCase(Locale.ENGLISH);
        String rest = body.substring(i).trim();
        switch (keyword) {
            case "d":
                return "DATE " + rest;
            case "t":
                return "TIME " + rest;
            case "ts":
                return "TIMESTAMP " + rest;
            case "oj":
                return rest;
            case "escape":
                return "ESCAPE " + rest;
            case "limit":
                return "LIMIT " + rest;
            case "call":
                return "CALL " + rest;
            case "?=":
            case "?":
                if (keyword.equals("?")) {
                    rest = rest.startsWith("=") ? rest.substring(1).trim() : rest;
                }
                if (rest.regionMatches(true, 0, "call", 0, 4)) {
                    return "CALL " + rest.substring(4).trim();
                }
                break;
            case "fn": {
                int open = rest.indexOf('(');
                if (open > 0 && rest.endsWith(")")) {
                    return translateFunction(rest.substring(0, open).trim(), rest.substring(open + 1, rest.length() - 1));
                }
                return translateFunction(rest, null);
            }
            default:
                break;
        }
        throw exceptions.createException(6019, new String[] { "{" + body + "}" }, "42000");
    }

    /**
     * The SQL for the scalar function escape {fn name(args)}; args is null when the escape has no
     * parentheses. By default the function is called as written.
     */
    protected String translateFunction(String name, String args) throws SQLException {
        return (args == null) ? name : name + "(" + args + ")";
    }
}
