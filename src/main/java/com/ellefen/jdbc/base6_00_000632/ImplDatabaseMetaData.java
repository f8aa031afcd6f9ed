package com.ellefen.jdbc.base6_00_000632;

/**
 * {@link BaseImplDatabaseMetaData} under the name the driver metadata classes extend.
 */
public abstract class ImplDatabaseMetaData extends BaseImplDatabaseMetaData {

    protected ImplDatabaseMetaData(BaseImplConnection connection) {
        super(connection);
    }
}
