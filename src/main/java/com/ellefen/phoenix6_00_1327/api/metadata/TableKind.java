package com.ellefen.phoenix6_00_1327.api.metadata;

/**
 * Different kinds of tables that can exist, each with an integer type.
 * The default is TABLE.
 */
public enum TableKind { 
    TABLE(4),
    VIEW(8);
    
    private final int _type;
    private static final TableKind defaultKind = TableKind.TABLE;
    TableKind(int type) { _type = type; }
    public int getType() { return _type; }
    public boolean isDefault() { return this == defaultKind; }
    
    /**
     * Null, empty and unrecognized text all give TABLE. Text is trimmed and uppercased first, so "
     * view " gives VIEW.
     */
    public static TableKind parseKind(String text) {
        try {
            if (text == null || text.isEmpty()) return defaultKind;
            String upper = text.trim().toUpperCase();
            return valueOf(upper);
        } catch (IllegalArgumentException e) {
            return defaultKind;
        }
    }
}
