package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NextAutomatedApprover complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="NextAutomatedApprover"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="useApproverFieldOfRecordOwner" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="userHierarchyField" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NextAutomatedApprover", propOrder = {
    "useApproverFieldOfRecordOwner",
    "userHierarchyField"
})
public class NextAutomatedApprover {

    // A Boolean wrapper rather than boolean, so an absent element stays null instead of reading as
    // false.
    protected Boolean useApproverFieldOfRecordOwner;
    // Required by the schema, but nothing here enforces it: the field starts null and the setter
    // accepts null.
    @XmlElement(required = true)
    protected String userHierarchyField;

    /**
     * Gets the value of the useApproverFieldOfRecordOwner property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isUseApproverFieldOfRecordOwner() {
        // May return null. Unboxing it directly, as in if (isUseApproverFieldOfRecordOwner()),
        // throws NullPointerException when the element was absent.
        return useApproverFieldOfRecordOwner;
    }

    /**
     * Sets the value of the useApproverFieldOfRecordOwner property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUseApproverFieldOfRecordOwner(Boolean value) {
        this.useApproverFieldOfRecordOwner = value;
    }

    /**
     * Gets the value of the userHierarchyField property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUserHierarchyField() {
        return userHierarchyField;
    }

    /**
     * Sets the value of the userHierarchyField property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUserHierarchyField(String value) {
        // Null leaves the required element out of the output.
        this.userHierarchyField = value;
    }

}
