/*
 * Converts time-of-day values between the text the native side sends and TimeValue objects, and
 * back into native text or query literals. Incoming strings go from parseObject to parseTime,
 * which uses a cached SimpleDateFormat for custom field formats and DateTimeParser for all other
 * formats. Outgoing values pass through toNativeObject or formatLiteral, which pick epoch
 * milliseconds, CalendarUtil.formatClock, an OData literal or the custom format, based on the
 * field's formatting or its type name. Custom formats come from TimestampTextHandler's cache and
 * are used only while holding the lock on FORMAT_CACHE. formatLiteral and parseTimeValue reuse the
 * current ConnectionContext calendar and overwrite its fields.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.type.CalendarUtil;
import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.DateTimeConverter;
import com.ellefen.phoenix6_00_1327.api.type.LiteralFormatter;
import com.ellefen.phoenix6_00_1327.api.type.TimeValue;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;
import com.ellefen.phoenix6_00_1327.convert.DateTimeParser;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <code>TimeHandler</code> will handle the formatting of Time
 * values between the native interface and the JDBC interface
 * of Phoenix. This class will handle the different formats
 * that can be used.
 */
public class TimeHandler extends ValueConverter
{
	/**
	 * Shared instance; the class has no instance fields, so one object can serve every field.
	 */
	public static final TimeHandler INSTANCE = new TimeHandler();
	
	/**
	 * Groups are hours, minutes and seconds (one or two digits each), a required fraction that
	 * includes its dot, and any trailing text; "9:05:30.25X" gives 9, 05, 30, ".25" and "X".
	 */
	private static final Pattern TIME_PATTERN = Pattern.compile("^([0-9]{1,2}):([0-9]{1,2}):([0-9]{1,2})((?:\\.)[0-9]+)(.*)");
	
    public TimeValue parseObject(Object input, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
    	// Any input other than a String fails this cast with ClassCastException before parsing
    	// starts.
    	String time = (String) input;
        try
        {
            return parseTime(time, field);
        }
        catch (java.text.ParseException e)
        {
        	// Unparsable text gives null for auto-increment or structured fields; any other field
        	// turns the ParseException into a field syntax error.
        	if ((field.isAutoIncrement())  || (field.getDataType().isStructured()))
        	{
        	    return null;
        	}
        	else
        	{
                throw ErrorFactory.fieldSyntaxError(session, field, e, null);
        	}
        }
    }
    
    public static TimeValue parseTime(String value, NativeMetaField field) throws ParseException 
    {
		String formatting = field.getFormatting();
		// Only a non-empty custom pattern goes to SimpleDateFormat; null, empty, ISO, epoch and
		// both OData formats all take the DateTimeParser branch.
		if ((formatting != null) &&
		    (!formatting.isEmpty()) &&
		    (formatting != ColumnMetadata.ISO_FORMAT) &&
		    (formatting != ColumnMetadata.EPOCH_FORMAT) &&
		    (formatting != ColumnMetadata.ODATA2_FORMAT) &&
		    (formatting != ColumnMetadata.ODATA4_FORMAT))
		{
			// SimpleDateFormat keeps parse state and is not thread-safe, so the cached instance is
			// fetched and used only while this lock is held.
			synchronized (TimestampTextHandler.FORMAT_CACHE)
			{
				SimpleDateFormat format = TimestampTextHandler.getFormat(field.getFormatting());
				long millis;
				try
				{
					// keep only the milliseconds since midnight
					millis = format.parse(value).getTime() % 86400000L;
				}
				catch (ParseException e)
				{
					// Only auto-increment fields get null here; structured fields rethrow, and
					// parseObject's catch then returns null for them.
					if (field.isAutoIncrement())
					{
					    return null;
					}
					else
					{
                        throw e;
					}
				}
	
				// Once reduced by the modulo, a parsed instant of 86,405,000 ms becomes 5,000,
				// which is five seconds past midnight.
				return ValueFactory.millisToTime(millis);
			}
		}
		else
		{
			// Only the first three slots of the returned array are read, as hour, minute and
			// second.
			long[] pieces = DateTimeParser.parseDateTime(value, 2, 0);
			return ValueFactory.timeFromHms((int) pieces[0],
			                                (int) pieces[1],
			                                (int) pieces[2]);
		}
    }
    
    public Object toNativeObject(TimeValue value, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
    	// The value is reduced to milliseconds first because the epoch and clock outputs both work
    	// from that number.
    	long millis = DateTimeConverter.toMillisTime(value); 
		String formatting = field.getFormatting();
		// Epoch formatting sends the millisecond count from DateTimeConverter as decimal text.
		if (formatting == ColumnMetadata.EPOCH_FORMAT)
		{
			return Long.toString(millis);
		}
		else if ((formatting == null) ||
		         (formatting.isEmpty()) ||
		         (formatting == ColumnMetadata.ISO_FORMAT) ||
		         (formatting == ColumnMetadata.ODATA2_FORMAT) ||
		         (formatting == ColumnMetadata.ODATA4_FORMAT))
		{
		    // Default, ISO and OData formats are rendered in the connection's calendar, with a new
		    // 30-character buffer on each call.
		    return CalendarUtil.formatClock(millis, ConnectionContext.current().getCalendar(), 
		                                   new char[30]);
		}
		else 
		{
			// This is the same lock as in parseTime, because the cached SimpleDateFormat is
			// shared.
			synchronized (TimestampTextHandler.FORMAT_CACHE)
			{
                return TimestampTextHandler.getFormat(formatting).format(value);
			}
		}
    }
    
    /**
     * Zero-pads to two digits: 7 gives "07", and 12 stays "12".
     */
    private static String twoDigits(int value)
    {
    	if (value <= 9)
    	{
    	    return "0" + value;
    	}
    	else
    	{
    		return Integer.toString(value);
    	}
    }
    
    /**
     * Zero-pads milliseconds to three digits: 5 gives "005", 42 gives "042", and 123 stays as it
     * is.
     */
    private static String threeDigits(int value)
    {
    	if (value <= 9)
    	{
    	    return "00" + value;
    	}
    	else if (value <= 99)
    	{
    		return "0" + value;
    	}
    	else
    	{
    		return Integer.toString(value);
    	}
    }
    
    public Object formatLiteral(TimeValue value, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
        if (value == null)
        {
            return "null";
        }
        // This is the connection's calendar; setTimeInMillis below overwrites its current time.
        GregorianCalendar calendar = ConnectionContext.current().getCalendar();
    	// OData 2 wraps the time in time'…', OData 4 writes it without quotes, and every other
    	// type name falls back to formatClock.
    	boolean odata2 = field.getDataType().getTypeName() == ColumnMetadata.ODATA2_FORMAT; 
        if ((odata2) || (field.getDataType().getTypeName() == ColumnMetadata.ODATA4_FORMAT))
        {
            StringBuilder retval = new StringBuilder();

            calendar.setTimeInMillis(DateTimeConverter.toMillisTime(value));
            if (odata2)
            {
            	retval.append("time'");
            }
            retval.append(twoDigits(calendar.get(Calendar.HOUR_OF_DAY))).append(':');
            retval.append(twoDigits(calendar.get(Calendar.MINUTE))).append(':');
            retval.append(twoDigits(calendar.get(Calendar.SECOND)));
            int ms = calendar.get(Calendar.MILLISECOND);
            // Milliseconds are written only when they are non-zero, so under OData 2 a time with
            // zero milliseconds prints as time'08:05:09', while 7 ms prints as time'08:05:09.007'.
            if (ms > 0)
            {
            	retval.append('.').append(threeDigits(ms));
            }
            if (odata2)
            {
            	retval.append('\'');
            }
            return retval.toString();
        }
        else
        {
        	return CalendarUtil.formatClock(DateTimeConverter.toMillisTime(value), 
        	                               calendar, new char[30]);
        }
    }
    
    /**
     * The plain string form ignores the field and session and delegates to LiteralFormatter.
     */
    public String formatAsString(TimeValue value, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
        return LiteralFormatter.formatTimeOfDay(value);
    }

    /**
     * Accepts either H:M:S.fraction text with optional trailing zone text, or a bare millisecond
     * count. Text without a fractional part does not match the pattern and falls through to
     * Long.valueOf, whose NumberFormatException is not caught here.
     */
    static TimeValue parseTimeValue(String value) 
    {
    	Long millis;
    	int hours = 0;
    	int minutes = 0;
    	int seconds = 0;
    	int ms = 0;
    	String zoneCode = null;
    	
    	Matcher matcher = TIME_PATTERN.matcher(value);
    	if (matcher.matches())
    	{
    		hours = Integer.parseInt(matcher.group(1));
    		minutes = Integer.parseInt(matcher.group(2));
    		seconds = Integer.parseInt(matcher.group(3));
    		// groupCount reports the number of groups defined in the pattern, which is five here,
    		// not the number that matched.
    		if (matcher.groupCount() > 3)
    		{
    			// The digits after the dot are padded to nine characters with '0' by
    			// StringUtils.pad and parsed; the result is later divided by 1,000,000 to give
    			// milliseconds.
    			ms = Integer.parseInt(StringUtils.pad(matcher.group(4).substring(1), 9,
    									       (char) '0')); 
    		}
    		zoneCode = (((matcher.groupCount() > 4) && !matcher.group(5).isEmpty())
    		            ? matcher.group(5) : null);
    		// For 12:30:45 this gives 43,200,000 + 1,800,000 + 45,000 = 45,045,000 ms, plus the
    		// milliseconds from the fraction.
    		millis = hours * 3600000L + 
	                 minutes * 60000L +
	                 seconds * 1000L + 
	                 (ms / 1000000L);
    	}
    	else
    	{
    		millis = Long.valueOf(value);
    	}
    	
    	Calendar calendar;
    	ConnectionContext connection = ConnectionContext.current();
    	// Without zone text, the connection's calendar is reused; otherwise a new calendar is
    	// created in the TimeZone named by the trailing text.
    	if (zoneCode == null) 
    	{
    		calendar = connection.getCalendar();
    	}
    	else 
    	{
    		calendar = Calendar.getInstance(TimeZone.getTimeZone(zoneCode));
    	}
    	// Clearing removes the date and time left in a reused calendar, so only the epoch day and
    	// the fields set here count.
    	calendar.clear();
    	calendar.set(Calendar.YEAR, 1970);
    	calendar.set(Calendar.MONTH, Calendar.JANUARY);
    	calendar.set(Calendar.DATE, 1);
    	// The whole time of day goes into SECOND, for example 45,045 for 12:30:45. A lenient
    	// calendar rolls the overflow into hours and minutes, so the result is that wall-clock
    	// time on the epoch day in the calendar's zone.
    	calendar.set(Calendar.SECOND, (int)(millis / 1000L));
    	calendar.set(Calendar.MILLISECOND, (int)(millis % 1000L));
    	return ValueFactory.millisToTime(calendar.getTimeInMillis());
    }
    
    /**
     * The Object-typed overrides cast their arguments and reuse the typed methods; query values
     * get the same text as formatLiteral.
     */
    @Override    
    public Object toQueryValue(Object java, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
        return formatLiteral((TimeValue) java, field, session);
    }

    @Override
    public Object toNativeObject(Object java, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
        return toNativeObject((TimeValue) java, field, session);
    }

    @Override
    public String toString(Object value, Object field, Object session)
    	throws PhoenixException
    {
    	return formatAsString((TimeValue) value, (NativeMetaField) field, (RestSession) session);
    }

    @Override
    public Object toQuery(Object java, Object field, Object session)
    	throws PhoenixException
    {
    	return formatLiteral((TimeValue) java, (NativeMetaField) field, (RestSession) session);
    }
    
    @Override
    public Object toNative(Object java, Object field, Object session)
    	throws PhoenixException
    {
    	return toNativeObject((TimeValue) java, (NativeMetaField) field, (RestSession) session);
    }

    /**
     * In the parsing direction the raw native value goes through parseObject, so it must be a
     * String.
     */
    @Override
    public Object toJava(Object value, Object field, Object session)
    	throws PhoenixException
    {
    	return parseObject(value, (NativeMetaField) field, (RestSession) session);
    }

}
