/*
 * Converts unsigned 16-bit values between native text and Integer objects. parseUnsignedShort
 * trims zeros after a decimal point, parses with Long.valueOf and checks the 0–65535 range before
 * boxing. toNativeValue checks the range and then returns the value masked by toInt. toQueryValue
 * returns decimal text, or null text chosen by type name. formatAsString passes the Integer to
 * LiteralFormatter without a range check or a mask. The Object-typed overrides cast to Integer and
 * delegate to these typed methods.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.LiteralFormatter;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;

/**
 * <code>UnsignedShortHandler</code> will handle the formatting of unsigned 16-bit 
 * values between the native interface and the JDBC interface of Phoenix.
 */
public class UnsignedShortHandler extends ValueConverter
{
	public static final UnsignedShortHandler INSTANCE = new UnsignedShortHandler();
	
	private static final long MIN_VALUE = 0;
	/**
	 * The bounds are longs, so parsed longs and unboxed Integers both compare after widening.
	 */
	private static final long MAX_VALUE = 65535;
	
    public Integer parseUnsignedShort(Object input, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
        String number = (String) input;
        // The decimal point stops the backward scan, so "65535.00" becomes "65535", while "3.25"
        // keeps its digits and fails Long.valueOf.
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

    		// Text outside the long range also throws NumberFormatException here, so it takes the
    		// syntax path rather than a range error.
    		value = Long.valueOf(number);
        }
        catch (NumberFormatException e)
        {
        	// Unparsable text gives null for auto-increment or structured fields and a field
        	// syntax error otherwise.
        	if ((field.isAutoIncrement()) || (field.getDataType().isStructured()))
                return null;
        	else
                throw ErrorFactory.fieldSyntaxError(session, field, e, null);
        }
        
        if (value < MIN_VALUE)
        {
            throw session.getErrorFactory().beyondRange(number,
                                                           Long.valueOf(MIN_VALUE));
        }
        // For example, "65536" is one past the bound and is reported together with 65535.
        if (value > MAX_VALUE)
        {
            throw session.getErrorFactory().beyondRange(number,
                                                           Long.valueOf(MAX_VALUE));
        }
        return ValueFactory.longToInteger(value);
    }
    
    public Object toNativeValue(Integer number, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
        // The range is checked first because toInt's 0xFFFF mask would otherwise wrap 70000 to
        // 4464 without any error.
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
    	// Returns the boxed int from toInt; in-range values pass through the mask unchanged.
    	return toInt(number, field, session);
    }
    
    public Object toQueryValue(Integer value, NativeMetaField field, RestSession session)
        throws PhoenixException
	{
        // A null value gives the text null for OData and unmatched type names, and an empty string
        // for the one other type name tested.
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
        // Every type name gets decimal text here; there is no hex form for OData 2 as there is in
        // the byte handler.
        return Integer.toString(value);
	}
    
    public String formatAsString(Integer value, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
        // There is no range check or mask; LiteralFormatter formats the Integer as given.
        return LiteralFormatter.formatInteger(value);
    }


    @Override
    public int toInt(Object value, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
    	// Casts to Integer specifically, unlike the byte handler's Number cast, and keeps the low
    	// 16 bits.
    	return ((Integer) value).intValue() & 0xFFFF;
    }
    
    @Override
    public Object toQueryValue(Object java, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
        return toQueryValue((Integer) java, field, session);
    }

    /**
     * toNativeObject and toNative both reach toNativeValue, so native output is range-checked on
     * either path.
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
     * In the parsing direction the native value must be a String for parseUnsignedShort.
     */
    @Override
    public Object toJava(Object value, Object field, Object session)
    	throws PhoenixException
    {
    	return parseUnsignedShort(value, (NativeMetaField) field, (RestSession) session);
    }

}
