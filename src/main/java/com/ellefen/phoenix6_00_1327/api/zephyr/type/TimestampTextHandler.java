/*
 * Converts timestamp column values between text and TimestampValue according to a field's
 * formatting. On the way in, toTimestampValue sends unset, ISO and OData text to DateTimeParser,
 * RFC-style text to parseRfcDate, epoch text to parseUnixEpoch and any other formatting to a
 * cached SimpleDateFormat. It then splits the millisecond result into seconds, nanos and the
 * connection zone's offset. On the way out, the native and query paths map the format constants to
 * fixed patterns and render through formatWithPattern. FORMAT_CACHE holds one UTC formatter per
 * pattern and is shared with DateHandler; getFormat and every use of a formatter it returns must
 * run while holding the cache's monitor.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.LiteralFormatter;
import com.ellefen.phoenix6_00_1327.api.type.TimestampValue;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;
import com.ellefen.phoenix6_00_1327.convert.DateTimeParser;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimestampTextHandler extends ValueConverter
{
  /**
   * The class has no instance fields, so one shared instance serves every caller.
   */
  public static final TimestampTextHandler INSTANCE = new TimestampTextHandler();
  static final String ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
  static final String RFC_PATTERN = "EEE, dd MMM yyyy HH:mm:ss z";
  /**
   * A plain HashMap keyed by pattern text, filled on demand and never emptied; it has no locking
   * of its own, so callers synchronise on it.
   */
  static final Map<String, SimpleDateFormat> FORMAT_CACHE = new HashMap();
  /**
   * Used with matches(), so a time token must be exactly HH:MM:SS with nothing around it.
   */
  private static final Pattern TIME_PATTERN = Pattern.compile("[012][0-9]:[0-5][0-9]:[0-5][0-9]");
  /**
   * parseRfcDate only checks whether the first token is a key here, and the check is
   * case-sensitive; the stored numbers are never read.
   */
  private static final Map<String, Integer> DAY_OF_WEEK_BY_NAME;


  static
  {
    DAY_OF_WEEK_BY_NAME = new HashMap();

    DAY_OF_WEEK_BY_NAME.put("Sun", Integer.valueOf(0));
    DAY_OF_WEEK_BY_NAME.put("Sunday", Integer.valueOf(0));

    DAY_OF_WEEK_BY_NAME.put("Mon", Integer.valueOf(1));
    DAY_OF_WEEK_BY_NAME.put("Monday", Integer.valueOf(1));

    DAY_OF_WEEK_BY_NAME.put("Tue", Integer.valueOf(2));
    DAY_OF_WEEK_BY_NAME.put("Tuesday", Integer.valueOf(2));

    DAY_OF_WEEK_BY_NAME.put("Wed", Integer.valueOf(3));
    DAY_OF_WEEK_BY_NAME.put("Wednesday", Integer.valueOf(3));

    DAY_OF_WEEK_BY_NAME.put("Thu", Integer.valueOf(4));
    DAY_OF_WEEK_BY_NAME.put("Thursday", Integer.valueOf(4));

    DAY_OF_WEEK_BY_NAME.put("Fri", Integer.valueOf(5));
    DAY_OF_WEEK_BY_NAME.put("Friday", Integer.valueOf(5));

    DAY_OF_WEEK_BY_NAME.put("Sat", Integer.valueOf(6));
    DAY_OF_WEEK_BY_NAME.put("Saturday", Integer.valueOf(6));
  }

  /**
   * Keys are English short and full month names with values 1 to 12; May has a single entry
   * because both forms are the same.
   */
  private static final Map<String, Integer> MONTH_BY_NAME = new HashMap();

  static
  {
    MONTH_BY_NAME.put("Jan", Integer.valueOf(1));
    MONTH_BY_NAME.put("January", Integer.valueOf(1));

    MONTH_BY_NAME.put("Feb", Integer.valueOf(2));
    MONTH_BY_NAME.put("February", Integer.valueOf(2));

    MONTH_BY_NAME.put("Mar", Integer.valueOf(3));
    MONTH_BY_NAME.put("March", Integer.valueOf(3));

    MONTH_BY_NAME.put("Apr", Integer.valueOf(4));
    MONTH_BY_NAME.put("April", Integer.valueOf(4));

    MONTH_BY_NAME.put("May", Integer.valueOf(5));

    MONTH_BY_NAME.put("Jun", Integer.valueOf(6));
    MONTH_BY_NAME.put("June", Integer.valueOf(6));

    MONTH_BY_NAME.put("Jul", Integer.valueOf(7));
    MONTH_BY_NAME.put("July", Integer.valueOf(7));

    MONTH_BY_NAME.put("Aug", Integer.valueOf(8));
    MONTH_BY_NAME.put("August", Integer.valueOf(8));

    MONTH_BY_NAME.put("Sep", Integer.valueOf(9));
    MONTH_BY_NAME.put("September", Integer.valueOf(9));

    MONTH_BY_NAME.put("Oct", Integer.valueOf(10));
    MONTH_BY_NAME.put("October", Integer.valueOf(10));

    MONTH_BY_NAME.put("Nov", Integer.valueOf(11));
    MONTH_BY_NAME.put("November", Integer.valueOf(11));

    MONTH_BY_NAME.put("Dec", Integer.valueOf(12));
    MONTH_BY_NAME.put("December", Integer.valueOf(12));
  }

  /**
   * To data type
   */
  @Override
  public Object toJava(Object var, Object field, Object session) throws PhoenixException {
    return (Object)parseTimestamp((Object)var, (NativeMetaField)field, (RestSession)session);
  }

  /**
   * ParseException becomes null for auto-increment or structured fields and a field syntax error
   * otherwise; toTimestampValue itself may also return null for an auto-increment field with a
   * custom pattern.
   */
  public TimestampValue parseTimestamp(Object input, NativeMetaField field, RestSession session) throws PhoenixException {
      TimestampValue tValue;
      try {
          tValue = toTimestampValue((String)input, field);
      } catch (ParseException ex) {
          if(field.isAutoIncrement() || field.getDataType().isStructured())
              return null;
          throw ErrorFactory.fieldSyntaxError(session, field, ex, null);
      }
      return tValue;
  }

 /**
  * To native type
  */
  @Override
  public Object toNativeObject(Object var, NativeMetaField field, RestSession session) throws PhoenixException {
        return (Object)formatNativeTimestamp((TimestampValue)var, field, session);
  }

  /**
   * ISO and both OData formats share the ISO pattern with zone, and RFC uses the named pattern.
   * Any other formatting, including the epoch constant, is passed on as the pattern itself.
   */
  public Object formatNativeTimestamp(TimestampValue timestamp, NativeMetaField field, RestSession session) throws PhoenixException {
    String format = field.getFormatting();
    String pattern = format;
    if ((format == ColumnMetadata.ISO_FORMAT) || (format == ColumnMetadata.ODATA2_FORMAT) || (format == ColumnMetadata.ODATA4_FORMAT))
      pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    else if (format == ColumnMetadata.WWW_FORMAT) {
      pattern = "EEE, dd MMM yyyy HH:mm:ss z";
    }
    return formatWithPattern((Object)timestamp, pattern);
  }

  /**
   * To query
   */
  @Override
  public Object toQueryValue(Object var, NativeMetaField field, RestSession session) throws PhoenixException {
    return (Object)formatQueryTimestamp((TimestampValue)var, field, session);
  }

 /**
  *  return Object for query; OData, ISO and RFC formats map to fixed patterns,
  *  any other formatting is used as the pattern itself
  */
  public Object formatQueryTimestamp(TimestampValue timestamp, NativeMetaField field, RestSession session) throws PhoenixException {
    String format = field.getFormatting();
    String pattern = format;
    // OData2 wraps the value as datetime'...', with each '' pair writing one quote. The if-chain
    // below matches none of its branches for OData2, so this pattern survives.
    if (format == ColumnMetadata.ODATA2_FORMAT) {
      pattern = "'datetime'''yyyy-MM-dd'T'HH:mm:ss.SSS''";
    }
    // OData4 writes the same UTC wall time as ISO but without the zone suffix.
    if (format == ColumnMetadata.ODATA4_FORMAT)
      pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    else if (format == ColumnMetadata.ISO_FORMAT)
      pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    else if (format == ColumnMetadata.WWW_FORMAT) {
      pattern = "EEE, dd MMM yyyy HH:mm:ss z";
    }
    return formatWithPattern((Object)timestamp, pattern);
  }

  /**
   * To String
   */
  @Override
  public String toString(Object var, Object field, Object session) throws PhoenixException {
    return formatDisplay((TimestampValue)var, (NativeMetaField)field, (RestSession)session);
  }

  public String formatDisplay(TimestampValue timestamp, NativeMetaField field, RestSession session)
    throws PhoenixException
  {
    // Display text ignores the field's formatting.
    return LiteralFormatter.formatTimestamp(timestamp);
  }



  public static TimestampValue toTimestampValue(String var, NativeMetaField field) throws ParseException
  {
    // Unset, ISO and OData formats go through DateTimeParser; the others produce epoch millis first.
    String pattern = field.getFormatting();
    long t;
    int millis;
    // Format constants are compared by identity, and a null or empty formatting also takes the
    // DateTimeParser path.
    if ((pattern == null) || (pattern.isEmpty()) || (pattern == ColumnMetadata.ISO_FORMAT) || (pattern == ColumnMetadata.ODATA2_FORMAT) || (pattern == ColumnMetadata.ODATA4_FORMAT)) {
      // A sql type of 91 passes 1 to the parser and any other type passes 3; the returned array is
      // read as seconds, nanos and offset seconds, in that order.
      int expectedSlot = (field.getSqlType() == 91) ?
        1 : 3;
      long[] tuple = DateTimeParser.parseDateTime(var, expectedSlot, 0);
      return ValueFactory.timestampFromParts(tuple[0], (int)tuple[1], (int)tuple[2]);
    }
    if (pattern == ColumnMetadata.WWW_FORMAT)
      t = parseRfcDate(var);
    else if (pattern == ColumnMetadata.EPOCH_FORMAT)
      t = DateTimeParser.parseUnixEpoch(var, 1000);
    else
    {
      synchronized (FORMAT_CACHE) {
        SimpleDateFormat formatter = getFormat(pattern);
        try {
          t = formatter.parse(var).getTime();
        } catch (ParseException ex) {
          // Only this custom-pattern branch returns null for auto-increment fields; the other
          // branches throw and leave that choice to parseTimestamp.
          if (field.isAutoIncrement()) {
            return null;
          }
          throw ex;
        }
      }
    }
    // floorMod keeps the millisecond part non-negative before the epoch. For t = -1500, millis is
    // 500 and seconds is (-1500 - 500) / 1000 = -2, so -2 s plus 500,000,000 ns gives -1.5 s.
    millis = (int)Math.floorMod(t, 1000L);
    long seconds = (t - millis) / 1000L;

    int nanos = millis * 1000000;
    ConnectionContext ctx = ConnectionContext.current();
    int utcOffset = 0;
    // With no current ConnectionContext the offset stays 0. Otherwise it is the calendar zone's
    // offset at instant t, including daylight saving, e.g. 3,600,000 ms becomes 3600 seconds.
    if (ctx != null) {
      utcOffset = ctx.calendar.getTimeZone().getOffset(t);
    }
    int utcOffsetSeconds = utcOffset / 1000;
    return ValueFactory.timestampFromParts(seconds, nanos, utcOffsetSeconds);
  }

  /**
   * A TimestampValue becomes a java.sql.Timestamp built from its whole seconds, and setNanos then
   * restores the fraction so SSS prints milliseconds; other objects go to the formatter unchanged.
   */
  static String formatWithPattern(Object timestamp, String pattern) throws IllegalArgumentException {
    if (timestamp instanceof TimestampValue) {
      TimestampValue tVal = (TimestampValue)timestamp;
      long epochMillis = tVal.getEpochSeconds() * 1000L;
      Timestamp ts = new Timestamp(epochMillis);
      ts.setNanos(tVal.getNanos());
      timestamp = ts;
    }

    // The epoch constant bypasses the formatters and prints getTime() milliseconds, so here the
    // argument must already be a Timestamp.
    if (pattern == ColumnMetadata.EPOCH_FORMAT)
      return Long.toString(((Timestamp)timestamp).getTime());
    synchronized (FORMAT_CACHE) {
      SimpleDateFormat formatter = getFormat(pattern);
      return formatter.format(timestamp);
    }
  }

  /**
   * The map is not guarded here, so callers must hold the FORMAT_CACHE monitor for the lookup and
   * for every use of the returned formatter.
   */
  static SimpleDateFormat getFormat(String pattern)
  {
    SimpleDateFormat formatter = (SimpleDateFormat)FORMAT_CACHE.get(pattern);
    if (formatter == null) {
      formatter = new SimpleDateFormat(pattern);
      // Every cached formatter works in UTC, so custom patterns without a zone field read and
      // write UTC wall time.
      formatter.setTimeZone(StringUtils.UTC_TIME_ZONE);
      FORMAT_CACHE.put(pattern, formatter);
    }
    return formatter;
  }

  /**
   * Accepts "Day, DD Mon YYYY HH:MM:SS [zone]" (day first, with spaces, commas or hyphens as
   * separators) and "Day Mon DD HH:MM:SS YYYY [zone]" (month first), and returns epoch
   * milliseconds.
   */
  static long parseRfcDate(String var)
    throws ParseException
  {
    String tz = null;
    Integer day = null;
    Integer month = null;
    Integer year = null;
    Integer hour = null;
    Integer minute = null;
    Integer second = null;

    // Ten "." tokens are appended so that reads past the real tokens find "." instead of running
    // off the array; a "." in the zone slot means no zone was given.
    String text = var.trim() + " . . . . . . . . . .";
    // Splits on commas, spaces, and hyphens not preceded by a space, so DD-Mon-YY gives three
    // tokens while a zone like -0500 after a space stays whole. A comma followed by a space leaves
    // an empty token, which the loops skip.
    String[] group = text.split("[, ]|(?<! )-");
    int gx = 0;

    if (!DAY_OF_WEEK_BY_NAME.containsKey(group[(gx++)])) {
      throw new ParseException("Cannot find day of week at start of value", 0);
    }

    while (group[gx].isEmpty())
      gx++;
    boolean swap;
    // A month name in the second slot selects the month-first layout (swap); otherwise the day
    // comes first.
    if (MONTH_BY_NAME.containsKey(group[gx]))
    {
      swap = true;
      month = (Integer)MONTH_BY_NAME.get(group[(gx++)]);
    }
    else {
      swap = false;
      day = parseDigits(group[(gx++)]);
    }

    while (group[gx].isEmpty()) {
      gx++;
    }
    if (swap) {
      day = parseDigits(group[(gx++)]);
    } else {
      // An unknown month name gives null, which the day/month check below rejects.
      month = (Integer)MONTH_BY_NAME.get(group[(gx++)]);
    }

    while (group[gx].isEmpty()) {
      gx++;
    }
    // In the month-first layout the time comes before the year, and the year gets no two-digit
    // expansion.
    if (swap)
    {
      CharSequence text2 = group[gx];
      Matcher m = TIME_PATTERN.matcher(text2);
      boolean x = m.matches();
      if (!x)
      {
        throw new ParseException("Expected HH:MM:SS at group", gx);
      }
      // Offsets 0-2, 3-5 and 6-8 are the three two-digit fields that TIME_PATTERN guarantees.
      hour = parseDigits(group[gx].substring(0, 2));
      minute = parseDigits(group[gx].substring(3, 5));
      second = parseDigits(group[gx].substring(6, 8));
      gx++;

      while (group[gx].isEmpty()) {
        gx++;
      }
      year = parseDigits(group[(gx++)]);
    }
    else {
      year = parseDigits(group[(gx++)]);
      // Two-digit years pivot at 69: 68 becomes 2068 and 69 becomes 1969.
      if (year.intValue() < 100) {
        year = Integer.valueOf(year.intValue() + (year.intValue() < 69 ? 2000 : 1900));
      }
      while (group[gx].isEmpty()) {
        gx++;
      }
      CharSequence text2 = group[gx];
      Matcher m = TIME_PATTERN.matcher(text2);
      boolean x = m.matches();
      if (!x)
      {
        throw new ParseException("Expected HH:MM:SS at group", gx);
      }
      hour = parseDigits(group[gx].substring(0, 2));
      minute = parseDigits(group[gx].substring(3, 5));
      second = parseDigits(group[gx].substring(6, 8));
      gx++;
    }

    if ((hour == null) || (minute == null) || (second == null)) {
      throw new ParseException("HH:MM:SS portion of timestamp not formatted properly", 0);
    }
    if ((year == null) || (year.intValue() < 1) || (year.intValue() > 9999)) {
      throw new ParseException("Year portion of timestamp not formatted properly", 0);
    }
    // The day is bounded to 1-31 without regard to the month; the lenient default Calendar rolls
    // day 31 of a 30-day month into the following month.
    if ((day == null) || (day.intValue() < 1) || (day.intValue() > 31) || (month == null) || (month.intValue() < 1) || (month.intValue() > 12))
    {
      throw new ParseException("Day/Month portion of timestamp not formatted properly", 0);
    }

    while (group[gx].isEmpty()) {
      gx++;
    }
    if (!group[gx].equals(".")) {
      tz = group[gx];
    }
    if (tz == null) {
      tz = "UTC";
    }
    // A numeric offset such as +0530 becomes GMT+0530, a custom ID that TimeZone accepts; an ID
    // that TimeZone does not recognise resolves to GMT.
    if (tz.startsWith("+") || tz.startsWith("-")) {
      tz = "GMT" + tz;
    }

    Calendar cal = Calendar.getInstance();
    cal.setTimeZone(TimeZone.getTimeZone(tz));
    // Starting from millisecond 0 leaves the millisecond field at zero, since set() below does not
    // touch it, so the result is a whole second.
    cal.setTimeInMillis(0L);

    // Calendar months are zero-based, hence month - 1.
    cal.set(year.intValue(), month.intValue() - 1, day.intValue(), hour.intValue(), minute.intValue(), second.intValue());

    return cal.getTimeInMillis();
  }

  /**
   * Reads unsigned decimal digits and returns null on any other character: "07" gives 7, "7a"
   * gives null, and an empty string gives 0.
   */
  private static Integer parseDigits(String text) {
    int result = 0;
    for (int k = 0; k < text.length(); k++) {
      char ch = text.charAt(k);
      if ((ch < '0') || (ch > '9')) {
        return null;
      }
      result = result * 10 + (ch - '0');
    }
    return Integer.valueOf(result);
  }
   /**
    * These overrides forward to the same methods as toQueryValue and toNativeObject.
    */
   @Override
  public Object toQuery(Object v1, Object v2, Object v3) throws PhoenixException {
    return (Object)formatQueryTimestamp((TimestampValue)v1, (NativeMetaField)v2, (RestSession)v3);
  }

  @Override
  public Object toNative(Object v1, Object v2, Object v3) throws PhoenixException {
    return (Object)formatNativeTimestamp((TimestampValue)v1, (NativeMetaField)v2, (RestSession)v3);
  }

}
