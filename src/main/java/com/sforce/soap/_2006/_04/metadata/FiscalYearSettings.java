package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *          This complex type is a collection of data that defines
 *          a non-calendar year.
 *          
 * 
 * <p>Java class for FiscalYearSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FiscalYearSettings">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="fiscalYearNameBasedOn" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="startMonth" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FiscalYearSettings", propOrder = {
    "fiscalYearNameBasedOn",
    "startMonth"
})
public class FiscalYearSettings {

    // Optional. Null leaves the element out, and nothing ties this value to startMonth.
    protected String fiscalYearNameBasedOn;
    // Held as free text rather than a month type, so neither a name nor a number is checked; any
    // string, even one that names no month, is kept and written as given.
    protected String startMonth;

    /**
     * Gets the value of the fiscalYearNameBasedOn property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFiscalYearNameBasedOn() {
        return fiscalYearNameBasedOn;
    }

    /**
     * Sets the value of the fiscalYearNameBasedOn property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFiscalYearNameBasedOn(String value) {
        this.fiscalYearNameBasedOn = value;
    }

    /**
     * Gets the value of the startMonth property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStartMonth() {
        return startMonth;
    }

    /**
     * Sets the value of the startMonth property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStartMonth(String value) {
        this.startMonth = value;
    }

}
