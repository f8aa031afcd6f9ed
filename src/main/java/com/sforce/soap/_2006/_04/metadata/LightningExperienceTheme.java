/*
 * JAXB-bound holder for a Lightning Experience theme's metadata, with four fields read and written
 * directly by field access. Two of the fields are marked required in the mapping, but the setters
 * accept any value, including null.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LightningExperienceTheme", propOrder = {
    "defaultBrandingSet",
    "description",
    "masterLabel",
    "shouldOverrideLoadingImage"
})
public class LightningExperienceTheme
    extends Metadata
{

    // required=true marks the element as mandatory in the schema mapping only, so callers must set
    // it before marshalling because nothing in this class checks it.
    @XmlElement(required = true)
    protected String defaultBrandingSet;
    protected String description;
    @XmlElement(required = true)
    protected String masterLabel;
    protected Boolean shouldOverrideLoadingImage;

    public String getDefaultBrandingSet() {
        return defaultBrandingSet;
    }

    public void setDefaultBrandingSet(String value) {
        this.defaultBrandingSet = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getMasterLabel() {
        return masterLabel;
    }

    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    // Returns null when the flag was never set, so unboxing the result into a boolean throws a
    // NullPointerException.
    public Boolean isShouldOverrideLoadingImage() {
        return shouldOverrideLoadingImage;
    }

    public void setShouldOverrideLoadingImage(Boolean value) {
        this.shouldOverrideLoadingImage = value;
    }

}
