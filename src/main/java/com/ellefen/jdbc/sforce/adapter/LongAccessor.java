/*
 * Converts long column values. Element text must be an exact integer for Long.parseLong, text
 * input goes through BigDecimal and drops any fraction, and bulk strings lose a trailing point and
 * zeros before Long.valueOf. Malformed input becomes error 458 after FINE logging, except that
 * bulk parsing returns null unless both the column and its data type are non-nullable. Query text
 * appends ".0" to values outside the symmetric range of plus or minus 2147483647.
 */
package com.ellefen.jdbc.sforce.adapter;

import java.math.BigDecimal;
import java.util.logging.Level;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;

class LongAccessor extends BaseTypeConverter {
    static String footprint = "$Revision$";
    
    final static BaseTypeConverter<Long> instance = new LongAccessor();
    
    /**
     * These bounds are 2147483647 and -2147483647, so Integer.MIN_VALUE itself falls outside and
     * gets the suffix in toQueryValue.
     */
    static final long MAX_VALUE = (long) Integer.MAX_VALUE;
    static final long NEG_MAX_VALUE = -MAX_VALUE;
    
    
    public Long readLong(Object targetObject, SforceColumn column, ConversionContext context) {
        TextBuffer buffer = readElementText(context.reader, (TextBuffer) targetObject);
        if (buffer == null) return null;

        try {
            // Strict parse: "12.0" and "1E3" both fail here and become error 458, unlike the text
            // path.
            return Long.parseLong(buffer.toString());
        } catch (NumberFormatException ex) {
            CloudLogger log = context.logger;
            if (log.isFineLoggable()) {
                String message;
                log.beginSection();
                log.withPair(column.getName(), buffer.toString());
                message = "SfAccessorLong.toJava";
                log.log(Level.FINE, message,ex);
            }
            throw ErrorFactory.createErrorWithContext(null, ex, 458);
        }        
    }

    
    
    @Override
    public Object toQueryValue(Object nativeObject, SforceColumn column, ConversionContext context) {
        long value = ((Long)nativeObject).longValue();
        String query = Long.toString(value);
        // For example 42 stays "42", while 3000000000 becomes "3000000000.0".
        if ((value < NEG_MAX_VALUE) || (value > MAX_VALUE)) {
            // Values outside the int range are sent with a decimal suffix
            query += ".0";
        }
        return query;
    }
    
    public Long parseLongText(CharSequence textValue, SforceColumn column, ConversionContext context) {
        if (textValue == null || textValue.length() < 1) return null;
        
        try {
            // longValue discards the fraction toward zero, so "12.9" gives 12 and "-12.9" gives
            // -12; exponent text such as "1E3" gives 1000.
            return ValueFactory.cachedLong(new BigDecimal(textValue.toString()).longValue());
        } catch (NumberFormatException ex) {
            CloudLogger log = context.logger;
            if (log.isFineLoggable()) {
                String message;
                log.beginSection();
                log.withPair(column.getName(), textValue.toString());
                message = "SfAccessorLong.toJavaFromText";
                log.log(Level.FINE, message,ex);
            }
            throw ErrorFactory.createErrorWithContext(null, ex, 458);
        } catch (Exception e) {
            throw ErrorFactory.createErrorWithContext(null, e, 458);
        }
    }


    public Long parseLongBulk(Object bulkValue, SforceColumn column, ConversionContext context) {
        if (bulkValue == null) return null;
        
        try {
            String strValue = (String) bulkValue;
            // The same stripping as the int bulk parser: "10.00" becomes "10", while "1.5" fails
            // Long.valueOf.
            if (strValue.indexOf('.') > -1) {
                int i = strValue.length() - 1;        
                while (i >= 0 && strValue.charAt(i) == '0') i--;
                if (strValue.charAt(i) == '.') strValue = strValue.substring(0, i);
            }
            return Long.valueOf(strValue);
        } catch (NumberFormatException ex) {
        	// Returns null instead of throwing unless both the column and its data type are
        	// non-nullable.
        	if (!column.isNullable() && !column.getDataType().isNullable()) {
	            CloudLogger log = context.logger;
	            if (log.isFineLoggable()) {
	                String message;
	                log.beginSection();
	                log.withObject(column.getName(), bulkValue);
	                message = "SfAccessorLong.toJavaFromBulk";
	                log.log(Level.FINE, message,ex);
	            }
	            throw ErrorFactory.createErrorWithContext(null, ex, 458);
        	}
        }
        return null;
    }

    
    @Override
    public Object fromBulkValue(Object inputValue, SforceColumn column, ConversionContext context) throws PhoenixException {
        return parseLongBulk(inputValue, column, context);
    }

    
    @Override
    public Object fromText(CharSequence inputValue, SforceColumn column, ConversionContext context) throws PhoenixException {
        return parseLongText(inputValue, column, context);
    }

    @Override
    public Object toJavaFromText(CharSequence inputValue, Object column, Object context) throws PhoenixException {
        return parseLongText(inputValue, (SforceColumn) column, (ConversionContext) context);
    }

    @Override
    public Object toJavaFromBulk(Object inputValue, Object column, Object context) throws PhoenixException {
        return parseLongBulk(inputValue, (SforceColumn) column, (ConversionContext) context);
    }

    @Override
    public Object toJava(Object targetObject, Object column, Object context) throws PhoenixException {
        return readLong(targetObject, (SforceColumn) column, (ConversionContext) context);
    }

}
