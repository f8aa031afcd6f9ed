package com.ellefen.phoenix6_00_1327.api.metadata;

import java.util.ArrayList;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

/**
 * Represents a named set of options in a 
 * selection list, which may be 
 * associated with an {@link AbstractField}
 * that allows a restricted set of
 * values.
 */

public class FieldOptionSet extends MetadataBase {
	
	/**
	 * List order defines the ordinals used by getOption and the order writeXml emits.
	 */
	protected ArrayList<FieldOption> options = new ArrayList<FieldOption>();
	
	protected void parse(XMLStreamReader stream) throws XMLStreamException {
		name = stream.getAttributeValue(null, "name");
		
		// Starts with next() to move past the OptionSet start tag and skips text and comments. Any
		// child other than Option makes require throw.
		for (int eventType = stream.next(); eventType != XMLStreamConstants.END_ELEMENT; 
					eventType = stream.next()) {
			if (eventType != XMLStreamConstants.START_ELEMENT)
				continue;
			stream.require(XMLStreamConstants.START_ELEMENT, null, "Option");
			FieldOption fo = new FieldOption();
			// Leaves the reader on the Option's END_ELEMENT. The next() then moves to the
			// following sibling, and the loop ends at the OptionSet's own end tag.
			fo.parse(stream);
			this.options.add(fo);
			}
		}
	
	void writeXml(XMLStreamWriter xw) throws XMLStreamException {
		
		xw.writeStartElement("OptionSet");
		xw.writeAttribute("name", name);
		
		int noptions = options.size();
		
		for (int i=0; i < noptions; i++) {
			FieldOption option = options.get(i);
			
			option.writeXml(xw);
			}
		xw.writeEndElement();
		}
	
	/**
	 * Returns the number of options in the set.
	 */
	
	public int getOptionCount() {
		return options.size();
		}
	
	/**
	 * Returns the field option at some ordinal;
	 * returns {@code null} if the ordinal is 
	 * out of range.
	 */
	
	public FieldOption getOption(int ord) {
		FieldOption foRes = null;
		int noptions = getOptionCount();

		// An out-of-range ordinal, including any ordinal on an empty set, returns null instead of
		// throwing.
		if (noptions > 0 && ord >= 0 && ord < noptions)
			foRes = options.get(ord);

		return foRes;
		}
	
	/**
	 * Finds the {@link FieldOption} having the given {@link 
	 * FieldOption#getValue() value} string, if it exists in this set.
	 */
	public FieldOption findOptionByValue(String value)
		{
		FieldOption foRes = null;
		boolean boDone = false;
		int ordOption = 0;
		int noptions = getOptionCount();
		// A linear search where the first match wins among duplicates. A null argument matches
		// nothing, and an option with a null value throws.
		while (!boDone && ordOption < noptions)
			{
			FieldOption opt = getOption(ordOption);
			if (opt.getValue().equals(value))
				{
				foRes = opt;
				boDone = true;
				}
			ordOption++;
			}
		return foRes; 
		}
	
	/**
	 * Finds the {@link FieldOption} having the given {@link 
	 * FieldOption#getLabel() label} string, if it exists in this set.
	 */

	public FieldOption findOptionByLabel(String label)
		{
		FieldOption foRes = null;
		boolean boDone = false;
		int ordOption = 0;
		int noptions = getOptionCount();
		while (!boDone && ordOption < noptions)
			{
			FieldOption current = getOption(ordOption);
			// Every label must be non-null. parse fills a missing label from the value, but
			// parseAttributes, setLabel and addOption do not.
			if (current.getLabel().equals(label))
				{
				foRes = current;
				boDone = true;
				}
			ordOption++;
			}
		return foRes;
		}
	
	/**
	 * Appends without checking for duplicates; the finders return the earliest match.
	 */
	public void addOption(FieldOption option) {
		options.add(option);
		}
	}
