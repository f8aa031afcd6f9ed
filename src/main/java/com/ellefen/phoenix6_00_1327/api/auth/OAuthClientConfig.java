/*
 * Holds one OAuth client entry parsed from a JSON node: name, client id and secret as char arrays,
 * and authorization URI, token URI and scope as strings. The package-private constructor is used
 * by the registry when it parses the config.
 */
package com.ellefen.phoenix6_00_1327.api.auth;

import com.fasterxml.jackson.databind.JsonNode;

public class OAuthClientConfig {
    
    private final String name;
    private final char[] clientId;
    private final char[] clientSecret;
    private final String authUri;
    private final String tokenUri;
    private final String scope;

    /**
     * name, client_id and client_secret are read with get, which returns null for an absent key,
     * so these three keys must be present.
     */
    OAuthClientConfig(JsonNode config)
    {
        this.name = config.get("name").asText("default");
        this.clientId = config.get("client_id").asText("").toCharArray();
        this.clientSecret = config.get("client_secret").asText("").toCharArray();
        // The optional keys default to an empty string when absent.
        this.authUri = config.has("authuri") ? config.get("authuri").asText("") : "";
        this.tokenUri = config.has("tokenuri") ? config.get("tokenuri").asText("") : "";
        this.scope = config.has("scope") ? config.get("scope").asText("") : "";
    }
    
    public String getName() {
        return name;
    }
    /**
     * Returns the held array itself, not a copy.
     */
    public char[] getClientId() {
        return clientId;
    }
    public char[] getClientSecret() {
        return clientSecret;
    }
    public String getAuthUri() {
        return authUri;
    }
    public String getTokenUri() {
        return tokenUri;
    }
    public String getScope() {
        return scope;
    }


}
