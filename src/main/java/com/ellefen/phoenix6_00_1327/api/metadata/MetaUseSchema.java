package com.ellefen.phoenix6_00_1327.api.metadata;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Specifies a UseSchema object in the original native meta-model.
 * Corresponds to <UseSchema> element.
 * 
 */

public class MetaUseSchema extends MetadataBase {
	static String footprint = "$Revision$";
    
	/**
	 *  Reads one UseSchema element: its name, then up to the next end element.
	 * 
	 * @param reader  An event source positioned at the <UseSchema> element.
	 * @throws XMLStreamException
	 */
    void readXml(XMLStreamReader reader) throws XMLStreamException {
        // Only the name attribute is kept. The loop leaves the reader on the first end element,
        // which the caller's loop then steps past.
        name = reader.getAttributeValue(null, "name");
		for (int event = reader.next(); ; event = reader.next()) {
			if (event == XMLStreamConstants.END_ELEMENT) break;
		}
    }
}
