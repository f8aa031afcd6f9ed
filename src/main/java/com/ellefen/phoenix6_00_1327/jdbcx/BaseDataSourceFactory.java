package com.ellefen.phoenix6_00_1327.jdbcx;

import com.ellefen.jdbcx.base6_00_000632.BaseDataSource;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

/**
 * JNDI factory of the cloud drivers' data sources: makes the data source class the reference
 * names and loads the reference's addresses into it.
 */
public class BaseDataSourceFactory implements ObjectFactory {

    /**
     * Null when the object is not a reference to a data source of these drivers.
     */
    @Override
    public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable<?, ?> environment) throws Exception {
        if (!(obj instanceof Reference)) {
            return null;
        }
        Reference ref = (Reference) obj;
        Class<?> c;
        try {
            c = Class.forName(ref.getClassName(), true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
        if (!BaseDataSource.class.isAssignableFrom(c)) {
            return null;
        }
        BaseDataSource ds = (BaseDataSource) c.getDeclaredConstructor().newInstance();
        implLoadProperties(ref, ds);
        return ds;
    }

    /**
     * The address of that exact name, or null.
     */
    protected RefAddr getRefAddr(Reference ref, String name) {
        return ref.get(name);
    }

    private String text(Reference ref, String name) {
        RefAddr a = getRefAddr(ref, name);
        return (a == null) ? null : (String) a.getContent();
    }

    /**
     * Copies the addresses the reference holds into the data source; absent ones leave its values
     * as they are.
     */
    protected void implLoadProperties(Reference ref, BaseDataSource ds) {
        if (text(ref, "User") != null) {
            ds.setUser(text(ref, "User"));
        }
        if (text(ref, "Password") != null) {
            ds.setPassword(text(ref, "Password"));
        }
        if (text(ref, "Description") != null) {
            ds.setDescription(text(ref, "Description"));
        }
        if (text(ref, "DataSourceName") != null) {
            ds.setDataSourceName(text(ref, "DataSourceName"));
        }
        if (text(ref, "LoginTimeout") != null) {
            ds.setLoginTimeout(Integer.parseInt(text(ref, "LoginTimeout")));
        }
        if (text(ref, "MaxPooledStatements") != null) {
            ds.setMaxPooledStatements(Integer.valueOf(text(ref, "MaxPooledStatements")));
        }
        if (text(ref, "ImportStatementPool") != null) {
            ds.setImportStatementPool(text(ref, "ImportStatementPool"));
        }
        if (text(ref, "RegisterStatementPoolMonitorMBean") != null) {
            ds.setRegisterStatementPoolMonitorMBean(Boolean.valueOf(text(ref, "RegisterStatementPoolMonitorMBean")));
        }
        if (ds instanceof PhoenixDataSource) {
            PhoenixDataSource pds = (PhoenixDataSource) ds;
            if (text(ref, "DatabaseName") != null) {
                pds.databaseName = text(ref, "DatabaseName");
            }
            if (text(ref, "LogConfigFile") != null) {
                pds.logConfigFile = text(ref, "LogConfigFile");
            }
        }
    }
}
