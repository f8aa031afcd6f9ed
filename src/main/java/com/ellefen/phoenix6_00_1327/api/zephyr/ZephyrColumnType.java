package com.ellefen.phoenix6_00_1327.api.zephyr;

import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.TypeDefinition;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.BaseHandler;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.EnumType;

import java.util.HashMap;

/**
 * Column type whose flags and enumeration values are read from a
 * comma-separated profile string.
 *
 */

public class ZephyrColumnType extends ColumnMetadata {

    /**
     * The largest length of a short binary or string value.
     */

    public static final int SHORT_MAX_LENGTH = 255;

    /**
     * The largest length for binary or string data, shown as {@code MAX}.
     */

    public static final int MAX_LENGTH = 16777215;

    /** Set by the 'l' flag of the profile. */

    private final boolean lob;

    /** Marks an array column; set by the 'a' flag of the profile. */

    private final boolean array;

    /** Set by the 'h' flag of the profile; never set for arrays. */

    private final boolean hidden;

    /** Set by the 'g' flag of the profile. */

    private final boolean generated;

    private final String rawType;

    /**
     * The values taken by an enumerated column. Each index in the array
     * holds the value that corresponds to the integer value equal to the
     * index plus 1. {@code null} for all other columns.
     */

    private String[] enumValues;

    /** A map of enumeration values to their index in the list. */

    private java.util.HashMap<String, Integer> enumIndex;

    /**
     * Reads the column flags and values from the type's profile string.
     */

    public ZephyrColumnType(final ZephyrTypeFactory typeFactory,
            final TypeDefinition typeDef) {
        super(typeFactory, typeDef);
        // The remark is split into at most 8 fields after tabs are removed. Field 3 holds flag
        // letters and field 4 holds the type name or enum list. For example, ",,,gl,TEXT" sets
        // generated and lob with type name "TEXT".
        String[] key = typeDef.getRemark().trim()
                .replace("\t", "").split(",", 8);
        array = (key.length > 3 && key[3].contains("a"));
        generated = (key.length > 3 && key[3].contains("g"));
        // An array column is never hidden, even if 'h' is present.
        hidden = (key.length > 3 && key[3].contains("h")) && !array;
        // Columns with the default converter are always read-only, with or without 'j'.
        readOnly = (key.length > 3 && key[3].contains("j"))
                || getConverter() == BaseHandler.BASE_HANDLER;
        lob = (key.length > 3 && key[3].contains("l"));
        if (getConverter() == EnumType.INSTANCE) {
            // Enum columns must have field 4. Spaces are dropped and the list is split on '|', so
            // "Low | High" gives Low and High.
            enumValues = key[4].trim().replace(" ", "").split("\\|");
            enumIndex = new java.util.HashMap<String, Integer>(
                    enumValues.length);
            for (String value : enumValues)
                enumIndex.put(value, enumIndex.size());
        } else {
            enumValues = null;
            enumIndex = null;
            // Only non-enum columns take field 4 as their type name; if field 4 is missing, the
            // name is empty.
            setTypeName(key.length > 4 ? key[4] : "");
        }
        rawType = typeDef.getRemark();
    }

    /**
     * Reconstructs the profile string from the column flags and type name.
     *
     * @return the profile, in the canonical comma-separated format
     */

    public String getProfile() {
        StringBuilder profile;

        // The capacity 9 covers four commas and the five possible flags. Fields 0 to 2 and
        // anything after field 4 are not rebuilt.
        profile = new StringBuilder(9
                + (getTypeName() == null ? 0 : getTypeName().length()));
        profile.append(",,,");
        if (array)
            profile.append('a');
        if (generated)
            profile.append('g');
        if (hidden)
            profile.append('h');
        // readOnly may come from the default converter, so the rebuilt profile can gain a 'j' the
        // remark did not have.
        if (readOnly)
            profile.append('j');
        if (lob)
            profile.append('l');
        profile.append(',');
        if (getTypeName() != null)
            profile.append(getTypeName());
        return profile.toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see ColumnMetadata#getLiteralPrefix()
     */

    @Override
    public String getLiteralPrefix() {
        return rawType;
    }

    public int getLength() {
        return getMaxPrecision();
    }

    @Override
    public int getScale() {
        return getDecimalScale();
    }

    @Override
    public Integer getMaxScale() {
        return isAutoIncrement() ? super.getMaxScale() : null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see ColumnMetadata#isNullable()
     */

    @Override
    public boolean isNullable() {
        return true;
    }

    @Override
    public boolean isUserDefined() {
        return lob;
    }

    @Override
    public boolean isArray() {
        return array;
    }

    @Override
    public boolean isCollection() {
        return hidden;
    }

    @Override
    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Get the string representation of an enumerated value, used instead of
     * its integer index.
     *
     * @param index
     *            the index of the value, from 1 to the number of values
     * @return the text representation of the integer value; {@code null} if
     *         {@code index} is out of range
     */

    public String getEnumValue(int index) {
        if (index < 1 || index > enumValues.length)
            return null;
        // With values Low and High, index 1 gives Low and 2 gives High; 0 and 3 give null.
        return enumValues[index - 1];
    }

    /**
     * Get the integer value corresponding to an enumerated value.
     *
     * @param value
     *            the text representation of the integer value
     * @return the index of the value, from 1 to the number of values; 0 if
     *         the value is unknown
     */

    public int getEnumOrdinal(String value) {
        Integer result = enumIndex.get(value);
        // The map stores 0-based positions, so this shifts to 1-based and returns 0 for an unknown
        // value.
        return result == null ? 0 : result + 1;
    }

    @Override
    public boolean isStructured() {
        return generated;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(getName());
        // Source 1 prints precision, plus scale when isAutoIncrement, for example "(10,2)". Source
        // 2 prints a length, with 16777215 shown as "(MAX)".
        switch (getPrecisionSource()) {
        case 1:
            result.append('(').append(getMaxPrecision());
            if (isAutoIncrement())
                result.append(',').append(getDecimalScale());
            result.append(')');
            break;
        case 2:
            if (getMaxPrecision() == MAX_LENGTH) {
                result.append("(MAX)");
            } else {
                result.append('(').append(getMaxPrecision()).append(')');
            }
            break;
        default:
            break;
        }
        return result.toString();
    }
}
