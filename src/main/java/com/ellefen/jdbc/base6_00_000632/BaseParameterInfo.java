package com.ellefen.jdbc.base6_00_000632;

import java.sql.ParameterMetaData;

/**
 * Description of one statement parameter, the source of ParameterMetaData.
 */
public class BaseParameterInfo {
    public String typeName;
    /** ParameterMetaData mode code (1 in, 2 in/out, 4 out, 0 unknown). */
    public int mode = ParameterMetaData.parameterModeIn;
    /** ParameterMetaData nullability code. */
    public int nullable = ParameterMetaData.parameterNullableUnknown;
    public int precision;
    public int scale;
    public String className;
    public boolean signed;
    int type;

    public void setType(int jdbcType) {
        this.type = jdbcType;
    }

    public int getType() {
        return type;
    }
}
