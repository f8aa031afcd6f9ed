/*
 * Turns any CharSequence into a char array. String, StringBuilder and StringBuffer are copied
 * directly, a CharArraySequence hands over its own array, and any other sequence is read through a
 * CharBuffer.
 */
package com.ellefen.phoenix6_00_1327.api.type;

import java.nio.CharBuffer;

public class CharArrays {
    private CharArrays() {
    }

    public static char[] toCharArray2(CharSequence chars) {
        if (chars instanceof String) {
            return ((String)chars).toCharArray();
        }
        if (chars instanceof CharArraySequence) {
            return ((CharArraySequence)chars).getArray();
        }
        if (chars instanceof StringBuilder) {
            char[] cbuf = new char[chars.length()];
            ((StringBuilder)chars).getChars(0, cbuf.length, cbuf, 0);
            return cbuf;
        }
        if (chars instanceof StringBuffer) {
            char[] cbuf = new char[chars.length()];
            ((StringBuffer)chars).getChars(0, cbuf.length, cbuf, 0);
            return cbuf;
        }
        // Fallback for other sequence types: a backing array is returned as it stands, and
        // otherwise length() chars are read into a new array.
        CharBuffer cbuf = CharBuffer.wrap(chars);
        if (cbuf.hasArray()) {
            return cbuf.array();
        }
        char[] cs = new char[chars.length()];
        cbuf.get(cs);
        return cs;
    }
}
