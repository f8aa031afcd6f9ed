/*
 * Builds the full set of column types at construction, one public final field per type id. Each
 * field comes from the TypeFactory method matching the type's SQL shape: variable or long
 * character, boolean, integer, date, time, timestamp, double, decimal or long binary. The
 * createType override routes through newType, which returns an SforceColumnType, and the casts on
 * each field rely on that. Each SforceColumnType then runs its own id-based initialisation, so the
 * registry arguments set the base limits and SforceColumnType adds the remaining attributes.
 * INSTANCE is the shared registry, built when the class loads.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.FlagValues;
import com.ellefen.phoenix6_00_1327.api.type.TypeDefinition;
import com.ellefen.phoenix6_00_1327.api.type.TypeFactory;

public class SforceTypeRegistry extends TypeFactory implements SforceTypeCodes {
    public final SforceColumnType booleanType =
        (SforceColumnType) createBooleanType (
            BOOLEAN_TYPE_ID, BOOLEAN_NAME, BOOLEAN_SQL_NAME, 
                BooleanConverter.instance, null
        );
    
    public final SforceColumnType stringType =
        (SforceColumnType) createVarCharType (
            TEXT_TYPE_ID, TEXT_TYPE_NAME, T_TEXT, ConverterDefaults.DEFAULT, 
                FlagValues.getTrueValue(), MAX_STRING_LENGTH, null
        );

    /**
     * Textarea shares the 255-character limit of the plain text type but has its own id, so
     * SforceColumnType gives it the TEXT_AREA field type and sets nullable2 to false.
     */
    public final SforceColumnType textAreaType =
            (SforceColumnType) createVarCharType (
                TEXTAREA_TYPE_ID, TEXTAREA_TYPE_NAME, TEXTAREA_SQL_NAME, ConverterDefaults.DEFAULT, 
                    FlagValues.getTrueValue(), MAX_STRING_LENGTH, null
            );

    
    /**
     * Id and reference values share the 18-character length; SforceColumnType then makes the id
     * type the read-only key column and marks the reference type as a reference id.
     */
    public final SforceColumnType idType =
            (SforceColumnType) createVarCharType (
                ID_TYPE_ID, ID_TYPE_NAME, ID_SQL_NAME, ConverterDefaults.DEFAULT, 
                    FlagValues.getTrueValue(), ID_LENGTH, null
            );
    
    
    public final SforceColumnType referenceType =
            (SforceColumnType) createVarCharType (
                REFERENCE_TYPE_ID, REFERENCE_TYPE_NAME, REFERENCE_SQL_NAME, ConverterDefaults.DEFAULT, 
                    FlagValues.getTrueValue(), ID_LENGTH, null
            );
    
    /**
     * Auto numbers are capped at 30 characters.
     */
    public final SforceColumnType autoNumberType =
            (SforceColumnType) createVarCharType (
                AUTONUMBER_TYPE_ID, AUTONUMBER_TYPE_NAME, AUTONUMBER_SQL_NAME, ConverterDefaults.DEFAULT, 
                    FlagValues.getTrueValue(), 30, null
            );
    
    
    public final SforceColumnType urlType =
            (SforceColumnType) createVarCharType (
                URL_TYPE_ID, URL_TYPE_NAME, URL_SQL_NAME, ConverterDefaults.DEFAULT, 
                    FlagValues.getTrueValue(), MAX_STRING_LENGTH, null
            );
    
    
    /**
     * Email is limited to 80 characters, and phone below it to 40.
     */
    public final SforceColumnType emailType =
            (SforceColumnType) createVarCharType (
                EMAIL_TYPE_ID, EMAIL_TYPE_NAME, EMAIL_SQL_NAME, ConverterDefaults.DEFAULT, 
                    FlagValues.getTrueValue(), 80, null
            );
    
    public final SforceColumnType phoneType =
            (SforceColumnType) createVarCharType (
                PHONE_TYPE_ID, PHONE_TYPE_NAME, PHONE_SQL_NAME, ConverterDefaults.DEFAULT, 
                    FlagValues.getTrueValue(), 40, null
            );
    
    public final SforceColumnType encryptedStringType =
            (SforceColumnType) createVarCharType (
                ENCRYPTED_STRING_TYPE_ID, ENCRYPTED_STRING_TYPE_NAME, ENCRYPTED_STRING_SQL_NAME, ConverterDefaults.DEFAULT, 
                    FlagValues.getTrueValue(), ENCRYPTED_MAX_LENGTH, null
            );
    
    public final SforceColumnType picklistType = 
            (SforceColumnType) createVarCharType (
                PICKLIST_TYPE_ID ,PICKLIST_TYPE_NAME , PICKLIST_SQL_NAME, ConverterDefaults.DEFAULT, 
                            FlagValues.getTrueValue(), MAX_STRING_LENGTH, null
            );
        
    
    /**
     * Multi-select picklist values may reach 4099 characters, the only varchar limit here above
     * 255.
     */
    public final SforceColumnType multiPicklistType = 
            (SforceColumnType) createVarCharType (
                MULTIPICKLIST_TYPE_ID ,MULTIPICKLIST_TYPE_NAME , MULTIPICKLIST_SQL_NAME, ConverterDefaults.DEFAULT, 
                            FlagValues.getTrueValue(), 4099L, null
            );
        
    /**
     * anyType is a 255-character varchar with no FieldType, because initialize has no case for its
     * id.
     */
    public final SforceColumnType anyType =
            (SforceColumnType) createVarCharType (
                ANYTYPE_TYPE_ID, ANYTYPE_TYPE_NAME, ANYTYPE_SQL_NAME, ConverterDefaults.DEFAULT, 
                    FlagValues.getTrueValue(), MAX_STRING_LENGTH, null
            );
    
    
    public final SforceColumnType comboBoxType =
            (SforceColumnType) createVarCharType (
                COMBOBOX_TYPE_ID ,COMBOBOX_TYPE_NAME ,COMBOBOX_SQL_NAME, ConverterDefaults.DEFAULT, 
                            FlagValues.getTrueValue(), MAX_STRING_LENGTH, null
            );
    
    public final SforceColumnType dataCategoryGroupReferenceType =
            (SforceColumnType) createVarCharType (
                    DATACATEGORYGROUPREFERENCE_TYPE_ID, DATACATEGORYGROUPREFERENCE_TYPE_NAME, DATACATEGORYGROUPREFERENCE_SQL_NAME, ConverterDefaults.DEFAULT, 
                        FlagValues.getTrueValue(), MAX_STRING_LENGTH, null
                );
    
    
    public final SforceColumnType locationType =
            (SforceColumnType) createVarCharType (
                LOCATION_TYPE_ID ,LOCATION_TYPE_NAME ,LOCATION_SQL_NAME, ConverterDefaults.DEFAULT, 
                            FlagValues.getTrueValue(), MAX_STRING_LENGTH, null
            );
    
    /**
     * Nine digits matches INT_DIGITS, which initialize also uses as the precision, with scale
     * fixed at 0.
     */
    public final SforceColumnType intType =
            (SforceColumnType) createIntegerTypeWithLength (
                INT_TYPE_ID, INT_TYPE_NAME, T_INT, IntegerAccessor.instance, INT_DIGITS, null
            );

    public final SforceColumnType dateType =
            (SforceColumnType) createDateType (
                DATE_TYPE_ID, DATE_NAME, T_DATE, DateConverter.instance, null
            );
    
    public final SforceColumnType dateTimeType =
        (SforceColumnType) createTimestampType (
            DATETIME_TYPE_ID, DATETIME_TYPE_NAME, T_DATETIME, DateTimeAccessor.instance, 0, 
                null
        );

 
    public final SforceColumnType timeType =
            (SforceColumnType) createTimeType (
                TIME_TYPE_ID, TIME_NAME, T_TIME, TimeAccessor.instance, 0, 
                    null
            );

    
    /**
     * Binary values have a limit of 5,242,880, which is 5 × 1024 × 1024.
     */
    public final SforceColumnType base64Type =
            (SforceColumnType) createLongVarBinaryType (
                BASE64_TYPE_ID, BASE64_TYPE_NAME, T_BINARY, BinaryConverter.instance, MAX_BINARY_LENGTH, 
                    null
            );

    /**
     * The double-backed types use DoubleAccessor, yet initialize still reports precision 18 and
     * scale 0 to 18 for them; only this plain double type answers 1 from getPrecisionSource.
     */
    public final SforceColumnType doubleType =
            (SforceColumnType) createDoubleType (
                DOUBLE_TYPE_ID, DOUBLE_NAME, T_NUMBER, DoubleAccessor.instance, null
            );
    
    /**
     * The decimal types are created with precision 18 and scale 0, while the getMinScale and
     * getMaxScale overrides in SforceColumnType report 0 and 18.
     */
    public final SforceColumnType numberDecimalType =
            (SforceColumnType) createDecimalType (
                NUMBER_DECIMAL_TYPE_ID, NUMBER_DECIMAL_TYPE_NAME, 
                    NUMBER_DECIMAL_SQL_NAME, SfBigDecimalAccessor.instance, 
                        DECIMAL_MAX_PRECISION, 0, // fixed scale
                            null
            );
    
    public final SforceColumnType currencyType =
            (SforceColumnType) createDecimalType (
                CURRENCY_TYPE_ID, CURRENCY_TYPE_NAME, 
                    CURRENCY_SQL_NAME, SfBigDecimalAccessor.instance, 
                        DECIMAL_MAX_PRECISION, 0, // fixed scale
                            null
            );

    public final SforceColumnType percentType =
            (SforceColumnType) createDecimalType (
                PERCENT_TYPE_ID, PERCENT_TYPE_NAME, 
                    T_PERCENT, SfBigDecimalAccessor.instance, 
                        DECIMAL_MAX_PRECISION, 0, // fixed scale
                            null
            );
    
    public final SforceColumnType currencyDoubleType =
            (SforceColumnType) createDoubleType (
                CURRENCY_DOUBLE_TYPE_ID, CURRENCY_DOUBLE_TYPE_NAME, 
                    CURRENCY_DOUBLE_SQL_NAME, DoubleAccessor.instance, 
                        null
            );
    
    public final SforceColumnType percentDoubleType =
            (SforceColumnType) createDoubleType (
                PERCENT_DOUBLE_TYPE_ID, PERCENT_DOUBLE_TYPE_NAME, 
                    PERCENT_DOUBLE_SQL_NAME, DoubleAccessor.instance, 
                        null
            );

    
    /**
     * Long text area and html both allow 131,072 characters, and both advertise LENGTH as their
     * create parameter.
     */
    public final SforceColumnType longTextAreaType =
            (SforceColumnType) createLongVarCharType (
                LONGTEXTAREA_TYPE_ID, LONGTEXTAREA_TYPE_NAME, LONGTEXTAREA_SQL_NAME, ConverterDefaults.DEFAULT, 
                    FlagValues.getTrueValue(), MAX_LONG_TEXT_LENGTH, null
        );

    public final SforceColumnType htmlType =
            (SforceColumnType) createLongVarCharType (
                    HTML_TYPE_ID, HTML_TYPE_NAME, HTML_SQL_NAME, ConverterDefaults.DEFAULT, 
                        FlagValues.getTrueValue(), MAX_LONG_TEXT_LENGTH, null
            );

    /**
     * Registered under id 0 as a 255-character varchar; initialize gives it no FieldType.
     */
    public final SforceColumnType unknownType = (SforceColumnType) createVarCharType(
        UNKNOWN_TYPE_ID, UNKNOWN_TYPE_NAME, T_UNKNOWN, ConverterDefaults.DEFAULT, 
            FlagValues.getTrueValue(), MAX_STRING_LENGTH, null
    );
    
    // -------------------------------------------------------------
    // registration support
    // -------------------------------------------------------------
    public static final SforceTypeRegistry INSTANCE = new SforceTypeRegistry();


    // -------------------------------------------------------------
    // implementation
    // -------------------------------------------------------------
    
    public SforceColumnType newType(TypeDefinition def) {
        // Each call makes a new, separate type object; nothing is cached here.
        return new SforceColumnType(this, def);
    }
    
    /**
     * Widens newType to the inherited signature; the casts on the fields above succeed only when
     * the factory methods build their results through this method.
     */
    @Override
    public ColumnMetadata createType(TypeDefinition def) {
        return newType(def);
    }
}
