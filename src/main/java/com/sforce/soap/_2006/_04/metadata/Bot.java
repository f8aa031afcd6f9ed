package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for Bot complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="Bot">
 *   <complexContent>
 *     <extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       <sequence>
 *         <element name="botMlDomain" type="{http://soap.sforce.com/2006/04/metadata}LocalMlDomain" minOccurs="0"/>
 *         <element name="botVersions" type="{http://soap.sforce.com/2006/04/metadata}BotVersion" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="contextVariables" type="{http://soap.sforce.com/2006/04/metadata}ConversationContextVariable" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="label" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Bot", propOrder = {
    "botMlDomain",
    "botVersions",
    "contextVariables",
    "description",
    "label"
})
public class Bot
    extends Metadata
{

    // Single-valued fields are null when their element is absent. JAXB writes them after the
    // inherited Metadata properties, in propOrder sequence. A mapped field left out of propOrder
    // stops the JAXB context from being built.
    protected LocalMlDomain botMlDomain;
    // Both list fields start null and stay null after unmarshalling when no matching elements
    // appear. Their getters turn null into an empty list.
    protected List<BotVersion> botVersions;
    protected List<ConversationContextVariable> contextVariables;
    protected String description;
    protected String label;

    /**
     * Gets the value of the botMlDomain property.
     * 
     * @return
     *     possible object is
     *     {@link LocalMlDomain }
     *     
     */
    public LocalMlDomain getBotMlDomain() {
        return botMlDomain;
    }

    /**
     * Sets the value of the botMlDomain property.
     * 
     * @param value
     *     allowed object is
     *     {@link LocalMlDomain }
     *     
     */
    public void setBotMlDomain(LocalMlDomain value) {
        this.botMlDomain = value;
    }

    /**
     * Gets the value of the botVersions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the botVersions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBotVersions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BotVersion }
     * 
     * 
     */
    public List<BotVersion> getBotVersions() {
        // Once created, the list is kept, so callers change it through the returned reference.
        // There is no setter; to replace the contents, call clear() and then addAll().
        if (botVersions == null) {
            botVersions = new ArrayList<BotVersion>();
        }
        return this.botVersions;
    }

    /**
     * Gets the value of the contextVariables property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the contextVariables property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getContextVariables().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ConversationContextVariable }
     * 
     * 
     */
    public List<ConversationContextVariable> getContextVariables() {
        // Same lazy rule as botVersions. ArrayList accepts null entries, so a null added here goes
        // unchecked and reaches the marshaller.
        if (contextVariables == null) {
            contextVariables = new ArrayList<ConversationContextVariable>();
        }
        return this.contextVariables;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the label property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel(String value) {
        this.label = value;
    }

}
