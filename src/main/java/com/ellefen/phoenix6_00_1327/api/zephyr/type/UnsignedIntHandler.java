/*
 * Converts unsigned 32-bit values between native text and Long objects, enforcing 0 to 4294967295
 * on parsing, native output and query output. parseUnsignedInt trims zeros after a decimal point,
 * parses with Long.valueOf, checks the range and returns a Long from ValueFactory.cachedLong.
 * Native output through toStringChecked is decimal text of the value masked by toLong.
 * toQueryValue gives decimal text, or null text chosen by type name. formatAsString passes the
 * value to LiteralFormatter without a range check.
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
 * <code>UnsignedIntHandler</code> will handle the formatting of unsigned 32-bit 
 * values between the native interface and the JDBC interface of Phoenix.
 */
public class UnsignedIntHandler extends ValueConverter
{
	public static final UnsignedIntHandler INSTANCE = new UnsignedIntHandler();
	
	private static final long MIN_VALUE = 0;
	/**
	 * A long holds the whole unsigned range, so values above 2^31-1 still parse and compare
	 * without overflow.
	 */
	private static final long MAX_VALUE = 4294967295L; // (2^32)-1
	
    public Long parseUnsignedInt(Object input, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
        String number = (String) input;
        // Only zeros after a decimal point are removed: "4294967295.0" becomes "4294967295", but
        // "7.5" stays as it is and fails Long.valueOf.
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

    		// Text beyond the long range also throws NumberFormatException here, so it takes the
    		// null-or-syntax-error path rather than producing a range error.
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
        // For example, "4294967296" is one past the bound and is reported together with
        // 4294967295.
        if (value > MAX_VALUE)
        {
            throw session.getErrorFactory().beyondRange(number,
                                                           Long.valueOf(MAX_VALUE));
        }
        return ValueFactory.cachedLong(value);
    }
    
    public String toStringChecked(Long number, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
        // Out-of-range Longs are rejected before toLong, whose 0xFFFFFFFFL mask would otherwise
        // turn -1 into 4294967295.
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
    	// Unlike the byte and short handlers, the native form here is decimal text rather than a
    	// boxed number.
    	return Long.toString(toLong(number, field, session));
    }
    
    public Object toQueryValue(Long value, NativeMetaField field, RestSession session)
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
            throw session.getErrorFactory().beyondRange(value, Long.valueOf(MIN_VALUE));
        }
        if (value > MAX_VALUE)
        {
            throw session.getErrorFactory().beyondRange(value, Long.valueOf(MAX_VALUE));
        }
        // Every type name gets decimal text; unlike the byte handler, there is no hex form for
        // OData 2.
        return Long.toString(value);
	}
    
    public String formatAsString(Long value, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
        // There is no range check; LiteralFormatter renders the Long exactly as given.
        return LiteralFormatter.formatLong(value);
    }


    @Override
    public long toLong(Object value, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
    	// Casts to Long specifically, so an Integer argument raises ClassCastException; the mask
    	// keeps the low 32 bits.
    	return ((Long) value).longValue() & 0xFFFFFFFFL;
    }
    
    @Override
    public Object toQueryValue(Object java, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
        return toQueryValue((Long) java, field, session);
    }

    /**
     * toNativeObject and toNative both reach toStringChecked, so native output on either path is
     * range-checked text.
     */
    @Override
    public Object toNativeObject(Object java, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
        return toStringChecked((Long) java, field, session);
    }

    @Override
    public String toString(Object value, Object field, Object session)
    	throws PhoenixException
    {
    	return formatAsString((Long) value, (NativeMetaField) field, (RestSession) session);
    }

    @Override
    public Object toQuery(Object java, Object field, Object session)
    	throws PhoenixException
    {
    	return toQueryValue((Long) java, (NativeMetaField) field, (RestSession) session);
    }
    
    @Override
    public Object toNative(Object java, Object field, Object session)
    	throws PhoenixException
    {
    	return toStringChecked((Long) java, (NativeMetaField) field, (RestSession) session);
    }

    /**
     * In the parsing direction the native value must be a String for parseUnsignedInt.
     */
    @Override
    public Object toJava(Object value, Object field, Object session)
    	throws PhoenixException
    {
    	return parseUnsignedInt(value, (NativeMetaField) field, (RestSession) session);
    }

}
