/*
 * Converts time-of-day column values. Element text is scanned by parseSeconds into seconds since
 * midnight. The result gets a zero offset when the conversion context is in local-time-zone mode,
 * and otherwise the current connection's UTC offset. Bulk strings have any fraction cut off before
 * DateTimeConverter.parseTime. Outgoing values are formatted with DateTimeConverter.formatTime,
 * and query text also gets a trailing Z.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.type.DateTimeConverter;
import com.ellefen.phoenix6_00_1327.api.type.TimeValue;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;

class TimeAccessor extends BaseTypeConverter {
    static String footprint = "$Revision$";
    final static BaseTypeConverter<TimeValue> instance = new TimeAccessor();

    public TimeValue readTime(Object targetObject, SforceColumn column, ConversionContext context) {
        TextBuffer buffer = readElementText(context.reader, (TextBuffer)targetObject);
        if (buffer == null) return null;
        
        int secondsSinceMidnight = parseSeconds(buffer);
        int offset;
        if (context.localTimezone) {
            offset = 0;
        } else {
            offset = ConnectionContext.current().getUtcOffset();
        }

        // Seconds since midnight, zero nanos and the offset chosen above form the TimeValue.
        return ValueFactory.timeFromHms(secondsSinceMidnight, 0, offset);
    }


    /** Parses "hh:mm:ss" (ignoring any fraction) into seconds since midnight. */
    int parseSeconds(TextBuffer buffer) {
        int position = 0;
        int hours = 0;
        int minutes = 0;
        int seconds = 0;

        // The state codes are character values; the initial state equals the hours state, so
        // scanning starts on hours.
        final int initSt = 'h';
        final int hSt = 'h';
        final int mSt = 'm';
        final int sSt = 's';

        int state = initSt;

        loop:
        while (position < buffer.getLength()) {
            char c = buffer.getArray()[position++];

            // A point ends the scan in any state and drops the fractional seconds: "13:05:09.250"
            // gives 13*3600 + 5*60 + 9 = 47109.
            if (c == '.') break loop;

            switch (state) {
                case hSt:
                    if (c == ':') {
                        state = mSt;
                    } else if (c >= '0' && c <= '9') {
                        hours = hours * 10 + (c - '0');
                    } else {
                        // Any other character stops the scan with what has been accumulated so
                        // far, so "13:05" gives 47100 and a trailing zone suffix is ignored.
                        break loop;
                    }
                    break;
                case mSt:
                    if (c == ':') {
                        state = sSt;
                    } else if (c >= '0' && c <= '9') {
                        minutes = minutes * 10 + (c - '0');
                    } else {
                        break loop;
                    }
                    break;
                // In the seconds state a further ':' is a non-digit and also ends the scan.
                case sSt:
                    if (c >= '0' && c <= '9') {
                        seconds = seconds * 10 + (c - '0');
                    } else {
                        break loop;
                    }
                    break;
                default:
                    break loop;
            }

        }
        return hours * 3600 + minutes * 60 + seconds;
    }

    @Override
    public Object toNativeValue(Object customObject, SforceColumn column, ConversionContext context) {
        return super.toNativeValue(DateTimeConverter.formatTime((TimeValue)customObject), column, context);
    }

    @Override
    public Object toQueryValue(Object nativeObject, SforceColumn column, ConversionContext context) {
        String stringVal = DateTimeConverter.formatTime((TimeValue)nativeObject);
        // Appending the char adds the single letter Z to the formatted time.
        return stringVal+'Z';
    }

    public TimeValue parseTimeBulk(Object bulkValue, SforceColumn column, ConversionContext context) {
        if (bulkValue == null) return null;
        
        try {
            String stringValue = (String) bulkValue;
            // The string is cut at the first point only when that point is past index 0, so
            // "10:15:30.5" becomes "10:15:30"; a NumberFormatException from parsing becomes error
            // 458.
            int seconds = stringValue.indexOf('.');
            if (seconds > 0) stringValue = stringValue.substring(0, seconds);
            TimeValue result = DateTimeConverter.parseTime(stringValue);
            return result;
        } catch (NumberFormatException ex) {
            throw ErrorFactory.createErrorWithContext(null, ex, 458);
        }
    }

    
    @Override
    public Object fromBulkValue(Object inputValue, SforceColumn column, ConversionContext context) throws PhoenixException {
        return parseTimeBulk(inputValue, column, context);
    }

    @Override
    public Object toJavaFromBulk(Object inputValue, Object column, Object context) throws PhoenixException {
        return parseTimeBulk(inputValue, (SforceColumn) column, (ConversionContext) context);
    }

    @Override
    public Object toJava(Object targetObject, Object column, Object context) throws PhoenixException {
        return readTime(targetObject, (SforceColumn) column, (ConversionContext) context);
    }

}
