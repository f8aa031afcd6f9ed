package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AudienceCriterion complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="AudienceCriterion">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="criteriaNumber" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="criterionValue" type="{http://soap.sforce.com/2006/04/metadata}AudienceCriteriaValue" minOccurs="0"/>
 *         &lt;element name="operator" type="{http://soap.sforce.com/2006/04/metadata}AudienceCriterionOperator" minOccurs="0"/>
 *         &lt;element name="type" use="required" type="{http://soap.sforce.com/2006/04/metadata}AudienceCriterionType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AudienceCriterion", propOrder = {
        "criteriaNumber",
        "criterionValue",
        "operator",
        "type"
})
public class AudienceCriterion {

    // Boxed, so an absent element reads as null. It holds only int values, from -2147483648 to
    // 2147483647, although the schema type is xs:integer.
    protected Integer criteriaNumber;
    // Optional nested value. Null leaves the element out.
    protected AudienceCriteriaValue criterionValue;
    // Optional. Written as the enum's string value when set.
    @XmlSchemaType(name = "string")
    protected AudienceCriterionOperator operator;
    // The schema requires this element, but nothing here rejects null, so set it before sending.
    // Output follows propOrder, so type is written last.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected AudienceCriterionType type;

    /**
     * Gets the value of the criteriaNumber property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getCriteriaNumber() {
        // Returns null when absent. Unboxing the result into an int throws NullPointerException.
        return criteriaNumber;
    }

    /**
     * Sets the value of the criteriaNumber property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setCriteriaNumber(Integer value) {
        this.criteriaNumber = value;
    }

    /**
     * Gets the value of the criterionValue property.
     *
     * @return possible object is
     * {@link AudienceCriteriaValue }
     */
    public AudienceCriteriaValue getCriterionValue() {
        return criterionValue;
    }

    /**
     * Sets the value of the criterionValue property.
     *
     * @param value allowed object is
     *              {@link AudienceCriteriaValue }
     */
    public void setCriterionValue(AudienceCriteriaValue value) {
        this.criterionValue = value;
    }

    /**
     * Gets the value of the operator property.
     *
     * @return possible object is
     * {@link AudienceCriterionOperator }
     */
    public AudienceCriterionOperator getOperator() {
        return operator;
    }

    /**
     * Sets the value of the operator property.
     *
     * @param value allowed object is
     *              {@link AudienceCriterionOperator }
     */
    public void setOperator(AudienceCriterionOperator value) {
        this.operator = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link AudienceCriterionType }
     */
    public AudienceCriterionType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link AudienceCriterionType }
     */
    public void setType(AudienceCriterionType value) {
        this.type = value;
    }

}
