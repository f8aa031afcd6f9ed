/*
 * Converts date-only column values between text and TimestampValue. parseDate reads incoming text
 * according to the field's formatting: epoch milliseconds, a cached SimpleDateFormat pattern, or
 * an OData date'...' wrapper, and for the pattern cases it then clears the time of day. On the way
 * out, formatDate, formatTimeOfDay and LiteralFormatter produce the query, native and display
 * strings. The ValueConverter overrides at the end only cast their Object arguments and forward to
 * these methods. Parsing shares TimestampTextHandler's formatter cache and must hold that cache's
 * lock, while query formatting locks this class's own DATE_FORMAT.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.type.CalendarUtil;
import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.DateTimeConverter;
import com.ellefen.phoenix6_00_1327.api.type.LiteralFormatter;
import com.ellefen.phoenix6_00_1327.api.type.TimestampValue;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateHandler extends ValueConverter
{
  /**
   * The class has no instance fields, so one shared instance serves every caller.
   */
  public static final DateHandler INSTANCE = new DateHandler();
  /**
   * Shared across threads and built without an explicit time zone, so it formats in the JVM
   * default zone; every use must hold its monitor, as formatDate does.
   */
  private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

//return TimestampValue parsed from the string according to the field's formatting, like TimestampTextHandler.parseTimestamp()
  public TimestampValue parseDate(Object var_obj, NativeMetaField field, RestSession session) throws PhoenixException
  {
      // The input must be a String, otherwise this cast throws ClassCastException.
      String var = (String)var_obj;
      Long t;
      String formatting = field.getFormatting();
      // Formats are compared by identity with the ColumnMetadata constants, so only those exact
      // string instances select a branch; any other value is used as a SimpleDateFormat pattern.
      if(formatting == ColumnMetadata.EPOCH_FORMAT)
      {
          try
          {
              // Epoch text is taken as milliseconds as it stands, e.g. "86400000" gives 86400000,
              // and it goes straight to the conversion at the end without the time-of-day
              // truncation.
              t = Long.valueOf(var);
          } catch (NumberFormatException ex)
          {
              // A failed parse on an auto-increment field yields null instead of an error, so
              // callers must accept a null result.
              if(field.isAutoIncrement())
                  return null;
              // The NumberFormatException is wrapped in a ParseException at offset 0, so both
              // branches report through the same field syntax error.
              throw ErrorFactory.fieldSyntaxError(session, field, new ParseException(ex.getMessage(), 0), null);
          }
      }
      else {
          //Unset, ISO and OData formats fall back to the plain date pattern
          if (formatting == null || formatting.isEmpty() || formatting == ColumnMetadata.ISO_FORMAT || formatting == ColumnMetadata.ODATA4_FORMAT)
              formatting = "yyyy-MM-dd";
          else if(formatting == ColumnMetadata.ODATA2_FORMAT)
              if(var != null && var.startsWith("date"))
                formatting = "'date'''yyyy-MM-dd''";
              else
                formatting = "yyyy-MM-dd";
          // Formatters come from the cache shared with TimestampTextHandler, so both the lookup and
          // the parse must run under this lock.
          synchronized(TimestampTextHandler.FORMAT_CACHE)
          {
            // For OData2 text starting with "date", the pattern quotes a literal wrapper in which
            // '' stands for one quote, so text shaped date'yyyy-MM-dd' parses. The cached
            // formatter works in UTC.
            SimpleDateFormat formatter = TimestampTextHandler.getFormat(formatting);
            try
            {
                // SimpleDateFormat.parse stops once the pattern is satisfied, so trailing text
                // after the date is ignored rather than rejected.
                t = formatter.parse(var).getTime();
            } catch (ParseException ex)
            {
                if(field.isAutoIncrement())
                    return null;
                throw ErrorFactory.fieldSyntaxError(session, field, ex, null);
            }
          }
          //// Zero out the time portion and make sure it matches as a date.
          GregorianCalendar calendar = ConnectionContext.current().getCalendar();
          // The calendar belongs to the current ConnectionContext and is reused, so clear() drops
          // fields left by earlier use before the new instant is set.
          calendar.clear();
          calendar.setTimeInMillis(t);
          // Hour, minute and second are zeroed in the calendar's own time zone, which need not be
          // the UTC used by the cached formatter.
          calendar.set(Calendar.HOUR_OF_DAY, 0);
          calendar.set(Calendar.MINUTE, 0);
          calendar.set(Calendar.SECOND, 0);
          calendar.add(Calendar.MILLISECOND, 0);
          t = calendar.getTimeInMillis();
      }
    // Both branches end here with epoch milliseconds, which ValueFactory turns into the
    // TimestampValue.
    return ValueFactory.millisToTimestamp(t.longValue());
  }
 //return the native form of the date value
  public String formatTime(TimestampValue timestamp, NativeMetaField field, RestSession session) throws PhoenixException
  {
      // Field and session are not used; the text depends only on the timestamp and the
      // connection's calendar.
      return formatTimeOfDay(timestamp);
  }

//return the query literal for a date; OData formats use date'...' and a null keyword
  public String toDateLiteral(TimestampValue timestamp, NativeMetaField field, RestSession session) throws PhoenixException
  {
      // The format is taken from the data type's name, not from getFormatting() as in parseDate,
      // and is still compared by identity with the format constants.
      String formatting = field.getDataType().getTypeName();
      String var;
      if(timestamp == null)
      {
          // For any format other than the two OData ones, a null timestamp becomes an empty
          // string.
          if(formatting == ColumnMetadata.ODATA2_FORMAT || formatting==ColumnMetadata.ODATA4_FORMAT)
            var = "null";
         else
            var = "";
      }
      else
      {
          // Only OData2 wraps the value as date'yyyy-MM-dd'; OData4 and all other formats use the
          // bare date text.
          if(formatting == ColumnMetadata.ODATA2_FORMAT)
              var = "date'" + formatDate(timestamp)+'\'';
          else
              var = formatDate(timestamp);
      }
      return var;
  }

  public String formatDisplay(TimestampValue timestamp, NativeMetaField field, RestSession session) throws PhoenixException
  {
      return LiteralFormatter.formatTimestamp(timestamp);
  }

 
  /**
   * Only whole seconds are kept, because nanos are dropped when building the java.sql.Date, and
   * the day is taken in DATE_FORMAT's JVM default zone.
   */
  private static String formatDate(TimestampValue tValue)
  {
    Date t = new Date(tValue.getEpochSeconds() * 1000L);
    synchronized(DATE_FORMAT) { // SimpleDateFormat is not thread-safe.
      return DATE_FORMAT.format(t);
    }
  }


  /**
   * The value goes to milliseconds through DateTimeConverter and is written by CalendarUtil into a
   * 30-char buffer reused from the ConnectionContext; the lock on that buffer serialises callers
   * that share it.
   */
  private static String formatTimeOfDay(Object var)
  {
      TimestampValue timestamp = (TimestampValue)var;
      long pTimestamp = DateTimeConverter.toMillisDate(timestamp);
      ConnectionContext ctx = ConnectionContext.current();
      GregorianCalendar cal = ctx.getCalendar();
      char cbuf[] = ctx.getCharBuffer(30);
      synchronized(cbuf) {
      return CalendarUtil.formatDateTime(pTimestamp, cal, cbuf);
      }
  }


  /**
   * toQueryValue and toQuery both produce the literal from toDateLiteral; the two native overrides
   * go through formatTime, and toString goes through LiteralFormatter.
   */
  @Override
  public Object toQueryValue(Object var, NativeMetaField field, RestSession session) throws PhoenixException
  {
    return (Object)toDateLiteral((TimestampValue)var, field, session);
  }


  @Override
  public Object toNativeObject(Object var, NativeMetaField field, RestSession session) throws PhoenixException
  {
    return (Object)formatTime((TimestampValue)var, field, session);
  }


  @Override
  public String toString(Object v1, Object v2, Object v3) throws PhoenixException {

    return formatDisplay((TimestampValue)v1, (NativeMetaField)v2, (RestSession)v3);
  }

  @Override
  public Object toQuery(Object v1, Object v2, Object v3) throws PhoenixException {
    return (Object) toDateLiteral((TimestampValue)v1, (NativeMetaField)v2, (RestSession)v3);
  }

  @Override
  public Object toNative(Object v1, Object v2, Object v3) throws PhoenixException {
    return (Object)formatTime((TimestampValue)v1, (NativeMetaField)v2, (RestSession)v3);
  }

  /**
   * The only inbound direction: v1 is passed uncast and is cast to String inside parseDate.
   */
  @Override
  public Object toJava(Object v1, Object v2, Object v3) throws PhoenixException {
    return (Object)parseDate(v1, (NativeMetaField)v2, (RestSession)v3);
  }
}
