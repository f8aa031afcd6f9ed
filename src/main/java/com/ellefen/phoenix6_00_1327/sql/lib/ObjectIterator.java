package com.ellefen.phoenix6_00_1327.sql.lib;

/**
 * Iterator over engine objects (schema objects, tables).
 */
public interface ObjectIterator extends java.util.Iterator<Object> {
}
