package com.ellefen.phoenix6_00_1327.jdbc;

import com.ellefen.util6_00_000341.ResourceProperties;
import com.ellefen.util6_00_000341.UtilException;

public abstract class AbstractDriver extends com.ellefen.phoenix6_00_1327.api.BaseDriver {

    /**
     * Record the public FootPrint call for this class.
     */
    private static String footprint = "$Revision$";        
    
    
    /**
     * The product name is always the driver name.
     */
    @Override
    public String getProductName() {
        return getDriverName();
    }

    /**
     * Maps the specified native type id to the name of the native type.
     */
    @Override
    public String mapNativeIdToNativeTypeName(int nativeId)
    {
        // Looks up the type factory registered under this driver's name. The returned type must be
        // a ZephyrColumnType, or the cast throws.
        return ((com.ellefen.phoenix6_00_1327.api.zephyr.ZephyrColumnType) com.ellefen.phoenix6_00_1327.api.zephyr.ZephyrDriver.lookup(getDriverName()).typeFactoryFor().getTypeById(nativeId)).getName();
    }
    
    /**
     * Prefixes the component versions with the zephyr build id.
     */
    @Override
    protected String getComponentVersions(String dummy)
    {
        String versionInfo = super.getComponentVersions(dummy);

        String buildid;
        try {
            // A missing build id, or a failure loading the properties, yields "??".
            buildid = new ResourceProperties(com.ellefen.phoenix6_00_1327.api.zephyr.ZephyrDriver.class, "zephyr.properties").getAsProperties().getProperty("buildid","??");            
        }
        catch (UtilException ue) {
            buildid = "??";
        }

        final String componentInfo = " (Z" + buildid + ".";
        final int parenLoc = versionInfo.indexOf('(');
        // Everything up to and including the first '(' is replaced. For example, "Base (6.0)" with
        // build id 42 becomes " (Z42.6.0)". With no '(', indexOf gives -1 and the whole string
        // follows the prefix.
        versionInfo = componentInfo + versionInfo.substring(parenLoc + 1);

        return versionInfo;
    }
}
