package com.ellefen.jdbc.base6_00_000632;

/**
 * Context a DatabaseMetaData object is made in; null stands for the connection's own.
 */
public final class MetaDataContext {
    private MetaDataContext() {
    }
}
