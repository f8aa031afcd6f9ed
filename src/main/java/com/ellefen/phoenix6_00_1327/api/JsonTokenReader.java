package com.ellefen.phoenix6_00_1327.api;

import com.ellefen.phoenix6_00_1327.api.data.DataFactory;
import com.ellefen.phoenix6_00_1327.api.data.DataValue;
import com.ellefen.phoenix6_00_1327.api.data.ListValue;
import com.ellefen.phoenix6_00_1327.api.data.UdtData;
import com.ellefen.phoenix6_00_1327.api.io.QueryRequest;
import com.ellefen.phoenix6_00_1327.api.query.NestedQuery;
import com.ellefen.phoenix6_00_1327.api.type.HexCodec;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;

import java.io.BufferedReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.logging.Level;

/**
 * Primitive JSON data value tokenization support.
 * Used by other readers to deal with raw JSON objects.
 */
public abstract class JsonTokenReader extends AbstractRowReader {
    protected BufferedReader reader;           // data steam reader, initialized on first event
    protected int line;                        // current line of reader
    protected int column;                      // current column of mark
    protected int charCount;                   // character count from beginning of stream
    protected int prevLine;                    // line to reset
    protected int prevColumn;                  // column to reset
    protected boolean escaped;                 // true when prior character was an escape sequence
    protected boolean allowStringFallback;     // allow non-native numbers to be supported as strings
    protected StringBuilder buffer;            // cached buffer used to build text values
    protected boolean isIntegral;              // number parsed was integral, as opposed to real

    /**
     * Instantiate and configure for local use.
     * @param query query instance being processed
     * @param session associated RestSession instance
     * @param mapping column mapping associated with target reader
     */
    public JsonTokenReader(NestedQuery query, RestSession session, ColumnMapping mapping) {
        super(query, session, mapping);
        buffer = new StringBuilder();
        // Starts as integral; readNumberText resets this flag on every call, and readDataElement
        // reads it right after that call.
        isIntegral = true;
        // With fallback on, non-integral numbers become strings. The double and decimal branches
        // of readDataElement are then reached only when a subclass clears this flag.
        allowStringFallback = true;
    }

    /**
    * Take the reader of the given {@link QueryRequest} as data stream and count the page.
    */
    @Override
    public void onEvent(QueryRequest request) {
        // Each request replaces the stream. Line, column and character count are not reset here.
        reader = request.getReader();
        currentPage++;
    }

    // // // IMPLEMENTATION // // //

    /**
     * Read the next named data element from the underlying stream.
     * @return read data element
     */
    protected DataValue readNamedElement() {
        if (logger.isFinestLoggable()) logger.log(Level.FINEST, "readNamedDataElement");
        String name = readStringText();
        expect(':');
        return readDataElement(name);
    }

    /**
     * Read the next data element from the underlying stream.
     * @param name name of element being read
     * @return read data element
     */
    protected DataValue readDataElement(String name) {
        if (logger.isFinestLoggable()) {
            logger.beginSection();
            logger.withPair("name", name);
            logger.log(Level.FINEST, "readDataElement");
        }

        DataValue data = null;
        char chr = readNonWhitespace();
        // The first character of a literal is already consumed here, so expectLiteral checks only
        // the rest.
        if (chr == 'n') {
            expectLiteral("null");
            data = DataFactory.INSTANCE.nullValue(name);
        } else if (chr == '"') {
            // Put the quote back, because readStringText consumes the opening quote itself.
            rewind();
            String text = readStringText();
            data = DataFactory.INSTANCE.stringValue(name, text);
        } else if (chr == 't') {
            expectLiteral("true");
            data = DataFactory.INSTANCE.trueValue(name);
        } else if (chr == 'f') {
            expectLiteral("false");
            data = DataFactory.INSTANCE.falseValue(name);
        } else if (chr == '[') {
            data = readList(name);
        } else if (chr == '{') {
            data = readObject(name);
        } else {
            // Put back the sign or first digit so readNumberText sees the whole token.
            rewind();
            String text = readNumberText();
            if (isIntegral) {
                try {
                    // Integral text within int range becomes an integer, otherwise a long: "42"
                    // gives integer 42 and "3000000000" gives a big int. Text past the long range,
                    // such as "9223372036854775808", fails to parse and falls through to the
                    // branches below.
                    long milli = Long.parseLong(text);
                    if (milli >= Integer.MIN_VALUE && milli <= Integer.MAX_VALUE) {
                        data = DataFactory.INSTANCE.integerValue(name, Integer.valueOf((int)milli));
                    } else {
                        data = DataFactory.INSTANCE.bigIntValue(name, Long.valueOf(milli));
                    }
                } catch (NumberFormatException ignore) {
                }
            }
            // Integral text too large for a long also lands here and is kept as text.
            if (data == null && allowStringFallback) {
                // numbers that are not integral are kept as their text
                data = DataFactory.INSTANCE.stringValue(name, text);
            }
            if (data == null) {
                try {
                    Double dbl = Double.parseDouble(text);
                    data = DataFactory.INSTANCE.doubleValue(name, dbl);
                } catch (NumberFormatException ignore) {
                }
            }
            // Reached only when the double parse fails, as for "1e", which readNumberText can
            // produce. BigDecimal rejects that too, so error 9948 is raised with the text.
            if (data == null) {
                try {
                    BigDecimal bigd = new BigDecimal(text);
                    data = DataFactory.INSTANCE.decimalValue(name, bigd);
                } catch (NumberFormatException e) {
                    throwError(9948, text);
                }
            }
        }
        return data;
    }

    /**
     * Initial position at point of list data element.  After return, position after
     * final value.
     * @return initialized list container
     */
    protected ListValue readList(String name) {
        if (logger.isFinestLoggable()) {
            logger.beginSection();
            logger.withPair("name", name);
            logger.log(Level.FINEST, "readList");
        }
        ListValue list = new ListValue(name);
        // A closing bracket right away gives an empty list; otherwise the character is put back
        // for the first element.
        if (']' != readNonWhitespace()) {
            rewind();
            list.addChild(readDataElement(""));
            while (accept(',')) {
                // list element names don't matter since they are ignored and discarded by the collection
                list.addChild(readDataElement(""));
            }
            expect(']');
        }
        return list;
    }

    /**
     * Initial position at point of object data element.  After return, position after
     * final value.
     * @return initialized object container
     */
    protected UdtData readObject(String name) {
        if (logger.isFinestLoggable()) {
            logger.beginSection();
            logger.withPair("name", name);
            logger.log(Level.FINEST, "readUDT");
        }
        int index = 0;
        UdtData target = new UdtData(name);

        // Fields are stored by position in reading order, starting at 0, so a repeated name gets
        // its own slot.
        if (readNonWhitespace() != '}') {
            rewind();
            do {
                // read the name token
                String name2 = readStringText();
                // process the value
                expect(':');
                DataValue data = readDataElement(name2);
                target.addChild(index++, data);
            } while (accept(','));
            expect('}');
        }
        return target;
    }

    /**
     * Throw error unless next character non-whitespace matches expected
     */
    protected void expect(char expecting) {
        if (logger.isFinestLoggable()) {
            logger.beginSection();
            logger.withPair("expecting", "'" + expecting + "'");
            logger.log(Level.FINEST, "requires");
        }
        // Whitespace is skipped, and the mismatched character is consumed before the error is
        // thrown.
        char read = readNonWhitespace();
        if (read != expecting) {
            throwError(9949, Character.toString(expecting), Character.toString(read));
        }
    }

    /**
     * Throw error unless next character sequence matches expected literal value.  Does
     * not skip leading whitespace.  {@code null} excepted.
     */
    protected void expectLiteral(String expecting) {
        if (logger.isFinestLoggable()) {
            logger.beginSection();
            logger.withPair("expecting", '"' + expecting + '"');
            logger.log(Level.FINEST, "requires");
        }
        int index = 0;
        char[] buffer = new char[expecting.length()];
        // The caller has already read the first character, so it is copied rather than read.
        buffer[index++] = expecting.charAt(0);
        while (index < expecting.length()) {
            char read = readChar();
            buffer[index] = read;
            if (read != expecting.charAt(index)) {
                // The message shows only the characters that matched: expecting "true" against
                // "trxe" reports "tr".
                throwError(9949, expecting, new String(buffer, 0, index));
            }
            index++;
        }
    }

    /**
     * Return {@code true} and advance to next position if next non-whitespace character matches expected,
     * otherwise return {@code false} and stream remains at current position.
     */
    protected boolean accept(char expecting) {
        if (logger.isFinestLoggable()) {
            logger.beginSection();
            logger.withPair("expecting", "'" + expecting + "'");
            logger.log(Level.FINEST, "accepts");
        }
        boolean accepted;
        accepted = readNonWhitespace() == expecting;
        if (!accepted) {
            // Only the last non-whitespace character is put back. Skipped whitespace stays
            // consumed, which is harmless because callers skip it again.
            rewind();
        }
        return accepted;
    }

    /**
     * Read the next JSON token that represents a number that must be interpreted within value context.
     * Throws an error if the token does not start with a digit after an optional sign.
     */
    protected String readNumberText() {
        // Accepts an optional minus, at least one digit, an optional fraction and an optional
        // signed exponent. Leading zeros pass through, and so do an empty fraction or exponent
        // such as "1." or "1e".
        buffer.setLength(0);
        isIntegral = true;
        char chr = readChar();
        if (chr == '-') {
            buffer.append(chr);
            chr = readChar();
        }
        if (!Character.isDigit(chr)) {
            // incorrectly formatted value, report error
            throwError(9950, Character.toString(chr));
        }
        buffer.append(chr);
        chr = readChar();
        while (Character.isDigit(chr)) {
            buffer.append(chr);
            chr = readChar();
        }
        if (chr == '.') {
            isIntegral = false;
            buffer.append(chr);
            chr = readChar();
            while (Character.isDigit(chr)) {
                buffer.append(chr);
                chr = readChar();
            }
        }
        if (chr == 'e' || chr == 'E') {
            isIntegral = false;
            buffer.append(chr);
            chr = readChar();
            if (chr == '-' || chr == '+') {
                buffer.append(chr);
                chr = readChar();
            }
            while (Character.isDigit(chr)) {
                buffer.append(chr);
                chr = readChar();
            }
        }
        // The terminating character is put back so the caller sees the comma or closing bracket.
        // Reading that character fails at end of stream, so a number cannot be the last character
        // of the stream.
        rewind();
        return buffer.toString();
    }

    /**
     * Read the next JSON token that represents a string value.
     */
    protected String readStringText() {
        expect('"');
        StringBuilder sbuf = new StringBuilder();
        char chr;
        do {
            chr = readChar();
            // escaped is set by the read that produced chr, so an escaped quote is kept as data
            // and only a bare quote ends the string.
            if (escaped || chr != '"') {
                sbuf.append(chr);
            } else {
                break;
            }
        } while (true);
        return sbuf.toString();
    }

    /**
     * Read and return the first non-whitespace character found.
     * @return read character from stream
     */
    protected char readNonWhitespace() {
        char chr;
        do {
            chr = readChar();
        } while (Character.isWhitespace(chr));
        return chr;
    }

    /**
     * Read single character val from stream.  Processes for JSON escape sequences, treating both escape and
     * all unicode sequences as singular data.  Unlike Java files, carriage returns and new line characters
     * are not filtered out, but left to JSON parsing logic.
     * Throws error if read beyond the end of stream.
     * @return read character from stream
     */
    protected char readChar() {
        return (char)readCodePoint(true);
    }

    /**
     * Read single code point data from stream.  Processes for JSON escape sequences, treating both escape and
     * all unicode sequences as singular data.
     * @param failOnEnd if {@code true}, reading beyond the end of stream throws an error
     * @return read code point from stream
     */
    protected int readCodePoint(boolean failOnEnd) {
        int read;
        try {
            // remember position for rewind
            prevLine = line;
            prevColumn = column;
            // Only one character can be rewound: rewind resets to this mark, so a second rewind
            // with no read in between returns to the same place. The limit of 6 covers a
            // backslash, a u and four hex digits.
            reader.mark(6);  // enough to reset over a six character unicode escape
            read = reader.read();
            charCount++;
            switch (read) {
                case 0x0A:
                    line++;
                    column = 0;
                    break;

                // A carriage return changes neither line nor column, so a CR LF pair counts as one
                // line break.
                case 0x0D:
                    // carriage return
                    break;

                default:
                    column++;
                    break;
            }
            // escaped reflects the raw character before translation, and readStringText relies on
            // it.
            escaped = read == '\\';
            if (escaped) {
                // read another character
                read = reader.read();
                charCount++;
                column++;
                switch (read) {
                case -1:
                    // backslash at end of stream is kept as is
                    read = '\\';
                    break;
                case 'b':
                    read = '\b';
                    break;
                case 'f':
                    read = '\f';
                    break;
                case 'n':
                    read = '\n';
                    break;
                case 'r':
                    read = '\r';
                    break;
                case 't':
                    read = '\t';
                    break;
                case 'u':
                    read = 0;
                    int val;
                    for (int i = 1; i <= 4; i++) {
                        int digit = reader.read();
                        if (digit == -1) {
                            // reached end of stream while processing unicode sequence
                            throwError(9952);
                        }
                        val = HexCodec.hexDigitValue(digit);
                        charCount++;
                        column++;
                        if (val == -1) {
                            throwError(9951, Character.toString((char)digit));
                            break;
                        }
                        read *= 16;
                        read += val;
                    }
                    break;
                case '"':
                case '/':
                case '\\':
                    break;
                // Unknown escapes yield the character after the backslash unchanged.
                default:
                    break;
                }
            }
        } catch (IOException e) {
            throw ErrorFactory.createErrorWithContextArgs(null, e, ErrorFactory.MESSAGE_ERROR, "read() from PhoenixJSONReader");
        }
        // End of stream (-1) is returned to the caller only when failOnEnd is false.
        if (-1 == read && failOnEnd) {
            throwError(9952);
        }
        return read;
    }

    /**
     * Reset stream to the position before the last read character.
     */
    protected void rewind() {
        // Assumes exactly one character was read since the mark; the reader itself resets to the
        // mark regardless.
        charCount--;
        line = prevLine;
        column = prevColumn;
        try {
            reader.reset();

        } catch (IOException e) {

            throw ErrorFactory.createErrorWithContextArgs(null, e, ErrorFactory.MESSAGE_ERROR, "Unable to reset data stream");
        }
    }

    /**
     * Throw error with postion data automatically inserted in message argument list.
     */
    protected void throwError(int rule, String... args) {
        int reserved = 3;
        Object[] all = new Object[reserved + ((args == null)?0:args.length)];
        // auto insert line, column, and total count into message text
        all[0] = Integer.valueOf(line);
        all[1] = Integer.valueOf(column);
        // charCount is already past the offending character, so subtracting one gives its
        // zero-based offset. The caller's arguments start at index 3 of the message arguments.
        all[2] = Integer.valueOf(charCount - 1);
        if (args != null) {
            System.arraycopy(args, 0, all, reserved, args.length);
        }
        throw ErrorFactory.createErrorWithArgs(rule, all);
    }
}
