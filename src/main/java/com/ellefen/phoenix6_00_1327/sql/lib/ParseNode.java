package com.ellefen.phoenix6_00_1327.sql.lib;

/**
 * An ordered list of column names given with a table reference (the column list of a FROM item);
 * implemented by {@link OrderedSet}.
 */
public interface ParseNode extends BaseSet {
}
