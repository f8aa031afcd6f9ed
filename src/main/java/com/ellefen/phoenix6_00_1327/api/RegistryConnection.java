/*
 * Base connection for registry-driven drivers. The subclass's class name selects its connection
 * and session property sets from DriverRegistry. open() validates credentials and applies inline
 * ConfigOptions overrides to the connection properties. It then gathers every property known to
 * the session registry into one option string and adds the create-map mode, optional pass-through
 * settings and a fresh connection id. The resulting Properties bundle goes to configure and then
 * initProperties. Subclasses supply the product name and may override normalizeName and configure.
 */
package com.ellefen.phoenix6_00_1327.api;

import com.ellefen.jdbc.base6_00_000632.BaseDriverPropertyInfos;
import com.ellefen.jdbc.base6_00_000632.ImplDatabaseMetaData;
import com.ellefen.jdbc.base6_00_000632.NameUtil;
import com.ellefen.phoenix6_00_1327.api.auth.Authenticator;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry;
import com.ellefen.phoenix6_00_1327.api.props.ConfigProperties;
import com.ellefen.phoenix6_00_1327.api.props.DriverProperties;
import com.ellefen.phoenix6_00_1327.api.props.PropertyKeys;
import com.ellefen.phoenix6_00_1327.jdbc.AbstractDriver;
import com.ellefen.phoenix6_00_1327.jdbc.CloudConnection;

import java.sql.SQLException;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public abstract class RegistryConnection extends CloudConnection {
    private static String footprint = "$Revision$";
    private final String driverName;
    protected final DriverProperties connectionProps;
    protected final ConfigProperties sessionProps;
	public static final String CONNECTION_ID = "__connectionid";

    public RegistryConnection() {
    	// The name comes from the runtime class, so each subclass reaches its own registry
    	// entries; both property sets below are looked up with it.
    	driverName = NameUtil.extractDriverName(getClass().toString(), "ImplConnection");
        this.connectionProps = DriverRegistry.findDriverProperties(this.driverName);
        this.sessionProps = DriverRegistry.findConfigProperties(this.driverName);
    }

    @Override
    protected ImplDatabaseMetaData createImplDatabaseMetaData() throws SQLException {
        return new PhoenixDatabaseMetaData(this);
    }

    @Override
    protected void getImplPropertyInfo(final BaseDriverPropertyInfos info) {
        // Both the connection and session property sets contribute to the reported driver property
        // info.
        this.connectionProps.addDriverInfos(info);
        this.sessionProps.fillDriverInfos(info);
    }

    protected String getDriverName() {
    	 return this.driverName;
    }
    
    @Override
    abstract public String getProductName();

    @Override
    public String getProductFullName() throws PhoenixException {
    	return getProductName();
    }
    
    /**
     * Identity by default; subclasses may override it to adjust the upper-cased user name before
     * it resolves the config path.
     */
    public String normalizeName(String name) {
        return name;
    }

    @Override
	public final void open() throws SQLException {
        final Properties info = new Properties();
        final String authenticationModel = this.connectionProperties.get("authenticationMethod");
        final Authenticator authenticator = this.connectionProps.selectAuthenticationModel(authenticationModel);
        // A non-empty SecurityToken skips both credential checks below.
        final boolean gToken = !StringUtils.isEmpty(this.connectionProperties.get("SecurityToken"));
        // Preemptive authenticators need a user, and authenticators that require a password need
        // one; a missing value raises missingRequiredProperty.
        if (!gToken && authenticator.isPreemptive() && StringUtils.isEmptyChars(this.connectionProperties.getUser())) {
            throw ErrorFactory.missingRequiredProperty("user");
        }
        if (!gToken && authenticator.requiresPassword() && StringUtils.isEmptyChars(this.connectionProperties.getPassword())) {
            throw ErrorFactory.missingRequiredProperty("password");
        }
        // Here a missing *readonly entry counts as true, so AbstractDriver instances open
        // read-only unless the registry says false.
        if (this instanceof AbstractDriver
                && DriverRegistry.findOrderedProperties(this.getDriverName()).getBoolean("*readonly", Boolean.valueOf(true))) {
            this.connectionProperties.setProperty("ReadOnly".toUpperCase(), "true");
        }
        final char[] userArray = this.connectionProperties.getUser();
        String userName = sanitizeUserName((userArray == null) ? "" : new String(userArray));
        final String srcDbName = this.connectionProperties.get("DATABASENAME");
        // The same upper-cased form feeds both the config path and clouduser.
        userName = userName.toUpperCase();
        final String path = this.resolveConfigPath(srcDbName, this.normalizeName(userName));
        info.setProperty("database", path);
        info.setProperty("clouduser", userName);
        info.setProperty("cloudadapter", this.getProductName());
        info.setProperty("cloudconnectionstring", this.connectionProps.formatProperties(this.connectionProperties, false));
        StringBuilder opts = null;
        // A value such as "(Timeout=30;Verbose=1)" is trimmed, unwrapped and split, setting
        // TIMEOUT=30 and VERBOSE=1 in the connection properties and overriding earlier values.
        final String iOptions = this.connectionProperties.get("ConfigOptions");
        if (!StringUtils.isBlank(iOptions)) {
            String iOptionsC = iOptions.trim();
            final int lastChar = iOptionsC.length() - 1;
            // Options may be wrapped in parentheses: (key=value;key=value)
            if (iOptionsC.charAt(0) == '(' && iOptionsC.charAt(lastChar) == ')') {
                iOptionsC = iOptionsC.substring(1, lastChar);
            }
            final String[] overrides = iOptionsC.split(";");
            for (final String ov : overrides) {
                final String[] kval = ov.split("=");
                // Pieces without exactly one '=', such as "flag" or "a=b=c", are ignored.
                if (kval.length == 2) {
                    this.connectionProperties.setProperty(kval[0].toUpperCase(), kval[1]);
                }
            }
        }
        // Only keys the session registry knows are kept, joined as key=value with ';'; their order
        // follows Properties iteration, which is unspecified.
        for (final Map.Entry<Object, Object> entry : this.connectionProperties.entrySet()) {
            final String key = entry.getKey().toString();
            if (this.sessionProps.getRegistry().getProperty(key) == null) {
                continue;
            }
            if (opts == null) {
                opts = new StringBuilder();
            }
            if (opts.length() > 0) {
                opts.append(';');
            }
            opts.append(key).append('=').append(entry.getValue());
        }
        // Removed only after its overrides were applied, so it is no longer present when
        // initProperties runs.
        this.connectionProperties.remove("ConfigOptions".toUpperCase());
        // Empty when no connection property matched the session registry.
        info.setProperty("cloudconfigoptions", (opts == null) ? "" : opts.toString());
        info.setProperty("cloudschema", this.getDriverName().toUpperCase());
        info.setProperty("cloudcreatemap", getCreateMap());
        final String persistenceInfo = this.connectionProperties.get("persistenceInfo");
        // These pass-through settings are copied only when present; clientTimezone is also applied
        // to the connection itself.
        if (persistenceInfo != null) {
            info.setProperty("cloudpersistenceinfo", persistenceInfo);
        }
        final String persistenceID = this.connectionProperties.get("persistenceID");
        if (persistenceID != null) {
            info.setProperty("cloudpersistenceid", persistenceID);
        }
        final String disableFeatures = this.connectionProperties.get("disableFeatures");
        if (disableFeatures != null) {
            info.setProperty("clouddisablefeatures", disableFeatures);
        }
        final String clientTimezone = this.connectionProperties.get("clientTimezone");
        if (clientTimezone != null) {
            this.setClientTimezone(clientTimezone);
            info.setProperty("cloudclienttimezone", clientTimezone);
        }
        final String appWorkarounds = this.connectionProperties.get("appworkarounds");
        if (appWorkarounds != null) {
            info.setProperty("cloudappworkarounds", appWorkarounds);
        }
        // A new random id is generated on each open call.
        final UUID connectionId = UUID.randomUUID();
        info.setProperty(CONNECTION_ID, connectionId.toString());
        // configure sees the complete bundle before initProperties runs.
        this.configure(info);
        this.initProperties(info, this.connectionProps.formatProperties(this.connectionProperties, true));
    }

    /**
     * An explicit value from the connection properties wins. Otherwise the registry default is
     * used as an index into CREATE_MAP_VALUES. Failing that, the first non-null entry at indices
     * 3, 4, then 1 is used, and finally an empty string.
     */
    private String getCreateMap() {
        final String cMap = getCreateMap2(this.connectionProperties);
        if (!StringUtils.isEmpty(cMap)) {
            return cMap;
        }
        final Short def = (Short)this.connectionProps.getProps().getProperty("CreateMap").getDefaultValue();
        if (def != null) {
            return PropertyKeys.CREATE_MAP_VALUES[def.intValue()];
        }
        // No default configured: use the first available mode in order of preference
        for (final int i : new int[] { 3, 4, 1 }) {
            if (PropertyKeys.CREATE_MAP_VALUES[i] != null) {
                return PropertyKeys.CREATE_MAP_VALUES[i];
            }
        }
        return "";
    }

    /**
     * No-op hook; subclasses may inspect or extend the bundle assembled by open.
     */
    protected void configure(final Properties info) throws SQLException {
    }

    @Override
	public boolean requiresUserId() {
        return false;
    }
}
