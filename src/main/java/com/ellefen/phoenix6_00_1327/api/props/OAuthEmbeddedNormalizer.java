/*
 * When authenticationMethod is OAuth2Embedded, ignoring case, copies a registered OAuth client
 * configuration into the store. resolveConfig picks the configuration from the registry for the
 * driver's URL, and applyConfig writes its values. Validation does nothing.
 */
package com.ellefen.phoenix6_00_1327.api.props;

import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.auth.OAuthClientConfig;
import com.ellefen.phoenix6_00_1327.api.auth.OAuthConfigRegistry;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;

public class OAuthEmbeddedNormalizer implements PropertyNormalizer
{
    public static final OAuthEmbeddedNormalizer INSTANCE = new OAuthEmbeddedNormalizer();

    @Override
    public void normalize(DriverBase driver, PropertyDefinition def, PropertyStore store)
    {
        // Reads the fixed authenticationMethod property, not def, so the definition it is attached
        // to only triggers the call.
        String authMethod = store.getString("authenticationMethod");
        if ("OAuth2Embedded".equalsIgnoreCase(authMethod))
        {
            OAuthClientConfig config = resolveConfig(driver, store);
            applyConfig(config, store);
        }
    }


    public void applyConfig(OAuthClientConfig config, PropertyStore store)
    {
        // A null configuration writes nothing. Client ID, secret and both URIs overwrite any
        // supplied values, while Scope is written only when the configuration has one, so a
        // supplied Scope otherwise remains.
        if (config != null)
        {
            store.set("ClientID", config.getClientId());
            store.set("ClientSecret", config.getClientSecret());
            store.set("AuthURI", config.getAuthUri());
            store.set("TokenURI", config.getTokenUri());
            String scope = config.getScope();
            if (!StringUtils.isEmpty(scope))
            {
                store.set("Scope", scope);
            }
        }
    }


    public OAuthClientConfig resolveConfig(DriverBase driver, PropertyStore store)
    {
        OAuthConfigRegistry registry = OAuthConfigRegistry.getInstance(driver.getUrl());
        String appResolverProp = registry.getAppResolver();
        // Without an app resolver the "default" configuration is used. Otherwise the resolver
        // names a store property whose value is the app key; an empty key gives null, so
        // applyConfig does nothing.
        if (StringUtils.isEmpty(appResolverProp))
        {
            return registry.getConfig("default");
        }
        else
        {
            String appKey = store.getString(appResolverProp);
            return StringUtils.isEmpty(appKey) ? null : registry.getConfig(appKey);
        }
    }

    @Override
    public void validate(DriverBase driver, PropertyDefinition def, PropertyStore store)
    {
    }
}
