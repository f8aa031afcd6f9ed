package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for RecommendationLoadCondition complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="RecommendationLoadCondition"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="field" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="operator" type="{http://soap.sforce.com/2006/04/metadata}RecommendationConditionOperator"/&gt;
 *         &lt;element name="value" type="{http://soap.sforce.com/2006/04/metadata}RecommendationConditionValue"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecommendationLoadCondition", propOrder = { "field", "operator", "value" })
public class RecommendationLoadCondition {

    // All three elements are required and are written in propOrder order: field, operator, value.
    // Renaming a field means updating propOrder to match.
    @XmlElement(required = true)
    protected String                      field;
    // Declared as xs:string, so the operator travels as its constant name. Example: GREATER_THAN
    // is written as the text GREATER_THAN.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected RecommendationConditionOperator operator;
    // A nested complex element rather than text. It carries its own value type and its own string
    // value.
    @XmlElement(required = true)
    protected RecommendationConditionValue    value;

    /**
     * Gets the value of the field property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getField() {
        return this.field;
    }

    /**
     * Sets the value of the field property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setField(final String value) {
        this.field = value;
    }

    /**
     * Gets the value of the operator property.
     *
     * @return possible object is {@link RecommendationConditionOperator }
     *
     */
    public RecommendationConditionOperator getOperator() {
        return this.operator;
    }

    /**
     * Sets the value of the operator property.
     *
     * @param value
     *            allowed object is {@link RecommendationConditionOperator }
     *
     */
    public void setOperator(final RecommendationConditionOperator value) {
        this.operator = value;
    }

    /**
     * Gets the value of the value property.
     *
     * @return possible object is {@link RecommendationConditionValue }
     *
     */
    public RecommendationConditionValue getValue() {
        return this.value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value
     *            allowed object is {@link RecommendationConditionValue }
     *
     */
    public void setValue(final RecommendationConditionValue value) {
        // The parameter shadows the field, so this. is needed. Without it, the assignment would
        // set the parameter to itself and leave the field unchanged.
        this.value = value;
    }

}
