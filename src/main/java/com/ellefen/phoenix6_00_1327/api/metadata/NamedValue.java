/*
 * Holds one key-value pair read from an XML element, the name from its "name" attribute and the
 * value from its text.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * A generic key-value pair.
 */
public class NamedValue extends MetadataBase {
    static String footprint = "$Revision$";

    private String value;

    void readFromXml(XMLStreamReader pr) throws XMLStreamException {
        name = pr.getAttributeValue(null, "name");
        // Must follow the attribute read, since getElementText moves the reader to the element's
        // end tag.
        value = pr.getElementText();
    }

    public String getValue() {return value;}
}
