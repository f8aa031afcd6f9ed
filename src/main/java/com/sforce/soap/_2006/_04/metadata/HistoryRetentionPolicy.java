package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for HistoryRetentionPolicy complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="HistoryRetentionPolicy">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="archiveAfterMonths" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="archiveRetentionYears" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HistoryRetentionPolicy", propOrder = {
    "archiveAfterMonths",
    "archiveRetentionYears",
    "description"
})
public class HistoryRetentionPolicy {

    // Both counts are required in the schema and stored as int. An unset value is written as 0
    // rather than omitted, and nothing here rejects negative numbers.
    protected int archiveAfterMonths;
    // This count is in years, while the one above is in months. A 12 here and a 12 above do not
    // mean the same span.
    protected int archiveRetentionYears;
    // The only optional element of this class. Null leaves it out of the XML.
    protected String description;

    /**
     * Gets the value of the archiveAfterMonths property.
     * 
     */
    public int getArchiveAfterMonths() {
        return archiveAfterMonths;
    }

    /**
     * Sets the value of the archiveAfterMonths property.
     * 
     */
    public void setArchiveAfterMonths(int value) {
        this.archiveAfterMonths = value;
    }

    /**
     * Gets the value of the archiveRetentionYears property.
     * 
     */
    public int getArchiveRetentionYears() {
        return archiveRetentionYears;
    }

    /**
     * Sets the value of the archiveRetentionYears property.
     * 
     */
    public void setArchiveRetentionYears(int value) {
        this.archiveRetentionYears = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

}
