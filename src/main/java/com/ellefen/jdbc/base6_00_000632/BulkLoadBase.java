package com.ellefen.jdbc.base6_00_000632;

/**
 * {@link BaseImplBulkLoad} under the name the bulk loaders extend.
 */
public abstract class BulkLoadBase extends BaseImplBulkLoad {

    protected BulkLoadBase(BaseConnection connection) {
        super(connection);
    }
}
