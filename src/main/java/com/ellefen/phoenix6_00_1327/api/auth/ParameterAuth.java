/*
 * Authenticates by adding a query parameter to each outgoing request URI. authenticate reads the
 * value from the session options named by paramSources and stores it. addAuthHeader picks the
 * parameter name from up to three places and rewrites the request URI with name and value.
 * paramValue is the shared state: null before authenticate and after logout, and
 * needsAuthentication reports that. Nothing is sent during authentication itself.
 */
package com.ellefen.phoenix6_00_1327.api.auth;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.phoenix6_00_1327.api.NativeMetaData;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.metadata.SchemaDatabase;
import com.ellefen.phoenix6_00_1327.api.UrlBuilder;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.core.CommandType;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;

import java.net.URI;
import java.net.URISyntaxException;

public class ParameterAuth implements Authenticator {
    
    private final String name;
    private final String paramName;
    private final String[] paramSources;
    private final String[] requiredKeys;
    /**
     * Null means not yet authenticated; set only from session options.
     */
    private String paramValue = null;

    public ParameterAuth(String name, String paramName, String[] paramSources, String[] requiredKeys) {
        this.name = name;
        this.paramName = paramName;
        this.paramSources = paramSources;
        this.requiredKeys = requiredKeys;
    }
    
    @Override
    public AuthType getType() {
        return AuthType.Parameter;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String[] getFieldNames() {
        return requiredKeys;
    }

    @Override
    public boolean isPreemptive() {
        return false;
    }

    @Override
    public boolean requiresPassword() {
        return false;
    }

    @Override
    public void authenticate(AuthContext context) {
        // Needs a RestSession context; the options are looked up by the source names given at
        // construction.
        paramValue = ((RestSession)context).getOptionValue(paramSources);
    }

    @Override
    public void reauthenticate(AuthContext context) {
        authenticate(context);
    }

    @Override
    public void logout(AuthContext context) {
        paramValue = null;
    }
    
    @Override
    public boolean needsAuthentication() {
        return paramValue == null;
    }

    @Override
    public void addAuthHeader(AuthContext context, HttpRequestBase request, CommandType commandType) {
        // parameter name: configured value, else metadata settings, else connection properties
        String _paramName = paramName;
        if (_paramName == null) {
            SchemaDatabase metadata = ((RestSession) context).getMetadata();
            // A null metadata database or null settings gives a null name, which falls through to
            // the connection properties.
            NativeMetaData meta = metadata == null ? null : (NativeMetaData) metadata.getSettings();
            _paramName = meta == null ? null : (String) meta.getAttribute("AuthParam");
        }
        if (_paramName == null)
            _paramName = ((RestSession)context).getProperties().getString("AuthParam");
        // The parameter is added only when all four hold: not a login, a value exists, the scheme
        // is not file, and the name is not blank.
        if (commandType != CommandType.LOGIN && paramValue != null && !request.getURI().getScheme().equals("file") && !StringUtils.isBlank(_paramName)) {
            UrlBuilder ub = new UrlBuilder(request.getURI());
            try {
                ub.setParameter(_paramName, paramValue);
                request.setURI(new URI(ub.toString()));
            } catch (URISyntaxException e) {
                // A malformed rebuilt URI is turned into a driver error.
                throw ErrorFactory.fromUriSyntax(e);
            }
        }
    }

    @Override
    public void processResponse(HttpResponse response, CommandType commandType) {
    }

}
