/*
 * Converts int column values. Element and text input go through BigDecimal, which drops any
 * fraction toward zero, and values outside the int range are rejected with error 9916. Bulk
 * strings have a trailing point and zeros stripped, are parsed as long and are range-checked
 * against the int limits. Malformed numbers become error 458 after FINE logging, except on the
 * bulk path, where they yield null unless both the column and its data type are non-nullable.
 * Query text is the plain decimal form, with Integer.MIN_VALUE given a ".0" suffix.
 */
package com.ellefen.jdbc.sforce.adapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.logging.Level;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;

class IntegerAccessor extends BaseTypeConverter {
    static String footprint = "$Revision$";
    /**
     * Negating Integer.MIN_VALUE in int arithmetic wraps back to itself, so after widening this
     * holds -2147483648, the int minimum.
     */
    private static final long MIN_VALUE = -Integer.MIN_VALUE;
    private static final long MAX_VALUE = Integer.MAX_VALUE;
    
    final static BaseTypeConverter<Integer> instance = new IntegerAccessor();
    

    
    public Integer readInteger(Object targetObject, SforceColumn column, ConversionContext context) {
        TextBuffer buffer = readElementText(context.reader, (TextBuffer) targetObject);
        if (buffer == null) return null;
        
        try {

            // BigDecimal accepts a fraction or an exponent, and the fraction is dropped. For
            // example, "12.7" gives 12 and "1E3" gives 1000.
            return ValueFactory.cachedInteger(new BigDecimal(buffer.toString()).setScale(0, RoundingMode.DOWN).intValueExact());
        } catch (ArithmeticException ex) {
            // intValueExact fails outside the int range, e.g. "3000000000", and the raw text is
            // reported with error 9916; rounding DOWN truncates toward zero, so "-12.7" gives -12.
            throw ErrorFactory.createErrorWithArgs(ErrorFactory.ERROR_CODE_9916, buffer.toString());
        } catch (NumberFormatException ex) {
            CloudLogger log = context.logger;
            if (log.isFineLoggable()) {
                String message;
                log.beginSection();
                log.withPair(column.getName(), buffer.toString());
                message = "SfAccessorInteger.toJava";
                log.log(Level.FINE, message,ex);
            }
            throw ErrorFactory.createErrorWithContext(null, ex, 458);
        }        
    }

    
    /**
     * Evaluates once at class load to "-2147483648.0".
     */
    private static final String MIN_VALUE_TEXT = Integer.toString(Integer.MIN_VALUE) + ".0";
    
    @Override
    public Object toQueryValue(Object nativeObject, SforceColumn column, ConversionContext context) {
        int value = ((Integer)nativeObject).intValue();
        if (value == Integer.MIN_VALUE) {
            // Integer.MIN_VALUE is sent with a decimal suffix
            return MIN_VALUE_TEXT;
        } else {
            return Integer.toString(value);
        }
    }
    
    
    
    public Integer parseIntegerText(CharSequence textValue, SforceColumn column, ConversionContext context) {
        if (textValue == null || textValue.length() < 1) return null;
        
        try {

            return ValueFactory.cachedInteger(new BigDecimal(textValue.toString()).setScale(0, RoundingMode.DOWN).intValueExact());
        } catch (ArithmeticException ex) {
            throw ErrorFactory.createErrorWithArgs(ErrorFactory.ERROR_CODE_9916, textValue.toString());
        } catch (NumberFormatException ex) {
            CloudLogger log = context.logger;
            if (log.isFineLoggable()) {
                String message;
                log.beginSection();
                log.withPair(column.getName(), textValue.toString());
                message = "SfAccessorInteger.toJavaFromText";
                log.log(Level.FINE, message,ex);
            }
            throw ErrorFactory.createErrorWithContext(null, ex, 458);
        } catch (Exception e) {
            throw ErrorFactory.createErrorWithContext(null, e, 458);
        }
    }



    public Integer parseIntegerBulk(Object bulkValue, SforceColumn column, ConversionContext context) {
        if (bulkValue == null) return null;
        
        try {
            String strValue = (String) bulkValue;
            // Trailing zeros are removed only when the point is then last: "10.00" becomes "10"
            // and "0.0" becomes "0", but "1.50" keeps its digits and fails Long.valueOf. The point
            // in the string stops the loop at index 0 or later, so charAt(i) stays in range.
            if (strValue.indexOf('.') > -1) {
                int i = strValue.length() - 1;        
                while (i >= 0 && strValue.charAt(i) == '0') i--;
                if (strValue.charAt(i) == '.') strValue = strValue.substring(0, i);
            }
            
            long longResult = Long.valueOf(strValue);
            
            // The bounds are the int limits held as longs; either one raises 9916 with the
            // stripped text.
            if (longResult < MIN_VALUE) {
            	throw ErrorFactory.createErrorWithArgs(ErrorFactory.ERROR_CODE_9916, strValue);
            } else if (longResult > MAX_VALUE) {
            	throw ErrorFactory.createErrorWithArgs(ErrorFactory.ERROR_CODE_9916, strValue);
            }
            return (int)longResult;
        } catch (NumberFormatException ex) {
        	// Unparseable bulk text is an error only when neither the column nor its data type is
        	// nullable; otherwise control falls through and null is returned.
        	if (!column.isNullable() && !column.getDataType().isNullable()) {
	            CloudLogger log = context.logger;
	            if (log.isFineLoggable()) {
	                String message;
	                log.beginSection();
	                log.withObject(column.getName(), bulkValue);
	                message = "SfAccessorInteger.toJavaFromBulk";
	                log.log(Level.FINE, message,ex);
	            }
	            throw ErrorFactory.createErrorWithContext(null, ex, 458);
        	}
        }
        return null;
    }

    
    @Override
    public Object fromBulkValue(Object inputValue, SforceColumn column, ConversionContext context) throws PhoenixException {
        return parseIntegerBulk(inputValue, column, context);
    }

    
    @Override
    public Object fromText(CharSequence inputValue, SforceColumn column, ConversionContext context) throws PhoenixException {
        return parseIntegerText(inputValue, column, context);
    }

    @Override
    public Object toJavaFromText(CharSequence inputValue, Object column, Object context) throws PhoenixException {
        return parseIntegerText(inputValue, (SforceColumn) column, (ConversionContext) context);
    }

    @Override
    public Object toJavaFromBulk(Object inputValue, Object column, Object context) throws PhoenixException {
        return parseIntegerBulk(inputValue, (SforceColumn) column, (ConversionContext) context);
    }

    @Override
    public Object toJava(Object targetObject, Object column, Object context) throws PhoenixException {
        return readInteger(targetObject, (SforceColumn) column, (ConversionContext) context);
    }

}
