/*
 * Carries one profile's session settings as a JAXB-bound Metadata subtype. Its fields are mapped
 * directly and emitted in propOrder sequence. Values flow in through the setters and out through
 * the getters, with no validation or cross-field logic.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProfileSessionSetting", propOrder = {
    "externalCommunityUserIdentityVerif",
    "forceLogout",
    "profile",
    "requiredSessionLevel",
    "sessionPersistence",
    "sessionTimeout",
    "sessionTimeoutWarning"
})
public class ProfileSessionSetting
    extends Metadata
{

    // The boolean and int fields are primitives, so unset ones marshal as false or 0 instead of
    // being omitted.
    protected boolean externalCommunityUserIdentityVerif;
    protected boolean forceLogout;
    // Required in the mapping; the setter still takes null and nothing here rejects it.
    @XmlElement(required = true)
    protected String profile;
    // Marshalled as an XML string holding the enum's value. Besides profile, this is the only
    // field that can be null and so be left out of the output.
    @XmlSchemaType(name = "string")
    protected SessionSecurityLevel requiredSessionLevel;
    protected boolean sessionPersistence;
    protected int sessionTimeout;
    protected boolean sessionTimeoutWarning;


    public boolean isExternalCommunityUserIdentityVerif() {
        return externalCommunityUserIdentityVerif;
    }


    public void setExternalCommunityUserIdentityVerif(boolean value) {
        this.externalCommunityUserIdentityVerif = value;
    }


    public boolean isForceLogout() {
        return forceLogout;
    }


    public void setForceLogout(boolean value) {
        this.forceLogout = value;
    }


    public String getProfile() {
        return profile;
    }


    public void setProfile(String value) {
        this.profile = value;
    }


    public SessionSecurityLevel getRequiredSessionLevel() {
        return requiredSessionLevel;
    }


    public void setRequiredSessionLevel(SessionSecurityLevel value) {
        this.requiredSessionLevel = value;
    }


    public boolean isSessionPersistence() {
        return sessionPersistence;
    }


    public void setSessionPersistence(boolean value) {
        this.sessionPersistence = value;
    }

    // No unit or range is enforced; whatever int is set is written unchanged.
    public int getSessionTimeout() {
        return sessionTimeout;
    }


    public void setSessionTimeout(int value) {
        this.sessionTimeout = value;
    }


    public boolean isSessionTimeoutWarning() {
        return sessionTimeoutWarning;
    }


    public void setSessionTimeoutWarning(boolean value) {
        this.sessionTimeoutWarning = value;
    }

}
