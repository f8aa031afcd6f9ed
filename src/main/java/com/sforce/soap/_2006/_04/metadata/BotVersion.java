package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for BotVersion complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="BotVersion"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="botDialogGroups" type="{http://soap.sforce.com/2006/04/metadata}BotDialogGroup" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="botDialogs" type="{http://soap.sforce.com/2006/04/metadata}BotDialog" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="conversationVariables" type="{http://soap.sforce.com/2006/04/metadata}ConversationVariable" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="entryDialog" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="mainMenuDialog" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="responseDelayMilliseconds" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotVersion", propOrder = {
    "botDialogGroups",
    "botDialogs",
    "conversationVariables",
    "entryDialog",
    "mainMenuDialog",
    "responseDelayMilliseconds"
})
public class BotVersion
    extends Metadata
{

    // The three lists are optional, entryDialog and mainMenuDialog are required, and
    // responseDelayMilliseconds is optional. Field names must match propOrder. JAXB writes the
    // Metadata fields before these.
    protected List<BotDialogGroup> botDialogGroups;
    protected List<BotDialog> botDialogs;
    protected List<ConversationVariable> conversationVariables;
    // The schema requires this, but the setter accepts null. It is plain text, and nothing here
    // checks it against the entries in botDialogs.
    @XmlElement(required = true)
    protected String entryDialog;
    @XmlElement(required = true)
    protected String mainMenuDialog;
    // This is boxed so that absence differs from zero. Null writes no element, while 0 writes an
    // explicit zero.
    protected Integer responseDelayMilliseconds;

    /**
     * Gets the value of the botDialogGroups property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the botDialogGroups property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBotDialogGroups().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BotDialogGroup }
     * 
     * 
     */
    public List<BotDialogGroup> getBotDialogGroups() {
        // The list is created on first access and is never returned as null. There is no setter,
        // so edit the returned list in place.
        if (botDialogGroups == null) {
            botDialogGroups = new ArrayList<BotDialogGroup>();
        }
        return this.botDialogGroups;
    }

    /**
     * Gets the value of the botDialogs property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the botDialogs property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBotDialogs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BotDialog }
     * 
     * 
     */
    public List<BotDialog> getBotDialogs() {
        // This uses the same lazy creation. Changes to the returned list change this object.
        if (botDialogs == null) {
            botDialogs = new ArrayList<BotDialog>();
        }
        return this.botDialogs;
    }

    /**
     * Gets the value of the conversationVariables property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the conversationVariables property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConversationVariables().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ConversationVariable }
     * 
     * 
     */
    public List<ConversationVariable> getConversationVariables() {
        // This uses the same lazy creation. List order is the order written to XML.
        if (conversationVariables == null) {
            conversationVariables = new ArrayList<ConversationVariable>();
        }
        return this.conversationVariables;
    }

    /**
     * Gets the value of the entryDialog property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEntryDialog() {
        return entryDialog;
    }

    /**
     * Sets the value of the entryDialog property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEntryDialog(String value) {
        this.entryDialog = value;
    }

    /**
     * Gets the value of the mainMenuDialog property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMainMenuDialog() {
        return mainMenuDialog;
    }

    /**
     * Sets the value of the mainMenuDialog property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMainMenuDialog(String value) {
        this.mainMenuDialog = value;
    }

    /**
     * Gets the value of the responseDelayMilliseconds property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getResponseDelayMilliseconds() {
        return responseDelayMilliseconds;
    }

    /**
     * Sets the value of the responseDelayMilliseconds property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setResponseDelayMilliseconds(Integer value) {
        // There is no range check, so negative values are stored as given.
        this.responseDelayMilliseconds = value;
    }

}
