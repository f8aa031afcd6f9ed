package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="asOfVersion" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "asOfVersion"
})
@XmlRootElement(name = "describeMetadata")
public class DescribeMetadata {

    // A primitive double, so an unset version is 0.0 and is still written. The element cannot be
    // left out.
    protected double asOfVersion;

    /**
     * Gets the value of the asOfVersion property.
     * 
     */
    public double getAsOfVersion() {
        return asOfVersion;
    }

    /**
     * Sets the value of the asOfVersion property.
     * 
     */
    public void setAsOfVersion(double value) {
        // Any double is stored, including 0, negatives and NaN.
        this.asOfVersion = value;
    }

}
