package com.ellefen.jdbc.base6_00_000632;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.Locale;

/**
 * Connections of a product made without a URL: not opened, for asking the driver about itself.
 */
public class ConnectionSupport {

    /**
     * Makes the DatabaseMetaData of such a connection.
     */
    public static class MetaDataFactory {

        /**
         * Product facts of an unopened connection: the driver's name and version. The context
         * null stands for the connection's own.
         */
        public DatabaseMetaData create(BaseConnection connection, MetaDataContext context) {
            return new BaseDatabaseMetaData(connection, null);
        }
    }

    public static final MetaDataFactory metaDataFactory = new MetaDataFactory();

    /**
     * An unopened connection of the product (e.g. "Foo"): its implementation is the class
     * com.ellefen.jdbc.foo.FooImplConnection when that class can be made, so the version names its
     * components; otherwise the connection reports the version of this layer alone.
     */
    public static BaseConnection connect(String product) throws SQLException {
        if (product == null || product.length() == 0) {
            throw new SQLException("No product name", "08001");
        }
        String pkg = "com.ellefen.jdbc." + product.toLowerCase(Locale.ENGLISH) + ".";
        BaseImplConnection impl = null;
        Class<?> driverClass = null;
        try {
            driverClass = Class.forName(pkg + product + "Driver", false, ConnectionSupport.class.getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            driverClass = null;
        }
        try {
            impl = (BaseImplConnection) Class.forName(pkg + product + "ImplConnection").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            impl = null;
        }
        return new BaseConnection(null, product, driverClass, impl);
    }
}
