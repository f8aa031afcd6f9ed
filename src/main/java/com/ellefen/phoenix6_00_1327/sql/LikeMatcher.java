/*
 * Compiles a LIKE pattern in setPattern into two parallel arrays, the literal characters and a
 * kind per character, which matches then walks recursively against the value's string form. The
 * isNull flag set by setPattern makes matches return null at once. matches uses whatever
 * setPattern last stored; before any setPattern the empty pattern matches only the empty string.
 * isLiteralPattern, getLiteralText and matchesAnything read the same arrays to let a caller
 * replace LIKE with an equality test or drop it.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

/**
 * A LIKE pattern: '%' matches any run of characters, '_' one character, and the escape character
 * makes the next '%', '_' or escape character literal (anything else after it is error 3438). A
 * null pattern or value gives null.
 */
public class LikeMatcher
{
    public boolean dynamicPattern = true;
    public char escapeChar;
    public boolean longData;
    public ColumnDescriptor valueType;

    private boolean ignoreCase;
    private boolean hasEscape;
    private boolean isNull;

    /**
     * The pattern with escapes removed, and per character 0 literal, 1 '_' or 2 '%'.
     */
    private char[] chars = new char[0];
    private byte[] kinds = new byte[0];

    public LikeMatcher()
    {
    }

    public void setIgnoreCase(boolean flag)
    {
        ignoreCase = flag;
    }

    public void setPattern(ConnectionContext context, Object pattern, Object escape, boolean withEscape)
    {
        hasEscape = withEscape;
        // A requested escape that is null makes the whole pattern null, just like a null pattern.
        isNull = pattern == null || withEscape && escape == null;
        if (isNull) {
            chars = new char[0];
            kinds = new byte[0];
            return;
        }

        if (escape != null) {
            String e = escape.toString();
            // An empty escape string makes char 0 the escape character.
            escapeChar = e.isEmpty() ? 0 : e.charAt(0);
        }

        String p = pattern.toString();
        char[] c = new char[p.length()];
        byte[] k = new byte[p.length()];
        int n = 0;

        for (int i = 0; i < p.length(); i++) {
            char ch = p.charAt(i);
            // The escape test comes before the '%' and '_' tests, so with escape '\' the pattern
            // "a\%b" compiles to a, %, b, all of kind 0.
            if (hasEscape && ch == escapeChar) {
                if (i + 1 >= p.length()) {
                    throw SqlErrorFactory.createErrorByCode(3438);
                }
                char next = p.charAt(++i);
                if (next != '%' && next != '_' && next != escapeChar) {
                    throw SqlErrorFactory.createErrorByCode(3438);
                }
                c[n] = next;
                k[n++] = 0;
            } else if (ch == '%') {
                // consecutive '%' are one
                if (n > 0 && k[n - 1] == 2) {
                    // Collapsing makes matchesAnything see "%%" as a single '%' and spares match a
                    // useless level of backtracking.
                    continue;
                }
                c[n] = ch;
                k[n++] = 2;
            } else if (ch == '_') {
                c[n] = ch;
                k[n++] = 1;
            } else {
                c[n] = ch;
                k[n++] = 0;
            }
        }

        // Escapes and collapsed '%' can make n smaller than the pattern length, so the arrays are
        // trimmed to it.
        chars = java.util.Arrays.copyOf(c, n);
        kinds = java.util.Arrays.copyOf(k, n);
    }

    /**
     * Boolean result of the match, or null when the value or the pattern is null.
     */
    public Object matches(ConnectionContext context, Object value)
    {
        if (value == null || isNull) {
            return null;
        }

        String s = value.toString();
        return match(s, 0, 0) ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * Recursive backtracking: for '%' each split point of the rest of the value is tried in turn.
     * For example, "a%c" against "abc" matches 'a', then tries "bc", which succeeds when the split
     * at 'c' leaves nothing over.
     */
    private boolean match(String s, int si, int pi)
    {
        while (pi < chars.length) {
            switch (kinds[pi]) {
            case 2:
                pi++;
                if (pi == chars.length) {
                    return true;
                }
                // i runs up to s.length() inclusive, so '%' may also match an empty run at the end
                // of the value.
                for (int i = si; i <= s.length(); i++) {
                    if (match(s, i, pi)) {
                        return true;
                    }
                }
                return false;

            case 1:
                if (si >= s.length()) {
                    return false;
                }
                si++;
                pi++;
                break;

            default:
                if (si >= s.length() || !same(s.charAt(si), chars[pi])) {
                    return false;
                }
                si++;
                pi++;
                break;
            }
        }
        // The pattern is used up, so the match holds only if the value is used up too.
        return si == s.length();
    }

    private boolean same(char a, char b)
    {
        // With ignoreCase, characters are compared by their upper-case forms, one at a time.
        return a == b || ignoreCase && Character.toUpperCase(a) == Character.toUpperCase(b);
    }

    /**
     * A null pattern gives null whatever the value.
     */
    public boolean canEvaluateNow()
    {
        return isNull;
    }

    /**
     * True when the pattern has no wildcard, so LIKE is a comparison for equality.
     */
    public boolean isLiteralPattern()
    {
        // An ignoreCase pattern is never treated as a literal, because an equality comparison
        // would be case-sensitive.
        if (isNull || ignoreCase) {
            return false;
        }
        for (byte k : kinds) {
            if (k != 0) {
                return false;
            }
        }
        return true;
    }

    public String getLiteralText()
    {
        // Escapes are already removed, so "a\%b" gives "a%b"; the text is meaningful only when
        // isLiteralPattern holds.
        return new String(chars);
    }

    /**
     * True for a pattern of '%' only, which every non-null value matches.
     */
    public boolean matchesAnything()
    {
        return !isNull && chars.length == 1 && kinds[0] == 2;
    }

    public LikeMatcher copy()
    {
        LikeMatcher m = new LikeMatcher();
        m.dynamicPattern = dynamicPattern;
        m.escapeChar = escapeChar;
        m.longData = longData;
        m.valueType = valueType;
        m.ignoreCase = ignoreCase;
        m.hasEscape = hasEscape;
        m.isNull = isNull;
        // The arrays are cloned so the copy holds arrays of its own.
        m.chars = chars.clone();
        m.kinds = kinds.clone();
        return m;
    }

    public String describe(ConnectionContext context)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("pattern=[").append(isNull ? "null" : new String(chars)).append("] escape=[");
        if (hasEscape) {
            sb.append(escapeChar);
        }
        return sb.append("] ignoreCase=[").append(ignoreCase).append(']').toString();
    }
}
