/*
 * Converts unsigned 8-bit values between native text and Integer objects. parseUnsignedByte trims
 * zeros after a decimal point, parses with Long.valueOf and checks the 0–255 range before boxing.
 * toNativeValue and toQueryValue check the same range before masking or formatting; toQueryValue
 * also picks the null text by type name and uses hex digits for OData 2. toInt masks with 0xFF and
 * feeds the native and string paths. formatAsString masks without any range check.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;

/**
 * <code>UnsignedByteHandler</code> will handle the formatting of unsigned 8-bit 
 * values between the native interface and the JDBC interface of Phoenix.
 */
public class UnsignedByteHandler extends ValueConverter
{
	public static final UnsignedByteHandler INSTANCE = new UnsignedByteHandler();
	
	/**
	 * The bounds are longs, so comparisons against parsed longs and unboxed Integers both widen to
	 * long.
	 */
	private static final long MIN_VALUE = 0;
	private static final long MAX_VALUE = 255;
	
    public Integer parseUnsignedByte(Object input, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
        String number = (String) input;
        // Only text with a decimal point is trimmed, and the point stops the backward scan, so i
        // never passes below it. "12.000" and "12." both become "12", while "12.50" keeps its
        // digits and then fails Long.valueOf.
        if (number.indexOf('.') > -1)
        {
        	// strip trailing zeros and a bare decimal point
        	int i = number.length() - 1;
        	while ((i >= 0) && (number.charAt(i) == '0'))
        	{
        		i -= 1;
        	}
        	if (number.charAt(i) == '.')
        	{
        		number = number.substring(0, i);
        	}
        }

        long value;
        try
        {

    		value = Long.valueOf(number);
        }
        catch (NumberFormatException e)
        {
        	// Unparsable text gives null for auto-increment or structured fields and a field
        	// syntax error for all others.
        	if ((field.isAutoIncrement()) || (field.getDataType().isStructured()))
                return null;
        	else
                throw ErrorFactory.fieldSyntaxError(session, field, e, null);
        }
        
        // The error carries the trimmed text and the bound it crossed, for example "-3" with 0 or
        // "256" with 255.
        if (value < MIN_VALUE)
        {
            throw session.getErrorFactory().beyondRange(number,
                                                           Long.valueOf(MIN_VALUE));
        }
        if (value > MAX_VALUE)
        {
            throw session.getErrorFactory().beyondRange(number,
                                                           Long.valueOf(MAX_VALUE));
        }
        // The value is already within 0–255 here, so narrowing it to an Integer loses nothing.
        return ValueFactory.longToInteger(value);
    }
    
    public Object toNativeValue(Integer number, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
        // The range is checked before toInt because the 0xFF mask would otherwise wrap silently,
        // turning 300 into 44.
        if (number < MIN_VALUE)
        {
            throw session.getErrorFactory().beyondRange(number,
                                                           Long.valueOf(MIN_VALUE));
        }
        if (number > MAX_VALUE)
        {
            throw session.getErrorFactory().beyondRange(number,
                                                           Long.valueOf(MAX_VALUE));
        }
        
    	// Returns the boxed int from toInt; for an in-range value the mask leaves it unchanged.
    	return toInt(number, field, session);
    }
    
    public Object toQueryValue(Integer value, NativeMetaField field, RestSession session)
        throws PhoenixException
	{
        // A null value gives the text null for OData 2, OData 4 and unmatched type names, and an
        // empty string for the one other type name tested.
        if (value == null)
        {
    	    if ((field.getDataType().getTypeName() == ColumnMetadata.ODATA2_FORMAT) ||
    	        (field.getDataType().getTypeName() == ColumnMetadata.ODATA4_FORMAT))
    	    {
    	    	return "null";
    	    }
    	    else if (field.getDataType().getTypeName() == ColumnMetadata.ELOQUA_FORMAT)
    	    {
    	    	return "";
    	    }
    	    return "null";
        }

        if (value < MIN_VALUE)
        {
            throw session.getErrorFactory().beyondRange(value,
                                                           Long.valueOf(MIN_VALUE));
        }
        if (value > MAX_VALUE)
        {
            throw session.getErrorFactory().beyondRange(value,
                                                           Long.valueOf(MAX_VALUE));
        }
        
        // OData 2 gets lowercase hex without padding, so 255 becomes "ff" and 10 becomes "a";
        // every other type gets decimal.
        if (field.getDataType().getTypeName() == ColumnMetadata.ODATA2_FORMAT)
        {
        	return Integer.toHexString(value & 0xFF);
        }
        return Integer.toString(value & 0xFF);
	}
    
    public String formatAsString(Integer value, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
        // There is no range check here: the masked value is printed, so 300 shows as "44" and -1
        // as "255".
        return Integer.toString(toInt(value, field, session));
    }


    @Override
    public int toInt(Object value, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
    	// Accepts any Number, not only Integer, and keeps its low eight bits.
    	return ((Number) value).intValue() & 0xFF; 
    }
    
    @Override
    public Object toQueryValue(Object java, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
        return toQueryValue((Integer) java, field, session);
    }

    /**
     * toNativeObject and toNative both go through toNativeValue, so native output is always
     * range-checked first.
     */
    @Override
    public Object toNativeObject(Object java, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
        return toNativeValue((Integer) java, field, session);
    }

    @Override
    public String toString(Object value, Object field, Object session)
    	throws PhoenixException
    {
    	return formatAsString((Integer) value, (NativeMetaField) field, (RestSession) session);
    }

    @Override
    public Object toQuery(Object java, Object field, Object session)
    	throws PhoenixException
    {
    	return toQueryValue((Integer) java, (NativeMetaField) field, (RestSession) session);
    }
    
    @Override
    public Object toNative(Object java, Object field, Object session)
    	throws PhoenixException
    {
    	return toNativeValue((Integer) java, (NativeMetaField) field, (RestSession) session);
    }

    /**
     * In the parsing direction the native value must be a String for parseUnsignedByte.
     */
    @Override
    public Object toJava(Object value, Object field, Object session)
    	throws PhoenixException
    {
    	return parseUnsignedByte(value, (NativeMetaField) field, (RestSession) session);
    }

}
