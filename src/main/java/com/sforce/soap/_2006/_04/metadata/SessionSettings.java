package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binding for SessionSettings. The elements are written in the propOrder sequence. Every
 * field must stay listed there, or the JAXB context fails to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SessionSettings", propOrder = {
    "disableTimeoutWarning",
    "enableCSPOnEmail",
    "enableCSRFOnGet",
    "enableCSRFOnPost",
    "enableCacheAndAutocomplete",
    "enableClickjackNonsetupSFDC",
    "enableClickjackNonsetupUser",
    "enableClickjackNonsetupUserHeaderless",
    "enableClickjackSetup",
    "enableContentSniffingProtection",
    "enablePostForSessions",
    "enableSMSIdentity",
    "enableUpgradeInsecureRequests",
    "enableXssProtection",
    "enforceIpRangesEveryRequest",
    "forceLogoutOnSessionTimeout",
    "forceRelogin",
    "hstsOnForcecomSites",
    "identityConfirmationOnEmailChange",
    "identityConfirmationOnTwoFactorRegistrationEnabled",
    "lockSessionsToDomain",
    "lockSessionsToIp",
    "lockerServiceCSP",
    "lockerServiceFrozenRealm",
    "logoutURL",
    "redirectionWarning",
    "referrerPolicy",
    "requireHttpOnly",
    "requireHttps",
    "securityCentralKillSession",
    "sessionTimeout"
})
public class SessionSettings {

    // With FIELD access, each field name is the element name. Renaming a field therefore changes
    // the XML it reads and writes. The Boolean wrapper keeps three states: null means the element
    // is absent, which differs from false.
    protected Boolean disableTimeoutWarning;
    protected Boolean enableCSPOnEmail;
    protected Boolean enableCSRFOnGet;
    protected Boolean enableCSRFOnPost;
    protected Boolean enableCacheAndAutocomplete;
    protected Boolean enableClickjackNonsetupSFDC;
    protected Boolean enableClickjackNonsetupUser;
    protected Boolean enableClickjackNonsetupUserHeaderless;
    protected Boolean enableClickjackSetup;
    protected Boolean enableContentSniffingProtection;
    protected Boolean enablePostForSessions;
    protected Boolean enableSMSIdentity;
    protected Boolean enableUpgradeInsecureRequests;
    protected Boolean enableXssProtection;
    protected Boolean enforceIpRangesEveryRequest;
    protected Boolean forceLogoutOnSessionTimeout;
    protected Boolean forceRelogin;
    protected Boolean hstsOnForcecomSites;
    protected Boolean identityConfirmationOnEmailChange;
    // This long name must match its propOrder entry exactly, character for character.
    protected Boolean identityConfirmationOnTwoFactorRegistrationEnabled;
    protected Boolean lockSessionsToDomain;
    protected Boolean lockSessionsToIp;
    protected Boolean lockerServiceCSP;
    protected Boolean lockerServiceFrozenRealm;
    // Stored as given. No URL format is checked here, and null or empty strings are kept
    // unchanged.
    protected String logoutURL;
    protected Boolean redirectionWarning;
    // Typed as Boolean, so this element carries only true or false, not a policy string.
    protected Boolean referrerPolicy;
    protected Boolean requireHttpOnly;
    protected Boolean requireHttps;
    protected Boolean securityCentralKillSession;
    // Declares the schema type as xs:string, so the enum constant goes on the wire as text rather
    // than as a separate simple type.
    @XmlSchemaType(name = "string")
    protected SessionTimeout sessionTimeout;

    
    // Although it uses the "is" prefix, this getter returns a Boolean wrapper. The JavaBeans rules
    // recognise "is" only for primitive boolean, so some bean tools will not find this property.
    // JAXB is not affected, because it reads the field. Unboxing a null result into boolean throws
    // NullPointerException.
    public Boolean isDisableTimeoutWarning() {
        return disableTimeoutWarning;
    }

    /**
     * Sets the value of the disableTimeoutWarning property.
     *
     * @param disableTimeoutWarning allowed object is {@link Boolean }
     *
     */
    public void setDisableTimeoutWarning(Boolean disableTimeoutWarning) {
        // Passing null clears the setting, so the element is left out when marshalled.
        this.disableTimeoutWarning = disableTimeoutWarning;
    }

    /**
     * Gets the value of the enableCSPOnEmail property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isEnableCSPOnEmail() {
        return enableCSPOnEmail;
    }

    /**
     * Sets the value of the enableCSPOnEmail property.
     *
     * @param enableCSPOnEmail allowed object is {@link Boolean }
     *
     */
    public void setEnableCSPOnEmail(Boolean enableCSPOnEmail) {
        this.enableCSPOnEmail = enableCSPOnEmail;
    }

    /**
     * Gets the value of the enableCSRFOnGet property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isEnableCSRFOnGet() {
        return enableCSRFOnGet;
    }

    /**
     * Sets the value of the enableCSRFOnGet property.
     *
     * @param enableCSRFOnGet allowed object is {@link Boolean }
     *
     */
    public void setEnableCSRFOnGet(Boolean enableCSRFOnGet) {
        this.enableCSRFOnGet = enableCSRFOnGet;
    }

    /**
     * Gets the value of the enableCSRFOnPost property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isEnableCSRFOnPost() {
        return enableCSRFOnPost;
    }

    /**
     * Sets the value of the enableCSRFOnPost property.
     *
     * @param enableCSRFOnPost allowed object is {@link Boolean }
     *
     */
    public void setEnableCSRFOnPost(Boolean enableCSRFOnPost) {
        this.enableCSRFOnPost = enableCSRFOnPost;
    }

    /**
     * Gets the value of the enableCacheAndAutocomplete property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isEnableCacheAndAutocomplete() {
        return enableCacheAndAutocomplete;
    }

    /**
     * Sets the value of the enableCacheAndAutocomplete property.
     *
     * @param enableCacheAndAutocomplete allowed object is {@link Boolean }
     *
     */
    public void setEnableCacheAndAutocomplete(Boolean enableCacheAndAutocomplete) {
        this.enableCacheAndAutocomplete = enableCacheAndAutocomplete;
    }

    /**
     * Gets the value of the enableClickjackNonsetupSFDC property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isEnableClickjackNonsetupSFDC() {
        return enableClickjackNonsetupSFDC;
    }

    /**
     * Sets the value of the enableClickjackNonsetupSFDC property.
     *
     * @param enableClickjackNonsetupSFDC allowed object is {@link Boolean }
     *
     */
    public void setEnableClickjackNonsetupSFDC(Boolean enableClickjackNonsetupSFDC) {
        this.enableClickjackNonsetupSFDC = enableClickjackNonsetupSFDC;
    }

    /**
     * Gets the value of the enableClickjackNonsetupUser property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isEnableClickjackNonsetupUser() {
        return enableClickjackNonsetupUser;
    }

    /**
     * Sets the value of the enableClickjackNonsetupUser property.
     *
     * @param enableClickjackNonsetupUser allowed object is {@link Boolean }
     *
     */
    public void setEnableClickjackNonsetupUser(Boolean enableClickjackNonsetupUser) {
        this.enableClickjackNonsetupUser = enableClickjackNonsetupUser;
    }

    /**
     * Gets the value of the enableClickjackNonsetupUserHeaderless property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isEnableClickjackNonsetupUserHeaderless() {
        return enableClickjackNonsetupUserHeaderless;
    }

    /**
     * Sets the value of the enableClickjackNonsetupUserHeaderless property.
     *
     * @param enableClickjackNonsetupUserHeaderless allowed object is {@link Boolean }
     *
     */
    public void setEnableClickjackNonsetupUserHeaderless(Boolean enableClickjackNonsetupUserHeaderless) {
        this.enableClickjackNonsetupUserHeaderless = enableClickjackNonsetupUserHeaderless;
    }

    /**
     * Gets the value of the enableClickjackSetup property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isEnableClickjackSetup() {
        return enableClickjackSetup;
    }

    /**
     * Sets the value of the enableClickjackSetup property.
     *
     * @param enableClickjackSetup allowed object is {@link Boolean }
     *
     */
    public void setEnableClickjackSetup(Boolean enableClickjackSetup) {
        this.enableClickjackSetup = enableClickjackSetup;
    }

    /**
     * Gets the value of the enableContentSniffingProtection property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isEnableContentSniffingProtection() {
        return enableContentSniffingProtection;
    }

    /**
     * Sets the value of the enableContentSniffingProtection property.
     *
     * @param enableContentSniffingProtection allowed object is {@link Boolean }
     *
     */
    public void setEnableContentSniffingProtection(Boolean enableContentSniffingProtection) {
        this.enableContentSniffingProtection = enableContentSniffingProtection;
    }

    /**
     * Gets the value of the enablePostForSessions property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isEnablePostForSessions() {
        return enablePostForSessions;
    }

    /**
     * Sets the value of the enablePostForSessions property.
     *
     * @param enablePostForSessions allowed object is {@link Boolean }
     *
     */
    public void setEnablePostForSessions(Boolean enablePostForSessions) {
        this.enablePostForSessions = enablePostForSessions;
    }

    /**
     * Gets the value of the enableSMSIdentity property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isEnableSMSIdentity() {
        return enableSMSIdentity;
    }

    /**
     * Sets the value of the enableSMSIdentity property.
     *
     * @param enableSMSIdentity allowed object is {@link Boolean }
     *
     */
    public void setEnableSMSIdentity(Boolean enableSMSIdentity) {
        this.enableSMSIdentity = enableSMSIdentity;
    }

    /**
     * Gets the value of the enableUpgradeInsecureRequests property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isEnableUpgradeInsecureRequests() {
        return enableUpgradeInsecureRequests;
    }

    /**
     * Sets the value of the enableUpgradeInsecureRequests property.
     *
     * @param enableUpgradeInsecureRequests allowed object is {@link Boolean }
     *
     */
    public void setEnableUpgradeInsecureRequests(Boolean enableUpgradeInsecureRequests) {
        this.enableUpgradeInsecureRequests = enableUpgradeInsecureRequests;
    }

    /**
     * Gets the value of the enableXssProtection property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isEnableXssProtection() {
        return enableXssProtection;
    }

    /**
     * Sets the value of the enableXssProtection property.
     *
     * @param enableXssProtection allowed object is {@link Boolean }
     *
     */
    public void setEnableXssProtection(Boolean enableXssProtection) {
        this.enableXssProtection = enableXssProtection;
    }

    /**
     * Gets the value of the enforceIpRangesEveryRequest property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isEnforceIpRangesEveryRequest() {
        return enforceIpRangesEveryRequest;
    }

    /**
     * Sets the value of the enforceIpRangesEveryRequest property.
     *
     * @param enforceIpRangesEveryRequest allowed object is {@link Boolean }
     *
     */
    public void setEnforceIpRangesEveryRequest(Boolean enforceIpRangesEveryRequest) {
        this.enforceIpRangesEveryRequest = enforceIpRangesEveryRequest;
    }

    /**
     * Gets the value of the forceLogoutOnSessionTimeout property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isForceLogoutOnSessionTimeout() {
        return forceLogoutOnSessionTimeout;
    }

    /**
     * Sets the value of the forceLogoutOnSessionTimeout property.
     *
     * @param forceLogoutOnSessionTimeout allowed object is {@link Boolean }
     *
     */
    public void setForceLogoutOnSessionTimeout(Boolean forceLogoutOnSessionTimeout) {
        this.forceLogoutOnSessionTimeout = forceLogoutOnSessionTimeout;
    }

    /**
     * Gets the value of the forceRelogin property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isForceRelogin() {
        return forceRelogin;
    }

    /**
     * Sets the value of the forceRelogin property.
     *
     * @param forceRelogin allowed object is {@link Boolean }
     *
     */
    public void setForceRelogin(Boolean forceRelogin) {
        this.forceRelogin = forceRelogin;
    }

    /**
     * Gets the value of the hstsOnForcecomSites property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isHstsOnForcecomSites() {
        return hstsOnForcecomSites;
    }

    /**
     * Sets the value of the hstsOnForcecomSites property.
     *
     * @param hstsOnForcecomSites allowed object is {@link Boolean }
     *
     */
    public void setHstsOnForcecomSites(Boolean hstsOnForcecomSites) {
        this.hstsOnForcecomSites = hstsOnForcecomSites;
    }

    /**
     * Gets the value of the identityConfirmationOnEmailChange property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isIdentityConfirmationOnEmailChange() {
        return identityConfirmationOnEmailChange;
    }

    /**
     * Sets the value of the identityConfirmationOnEmailChange property.
     *
     * @param identityConfirmationOnEmailChange allowed object is {@link Boolean }
     *
     */
    public void setIdentityConfirmationOnEmailChange(Boolean identityConfirmationOnEmailChange) {
        this.identityConfirmationOnEmailChange = identityConfirmationOnEmailChange;
    }

    /**
     * Gets the value of the identityConfirmationOnTwoFactorRegistrationEnabled property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isIdentityConfirmationOnTwoFactorRegistrationEnabled() {
        return identityConfirmationOnTwoFactorRegistrationEnabled;
    }

    /**
     * Sets the value of the identityConfirmationOnTwoFactorRegistrationEnabled property.
     *
     * @param identityConfirmationOnTwoFactorRegistrationEnabled allowed object is {@link Boolean }
     *
     */
    public void setIdentityConfirmationOnTwoFactorRegistrationEnabled(Boolean identityConfirmationOnTwoFactorRegistrationEnabled) {
        this.identityConfirmationOnTwoFactorRegistrationEnabled = identityConfirmationOnTwoFactorRegistrationEnabled;
    }

    /**
     * Gets the value of the lockSessionsToDomain property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isLockSessionsToDomain() {
        return lockSessionsToDomain;
    }

    /**
     * Sets the value of the lockSessionsToDomain property.
     *
     * @param lockSessionsToDomain allowed object is {@link Boolean }
     *
     */
    public void setLockSessionsToDomain(Boolean lockSessionsToDomain) {
        this.lockSessionsToDomain = lockSessionsToDomain;
    }

    /**
     * Gets the value of the lockSessionsToIp property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isLockSessionsToIp() {
        return lockSessionsToIp;
    }

    /**
     * Sets the value of the lockSessionsToIp property.
     *
     * @param lockSessionsToIp allowed object is {@link Boolean }
     *
     */
    public void setLockSessionsToIp(Boolean lockSessionsToIp) {
        this.lockSessionsToIp = lockSessionsToIp;
    }

    /**
     * Gets the value of the lockerServiceCSP property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isLockerServiceCSP() {
        return lockerServiceCSP;
    }

    /**
     * Sets the value of the lockerServiceCSP property.
     *
     * @param lockerServiceCSP allowed object is {@link Boolean }
     *
     */
    public void setLockerServiceCSP(Boolean lockerServiceCSP) {
        this.lockerServiceCSP = lockerServiceCSP;
    }

    /**
     * Gets the value of the lockerServiceFrozenRealm property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isLockerServiceFrozenRealm() {
        return lockerServiceFrozenRealm;
    }

    /**
     * Sets the value of the lockerServiceFrozenRealm property.
     *
     * @param lockerServiceFrozenRealm allowed object is {@link Boolean }
     *
     */
    public void setLockerServiceFrozenRealm(Boolean lockerServiceFrozenRealm) {
        this.lockerServiceFrozenRealm = lockerServiceFrozenRealm;
    }

    // Returns exactly what was set or unmarshalled, and null when the element was absent.
    public String getLogoutURL() {
        return logoutURL;
    }

    /**
     * Sets the value of the logoutURL property.
     *
     * @param logoutURL allowed object is {@link String }
     *
     */
    public void setLogoutURL(String logoutURL) {
        this.logoutURL = logoutURL;
    }

    /**
     * Gets the value of the redirectionWarning property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isRedirectionWarning() {
        return redirectionWarning;
    }

    /**
     * Sets the value of the redirectionWarning property.
     *
     * @param redirectionWarning allowed object is {@link Boolean }
     *
     */
    public void setRedirectionWarning(Boolean redirectionWarning) {
        this.redirectionWarning = redirectionWarning;
    }

    /**
     * Gets the value of the referrerPolicy property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isReferrerPolicy() {
        return referrerPolicy;
    }

    /**
     * Sets the value of the referrerPolicy property.
     *
     * @param referrerPolicy allowed object is {@link Boolean }
     *
     */
    public void setReferrerPolicy(Boolean referrerPolicy) {
        this.referrerPolicy = referrerPolicy;
    }

    /**
     * Gets the value of the requireHttpOnly property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isRequireHttpOnly() {
        return requireHttpOnly;
    }

    /**
     * Sets the value of the requireHttpOnly property.
     *
     * @param requireHttpOnly allowed object is {@link Boolean }
     *
     */
    public void setRequireHttpOnly(Boolean requireHttpOnly) {
        this.requireHttpOnly = requireHttpOnly;
    }

    /**
     * Gets the value of the requireHttps property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isRequireHttps() {
        return requireHttps;
    }

    /**
     * Sets the value of the requireHttps property.
     *
     * @param requireHttps allowed object is {@link Boolean }
     *
     */
    public void setRequireHttps(Boolean requireHttps) {
        this.requireHttps = requireHttps;
    }

    // Like the other flags, this may return null. Callers must test for it before using the value
    // in a condition.
    public Boolean isSecurityCentralKillSession() {
        return securityCentralKillSession;
    }

    /**
     * Sets the value of the securityCentralKillSession property.
     *
     * @param securityCentralKillSession allowed object is {@link Boolean }
     *
     */
    public void setSecurityCentralKillSession(Boolean securityCentralKillSession) {
        this.securityCentralKillSession = securityCentralKillSession;
    }

    // Returns null when the element was absent. No default timeout is applied here.
    public SessionTimeout getSessionTimeout() {
        return sessionTimeout;
    }

    /**
     * Sets the value of the sessionTimeout property.
     *
     * @param sessionTimeout allowed object is {@link SessionTimeout }
     *
     */
    public void setSessionTimeout(SessionTimeout sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

}
