/*
 * Keeps one cache of OAuth client configs for each application name. The first getInstance call
 * for an app builds a registry, loads an encrypted resource whose path comes from the lowercased
 * app name, decrypts it with SecretVault, and parses its JSON. The "oAuth" array becomes
 * OAuthClientConfig entries keyed by name, and "oAuthAppResolver" becomes a string. Later calls
 * for the same app return the cached registry without reloading. If the resource is missing, an
 * empty registry is cached.
 */
package com.ellefen.phoenix6_00_1327.api.auth;

import com.fasterxml.jackson.databind.JsonNode;
import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.core.SecretVault;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OAuthConfigRegistry {
    
    /**
     * Read and written only inside the synchronized getInstance, which serializes creation for
     * each app.
     */
    private static Map<String, OAuthConfigRegistry> registryCache = new HashMap<>();
    
    private final Map<String, OAuthClientConfig> configs;
    private String appResolver = null;
    
    private OAuthConfigRegistry()
    {
        configs = new HashMap<>();
    }
    
    public static synchronized OAuthConfigRegistry getInstance(String forApp)
    {
        OAuthConfigRegistry registry = registryCache.get(forApp);
        if(registry == null)
        {
            registry = new OAuthConfigRegistry();
            // Loading happens before the put, so if load throws, nothing is cached and the next
            // call tries again.
            registry.load(forApp);
            
            registryCache.put(forApp, registry);
        }
        return registry;
    }
    
    void load(String forApp) {
        try {
            InputStream configStream = openConfigStream(forApp);
            // A missing resource is not an error; the registry stays empty and the resolver stays
            // null.
            if(configStream != null)
            {
                String rawConfig = new String(StringUtils.readBytes(configStream, null), StringUtils.CHARSET);
                if(rawConfig != null)
                {
                    String jsonConfig = SecretVault.getInstance().decrypt(rawConfig);
                    parseConfig(jsonConfig);
                }
            }
        }
        catch (IOException e) {
            // Read failures become driver errors with code 9900.
            throw ErrorFactory.createErrorWithContext(null, e, 9900);
        }
        catch (URISyntaxException e) {
            throw ErrorFactory.fromUriSyntax(e);
        }
    }
    
    InputStream openConfigStream(String forApp) throws URISyntaxException {
        // Example: forApp "Foo" gives /com/ellefen/jdbc/foo/oauth2/oauth2.dat.
        return RestSession.findResourceStream((DriverBase) null, (CloudLogger) null,
                String.format("/com/ellefen/jdbc/%s/oauth2/oauth2.dat", forApp.toLowerCase()));
    }
    
    private void parseConfig(String jsonConfig) {
        try {
            JsonNode jsonObj = StringUtils.objectMapper.readTree(jsonConfig);
            
            JsonNode oAuthArr = jsonObj.get("oAuth");
            // A non-array "oAuth" value is skipped, so no configs are added.
            if(oAuthArr.isArray()) 
                for(Iterator<JsonNode> itr = oAuthArr.elements(); itr.hasNext(); )
                {
                    OAuthClientConfig oAuth = new OAuthClientConfig(itr.next());
                    // Entries with the same name overwrite each other, so the last one in the
                    // array wins.
                    configs.put(oAuth.getName(),  oAuth);
                }
            
            JsonNode appResolverObj = jsonObj.get("oAuthAppResolver");
            // Null when the key is absent.
            appResolver = appResolverObj != null ? appResolverObj.asText() : null;
        }
        catch (IOException e) {
            throw ErrorFactory.createErrorWithContext(null, e, 9900);
        }
    }

    public OAuthClientConfig getConfig(String name) {
        // Returns null for a name that no entry had.
        return configs.get(name);
    }
    
    public String getAppResolver() {
        return appResolver;
    }
}
