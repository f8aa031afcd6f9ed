/*
 * Converts decimal column values between BigDecimal and the forms the Salesforce adapter reads and
 * writes. Incoming values arrive as SOAP element text, plain text or bulk strings. Each is parsed
 * with the BigDecimal string constructor and passed through ValueFactory.normalizeDecimal, but the
 * paths treat scale differently: SOAP rounds or pads to the column scale, bulk only rounds, and
 * text keeps the parsed scale. Outgoing native and bulk values are rejected when their scale
 * exceeds the column's, and query and bulk values are written as plain strings containing a
 * decimal point.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.sql.DriverException;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;

import java.math.BigDecimal;
import java.util.logging.Level;

class SfBigDecimalAccessor extends BaseTypeConverter
{
    static String footprint = "$Revision$";
    /**
     * Shared instance; the converter keeps no per-conversion fields, so one object serves every
     * column.
     */
    static final BaseTypeConverter<BigDecimal> instance = new SfBigDecimalAccessor();
    
    
	public BigDecimal toJavaFromSoap(Object context, SforceColumn column, ConversionContext conv)
	{
		TextBuffer buffer = readElementText(conv.reader, (TextBuffer) context);
		
		// A missing buffer yields null rather than an error.
		if (null == buffer) return null;
    	
        try
        {
            BigDecimal dbc = new BigDecimal(buffer.toString());
            
            int scale = column.getScale(); 
            // Aligns to the column scale: with scale 2, "1.005" rounds half-even to 1.00 and
            // "1.015" to 1.02, while "3" is padded to 3.00. Padding only adds zeros, so setScale
            // without a rounding mode cannot fail here.
            if (dbc.scale() > scale)
            {
                dbc = dbc.setScale(scale, BigDecimal.ROUND_HALF_EVEN);          
            }
            else if (dbc.scale() < scale)
            {
                dbc = dbc.setScale(scale);          
            }
            
            return ValueFactory.normalizeDecimal(dbc);
        }
        catch (NumberFormatException ex)
        {
        	CloudLogger log = conv.logger;
    		// Parse failures are logged at FINE with the column name and raw text, then raised as
    		// error 458 whatever the log level.
    		if (log.isFineLoggable())
    		{
	    		log.beginSection();
	    		log.withPair(column.getName(), buffer.toString());
	    		log.log(Level.FINE, "SfAccessorBigDecimal.toJava", ex);
    		}
    		throw ErrorFactory.createErrorWithContext(null, ex, 458);
        }

	}

    /**
     * Rejects rather than rounds: with column scale 2, 1.234 raises error 9916 and 1.2 comes back
     * unchanged, not padded.
     */
    private static BigDecimal checkScale(BigDecimal bigDecimal, SforceColumn column, ConversionContext context)
    {
        int scale = column.getScale();
        if (bigDecimal.scale() > scale)
        {
            throw ErrorFactory.createErrorWithArgs(ErrorFactory.ERROR_CODE_9916, bigDecimal);
        }
        return bigDecimal;
    }

    @Override
    public Object toQueryValue(Object javaval, SforceColumn column, ConversionContext context)
    {
        // toPlainString avoids exponent notation, so 1E+3 becomes "1000" and then "1000.0"; a
        // value that already has a point, such as "2.50", is kept as is.
        String strval = ((BigDecimal) javaval).toPlainString();
        
        // Force the string to contain a decimal point
        if (strval.indexOf('.') == -1)
        {
            strval += ".0";
        }

        return strval;
    }

    @Override
    public Object toNativeValue(Object javaval, SforceColumn column, ConversionContext context)
    {
        javaval = checkScale((BigDecimal) javaval, column, context);
        return super.toNativeValue(javaval, column, context);
    }

    @Override
    public Object toBulkValue(Object javaval, SforceColumn column, ConversionContext context)
    {
        // Bulk output is the query string form of a value that has passed the scale check.
        return toQueryValue(checkScale((BigDecimal) javaval, column, context), column, context);
	}

	public BigDecimal parseDecimalText (CharSequence chars, SforceColumn col, ConversionContext context)
    {
        // Null or empty text gives null; text with surrounding spaces is not trimmed and fails to
        // parse.
        if (chars == null || chars.length() < 1)
        {
            return null;
        }
        
        BigDecimal dbc;
        try
        {
            dbc = new BigDecimal(chars.toString());
        }

        catch (NumberFormatException ex)
        {
        	CloudLogger log = context.logger;
    		if (log.isFineLoggable())
    		{
	    		log.beginSection();
	    		log.withPair(col.getName(), chars.toString());
	    		log.log(Level.FINE, "SfAccessorBigDecimal.toJavaFromText", ex);
    		}
    		throw ErrorFactory.createErrorWithContext(null, ex, 458);
        }
        catch (Exception ex)
        {
            throw ErrorFactory.createErrorWithContext(null, ex, 458);
        }
        
        return ValueFactory.normalizeDecimal(dbc);		
	}

	public BigDecimal parseDecimalBulk(Object context, SforceColumn col, ConversionContext conv)
	{
		// A non-null bulk value must be a String; unlike the SOAP path, a scale below the column's
		// is not padded here, so "3" with scale 2 is not set to 3.00.
		if (context == null)
        {
            return null;
        }

        try
        {
            BigDecimal dbc = new BigDecimal((String) context);

            int scale = col.getScale(); 
            if (dbc.scale() > scale)
            {
                dbc = dbc.setScale(scale, BigDecimal.ROUND_HALF_EVEN);          
            }

            return ValueFactory.normalizeDecimal(dbc);
        }

        catch (NumberFormatException ex)
        {
        	CloudLogger log = conv.logger;
    		if (log.isFineLoggable())
    		{
	    		log.beginSection();
	    		log.withObject(col.getName(), context);
	    		log.log(Level.FINE, "SfAccessorBigDecimal.toJavaFromBulk", ex);
    		}
    		throw ErrorFactory.createErrorWithContext(null, ex, 458);
        }

	}

	@Override
	public Object fromBulkValue(Object context, SforceColumn column, ConversionContext conv) throws DriverException
	{
		return parseDecimalBulk(context, column, conv);
	}

	@Override
	public Object fromText(CharSequence context, SforceColumn column, ConversionContext conv) throws DriverException
	{
		return parseDecimalText(context, column, conv);
	}

	/**
	 * These untyped overloads cast their arguments to SforceColumn and ConversionContext and
	 * delegate to the typed parsers.
	 */
	@Override
	public Object toJavaFromText(CharSequence text, Object colArg, Object contextArg) throws DriverException
	{
		return parseDecimalText(text, (SforceColumn) colArg, (ConversionContext) contextArg);
	}

	@Override
	public Object toJavaFromBulk(Object text, Object colArg, Object contextArg) throws DriverException
	{
		return parseDecimalBulk(text, (SforceColumn) colArg, (ConversionContext) contextArg);
	}

	@Override
	public Object toJava(Object text, Object colArg, Object contextArg) throws DriverException
	{
		return toJavaFromSoap(text, (SforceColumn) colArg, (ConversionContext) contextArg);
	}
}
