package com.ellefen.phoenix6_00_1327.api.metadata;

import java.util.HashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import com.ellefen.phoenix6_00_1327.api.Preconditions;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.type.ColumnTypeInfo;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

/**
 * Base class for the definition of a field of a
 * {@link FieldContainer}, such as a
 * {@linkplain MetaObject logical object} or a
 * {@linkplain ComplexField complex field}.
 */

public abstract class AbstractField extends DbElement {
	
	/**
	 * The filter constants are distinct single bits so they can be OR-ed into the filterable mask.
	 * FILTER_ALL is every bit from 1 through 512, which is 1023 (0x3FF).
	 */
	public static final int FILTER_NONE = 0;
	public static final int FILTER_EQ = 1;
	public static final int FILTER_NE = 2;
	public static final int FILTER_GE = 4;
	public static final int FILTER_GT = 8;
	public static final int FILTER_LE = 16;
	public static final int FILTER_LT = 32;
	public static final int FILTER_LIKE = 64;
	public static final int FILTER_IN = 128;
	public static final int FILTER_ISNULL = 256;
	public static final int FILTER_NOTNULL = 512;
	public static final int FILTER_ALL = (
		FILTER_EQ |
		FILTER_NE |
		FILTER_GE |
		FILTER_GT |
		FILTER_LE |
		FILTER_LT |
		FILTER_LIKE |
		FILTER_IN |
		FILTER_ISNULL |
		FILTER_NOTNULL
		);
	
	/**
	 * Keys are single filter bits, so a combined mask such as FILTER_EQ | FILTER_NE has no entry.
	 */
	public static final Map<Integer,String> OPERATOR_NAMES = new 
		HashMap<Integer,String>();
	
	static {
		OPERATOR_NAMES.put(AbstractField.FILTER_EQ, "EQ");
		OPERATOR_NAMES.put(AbstractField.FILTER_NE, "NE");
		OPERATOR_NAMES.put(AbstractField.FILTER_GE, "GE");
		OPERATOR_NAMES.put(AbstractField.FILTER_GT, "GT");
		OPERATOR_NAMES.put(AbstractField.FILTER_LE, "LE");
		OPERATOR_NAMES.put(AbstractField.FILTER_LT, "LT");
		OPERATOR_NAMES.put(AbstractField.FILTER_LIKE, "LIKE");
		OPERATOR_NAMES.put(AbstractField.FILTER_IN, "IN");
		OPERATOR_NAMES.put(AbstractField.FILTER_ISNULL, "ISNULL");
		OPERATOR_NAMES.put(AbstractField.FILTER_NOTNULL, "NOTNULL");
		}
	
	protected final String nativeTypeName;
	protected int length;
	protected int precision;
	protected int scale;
	protected int filterable;
	protected FieldOptionSet optionSet;
	protected String defaultValue;
	protected ColumnTypeInfo hsqlType;
	
	protected AbstractField(FieldContainer parent, String nativeTypeName) {
		super(parent.getRoot());
		// Sets bit 0x40 together with the updateable (0x80) and createable (0x100) bits, so a new
		// field starts out updateable and createable.
		this._flags |= 0x1c0;
		this.nativeTypeName = nativeTypeName;
		// Only a ComplexField container becomes the parent. For a MetaObject the parent stays
		// null, and getMetadataRoot falls back to the owner.
		if (parent instanceof ComplexField)
			this.parent = (ComplexField)parent;
		}
		
	/**
	 * optionSet and hsqlType are assigned by reference, so the new field shares them with the
	 * source.
	 */
	protected AbstractField(MetaObject owner, AbstractField source) {
		super(owner);
		this.name = source.name;
		this.storageType = source.storageType;
		this._flags = source._flags;
		this.nativeTypeName = source.nativeTypeName;
		this.length = source.length;
		this.precision = source.precision;
		this.scale = source.scale;
		this.filterable = source.filterable;
		this.index = source.index;
		this.defaultValue = source.defaultValue;
		this.label = source.label;
		this.alias = source.alias;
		this.optionSet = source.optionSet;
		this.hsqlType = source.hsqlType;
		}
	
	/**
	 * Tests whether this field definition is the same as some other
	 * field.  Ignores differences in the flag bit 0x40.
	 */
	
	public boolean isSameAs(AbstractField other) {
		// this.name and this.nativeTypeName must be non-null, because equals is called on them.
		// The index, option set and hsqlType are not compared.
		if (!this.name.equals(other.name))
			return false;
		if (!this.nativeTypeName.equals(other.nativeTypeName))
			return false;
		if (!MetaPath.equalPaths(this.storageType, other.storageType))
			return false;
		// parse clears bit 0x40 while the constructor sets it, so masking it lets a parsed field
		// match a constructed one.
		if ((this._flags & ~0x40) != (other._flags & ~0x40))
			return false;
		if (this.length != other.length)
			return false;
		if (this.precision != other.precision)
			return false;
		if (this.scale != other.scale)
			return false;
		if (this.filterable != other.filterable)
			return false;
		if (!valuesEqual(this.defaultValue, other.defaultValue))
			return false;
		if (!valuesEqual(this.label, other.label))
			return false;
		if (!valuesEqual(this.alias, other.alias))
			return false;
		return true;
		}
	
	/**
	 * Null-safe equality: two nulls are equal, and exactly one null is unequal.
	 */
	protected static boolean valuesEqual(Object v1, Object v2) {
		if (v1 == v2)
			return true;
		if (v1 == null || v2 == null)
			return false;
		return v1.equals(v2);
		}
	
	/**
	 * Equal when both maps have the same size and each key of the first maps to an equal value in
	 * the second. For example, {a=null} and {b=null} differ because containsKey fails.
	 */
	protected static boolean mapsEqual(Map<?,?> clause1, Map<?,?> clause2) {
		if (clause1 == clause2)
			return true;
		if (clause1 == null || clause2 == null)
			return false;
		if (clause1.size() != clause2.size())
			return false;
		for (Map.Entry<?,?> e : clause1.entrySet()) {
			if (!clause2.containsKey(e.getKey()))
				return false;
			if (!valuesEqual(e.getValue(), clause2.get(e.getKey())))
				return false;
			}
		return true;
		}
	
	@Override
	public void setName(String name) {
		super.setName(name);
		}
	
	/**
	 * Copies all metadata from some other field of the same type.
	 */
	@Override
	protected void copyName(MetadataBase other) {
		// The cast requires other to be an AbstractField. nativeTypeName is final and keeps its
		// own value.
		super.copyName(other);
		AbstractField source = (AbstractField)other;
		this._flags = source._flags;
		this.length = source.length;
		this.precision = source.precision;
		this.scale = source.scale;
		this.filterable = source.filterable;
		this.index = source.index;
		this.optionSet = source.optionSet;
		this.defaultValue = source.defaultValue;
		this.label = source.label;
		this.alias = source.alias;
		this.hsqlType = source.hsqlType;
		}
	
	@Override
	protected final void parse(XMLStreamReader stream) throws XMLStreamException {
		
		name = stream.getAttributeValue(null, "name");
		
		String metaPath = stream.getAttributeValue(null, "metaPath");
		storageType = 
			MetaPath.fromString(metaPath != null ? metaPath : name + "/*");
		
		/*
		 * Set default attributes based on the nativeTypeName.
		 */
		
		AbstractField type = owner.getDatabase().getOrCreateNativeField(nativeTypeName);
		// Clears bit 0x40 before the attributes are applied, so a parsed field never carries it.
		this._flags &= ~0x40;
		// Each attribute defaults to the prototype registered for the native type. This way the
		// XML only needs the values that differ, which is what writeXml emits.
		setNullable(readBooleanAttr(stream, null, "nullable", type.isNullable()));
		setUnique(readBooleanAttr(stream, null, "unique", type.isUnique()));
		setGenerated(readBooleanAttr(stream, null, "generated", type.isGenerated()));
		setReadOnly(readBooleanAttr(stream, null, "computed", type.isReadOnly()));
		// All three normalizer bits are replaced, so a missing normalizer attribute clears
		// POSITION, JSONIFY and KEY.
		this._flags = applyNormalizer(stream.getAttributeValue(null, "normalizer"), this._flags);
		setUpdateable(readBooleanAttr(stream, null, "updateable", type.isUpdateable()));
		setCreateable(readBooleanAttr(stream, null, "createable", type.isCreateable()));
		this.setRefId(readBooleanAttr(stream, null, "refid", type.isRefId()));
		this.setRowId(readBooleanAttr(stream, null, "rowid", type.isRowId()));
		this.setCaseSensitive(
			readBooleanAttr(stream, null, "caseSensitive", type.isCaseSensitive()));
		this.setExternalId(
			readBooleanAttr(stream, null, "externalId", type.isExternalId()));
		this.length = readIntAttr(stream, null, "length", type.length);
		this.precision = readIntAttr(stream, null, "precision", type.precision);
		this.scale = readIntAttr(stream, null, "scale", type.scale);
		this.filterable = readIntAttr(stream, null, "filterable", type.filterable);
		this.index = 
			readIntAttr(stream, null, "primaryKeyOrdinal", type.index);
		// An explicit primaryKeyOrdinal wins. Only the value -1 is replaced for a ROWID field.
		if (this.index == -1 && this.isRowId())
			this.index = 0;	// ROWID implies PRIMARY KEY ORDINAL 0
		String optionSetName = stream.getAttributeValue(null, "optionSet");
		// When the attribute is absent, the field keeps whatever option set it already has.
		if (optionSetName != null)
			this.optionSet = 
				owner.getDatabase().getOptionSet(optionSetName);
		// echoed is accepted either without a namespace or in the vendor namespace, and either
		// being true marks the field internal.
		setInternal(
			readBooleanAttr(stream, null, "echoed", false) ||
			readBooleanAttr(stream, "http://vendor.example/cloud/native/zephyr", "echoed", false)
			);
		this.defaultValue = stream.getAttributeValue(null, "defaultValue");
		this.label = stream.getAttributeValue(null, "label");
		// The alias is stored in the "remark" attribute, and writeXml writes it back under the
		// same name.
		this.alias = stream.getAttributeValue(null, "remark");
		
		// Runs after the common attributes so a subclass sees them already set.
		parseNativeAttributes(stream);
		
		/*
		 * Skip to the end of the element.
		 */
		for (int eventType = stream.getEventType();
			eventType != XMLStreamConstants.END_ELEMENT; eventType = stream.next());
		}
	
	/**
	 * Writes an XML description of this field.
	 */
	
	@Override
	final protected void writeXml(XMLStreamWriter xw) throws XMLStreamException {
		
		// An empty element, so native-type data can only be written as attributes.
		xw.writeEmptyElement("Field");
		// A nested field (parent non-null) whose name is null gets no name attribute.
		if (name != null || parent == null)
			xw.writeAttribute("name", name);
		if (storageType != null && !storageType.toUnescapedString().equals(name + "/*"))
			xw.writeAttribute("metaPath", storageType.toUnescapedString());
		// For example, flags 0x18000 are written as "POSITION JSONIFY".
		String normalizer = normalizerToString(_flags);
		if (normalizer != null)
			xw.writeAttribute("normalizer", normalizer);
		xw.writeAttribute("nativeType", nativeTypeName);
		
		/*
		 * Compare the current field definition to the default
		 * for the field's type, and write only non-default attribute
		 * values.
		 */
		AbstractField type = owner.getDatabase().getOrCreateNativeField(nativeTypeName);
		if (this.isNullable() != type.isNullable())
			xw.writeAttribute("nullable", Boolean.toString(isNullable()));
		if (this.isUnique() != type.isUnique())
			xw.writeAttribute("unique", Boolean.toString(isUnique()));
		if (this.isGenerated() != type.isGenerated())
			xw.writeAttribute("generated", Boolean.toString(isGenerated()));
		if (this.isReadOnly() != type.isReadOnly())
			xw.writeAttribute("computed", Boolean.toString(isReadOnly()));
		if (this.isUpdateable() != type.isUpdateable())
			xw.writeAttribute("updateable", Boolean.toString(isUpdateable()));
		if (this.isCreateable() != type.isCreateable())
			xw.writeAttribute("createable", Boolean.toString(isCreateable()));
		if (this.isInternal() != type.isInternal())
			xw.writeAttribute("echoed", Boolean.toString(this.isInternal()));
		if (this.isRefId() != type.isRefId())
			xw.writeAttribute("refid", Boolean.toString(this.isRefId()));
		if (this.isRowId() != type.isRowId())
			xw.writeAttribute("rowid", Boolean.toString(this.isRowId()));
		if (this.index != type.index)
			xw.writeAttribute("primaryKeyOrdinal", Integer.toString(this.index));
		if (this.isExternalId() != type.isExternalId())
			xw.writeAttribute("externalId", Boolean.toString(this.isExternalId()));
		if (this.isCaseSensitive() != type.isCaseSensitive())
			xw.writeAttribute("caseSensitive", Boolean.toString(this.isCaseSensitive()));
		
		writeChangedAttributes(xw, type);

		if (this.filterable != type.filterable)
			xw.writeAttribute("filterable", Integer.toString(filterable));
		// Written by name without comparing to the prototype; parse resolves the name through
		// findOptionSet.
		if (optionSet != null)
			xw.writeAttribute("optionSet", optionSet.name);
		// These three are written whenever they are non-null, because the prototype supplies no
		// default for them in parse.
		if (defaultValue != null)
			xw.writeAttribute("defaultValue", defaultValue);
		if (this.label != null)
			xw.writeAttribute("label", label);
		if (this.alias != null)
			xw.writeAttribute("remark", alias);
		
		/*
		 * Attributes specific to a native type.
		 */
		persistNativeAttributes(xw);
		
		}
	
	/**
	 * Writes the length, precision and scale attributes whose values
	 * differ from those of the given type; may be overridden to write
	 * further attributes.
	 */
	protected void writeChangedAttributes(XMLStreamWriter xw, 
		AbstractField type) throws XMLStreamException {
		if (this.length != type.length)
			xw.writeAttribute("length", Integer.toString(length));
		if (this.precision != type.precision)
			xw.writeAttribute("precision", Integer.toString(precision));
		if (this.scale != type.scale)
			xw.writeAttribute("scale", Integer.toString(scale));
		}
	
	/**
	 * Writes out attributes specific to a native data type.
	 * Default version writes nothing.
	 */
	protected void persistNativeAttributes(XMLStreamWriter xw) 
		throws XMLStreamException {
		}
	
	/**
	 * Reads attributes specific to a native data type.
	 * Default version reads nothing.
	 */
	protected void parseNativeAttributes(XMLStreamReader xr) 
		throws XMLStreamException {
		}
	
	/**
	 * Returns the JSONIFY and POSITION normalizer flags.
	 */
	int getNormalizerFlags() {
		// 0x18000 is JSONIFY (0x8000) plus POSITION (0x10000). KEY (0x20000) is excluded.
		return _flags & 0x18000;
		}
	
	/**
	 * Returns a space-separated list of normalization-affecting 
	 * properties (POSITION, JSONIFY, KEY), or null if none is set.
	 */
	public String getNormalizer() {
		return normalizerToString(_flags);
		}
	
	/**
	 * Words appear in a fixed order and the trailing space is trimmed. For example, 0x28000 gives
	 * "JSONIFY KEY", and no bits gives null.
	 */
	static String normalizerToString(int flags) {
		StringBuilder sb = new StringBuilder();
		if ((flags & 0x10000) != 0)
			sb.append("POSITION ");
		if ((flags & 0x8000) != 0)
			sb.append("JSONIFY ");
		if ((flags & 0x20000) != 0)
			sb.append("KEY ");
		if (sb.length() == 0)
			return null;
		sb.setLength(sb.length()-1);
		return sb.toString();
		}
	
	static int applyNormalizer(String normalizer, int oldFlags) {
		// 0x38000 covers all three normalizer bits. Names are matched as case-sensitive
		// substrings, so "POSITION KEY" yields 0x30000.
		oldFlags &= ~0x38000;
		if (normalizer != null) {
			if (normalizer.contains("POSITION"))
				oldFlags |= 0x10000;
			if (normalizer.contains("JSONIFY"))
				oldFlags |= 0x8000;
			if (normalizer.contains("KEY"))
				oldFlags |= 0x20000;
			}
		return oldFlags;
		}
	
	@Override
	protected void postInitialize(RestSession session) {
		// getSqlType and toString dereference hsqlType, so it has to be set before this point.
		Preconditions.check(hsqlType != null, 
			"expecting native driver to set hsqlType");
		}
	
	/**
	 * Requires the current element to be a {@code Child} element.
	 */
	
	protected void parseChild(XMLStreamReader stream) throws XMLStreamException {
		requireElement(stream, "Child");
		}
	
	/**
	 * Returns the metadata object that contains this field.
	 */
	
	@Override
	public MetaObject getOwner() {
		return owner;
		}
	
	/**
	 * Returns the option set, which defines a fixed set of 
	 * values that this field can take on, or null if none is
	 * defined.
	 */
	
	public FieldOptionSet getOptionSet() {
		return optionSet;
		}
	
	/**
	 * Returns the native data type name.
	 */
	
	public String getNativeTypeName() {
		return nativeTypeName;
		}
	
	/**
	 * Returns the native data type name, same as
	 * {@linkplain #getNativeTypeName()}.
	 */
	public String getMappedTypeName() {
		return nativeTypeName;
		}
	
	public abstract int getNativeTypeId();
	
	/**
	 * Returns the SQL type code of the field's HSQL type.
	 */
	public int getSqlType() {
		// setHsqlType only stores ColumnDescriptor values, so the cast holds for a type set
		// through it.
		return ((ColumnDescriptor)hsqlType).typeCode;
		}
	
	/**
	 * Sets the flag that indicates whether the field can be set
	 * when an object is created.
	 */
	public void setCreateable(boolean b) {
		// Clears the bit first, so passing false resets it and passing true sets it.
		_flags = (_flags & ~0x100) |
			(b ? 0x100 : 0);
		}
	
	public boolean isCreateable() {
		return (_flags & 0x100) != 0;
		}
	
	/**
	 * Tests whether the field can be updated.
	 */
	
	public boolean isUpdateable() {
		return (_flags & 0x80) != 0;
		}
	
	/**
	 * Sets the updatable flag, which indicates whether the field can be 
	 * updated.
	 */
	
	public void setUpdateable(boolean b) {
		_flags = (_flags & ~0x80) |
			(b ? 0x80 : 0);
		}
	
	/**
	 * Tests whether the field is a reference to another data object.
	 */
	
	public boolean isRefId() {
		return (_flags & 0x200) != 0;
		}
	
	/**
	 * Sets the reference ID flag for this field.
	 */
	
	public void setRefId(boolean b) {
		_flags = (_flags & ~0x200) |
			(b ? 0x200 : 0);
		}
	
	/**
	 * Tests whether the field is considered a ROWID field.  
	 */
	
	public boolean isRowId() {
		return (_flags & 0x400) != 0;
		}
	
	/**
	 * Sets the flag that indicates whether this field is considered 
	 * a ROWID field. 
	 */
	
	public void setRowId(boolean b) {
		_flags = (_flags & ~0x400) |
			(b ? 0x400 : 0);
		}
	
	/**
	 * Tests whether this field is case sensitive.
	 */
	
	public boolean isCaseSensitive() {
		return (_flags & 0x800) != 0;
		}
	
	/**
	 * Sets the flag that indicates whether this field is case sensitive.
	 */
	
	public void setCaseSensitive(boolean b) {
		_flags = (_flags & ~0x800) |
			(b ? 0x800 : 0);
		}

	/**
	 * Tests whether this field is an external ID.
	 */
	
	public boolean isExternalId() {
		return (_flags & 0x1000) != 0;
		}
	
	/**
	 * Sets the flag that indicates whether this field is an external ID.
	 * 
	 * @see #isExternalId()
	 */
	
	public void setExternalId(boolean b) {
		_flags = (_flags & ~0x1000) |
			(b ? 0x1000 : 0);
		}
	
	/**
	 * Returns the length of the field.
	 */
	
	public int getLength() {
		return length;
		}
	
	public void setLength(int length) {
		this.length = length;
		}
	
	public int getPrecision() {
		return precision;
		}
	
	public void setPrecision(int precision) {
		this.precision = precision;
		}
	
	public int getScale() {
		return scale;
		}
	
	public void setScale(int scale) {
		this.scale = scale;
		}
	
	/**
	 * Returns a set of flags used to indicate which 
	 * filter operations can be applied to the field.
	 * Returns a bitmask composed of the flags {@code
	 * FILTER_EQ}, {@code FILTER_GE}, ... and {@code
	 * FILTER_NOTNULL}.
	 */
	
	public int getFilterable() {
		return filterable;
		}
	
	public void setFilterable(int filterable) {
		this.filterable = filterable;
		}
	
	/**
	 * Tests whether the JSONIFY normalizer flag is set.
	 */
	
	public boolean isJsonify() {
		return (_flags & 0x8000) != 0;
		}
	
	public void setJsonify(boolean b) {
		_flags = (_flags & ~0x8000) |
			(b ? 0x8000 : 0);
		}
	
	/**
	 * Tests whether the POSITION normalizer flag is set.
	 */
	
	public boolean isPosition() {
		return (_flags & 0x10000) != 0;
		}
	
	public void setPosition(boolean b) {
		_flags = (_flags & ~0x10000) |
			(b ? 0x10000 : 0);
		}
	
	/**
	 * Tests whether the KEY normalizer flag is set.
	 */
	
	public boolean isKey() {
		return (_flags & 0x20000) != 0;
		}
	
	public void setKey(boolean b) {
		_flags = (_flags & ~0x20000) |
			(b ? 0x20000 : 0);
		}
	
	public String getDefaultValue() {
		return defaultValue;
		}
	
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
		}
	
	/**
	 * Tests whether some filter operator is supported in 
	 * filter clauses on this field type.  Default version
	 * returns false.
	 */
	
	public boolean supportsTypeFilter(int operator) {
		return false;
		}
	
	/**
	 * Tests whether some filter operator is supported in 
	 * filter clauses on this field.  Recognizes ISNULL
	 * and NOTNULL; operators without a filter flag are
	 * reported as supported.
	 */
	
	public boolean supportsFilterOp(int operator) {
		// Maps operator codes 21 to 32 onto filter bits. Any other code yields 0.
		int op = 0;
		switch (operator) {
			case 30 : op = FILTER_IN; break;
			case 21 : op = FILTER_EQ; break;
			case 22 : op = FILTER_GE; break;
			case 23 : op = FILTER_GT; break;
			case 25 : op = FILTER_LE; break;
			case 24 : op = FILTER_LT; break;
			case 26 : op = FILTER_NE; break;
			case 27 : op = FILTER_LIKE; break;

			case 31:
				op = FILTER_ISNULL;
				break;

			case 32:
				op = FILTER_NOTNULL;
				break;
			
			// hasFilterFlag(0) is always true, so for example operator 28 is reported as
			// supported.
			default : op = 0; break;
			}

		return hasFilterFlag(op);
		}
	
	/**
	 * Tests whether the field has some filter flag:
	 * <ul>
	 * <li>{@link #FILTER_EQ}
	 * <li>{@link #FILTER_NE}
	 * <li>{@link #FILTER_GT}
	 * <li>{@link #FILTER_LT}
	 * <li>{@link #FILTER_GE}
	 * <li>{@link #FILTER_LE}
	 * <li>{@link #FILTER_LIKE}
	 * <li>{@link #FILTER_IN}
	 * </ul>
	 * Returns {@code true} iff all the bits
	 * of the {@code flag} are set in the {@link #getFilterable()} value.
	 */
	
	public boolean hasFilterFlag(int flag) {
		// Every bit in flag is required. With filterable = 3 (EQ|NE), a flag of 3 passes and a
		// flag of 5 (EQ|GE) fails.
		if ((flag & filterable) == flag)
			return true;
		return false;
		}
	
	public ColumnDescriptor getHsqlType() {
		return (ColumnDescriptor)hsqlType;
		}
	
	public void setHsqlType(ColumnDescriptor type) {
		this.hsqlType = type;
		}
	
	/**
	 * Returns the top-level field container, which can be
	 * either some {@link MetaObject} or {@linkplain ComplexField 
	 * complex field}.
	 */
	
	public FieldContainer getMetadataRoot() {
		return (FieldContainer)(parent == null ? owner : parent);
		}
	
	/**
	 * Sets the metadata path of a field from some proposed child
	 * ordinal, optionally clearing its name, and records the field
	 * with its name in the given map.
	 */
	
	protected final AbstractField registerField(AbstractField field, 
			Map<MetadataBase,String> refs, boolean newParent, int ordinal) {
		
		// Ordinal 0 reuses this field's path. Any other ordinal builds a path under the parent's
		// path, so a parent is required.
		field.storageType = ordinal == 0 ? 
			storageType : new MetaPath(parent.getStorageType(), ordinal, SqlType.simpleOrdinal);
		if (newParent) {
			field.name = "";
			assignName(field, null);
			}
		// Records the name after any clearing, so a newly parented field is stored with "".
		refs.put(field, field.name);
		return field;
		}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		appendQualifiedName(sb);
		sb.append(" <").append(nativeTypeName);
		
		// hsqlType must be non-null. For example, SQL type code 2 with precision 10 and scale 2
		// appends "(10,2)".
		switch (getSqlType()) {
			case -10 :
			case -9 :
			case -8 :
			case -7 :
			case -4 :
			case -3 :
			case -2 :
			case -1 :
			case 1 :
			case 12 :
			case 14 :
			case 15 :
			case 30 :
			case 40 :
			case 60 :
			case 61 :
			case 100 :
			case 2004 :
			case 2005 :
			case 2011 :
				
				sb.append('(').append(this.length).append(')');
				break;

			case 2 :
			case 3 :
				sb.append('(').append(this.precision).append(',').append(this.scale).append(')');
				break;

			case 9 :
			case 92 :
			case 93 :
			case 94 :
			case 95 :
			case 106 :
			case 110 :
			case 112 :
			case 113 :
				
				sb.append('(').append(this.scale).append(')');
				break;

			default :
				break;
			}
		
		sb.append('>');
		return sb.toString();
		}
	
	@Override
	public String getPath2() {
		return appendQualifiedName(new StringBuilder()).toString();
		}
	
	private StringBuilder appendQualifiedName(StringBuilder sb) {
		// The dot is always appended. For owner "A" and field "b" with no storage type the result
		// is "A.b", and with a null owner name it is ".b".
		if (getOwner().name != null)
			MetaPath.escapeInto(sb, getOwner().name, true);
		sb.append('.');
		if (storageType == null) {
			if (name != null)
				MetaPath.escapeInto(sb, name, true);
			}
		else
			storageType.describe(sb);
		return sb;
		} 
				
	}
