package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for RecommendationConditionValue complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="RecommendationConditionValue"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="type" type="{http://soap.sforce.com/2006/04/metadata}RecommendationConditionValueType"/&gt;
 *         &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecommendationConditionValue", propOrder = { "type", "value" })
public class RecommendationConditionValue {

    // Required by the schema, but the setter still accepts null. A null type is simply not
    // written.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected RecommendationConditionValueType type;
    // Held as a string whatever the type says. This class neither parses it nor checks it against
    // the type.
    protected String value;

    /**
     * Gets the value of the type property.
     *
     * @return possible object is {@link RecommendationConditionValueType }
     *
     */
    public RecommendationConditionValueType getType() {
        return this.type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *            allowed object is {@link RecommendationConditionValueType }
     *
     */
    public void setType(final RecommendationConditionValueType value) {
        this.type = value;
    }

    /**
     * Gets the value of the value property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getValue() {
        return this.value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setValue(final String value) {
        // The parameter shadows the field of the same name, so the this. prefix is what makes the
        // assignment reach the field.
        this.value = value;
    }

}
