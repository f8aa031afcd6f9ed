package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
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
 *         &lt;element name="searchString" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"searchString"})
@XmlRootElement(name = "search")
public class Search {

    // Required in the schema, but a null searchString is simply omitted when marshalling and is
    // not rejected here.
    @XmlElement(required = true)
    protected String searchString;

    /**
     * Gets the value of the searchString property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSearchString() {
        // Null when the element was missing on unmarshal or was never set.
        return searchString;
    }

    /**
     * Sets the value of the searchString property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSearchString(String value) {
        this.searchString = value;
    }

}
