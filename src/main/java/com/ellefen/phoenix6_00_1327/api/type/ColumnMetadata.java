package com.ellefen.phoenix6_00_1327.api.type;

import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

/**
 * Defines the meta-data for a single column in a result table.
 *
 */
public class ColumnMetadata {

    /**
     * Start of the list of standard allowed format names.
     * <p>
     * Note, for consistency, the literal value should match the name.
     */
    public static final Object ISO_FORMAT = "ISO";
    public static final Object EPOCH_FORMAT = "EPOCH";
    public static final Object WWW_FORMAT = "WWW";
    public static final Object ODATA2_FORMAT = "ODATA2";
    public static final Object ODATA4_FORMAT = "ODATA4";
    public static final Object ELOQUA_FORMAT = "ELOQUA";
    /** End of the list of standard allowed format names. */
    private static final Map<String, String> KNOWN_FORMATS = new HashMap<String, String>();
    static {
        KNOWN_FORMATS.put((String)ISO_FORMAT, (String)ISO_FORMAT);
        KNOWN_FORMATS.put((String)EPOCH_FORMAT, (String)EPOCH_FORMAT);
        KNOWN_FORMATS.put((String)WWW_FORMAT, (String)WWW_FORMAT);
        KNOWN_FORMATS.put((String)ODATA2_FORMAT, (String)ODATA2_FORMAT);
        KNOWN_FORMATS.put((String)ODATA4_FORMAT, (String)ODATA4_FORMAT);
        KNOWN_FORMATS.put((String)ELOQUA_FORMAT, (String)ELOQUA_FORMAT);
    }
    /**
     * Looks up the format name in the list of standard format names.
     *
     * @param formatName
     *      The format to normalize.
     *
     * @return
     *      The standard format name, or the given name if it is not a standard one.
     */
    public static final String normalizeFormat(String formatName) {
        // A null name is not in the map, so null is returned.
        final String def = KNOWN_FORMATS.get(formatName);
        return def == null ? formatName : def;
    }

    // Generic column data

    protected boolean nullable = true;
    protected boolean readOnly = false;
    protected Boolean signed = null;
    /**
     * Searchable defaults to false rather than null (unknown) unless a subclass changes it.
     */
    protected Boolean searchable = false;

    final ColumnDescriptor typeDescriptor;
    final SqlType dataType;

    private final int position;
    private final ValueConverter<?, ?, ?> converter;
    private final String name;
    private final String label;
    private final int rank;

    private String typeName;

    /**
     * Cached split of typeName, filled lazily by parseValueParts.
     */
    private String[] typeParts;

    /** Builds the column from the type definition and assigns its rank in the factory. */
    protected ColumnMetadata(TypeFactory<?> currentFactory, TypeDefinition type) {
        this.position = type.typeId;
        this.name = type.name;
        this.label = type.localName;
        this.converter = type.converter;
        this.dataType = type.jdbcType;
        this.typeDescriptor = type.typeImpl;

        // The rank map belongs to the factory and is keyed by vendor type code. Building a column
        // therefore changes shared state, and ranks follow construction order. E.g. INTEGER,
        // VARCHAR, INTEGER get ranks 1, 1, 2. Types that share a vendor code share one count.
        final Map<Integer, Integer> ranks = currentFactory.getIdMapping();
        final Integer priorRank = ranks.get(dataType.getVendorType());
        final Integer nextRank = priorRank == null ? 1 : priorRank + 1;
        ranks.put(this.dataType.getVendorType(), nextRank);
        this.rank = nextRank;

        switch (this.dataType) {
        case BigInt:
        case Decimal:
        case Double:
        case Float:
        case Integer:
        case Numeric:
        case Real:
        case SmallInt:
        case TinyInt:
            this.signed = true;
            break;
        // Non-numeric types report null, which getSigned documents as "not a number".
        default:
            this.signed = null;
            break;
        }
    }

    /**
     * Returns the array offset for this column in an array of all columns.
     */
    public final int getPosition() {
        return position;
    }

    /**
     * Returns the position of this column as compared to other columns that have
     * the same {@link #getTypeCode()}.
     *
     * @return
     *      The rank of this column, starting at 1 for counting and incrementing.
     */
    public final int getRank() {
        return rank;
    }

    /**
     * Returns the {@link ValueConverter} that has been assigned for this
     * column.
     */
    public final ValueConverter<?, ?, ?> getConverter() {
        return converter;
    }

    /**
     * Returns the name of the type.
     */
    public final String getName() {
        return name;
    }

    /**
     * Returns the label of the type.
     */
    public final String getLabel() {
        return label;
    }

    /**
     * Returns the data-type of this column.
     */
    public final SqlType getDataType() {
        return dataType;
    }

    /**
     * Returns normalized JDBC type code.
     *
     * @return
     *      Value from {@link java.sql.Types}.
     */
    public final int getSqlType() {
        return dataType.getSqlType();
    }

    /**
     * Returns the index of the data-type.
     */
    public final int getDataTypeOrdinal() {
        return dataType.ordinal();
    }
    
    /**
     * Returns the Java value converter of the data-type.
     */
    public final com.ellefen.phoenix6_00_1327.convert.ValueConverter<?> getJavaConverter() {
        return dataType.getConverter();
    }
    /**
     * Returns the vendor type code of the data-type.
     */
    public final int getTypeCode() {
        return dataType.getVendorType();
    }

    /**
     * Returns the precision group used for this type.
     */
    public final int getPrecision2() {
        return dataType.getGroup();
    }

    /** 
     * Returns the descriptor for this type.
     */
    public final ColumnTypeInfo getTypeDescriptor( ) {
        return typeDescriptor;
    }

    /**
     * Returns the maximum precision value that can be handled by this column.
     *
     * For string types this is the character length, for binary it is always
     * the byte length.
     *
     * @return
     *      For character will return the maximum number of characters, for
     * binary will return the maximum byte length.
     */
    public int getMaxPrecision() {
        return typeDescriptor.getPrecision();
    }

    /**
     * For the decimal type this returns the number of digits after the decimal
     * point.
     *
     * @return
     *      The number of digits to the right of the decimal point.
     */
    public int getDecimalScale() {
        return typeDescriptor.getScale();
    }

    /**
     * Returns the prefix to use for a literal string value.
     *
     * @return
     *      Always null.
     */
    public String getLiteralPrefix() {
        return null;
    }

    /**
     * Returns true if the data is a character string using a character
     * encoding scheme (e.g. NVARCHAR).
     *
     * @return
     * true if string encoding was used; false otherwise.
     */
    public boolean isString() {
        return typeDescriptor.isCharacter();
    }

    /**
     * For any string response, this returns the collation value.
     *
     * @return
     *      The collation of the column, or null if there is none.
     */
    public FlagValue getCollation() {
        return typeDescriptor.getCollation();
    }

    /**
     * Returns true if the character data is case sensitive.
     *
     * @return
     *      If there is no collation, then false; otherwise, true means case
     * sensitive.
     */
    public Boolean getCaseSensitive() {
        FlagValue collation = typeDescriptor.getCollation();
        // A column without a collation reports false rather than null.
        return collation == null ? false : collation.isEnabled();
    }

    /**
     * Returns true if the data is a boolean.
     *
     * @return
     *      Returns true if it is a boolean.
     */
    public boolean isBoolean() {
        // These checks read the descriptor's typeCode, not dataType, so the classification follows
        // the descriptor.
        switch (this.typeDescriptor.typeCode) {
        case   Types.BOOLEAN:
            return true;
        }
        return false;
    }

    /**
     * Returns true if the data is for just the date.
     *
     * @return
     *      Returns true if it is for just the date.
     */
    public boolean isDate() {
        switch (this.typeDescriptor.typeCode) {
        case   Types.DATE:
            return true;
        }
        return false;
    }

    /**
     * Returns true if the data is for just the time (instead of the date or
     * timestamp).
     *
     * @return
     *      True for 'time without time zone' and 'time with time zone' types.
     */
    public boolean isTime() {
        switch (this.typeDescriptor.typeCode) {
        case   Types.TIME:
        // The codes 94 and 95 are paired with TIME and TIMESTAMP here and in isTimestamp,
        // isDateOrTimestamp, isTimeOrTimestamp and isWithTimeZone. A change to one list must be
        // made in all of them.
        case 94: // time with time zone
            return true;
        }
        return false;
    }

    /**
     * Returns true if the data is for just the timestamps(instead of the date or
     * time).
     *
     * @return
     *      True for 'timestamp without time zone' and 'timestamp with time zone' types.
     */
    public boolean isTimestamp() {
        switch (this.typeDescriptor.typeCode) {
        case   Types.TIMESTAMP:
        case 95: // timestamp with time zone
          return true;
        }
        return false;
    }

    /**
     * Returns true if the data is a DATE or a TIMESTAMP but not TIME.
     *
     * @return
     *      Returns true if it is a DATE or a TIMESTAMP.
     */
    public boolean isDateOrTimestamp() {
        switch (this.typeDescriptor.typeCode) {
        case   Types.DATE:
        case   Types.TIMESTAMP:
        case 95:
            return true;
        }
        return false;
    }

    /**
     * Returns true if the data is a TIMESTAMP or a TIME.
     *
     * @return
     *      Returns true if it is a TIMESTAMP or a TIME.
     */
    public boolean isTimeOrTimestamp() {
        switch (this.typeDescriptor.typeCode) {
        case   Types.TIMESTAMP:
        case   Types.TIME:
        case 94:
        case 95:
            return true;
        }
        return false;
    }

    /**
     * Returns true if the data is either TIME or TIMESTAMP which includes a time
     * zone identifier as part of the value.
     *
     * @return
     *      True if the TIME/TIMESTAMP include a timezone.
     */
    public boolean isWithTimeZone() {
        switch (this.typeDescriptor.typeCode) {
        case 94:
        case 95:
            return true;
        }
        return false;
    }

    /**
     * Returns true if the underlying type can store fractional values (like
     * DOUBLE, REAL, FLOAT, etc).
     *
     * @return
     *      True if the data-type can store floating point values.
     */
    public boolean isFloatingPoint() {
        switch (this.typeDescriptor.typeCode) {
        case   Types.FLOAT:
        case   Types.REAL:
        case  Types.DOUBLE:
            return true;
        }
        return false;
    }

    /**
     * Returns true if this can store integer or fractional values.
     *
     * @return
     *      True if the data-type can store numeric values.
     */
    public boolean isNumeric() {
        switch (this.typeDescriptor.typeCode) {
        case  Types.TINYINT:
        case  Types.SMALLINT:
        case  Types.INTEGER:
        case  Types.BIGINT:
        case   Types.FLOAT:
        case   Types.REAL:
        case  Types.DOUBLE:
        case  Types.NUMERIC:
        case  Types.DECIMAL:
        // Code 25 also appears in getRadix with radix 10, so keep the two lists in step.
        case 25: // non-standard numeric type code
            return true;
        }
        return false;
    }

    /**
     * Returns the literal that defines how to extract the precision
     * (length of a string, number of integer digits (not counting decimal point),
     * etc).
     *
     * @return
     *	The precision kind of the data-type.
     */
    public int getPrecisionSource() {
        return this.dataType.getPrecisionKind();
    }

    /**
     * Returns true if the system manages the data type.  This means it uses an
     * automatically assigned value like an incrementing counter.
     *
     * @return
     *      True if automatically set.
     */
    public boolean isAutoIncrement() {
        return typeDescriptor.isAutoIncrement();
    }

    /**
     * Returns the minimum scale value, limited by the precision.
     *
     * @return
     *      The smallest scale value allowed (or null).
     */
    public Integer getMinScale() {
        final Integer defined = this.typeDescriptor.getMinScale();
        // Clamped to the precision: a defined minimum of 10 with precision 5 gives 5. A null
        // definition passes through as null.
        return defined == null ? null : Math.min(defined, typeDescriptor.getPrecision());
    }

    /**
     * Returns the scale for the type.  This defines the number of digits to the
     * right of the decimal point.
     *
     * @return
     *      The scale of the data-type.
     */
    public int getScale() {
        return getDecimalScale();
    }

    /**
     * Returns the maximum scale value, limited by the precision.
     *
     * @return
     *      The largest scale value allowed (or null).
     */
    public Integer getMaxScale() {
        final Integer defined = this.typeDescriptor.getMaxScale();
        // Same clamp as getMinScale: null stays null, otherwise the result never exceeds the
        // precision.
        return defined == null ? null : Math.min(defined, typeDescriptor.getPrecision());
    }

    /**
     * Returns the numeric base for the number storage.  Typically values will
     * be returned:
     * <UL>
     *  <LI>2 - binary</LI>
     *  <LI>10 - decimal</LI>
     *  <LI>null - Number radix isn't applicable/value isn't defined</LI>
     * </UL>
     * <P>
     *
     * @return
     *      Null means, "Not to be used because the value isn't defined".
     */
    public Integer getRadix() {
        // See DatabaseMetaData#getColumns("RADIX") and
        //  DatabaseMetaData#getTypeInfo() "NUM_PREC_RADIX".
        switch (typeDescriptor.typeCode) {
        // Approximate types report radix 2 and exact numerics report 10. Everything else,
        // including character and date types, gets null.
        case   Types.FLOAT:
        case   Types.REAL:
        case  Types.DOUBLE:
            return 2;

        case Types.BIGINT:
        case Types.DECIMAL:
        case Types.INTEGER:
        case Types.NUMERIC:
        case Types.SMALLINT:
        case Types.TINYINT:
        case 25:
            return 10;
        }
        // Else it wasn't defined for this type, so give up.
        return null;
    }

    /**
     * Returns true if the column can be null.
     *
     * @return
     *	True if the column can be null (DEFAULT).
     */
    public boolean isNullable() {
        return this.nullable;
    }

    /**
     * Returns true if the column contains signed numbers.
     *
     * @return
     *	Returns true if the values are positive or negative, false only positive
     *  , null only that it isn't a number.
     */
    public Boolean getSigned() {
        return this.signed;
    }

    /**
     * Returns the ability of user to search or filter results on this column.
     *
     * @return
     *      True if searchable.  False if not. Null if unknown.
     */
    public Boolean getSearchable() {
        return this.searchable;
    }

    /**
     * Returns true if this is a structured type.  If this object is merely a
     * simple one, then it will return false.
     */
    public boolean isStructured() { return false; }

    /**
     * True if it is an array based on this definition.
     *
     * @return
     *	True if it is an array.  False if it is a single scalar.
     */
    public boolean isArray() { return false; }

    /**
     * True if the definition defines a collection.
     *
     * @return
     *	True if it is a collection; false if it is a single value.
     */
    public boolean isCollection() {
        return false;
    }

    /**
     * Specifies that the column cannot be updated.
     */
    public void setReadOnly( boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Returns true if the column cannot be modified.
     * @return
     *      True if read-only.
     */
    public boolean isReadOnly() {
        return this.readOnly;
    }

    /**
     * True if it uses a user-defined type.
     *
     * @return
     *	Always false.
     */
    public boolean isUserDefined() {
        return false;
    }

    /**
     * Returns the format name of the column.
     *
     * @return
     *      The format name (e.g. 'ISO' or 'HIGH/LOW').
     */
    public String getTypeName() {
        return this.typeName;
    }

    /**
     * Sets the format name.  If the name is on the standard list then the
     * standard name is used.
     *
     * @param my_typeName
     *      The format name.
     */
    public void setTypeName(String my_typeName) {
        // Normalization happens on the way in, so getTypeName returns the standard constant for
        // known names. Null is stored as null.
        this.typeName = normalizeFormat(my_typeName);
    }

    /**
     * Returns the text used for a true value.  A format name of the form
     * 'trueText/falseText' defines it; otherwise it is 'true'.
     *
     * @return
     *	The text for a true value.
     */
    public String getTrueValue() {
        // Parts are parsed on first use and then cached. A later setTypeName does not change the
        // true and false texts.
        parseValueParts();
        return this.typeParts[0];
    }

    /**
     * @see #getTrueValue()
     */
    public String getFalseValue() {
        parseValueParts();
        return this.typeParts[1];
    }

    private void parseValueParts() {
        // Once typeParts is set it is never recomputed.
        if (this.typeParts != null) {
            // Already has parts, so bail out
        } else {
            // Only the first '/' splits and both halves are trimmed. " Y / N " yields "Y" and "N",
            // "a/b/c" yields "a" and "b/c", and "/" yields two empty strings.
            final int dividerPos = this.typeName == null ? -1 : this.typeName.indexOf('/');
            // A null name or a name without '/' falls back to "true" and "false".
            if (dividerPos == -1
                 || (ODATA2_FORMAT.equals(this.typeName)) || (ODATA4_FORMAT.equals(this.typeName))) {
                this.typeParts = new String[] { "true", "false" };
            } else {
                this.typeParts = new String[] {
                        this.typeName.substring(0, dividerPos).trim(),
                        this.typeName.substring(dividerPos+1).trim() };
            }
        }
    }
}
