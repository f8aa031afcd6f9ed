package com.ellefen.phoenix6_00_1327.convert;

import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;

import java.text.ParseException;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Parses ISO-8601 style date/time text into UTC seconds, nanoseconds and a zone offset. It also
 * accepts compact YYYYMMDD dates and Unix epoch milliseconds.
 */
public class DateTimeParser
{
    /**
     * Text matching this pattern is taken as epoch milliseconds before any date parsing is tried.
     */
    private static final Pattern decimalPattern = Pattern.compile("[+-]?(0|[1-9][0-9]*)(\\.[0-9]+)([Ee][+-]?[1-9][0-9]*)?");
    /**
     * Checks month 01-12 and day 01-31 only, not the day against the month.
     */
    private static final Pattern compactDatePattern = Pattern.compile("[0-9][0-9][0-9][0-9](0[1-9]|1[0-2])(0[1-9]|[12][0-9]|3[01])");

    /**
     * These are bit flags, so dateAndTime is 3.
     */
    public static final int DATE     = 0x0001;
    public static final int TIME     = 0x0002;
    public static final int dateAndTime = DATE | TIME;

    /**
     * Converts the {@code text} representation of a given date/time value to milliseconds 
     * since the EPOCH (1970-01-01:00:00:00.000Z). Without a time zone in the text, UTC is used.
     * 
     * @param text is either a date, a time or both represented in ISO 8601 format or Unix EPOCH format
     *     
     * @return the equivalent EPOCH timestamp in milliseconds
     * @throws ParseException if the syntax is incorrect
     */
    public static long toMillis(String text) throws ParseException
    {
        long [] result = parseDateTime(text, dateAndTime, 0);
        // Combines seconds and nanoseconds into milliseconds. For example {1, 500000000} gives
        // 1500, and any part below a millisecond is dropped.
        return result[0] * 1000L + result[1] / 1000000L;
    }

    /**
     * Converts the {@code text} representation of a given date/time value to seconds since the EPOCH
     * (1970-01-01:00:00:00.000Z), the fraction of the second in nanoseconds and the time zone offset.
     * <p>
     * It supports various formats for dates, times and time zones.
     * <p>
     * When a time zone is not present, {@code tzOffset} is returned as the offset if given.
     * <br>      Otherwise a date and time is taken in the time zone of the current connection,
     * <br>      a time alone in the time zone of the connection's calendar as of today,
     * <br>      and a date alone in UTC.
     * 
     * @param text      text of the date/time value
     * @param type      {@link #DATE}, {@link #TIME} or {@link #dateAndTime}
     * @param tzOffset  default time zone offset in seconds, or null
     * @return seconds since EPOCH, nanoseconds and time zone offset in seconds
     * 
     * @throws ParseException if the syntax is incorrect
     */
    @SuppressWarnings("all")
    public static long [] parseDateTime(String text, int type, Integer tzOffset) throws ParseException
    {
        int year=0,month=0,day=0,hour=0,min=0,sec=0,frac=0;
        Integer tz = null;
        int denseTzIndex = 0;
        TimeZone tzm = null;
        Long millis = null;

        // The type must equal one of the three constants exactly; any other value sets neither
        // flag.
        boolean haveDate = ((type == DATE) || (type == dateAndTime));
        boolean haveTime = ((type == TIME) || (type == dateAndTime));

        /** assign default values */
        
        ConnectionContext connection;
        // Only a combined date and time starts from the session calendar's zone. A zone name later
        // in the text replaces it.
        if (tzm == null && type == dateAndTime && tzOffset == null && null != (connection = ConnectionContext.getCurrent()))
            tzm = connection.sessionCalendar.getTimeZone();

        /*** Start scanning for various fields of ISO-8601 date/time ***/

        int ch = 0;
        // A null text throws NullPointerException here.
        int len = text.length();
        
        // special case for Unix EPOCH format in milliseconds
        if (decimalPattern.matcher(text).matches())
        {
            // The epoch path ignores type and tzOffset and always reports offset 0.
            millis = parseUnixEpoch(text, 1);
            Long seconds = millis / 1000L;
            // For example, 1500 ms gives seconds 1 and frac 500000000.
            frac = ((int)(millis - (seconds*1000L)))*1000000;
            return new long [] { seconds , frac , 0 };
        }
        
        // compact YYYYMMDD date support
        if (haveDate && text.length() == 8 && compactDatePattern.matcher(text).matches())
        {
            // The pattern has already guaranteed eight digits, so each character is converted
            // directly.
            year = (text.charAt(0)-'0')*1000 + (text.charAt(1)-'0')*100 + (text.charAt(2)-'0')*10 + (text.charAt(3)-'0');
            month = (text.charAt(4)-'0')*10 + (text.charAt(5)-'0');
            day = (text.charAt(6)-'0')*10 + (text.charAt(7)-'0');
        }
        else if (haveDate)			// include yyyy-mm-dd formats including dates with time zones
        {
            // year
            for ( ; ch < len && text.charAt(ch)>='0' && text.charAt(ch)<='9' ; )
                year = year * 10 + (text.charAt(ch++) - '0');
            
            // Either '-' or '/' is accepted, and they may be mixed. Reaching the end of the text
            // also advances past the separator.
            if (ch < len && !(text.charAt(ch)=='-' || text.charAt(ch)=='/'))
                throw new ParseException("Expected '-' or '/' between year and month in \"" + text + "\"", ch);
            else
                ch++;
            
            // month
            for ( ; ch < len && text.charAt(ch)>='0' && text.charAt(ch)<='9' ; )
                month = month * 10 + (text.charAt(ch++) - '0');
            
            if (ch < len && !(text.charAt(ch)=='-' || text.charAt(ch)=='/'))
                throw new ParseException("Expected '-' or '/' between month and day in \"" + text + "\"", ch);
            else
                ch++;
            
            // day
            for ( ; ch < len && text.charAt(ch)>='0' && text.charAt(ch)<='9' ; )
                day = day * 10 + (text.charAt(ch++) - '0');
            
            // is there time as well?
            if (ch < len)
            {
                // After the date, an uppercase letter, '-' or '+' (optionally after one blank)
                // marks a zone rather than a time, e.g. "2024-01-02 UTC" or "2024-01-02+05:00". A
                // 'T' followed by a digit is still a time.
                char oneAhead = text.charAt(ch);
                if (oneAhead == ' ' && ch + 1 < len)	// look past a single blank
                    oneAhead = text.charAt(ch+1);
                if ((text.charAt(ch)!='T' || ch+1 >= len || (text.charAt(ch+1) < '0' || text.charAt(ch+1) > '9')) // not a 'T' followed by the hour
                        &&
                        ((oneAhead >= 'A' && oneAhead <= 'Z') || oneAhead == '-' || oneAhead == '+'))
                        // ^^^^^^^ a time zone follows the date
                    haveTime = false;			// indicate no time fields and keep the default values 
            }
        }
        else 
        {	// no date fields, this is a real TIME PART - set the default year, month and day
            // A time alone is anchored on 1970-01-01, so the seconds result equals the time of
            // day.
            year  = 1970;
            month = Calendar.JANUARY+1;
            day   = 1;
        }
        /* Skip 'T' separator */
        if (haveTime)
        {
            // a date and a time are separated by 'T' or ' '
            if (haveDate)
            {
                if (ch < len && (text.charAt(ch)!='T' && text.charAt(ch)!=' '))
                    throw new ParseException("Expected ' ' or 'T' between day and hour in \"" + text + "\"", ch);
            
                // When the text ends here, ch passes len; every later loop checks ch < len.
                ch++;
            }
            // hour
            for ( ; ch < len && text.charAt(ch)>='0' && text.charAt(ch)<='9' ; )
                hour = hour*10 + (text.charAt(ch++) - '0');
            
            if (ch < len && text.charAt(ch)!=':')
                throw new ParseException("Expected ':' between hour and minute in \"" + text + "\"", ch);
            else
                ch++;
            
            // minutes
            for ( ; ch < len && text.charAt(ch)>='0' && text.charAt(ch)<='9' ; )
                min = min*10 + (text.charAt(ch++) - '0');
            
            if (ch < len && text.charAt(ch)==':')
            {
                ch++;
                // seconds	
                for ( ; ch < len && text.charAt(ch)>='0' && text.charAt(ch)<='9' ; )
                    sec = sec * 10 + (text.charAt(ch++) - '0');
                
                // fractions of second
                if (ch < len && text.charAt(ch)=='.')
                {
                    ch++;
                    int z;
                    // At most nine digits are read. The value is then scaled to nanoseconds, so
                    // ".5" gives 500000000 and ".123" gives 123000000.
                    for (z=0; ch < len && text.charAt(ch)>='0' && text.charAt(ch)<='9' && z < 9 ; z++)
                        frac = frac * 10 + (text.charAt(ch++) - '0');
                    
                    // scale the fraction up to nanoseconds
                    if (frac != 0)
                        for ( ; z++ < 9 ; frac *= 10);
                }
            }
        }
        
        /* Check for time zone */
        if (ch < len && (text.charAt(ch) == '-' || text.charAt(ch) == '+'))
        {
            int h,m;
            h = m = 0;
            boolean minus = text.charAt(ch++) == '-';

            // Hours and minutes take at most two digits each and the colon is optional, so "+0530"
            // and "+05:30" both give 19800 seconds.
            for ( ; ch < len && text.charAt(ch)>='0' && text.charAt(ch)<='9' && denseTzIndex++ < 2 ; ) h = h * 10 + (text.charAt(ch++) - '0');
            if (ch < len && text.charAt(ch)==':') ch++;
            denseTzIndex = 0;
            for ( ; ch < len && text.charAt(ch)>='0' && text.charAt(ch)<='9' && denseTzIndex++ < 2 ; ) m = m * 10 + (text.charAt(ch++) - '0');
            tz = h * 60 + m;						// time zone in minutes
            if (minus) tz = -tz;					// negative time zone
            tz = tz * 60;							// now we have in seconds
        }
        else if (ch < len)       // possible trailing AM/PM marker or time zone name
        {
            String tzString = text.substring(ch, len).trim();
            if (tzString.equalsIgnoreCase("am"))  { if (hour == 12) hour = 0; }         // AM suffix for time, 12 AM is hour 0
            else if (tzString.equalsIgnoreCase("pm"))  { if (hour < 12) hour += 12; }   // add PM suffix for time
            else if (tzString.equalsIgnoreCase("Z")) { tz = 0; }                        // special case for UTC timezone
            else if (tzString.isEmpty()) {}                                             // isEmpty special case
            else                tzm = TimeZone.getTimeZone(tzString);                   // lookup the timezone
        }

        
        if  (null == millis)
        {
            // always use the UTC time zone to compute the seconds
            Calendar cl = Calendar.getInstance(StringUtils.UTC_TIME_ZONE);
            // Clearing to 0 first zeroes the milliseconds, so the result divides evenly into whole
            // seconds. From here on millis holds seconds.
            cl.setTimeInMillis(0L);
            cl.set(year, month-1, day, hour, min, sec);
            millis = cl.getTimeInMillis() / 1000L;
        }
        if (null != tzm && null == tz)
            tz = tzm.getOffset(millis * 1000L) / 1000;
        if (null == tz)
        {
            // Order of precedence: a zone in the text, then tzOffset, then the connection clock
            // for date and time, then the connection calendar as of today for a time alone, else
            // UTC.
            if (tzOffset != null) 			 // default timzone offset passed back as a parameter
                tz = tzOffset;
            else if (haveDate && haveTime)   // for dates convert the clock time to seconds in clock time zone
            {
                ConnectionContext current = ConnectionContext.getCurrent();
                tz = (current == null) ? 0 : current.getClockCalendar().getTimeZone().getOffset(millis * 1000L) / 1000;
                // Subtracting the offset turns local wall-clock seconds into UTC; 10:00 at +3600
                // becomes 09:00.
                millis -= tz;            
            }
            else if (haveTime)
            {
                // for date/time values that only have time, anchor the time zone as of today
                // to properly reflect daylight saving or other changes that might have been made to the time zone  
                long today = (1L*86400000) * (System.currentTimeMillis()/86400000);
                tz = ConnectionContext.getCurrent().getCalendar().getTimeZone().getOffset(today + millis * 1000L) / 1000;
                millis -= tz;            
            }
            else
                tz = 0;						 // assume UTC for date-only values
        }
        else
            millis -= tz;						 // adjust only values that are in the same time zone

        // Seconds since the epoch in UTC, nanoseconds, and the offset in seconds.
        return new long [] { millis , frac , tz };
    }
    
    
    /**
     * Parse input as Unix EPOCH date either as a long or a double
     * 
     * @param input       string to parse
     * @param multiplier  factor applied to the parsed number
     * @return the parsed number times the multiplier
     * @throws ParseException if the input is not a number
     */
    public static long parseUnixEpoch(String input, int multiplier) throws ParseException
    {
        try
        {
            // Integer text is parsed exactly as a long. Text containing '.' goes through a double
            // and is truncated toward zero.
            if (input.indexOf('.') == -1)
                return Long.parseLong(input) * multiplier;
            else
                return (long) (Double.parseDouble(input) * multiplier);
        }
        catch (NumberFormatException nfe)
        {
            // The error offset is always 0.
            throw new ParseException("Expected Unix EPOCH date", 0);
        }
    }
}
