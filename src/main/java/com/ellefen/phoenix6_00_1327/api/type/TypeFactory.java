/*
 * Registers column types and hands them out by position, name, label or SQL type code. Each
 * create* method fixes a SqlType and a default size, then calls a synchronized getOrCreate*
 * helper. That helper builds a TypeKey string and returns the type already cached under it. On a
 * miss it builds a data-type descriptor, wraps it in a TypeDefinition, passes that to createType
 * and stores the result through registerType. The lookup methods read the maps that registerType
 * fills, and the getDefault* methods pick a fallback type from those maps and cache it.
 */
package com.ellefen.phoenix6_00_1327.api.type;

import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.metadata.ComplexKind;
import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.types.BooleanDataType;
import com.ellefen.phoenix6_00_1327.sql.types.CharDataType;
import com.ellefen.phoenix6_00_1327.sql.types.DateTimeDataType;
import com.ellefen.phoenix6_00_1327.sql.types.DecimalDataType;
import com.ellefen.phoenix6_00_1327.sql.types.ExtendedSimpleDataType;
import com.ellefen.phoenix6_00_1327.sql.types.NullDataType;
import com.ellefen.phoenix6_00_1327.sql.types.NumericDataType;
import com.ellefen.phoenix6_00_1327.sql.types.SimpleDataType;
import com.ellefen.phoenix6_00_1327.sql.types.TypeConstants;
import java.sql.Types;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TypeFactory<T extends ColumnMetadata> {
    /**
     * Keyed by each type's getPosition(), not by the TypeKey text. getTypeById, getCount,
     * getTypesBySqlType and every getDefault* scan read this map, so a type registered with a
     * negative or already used position is invisible to them.
     */
    protected final HashMap<Integer, T> typesById = new HashMap<>();
    /**
     * Keyed by getName().toLowerCase(), while typesByUpperName is keyed by
     * getLabel().toUpperCase(), so the two finders search different strings. Both use the default
     * locale, as the finder methods do.
     */
    private final HashMap<String, T> typesByLowerName = new HashMap<>();
    private final HashMap<String, T> typesByUpperName = new HashMap<>();
    private final HashMap<Integer, Integer> idMapping = new HashMap<>();
    public static final int CATEGORY_0 = 0;

    public static final int CATEGORY_1 = 1;

    public static final int CATEGORY_2 = 2;

    public static final int CATEGORY_3 = 3;

    public static final int CATEGORY_4 = 4;

    public static final int CATEGORY_5 = 5;

    public static final int CATEGORY_6 = 6;

    public static final int CATEGORY_7 = 7;

    public static final int CATEGORY_8 = 8;

    public static final int CATEGORY_9 = 9;

    public static final int CATEGORY_10 = 10;

    public static final int CATEGORY_11 = 11;

    /**
     * Cached answers of the getDefault* methods. Once set, nothing in this class resets them, so
     * types registered later never change the choice.
     */
    protected T defaultStringType = null;
    protected T defaultIntegerType = null;
    protected T defaultJsonType = null;
    /**
     * Cache behind every getOrCreate* helper, keyed by TypeKey text. Unlike the indexes above, it
     * receives every created type, whatever its position.
     */
    private HashMap<String, T> typesByKey = new HashMap<>();

    /**
     * Returns the live map, not a copy, so callers in this package change the factory's own state.
     */
    Map<Integer, Integer> getIdMapping() {
        return idMapping;
    }

    /**
     * The cast to T is unchecked. A subclass that binds T to a subtype of ColumnMetadata must
     * override this, or the plain ColumnMetadata fails only where a caller uses it as that
     * subtype.
     */
    public T createType(TypeDefinition typeDef) {
        return (T) new ColumnMetadata(this, typeDef);
    }

    /**
     * Case-insensitive because registerType stores names lowercased the same way. A null argument
     * throws NullPointerException, and an unknown name returns null.
     */
    public T findTypeByName(String arg_TypeName) {
        return this.typesByLowerName.get(arg_TypeName.toLowerCase());
    }

    /**
     * Matches the label, not the name, after uppercasing it.
     */
    public T findTypeByUpperName(String arg_TypeLabel) {
        return this.typesByUpperName.get(arg_TypeLabel.toUpperCase());
    }

    public T getTypeById(int arg_typeid) {
        return this.typesById.get(arg_typeid);
    }

    /**
     * Counts only types indexed by position, not every entry in typesByKey.
     */
    public int getCount() {
        return this.typesById.size();
    }

    /**
     * Linear scan over typesById. It returns a new list, empty when nothing matches, in the map's
     * unspecified iteration order.
     */
    public List<T> getTypesBySqlType(int sqlTypeId) {
        List<T> typeList = new LinkedList<T>();

        for(ColumnMetadata resType : typesById.values()) {
            if(resType.getSqlType() == sqlTypeId) {
                typeList.add((T) resType);
            }
        }
        return typeList;
    }

    /**
     * Rebuilds a registered type under newTypeId, keeping its name, label, converter and SqlType;
     * a null length or scale inherits the source value. The first descriptor test that matches
     * picks the helper, so the order of the checks matters. Example: a numeric source with
     * precision 10 and scale 0, copied with (null, 2), reaches getOrCreateNumericType with 10 and
     * 2. If that key is already cached, the existing type is returned and newRemark is ignored.
     */
    public T copyType(int arg_typeid, int newTypeId, Long length, Integer scale, String newRemark) {
        // arg_typeid must be present in typesById; otherwise cpType is null and the next line
        // throws NullPointerException.
        ColumnMetadata cpType = this.typesById.get(arg_typeid);
        Long typeLen = length == null ? cpType.typeDescriptor.length : length;
        Integer scale1 = scale == null ? cpType.typeDescriptor.scale : scale;
        if(cpType.typeDescriptor.isNumeric()) {
            return this.getOrCreateNumericType(newTypeId, cpType.getName(), cpType.getLabel(), cpType.getConverter(),
                    cpType.dataType, typeLen, scale1, newRemark);
        } else if(cpType.typeDescriptor.isChar()) {
            // Char copies keep the source's case sensitivity, which also becomes part of the cache
            // key.
            return this.getOrCreateCharType(newTypeId, cpType.getName(), cpType.getLabel(), cpType.getConverter(),
                    cpType.dataType, cpType.typeDescriptor.getCaseSensitivity(), typeLen, newRemark);
        } else if(cpType.typeDescriptor.isDateTime()) {
            return this.getOrCreateDateTimeType(newTypeId, cpType.getName(), cpType.getLabel(), cpType.getConverter(),
                    cpType.dataType, scale1, newRemark);
        } else if(cpType.typeDescriptor.isBoolean()) {
            // Boolean copies take neither length nor scale.
            return this.getOrCreateBooleanType(newTypeId, cpType.getName(), cpType.getLabel(), cpType.getConverter(),
                    newRemark);
        } else if(cpType.typeDescriptor.isSimple()) {
            return this.getOrCreateSimpleType(newTypeId, cpType.getName(), cpType.getLabel(), cpType.getConverter(),
                    cpType.dataType, typeLen, newRemark);
        } else if(cpType.typeDescriptor.isDecimal()) {
            return this.getOrCreateDecimalType(newTypeId, cpType.getName(), cpType.getLabel(), cpType.getConverter(),
                    cpType.dataType, typeLen, scale1, newRemark);
        }

        // Reached only when the descriptor matches none of the kinds tested above.
        throw SqlErrorFactory.createRuntimeException(201, "TypeInfo.copyType no base type " + arg_typeid);
    }

    // builtin default data types
    public synchronized T getDefaultStringType(RestSession drConn) {
        // Prefers the type with the largest getMaxPrecision() among codes 12 and -9, and falls
        // back to the largest among codes 1 and -8. The strict > means that, among equal
        // precisions, the first one met in HashMap iteration order wins. Example: code 12 types
        // with precisions 4000 and 8000 give the 8000 one, even if a code 1 type allows more.
        if(this.defaultStringType == null) {
            ColumnMetadata resTypeList = null;
            ColumnMetadata resTypeSmallest = null;

            for(ColumnMetadata resType : typesById.values()) {
                // find the largest maxStringType supported
                if(resType.getSqlType() == 12 || resType.getSqlType() == -9) {
                    if(resTypeList == null || resType.getMaxPrecision() > resTypeList.getMaxPrecision()) {
                        resTypeList = resType;
                    }
                } else if(resType.getSqlType() == 1 || resType.getSqlType() == -8) {
                    if(resTypeSmallest == null || resType.getMaxPrecision() > resTypeSmallest.getMaxPrecision()) {
                        resTypeSmallest = resType;
                    }
                }
            }

            if(resTypeList != null) {
                this.defaultStringType = (T) resTypeList;
            } else if(resTypeSmallest != null) {
                this.defaultStringType = (T) resTypeSmallest;
            }
        }

        // With no candidate the field stays null. With assertions disabled, null is returned and
        // the scan runs again on the next call.
        assert this.defaultStringType != null : "PxTypeFactory: No default STRING type is available";

        return this.defaultStringType;
    }

    public synchronized T getDefaultIntegerType(RestSession drConn) {
        // The first code 4 type met is returned at once and cached. Only when none exists does the
        // first code 25 type become the default. If several code 4 types exist, the winner follows
        // HashMap iteration order, not registration order.
        if(this.defaultIntegerType == null) {
            ColumnMetadata resTypeList = null;

            for(ColumnMetadata resType : typesById.values()) {
                if(resType.getSqlType() == 4) {
                    return defaultIntegerType = (T) resType;
                }
                if(resType.getSqlType() == 25) {
                    if(resTypeList == null) {
                        resTypeList = resType;
                    }
                }
            }
            // Assigns null when neither code is present, which leaves the result uncached.
            defaultIntegerType = (T) resTypeList;
        }

        assert this.defaultIntegerType != null : "PxTypeFactory: No default INT64/INT32 type is available";

        return this.defaultIntegerType;
    }

    public synchronized T getDefaultJsonType(RestSession drConn) {
        // Priority, highest first: the first type whose isReadOnly() is true (returned
        // immediately), then the first type with code -1 or -10, then the largest-precision type
        // with code 12 or -9, then the largest with code 1 or -8. A read-only type ends the scan
        // even after a -1 type was seen.
        if(this.defaultJsonType == null) {
            ColumnMetadata resJson = null;
            ColumnMetadata resTypeList = null;
            ColumnMetadata resTypeSmallest = null;

            for(ColumnMetadata resType : typesById.values()) {
                if(resType.isReadOnly()) {
                    return defaultJsonType = (T) resType;
                } else if(resType.getSqlType() == -1 || resType.getSqlType() == -10 || resType.getSqlType() == -1) {
                    if(resJson == null) {
                        resJson = resType;
                    }
                } else if(resType.getSqlType() == 12 || resType.getSqlType() == -9) {
                    if(resTypeList == null || resType.getMaxPrecision() > resTypeList.getMaxPrecision()) {
                        resTypeList = resType;
                    }
                } else if(resType.getSqlType() == 1 || resType.getSqlType() == -8) {
                    if(resTypeSmallest == null || resType.getMaxPrecision() > resTypeSmallest.getMaxPrecision()) {
                        resTypeSmallest = resType;
                    }
                }
            }

            if(resJson != null) {
                this.defaultJsonType = (T) resJson;
            } else if(resTypeList != null) {
                this.defaultJsonType = (T) resTypeList;
            } else if(resTypeSmallest != null) {
                this.defaultJsonType = (T) resTypeSmallest;
            }
        }

        assert this.defaultJsonType != null : "PxTypeFactory: No default JSON type is available";

        return this.defaultJsonType;
    }

    public String toTypeString(ComplexKind arg_complextype) {
        return arg_complextype.toString();
    }

    /**
     * Precision 19 covers the digits of Long.MAX_VALUE; scale is always 0.
     */
    public T createBigIntType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, String remark) {
        return this.getOrCreateNumericType(typeId, name, label, converter, SqlType.BigInt, 19, 0, remark);
    }

    public T createBinaryType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, long maxLen, String remark) {
        return this.getOrCreateSimpleType(typeId, name, label, converter, SqlType.Binary, maxLen, remark);
    }

    /**
     * Fixed length 1. createBitTypeWithLength called with length 1 and the same id builds the same
     * key, so both return one cached type.
     */
    public T createBitType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, String remark) {
        return this.getOrCreateSimpleType(typeId, name, label, converter, SqlType.Bit, 1, remark);
    }

    public T createBitTypeWithLength(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, long maxLen, String remark) {
        return this.getOrCreateSimpleType(typeId, name, label, converter, SqlType.Bit, maxLen, remark);
    }

    public T createBooleanType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, String remark) {
        return this.getOrCreateBooleanType(typeId, name, label, converter, remark);
    }

    public T createCharType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, FlagValue caseSensitive, long maxLen, String remark) {
        return this.getOrCreateCharType(typeId, name, label, converter, SqlType.Char, caseSensitive, maxLen, remark);
    }

    /**
     * Dates carry no sub-second precision, and getOrCreateDateTimeType would force 0 anyway.
     */
    public T createDateType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, String remark) {
        return this.getOrCreateDateTimeType(typeId, name, label, converter, SqlType.Date, 0, remark);
    }

    /**
     * Goes through getOrCreateNumericType, not getOrCreateDecimalType, so the descriptor is a
     * NumericDataType; createNumericType does the same.
     */
    public T createDecimalType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, long precision, int scale, String remark) {
        return this.getOrCreateNumericType(typeId, name, label, converter, SqlType.Decimal, precision, scale, remark);
    }

    public T createDoubleType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, String remark) {
        return this.getOrCreateNumericType(typeId, name, label, converter, SqlType.Double, 15, 0, remark);
    }

    public T createFloatType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, String remark) {
        return this.getOrCreateNumericType(typeId, name, label, converter, SqlType.Float, 15, 0, remark);
    }

    /**
     * 36 is the length of a UUID's hyphenated text form. Case sensitivity comes from
     * TypeConstants.GUID_CASE_SENSITIVITY.
     */
    public T createGuidType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, String remark) {
        return this.getOrCreateCharType(typeId, name, label, converter, SqlType.GUID, TypeConstants.GUID_CASE_SENSITIVITY, 36, remark);
    }

    /**
     * Precision 10 covers the digits of Integer.MAX_VALUE. createIntegerTypeWithLength given 10
     * builds the same key and shares the cached type.
     */
    public T createIntegerType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, String remark) {
        return this.getOrCreateNumericType(typeId, name, label, converter, SqlType.Integer, 10, 0, remark);
    }

    public T createIntegerTypeWithLength(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, long maxlen, String remark) {
        return this.getOrCreateNumericType(typeId, name, label, converter, SqlType.Integer, maxlen, 0, remark);
    }

    public T createLongVarBinaryType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, long maxlen, String remark) {
        return this.getOrCreateSimpleType(typeId, name, label, converter, SqlType.LongVarBinary, maxlen, remark);
    }

    public T createLongVarCharType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, FlagValue caseSensitive, long maxLen,
                                          String remark) {
        return this.getOrCreateCharType(typeId, name, label, converter, SqlType.LongVarChar, caseSensitive, maxLen, remark);
    }

    public T createNVarCharType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, FlagValue caseSensitive, long maxLen, String remark) {
        return this.getOrCreateCharType(typeId, name, label, converter, SqlType.NVarChar, caseSensitive, maxLen, remark);
    }

    public T createNumericType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, long precision, int scale, String remark) {
        return this.getOrCreateNumericType(typeId, name, label, converter, SqlType.Numeric, precision, scale, remark);
    }

    public T createRealType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, String remark) {
        return this.getOrCreateNumericType(typeId, name, label, converter, SqlType.Real, 15, 0, remark);
    }

    /**
     * 5 digits hold Short.MAX_VALUE; TinyInt below uses 3.
     */
    public T createSmallIntType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, String remark) {
        return this.getOrCreateNumericType(typeId, name, label, converter, SqlType.SmallInt, 5, 0, remark);
    }

    /**
     * Time and timestamp variants pass the caller's sub-second precision straight into the key and
     * the descriptor.
     */
    public T createTimeType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, int scale, String remark) {
        return this.getOrCreateDateTimeType(typeId, name, label, converter, SqlType.Time, scale, remark);
    }

    public T createTimeWithTimeZoneType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, int scale, String remark) {
        return this.getOrCreateDateTimeType(typeId, name, label, converter, SqlType.TimeWithTimeZone, scale, remark);
    }

    public T createTimestampType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, int scale, String remark) {
        return this.getOrCreateDateTimeType(typeId, name, label, converter, SqlType.Timestamp, scale, remark);
    }

    public T createTimestampWithTimeZoneType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, int scale, String remark) {
        return this.getOrCreateDateTimeType(typeId, name, label, converter, SqlType.TimestampWithTimeZone, scale, remark);
    }

    public T createTinyIntType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, String remark) {
        return this.getOrCreateNumericType(typeId, name, label, converter, SqlType.TinyInt, 3, 0, remark);
    }

    public T createVarBinaryType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, long maxlen, String remark) {
        return this.getOrCreateSimpleType(typeId, name, label, converter, SqlType.VarBinary, maxlen, remark);
    }

    public T createVarCharType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, FlagValue caseSensitive, long maxLen, String remark) {
        return this.getOrCreateCharType(typeId, name, label, converter, SqlType.VarChar, caseSensitive, maxLen, remark);
    }

    /**
     * Case sensitivity is fixed to FlagValues.getTrueValue(), which TypeKey encodes as IC.
     */
    public T createVarCharIgnoreCaseType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, long maxLen, String remark) {
        return this.getOrCreateCharType(typeId, name, label, converter, SqlType.VarCharIgnoreCase, FlagValues.getTrueValue(), maxLen, remark);
    }

    public T createNullType(int typeId, String name, String label, ValueConverter<?, ?, ?> converter, String remark) {
        return this.getOrCreateNullType(typeId, name, label, converter, remark);
    }

    /**
     * Key is "typeId/code:maxLength"; for example, id 7, code -3 and length 255 give "7/-3:255".
     * Code 14 gets an ExtendedSimpleDataType and every other code a SimpleDataType. A cache hit
     * returns the stored type even if the name, label, converter or remark differ from this call.
     */
    private synchronized T getOrCreateSimpleType(int typeId, String arg_typeName, String arg_typeLabel, ValueConverter<?, ?, ?> converter, SqlType dataType, long arg_maxLength, String remark) {

        TypeKey key = new TypeKey(typeId, dataType, arg_maxLength);
        ColumnMetadata resType = typesByKey.get(key.toString());
        if(resType != null) {
            return (T) resType;
        }

        SimpleDataType dt;
        switch(dataType.getSqlType()) {
        case 14:
            dt = new ExtendedSimpleDataType(dataType.getSqlType(), arg_maxLength, typeId);
            break;
        default:
            dt = new SimpleDataType(dataType.getSqlType(), arg_maxLength, typeId);
            break;
        }

        // A null label falls back to the name, so findTypeByUpperName then matches the uppercased
        // name.
        if(arg_typeLabel == null) {
            arg_typeLabel = arg_typeName;
        }

        resType = createType(new TypeDefinition(typeId, arg_typeName, arg_typeLabel, converter, dataType, dt, remark));
        registerType(key, (T) resType);
        return (T) resType;
    }

    private synchronized T getOrCreateBooleanType(int typeId, String arg_typeName, String arg_typeLabel, ValueConverter<?, ?, ?> converter, String remark) {

        // The boolean key has no size part, only "typeId/code", so each id gets one boolean entry.
        TypeKey key = new TypeKey(typeId, SqlType.Boolean);
        ColumnMetadata resType = typesByKey.get(key.toString());
        if(resType != null) {
            return (T) resType;
        }

        BooleanDataType dt;

        dt = new BooleanDataType(typeId);
        if(arg_typeLabel == null) {
            arg_typeLabel = arg_typeName;
        }

        resType = createType(new TypeDefinition(typeId, arg_typeName, arg_typeLabel, converter, SqlType.Boolean, dt, remark));
        registerType(key, (T) resType);
        return (T) resType;
    }

    private synchronized T getOrCreateDecimalType(int arg_typeid, String arg_typeName, String arg_typeLabel, ValueConverter<?, ?, ?> converter,
                                          SqlType arg_sqltype, long arg_precision, int arg_scale, String remark) {

        // Shares the key form and typesByKey with getOrCreateNumericType. A decimal and a numeric
        // request with the same id, code, precision and scale therefore return whichever was
        // created first. Within this class, only copyType calls this helper.
        TypeKey key = new TypeKey(arg_typeid, arg_sqltype, arg_precision, arg_scale);
        ColumnMetadata resType = typesByKey.get(key.toString());
        if(resType != null) {
            return (T) resType;
        }

        DecimalDataType dt = DecimalDataType.create(arg_sqltype.getSqlType(), arg_precision, arg_scale,
                arg_typeid);

        if(arg_typeLabel == null) {
            arg_typeLabel = arg_typeName;
        }

        resType = createType(new TypeDefinition(arg_typeid, arg_typeName, arg_typeLabel, converter, arg_sqltype, dt, remark));
        registerType(key, (T) resType);
        return (T) resType;
    }

    private synchronized T getOrCreateNumericType(int arg_typeid, String arg_typeName, String arg_typeLabel, ValueConverter<?, ?, ?> converter,
                                          SqlType arg_sqltype, long arg_precision, int arg_scale, String remark) {

        // Key is "typeId/code:precision.scale"; for example, createIntegerType with id 3 gives
        // "3/c:10.0", where c is SqlType.Integer's code.
        TypeKey key = new TypeKey(arg_typeid, arg_sqltype, arg_precision, arg_scale);
        ColumnMetadata resType = typesByKey.get(key.toString());
        if(resType != null) {
            return (T) resType;
        }

        NumericDataType dt;

        dt = new NumericDataType(arg_sqltype.getSqlType(), arg_precision, arg_scale,
                arg_typeid);

        if(arg_typeLabel == null) {
            arg_typeLabel = arg_typeName;
        }

        resType = this.createType(new TypeDefinition(arg_typeid, arg_typeName, arg_typeLabel, converter, arg_sqltype, dt, remark));
        registerType(key, (T) resType);
        return (T) resType;
    }

    private synchronized T getOrCreateCharType(int arg_typeid, String arg_typeName, String arg_typeLabel, ValueConverter<?, ?, ?> converter,
                                       SqlType arg_sqltype, FlagValue arg_csensitive, long arg_maxlen, String remark) {

        // The case flag is part of the key, so the same id, code and length with a different flag
        // produce a separate type.
        TypeKey key = new TypeKey(arg_typeid, arg_sqltype, arg_maxlen, arg_csensitive);
        ColumnMetadata resType = typesByKey.get(key.toString());
        if(resType != null) {
            return (T) resType;
        }

        CharDataType dt;

        // The cast needs the FlagValue to be a TypeConstants or null. Any other implementation
        // throws ClassCastException here, after the cache lookup has missed.
        dt = new CharDataType((TypeConstants) arg_csensitive, arg_sqltype.getSqlType(), arg_maxlen, arg_typeid);

        if(arg_typeLabel == null) {
            arg_typeLabel = arg_typeName;
        }

        resType = this.createType(new TypeDefinition(arg_typeid, arg_typeName, arg_typeLabel, converter, arg_sqltype, dt, remark));
        registerType(key, (T) resType);
        return (T) resType;
    }

    private synchronized T getOrCreateDateTimeType(int arg_typeid, String arg_typeName, String arg_typeLabel, ValueConverter<?, ?, ?> converter,
                                           SqlType arg_sqltype, int arg_subsecPrec, String remark) {

        // Zeroing before the key is built makes every DATE request for an id share one entry,
        // whatever scale was asked for, such as a copyType passing scale 3.
        if(arg_sqltype.getSqlType() == Types.DATE) {
            arg_subsecPrec = 0;
        }
        // The int overload of TypeKey yields "typeId/code.precision"; for example, id 4 with scale
        // 6 gives "4/c.6". The '.' keeps it apart from the ':' keys of simple types.
        TypeKey key = new TypeKey(arg_typeid, arg_sqltype, arg_subsecPrec);
        ColumnMetadata resType = typesByKey.get(key.toString());
        if(resType != null) {
            return (T) resType;
        }

        int newSqlType;
        // Maps the requested code to the code stored in the descriptor: DATE is stored as
        // TIMESTAMP, 94 as TIME, and 95 as TIMESTAMP. The requested code stays in the descriptor's
        // second argument and in the TypeDefinition. Any other code throws, and since nothing is
        // cached on that path, each such call throws again.
        switch(arg_sqltype.getSqlType()) {
        case Types.DATE:
            newSqlType = Types.TIMESTAMP;
            break;
        case Types.TIME:
        case 94:
            newSqlType = Types.TIME;
            break;
        case Types.TIMESTAMP:
        case 95:
            newSqlType = Types.TIMESTAMP;
            break;
        default:
            throw new RuntimeException("Unknown DateTimeType with SQL Type = " + arg_sqltype.getSqlType());
        }

        DateTimeDataType dt;

        dt = new DateTimeDataType(newSqlType, arg_sqltype.getSqlType(),
                arg_subsecPrec, arg_typeid);

        if(arg_typeLabel == null) {
            arg_typeLabel = arg_typeName;
        }

        resType = this.createType(new TypeDefinition(arg_typeid, arg_typeName, arg_typeLabel, converter, arg_sqltype, dt, remark));
        registerType(key, (T) resType);
        return (T) resType;
    }

    /**
     * Every null type shares the NullDataType.getInstance() descriptor, and its key is only
     * "typeId/code".
     */
    private synchronized T getOrCreateNullType(int arg_typeid, String arg_typeName, String arg_typeLabel, ValueConverter<?, ?, ?> converter, String remark) {
        TypeKey key = new TypeKey(arg_typeid, SqlType.Null);
        ColumnMetadata resType = typesByKey.get(key.toString());
        if(resType != null) {
            return (T) resType;
        }

        if(arg_typeLabel == null) {
            arg_typeLabel = arg_typeName;
        }

        resType = this.createType(new TypeDefinition(arg_typeid, arg_typeName, arg_typeLabel, converter, SqlType.Null, NullDataType.getInstance(), remark));
        registerType(key, (T) resType);
        return (T) resType;
    }

    /**
     * Every type enters typesByKey, but only one with a non-negative getPosition() not yet in
     * typesById enters the position and name indexes. The first such type per position keeps its
     * slot, and later ones are reachable only through the getOrCreate* cache. A newly indexed type
     * overwrites name and label entries that an earlier type already holds, as happens when
     * copyType keeps the source's name.
     */
    private void registerType(TypeKey key, T type) {
        this.typesByKey.put(key.toString(), type);
        if(type.getPosition() >= 0 && !typesById.containsKey(type.getPosition())) {
            typesById.put(type.getPosition(), type);
            this.typesByLowerName.put(type.getName().toLowerCase(), type);
            this.typesByUpperName.put(type.getLabel().toUpperCase(), type);
        }
    }

    /**
     * Builds the string used as the typesByKey key. The separators after the code tell the forms
     * apart: ':' for length or precision, '.' for sub-second precision, ':' then '.' for precision
     * and scale, and '$' for the case flag. Overload resolution picks the int constructor for
     * datetime types and the long one for simple types, so the argument types decide the key form.
     */
    private static class TypeKey {
        final String keyText;

        TypeKey(int arg_typeid, SqlType arg_sqltype) {
            keyText = Integer.toString(arg_typeid) + '/' + Integer.toString(arg_sqltype.getSqlType());
        }

        TypeKey(int arg_typeid, SqlType arg_sqltype, long arg_precision) {
            keyText = Integer.toString(arg_typeid) + '/' + Integer.toString(arg_sqltype.getSqlType()) + ':' + Long.toString(arg_precision);
        }

        TypeKey(int arg_typeid, SqlType arg_sqltype, int subsecPrecision) {
            keyText = Integer.toString(arg_typeid) + '/' + Integer.toString(arg_sqltype.getSqlType()) + '.' + Integer.toString(subsecPrecision);
        }

        TypeKey(int arg_typeid, SqlType arg_sqltype, long arg_precision, int arg_scale) {
            keyText = Integer.toString(arg_typeid) + '/' + Integer.toString(arg_sqltype.getSqlType()) + ':' + Long.toString(arg_precision) + '.' + Integer.toString(arg_scale);
        }

        TypeKey(int arg_typeid, SqlType arg_sqltype, long arg_maxlen, FlagValue arg_csensitive) {
            String csensType;

            // Flags are compared by identity with the FlagValues singletons: null, the true value,
            // the default value and the false value map to NL, IC, UN and DF. Any other flag
            // contributes its toString().
            if(arg_csensitive == null) {
                csensType = "NL";
            } else if(arg_csensitive == FlagValues.getTrueValue()) {
                csensType = "IC";
            } else if(arg_csensitive == FlagValues.getDefaultValue()) {
                csensType = "UN";
            } else if(arg_csensitive == FlagValues.getFalseValue()) {
                csensType = "DF";
            } else {
                csensType = arg_csensitive.toString();
            }

            keyText = Integer.toString(arg_typeid) + '/' + Integer.toString(arg_sqltype.getSqlType()) + ':' + Long.toString(arg_maxlen) + '$' + csensType;
        }

        @Override
        public String toString() {
            return keyText;
        }
    }
}
