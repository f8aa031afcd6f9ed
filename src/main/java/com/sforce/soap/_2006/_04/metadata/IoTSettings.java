package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * This type extends the Metadata base class to represent the IoT capabilities enabled for an organization.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IoTSettings", propOrder = {
    "enableIoT",
    "iotInsights"
})
public class IoTSettings
    extends Metadata
{

    // Both flags are Boolean wrappers, so null leaves the element out and keeps "not set" apart
    // from false.
    protected Boolean enableIoT;
    protected Boolean iotInsights;

    /**
     * Gets the value of the enableIoT property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableIoT() {
        // This may return null, and unboxing without a check throws NullPointerException.
        return enableIoT;
    }

    /**
     * Sets the value of the enableIoT property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableIoT(Boolean value) {
        this.enableIoT = value;
    }

    /**
     * Gets the value of the iotInsights property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIotInsights() {
        // This returns null when the iotInsights element was absent.
        return iotInsights;
    }

    /**
     * Sets the value of the iotInsights property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIotInsights(Boolean value) {
        this.iotInsights = value;
    }

}
