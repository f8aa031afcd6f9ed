package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BotVariableOperand complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="BotVariableOperand">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="disableAutoFill" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         <element name="sourceName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="sourceType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="sourceValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="targetName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="targetType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotVariableOperand", propOrder = {
    "disableAutoFill",
    "sourceName",
    "sourceType",
    "sourceValue",
    "targetName",
    "targetType"
})
public class BotVariableOperand {

    // A Boolean wrapper lets null mean the element is absent, which is distinct from an explicit
    // false.
    protected Boolean disableAutoFill;
    // The four source fields are optional and are null when their elements are absent.
    protected String sourceName;
    // sourceType is an enum written as xs:string. Only literals that match a
    // ConversationVariableOperandSourceType constant correspond to a constant.
    @XmlSchemaType(name = "string")
    protected ConversationVariableOperandSourceType sourceType;
    protected String sourceValue;
    // targetName and targetType are schema-required. Their setters still accept null, and nothing
    // in this class enforces either one.
    @XmlElement(required = true)
    protected String targetName;
    // targetType reuses ConversationVariableType and is serialized as xs:string. It comes last in
    // propOrder, so JAXB writes it after targetName.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ConversationVariableType targetType;

    /**
     * Gets the value of the disableAutoFill property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDisableAutoFill() {
        // This returns a Boolean that may be null. Unboxing it into a boolean throws
        // NullPointerException, so test for null first or use Boolean.TRUE.equals(...).
        return disableAutoFill;
    }

    /**
     * Sets the value of the disableAutoFill property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDisableAutoFill(Boolean value) {
        this.disableAutoFill = value;
    }

    /**
     * Gets the value of the sourceName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSourceName() {
        return sourceName;
    }

    /**
     * Sets the value of the sourceName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSourceName(String value) {
        this.sourceName = value;
    }

    /**
     * Gets the value of the sourceType property.
     * 
     * @return
     *     possible object is
     *     {@link ConversationVariableOperandSourceType }
     *     
     */
    public ConversationVariableOperandSourceType getSourceType() {
        return sourceType;
    }

    /**
     * Sets the value of the sourceType property.
     * 
     * @param value
     *     allowed object is
     *     {@link ConversationVariableOperandSourceType }
     *     
     */
    public void setSourceType(ConversationVariableOperandSourceType value) {
        // This setter does no check here; null removes sourceType from the output.
        this.sourceType = value;
    }

    /**
     * Gets the value of the sourceValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSourceValue() {
        return sourceValue;
    }

    /**
     * Sets the value of the sourceValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSourceValue(String value) {
        this.sourceValue = value;
    }

    /**
     * Gets the value of the targetName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTargetName() {
        return targetName;
    }

    /**
     * Sets the value of the targetName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTargetName(String value) {
        this.targetName = value;
    }

    /**
     * Gets the value of the targetType property.
     * 
     * @return
     *     possible object is
     *     {@link ConversationVariableType }
     *     
     */
    public ConversationVariableType getTargetType() {
        return targetType;
    }

    /**
     * Sets the value of the targetType property.
     * 
     * @param value
     *     allowed object is
     *     {@link ConversationVariableType }
     *     
     */
    public void setTargetType(ConversationVariableType value) {
        // This setter does no null check, even though targetType is required by the schema.
        this.targetType = value;
    }

}
