package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AuthProvider complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="AuthProvider">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="authorizeUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="consumerKey" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="consumerSecret" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="customMetadataTypeRecord" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="defaultScopes" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="errorUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="executionUser" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="friendlyName" use="required" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="iconUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="idTokenIssuer" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="includeOrgIdInIdentifier" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="linkKickoffUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="logoutUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="oauthKickoffUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="plugin" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="portal" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="providerType" use="required" type="{http://soap.sforce.com/2006/04/metadata}AuthProviderType"/>
 *         &lt;element name="registrationHandler" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="sendAccessTokenInHeader" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="sendClientCredentialsInHeader" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="ssoKickoffUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tokenUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="userInfoUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AuthProvider", propOrder = {
        "authorizeUrl",
        "consumerKey",
        "consumerSecret",
        "customMetadataTypeRecord",
        "defaultScopes",
        "errorUrl",
        "executionUser",
        "friendlyName",
        "iconUrl",
        "idTokenIssuer",
        "includeOrgIdInIdentifier",
        "linkKickoffUrl",
        "logoutUrl",
        "oauthKickoffUrl",
        "plugin",
        "portal",
        "providerType",
        "registrationHandler",
        "sendAccessTokenInHeader",
        "sendClientCredentialsInHeader",
        "ssoKickoffUrl",
        "tokenUrl",
        "userInfoUrl"
})
public class AuthProvider
        extends Metadata {

    // The class extends Metadata, whose elements come first in the output. Every field here is
    // optional except friendlyName and providerType, and null leaves an element out. Field names
    // must match the propOrder entries exactly, so renaming one without the other breaks the type
    // mapping.
    protected String authorizeUrl;
    protected String consumerKey;
    protected String consumerSecret;
    protected String customMetadataTypeRecord;
    // A single string, not a list. This class does not split or join scopes.
    protected String defaultScopes;
    protected String errorUrl;
    // Optional like the other string fields: null leaves it out.
    protected String executionUser;
    // The schema requires this element. The setter still accepts null and nothing here checks it,
    // so set it before the object is sent.
    @XmlElement(required = true)
    protected String friendlyName;
    protected String iconUrl;
    protected String idTokenIssuer;
    // Boolean flags are boxed: null means the element is absent, distinct from an explicit false.
    protected Boolean includeOrgIdInIdentifier;
    protected String linkKickoffUrl;
    protected String logoutUrl;
    protected String oauthKickoffUrl;
    protected String plugin;
    protected String portal;
    // Required, like friendlyName, and not enforced here. Written as the enum's string value.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected AuthProviderType providerType;
    protected String registrationHandler;
    // Boxed like includeOrgIdInIdentifier, so an unset flag is null, not false.
    protected Boolean sendAccessTokenInHeader;
    protected Boolean sendClientCredentialsInHeader;
    protected String ssoKickoffUrl;
    protected String tokenUrl;
    // Last in propOrder, so it is written after every other element of this type.
    protected String userInfoUrl;

    /**
     * Gets the value of the authorizeUrl property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getAuthorizeUrl() {
        return authorizeUrl;
    }

    /**
     * Sets the value of the authorizeUrl property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAuthorizeUrl(String value) {
        // None of the URL setters check format. Any string, empty included, is stored and written
        // as given.
        this.authorizeUrl = value;
    }

    /**
     * Gets the value of the consumerKey property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getConsumerKey() {
        return consumerKey;
    }

    /**
     * Sets the value of the consumerKey property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setConsumerKey(String value) {
        this.consumerKey = value;
    }

    /**
     * Gets the value of the consumerSecret property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getConsumerSecret() {
        // Returns whatever was set or read from XML, or null when the element was absent.
        return consumerSecret;
    }

    /**
     * Sets the value of the consumerSecret property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setConsumerSecret(String value) {
        // Stores the value as given, null and empty included, with no check.
        this.consumerSecret = value;
    }

    /**
     * Gets the value of the customMetadataTypeRecord property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCustomMetadataTypeRecord() {
        return customMetadataTypeRecord;
    }

    /**
     * Sets the value of the customMetadataTypeRecord property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCustomMetadataTypeRecord(String value) {
        this.customMetadataTypeRecord = value;
    }

    /**
     * Gets the value of the defaultScopes property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDefaultScopes() {
        return defaultScopes;
    }

    /**
     * Sets the value of the defaultScopes property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDefaultScopes(String value) {
        this.defaultScopes = value;
    }

    /**
     * Gets the value of the errorUrl property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getErrorUrl() {
        return errorUrl;
    }

    /**
     * Sets the value of the errorUrl property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setErrorUrl(String value) {
        this.errorUrl = value;
    }

    /**
     * Gets the value of the executionUser property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getExecutionUser() {
        return executionUser;
    }

    /**
     * Sets the value of the executionUser property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setExecutionUser(String value) {
        this.executionUser = value;
    }

    /**
     * Gets the value of the friendlyName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFriendlyName() {
        // Null until set or read, even though the element is required.
        return friendlyName;
    }

    /**
     * Sets the value of the friendlyName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFriendlyName(String value) {
        this.friendlyName = value;
    }

    /**
     * Gets the value of the iconUrl property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Sets the value of the iconUrl property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setIconUrl(String value) {
        this.iconUrl = value;
    }

    /**
     * Gets the value of the idTokenIssuer property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getIdTokenIssuer() {
        return idTokenIssuer;
    }

    /**
     * Sets the value of the idTokenIssuer property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setIdTokenIssuer(String value) {
        this.idTokenIssuer = value;
    }

    /**
     * Gets the value of the includeOrgIdInIdentifier property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isIncludeOrgIdInIdentifier() {
        // Returns null when the element was absent. Using the result directly in an if, or as a
        // boolean, throws NullPointerException.
        return includeOrgIdInIdentifier;
    }

    /**
     * Sets the value of the includeOrgIdInIdentifier property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setIncludeOrgIdInIdentifier(Boolean value) {
        // Null puts the flag back to absent rather than false.
        this.includeOrgIdInIdentifier = value;
    }

    /**
     * Gets the value of the linkKickoffUrl property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getLinkKickoffUrl() {
        return linkKickoffUrl;
    }

    /**
     * Sets the value of the linkKickoffUrl property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLinkKickoffUrl(String value) {
        this.linkKickoffUrl = value;
    }

    /**
     * Gets the value of the logoutUrl property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getLogoutUrl() {
        return logoutUrl;
    }

    /**
     * Sets the value of the logoutUrl property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLogoutUrl(String value) {
        this.logoutUrl = value;
    }

    /**
     * Gets the value of the oauthKickoffUrl property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOauthKickoffUrl() {
        return oauthKickoffUrl;
    }

    /**
     * Sets the value of the oauthKickoffUrl property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOauthKickoffUrl(String value) {
        this.oauthKickoffUrl = value;
    }

    /**
     * Gets the value of the plugin property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPlugin() {
        return plugin;
    }

    /**
     * Sets the value of the plugin property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPlugin(String value) {
        this.plugin = value;
    }

    /**
     * Gets the value of the portal property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPortal() {
        return portal;
    }

    /**
     * Sets the value of the portal property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPortal(String value) {
        this.portal = value;
    }

    /**
     * Gets the value of the providerType property.
     *
     * @return possible object is
     * {@link AuthProviderType }
     */
    public AuthProviderType getProviderType() {
        // Null until set or read from XML, so callers branching on the provider type must handle
        // null first.
        return providerType;
    }

    /**
     * Sets the value of the providerType property.
     *
     * @param value allowed object is
     *              {@link AuthProviderType }
     */
    public void setProviderType(AuthProviderType value) {
        // Accepts null without complaint, which drops a required element from the output.
        this.providerType = value;
    }

    /**
     * Gets the value of the registrationHandler property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getRegistrationHandler() {
        return registrationHandler;
    }

    /**
     * Sets the value of the registrationHandler property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRegistrationHandler(String value) {
        this.registrationHandler = value;
    }

    /**
     * Gets the value of the sendAccessTokenInHeader property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isSendAccessTokenInHeader() {
        // Null when absent. Boolean.TRUE.equals(...) treats that as false without unboxing.
        return sendAccessTokenInHeader;
    }

    /**
     * Sets the value of the sendAccessTokenInHeader property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setSendAccessTokenInHeader(Boolean value) {
        // Passing null removes the element from the output instead of writing false.
        this.sendAccessTokenInHeader = value;
    }

    /**
     * Gets the value of the sendClientCredentialsInHeader property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isSendClientCredentialsInHeader() {
        // Same null rule as the other boxed flags: unboxing an absent value throws
        // NullPointerException.
        return sendClientCredentialsInHeader;
    }

    /**
     * Sets the value of the sendClientCredentialsInHeader property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setSendClientCredentialsInHeader(Boolean value) {
        // Null leaves the element out rather than sending false.
        this.sendClientCredentialsInHeader = value;
    }

    /**
     * Gets the value of the ssoKickoffUrl property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSsoKickoffUrl() {
        return ssoKickoffUrl;
    }

    /**
     * Sets the value of the ssoKickoffUrl property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSsoKickoffUrl(String value) {
        this.ssoKickoffUrl = value;
    }

    /**
     * Gets the value of the tokenUrl property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTokenUrl() {
        return tokenUrl;
    }

    /**
     * Sets the value of the tokenUrl property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTokenUrl(String value) {
        this.tokenUrl = value;
    }

    /**
     * Gets the value of the userInfoUrl property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUserInfoUrl() {
        return userInfoUrl;
    }

    /**
     * Sets the value of the userInfoUrl property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUserInfoUrl(String value) {
        this.userInfoUrl = value;
    }

}
