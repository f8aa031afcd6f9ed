package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BotInvocationMapping complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="BotInvocationMapping">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="parameterName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="value" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="variableName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="variableType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotInvocationMapping", propOrder = {
    "parameterName",
    "type",
    "value",
    "variableName",
    "variableType"
})
public class BotInvocationMapping {

    // parameterName and type are schema-required, but the setters accept null and nothing here
    // enforces them. value, variableName and variableType are optional and stay null when absent.
    @XmlElement(required = true)
    protected String parameterName;
    // type is restricted to BotInvocationMappingType (Input or Output). XmlSchemaType maps the
    // enum to xs:string.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected BotInvocationMappingType type;
    // This field shares the name value with the setter's parameter, so setValue has to assign
    // through this.value.
    protected String value;
    protected String variableName;
    // variableType is an enum written as xs:string. It stays null when the element is absent.
    @XmlSchemaType(name = "string")
    protected ConversationVariableType variableType;

    /**
     * Gets the value of the parameterName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getParameterName() {
        return parameterName;
    }

    /**
     * Sets the value of the parameterName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setParameterName(String value) {
        this.parameterName = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link BotInvocationMappingType }
     *     
     */
    public BotInvocationMappingType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link BotInvocationMappingType }
     *     
     */
    public void setType(BotInvocationMappingType value) {
        // This setter does no null check, even though type is required by the schema.
        this.type = value;
    }

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        // this.value is needed here because the parameter shadows the field of the same name.
        this.value = value;
    }

    /**
     * Gets the value of the variableName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVariableName() {
        return variableName;
    }

    /**
     * Sets the value of the variableName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVariableName(String value) {
        this.variableName = value;
    }

    /**
     * Gets the value of the variableType property.
     * 
     * @return
     *     possible object is
     *     {@link ConversationVariableType }
     *     
     */
    public ConversationVariableType getVariableType() {
        return variableType;
    }

    /**
     * Sets the value of the variableType property.
     * 
     * @param value
     *     allowed object is
     *     {@link ConversationVariableType }
     *     
     */
    public void setVariableType(ConversationVariableType value) {
        this.variableType = value;
    }

}
