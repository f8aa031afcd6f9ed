/*
 * Parsed statement with name and text, linkable to neighbours, taking boolean options.
 */
package com.ellefen.phoenix6_00_1327.api.parser;

public interface ParsedStatement
{

    String getStatementName();

    String getStatementText();

    void setPrevious(ParsedStatement sql);

    void setOption(String optionName, boolean optionValue);

    void setNext(ParsedStatement sql);

}
