package com.ellefen.phoenix6_00_1327.convert;

import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.data.DataValue;
import com.ellefen.phoenix6_00_1327.api.data.ScalarValue;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;

/**
 * Returns the raw data with no conversion, size or scale check, and no logging. The value must be
 * a ScalarValue or the cast throws ClassCastException.
 */
public class ObjectConverter extends BaseConverter<Object>
{
  private static final ObjectConverter INSTANCE = new ObjectConverter();

  private ObjectConverter()
  {
  }

  public static ObjectConverter getInstance()
  {
    return INSTANCE;
  }

  @Override
  public Object convert(RestSession ses, ColumnMapping mn, DataValue dv, long prec, int scale)
  {
    return ((ScalarValue) dv).getData();
  }
}
