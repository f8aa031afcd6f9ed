/*
 * Holds a driver's property registry and answers questions about it. Each instance builds its own
 * PropertyRegistry from the static defaults registry and loads into it the resource bundle named
 * by the subclass. Driver-info filling, connection-string building and property-bag lookup are
 * forwarded to that registry. Authentication is chosen by matching a requested method name against
 * getAuthenticationModels. Two nested normalizers adjust a PropertyStore: one clears the access
 * token when a refresh token is set, the other keeps "_userhash" in step with the joined secrets.
 */
package com.ellefen.phoenix6_00_1327.api.props;

import com.ellefen.jdbc.base6_00_000632.BaseConnectionProperties;
import com.ellefen.jdbc.base6_00_000632.BaseDriverPropertyInfos;
import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.auth.Authenticator;
import com.ellefen.phoenix6_00_1327.api.auth.NoneAuthenticator;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;

import java.util.ResourceBundle;

public abstract class DriverProperties implements PropertyKeys {

    /**
     * Handed to every registry that createRegistry builds; static initialization makes it exist
     * before any instance field calls createRegistry.
     */
    private static final PropertyRegistry defaults = new PropertyRegistry();
    /**
     * Created during field initialization, which runs before the constructor body, so the registry
     * already exists when the resource bundle is set on it.
     */
    private final PropertyRegistry props = createRegistry();

    /**
     * ResourceBundle.getBundle throws MissingResourceException when no bundle of this name is
     * found, so construction fails rather than leaving the registry without texts.
     */
    protected DriverProperties( String bName ){
        this.props.setResourceBundle(ResourceBundle.getBundle( bName ));
    }

    /**
     * The base list offers only a NoneAuthenticator, so unless a subclass overrides this,
     * selectAuthenticationModel can match nothing but that model's name.
     */
    public Authenticator[] getAuthenticationModels(){
        return( new Authenticator[]{ new NoneAuthenticator()} );
    }

    public static PropertyRegistry createRegistry() {
        return(new PropertyRegistry(defaults));
    }

    public void addDriverInfos(BaseDriverPropertyInfos dpis) {
        props.fillDriverInfos(dpis);
    }

    public String formatProperties(BaseConnectionProperties baseConnectionProperties, boolean includeDefaults) {
        return(props.buildConnectionString(baseConnectionProperties, includeDefaults));
    }

    public PropertyRegistry getProps() {
        return(props);
    }

    public PropertyStore lookup(DriverBase owner, String subProtocol){
        return( props.buildBag( owner, subProtocol, null ) );
    }

    public boolean contains(String name) {
        return( props.getProperty(name) != null);
    }

    /**
     * Without an "authenticationMethod" property the argument is ignored and NoneAuthenticator is
     * returned. A blank, "null" or "auto" request takes the registry's default instead. Names
     * match case-insensitively, so "BASIC" selects a model named "basic", and an unmatched name
     * also falls back to NoneAuthenticator.
     */
    public Authenticator selectAuthenticationModel(String method) {
        if( contains( "authenticationMethod" ) ) {
            if ( StringUtils.isBlank( method ) || method.equalsIgnoreCase( "null" ) || method.equalsIgnoreCase("auto") )
                method = PropertyStore.defaultString( getProps().getProperty( "authenticationMethod" ) );
            for( Authenticator am : getAuthenticationModels() ) {
                if( am.getName().equalsIgnoreCase( method ))
                    return(am);
            }
        }
        // fall back to no authentication
        return( new NoneAuthenticator());
    }


    /**
     * An AccessToken is discarded (set to null) when a RefreshToken is present.
     */
    public static class AccessTokenNormalizer implements PropertyNormalizer {
        public static final AccessTokenNormalizer INSTANCE = new AccessTokenNormalizer();

        @Override
        public void normalize(DriverBase owner, PropertyDefinition prop, PropertyStore props) {
            String access = "AccessToken";
            String refresh = "RefreshToken";

            // Only a non-empty refresh secret triggers this; the access entry is then written as
            // null under its upper-cased key.
            if(!StringUtils.isEmptyChars(props.getSecret(refresh)))
                props.set(access.toUpperCase(), null);
        }

        @Override
        public void validate(DriverBase owner, PropertyDefinition prop, PropertyStore props) {
            // nothing to validate
        }
    }

    /**
     * Stores the user hash, or removes it when there is none.
     */
    public static class UserHashNormalizer implements PropertyNormalizer {
        public static final UserHashNormalizer INSTANCE = new UserHashNormalizer();

        @Override
        public void normalize(DriverBase owner, PropertyDefinition prop, PropertyStore props) {
            final String userhash = "_userhash";

            // A blank join deletes the entry, so a hash from earlier secrets does not survive once
            // they are cleared.
            final String hash = props.joinSecrets();
            if(!StringUtils.isBlank( hash ))
                props.set(userhash, hash);
            else
                props.delete( userhash );
        }

        @Override
        public void validate(DriverBase owner, PropertyDefinition prop, PropertyStore props) {
            // nothing to validate
        }
    }

}
