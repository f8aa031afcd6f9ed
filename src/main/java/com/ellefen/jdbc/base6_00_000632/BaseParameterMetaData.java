/*
 * Answers JDBC parameter-metadata queries by looking up the description stored for a 1-based index
 * in a shared BaseParameters and returning one of its fields. Each per-parameter getter goes
 * through info, so an index with no stored description raises the same SQLException rather than a
 * NullPointerException. getParameterCount reports the larger of the value list and the description
 * list, so it can count an index that info still rejects.
 */
package com.ellefen.jdbc.base6_00_000632;

import java.sql.ParameterMetaData;
import java.sql.SQLException;

/**
 * The parameter descriptions of a prepared statement as ParameterMetaData.
 */
public class BaseParameterMetaData implements ParameterMetaData {

    private final BaseParameters parameters;
    private final BaseExceptions exceptions;

    BaseParameterMetaData(BaseParameters parameters, BaseExceptions exceptions) {
        this.parameters = parameters;
        this.exceptions = exceptions;
    }

    /**
     * getParameterInfo returns null both for an index outside 1..size of the description list and
     * for a slot that setParameterInfo padded with null, so both cases end in this exception.
     */
    private BaseParameterInfo info(int param) throws SQLException {
        BaseParameterInfo info = parameters.getParameterInfo(param);
        if (info == null) {
            throw exceptions.createException(6006, new String[] { Integer.toString(param) }, "07009");
        }
        return info;
    }

    @Override
    public int getParameterCount() {
        return parameters.size();
    }

    @Override
    public int isNullable(int param) throws SQLException {
        return info(param).nullable;
    }

    @Override
    public boolean isSigned(int param) throws SQLException {
        return info(param).signed;
    }

    @Override
    public int getPrecision(int param) throws SQLException {
        return info(param).precision;
    }

    @Override
    public int getScale(int param) throws SQLException {
        return info(param).scale;
    }

    @Override
    public int getParameterType(int param) throws SQLException {
        return info(param).getType();
    }

    @Override
    public String getParameterTypeName(int param) throws SQLException {
        return info(param).typeName;
    }

    @Override
    public String getParameterClassName(int param) throws SQLException {
        BaseParameterInfo i = info(param);
        // A class name stored with the description takes priority; only when it is null is a name
        // derived from the parameter's SQL type through the result-set metadata helper.
        return (i.className != null) ? i.className : BaseResultSetMetaData.classNameOf(i.getType());
    }

    @Override
    public int getParameterMode(int param) throws SQLException {
        return info(param).mode;
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        throw exceptions.createException(6018, new String[] { iface.getName() }, "HY000");
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) {
        return iface.isInstance(this);
    }
}
