/*
 * Converts double column values: element text, plain text and bulk strings are parsed with
 * Double.parseDouble, and outgoing values are rendered as decimal text without exponent notation.
 * On the element and text paths, parse failures are logged at FINE with the column name and raw
 * text before error 458 is thrown; the bulk path logs the raw object instead. Element and text
 * parsing map a zero result to ValueFactory.ZERO_DOUBLE, while bulk parsing returns the autoboxed
 * result. The Object-typed entry points cast and delegate to the typed parsers.
 */
package com.ellefen.jdbc.sforce.adapter;

import java.math.BigDecimal;
import java.util.logging.Level;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;

class DoubleAccessor extends BaseTypeConverter {
    static String footprint = "$Revision$";

    final static BaseTypeConverter<Double> instance = new DoubleAccessor();

    
    
    public Double readDouble(Object targetObject, SforceColumn column, ConversionContext context) {
        TextBuffer buffer = readElementText(context.reader, (TextBuffer) targetObject);
        if (buffer == null) return null;

        String strValue = buffer.toString();
        try {
            double result = Double.parseDouble(strValue);
            // The comparison is also true for -0.0, so both signed zeros come back as the same
            // ZERO_DOUBLE object.
            return result == 0.0 ? ValueFactory.ZERO_DOUBLE : result;
        } catch (NumberFormatException ex) {
            CloudLogger log = context.logger;
            // The log section and pair are built only when FINE is enabled; error 458 is thrown
            // either way.
            if (log.isFineLoggable()) {
                String message;
                log.beginSection();
                log.withPair(column.getName(), strValue);
                message = "SfAccessorDouble.toJava";
                log.log(Level.FINE, message,ex);
            }
            throw ErrorFactory.createErrorWithContext(null, ex, 458);
        }        
    }
    
    @Override
    public Object toQueryValue(Object nativeObject, SforceColumn column, ConversionContext context) {
        double value = ((Double)nativeObject).doubleValue();
        String query = String.valueOf(value);
        // String.valueOf uses exponent form for large and small magnitudes; toPlainString turns
        // 1.0E7 into "10000000", which becomes "10000000.0" below, and 1.0E-4 into "0.00010".
        if (query.indexOf('E') != -1) {
        	BigDecimal bigDecimal = BigDecimal.valueOf(value);
        	query = bigDecimal.toPlainString();
        }
        // Needed after toPlainString, which drops the point for whole values such as 10000000.
        if (query.indexOf('.') == -1) {
            query += ".0";
        }
        return query;
    }
    
    @Override
    public Object toNativeValue(Object customObject, SforceColumn column, ConversionContext context) {
        // Reject infinite values
        double value = ((Double)customObject).doubleValue();
        // NaN matches neither comparison and is passed on to the base converter.
        if (value == Double.POSITIVE_INFINITY || value == Double.NEGATIVE_INFINITY) {
            throw ErrorFactory.createErrorWithArgs(ErrorFactory.ERROR_CODE_9916, Double.valueOf(value));
        }
        return super.toNativeValue(customObject, column, context);
    }
    
    public Double parseDoubleText(CharSequence textValue, SforceColumn column, ConversionContext context) {
        // Null or empty input means SQL NULL. Text that Double.parseDouble rejects becomes error
        // 458 after logging, and the last catch wraps any other failure the same way without
        // logging.
        if (textValue == null || textValue.length() < 1) return null;
        
        try {
            double result = Double.parseDouble(textValue.toString());
            return result == 0.0 ? ValueFactory.ZERO_DOUBLE : result;
        } catch (NumberFormatException ex) {
            CloudLogger log = context.logger;
            if (log.isFineLoggable()) {
                String message;
                log.beginSection();
                log.withPair(column.getName(), textValue.toString());
                message = "SfAccessorDouble.toJavaFromText";
                log.log(Level.FINE, message,ex);
            }
            throw ErrorFactory.createErrorWithContext(null, ex, 458);
        } catch (Exception e) {
            throw ErrorFactory.createErrorWithContext(null, e, 458);
        }
    }



    public Double parseDoubleBulk(Object bulkValue, SforceColumn column, ConversionContext context) {
        // There is no empty check or zero mapping here: an empty string fails parsing and is
        // reported as error 458, and a non-String value fails the cast, which is not caught.
        if (bulkValue == null) return null;
        try {
            return Double.parseDouble((String) bulkValue);
        } catch (NumberFormatException ex) {
            CloudLogger log = context.logger;
            if (log.isFineLoggable()) {
                String message;
                log.beginSection();
                log.withObject(column.getName(), bulkValue);
                message = "SfAccessorDouble.toJavaFromBulk";
                log.log(Level.FINE, message,ex);
            }
            throw ErrorFactory.createErrorWithContext(null, ex, 458);
        }
    }

    
    @Override
    public Object fromBulkValue(Object inputValue, SforceColumn column, ConversionContext context) throws PhoenixException {
        return parseDoubleBulk(inputValue, column, context);
    }

    
    @Override
    public Object fromText(CharSequence inputValue, SforceColumn column, ConversionContext context) throws PhoenixException {
        return parseDoubleText(inputValue, column, context);
    }

    @Override
    public Object toJavaFromText(CharSequence inputValue, Object column, Object context) throws PhoenixException {
        return parseDoubleText(inputValue, (SforceColumn) column, (ConversionContext) context);
    }

    @Override
    public Object toJavaFromBulk(Object inputValue, Object column, Object context) throws PhoenixException {
        return parseDoubleBulk(inputValue, (SforceColumn) column, (ConversionContext) context);
    }

    @Override
    public Object toJava(Object targetObject, Object column, Object context) throws PhoenixException {
        return readDouble(targetObject, (SforceColumn) column, (ConversionContext) context);
    }

}
