/*
 * Converts date-time column values between TimestampValue and text. Element text and bulk strings
 * are parsed as XML Schema dateTime through the per-instance DatatypeFactory. Each parse keeps
 * whole epoch seconds and takes its UTC offset from the current ConnectionContext when one exists,
 * otherwise from the parsed text's own zone. Outgoing values are built from epoch seconds as UTC
 * text for native values, query values and DATETIMEVALUE(...) query strings, so fractional seconds
 * never appear in the output. Native and bulk conversion reject values with nonzero nanos, and the
 * Object-typed toJava entry points cast their arguments and delegate to the typed methods.
 */
package com.ellefen.jdbc.sforce.adapter;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.type.TimestampValue;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;

class DateTimeAccessor extends BaseTypeConverter {
    static String footprint = "$Revision$";
    
    /**
     * Created during class initialization, so a factory failure in the constructor aborts loading
     * of the class.
     */
    final static BaseTypeConverter<TimestampValue> instance = new DateTimeAccessor();
    
    private DatatypeFactory datatypeFactory;


    DateTimeAccessor() {

        try {
            datatypeFactory = DatatypeFactory.newInstance();
        } catch (DatatypeConfigurationException e) {
            // Only the message of the configuration failure is kept in the unchecked exception.
            throw new RuntimeException(e.getMessage());
        }
    }

    
    /**
     * Returns null when readElementText yields no buffer; otherwise the text must be in XML
     * dateTime lexical form for newXMLGregorianCalendar.
     */
    public TimestampValue readDateTime(Object targetObject, SforceColumn column, ConversionContext context) {
        TextBuffer buffer = readElementText(context.reader, (TextBuffer)targetObject);
        if (buffer == null) return null;
        
        XMLGregorianCalendar xmlGregCalendar = datatypeFactory.newXMLGregorianCalendar(buffer.toString());
        Calendar calendar = xmlGregCalendar.toGregorianCalendar();
        long millis = calendar.getTimeInMillis();

        // Use the connection's time zone offset when a connection context exists.

        int utcOffset;
        
        ConnectionContext context2 = ConnectionContext.current();
        if (context2 != null) {
            // TimeZone.getOffset(millis) includes daylight saving at that instant, e.g. 3600000 ms
            // becomes an offset of 3600 seconds below.
            utcOffset = context2.calendar.getTimeZone().getOffset(millis);
        } else {
            utcOffset = calendar.getTimeZone().getOffset(millis);
        }

        // Long division truncates toward zero, so 1500 ms becomes 1 second and -1500 ms becomes
        // -1; the sub-second part is dropped and nanos are fixed at 0.
        return ValueFactory.timestampFromParts(millis / 1000L, 0, utcOffset / 1000);
    }


    
    @Override
    public Object toNativeValue(Object customObject, SforceColumn column, ConversionContext context) {
        TimestampValue argument = (TimestampValue) customObject;
        // Any nonzero nanos raises error 9533, because the conversion below carries only whole
        // epoch seconds.
        if (argument.getNanos() != 0) {
            throw ErrorFactory.createErrorByCode2(9533);
        }
        
        GregorianCalendar calendar = new GregorianCalendar();
        // The UTC zone makes the XML text independent of the JVM default zone.
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(((TimestampValue)customObject).getEpochSeconds() * 1000L);
        
        // The base converter receives the lexical XML string, not the TimestampValue.
        String isoDate = datatypeFactory.newXMLGregorianCalendar(calendar).toXMLFormat();
        return super.toNativeValue(isoDate, column, context);
    }
    
    /**
     * One formatter shared by all calls; SimpleDateFormat holds mutable state, hence the
     * synchronized block in toQueryValue. The static block below sets it to UTC, which the literal
     * 'Z' requires, and it runs after this initializer because static initializers execute in
     * textual order.
     */
    private static SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    
    static {
        isoFormat.setTimeZone(StringUtils.UTC_TIME_ZONE);
    }
    
    @Override
    public Object toQueryValue(Object nativeObject, SforceColumn column, ConversionContext context) {
        // Epoch seconds times 1000, so the .SSS field is always 000; the value's offset is not
        // consulted and the instant is rendered in UTC.
        long epochTime = ((TimestampValue)nativeObject).getEpochSeconds() * 1000L;
        Date date = new Date(epochTime);
        
        synchronized(isoFormat) {
            return isoFormat.format(date);
        }
    }
 
    
    @Override
    String toQueryString(Object nativeObject, SforceColumn column, ConversionContext context) {
        // A new formatter per call needs no locking; the UTC text uses a space separator and no
        // milliseconds before being wrapped in DATETIMEVALUE('...').
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long epochTime = ((TimestampValue)nativeObject).getEpochSeconds() * 1000L;
        String dateTimeValue = format.format(new Date(epochTime));
        return "DATETIMEVALUE('" + dateTimeValue + "')";
    }
    
    
    /**
     * Unlike toQueryValue this keeps the millisecond part of a raw count, e.g. 1500 gives a .500
     * fraction, and it builds its own formatter per call.
     */
    static String formatTimestamp(long millis) {
        Timestamp timestamp = new Timestamp(millis);
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));        
        return format.format(timestamp);
    }

    
    @Override
    public Object toBulkValue(Object nativeObject, SforceColumn column, ConversionContext context) {
        int nanos = ((TimestampValue)nativeObject).getNanos();
        if (nanos != 0) throw ErrorFactory.createErrorByCode2(9533);
        
        return super.toBulkValue(nativeObject, column, context);
    }

    @Override
    public String nullableToString(Object value, SforceColumn column, ConversionContext context) {
        // Null renders as the literal <NULL>, and a PhoenixException raised while formatting
        // yields an empty string instead of propagating.
        if (value == null) {
            return "<NULL>";
        }
        
        try {
            return toQueryValue(value, column, context).toString();
        } catch (PhoenixException ex) {
            // Formatting errors yield an empty string.
        }
        return "";   
    }
    
    /**
     * Bulk counterpart of readDateTime: the value is cast to String, the offset is chosen the same
     * way, and only NumberFormatException is translated, into error 458.
     */
    public TimestampValue parseDateTimeBulk(Object bulkValue, SforceColumn column, ConversionContext context) {
        if (bulkValue == null) return null;
        
        try {
            String stringValue = (String) bulkValue;

            XMLGregorianCalendar xmlGregCalendar = datatypeFactory.newXMLGregorianCalendar(stringValue);
            Calendar calendar = xmlGregCalendar.toGregorianCalendar();
            long millis = calendar.getTimeInMillis();

            // Use the connection's time zone offset when a connection context exists.

            int utcOffset;
            
            ConnectionContext context2 = ConnectionContext.current();
            if (context2 != null) {
                utcOffset = context2.calendar.getTimeZone().getOffset(millis);
            } else {
                utcOffset = calendar.getTimeZone().getOffset(millis);
            }

            return ValueFactory.timestampFromParts(millis / 1000L, 0, utcOffset / 1000);
        } catch (NumberFormatException ex) {
            throw ErrorFactory.createErrorWithContext(null, ex, 458);
        }
    }

    
    @Override
    public Object fromBulkValue(Object inputValue, SforceColumn column, ConversionContext context) throws PhoenixException {
        return parseDateTimeBulk(inputValue, column, context);
    }

    /**
     * Casts column and context; arguments of other types fail with ClassCastException.
     */
    @Override
    public Object toJavaFromBulk(Object inputValue, Object column, Object context) throws PhoenixException {
        return parseDateTimeBulk(inputValue, (SforceColumn) column, (ConversionContext) context);
    }

    @Override
    public Object toJava(Object targetObject, Object column, Object context) throws PhoenixException {
        return readDateTime(targetObject, (SforceColumn) column, (ConversionContext) context);
    }
    
}
