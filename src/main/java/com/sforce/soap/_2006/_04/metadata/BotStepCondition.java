package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BotStepCondition complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="BotStepCondition">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="leftOperandName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="leftOperandType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="operatorType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="rightOperandValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotStepCondition", propOrder = {
    "leftOperandName",
    "leftOperandType",
    "operatorType",
    "rightOperandValue"
})
public class BotStepCondition {

    // The left operand name, left operand type and operator are all schema-required. The setters
    // accept null, and nothing in this class checks them.
    @XmlElement(required = true)
    protected String leftOperandName;
    // The left operand type reuses ConversationVariableType and is written as xs:string.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ConversationVariableType leftOperandType;
    // The operator is limited to BotStepConditionOperatorType constants and is serialized as
    // xs:string.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected BotStepConditionOperatorType operatorType;
    // rightOperandValue is the only optional element here and is null when absent.
    protected String rightOperandValue;

    /**
     * Gets the value of the leftOperandName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLeftOperandName() {
        return leftOperandName;
    }

    /**
     * Sets the value of the leftOperandName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLeftOperandName(String value) {
        this.leftOperandName = value;
    }

    /**
     * Gets the value of the leftOperandType property.
     * 
     * @return
     *     possible object is
     *     {@link ConversationVariableType }
     *     
     */
    public ConversationVariableType getLeftOperandType() {
        return leftOperandType;
    }

    /**
     * Sets the value of the leftOperandType property.
     * 
     * @param value
     *     allowed object is
     *     {@link ConversationVariableType }
     *     
     */
    public void setLeftOperandType(ConversationVariableType value) {
        this.leftOperandType = value;
    }

    /**
     * Gets the value of the operatorType property.
     * 
     * @return
     *     possible object is
     *     {@link BotStepConditionOperatorType }
     *     
     */
    public BotStepConditionOperatorType getOperatorType() {
        return operatorType;
    }

    /**
     * Sets the value of the operatorType property.
     * 
     * @param value
     *     allowed object is
     *     {@link BotStepConditionOperatorType }
     *     
     */
    public void setOperatorType(BotStepConditionOperatorType value) {
        this.operatorType = value;
    }

    /**
     * Gets the value of the rightOperandValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRightOperandValue() {
        return rightOperandValue;
    }

    /**
     * Sets the value of the rightOperandValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRightOperandValue(String value) {
        this.rightOperandValue = value;
    }

}
