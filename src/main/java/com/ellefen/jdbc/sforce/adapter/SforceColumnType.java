/*
 * Describes one remote field type for the SQL layer. The constructor hands the registry and
 * definition to ColumnMetadata, then initialize() derives every extra attribute from the type id
 * returned by getPosition(). The derived values are the metadata FieldType used when fields are
 * created, a second nullability flag, precision and scale bounds, a filter bitmask,
 * create-parameter names, and row-id, reference and generated flags. All of them are fixed once
 * construction ends, since no setters exist.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.TypeDefinition;
import com.sforce.soap._2006._04.metadata.FieldType;

public class SforceColumnType extends ColumnMetadata implements SforceTypeCodes {
    static final String ARG_LENGTH             = "LENGTH";
    static final String ARG_PRECISION_SCALE    = "PRECISION,SCALE";

    SforceColumnType(SforceTypeRegistry registry, TypeDefinition definition) {
        super(registry, definition);
        initialize();
    }

    
    /**
     * Comma-separated parameter names for this type: ARG_LENGTH for text, encrypted string, html
     * and long text area; ARG_PRECISION_SCALE for the decimal and double types; null for the rest.
     */
    private String createParams = null;

    
    private boolean generated     = false;    
    private boolean updateable    = true;
    /**
     * -1 means not part of a key; only the id type gets 0.
     */
    private int primaryKeyOrdinal = -1; 
    
    /**
     * Bitmask with its ten low bits set by default. Boolean, id and reference types replace it,
     * and non-string types then lose bit 0x40, so an untouched 1023 becomes 959.
     */
    private int filterable        = 1023;
    private boolean refId         = false;
    private boolean rowId         = false;
    
    /**
     * Remote field type for this column type, or null where initialize maps none: reference,
     * picklist, multipicklist, combobox, data category group, time, location, and every id not
     * listed, such as id, base64, encrypted string or anyType.
     */
    private FieldType fieldType;
    
    
    private int precision = 0;
    private Integer  minScale = null;
    private Integer  maxScale = null;
    /**
     * Separate from the inherited nullable flag: false for id, reference, boolean, base64,
     * textarea, phone, and the numeric, date and time types; true for all other ids.
     */
    private boolean nullable2;

    
    public boolean isRowId() {
        return rowId;
    }
    
    
    public boolean isRefId() {
        return refId;
    }
    
    public String getCreateParams() {
        return createParams;
    }

    
    public boolean isGenerated() {
        return generated;
    }
    
    
    public boolean isUpdateable() {
        return updateable;
    }
    
    
    public int getPrimaryKeyOrdinal() {
        return primaryKeyOrdinal;
    }
    
    public int getFilterable() {
        return filterable;
    }

    public FieldType getFieldType() {
        return this.fieldType;
    }
    
    public boolean isNullable3() {
        return nullable2;
    }

    /**
     * String types are sized per column: a column of a string type gets its own copy of the type
     * with the column's length.
     */
    public boolean needsLengthSpecificType() {
        return isString();
    }

    
    public int getPrecision() {
        return precision;
    }
    
    
    @Override
    public Integer getMinScale() {
        return minScale;
    }
    
    
    @Override
    public Integer getMaxScale() {
        return maxScale;
    }

    /**
     * Runs from the constructor after the superclass has taken the definition, in three passes
     * over the same id: FieldType, then nullable2, then the remaining attributes. Precision starts
     * from getMaxPrecision(), so only the listed types override it.
     */
    private void initialize() {
        
        switch (getPosition()) {
            case TEXTAREA_TYPE_ID :
                fieldType = FieldType.TEXT_AREA;
                break;
            case HTML_TYPE_ID :
                fieldType = FieldType.HTML;
                break;
            case LONGTEXTAREA_TYPE_ID:
                fieldType = FieldType.LONG_TEXT_AREA;
                break;
            case PHONE_TYPE_ID:
                fieldType = FieldType.PHONE;
                break;
            case CURRENCY_TYPE_ID :
            case CURRENCY_DOUBLE_TYPE_ID :
                fieldType = FieldType.CURRENCY;
                break;
            case PERCENT_TYPE_ID:
            case PERCENT_DOUBLE_TYPE_ID:
                fieldType = FieldType.PERCENT;
                break;
            case AUTONUMBER_TYPE_ID :
                fieldType = FieldType.AUTO_NUMBER;
                break;
            case REFERENCE_TYPE_ID:
                fieldType = null;
                break;
            case PICKLIST_TYPE_ID:
                fieldType = null; 
                break;
            case MULTIPICKLIST_TYPE_ID:
                fieldType = null;
                break;
            case COMBOBOX_TYPE_ID:
                fieldType = null;
                break;
            case DATACATEGORYGROUPREFERENCE_TYPE_ID:
                fieldType = null;
                break;
            case EMAIL_TYPE_ID:
                fieldType = FieldType.EMAIL;
                break;
            case URL_TYPE_ID:
                fieldType = FieldType.URL;
                break;
            case NUMBER_DECIMAL_TYPE_ID:
            case INT_TYPE_ID:
            case DOUBLE_TYPE_ID:
                fieldType = FieldType.NUMBER;
                break;
            case BOOLEAN_TYPE_ID :
                fieldType = FieldType.CHECKBOX;
                break;
            case DATE_TYPE_ID :
                fieldType = FieldType.DATE;
                break;
            case DATETIME_TYPE_ID:
                fieldType = FieldType.DATE_TIME;
                break;
            case TIME_TYPE_ID:
                fieldType = null;
                break;
            case LOCATION_TYPE_ID:
                fieldType = null;
                break;
            case TEXT_TYPE_ID:
                fieldType = FieldType.TEXT;
                break;
            default:
                fieldType = null;
        }
        
        switch (getPosition()) {
            case ID_TYPE_ID :
            case REFERENCE_TYPE_ID :
            case BOOLEAN_TYPE_ID :
            case INT_TYPE_ID :
            case BASE64_TYPE_ID :
            case TEXTAREA_TYPE_ID :
            case PHONE_TYPE_ID :
            case NUMBER_DECIMAL_TYPE_ID:
            case DATE_TYPE_ID:
            case DATETIME_TYPE_ID:
            case TIME_TYPE_ID:
            case CURRENCY_TYPE_ID:
            case CURRENCY_DOUBLE_TYPE_ID:
            case PERCENT_TYPE_ID:
            case PERCENT_DOUBLE_TYPE_ID :
            case DOUBLE_TYPE_ID:
                nullable2 = false;
                break;
            default:
                nullable2 = true;
        }

        precision = getMaxPrecision();

        
        switch (getPosition()) {
            case BOOLEAN_TYPE_ID :
                nullable = false;
                precision = 1;
                filterable = 771;
                break;
            // Int columns report 9 digits, with scale fixed at 0 to 0.
            case INT_TYPE_ID :
                signed = true;
                searchable = false;
                precision = SforceTypeCodes.INT_DIGITS;
                minScale = 0;
                maxScale = 0;
                break;
            // All decimal and double-backed numeric types, plain double included, report precision
            // 18 and a scale range of 0 to 18, and they advertise PRECISION,SCALE.
            case CURRENCY_TYPE_ID :
            case CURRENCY_DOUBLE_TYPE_ID:
            case PERCENT_TYPE_ID:
            case PERCENT_DOUBLE_TYPE_ID:
            case NUMBER_DECIMAL_TYPE_ID:
            case DOUBLE_TYPE_ID:
                createParams = ARG_PRECISION_SCALE;
                signed = true;
                searchable = false;
                precision = SforceTypeCodes.DECIMAL_MAX_PRECISION;
                minScale = 0;
                maxScale = SforceTypeCodes.DECIMAL_MAX_PRECISION;
                break;
            // The id type is the row id and key column 0, and it is neither updateable nor
            // nullable; reference shares its 899 filter mask but stays updateable.
            case ID_TYPE_ID :
                nullable = false;
                updateable = false;
                primaryKeyOrdinal = 0;
                filterable = 899;
                rowId = true;
                break;
            case REFERENCE_TYPE_ID:
                filterable = 899;
                refId = true;
                break;
            // Auto numbers are flagged as generated, read-only and not nullable, and they remain
            // searchable.
            case AUTONUMBER_TYPE_ID :
                nullable = false;
                updateable = false;
                generated = true;
                searchable = true;
                break;
            case DATE_TYPE_ID:
                precision = 10;
                break;
            case DATETIME_TYPE_ID:
                minScale = 0;
                maxScale = 0;
                precision = 19;
                break;
            case TIME_TYPE_ID:
                precision = 8;
                break;
            case ENCRYPTED_STRING_TYPE_ID:
            case TEXT_TYPE_ID:
            case HTML_TYPE_ID:
            case LONGTEXTAREA_TYPE_ID:
                createParams = ARG_LENGTH;
                break;
        }

        // non-string columns lose the 0x40 filter flag
        if(!isString()) {
            // The masks 771 and 899 already have bit 0x40 clear, so this line changes only the
            // default mask.
            filterable &= ~0x40; 
        }
    }
    
    /**
     * Only the plain double type reports source 1; every other type, including the currency and
     * percent doubles, uses the inherited answer.
     */
    @Override
    public int getPrecisionSource() {
        switch (getPosition()) {
            case SforceTypeCodes.DOUBLE_TYPE_ID :
                return 1;
            default:
                return super.getPrecisionSource();
        }
    }
}
