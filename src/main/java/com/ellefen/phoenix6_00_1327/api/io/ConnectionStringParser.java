package com.ellefen.phoenix6_00_1327.api.io;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;
import com.ellefen.phoenix6_00_1327.jdbc.CloudConnection;

import java.util.Enumeration;
import java.util.Properties;

/**
 * <p>
 * Parser for string in a format specific for a JDBC Connection string.
 * </p>
 * 
 * <ul>
 * <li>A connection string is a set of key-value pairs separated by semicolons.</li>
 * <li>A key must start with any character except white space, '=' or ';' and
 * then can contain any number of any character except '='.</li>
 * <li>An unquoted value after an equal sign must start with any character except
 * white space, quotes, '=' or ';' and then can contain any number of any character
 * except ';'. An equal sign inside the value must be doubled.</li>
 * <li>A value can be quoted with single quotes or double quotes. A quote of the
 * same kind inside the value must be doubled.</li>
 * <li>If enabled, a value can be enclosed in parentheses.</li>
 * <li>White space between a key and an equal sign, after a value or at the end of
 * an unquoted value is skipped. Only the space character counts as white space.</li>
 * <li>All the keys are returned in lower case.</li>
 * <li>The whole connection string may be enclosed in parentheses.</li>
 * </ul>
 */
public class ConnectionStringParser  {

    /**
     * Initial state.  Skipping white space before key.
     */
    private final State beforeKeyState = new BeforeKey();
    
    /**
     * Reading key.
     */
    private final State keyState = new Key();
    
    /**
     * Skipping white space before value.
     */
    private final State beforeValueState = new BeforeValue();
    
    /**
     * Reading unquoted value.
     */
    private final State unquotedValueState = new UnquotedValue();
    
    /**
     * State read after an equal sign inside an unquoted value
     */
    private final State afterKeyState = new AfterKey();
    
    /**
     * State reading single quoted value
     */
    private final State singleQuotedState = new SingleQuotedValue();
    
    /**
     * State handling single quotes
     */
    private final State afterSingleQuoteState = new AfterSingleQuoteValue();
    
    /**
     * State reading double quoted value
     */
    private final State doubleQuotedState = new DoubleQuotedValue();
    
    /**
     * State handling double quotes
     */
    private final State afterDoubleQuoteState = new AfterDoubleQuoteValue();
    
    /**
     * State reading parentheses enclosed value
     */
    private final State parenthesisState = new ParenthesisValue();
    
    /**
     * State handling parentheses
     */
    private final State afterParenthesisState = new AfterParenthesisSpace();
    
    /**
     * State reading white space after pair
     */
    private final State afterValueSpaceState = new AfterClosingQuoteSpace();

    /**
     * Final state of a key-value pair
     */
    private final State endState = new EndState();

    /**
     * Backing string for parsing
     */
    private final String input;

    /**
     * Buffer used to build a value
     */
    private final StringBuilder valueBuffer;
    
    /**
     * Current position in input
     */
    private int position;
    
    /**
     * Position where the current key starts
     */
    private int keyStart;
 
    /**
     * Current state
     */
    private State state;

    /**
     * Current key
     */
    private String key;
    
    /**
     * Starting parsing position within input
     */
    private int startPosition;
    
    /**
     * Parsing length within input
     */
    private int m_length;

    /**
     * Whether values may be enclosed in parentheses
     */
    private final boolean allowParentheses;
    
    /**
     * Supplies the exceptions thrown for malformed input; each one is built from the input index
     * where parsing failed.
     */
    private final ErrorFactory exceptions;

    /**
     * Creates a new parser instance for a given
     * input string.
     * 
     * @param input string to parse.
     * @param exceptions to return from key/value parsing.
     */
    public ConnectionStringParser(String input, ErrorFactory exceptions) {
        this (input, exceptions, false);
    }

    /**
     * With allowParentheses set, a value starting with '(' runs up to the first ')'. The static
     * parse method uses the two-argument constructor, so parentheses around values are never
     * accepted there.
     */
    public ConnectionStringParser(String input, ErrorFactory exceptions, boolean allowParentheses) {        
        this.exceptions = exceptions;
        this.input = input;
        m_length = input.length();
        this.valueBuffer = new StringBuilder();
        this.allowParentheses = allowParentheses;
        
        // an input enclosed in parentheses is parsed without them
        
        int startIndex = -1;
        // Only spaces may come before the '(' and after the ')'. For "  (a=1) " the scans find '('
        // at 2 and ')' at 6, so parsing covers indexes 3 to 5.
        int endIndex = -1;

        // first, search forwards for a '('
        for (int i = 0; i < m_length; i++) {
            char c = this.input.charAt(i);
            if (c == '(') {
                startIndex = i;
                break;
            } else if (!isWhiteSpace(c)) {
                break;
            }
        }


        // Without a leading '(' the whole input is parsed: startPosition stays 0 and m_length
        // stays the input length.
        if (startIndex == -1) {
            return;
        }

        // next, search backwards for a ')'
        for (int i = m_length - 1; i > startIndex; i--) {
            char c = this.input.charAt(i);
            if (c == ')') {
                endIndex = i;
                break;
            } else if (!isWhiteSpace(c)) {
                break;
            }
        }

        // A leading '(' without a trailing ')' is not stripped, and the '(' becomes the first
        // character of the first key.
        if (endIndex == -1) {
            return;
        }

        // From here on m_length is an exclusive end index, not a count. For "(a=1)" it is 4, with
        // startPosition 1.
        startPosition = startIndex + 1;
        m_length = endIndex;

    }

    public int getStartPosition() {
        return startPosition;
    }

    /**
     * Returns the exclusive end index of the parsed range. It is below the input length when outer
     * parentheses were stripped.
     */
    public int getLength() {
        return m_length;
    }

    /**
     * Parses the input until state reaches
     * the end.
     * 
     * @param start position for parsing input.
     * 
     * @return number of characters consumed.
     */
    public int nextToken(int start) {
        // Each call parses one pair from a fresh key and buffer. The key stays empty when only
        // spaces and semicolons remain before the end.
        this.key = "";
        this.valueBuffer.setLength(0);

        position = start;
        state = beforeKeyState;
        do {
            // At the end of the range, end() is called without advancing position, so every
            // state's end() must either set endState or throw, or this loop never stops.
            if (position == m_length) {
                state.end();
            } else {
                state.process(input.charAt(position));
                position++;
            }
        } while (state != endState);

        // The count includes the ';' that ended the pair, so the next call starts after it. For
        // "a=1;b=2" the first call returns 4.
        return position - start;
    }

    /**
     * Gets the key read after applying
     * toLowerCase to it.
     * 
     * @return key
     */
    public String getKey() {
        return key;
    }

    /**
     * Gets the unescaped value read.
     * 
     * @return unescaped value
     */
    public String getValue() {
        // The collected characters pass through PropertyStore.unescape, so the result may differ
        // from the raw buffer.
        return PropertyStore.unescape(valueBuffer);
    }

    /**
     * Checks whether the character is a space.
     * Only the typical space character counts.
     * 
     * @param value char to check
     * @return true if the character is a space, false otherwise
     */    
    static boolean isWhiteSpace(char value) {
        return value == ' ';
    }

    private void appendChar(char value) {
        this.valueBuffer.append(value);
    }
        
    /**
     * Keys come back in lower case and values are never empty, because pairs with an empty key or
     * value are dropped. A repeated key keeps its last value. Malformed input throws the exception
     * built by exceptions.parseError.
     */
    public static Properties parse(String connectionString, ErrorFactory exceptions) {
        Properties result = new Properties();
        ConnectionStringParser parser = new ConnectionStringParser(connectionString, exceptions);

        String cloudConnectionString = null;

        int pos = parser.getStartPosition();
        int len = parser.getLength();
        
        while (pos < len) {
            int consumed = parser.nextToken(pos);
            pos += consumed;
            
            String key = parser.getKey();
            if (key.length() == 0) {
                continue;
            }

            String value = parser.getValue();
            if (value.length() == 0) {
                continue;
            }

            // The value of cloudconnectionstring is itself parsed as a connection string,
            // recursively. The CreateMap derived from it is held until all pairs are read, and the
            // raw value is still stored under its own key.
            if (key.equals("cloudconnectionstring")) {
                Properties subProps = parse(value, exceptions);
                cloudConnectionString = CloudConnection.getCreateMap2(subProps);
            }

            result.setProperty(key, value);
        }

        // This runs after the loop, so the derived value is added only when getCreateMap2 finds
        // nothing in the outer properties, wherever the pairs appear.
        if (!StringUtils.isEmpty(cloudConnectionString) && 
                StringUtils.isEmpty(CloudConnection.getCreateMap2(result))) {
            // Lower-cased to match the keys parse produces.
            result.put("CreateMap".toLowerCase(), cloudConnectionString);
        }

        return result;
    }
    
    /**
     * Every pair is written as key=value; including the last one. Pairs with a null or empty key
     * or value are left out, as parse would drop them anyway. propertyNames also lists keys from
     * the defaults of props, and getProperty reads them there.
     */
    public static String toConnectionString(Properties props) {
        StringBuilder sb = new StringBuilder();

        Enumeration e = props.propertyNames();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            String value = props.getProperty(key);

            if (key == null || key.length() <= 0 || value == null || value.length() == 0) {
                continue;
            }
            
            sb.append(key);
            sb.append('=');

            // Quoting keeps ';' and '=' literal and stops a leading quote from opening a quoted
            // value. Inside double quotes only '"' needs doubling, so the value x="y" is written
            // as "x=""y""".
            if (needsQuoting(value)) {
                sb.append('"');

                int len = value.length();
                for (int i = 0; i < len; i++) {
                    char c = value.charAt(i);
                    switch (c) {
                    case '"':   sb.append("\"\""); break;
                    default:    sb.append(c);    break;
                    }
                }

                sb.append('"');
            } else {
                sb.append(value);
            }
            
            sb.append(';');
        }

        return sb.toString();
    }

    private static boolean needsQuoting(String value) {
        int len = value.length();
        if (len > 0 && (isWhiteSpace(value.charAt(0)) || isWhiteSpace(value.charAt(len - 1)))) {
            return true;
        }
        for (int i = 0; i < len; i++) {
            char c = value.charAt(i);
            switch (c) {
            case ';':   return true;
            case '=':   return true;
            case '"':   return true;
            case '\'':  return true;
            }
        }
        return false;
    }

    /**
     * Base class for states.
     */
    abstract class State {

        /**
         * Processes a character.
         * 
         * @param c character to process
         */
        abstract void process(char c);
        
        /**
         * Applies default behavior at the end
         * of the input.  Default is to change the
         * state to the end state.
         */
        void end() { 
            // In any state that does not override this, reaching the end of input completes the
            // pair normally.
            state = endState;
        }
    }

    class BeforeKey extends State {

        @Override
        void process(char c) {
            if (c == ';' || ConnectionStringParser.isWhiteSpace(c)) {
                // We are already before the key and any
                // semicolon or white space will pass
                // unquestioned.
            } else if (c == '=') {
                // A pair may not start with '=', because that would give an empty key.
                throw ConnectionStringParser.this.exceptions.parseError(position);
            } else {
                // The first key character is not copied here. storeKey later takes the whole key
                // from input, starting at keyStart.
                keyStart = position;
                state = keyState;
            }            
        }
    }

    class Key extends State {

        @Override
        void process(char c) {
            // Only '=' ends a key, so ';' and inner spaces before it become part of the key. For
            // example, "a;b=1" yields the key "a;b".
            if (c == '=') {
                storeKey();
                state = beforeValueState;
            } 
        }
        
        @Override
        void end() {
            // Input that ends inside a key, with no '=', is an error at the end position.
            throw ConnectionStringParser.this.exceptions.parseError(position);
        }
        
        private void storeKey() {
            // the key runs from keyStart up to the equal sign
            // at the current position
            int keyLength = position - keyStart;

            // drop the spaces between the key and the equal sign;
            // the first key character is never a space
            while (ConnectionStringParser.isWhiteSpace(input.charAt(keyStart + keyLength - 1))) {
                keyLength--;
            }

            key = input.substring(keyStart, keyStart + keyLength).toLowerCase();
        }
    }

    class UnquotedValue extends State {

        @Override
        void process(char c) {
            if (c == '=') {
                // an equal sign inside an unquoted value
                // must be followed by a second one
                state = afterKeyState;
            } else if (c == ';') {
                // Only trailing spaces are trimmed, and spaces inside the value stay. For "a= x y
                // ;" the value is "x y".
                trimTrailingWhitespace();
                state = endState;
            } else {
                appendChar(c);
            }
        }
        
        @Override
        void end() {
            trimTrailingWhitespace();
            state = endState;
        }
        
        private void trimTrailingWhitespace() {
            while (valueBuffer.length() > 0 && ConnectionStringParser.isWhiteSpace(valueBuffer.charAt(valueBuffer.length() - 1))) {
                valueBuffer.setLength(valueBuffer.length() - 1);
            }
        }
    }

    class AfterKey extends State {

        @Override
        void process(char c) {
            if (c == '=') {
                // A doubled equal sign stands for one
                // literal equal sign in the value.
                appendChar(c);
                state = unquotedValueState;
            } else {
                // The error points at the single '=' before c, not at c. For "a=x=y" it is
                // reported at index 3.
                throw ConnectionStringParser.this.exceptions.parseError(position - 1);
            }
        }

        @Override
        void end() {
            // A value that ends in a single '=' is an error at that '='.
            throw ConnectionStringParser.this.exceptions.parseError(position - 1);
        }
    }

    class BeforeValue extends State {

        @Override
        void process(char c) {
            if (ConnectionStringParser.isWhiteSpace(c)) {
                // We are already before the value and any
                // white space will pass unquestioned.
            } else if (c == '\'') {
                state = singleQuotedState;
            } else if (c == '"') {
                state = doubleQuotedState;
            } else if (c == '=') {
                // A value may not start with '='. A doubled '=' is accepted only after the first
                // value character.
                throw ConnectionStringParser.this.exceptions.parseError(position);
            } else if (c == ';') {
                // An empty value ends the pair here, and parse then drops the pair.
                state = endState;
            } else if (allowParentheses && c == '(') {
                state = parenthesisState;
            } else {
                // The first character is appended here because UnquotedValue only sees the
                // characters after it.
                appendChar(c);
                state = unquotedValueState;
            }
        }
        
    }

    class SingleQuotedValue extends State {

        @Override
        void process(char c) {
            // A quote either closes the value or is the first of a doubled quote, and the next
            // character decides which. For 'it''s' the value is it's.
            if (c == '\'') {
                state = afterSingleQuoteState;
            } else {
                appendChar(c);
            }
        }
        
        @Override
        void end() {
            // Input that ends inside quotes is an error at the end position. The same rule applies
            // to double quotes and parentheses.
            throw ConnectionStringParser.this.exceptions.parseError(position);
        }
    }

    class DoubleQuotedValue extends State {

        @Override
        void process(char c) {
            if (c == '"') {
                state = afterDoubleQuoteState;
            } else {
                appendChar(c);
            }
        }
        
        @Override
        void end() {
            throw ConnectionStringParser.this.exceptions.parseError(position);
        }
    }

    class ParenthesisValue extends State {

        @Override
        void process(char c) {
            // The first ')' closes the value, with no nesting or escaping. For "(a(b))" the value
            // is "a(b", and the second ')' is then an error.
            if (c == ')') {
                state = afterParenthesisState;
            } else {
                appendChar(c);
            }
        }

        @Override
        void end() {
            throw ConnectionStringParser.this.exceptions.parseError(position);
        }
    }
    
    class AfterParenthesisSpace extends State {

        @Override
        void process(char c) {
            if (c == ';') {
                state = endState;
            } else if (ConnectionStringParser.isWhiteSpace(c)) {
                state = afterValueSpaceState;
            } else {
                // Only spaces or ';' may follow the closing parenthesis.
                throw ConnectionStringParser.this.exceptions.parseError(position);
            }
        }
    }
    
    class AfterSingleQuoteValue extends State {

        @Override
        void process(char c) {
            if (c == '\'') {
                appendChar(c);
                state = singleQuotedState;
            } else if (c == ';') {
                state = endState;
            } else if (ConnectionStringParser.isWhiteSpace(c)) {
                state = afterValueSpaceState;
            } else {
                throw ConnectionStringParser.this.exceptions.parseError(position);
            }
        }
    }
    
    class AfterDoubleQuoteValue extends State {

        @Override
        void process(char c) {
            if (c == '"') {
                appendChar(c);
                state = doubleQuotedState;
            } else if (c == ';') {
                state = endState;
            } else if (ConnectionStringParser.isWhiteSpace(c)) {
                state = afterValueSpaceState;
            } else {
                throw ConnectionStringParser.this.exceptions.parseError(position);
            }
        }
    }

    /**
     * This state is used after quoted and parenthesized values. Ending the input here finishes the
     * pair normally.
     */
    class AfterClosingQuoteSpace extends State {

        @Override
        void process(char c) {
            if (c == ';') {
                state = endState;
            } else if (ConnectionStringParser.isWhiteSpace(c)) {
                // We are fine with any number of white spaces.
                // Execution will stay in this state thus consuming
                // as many spaces as possible.
                state = afterValueSpaceState;
            } else {
                throw ConnectionStringParser.this.exceptions.parseError(position);
            }
        }
    }

    class EndState extends State {

        /**
         * Never called, because nextToken stops as soon as this state is reached.
         */
        @Override
        void process(char c) {
            // there is no processing at the end
        }

    }

}
