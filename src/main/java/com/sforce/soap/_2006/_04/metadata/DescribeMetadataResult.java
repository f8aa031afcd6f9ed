package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for DescribeMetadataResult complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribeMetadataResult", propOrder = {

        "metadataObjects",
        "organizationNamespace",
        "partialSaveAllowed",
        "testRequired"
})
public class DescribeMetadataResult {

    // There is no setter for this list. Callers change it through the list that getMetadataObjects
    // returns, and with field access JAXB fills the field directly.
    protected List<DescribeMetadataObject> metadataObjects;
    // The schema requires this element, but Java does not enforce that, so the field stays null
    // until it is set or unmarshalled.
    @XmlElement(required = true)
    protected String organizationNamespace;
    // Primitive booleans default to false, so a missing element reads the same as an explicit
    // false.
    protected boolean partialSaveAllowed;
    protected boolean testRequired;

    /**
     * Gets the value of the metadataObjects property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMetadataObjects().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link DescribeMetadataObject }
     */
    public List<DescribeMetadataObject> getMetadataObjects() {
        // The list is created on first access, so callers never get null. The same instance is
        // returned afterwards, and changes to it change this object.
        if (metadataObjects == null) {
            metadataObjects = new ArrayList<DescribeMetadataObject>();
        }
        return this.metadataObjects;
    }

    /**
     * Gets the value of the organizationNamespace property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOrganizationNamespace() {
        return organizationNamespace;
    }

    /**
     * Sets the value of the organizationNamespace property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOrganizationNamespace(String value) {
        this.organizationNamespace = value;
    }

    /**
     * Gets the value of the partialSaveAllowed property.
     */
    public boolean isPartialSaveAllowed() {
        return partialSaveAllowed;
    }

    /**
     * Sets the value of the partialSaveAllowed property.
     */
    public void setPartialSaveAllowed(boolean value) {
        this.partialSaveAllowed = value;
    }

    /**
     * Gets the value of the testRequired property.
     */
    public boolean isTestRequired() {
        return testRequired;
    }

    /**
     * Sets the value of the testRequired property.
     */
    public void setTestRequired(boolean value) {
        this.testRequired = value;
    }

}
