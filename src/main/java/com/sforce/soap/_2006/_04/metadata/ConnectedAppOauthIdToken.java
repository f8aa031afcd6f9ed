/*
 * Groups the ID token options nested inside a ConnectedAppOauthConfig, bound by JAXB to the
 * ConnectedAppOauthIdToken XML type. Every field is a wrapper type, so null marks an element
 * absent from the XML and stays distinct from false or zero.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectedAppOauthIdToken", propOrder = {
    "idTokenAudience",
    "idTokenIncludeAttributes",
    "idTokenIncludeCustomPerms",
    "idTokenIncludeStandardClaims",
    "idTokenValidity"
})
public class ConnectedAppOauthIdToken {

    protected String idTokenAudience;
    // The is-prefixed getters return Boolean rather than boolean, so callers must check for null
    // before unboxing, or an absent element causes a NullPointerException.
    protected Boolean idTokenIncludeAttributes;
    protected Boolean idTokenIncludeCustomPerms;
    protected Boolean idTokenIncludeStandardClaims;
    // Integer rather than int, so an omitted validity stays null instead of defaulting to 0.
    protected Integer idTokenValidity;

    public String getIdTokenAudience() {
        return idTokenAudience;
    }

    public void setIdTokenAudience(String value) {
        this.idTokenAudience = value;
    }

    public Boolean isIdTokenIncludeAttributes() {
        return idTokenIncludeAttributes;
    }

    public void setIdTokenIncludeAttributes(Boolean value) {
        this.idTokenIncludeAttributes = value;
    }

    public Boolean isIdTokenIncludeCustomPerms() {
        return idTokenIncludeCustomPerms;
    }

    public void setIdTokenIncludeCustomPerms(Boolean value) {
        this.idTokenIncludeCustomPerms = value;
    }

    public Boolean isIdTokenIncludeStandardClaims() {
        return idTokenIncludeStandardClaims;
    }

    public void setIdTokenIncludeStandardClaims(Boolean value) {
        this.idTokenIncludeStandardClaims = value;
    }

    public Integer getIdTokenValidity() {
        return idTokenValidity;
    }

    public void setIdTokenValidity(Integer value) {
        this.idTokenValidity = value;
    }

}
