package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for BotStep complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="BotStep">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="booleanFilter" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="botInvocation" type="{http://soap.sforce.com/2006/04/metadata}BotInvocation" minOccurs="0"/>
 *         <element name="botMessages" type="{http://soap.sforce.com/2006/04/metadata}BotMessage" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="botNavigation" type="{http://soap.sforce.com/2006/04/metadata}BotNavigation" minOccurs="0"/>
 *         <element name="botStepConditions" type="{http://soap.sforce.com/2006/04/metadata}BotStepCondition" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="botSteps" type="{http://soap.sforce.com/2006/04/metadata}BotStep" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="botVariableOperation" type="{http://soap.sforce.com/2006/04/metadata}BotVariableOperation" minOccurs="0"/>
 *         <element name="type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotStep", propOrder = {
    "booleanFilter",
    "botInvocation",
    "botMessages",
    "botNavigation",
    "botStepConditions",
    "botSteps",
    "botVariableOperation",
    "type"
})
public class BotStep {

    // booleanFilter is kept as plain text, and this class does not parse it. Every single-valued
    // field here is null when its element is absent.
    protected String booleanFilter;
    protected BotInvocation botInvocation;
    // The three list fields stay null until their getters run or matching elements are
    // unmarshalled.
    protected List<BotMessage> botMessages;
    protected BotNavigation botNavigation;
    protected List<BotStepCondition> botStepConditions;
    // A step can contain further BotStep instances, which makes a tree. This class does not limit
    // the depth.
    protected List<BotStep> botSteps;
    protected BotVariableOperation botVariableOperation;
    // type is schema-required and restricted to BotStepType, serialized as xs:string. It is the
    // last element in propOrder, so JAXB writes it after all the other children.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected BotStepType type;

    /**
     * Gets the value of the booleanFilter property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBooleanFilter() {
        return booleanFilter;
    }

    /**
     * Sets the value of the booleanFilter property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBooleanFilter(String value) {
        this.booleanFilter = value;
    }

    /**
     * Gets the value of the botInvocation property.
     * 
     * @return
     *     possible object is
     *     {@link BotInvocation }
     *     
     */
    public BotInvocation getBotInvocation() {
        return botInvocation;
    }

    /**
     * Sets the value of the botInvocation property.
     * 
     * @param value
     *     allowed object is
     *     {@link BotInvocation }
     *     
     */
    public void setBotInvocation(BotInvocation value) {
        // The invocation object is stored by reference, so later changes to it show up in this
        // step.
        this.botInvocation = value;
    }

    /**
     * Gets the value of the botMessages property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the botMessages property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBotMessages().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BotMessage }
     * 
     * 
     */
    public List<BotMessage> getBotMessages() {
        // The getter never returns null. The stored list is live, and messages are marshalled in
        // list order.
        if (botMessages == null) {
            botMessages = new ArrayList<BotMessage>();
        }
        return this.botMessages;
    }

    /**
     * Gets the value of the botNavigation property.
     * 
     * @return
     *     possible object is
     *     {@link BotNavigation }
     *     
     */
    public BotNavigation getBotNavigation() {
        return botNavigation;
    }

    /**
     * Sets the value of the botNavigation property.
     * 
     * @param value
     *     allowed object is
     *     {@link BotNavigation }
     *     
     */
    public void setBotNavigation(BotNavigation value) {
        this.botNavigation = value;
    }

    /**
     * Gets the value of the botStepConditions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the botStepConditions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBotStepConditions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BotStepCondition }
     * 
     * 
     */
    public List<BotStepCondition> getBotStepConditions() {
        // The same lazy rule applies. The list is created once, and there is no setter, so callers
        // change contents through the returned reference.
        if (botStepConditions == null) {
            botStepConditions = new ArrayList<BotStepCondition>();
        }
        return this.botStepConditions;
    }

    /**
     * Gets the value of the botSteps property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the botSteps property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBotSteps().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BotStep }
     * 
     * 
     */
    public List<BotStep> getBotSteps() {
        // The nested step list is created on first access. Adding a step here makes it a child of
        // this step in the marshalled output.
        if (botSteps == null) {
            botSteps = new ArrayList<BotStep>();
        }
        return this.botSteps;
    }

    /**
     * Gets the value of the botVariableOperation property.
     * 
     * @return
     *     possible object is
     *     {@link BotVariableOperation }
     *     
     */
    public BotVariableOperation getBotVariableOperation() {
        return botVariableOperation;
    }

    /**
     * Sets the value of the botVariableOperation property.
     * 
     * @param value
     *     allowed object is
     *     {@link BotVariableOperation }
     *     
     */
    public void setBotVariableOperation(BotVariableOperation value) {
        this.botVariableOperation = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link BotStepType }
     *     
     */
    public BotStepType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link BotStepType }
     *     
     */
    public void setType(BotStepType value) {
        // This setter does no null check, even though type is required by the schema.
        this.type = value;
    }

}
