package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SearchRecordMetadata complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="SearchRecordMetadata">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="searchPromoted" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="spellCorrected" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SearchRecordMetadata", propOrder = {"searchPromoted",
        "spellCorrected"})
public class SearchRecordMetadata {

    // A primitive, so a missing element reads as false. Field order must match propOrder:
    // searchPromoted, then spellCorrected.
    protected boolean searchPromoted;
    // Same rule as above: absent and false cannot be told apart.
    protected boolean spellCorrected;

    /**
     * Gets the value of the searchPromoted property.
     * 
     */
    public boolean isSearchPromoted() {
        return searchPromoted;
    }

    /**
     * Sets the value of the searchPromoted property.
     * 
     */
    public void setSearchPromoted(boolean value) {
        this.searchPromoted = value;
    }

    /**
     * Gets the value of the spellCorrected property.
     * 
     */
    public boolean isSpellCorrected() {
        return spellCorrected;
    }

    /**
     * Sets the value of the spellCorrected property.
     * 
     */
    public void setSpellCorrected(boolean value) {
        this.spellCorrected = value;
    }

}
