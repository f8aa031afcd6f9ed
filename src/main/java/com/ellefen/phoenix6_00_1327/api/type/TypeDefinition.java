/*
 * Holds, in final fields, the values TypeFactory gathers for one column type, which it hands to
 * createType and then to the ColumnMetadata constructor.
 */
package com.ellefen.phoenix6_00_1327.api.type;

import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

public class TypeDefinition {
    /**
     * The fields are package-private, so classes in this package read them directly; only remark
     * has a public getter.
     */
    final int typeId;
    final String name;
    final String localName;
    final ValueConverter<?, ?, ?> converter;
    final SqlType jdbcType;
    final ColumnDescriptor typeImpl;
    final String remark;

    public TypeDefinition(int typeId, String name, String localName, ValueConverter<?, ?, ?> converter, SqlType jdbcType, ColumnDescriptor typeImpl, String remark) {
        this.typeId = typeId;
        this.name = name;
        this.localName = localName;
        this.converter = converter;
        this.jdbcType = jdbcType;
        this.typeImpl = typeImpl;
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
