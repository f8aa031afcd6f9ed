package com.ellefen.jdbc.base6_00_000632;

import com.ellefen.jdbc.sforcebase.BaseLicFileWrapper;

import java.sql.SQLException;

/**
 * The licence terms of a driver build, checked on every connect. A build whose licence does no CPU
 * check runs as a trial; one that does no term check has no expiry date. The licence file checks
 * themselves are made by {@link BaseLicFileWrapper}.
 */
public abstract class BaseLicense {

    /**
     * End of a term licence in epoch milliseconds; set by builds that do the term check.
     */
    protected long expiration;

    /**
     * True when the licence of this build ends at a fixed date.
     */
    public abstract boolean doLicenseTermCheck();

    /**
     * True when the licence of this build counts the processors of the machine.
     */
    public abstract boolean doCPUCheck();

    /**
     * Runs the checks for a connection that is about to open: processor count and version against
     * the licence file (this also names the driver for the later checks), the trial period, and the
     * term of the licence. A check that fails throws; warnings go to the connection.
     */
    public void check(BaseConnection connection) throws SQLException {
        BaseLicFileWrapper wrapper = new BaseLicFileWrapper(connection);
        wrapper.checkLicense();
        wrapper.checkTrial();
        wrapper.checkLongTermLicense();
    }

    /**
     * The licence of a driver: the class {@code <package>.<Name>License} beside the driver class or
     * beside one of its superclasses (for the driver class FooDriver, FooLicense), nearest first.
     * Null when no class up the hierarchy has one.
     */
    static BaseLicense forDriver(Class<?> driverClass) {
        for (Class<?> c = driverClass; c != null && c != Object.class; c = c.getSuperclass()) {
            String name = NameUtil.extractDriverName(c.getName(), "Driver");
            String pkg = (c.getPackage() == null) ? "" : c.getPackage().getName() + ".";
            try {
                Class<?> lic = Class.forName(pkg + name + "License", true, c.getClassLoader());
                if (BaseLicense.class.isAssignableFrom(lic)) {
                    return (BaseLicense) lic.getDeclaredConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                // no licence class at this level
            }
        }
        return null;
    }
}
