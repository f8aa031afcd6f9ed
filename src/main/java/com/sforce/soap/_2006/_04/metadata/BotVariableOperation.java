package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for BotVariableOperation complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="BotVariableOperation"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="botInvocation" type="{http://soap.sforce.com/2006/04/metadata}BotInvocation" minOccurs="0"/&gt;
 *         &lt;element name="botMessages" type="{http://soap.sforce.com/2006/04/metadata}BotMessage" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="botQuickReplyOptions" type="{http://soap.sforce.com/2006/04/metadata}BotQuickReplyOption" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="botVariableOperands" type="{http://soap.sforce.com/2006/04/metadata}BotVariableOperand" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="invalidInputBotNavigation" type="{http://soap.sforce.com/2006/04/metadata}BotNavigation" minOccurs="0"/&gt;
 *         &lt;element name="quickReplyOptionTemplate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="quickReplyType" type="{http://soap.sforce.com/2006/04/metadata}BotQuickReplyType" minOccurs="0"/&gt;
 *         &lt;element name="quickReplyWidgetType" type="{http://soap.sforce.com/2006/04/metadata}BotWidgetType" minOccurs="0"/&gt;
 *         &lt;element name="type" type="{http://soap.sforce.com/2006/04/metadata}BotVariableOperationType"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotVariableOperation", propOrder = {
    "botInvocation",
    "botMessages",
    "botQuickReplyOptions",
    "botVariableOperands",
    "invalidInputBotNavigation",
    "quickReplyOptionTemplate",
    "quickReplyType",
    "quickReplyWidgetType",
    "type"
})
public class BotVariableOperation {

    // JAXB reads and writes these fields directly because of field access, so the getters and
    // setters are bypassed during marshalling and unmarshalling. Every field name must stay listed
    // in propOrder, and elements are written in that order. Only type is required. Any other field
    // may stay null, and a null field writes no element.
    protected BotInvocation botInvocation;
    // This stays null until its getter is first called or unmarshalling fills it. A null list and
    // an empty list both write no botMessages elements.
    protected List<BotMessage> botMessages;
    protected List<BotQuickReplyOption> botQuickReplyOptions;
    protected List<BotVariableOperand> botVariableOperands;
    protected BotNavigation invalidInputBotNavigation;
    protected String quickReplyOptionTemplate;
    // The enum is written as its XML text and declared as xs:string in the schema.
    @XmlSchemaType(name = "string")
    protected BotQuickReplyType quickReplyType;
    @XmlSchemaType(name = "string")
    protected BotWidgetType quickReplyWidgetType;
    // The schema requires this, but nothing here rejects null. setType(null) is accepted, and the
    // check is left to schema validation or the receiving side.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected BotVariableOperationType type;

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
        this.botInvocation = value;
    }

    /**
     * Gets the value of the botMessages property.
     * 
     * <p>This accessor method returns a reference to the live list,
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
        // The list is created on first access, so callers never receive null. There is no setter,
        // so replace the contents with clear() and addAll() on the returned list.
        if (botMessages == null) {
            botMessages = new ArrayList<BotMessage>();
        }
        return this.botMessages;
    }

    /**
     * Gets the value of the botQuickReplyOptions property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the botQuickReplyOptions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBotQuickReplyOptions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BotQuickReplyOption }
     * 
     * 
     */
    public List<BotQuickReplyOption> getBotQuickReplyOptions() {
        // This uses the same lazy creation as getBotMessages. Changes to the returned list change
        // this object.
        if (botQuickReplyOptions == null) {
            botQuickReplyOptions = new ArrayList<BotQuickReplyOption>();
        }
        return this.botQuickReplyOptions;
    }

    /**
     * Gets the value of the botVariableOperands property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the botVariableOperands property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBotVariableOperands().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BotVariableOperand }
     * 
     * 
     */
    public List<BotVariableOperand> getBotVariableOperands() {
        // The list is created on first access. Its order is the order written to XML.
        if (botVariableOperands == null) {
            botVariableOperands = new ArrayList<BotVariableOperand>();
        }
        return this.botVariableOperands;
    }

    /**
     * Gets the value of the invalidInputBotNavigation property.
     * 
     * @return
     *     possible object is
     *     {@link BotNavigation }
     *     
     */
    public BotNavigation getInvalidInputBotNavigation() {
        return invalidInputBotNavigation;
    }

    /**
     * Sets the value of the invalidInputBotNavigation property.
     * 
     * @param value
     *     allowed object is
     *     {@link BotNavigation }
     *     
     */
    public void setInvalidInputBotNavigation(BotNavigation value) {
        this.invalidInputBotNavigation = value;
    }

    /**
     * Gets the value of the quickReplyOptionTemplate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQuickReplyOptionTemplate() {
        return quickReplyOptionTemplate;
    }

    /**
     * Sets the value of the quickReplyOptionTemplate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQuickReplyOptionTemplate(String value) {
        this.quickReplyOptionTemplate = value;
    }

    /**
     * Gets the value of the quickReplyType property.
     * 
     * @return
     *     possible object is
     *     {@link BotQuickReplyType }
     *     
     */
    public BotQuickReplyType getQuickReplyType() {
        return quickReplyType;
    }

    /**
     * Sets the value of the quickReplyType property.
     * 
     * @param value
     *     allowed object is
     *     {@link BotQuickReplyType }
     *     
     */
    public void setQuickReplyType(BotQuickReplyType value) {
        this.quickReplyType = value;
    }

    /**
     * Gets the value of the quickReplyWidgetType property.
     * 
     * @return
     *     possible object is
     *     {@link BotWidgetType }
     *     
     */
    public BotWidgetType getQuickReplyWidgetType() {
        return quickReplyWidgetType;
    }

    /**
     * Sets the value of the quickReplyWidgetType property.
     * 
     * @param value
     *     allowed object is
     *     {@link BotWidgetType }
     *     
     */
    public void setQuickReplyWidgetType(BotWidgetType value) {
        this.quickReplyWidgetType = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link BotVariableOperationType }
     *     
     */
    public BotVariableOperationType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link BotVariableOperationType }
     *     
     */
    public void setType(BotVariableOperationType value) {
        this.type = value;
    }

}
