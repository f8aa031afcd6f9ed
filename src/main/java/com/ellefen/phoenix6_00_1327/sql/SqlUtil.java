package com.ellefen.phoenix6_00_1327.sql;

import java.util.ArrayList;

/**
 * Text helpers for statement text.
 */
public final class SqlUtil
{
    private SqlUtil()
    {
    }

    /**
     * Splits text at white space. Text in single or double quotes is one token without its quotes,
     * a doubled quote standing for one; "CALL x 'a b'" gives CALL, x and a b.
     */
    public static String[] splitTokens(String text)
    {
        ArrayList<String> tokens = new ArrayList<String>();
        StringBuilder current = null;
        int length = text.length();

        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);

            if (c == '\'' || c == '"') {
                if (current == null) {
                    current = new StringBuilder();
                }
                char quote = c;
                i++;
                while (i < length) {
                    char d = text.charAt(i);
                    if (d == quote) {
                        if (i + 1 < length && text.charAt(i + 1) == quote) {
                            current.append(quote);
                            i += 2;
                            continue;
                        }
                        break;
                    }
                    current.append(d);
                    i++;
                }
            } else if (Character.isWhitespace(c)) {
                if (current != null) {
                    tokens.add(current.toString());
                    current = null;
                }
            } else {
                if (current == null) {
                    current = new StringBuilder();
                }
                current.append(c);
            }
        }

        if (current != null) {
            tokens.add(current.toString());
        }

        return tokens.toArray(new String[tokens.size()]);
    }
}
