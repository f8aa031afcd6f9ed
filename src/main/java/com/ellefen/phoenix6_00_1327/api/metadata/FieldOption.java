/*
 * Holds one selection-list option: a value, a display label and whether it is selected by default.
 * FieldOptionSet.parse creates one for each Option element and calls parse. writeXml writes the
 * option back as an empty Option element. Both parse methods read the attributes first, then
 * advance the reader to the element's end.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

/**
 * Represents a single option in a 
 * selection list, which may be 
 * associated with an {@link AbstractField}
 * that allows a restricted set of
 * values.
 */

public class FieldOption extends MetadataBase {
	
	private static String footprint = "$Revision$";
	
	private String value;
	private String label;
	private boolean defaultSelected;
	
	public void copyFrom(FieldOption other) {
		this.value = other.getValue();
		this.label = other.getLabel();
		this.defaultSelected = other.isDefaultSelected();
		}
	
	protected void parseAttributes(XMLStreamReader stream)
		throws XMLStreamException {
		
		value = stream.getAttributeValue(null, "value");
		// Unlike parse, this method leaves a missing label null.
		label = stream.getAttributeValue(null, "label");
		
		String ds = stream.getAttributeValue(null, "defaultValue");
		defaultSelected = false;
		if (ds != null)
			defaultSelected = Boolean.parseBoolean(ds);
		
		// Leaves the reader on this element's END_ELEMENT, so the enclosing loop's next call moves
		// past the option.
		for (int eventType = stream.getEventType();
			eventType != XMLStreamConstants.END_ELEMENT; eventType = stream.next());
		}
	
	protected void parse(XMLStreamReader stream) throws XMLStreamException {
		value = stream.getAttributeValue(null, "value");
		label = stream.getAttributeValue(null, "label");
		// A missing label falls back to the value. This pairs with writeXml omitting a label equal
		// to the value, so such options survive a write and reread unchanged.
		if (label == null)
			label = value;
			
		defaultSelected = 
			readBooleanAttr(stream, null, "defaultValue", false);
		
		/*
		 * Skip any element content.
		 */
		for (int eventType = stream.getEventType();
			eventType != XMLStreamConstants.END_ELEMENT; eventType = stream.next());
		}
	
	void writeXml(XMLStreamWriter xw) throws XMLStreamException {
		xw.writeEmptyElement("Option");
		xw.writeAttribute("value", value);
		if (label != null && !value.equals(label))
			xw.writeAttribute("label", label);
		if (defaultSelected)
			xw.writeAttribute("defaultValue", "true");
		}
	
	public String getValue() {
		return value;
		}
	
	public void setValue(String value) {
		this.value = value;
		}
	
	public String getLabel() {
		return label;
		}
	
	public void setLabel(String label) {
		this.label = label;
		}
	
	public boolean isDefaultSelected() {
		return defaultSelected;
		}
	
	public void setDefaultSelected(boolean defaultSelected) {
		this.defaultSelected = defaultSelected;
		}
	

	}
