/*
 * Scans the statement once with a single cursor, pos. tokenize() calls next() until it gets the
 * end token. next() skips white space and comments, then picks the token kind from the first
 * character: hex, national or plain string literal, quoted name, number, word or symbol. Words are
 * upper-cased and typed by Keywords.getTokenType, and literals carry their parsed value and
 * java.sql.Types code.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.parser.Keywords;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Splits a SQL statement into tokens. Malformed strings, names and numbers become tokens of the
 * X_MALFORMED_ kinds and unknown characters X_UNKNOWN_TOKEN, so the parser reports them where it
 * meets them. The list always ends with one X_ENDPARSE token.
 */
public final class Tokenizer
{
    private final String sql;
    private final int length;
    /**
     * Index of the next unread character; it only moves forward.
     */
    private int pos;

    public Tokenizer(String sql)
    {
        this.sql = sql;
        this.length = sql.length();
    }

    public ArrayList<Token> tokenize()
    {
        // pos is not reset, so a second tokenize() on the same object returns a list holding only
        // the end token.
        ArrayList<Token> tokens = new ArrayList<Token>();
        while (true)
        {
            Token token = next();
            tokens.add(token);
            if (token.type == Keywords.X_ENDPARSE)
                return tokens;
        }
    }

    private Token next()
    {
        skipSpaceAndComments();
        int start = pos;
        // The end token has empty text and the statement length as its position.
        if (pos >= length)
            return new Token(Keywords.X_ENDPARSE, "", null, 0, start);

        char c = sql.charAt(pos);

        // The quote must follow the X directly; with a space between them, X is read as a word and
        // the string separately.
        if ((c == 'X' || c == 'x') && pos + 1 < length && sql.charAt(pos + 1) == '\'')
        {
            // Steps past the prefix so that readQuoted, which skips one character as the opening
            // quote, lands on the text.
            pos++;
            Token quoted = readQuoted('\'', Keywords.X_VALUE, Keywords.X_MALFORMED_STRING, start);
            if (quoted.type != Keywords.X_VALUE)
                return quoted;
            // The value is the text between the quotes: X'1F' gives hi 1 and lo 15, one byte 0x1F.
            // An odd count of digits or a non-hex digit turns the whole literal into a malformed
            // string.
            byte[] bytes = hexBytes((String)quoted.value);
            if (bytes == null)
                return new Token(Keywords.X_MALFORMED_STRING, sql.substring(start, pos), null, 0, start);
            // The token text keeps the X and the quotes, while the value is the decoded byte
            // array.
            return new Token(Keywords.X_VALUE, sql.substring(start, pos), bytes, Types.BINARY, start);
        }
        if ((c == 'N' || c == 'n') && pos + 1 < length && sql.charAt(pos + 1) == '\'')
        {
            pos++;
            // A national string gives the same VARCHAR value as a plain one; only its token text
            // keeps the N.
            return readQuoted('\'', Keywords.X_VALUE, Keywords.X_MALFORMED_STRING, start);
        }
        if (c == '\'')
            return readQuoted('\'', Keywords.X_VALUE, Keywords.X_MALFORMED_STRING, start);
        if (c == '"')
            return readQuoted('"', Keywords.X_DELIMITED_IDENTIFIER, Keywords.X_MALFORMED_IDENTIFIER, start);
        // A dot followed by a digit starts a number such as .5; a lone dot falls through to PERIOD
        // below.
        if (Character.isDigit(c) || (c == '.' && pos + 1 < length && Character.isDigit(sql.charAt(pos + 1))))
            return readNumber(start);
        if (Character.isLetter(c) || c == '_')
        {
            while (pos < length && isNamePart(sql.charAt(pos)))
                pos++;
            // Locale.ENGLISH keeps upper-casing independent of the default locale, so the keyword
            // lookup gives the same result on every machine.
            String word = sql.substring(start, pos).toUpperCase(Locale.ENGLISH);
            return new Token(Keywords.getTokenType(word), word, null, 0, start);
        }

        // pos moves past the first character before the switch, so symbol() cuts the right text; n
        // is the next character, or 0 at the end.
        pos++;
        char n = pos < length ? sql.charAt(pos) : 0;
        switch (c)
        {
        case '(': return symbol(Keywords.OPENBRACKET, start);
        case ')': return symbol(Keywords.CLOSEBRACKET, start);
        case ',': return symbol(Keywords.COMMA, start);
        case ';': return symbol(Keywords.SEMICOLON, start);
        case '*': return symbol(Keywords.ASTERISK, start);
        case '/': return symbol(Keywords.DIVIDE, start);
        case '+': return symbol(Keywords.PLUS, start);
        case '-': return symbol(Keywords.MINUS, start);
        case '?': return symbol(Keywords.QUESTION, start);
        case '.': return symbol(Keywords.PERIOD, start);
        case ':': return symbol(Keywords.COLON, start);
        case '{': return symbol(Keywords.OPENBRACE, start);
        case '}': return symbol(Keywords.CLOSEBRACE, start);
        case '=': return symbol(Keywords.EQUALS, start);
        case '|':
            if (n == '|')
            {
                pos++;
                return symbol(Keywords.CONCAT, start);
            }
            // A lone | or ! is not a symbol and ends as X_UNKNOWN_TOKEN below.
            break;
        case '!':
            if (n == '=')
            {
                pos++;
                return symbol(Keywords.NOT_EQUALS, start);
            }
            break;
        case '<':
            if (n == '=')
            {
                pos++;
                return symbol(Keywords.LESS_EQUALS, start);
            }
            if (n == '>')
            {
                // Both <> and != give NOT_EQUALS.
                pos++;
                return symbol(Keywords.NOT_EQUALS, start);
            }
            return symbol(Keywords.LESS, start);
        case '>':
            if (n == '=')
            {
                pos++;
                return symbol(Keywords.GREATER_EQUALS, start);
            }
            return symbol(Keywords.GREATER, start);
        default:
            break;
        }
        return new Token(Keywords.X_UNKNOWN_TOKEN, sql.substring(start, pos), null, 0, start);
    }

    private Token symbol(int type, int start)
    {
        return new Token(type, sql.substring(start, pos), null, 0, start);
    }

    private static boolean isNamePart(char c)
    {
        return Character.isLetterOrDigit(c) || c == '_' || c == '$';
    }

    private void skipSpaceAndComments()
    {
        while (pos < length)
        {
            char c = sql.charAt(pos);
            if (Character.isWhitespace(c))
                pos++;
            else if (c == '-' && pos + 1 < length && sql.charAt(pos + 1) == '-')
            {
                // A line comment stops before the line break, which the next pass of the loop
                // skips as white space.
                while (pos < length && sql.charAt(pos) != '\n' && sql.charAt(pos) != '\r')
                    pos++;
            }
            else if (c == '/' && pos + 1 < length && sql.charAt(pos + 1) == '*')
            {
                int end = sql.indexOf("*/", pos + 2);
                pos = end < 0 ? length : end + 2;
            }
            else
                return;
        }
    }

    /**
     * Reads text between two quote characters, where a doubled quote stands for one. Without a
     * closing quote the token is of the malformed kind.
     */
    private Token readQuoted(char quote, int type, int malformedType, int start)
    {
        StringBuilder sb = new StringBuilder();
        // Skips the opening quote.
        pos++;
        while (pos < length)
        {
            char c = sql.charAt(pos++);
            if (c == quote)
            {
                // A doubled quote inside the text stands for one: 'it''s' gives it's.
                if (pos < length && sql.charAt(pos) == quote)
                {
                    sb.append(quote);
                    pos++;
                    continue;
                }
                String text = sb.toString();
                // For a string literal the token text is the source with its quotes, and the value
                // is the unescaped text.
                if (type == Keywords.X_VALUE)
                    return new Token(type, sql.substring(start, pos), text, Types.VARCHAR, start);
                // For a quoted name the token text is the unescaped name itself, and an empty name
                // is malformed.
                if (text.length() == 0)
                    return new Token(malformedType, sql.substring(start, pos), null, 0, start);
                return new Token(type, text, null, 0, start);
            }
            sb.append(c);
        }
        // Unclosed: the token runs to the end of the statement, and with pos at the end the next
        // token is X_ENDPARSE.
        return new Token(malformedType, sql.substring(start), null, 0, start);
    }

    /**
     * Integers become Integer, Long or, past the long range, BigDecimal; a fraction gives
     * BigDecimal and an exponent Double.
     */
    private Token readNumber(int start)
    {
        boolean fraction = false;
        boolean exponent = false;
        // No sign is read here because - is its own MINUS token, so every number value is
        // non-negative.
        while (pos < length && Character.isDigit(sql.charAt(pos)))
            pos++;
        if (pos < length && sql.charAt(pos) == '.')
        {
            fraction = true;
            pos++;
            while (pos < length && Character.isDigit(sql.charAt(pos)))
                pos++;
        }
        if (pos < length && (sql.charAt(pos) == 'E' || sql.charAt(pos) == 'e'))
        {
            exponent = true;
            pos++;
            if (pos < length && (sql.charAt(pos) == '+' || sql.charAt(pos) == '-'))
                pos++;
            int digits = pos;
            while (pos < length && Character.isDigit(sql.charAt(pos)))
                pos++;
            // An exponent needs at least one digit: 1e and 1e+ are malformed.
            if (digits == pos)
                return malformedNumber(start);
        }
        // A number running straight into a name character, as in 12abc, is malformed and swallows
        // the whole run.
        if (pos < length && isNamePart(sql.charAt(pos)))
            return malformedNumber(start);

        String text = sql.substring(start, pos);
        // An exponent wins over a fraction: 1.5e3 becomes the Double 1500.0.
        if (exponent)
            return new Token(Keywords.X_VALUE, text, Double.valueOf(text), Types.DOUBLE, start);
        if (fraction)
            return new Token(Keywords.X_VALUE, text, new BigDecimal(text), Types.DECIMAL, start);
        BigInteger big = new BigInteger(text);
        // bitLength counts the bits of the non-negative value: 2147483647 has 31 and becomes
        // Integer, 2147483648 has 32 and becomes Long, and 9223372036854775808 has 64 and becomes
        // BigDecimal.
        if (big.bitLength() < 32)
            return new Token(Keywords.X_VALUE, text, Integer.valueOf(big.intValue()), Types.INTEGER, start);
        if (big.bitLength() < 64)
            return new Token(Keywords.X_VALUE, text, Long.valueOf(big.longValue()), Types.BIGINT, start);
        return new Token(Keywords.X_VALUE, text, new BigDecimal(big), Types.DECIMAL, start);
    }

    private Token malformedNumber(int start)
    {
        while (pos < length && isNamePart(sql.charAt(pos)))
            pos++;
        return new Token(Keywords.X_MALFORMED_NUMERIC, sql.substring(start, pos), null, 0, start);
    }

    private static byte[] hexBytes(String hex)
    {
        // Each byte needs two hex digits.
        if (hex.length() % 2 != 0)
            return null;
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++)
        {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0)
                return null;
            // The first digit of each pair is the high four bits.
            bytes[i] = (byte)((hi << 4) | lo);
        }
        return bytes;
    }
}
