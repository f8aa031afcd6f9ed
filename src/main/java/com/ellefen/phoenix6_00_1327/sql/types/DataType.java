package com.ellefen.phoenix6_00_1327.sql.types;

/**
 * A concrete SQL data type of the engine (the common base of the data type classes), with the
 * character types given to literals and parameters.
 */
public abstract class DataType extends ColumnDescriptor {
    /** Type of a character literal. */
    public static final DataType LITERAL = new CharDataType(TypeConstants.FALSE_VALUE, SQL_VARCHAR, 0, -1);
    /** Type given to an untyped character operand. */
    public static final DataType STRING = new CharDataType(TypeConstants.FALSE_VALUE, SQL_VARCHAR, 0, -1);
    /** Type given to an untyped operand compared with a national character value. */
    public static final DataType NATIONAL_STRING = new CharDataType(TypeConstants.FALSE_VALUE, NVARCHAR, 0, -1);

    DataType(int typeCode, long precision, int scale, int typeId, TypeConstants collation) {
        super(typeCode, precision, scale, typeId, collation);
    }
}
