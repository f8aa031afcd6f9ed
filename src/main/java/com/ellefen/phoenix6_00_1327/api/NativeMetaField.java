/*
 * Describes one native field. Its data type is looked up by upper-case name in the connection's
 * type factory. When the precision or scale differ from the type's own, the type is replaced by a
 * copy carrying them, and hsqlType is then taken from that type. Several boolean properties live
 * as bits in the inherited _flags. Formatting and an optional regex are persisted to and parsed
 * from XML attributes, and getPattern lazily turns formatting into a pattern when no regex was
 * set.
 */
package com.ellefen.phoenix6_00_1327.api;

import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

public class NativeMetaField extends com.ellefen.phoenix6_00_1327.api.metadata.AbstractField {
	protected final DriverBase connection;
	protected com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata dataType;

	private String formatting = null;
	private boolean regexCompiled = false;
	private Pattern regex = null;

	/**
	 * Takes precision, length and scale from the found type's descriptor without copying the type.
	 */
	public NativeMetaField(com.ellefen.phoenix6_00_1327.api.metadata.FieldContainer container, String typeName) {
		super(container, typeName);
		
		connection = ((NativeMetaObject)container.getRoot()).getConnection();
		dataType = getConnection().getTypeFactory().findTypeByUpperName(typeName);
		
		hsqlType = dataType.getTypeDescriptor();
		precision = hsqlType.getPrecision();
		length = precision;
		scale = hsqlType.getScale();
	}

	/**
	 * hsqlType is still null at this point, so setTypeInfo always builds a copied type.
	 */
	public NativeMetaField(com.ellefen.phoenix6_00_1327.api.metadata.FieldContainer container, String name, String typeName, long precision, int scale) {
		super(container, typeName);

		this.connection = ((NativeMetaObject)container.getRoot()).getConnection();

		this.setName(name);
		this.setTypeInfo(typeName, precision, scale);
	}

	/**
	 * Beyond the base state, only dataType and formatting are copied. regex and regexCompiled
	 * start fresh, so the copy derives its pattern again from formatting.
	 */
	protected NativeMetaField(NativeMetaObject owner, NativeMetaField src) {
		super(owner, src);
		this.connection = owner.getConnection();
		dataType = src.dataType;
		formatting = src.formatting;
        parent = src.parent;
	}

	@Override
	protected NativeMetaField copyOf(Map<com.ellefen.phoenix6_00_1327.api.metadata.MetadataBase, String> clones, boolean cloning, int flags) {
		// The copy is registered through registerField with the clone map and flags.
		NativeMetaField field = new NativeMetaField((NativeMetaObject)owner, this);
		return (NativeMetaField) registerField(field, clones, cloning, flags);
	}

	public void setTypeInfo(String typeName, long precision, int scale) {
		dataType = getConnection().getTypeFactory().findTypeByUpperName(typeName);

		// Precision sources 1 and 2 take the given precision and scale; others use the type's own values.
		switch(dataType.getPrecisionSource()) {
		case 1:
		case 2:
			this.precision = (int)precision;
			this.scale = scale;
			length = this.precision;
			break;
		default:
			this.precision = dataType.getMaxPrecision();
			this.scale = dataType.getDecimalScale();
			length = this.precision;
			break;
		}

		// Example: a type with max precision 38 and scale 0, given precision 10 and scale 2 under
		// source 1, differs, so a copy with 10 and 2 is made. Under any other source the values
		// equal the type's own, and no copy is made unless hsqlType is null.
		if(hsqlType == null || dataType.getMaxPrecision() != this.precision || dataType.getDecimalScale() != this.scale) {
			dataType = getConnection().getTypeFactory().copyType(dataType.getPosition(), dataType.getPosition(), (long) this.precision, this.scale, dataType.getLiteralPrefix());
		}
		hsqlType = dataType.getTypeDescriptor();
	}

	@Override
	public boolean isSameAs(com.ellefen.phoenix6_00_1327.api.metadata.AbstractField field) {
		if(!super.isSameAs(field))
			return false;

		if( !(field instanceof NativeMetaField))
			return false;

		NativeMetaField other = (NativeMetaField)field;
		return valuesEqual(formatting, other.formatting);
	}

	@Override
	public int getNativeTypeId() {
		return dataType.getPosition();
	}

	public com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata getDataType() {
		return dataType;
	}
	
	public final DriverBase getConnection() {
		return connection;
	}

	@Override
	protected void persistNativeAttributes(XMLStreamWriter writer) throws XMLStreamException {
		super.persistNativeAttributes(writer);
		if(isDeleteFlag())
			writer.writeAttribute("deleteFlag", "true");
		if(isTimestamp())
			writer.writeAttribute("timestamp", "true");
		if(isNotKey())
			writer.writeAttribute("notKey", "true");
		if(formatting != null)
			writer.writeAttribute("formatting", formatting);
		// The regex attribute appears only when a regex was set, parsed, or already derived by
		// getPattern.
		if(regex != null)
			writer.writeAttribute("regex", regex.pattern());
	}

	@Override
	protected void writeChangedAttributes(XMLStreamWriter writer, com.ellefen.phoenix6_00_1327.api.metadata.AbstractField original) throws XMLStreamException {
		// Only sources 1 and 2 write anything. Source 1 compares precision, source 2 compares
		// length, and both compare scale; other sources write no attributes.
		switch(dataType.getPrecisionSource()) {
		case 1:
			if(precision != original.getPrecision())
				writer.writeAttribute("precision", Integer.toString(precision));
			if(scale != original.getScale())
				writer.writeAttribute("scale", Integer.toString(scale));
			break;
		case 2:
			if(length != original.getLength())
				writer.writeAttribute("length", Integer.toString(length));
			if(scale != original.getScale())
				writer.writeAttribute("scale", Integer.toString(scale));
			break;
		}
	}

	@Override
	protected void parseNativeAttributes(XMLStreamReader reader) throws XMLStreamException {
		super.parseNativeAttributes(reader);

		setTimestamp(readBooleanAttr(reader, null, "timestamp", false));
		setDeleteFlag(readBooleanAttr(reader, null, "deleteFlag", false));
		setNotKey(readBooleanAttr(reader, null, "notKey", false));
		// setFormatting normalizes the attribute value. A parsed regex marks the pattern as
		// computed, so getPattern will not derive one from formatting.
		setFormatting(reader.getAttributeValue(null, "formatting"));
		String myRegex = reader.getAttributeValue(null, "regex");
		if(myRegex != null) {
			regexCompiled = true;
			regex = Pattern.compile(myRegex);
		}
	}

	public boolean isDeleteFlag() {
		// Each flag accessor pair reads or sets one bit of _flags and leaves the other bits
		// unchanged.
		return (_flags & 0x4000) != 0;
	}
	public void setDeleteFlag(boolean flag) {
		_flags = (_flags & ~0x4000) | (flag ? 0x4000 : 0);
	}

	public boolean isTimestamp() {
		return (_flags & 0x2000) != 0;
	}
	public void setTimestamp(boolean flag) {
		_flags = (_flags & ~0x2000) | (flag ? 0x2000 : 0);
	}

	public void setFormatting(String formatting) {
		this.formatting = com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata.normalizeFormat(formatting);
	}

	public String getFormatting() {
		return formatting;
	}

	public void setRegex(String myRegex) {
		regexCompiled = true;
		regex = Pattern.compile(myRegex);
	}

	public String getRegex() {
		Pattern p = getPattern();
		if (p == null) return null;
		return p.pattern();
	}

	// A formatting string starting with '~' is used as a regular expression.
	public Pattern getPattern() {
		// Computed once; regexCompiled then makes later calls return the same result. Example:
		// formatting "~[0-9]+" yields the pattern "[0-9]+".
		if (!regexCompiled) {
			if (formatting != null && formatting.startsWith("~")) {
				regex = Pattern.compile(formatting.substring(1));
			} else {
				regex = null;
			}
			regexCompiled = true;
		}

		return regex;
	}

	public void setNullable2(boolean flag) {
		_flags = (_flags & ~0x2000000) | (flag ? 0x2000000 : 0);
	}

	public boolean isNullable2() {
		return (_flags & 0x2000000) != 0;
	}

	public void setReadOnly2(boolean readOnly2) {
		_flags = (_flags & ~0x4000000) | (readOnly2 ? 0x4000000 : 0);
	}

	public boolean isReadOnly2() {
		return (_flags & 0x4000000) != 0;
	}

	public void setAutoIncrement(boolean autoIncrement) {
		_flags = (_flags & ~0x8000000) | (autoIncrement ? 0x8000000 : 0);
	}

	public boolean isAutoIncrement() {
		return ((_flags & 0x8000000) != 0);
	}

	public void setNotKey(boolean notKey) {
		_flags = (_flags & ~0x400000) | (notKey ? 0x400000 : 0);
	}
	
	public boolean isNotKey() {
		return (_flags & 0x400000) != 0;
	}
}
