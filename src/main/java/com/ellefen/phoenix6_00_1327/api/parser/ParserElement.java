/*
 * Marker interface with no members; implementers gain only the type.
 */
package com.ellefen.phoenix6_00_1327.api.parser;

public interface ParserElement
{

}
