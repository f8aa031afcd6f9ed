package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for SynonymDictionary complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SynonymDictionary", propOrder = {
    "groups",
    "isProtected",
    "label"
})
public class SynonymDictionary
    extends Metadata
{

    // Groups are written first, in list order, then isProtected, then label, as propOrder fixes.
    protected List<SynonymGroup> groups;
    // Boxed, so null leaves the element out and is kept apart from false. The getter is named
    // isIsProtected because the is prefix is added to the field name as it stands.
    protected Boolean isProtected;
    // Required by the schema, but setLabel does not check for null, and a null label is left out
    // when marshalled.
    @XmlElement(required = true)
    protected String label;

    /**
     * Gets the value of the groups property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the groups property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGroups().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SynonymGroup }
     * 
     * 
     */
    public List<SynonymGroup> getGroups() {
        // Created on first access. An empty list writes no groups elements.
        if (groups == null) {
            groups = new ArrayList<SynonymGroup>();
        }
        return this.groups;
    }

    /**
     * Gets the value of the isProtected property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsProtected() {
        return isProtected;
    }

    /**
     * Sets the value of the isProtected property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsProtected(Boolean value) {
        this.isProtected = value;
    }

    /**
     * Gets the value of the label property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel(String value) {
        this.label = value;
    }

}
