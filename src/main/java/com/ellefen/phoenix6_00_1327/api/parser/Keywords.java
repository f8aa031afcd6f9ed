package com.ellefen.phoenix6_00_1327.api.parser;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

/**
 * The SQL words and symbols the engine's tokenizer knows, with their token numbers, and the set of
 * reserved words that must be quoted when used as a name. Token numbers are the engine's own
 * numbering, which the adapters also use (for example PRIMARY 214, KEY 427, "(" 816).
 */
public final class Keywords
{
    // words
    public static final int ALL = 2, ALTER = 4, AND = 5, ANY = 6, AS = 10, AVG = 16, BETWEEN = 18,
        BY = 24, CALL = 25, CASE = 29, CAST = 30, COLUMN = 43, COMMIT = 44, CONSTRAINT = 48,
        COUNT = 52, CREATE = 55, CROSS = 56, CURRENT_DATE = 61, CURRENT_TIME = 66,
        CURRENT_TIMESTAMP = 67, DEFAULT = 78, DELETE = 79, DISTINCT = 85, DROP = 88, ELSE = 92,
        END = 94, ESCAPE = 96, EXISTS = 101, FALSE = 106, FETCH = 107, FOREIGN = 113, FROM = 115,
        FULL = 116, GROUP = 122, HAVING = 125, IN = 130, INNER = 132, INSERT = 135, INTO = 141,
        IS = 142, JOIN = 144, LEFT = 153, LIKE = 154, LOCALTIMESTAMP = 159, MAX = 163, MERGE = 166,
        MIN = 168, NATURAL = 176, NOT = 183, NULL = 186, OFFSET = 192, ON = 194, ONLY = 195,
        OR = 197, ORDER = 198, OUTER = 200, PRIMARY = 214, REFERENCES = 222, RIGHT = 240,
        ROLLBACK = 241, ROW = 243, ROWS = 245, SELECT = 251, SET = 254, SOME = 258, START = 267,
        SUM = 274, TABLE = 278, THEN = 280, TO = 285, TRUE = 294, UNION = 298, UNIQUE = 299,
        UPDATE = 303, USING = 306, VALUES = 308, WHEN = 314, WHERE = 316, WITH = 319;
    public static final int ADD = 334, ASC = 338, CASCADE = 347, DESC = 389, FIRST = 401,
        KEY = 427, NEXT = 448, RESTRICT = 485, WORK = 546, AUTOCOMMIT = 560, CACHE = 569,
        LIMIT = 601, CURDATE = 661, NOW = 716, SYSDATE = 758, SYSTIMESTAMP = 759,
        TODAY = 772, TOP = 773;

    // symbols
    public static final int EQUALS = 396, ASTERISK = 801, CLOSEBRACKET = 802, COLON = 803,
        COMMA = 804, CONCAT = 805, DIVIDE = 806, GREATER = 809, GREATER_EQUALS = 810, LESS = 812,
        LESS_EQUALS = 813, MINUS = 814, NOT_EQUALS = 815, OPENBRACKET = 816, PLUS = 817,
        QUESTION = 818, SEMICOLON = 821;

    /**
     * "." between the parts of a qualified name, and "{" "}" around a call escape. These have no
     * number in the engine's table, so they take numbers above it.
     */
    public static final int PERIOD = 901, OPENBRACE = 902, CLOSEBRACE = 903;

    // token kinds that are not words or symbols
    public static final int X_VALUE = 869, X_IDENTIFIER = 870, X_DELIMITED_IDENTIFIER = 871,
        X_ENDPARSE = 872, X_MALFORMED_STRING = 877, X_MALFORMED_NUMERIC = 878,
        X_MALFORMED_IDENTIFIER = 883, X_UNKNOWN_TOKEN = -1;

    private static final HashMap<String, Integer> words = new HashMap<String, Integer>();
    private static final HashSet<String> reserved = new HashSet<String>();

    private static void word(String name, int token, boolean isReserved)
    {
        words.put(name, Integer.valueOf(token));
        if (isReserved)
            reserved.add(name);
    }

    static
    {
        // Reserved words: the SQL standard's reserved words that the engine knows.
        String[] reservedNames = { "ALL", "ALTER", "AND", "ANY", "AS", "AVG", "BETWEEN", "BY",
            "CALL", "CASE", "CAST", "COLUMN", "COMMIT", "CONSTRAINT", "COUNT", "CREATE", "CROSS",
            "CURRENT_DATE", "CURRENT_TIME", "CURRENT_TIMESTAMP", "DEFAULT", "DELETE", "DISTINCT",
            "DROP", "ELSE", "END", "ESCAPE", "EXISTS", "FALSE", "FETCH", "FOREIGN", "FROM", "FULL",
            "GROUP", "HAVING", "IN", "INNER", "INSERT", "INTO", "IS", "JOIN", "LEFT", "LIKE",
            "LOCALTIMESTAMP", "MAX", "MERGE", "MIN", "NATURAL", "NOT", "NULL", "OFFSET", "ON",
            "ONLY", "OR", "ORDER", "OUTER", "PRIMARY", "REFERENCES", "RIGHT", "ROLLBACK", "ROW",
            "ROWS", "SELECT", "SET", "SOME", "START", "SUM", "TABLE", "THEN", "TO", "TRUE",
            "UNION", "UNIQUE", "UPDATE", "USING", "VALUES", "WHEN", "WHERE", "WITH" };
        int[] reservedTokens = { ALL, ALTER, AND, ANY, AS, AVG, BETWEEN, BY, CALL, CASE, CAST,
            COLUMN, COMMIT, CONSTRAINT, COUNT, CREATE, CROSS, CURRENT_DATE, CURRENT_TIME,
            CURRENT_TIMESTAMP, DEFAULT, DELETE, DISTINCT, DROP, ELSE, END, ESCAPE, EXISTS, FALSE,
            FETCH, FOREIGN, FROM, FULL, GROUP, HAVING, IN, INNER, INSERT, INTO, IS, JOIN, LEFT,
            LIKE, LOCALTIMESTAMP, MAX, MERGE, MIN, NATURAL, NOT, NULL, OFFSET, ON, ONLY, OR, ORDER,
            OUTER, PRIMARY, REFERENCES, RIGHT, ROLLBACK, ROW, ROWS, SELECT, SET, SOME, START, SUM,
            TABLE, THEN, TO, TRUE, UNION, UNIQUE, UPDATE, USING, VALUES, WHEN, WHERE, WITH };
        for (int i = 0; i < reservedNames.length; i++)
            word(reservedNames[i], reservedTokens[i], true);

        // Non-reserved words: keywords in their place, names anywhere else.
        String[] otherNames = { "ADD", "ASC", "CASCADE", "DESC", "FIRST", "KEY", "NEXT",
            "RESTRICT", "WORK", "AUTOCOMMIT", "CACHE", "LIMIT", "CURDATE", "NOW",
            "SYSDATE", "SYSTIMESTAMP", "TODAY", "TOP" };
        int[] otherTokens = { ADD, ASC, CASCADE, DESC, FIRST, KEY, NEXT, RESTRICT, WORK,
            AUTOCOMMIT, CACHE, LIMIT, CURDATE, NOW, SYSDATE, SYSTIMESTAMP, TODAY, TOP };
        for (int i = 0; i < otherNames.length; i++)
            word(otherNames[i], otherTokens[i], false);
    }

    private Keywords()
    {
    }

    /**
     * The token number of a word, or X_IDENTIFIER when the engine does not know it. The word must
     * already be in upper case.
     */
    public static int getTokenType(String upperWord)
    {
        Integer token = words.get(upperWord);
        return token == null ? X_IDENTIFIER : token.intValue();
    }

    /**
     * True for any word the engine knows, reserved or not, in any case.
     */
    public static boolean isKeyword(String name)
    {
        return name != null && words.containsKey(name.toUpperCase(Locale.ENGLISH));
    }

    /**
     * True for a word that can't be used as a name without quotes, in any case.
     */
    public static boolean isReserved(String name)
    {
        return name != null && reserved.contains(name.toUpperCase(Locale.ENGLISH));
    }

    /**
     * True when a token of this number may stand as a name, which is the case for identifiers
     * and for the words that are not reserved.
     */
    public static boolean isNameToken(int token, String text)
    {
        if (token == X_IDENTIFIER || token == X_DELIMITED_IDENTIFIER)
            return true;
        return token > 0 && token < 800 && !reserved.contains(text);
    }
}
