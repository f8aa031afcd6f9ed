package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.type.TimestampValue;

/**
 * Dates that the service sends either as a date or as a date-time: with no formatting set, only
 * the leading yyyy-MM-dd of the text is read.
 */
public class FungibleDateHandler extends DateHandler
{
  public static final FungibleDateHandler INSTANCE = new FungibleDateHandler();

  @Override
  public TimestampValue parseDate(Object var_obj, NativeMetaField field, RestSession session) throws PhoenixException
  {
    String text = (String) var_obj;
    String formatting = field.getFormatting();
    if ((formatting == null || formatting.isEmpty()) && text != null && text.length() > 10
        && Character.isDigit(text.charAt(0)) && text.charAt(4) == '-')
      text = text.substring(0, 10);
    return super.parseDate(text, field, session);
  }
}
