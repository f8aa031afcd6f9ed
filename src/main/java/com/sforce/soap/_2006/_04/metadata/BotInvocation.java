package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for BotInvocation complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="BotInvocation">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="invocationActionName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="invocationActionType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="invocationMappings" type="{http://soap.sforce.com/2006/04/metadata}BotInvocationMapping" maxOccurs="unbounded" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotInvocation", propOrder = {
    "invocationActionName",
    "invocationActionType",
    "invocationMappings"
})
public class BotInvocation {

    // The action name is free text, whereas the action type is constrained to
    // ConversationInvocableTargetType constants.
    protected String invocationActionName;
    // The field is an enum, but XmlSchemaType keeps its XML type as xs:string. Only literals that
    // match a ConversationInvocableTargetType constant's XML value correspond to a constant.
    @XmlSchemaType(name = "string")
    protected ConversationInvocableTargetType invocationActionType;
    // This list is null until first read through its getter or until mapping elements are
    // unmarshalled.
    protected List<BotInvocationMapping> invocationMappings;

    /**
     * Gets the value of the invocationActionName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInvocationActionName() {
        return invocationActionName;
    }

    /**
     * Sets the value of the invocationActionName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInvocationActionName(String value) {
        this.invocationActionName = value;
    }

    /**
     * Gets the value of the invocationActionType property.
     * 
     * @return
     *     possible object is
     *     {@link ConversationInvocableTargetType }
     *     
     */
    public ConversationInvocableTargetType getInvocationActionType() {
        return invocationActionType;
    }

    /**
     * Sets the value of the invocationActionType property.
     * 
     * @param value
     *     allowed object is
     *     {@link ConversationInvocableTargetType }
     *     
     */
    public void setInvocationActionType(ConversationInvocableTargetType value) {
        this.invocationActionType = value;
    }

    /**
     * Gets the value of the invocationMappings property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the invocationMappings property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInvocationMappings().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BotInvocationMapping }
     * 
     * 
     */
    public List<BotInvocationMapping> getInvocationMappings() {
        // The getter never returns null. The list is stored and live, so changes made through it
        // appear in marshalled output; there is no setter.
        if (invocationMappings == null) {
            invocationMappings = new ArrayList<BotInvocationMapping>();
        }
        return this.invocationMappings;
    }

}
