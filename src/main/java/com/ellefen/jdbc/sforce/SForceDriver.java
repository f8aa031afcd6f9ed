/*
 * Registers the SForce driver when the class loads, and lets it run from the command line, where
 * main passes its arguments to the inherited argument handling.
 */
package com.ellefen.jdbc.sforce;

import com.ellefen.jdbc.sforce.adapter.SForceConnectionProperties;
import com.ellefen.jdbc.sforce.adapter.SForceLocalProperties;
import com.ellefen.phoenix6_00_1327.api.PhoenixDriver;

public class SForceDriver extends PhoenixDriver
{

    static 
    {
        // Runs once, at class load, passing the product name, this driver, the adapter-package
        // driver of the same simple name and the two property singletons.
        registerAndRun("SForce",  
                new SForceDriver(),
                new com.ellefen.jdbc.sforce.adapter.SForceDriver(),
                SForceConnectionProperties.INSTANCE,
                SForceLocalProperties.INSTANCE,
                null,
                null);
    }
    
    public static void main(String[] args)
    {
        SForceDriver d = new SForceDriver();
        d.handleArgs(args);
    }

    /**
     * The line "-v" prints: the driver and its version, major.minor.buildid as the portal's /about gives it.
     */
    @Override
    protected String[] versionLines()
    {
        // With major 1, minor 2 and build 3, this yields the single line "SForce 1.2.3".
        return new String[] { "SForce " + getMajorVersion() + "." + getMinorVersion() + "." + getBuildNumber("SForce") };
    }

}
