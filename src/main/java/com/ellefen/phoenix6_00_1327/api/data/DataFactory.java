/*
 * Builds DataValue objects from Java values, turning a null input into a NullData for the key.
 * Null, true, false and unnamed string values are memoized in WeakHashMaps, so repeated requests
 * return the same instance while the map key stays reachable elsewhere; every other kind is built
 * anew on each call. forceValue picks the value class from an SqlType and casts the object to
 * match, sharing the same caches as the typed methods.
 */
package com.ellefen.phoenix6_00_1327.api.data;

import com.ellefen.phoenix6_00_1327.api.type.SqlType;
import com.ellefen.phoenix6_00_1327.api.type.TimeValue;
import com.ellefen.phoenix6_00_1327.api.type.TimestampValue;

import java.math.BigDecimal;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A basic memoized factory for data values, caching null, boolean and unnamed string values.
 */
public class DataFactory
{
  /**
   * The constructor is private, so this is the only instance and all callers share its caches.
   */
  public static final DataFactory INSTANCE = new DataFactory();

  /**
   * nullCache, simpleCache and falseCache are keyed by value name; stringCache is keyed by the
   * string text itself.
   */
  private final Map<String,DataValue> nullCache;
  private final Map<String,DataValue> simpleCache;
  private final Map<String,DataValue> falseCache;
  private final Map<String,DataValue> stringCache;

  private DataFactory()
  {
    nullCache = new WeakHashMap<>();
    simpleCache = new WeakHashMap<>();
    falseCache = new WeakHashMap<>();
    stringCache = new WeakHashMap<>();
  } /* END CTOR() */

  public DataValue nullValue(
                             final String p_key)
  {
    // WeakHashMap accepts a null key, so a null p_key is cached like any other name.
    DataValue v_dataValue = nullCache.get(p_key);
    if (v_dataValue == null) {
      v_dataValue = new NullData(p_key);
      nullCache.put(p_key, v_dataValue);
    }
    return v_dataValue;
  } /* END nullValue(x) */

  public DataValue booleanValue(
                                final String p_key,
                                final Boolean p_value)
  {
    if (p_value == null) {
      return nullValue(p_key);
    }
    else {
      // True maps to BooleanData from simpleCache and false to BooleanValue from falseCache, so
      // the two truth values are different classes.
      return p_value ? trueValue(p_key) : falseValue(p_key);
    }
  } /* END booleanValue(x,y) */

  public DataValue trueValue(
                             final String p_key)
  {
    DataValue v_dataValue = simpleCache.get(p_key);
    if (v_dataValue == null) {
      v_dataValue = new BooleanData(p_key);
      simpleCache.put(p_key, v_dataValue);
    }
    return v_dataValue;
  } /* END trueValue(x) */

  public DataValue falseValue(
                              final String p_key)
  {
    DataValue v_dataValue = falseCache.get(p_key);
    if (v_dataValue == null) {
      v_dataValue = new BooleanValue(p_key);
      falseCache.put(p_key, v_dataValue);
    }
    return v_dataValue;
  } /* END falseValue(x) */

  public DataValue guidValue(
                             final String p_key,
                             final com.ellefen.phoenix6_00_1327.api.type.BinaryValue p_value)
  {
    // GUIDs are not cached; each non-null call makes a new GuidValue.
    if (p_value == null) {
      return nullValue(p_key);
    }
    else {
      return new GuidValue(p_key, p_value);
    }
  } /* END guidValue(x,y) */

  public DataValue doubleValue(
                               final String p_key,
                               final Double p_value)
  {
    if (p_value == null) {
      return nullValue(p_key);
    }
    return new DoubleValue(p_key, p_value);
  } /* END doubleValue(x,y) */

  public DataValue integerValue(
                                final String p_key,
                                final Integer p_value)
  {
    if (p_value == null) {
      return nullValue(p_key);
    }
    return new IntegerValue(p_key, p_value);
  } /* END integerValue(x,y) */

  public DataValue bigIntValue(
                               final String p_key,
                               final Long p_value)
  {
    if (p_value == null) {
      return nullValue(p_key);
    }
    else {
      return new BigIntValue(p_key, p_value);
    }
  } /* END bigIntValue(x,y) */

  public DataValue decimalValue(
                                final String p_key,
                                final BigDecimal p_value)
  {
    if (p_value == null) {
      return nullValue(p_key);
    }
    else {
      return new DecimalValue(p_key, p_value);
    }
  } /* END decimalValue(x,y) */

  public DataValue stringValue(
                               final String p_key,
                               final CharSequence p_value)
  {
    if (p_value == null) {
      return nullValue(p_key);
    }

    // Only a null or empty key uses the text cache; for example stringValue("", "abc") twice
    // returns the same instance, while a named string is always a new VarCharData.
    if (p_key == null || p_key.isEmpty()) {
      return unnamedStringValue(p_value);
    }
    else {
      return new VarCharData(p_key, p_value.toString());
    }
  } /* END stringValue(x,y) */

  public DataValue unnamedStringValue(
                                      final CharSequence p_value)
  {
    if (p_value == null) {
      return nullValue("");
    }
    final String v_value = p_value.toString();
    // Keyed by text, so equal text from different CharSequence objects resolves to one shared
    // instance.
    DataValue v_dataValue = stringCache.get(v_value);
    if (v_dataValue == null) {
      v_dataValue = new VarCharData("", new String(v_value));
      stringCache.put(v_value, v_dataValue);
    }
    return v_dataValue;
  } /* END unnamedStringValue(x) */

  @SuppressWarnings("boxing")
  public DataValue forceValue(
                              final String p_key,
                              SqlType p_type,
                              final Object p_value)
  {
    // A null value overrides any requested type, and a true Boolean is moved to Simple, so the
    // Boolean case below only ever produces false.
    if (p_value == null) {
      p_type = SqlType.Null;
    }
    else if (p_type == SqlType.Boolean && (Boolean) p_value) {
      p_type = SqlType.Simple;
    }

    // Each case casts p_value to the class it expects, so an object of the wrong class throws
    // ClassCastException.
    switch (p_type) {
      case BigInt: {
        return new BigIntValue(p_key, (Long) p_value);
      }
      case Integer: {
        return new IntegerValue(p_key, (Integer) p_value);
      }
      case Position: {
        return new PositionData(p_key, (Integer) p_value);
      }
      // Uses the same cache as nullValue, so forceValue(k, t, null) returns the same instance as
      // nullValue(k) for any t.
      case Null: {
        DataValue v_dataValue = nullCache.get(p_key);
        if (v_dataValue == null) {
          v_dataValue = new NullData(p_key);
          nullCache.put(p_key, v_dataValue);
        }
        return v_dataValue;
      }
      case VarChar: {
        return new VarCharData(p_key, (String) p_value);
      }
      case GUID: {
        return new GuidValue(p_key, (com.ellefen.phoenix6_00_1327.api.type.BinaryValue) p_value);
      }
      case VarBinary:
      case Binary:
      case Bit:
      case Blob:
      case LongVarBinary: {
        return new BinaryValue(p_key, p_type, (com.ellefen.phoenix6_00_1327.api.type.BinaryValue) p_value);
      }
      case Boolean: {
        DataValue v_dataValue = falseCache.get(p_key);
        if (v_dataValue == null) {
          v_dataValue = new BooleanValue(p_key);
          falseCache.put(p_key, v_dataValue);
        }
        return v_dataValue;
      }
      case Simple: {
        DataValue v_dataValue = simpleCache.get(p_key);
        if (v_dataValue == null) {
          v_dataValue = new BooleanData(p_key);
          simpleCache.put(p_key, v_dataValue);
        }
        return v_dataValue;
      }
      // These string types keep their own SqlType inside TypedData, whereas VarChar gets the
      // dedicated VarCharData.
      case Char:
      case Clob:
      case LongVarChar:
      case NVarChar:
      case VarCharIgnoreCase: {
        return new TypedData<String>(p_key, p_type, (String) p_value);
      }
      case Date:
      case Timestamp:
      case TimestampWithTimeZone: {
        return new TypedData<TimestampValue>(p_key, p_type, (TimestampValue) p_value);
      }
      case TimeWithTimeZone:
      case Time: {
        return new TypedData<TimeValue>(p_key, p_type, (TimeValue) p_value);
      }
      case Decimal:
      case Numeric: {
        return new TypedData<BigDecimal>(p_key, p_type, (BigDecimal) p_value);
      }
      case Double:
      case Float:
      case Real: {
        return new TypedData<Double>(p_key, p_type, (Double) p_value);
      }
      // SmallInt and TinyInt carry an Integer but keep their own type in IntegerData, unlike
      // Integer, which maps to IntegerValue.
      case SmallInt:
      case TinyInt: {
        return new IntegerData(p_key, p_type, (Integer) p_value);
      }
      // Any type not listed, such as List, is rejected with a RuntimeException rather than
      // returning null.
      default: {
        throw new RuntimeException("Cannot force value " + p_type + " into a primitive type");
      }
    } /* END switch - p_type */
  } /* END forceValue(x,y,z) */

} /* END CLASS DataFactory */
