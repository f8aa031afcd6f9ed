/*
 * Gives metadata readers the mapping tag names, a settable schema name, and two start-tag checks
 * for walking an XMLStreamReader.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

/**
 * Supports parsing non-relational meta-data in JAXB-like event-based style.
 * 
 *
 */

public abstract class XmlMetaBase implements MappingTags {

    protected String schemaName;
    public String getSchemaName() { return schemaName; }
    public void setSchemaName(String schemaName) { this.schemaName = schemaName; }
    
    /**
     * Checks the current event without advancing the reader, so end tags and text never match.
     */
    protected static boolean isElement(XMLStreamReader reader, String name) {
    	if (reader.getEventType() != XMLStreamConstants.START_ELEMENT) return false;
    	return reader.getLocalName().equals(name);
    }
    
    /**
     * Returns false when no names are given.
     */
    protected static boolean isElementOneOf(XMLStreamReader reader, String... names) {
        if (reader.getEventType() == XMLStreamConstants.START_ELEMENT) {
            String name = reader.getLocalName();
            for (String e : names) {
                if (name.equals(e)) { return true; }
            }
        }
        return false;
    }

}
