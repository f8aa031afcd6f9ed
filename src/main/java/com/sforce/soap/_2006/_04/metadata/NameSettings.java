/*
 * JAXB-bound Metadata subtype with two optional on/off flags, one for middle names and one for
 * name suffixes.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NameSettings", propOrder = {
    "enableMiddleName",
    "enableNameSuffix"
})
public class NameSettings
    extends Metadata
{

    // Boxed Boolean keeps three states: null means unset and the element is left out of the XML,
    // unlike false; the is-getters can return null, so unboxing them needs a check.
    protected Boolean enableMiddleName;
    protected Boolean enableNameSuffix;

    public Boolean isEnableMiddleName() {
        return enableMiddleName;
    }

    public void setEnableMiddleName(Boolean value) {
        this.enableMiddleName = value;
    }

    public Boolean isEnableNameSuffix() {
        return enableNameSuffix;
    }

    public void setEnableNameSuffix(Boolean value) {
        this.enableNameSuffix = value;
    }

}
