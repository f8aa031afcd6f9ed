package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * This class extends no base type and holds a single optional setting.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ChatterMobileSettings", propOrder = {
    "enablePushNotifications"
})
public class ChatterMobileSettings {

    // Boolean rather than boolean, so that null, meaning unset, is kept distinct from an explicit
    // false.
    protected Boolean enablePushNotifications;

    /**
     * Gets the value of the enablePushNotifications property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnablePushNotifications() {
        // May return null; unboxing the result directly into a boolean throws
        // NullPointerException.
        return enablePushNotifications;
    }

    /**
     * Sets the value of the enablePushNotifications property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnablePushNotifications(Boolean value) {
        this.enablePushNotifications = value;
    }

}
