package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for RecordActionDefaultItem complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="RecordActionDefaultItem"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="action" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="isMandatory" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="isUiRemoveHidden" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="pinned" type="{http://soap.sforce.com/2006/04/metadata}PinnedAction"/&gt;
 *         &lt;element name="position" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="type" type="{http://soap.sforce.com/2006/04/metadata}RecordActionType"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecordActionDefaultItem", propOrder = { "action", "isMandatory", "isUiRemoveHidden", "pinned",
    "position", "type" })
public class RecordActionDefaultItem {

    // action, pinned and type are required by the schema. The setters accept null anyway, and a
    // null field is not written.
    @XmlElement(required = true)
    protected String     action;
    // Boolean wrappers let null stand for an absent element, distinct from false.
    protected Boolean    isMandatory;
    protected Boolean    isUiRemoveHidden;
    // Declared as xs:string, so the enum is carried in its string form.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected PinnedAction   pinned;
    // A primitive int defaults to 0 and is always written. A missing position and position 0
    // cannot be told apart after unmarshalling.
    protected int        position;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected RecordActionType type;

    /**
     * Gets the value of the action property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getAction() {
        return this.action;
    }

    /**
     * Sets the value of the action property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setAction(final String value) {
        this.action = value;
    }

    /**
     * Gets the value of the isMandatory property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isIsMandatory() {
        // Returns null when the element was absent. Unboxing the result straight into a boolean
        // then throws NullPointerException.
        return this.isMandatory;
    }

    /**
     * Sets the value of the isMandatory property.
     *
     * @param value
     *            allowed object is {@link Boolean }
     *
     */
    public void setIsMandatory(final Boolean value) {
        this.isMandatory = value;
    }

    /**
     * Gets the value of the isUiRemoveHidden property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isIsUiRemoveHidden() {
        // May also return null, so the same unboxing caution applies.
        return this.isUiRemoveHidden;
    }

    /**
     * Sets the value of the isUiRemoveHidden property.
     *
     * @param value
     *            allowed object is {@link Boolean }
     *
     */
    public void setIsUiRemoveHidden(final Boolean value) {
        this.isUiRemoveHidden = value;
    }

    /**
     * Gets the value of the pinned property.
     *
     * @return possible object is {@link PinnedAction }
     *
     */
    public PinnedAction getPinned() {
        return this.pinned;
    }

    /**
     * Sets the value of the pinned property.
     *
     * @param value
     *            allowed object is {@link PinnedAction }
     *
     */
    public void setPinned(final PinnedAction value) {
        this.pinned = value;
    }

    /**
     * Gets the value of the position property.
     *
     */
    public int getPosition() {
        return this.position;
    }

    /**
     * Sets the value of the position property.
     *
     */
    public void setPosition(final int value) {
        // Any int is accepted, including negatives. There is no range check here.
        this.position = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is {@link RecordActionType }
     *
     */
    public RecordActionType getType() {
        return this.type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *            allowed object is {@link RecordActionType }
     *
     */
    public void setType(final RecordActionType value) {
        this.type = value;
    }

}
