package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for RecordActionSelectableItem complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="RecordActionSelectableItem"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="action" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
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
@XmlType(name = "RecordActionSelectableItem", propOrder = { "action", "type" })
public class RecordActionSelectableItem {

    // Both elements are required by the schema and written in the order action, then type. The
    // setters perform no null or content checks.
    @XmlElement(required = true)
    protected String     action;
    // Written using RecordActionType's XmlEnumValue strings. Example: QUICK_ACTION is written as
    // QuickAction.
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
