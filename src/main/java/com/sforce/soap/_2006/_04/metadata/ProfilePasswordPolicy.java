/*
 * Holds a profile's password policy as a JAXB-bound Metadata subtype. Each field maps by field
 * access to one XML element, and the elements are written in propOrder sequence with profile last.
 * Callers fill the object through the setters before marshalling, or read it through the getters
 * after unmarshalling. No method checks a value or relates one value to another, so any int or
 * Boolean is kept as given.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProfilePasswordPolicy", propOrder = {
    "forgotPasswordRedirect",
    "lockoutInterval",
    "maxLoginAttempts",
    "minimumPasswordLength",
    "minimumPasswordLifetime",
    "obscure",
    "passwordComplexity",
    "passwordExpiration",
    "passwordHistory",
    "passwordQuestion",
    "profile"
})
public class ProfilePasswordPolicy
    extends Metadata
{

    // The three Boolean fields can be null, and JAXB leaves a null field out of the XML, so an
    // unset flag simply does not appear.
    protected Boolean forgotPasswordRedirect;
    // The int fields are primitive and default to 0, so they are always written. A policy that
    // never had setLockoutInterval called still marshals a lockoutInterval of 0.
    protected int lockoutInterval;
    protected int maxLoginAttempts;
    protected int minimumPasswordLength;
    protected Boolean minimumPasswordLifetime;
    protected Boolean obscure;
    protected int passwordComplexity;
    protected int passwordExpiration;
    protected int passwordHistory;
    protected int passwordQuestion;
    // Required in the mapping, but the setter accepts null and nothing here enforces the
    // requirement.
    @XmlElement(required = true)
    protected String profile;

    // Returns the wrapper as stored, so callers must check for null before unboxing; writing if
    // (isForgotPasswordRedirect()) throws NullPointerException when the value is unset.
    public Boolean isForgotPasswordRedirect() {
        return forgotPasswordRedirect;
    }

    public void setForgotPasswordRedirect(Boolean value) {
        this.forgotPasswordRedirect = value;
    }

    public int getLockoutInterval() {
        return lockoutInterval;
    }

    public void setLockoutInterval(int value) {
        this.lockoutInterval = value;
    }

    public int getMaxLoginAttempts() {
        return maxLoginAttempts;
    }

    public void setMaxLoginAttempts(int value) {
        this.maxLoginAttempts = value;
    }

    public int getMinimumPasswordLength() {
        return minimumPasswordLength;
    }

    public void setMinimumPasswordLength(int value) {
        this.minimumPasswordLength = value;
    }

    public Boolean isMinimumPasswordLifetime() {
        return minimumPasswordLifetime;
    }

    public void setMinimumPasswordLifetime(Boolean value) {
        this.minimumPasswordLifetime = value;
    }

    public Boolean isObscure() {
        return obscure;
    }

    public void setObscure(Boolean value) {
        this.obscure = value;
    }

    public int getPasswordComplexity() {
        return passwordComplexity;
    }

    public void setPasswordComplexity(int value) {
        this.passwordComplexity = value;
    }

    public int getPasswordExpiration() {
        return passwordExpiration;
    }

    public void setPasswordExpiration(int value) {
        this.passwordExpiration = value;
    }

    public int getPasswordHistory() {
        return passwordHistory;
    }

    public void setPasswordHistory(int value) {
        this.passwordHistory = value;
    }


    public int getPasswordQuestion() {
        return passwordQuestion;
    }


    public void setPasswordQuestion(int value) {
        this.passwordQuestion = value;
    }


    public String getProfile() {
        return profile;
    }


    public void setProfile(String value) {
        this.profile = value;
    }

}
