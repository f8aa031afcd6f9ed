package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class anonymous complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="oldFullName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="newFullName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "type", "oldFullName", "newFullName" })
@XmlRootElement(name = "renameMetadata")
public class RenameMetadata {

    // The empty type name makes this an anonymous type bound to the renameMetadata root element.
    // That lets it be marshalled on its own as that element. All three strings are required and
    // are sent in the order type, oldFullName, newFullName.
    @XmlElement(required = true)
    protected String type;
    @XmlElement(required = true)
    protected String oldFullName;
    @XmlElement(required = true)
    protected String newFullName;

    /**
     * Gets the value of the type property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getType() {
        return this.type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setType(final String value) {
        // No check is made. Null, empty text, or identical old and new names pass through
        // unchanged.
        this.type = value;
    }

    /**
     * Gets the value of the oldFullName property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getOldFullName() {
        return this.oldFullName;
    }

    /**
     * Sets the value of the oldFullName property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setOldFullName(final String value) {
        this.oldFullName = value;
    }

    /**
     * Gets the value of the newFullName property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNewFullName() {
        return this.newFullName;
    }

    /**
     * Sets the value of the newFullName property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setNewFullName(final String value) {
        this.newFullName = value;
    }

}
