package com.ellefen.phoenix6_00_1327.sql.types;

/**
 * A character type (CHAR, VARCHAR, LONGVARCHAR, NVARCHAR, CLOB, VARCHAR_IGNORECASE, GUID text)
 * with its length (0 when unlimited) and case flag; a null flag means case-sensitive.
 */
public class CharDataType extends DataType {
    public CharDataType(TypeConstants collation, int sqlType, long precision, int typeId) {
        super(sqlType, precision, 0, typeId, collation);
    }

    @Override
    public TypeConstants getCollation() {
        return collation == null ? TypeConstants.FALSE_VALUE : collation;
    }

    @Override
    public boolean isChar() {
        return true;
    }
}
