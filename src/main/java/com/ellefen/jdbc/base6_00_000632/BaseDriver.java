package com.ellefen.jdbc.base6_00_000632;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;

/**
 * Base of the drivers. A driver is found by its class name: the driver class FooDriver accepts
 * URLs "&lt;prefix&gt;foo:options", and its connections are implemented by the class
 * FooImplConnection in the same package. Options are "Name=value;..." pairs.
 */
public abstract class BaseDriver implements Driver {

    /** Version of this layer, from the package name: base6_00_000632 gives "6.00.000632". */
    static final String VERSION;

    static {
        String pkg = BaseDriver.class.getPackage().getName();
        VERSION = pkg.substring(pkg.lastIndexOf(".base") + 5).replace('_', '.');
    }

    private static final Set<Class<?>> initializedDrivers = new HashSet<>();

    /**
     * One-time start-up of a driver: registers it with the DriverManager unless it is there.
     */
    public static synchronized void initialize(BaseDriver driver) {
        if (!initializedDrivers.add(driver.getClass())) {
            return;
        }
        for (Enumeration<Driver> e = DriverManager.getDrivers(); e.hasMoreElements();) {
            if (e.nextElement().getClass() == driver.getClass()) {
                return;
            }
        }
        try {
            DriverManager.registerDriver(driver);
        } catch (SQLException e) {
            initializedDrivers.remove(driver.getClass());
        }
    }

    /**
     * The name of the registered driver that serves the adapter (ignoring case), else the adapter
     * name itself.
     */
    public static String resolveAdapterName(String adapter) {
        if (adapter == null) {
            return null;
        }
        for (Driver d : Collections.list(DriverManager.getDrivers())) {
            if (d instanceof BaseDriver && ((BaseDriver) d).getName().equalsIgnoreCase(adapter)) {
                return ((BaseDriver) d).getName();
            }
        }
        return adapter;
    }

    /**
     * "jdbc:&lt;vendor&gt;:" — the part of the URL before the sub-protocol.
     */
    protected abstract String getUrlPrefix();

    /**
     * Logging spec for a new connection (null for none); tmpFile is the spec to use when the
     * driver has no logging of its own.
     */
    protected String initializeLogging(String tmpFile, BaseConnectionProperties props) {
        return tmpFile;
    }

    /**
     * The driver name from the class name: FooDriver gives "Foo".
     */
    public String getName() {
        return NameUtil.extractDriverName(getClass().getName(), "Driver");
    }

    String getSubProtocol() {
        return getName().toLowerCase(Locale.ENGLISH);
    }

    @Override
    public boolean acceptsURL(String url) throws SQLException {
        if (url == null) {
            return false;
        }
        String start = getUrlPrefix() + getSubProtocol();
        return url.regionMatches(true, 0, start, 0, start.length())
                && (url.length() == start.length() || url.charAt(start.length()) == ':');
    }

    /**
     * The URL of this driver with the given options ("Name=value;...").
     */
    public String urlFor(String options) {
        return getUrlPrefix() + getSubProtocol() + ":" + ((options == null) ? "" : options);
    }

    /**
     * The options part of an accepted URL.
     */
    String getOptions(String url) {
        int start = getUrlPrefix().length() + getSubProtocol().length() + 1;
        return (url.length() > start) ? url.substring(start) : "";
    }

    BaseImplConnection newImplConnection() throws SQLException {
        String name = getClass().getPackage().getName() + "." + getName() + "ImplConnection";
        try {
            return (BaseImplConnection) Class.forName(name, true, getClass().getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            SQLException ex = new SQLException("The connection class " + name + " cannot be created: " + e, "08001");
            ex.initCause(e);
            throw ex;
        }
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        initialize(this);
        BaseConnection connection = new BaseConnection(this, newImplConnection());
        connection.url = url;
        connection.props.parseOptions(getOptions(url), connection.exceptions);
        connection.props.merge(info);
        connection.setLogWriter(openLogWriter(initializeLogging(null, connection.props)));
        connection.open();
        return connection;
    }

    /**
     * A spec "(log=(generic)className:argument;...)" names a PrintWriter class with a String
     * constructor that receives the trace of the connection. A spec that names no usable class
     * gives no trace.
     */
    static PrintWriter openLogWriter(String spec) {
        if (spec == null) {
            return null;
        }
        int start = spec.indexOf("(generic)");
        if (start < 0) {
            return null;
        }
        String rest = spec.substring(start + "(generic)".length());
        int end = rest.indexOf(';');
        if (end < 0) {
            end = rest.lastIndexOf(')');
        }
        if (end >= 0) {
            rest = rest.substring(0, end);
        }
        int colon = rest.indexOf(':');
        String className = (colon < 0) ? rest : rest.substring(0, colon);
        String arg = (colon < 0) ? "" : rest.substring(colon + 1);
        try {
            Class<?> c = Class.forName(className.trim());
            return (PrintWriter) c.getConstructor(String.class).newInstance(arg);
        } catch (ReflectiveOperationException | ClassCastException | LinkageError e) {
            return null;
        }
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        BaseImplConnection impl = newImplConnection();
        BaseDriverPropertyInfos infos = new BaseDriverPropertyInfos();
        impl.getImplPropertyInfo(infos);
        BaseConnectionProperties props = new BaseConnectionProperties();
        if (acceptsURL(url)) {
            props.parseOptions(getOptions(url), new BaseExceptions(new BaseMessages()));
        }
        props.merge(info);
        DriverPropertyInfo[] result = infos.toArray();
        for (DriverPropertyInfo p : result) {
            String v = props.get(p.name);
            if (v == null && p.name.equalsIgnoreCase("User") && props.getUser() != null) {
                v = new String(props.getUser());
            }
            if (v != null) {
                p.value = v;
            }
        }
        return result;
    }

    @Override
    public int getMajorVersion() {
        return Integer.parseInt(VERSION.substring(0, VERSION.indexOf('.')));
    }

    @Override
    public int getMinorVersion() {
        String rest = VERSION.substring(VERSION.indexOf('.') + 1);
        return Integer.parseInt(rest.substring(0, rest.indexOf('.')));
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    /**
     * The simple class name, e.g. "FooDriver".
     */
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
