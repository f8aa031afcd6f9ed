/*
 * Describes a custom notification type as a metadata component: a required name and master label,
 * an optional description, and three delivery flags for desktop, email and mobile. JAXB reads and
 * writes all of these directly from the fields in the propOrder sequence.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomNotificationType", propOrder = { "customNotifTypeName", "description", "desktop", "email", "masterLabel", "mobile" })
public class CustomNotificationType extends Metadata {

    // The required marking only shapes the schema; the setters accept null and nothing here
    // rejects it.
    @XmlElement(required = true)
    protected String customNotifTypeName;
    protected String description;
    // These flags are primitives, so an unset flag is false and is always written, unlike the
    // nullable Boolean flags in CustomObject.
    protected boolean desktop;
    protected boolean email;
    @XmlElement(required = true)
    protected String masterLabel;
    protected boolean mobile;

    public String getCustomNotifTypeName() {
        return customNotifTypeName;
    }


    public void setCustomNotifTypeName(String value) {
        this.customNotifTypeName = value;
    }


    public String getDescription() {
        return description;
    }


    public void setDescription(String value) {
        this.description = value;
    }


    public boolean isDesktop() {
        return desktop;
    }


    public void setDesktop(boolean value) {
        this.desktop = value;
    }


    public boolean isEmail() {
        return email;
    }


    public void setEmail(boolean value) {
        this.email = value;
    }


    public String getMasterLabel() {
        return masterLabel;
    }


    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }


    public boolean isMobile() {
        return mobile;
    }


    public void setMobile(boolean value) {
        this.mobile = value;
    }

}
