/*
 * Holds one column mapping: a metadata path, the column name, a native type position, a size, a
 * scale, a key ordinal and two flags. It converts columns to and from XML elements named Column,
 * Jsonify or Position. readColumn builds an entry from the reader's current start element and uses
 * a TypeFactory to turn the dataType label into a position. writeColumn does the reverse from a
 * ColumnMapping, leaving out attributes whose values readColumn derives or defaults on its own.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.TypeFactory;

class ColumnMappingEntry extends XmlMetaBase {
	final MetaPath path;
	
	private int dataType;
	private int length;
	private int flags = 0;
	private short scale;
	/**
	 * -1 means the column is not part of a key; otherwise this is the zero-based key ordinal.
	 */
	private short key = -1;
	
	public int getDataType() {
		return dataType;
	}
	
	public int getLength() {
		return length;
	}
	
	public int getScale() {
		return scale;
	}
	
	public int getKey() {
		return key;
	}
	
	/**
	 * Set by readColumn only when the element was named Jsonify; isPosition works the same way for
	 * Position.
	 */
	public boolean isJsonified() {
		return (flags & 0x8000) != 0;
	}
	
	public boolean isPosition() {
		return (flags & 0x10000) != 0;
	}
	
	public int getFlags() {
		return flags;
	}

	private ColumnMappingEntry(MetaPath mappedPath) {
		path = mappedPath;
	}
	
	static ColumnMappingEntry readColumn(XMLStreamReader reader, TypeFactory<?> typeFactory) {
		String rename = reader.getAttributeValue(null, "rename");
		String sPath = reader.getAttributeValue(null, "path");
		if(rename == null)
			rename = sPath.substring(0, sPath.length() - 2).toUpperCase();
		
		MetaPath mappedPath = MetaPath.fromString(sPath);
		ColumnMappingEntry cme = new ColumnMappingEntry(mappedPath);
		cme.schemaName = MetaPath.unescape(rename);
		String dataType = reader.getAttributeValue(null, "dataType");
		ColumnMetadata ct = typeFactory.findTypeByUpperName(dataType);
		cme.dataType = ct.getPosition();
		
		// The XML key is one-based, and 0 or an absent attribute means no key: key="1" stores 0,
		// while no attribute leaves -1.
		int kix = readIntAttribute(reader, "key");
		if(kix > 0)
			cme.key = (short)(kix - 1);
		
		// The type's precision source picks the size attribute: 1 reads precision and 2 reads
		// length, both into length. Any other value leaves length and scale at 0.
		switch(ct.getPrecisionSource()) {
			case 1:
				cme.length = readIntAttribute(reader, "precision");
				cme.scale = readShortAttribute(reader, "scale");
				break;
			
			case 2:
				cme.length = readIntAttribute(reader, "length");
				cme.scale = readShortAttribute(reader, "scale");
				break;
		}
		
		// The flags come from the element name, not from an attribute.
		int fl = reader.getLocalName().equals("Jsonify") ? 0x8000 : 0;
		cme.flags |= fl;
		fl = reader.getLocalName().equals("Position") ? 0x10000 : 0;
		cme.flags |= fl;
		return cme;
	}
	
	private static int readIntAttribute(XMLStreamReader reader, String name) {
		String value = reader.getAttributeValue(null, name);
		// An absent or empty attribute reads as 0; non-numeric text throws NumberFormatException.
		return value == null || value.length() == 0 ? 0 : Integer.parseInt(value); 
	}
	
	private static short readShortAttribute(XMLStreamReader reader, String name) {
		String value = reader.getAttributeValue(null, name);
		return value == null || value.length() == 0 ? 0 : Short.parseShort(value); 
	}

	static void writeColumn(ColumnMapping column, TypeFactory<?> tf, DatabaseConfigWriter writer) throws XMLStreamException { 
		if(column.isKeyFlagged())
			writer.writeStartElement("Jsonify");
		else if(column.isComputedFlagged())
			writer.writeStartElement("Position");
		else
			writer.writeStartElement("Column");

		String rename = MetaPath.escape(column.name);
		String sPath = column.path.toUnescapedString();
		writer.writeAttribute("path", sPath);
		if(!sPath.toUpperCase().equals(rename + "/*"))
			writer.writeAttribute("rename", rename);
		
		// A negative ordinal writes no key. Ordinal 0 is written as 1 so that readColumn's rule of
		// 0 meaning no key still holds.
		if(column.getOrdinal() >= 0)
			writer.writeIntAttribute("key", column.getOrdinal() + 1);
		
		ColumnMetadata ct = tf.getTypeById(column.getNativeTypeId());
		writer.writeAttribute("dataType", ct.getLabel());
		switch(ct.getPrecisionSource()) {
			case 1:
				writer.writeIntAttribute("precision", column.getPrecision());
				// A zero scale is omitted, since readColumn reads a missing scale as 0.
				if(column.getScale() != 0)
					writer.writeIntAttribute("scale", column.getScale());
				break;
			
			case 2:
				writer.writeIntAttribute("length", column.getSize());
				if(column.getScale() != 0)
					writer.writeIntAttribute("scale", column.getScale());
				break;
		}
	
		writer.writeEndElement();
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[path=").append(path.toString()).append("][mapped=");
		MetaPath.escapeInto(sb, schemaName, true);
		sb.append(']');
		if(key >= 0)
			sb.append("[key=").append(key).append(']');
		
		if(dataType >= 0)
			sb.append("[type=").append(dataType)
					.append("][size=").append(length)
					.append("][scale=").append(scale)
					.append(']');
		
		if(isJsonified())
			sb.append("[JSONIFIED]");

		if(isPosition())
			sb.append("[POSITION]");
		return sb.toString();
	}
}
