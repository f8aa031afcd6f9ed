package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="streamingEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"streamingEnabled"})
@XmlRootElement(name = "StreamingEnabledHeader")
public class StreamingEnabledHeader {

    // A primitive, so a header without streamingEnabled reads as false. The root element name
    // begins in upper case and must match exactly.
    protected boolean streamingEnabled;

    /**
     * Gets the value of the streamingEnabled property.
     * 
     */
    public boolean isStreamingEnabled() {
        return streamingEnabled;
    }

    /**
     * Sets the value of the streamingEnabled property.
     * 
     */
    public void setStreamingEnabled(boolean value) {
        this.streamingEnabled = value;
    }

}
