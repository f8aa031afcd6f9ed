/*
 * Describes one parameter whose native type id is fixed at construction and resolved at once,
 * through the supplied registry, to an SQL type and converter. It adds precision, scale and
 * auto-increment setters and reports no choices, while sharing the suffix-bumping rule ReportField
 * uses for unique names.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.metadata.Parameter;

class TypedParameter extends Parameter
{
    static String footprint = "$Revision$";

    private final String actualName;
    private String displayName;
    private String value;
    /**
     * Kept as the registry id so callers can read it back through getNativeTypeId after the SQL
     * type has been derived.
     */
    private final int nativeType;
    private boolean autoIncrement;
    BaseTypeConverter<?> converter;


    TypedParameter(String actualName, int nativeType, SforceTypeRegistry typeReg) { 
        // The value starts as an empty string rather than null.
        this.value = "";
        this.actualName = actualName;
        this.nativeType = nativeType;
        // The entry must be an SforceColumnType; the cast happens before sqlType and converter are
        // set.
        SforceColumnType type = (SforceColumnType) typeReg.getTypeById(nativeType);
        this.sqlType = type.getSqlType();
        this.converter = (BaseTypeConverter<?>) type.getConverter();
    }

    
    int getNativeTypeId() {
        return this.nativeType;
    }
    
    String getDisplayName() {
        return this.displayName;
    }

    void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    void appendDisplayName(String extra) {
        if (this.displayName == null) {
            this.displayName = extra;
        } else {
            this.displayName += extra;
        }
    }
    
    void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    String getActualName() {
        return this.actualName;
    }

    void setDescription(String description) {
        this.description = description;
    }

    String getValue() {
        return this.value;
    }

    void setValue(String value) {
        this.value = value;
    }

    /**
     * Same rule as ReportField.incrementSuffix: X becomes X1, X4 becomes X5, and X9 becomes X91;
     * the name must be non-empty.
     */
    static String incrementSuffix(String fieldName) {
        char lastChar = fieldName.charAt(fieldName.length() - 1);
        if (!Character.isDigit(lastChar)) {
            // The name isn't suffixed yet. Append a digit.
            fieldName += "1";
        } else {
            int index = Character.digit(lastChar, 10);
            if (index == 9) {
                // Simple increment of the last char won't work.
                fieldName += "1";
            } else {
                // Simply increment the last digit.
                fieldName = fieldName.substring(0, fieldName.length() - 1) + (index + 1);
            }
        }
        return fieldName;
    }


    public void setPrecision(Integer precision)
    {
        this.precision = precision;
    }

    public void setScale(Integer scale)
    {
        this.scale = scale;
    }

    public void setAutoIncrement(boolean autoIncrement)
    {
        this.autoIncrement = autoIncrement;
    }

    public BaseTypeConverter<?> getConverter()
    {
        return converter;
    }

    /**
     * Report columns offer no choices.
     */
    @Override
    public int getChoiceCount()
    {
        // A count of zero tells callers there is no choice list to walk.
        return 0;
    }

    @Override
    public String getChoice(int index)
    {
        return null;
    }
}
