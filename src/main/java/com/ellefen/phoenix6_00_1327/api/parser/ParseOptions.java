package com.ellefen.phoenix6_00_1327.api.parser;

/**
 * Options read after a column or table definition, handed to the adapter's column definition.
 */
public interface ParseOptions
{

}
