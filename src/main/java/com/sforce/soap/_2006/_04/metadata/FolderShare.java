package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FolderShare complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FolderShare">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="accessLevel" type="{http://soap.sforce.com/2006/04/metadata}FolderShareAccessLevel"/>
 *         &lt;element name="sharedTo" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="sharedToType" type="{http://soap.sforce.com/2006/04/metadata}FolderSharedToType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderShare", propOrder = {
        "accessLevel",
        "sharedTo",
        "sharedToType"
})
public class FolderShare {

    // All three elements are required, and none has a default; the setters accept null without a
    // check. Both enum fields are written as their string values, as XmlSchemaType marks.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected FolderShareAccessLevel accessLevel;
    // sharedTo is a free-form String. Nothing here checks it against sharedToType.
    @XmlElement(required = true)
    protected String sharedTo;
    // The element is named sharedToType while its type is FolderSharedToType. Renaming the field
    // would rename the XML element, because binding is by field.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected FolderSharedToType sharedToType;

    /**
     * Gets the value of the accessLevel property.
     *
     * @return
     *         possible object is
     *         {@link FolderShareAccessLevel }
     *
     */
    public FolderShareAccessLevel getAccessLevel() {
        return accessLevel;
    }

    /**
     * Sets the value of the accessLevel property.
     *
     * @param value
     *            allowed object is
     *            {@link FolderShareAccessLevel }
     *
     */
    public void setAccessLevel(FolderShareAccessLevel value) {
        this.accessLevel = value;
    }

    /**
     * Gets the value of the sharedTo property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getSharedTo() {
        return sharedTo;
    }

    /**
     * Sets the value of the sharedTo property.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setSharedTo(String value) {
        this.sharedTo = value;
    }

    /**
     * Gets the value of the sharedToType property.
     *
     * @return
     *         possible object is
     *         {@link FolderSharedToType }
     *
     */
    public FolderSharedToType getSharedToType() {
        return sharedToType;
    }

    /**
     * Sets the value of the sharedToType property.
     *
     * @param value
     *            allowed object is
     *            {@link FolderSharedToType }
     *
     */
    public void setSharedToType(FolderSharedToType value) {
        this.sharedToType = value;
    }

}
