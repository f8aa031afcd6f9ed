package com.ellefen.phoenix6_00_1327.api.type;

import com.ellefen.phoenix6_00_1327.api.core.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Readable names of characters for error messages: the control characters by the names in
 * controls.txt ("hex=name" lines), any other character quoted with its code point.
 */
public final class CharNames {
    private static final Map<Integer, String> NAMES = new HashMap<>();

    static {
        InputStream in = CharNames.class.getResourceAsStream("/com/ellefen/phoenix6_00_1327/api/props/controls.txt");
        if (in != null) {
            try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StringUtils.CHARSET))) {
                for (String line; (line = r.readLine()) != null;) {
                    final int eq = line.indexOf('=');
                    if (eq > 0)
                        NAMES.put(Integer.parseInt(line.substring(0, eq), 16), line.substring(eq + 1));
                }
            } catch (IOException e) {
                // names stay unknown
            }
        }
    }

    private CharNames() {
    }

    /** For example "TAB (U+0009)" or "'g' (U+0067)". */
    public static String describeChar(int c) {
        String name = NAMES.get(c);
        String code = String.format("U+%04X", c);
        return name != null ? name + " (" + code + ')' : "'" + new String(Character.toChars(c)) + "' (" + code + ')';
    }
}
