/*
 * Holds a connected app's OAuth settings as a JAXB-bound value object mapped to the
 * ConnectedAppOauthConfig XML type. JAXB reads and writes the fields directly, so the accessors
 * serve only Java callers. The nested idTokenConfig carries the ConnectedAppOauthIdToken settings,
 * and scopes holds a repeated list of access scopes.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Field access with a non-empty propOrder fixes the XML element order to this sequence, so a new
 * field must also be added to propOrder or JAXB rejects the class at context creation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectedAppOauthConfig", propOrder = {
    "callbackUrl",
    "certificate",
    "consumerKey",
    "consumerSecret",
    "idTokenConfig",
    "scopes",
    "singleLogoutUrl"
})
public class ConnectedAppOauthConfig {

    // Marked required, so callbackUrl gets minOccurs of one in the generated schema; the other
    // string fields are optional and stay null when absent.
    @XmlElement(required = true)
    protected String callbackUrl;
    protected String certificate;
    protected String consumerKey;
    protected String consumerSecret;
    protected ConnectedAppOauthIdToken idTokenConfig;
    // Each scope is written as an xs:string holding the enum's XML value.
    @XmlSchemaType(name = "string")
    protected List<ConnectedAppOauthAccessScope> scopes;
    protected String singleLogoutUrl;

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String value) {
        this.callbackUrl = value;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String value) {
        this.certificate = value;
    }

    public String getConsumerKey() {
        return consumerKey;
    }

    public void setConsumerKey(String value) {
        this.consumerKey = value;
    }

    public String getConsumerSecret() {
        return consumerSecret;
    }

    public void setConsumerSecret(String value) {
        this.consumerSecret = value;
    }

    public ConnectedAppOauthIdToken getIdTokenConfig() {
        return idTokenConfig;
    }

    public void setIdTokenConfig(ConnectedAppOauthIdToken value) {
        this.idTokenConfig = value;
    }

    // Creates the list on first call and returns the live list, not a copy; with no setter,
    // callers add or remove scopes through the returned list.
    public List<ConnectedAppOauthAccessScope> getScopes() {
        if (scopes == null) {
            scopes = new ArrayList<ConnectedAppOauthAccessScope>();
        }
        return this.scopes;
    }

    public String getSingleLogoutUrl() {
        return singleLogoutUrl;
    }

    public void setSingleLogoutUrl(String value) {
        this.singleLogoutUrl = value;
    }

}
