package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for EmbeddedServiceLiveAgent complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="EmbeddedServiceLiveAgent">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="avatarImg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="customPrechatComponent" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="embeddedServiceConfig" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="embeddedServiceQuickActions" type="{http://soap.sforce.com/2006/04/metadata}EmbeddedServiceQuickAction" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="fontSize" type="{http://soap.sforce.com/2006/04/metadata}EmbeddedServiceFontSize"/>
 *         &lt;element name="headerBackgroundImg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="isOfflineCaseEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="isQueuePositionEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="liveAgentChatUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="liveAgentContentUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="liveChatButton" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="liveChatDeployment" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="offlineCaseBackgroundImg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="prechatBackgroundImg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="prechatEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="prechatJson" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="scenario" type="{http://soap.sforce.com/2006/04/metadata}EmbeddedServiceScenario"/>
 *         &lt;element name="smallCompanyLogoImg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="waitingStateBackgroundImg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmbeddedServiceLiveAgent", propOrder = {
    "avatarImg",
    "customPrechatComponent",
    "embeddedServiceConfig",
    "embeddedServiceQuickActions",
    "enabled",
    "fontSize",
    "headerBackgroundImg",
    "isOfflineCaseEnabled",
    "isQueuePositionEnabled",
    "liveAgentChatUrl",
    "liveAgentContentUrl",
    "liveChatButton",
    "liveChatDeployment",
    "masterLabel",
    "offlineCaseBackgroundImg",
    "prechatBackgroundImg",
    "prechatEnabled",
    "prechatJson",
    "scenario",
    "smallCompanyLogoImg",
    "waitingStateBackgroundImg"
})
public class EmbeddedServiceLiveAgent
    extends Metadata
{

    // Fields are bound directly and written in propOrder sequence, after the elements inherited
    // from Metadata. A new field must go into propOrder at its schema position, or the XML order
    // changes. String fields without @XmlElement(required = true) are optional, and null omits
    // them.
    protected String avatarImg;
    protected String customPrechatComponent;
    // Required, like fontSize, liveChatButton, liveChatDeployment, masterLabel and scenario. A
    // null value in any of these is still marshalled by leaving the element out, so callers fill
    // them before sending.
    @XmlElement(required = true)
    protected String embeddedServiceConfig;
    // A repeated, possibly empty element with no setter. It is null until first read through
    // getEmbeddedServiceQuickActions or filled by unmarshalling.
    protected List<EmbeddedServiceQuickAction> embeddedServiceQuickActions;
    // A primitive is always written and reads false when absent; prechatEnabled behaves the same
    // way.
    protected boolean enabled;
    // Written as the enum's string value, not its constant name.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected EmbeddedServiceFontSize fontSize;
    protected String headerBackgroundImg;
    // These optional flags are Boolean wrappers, so null means "not set" and omits the element,
    // which is distinct from false.
    protected Boolean isOfflineCaseEnabled;
    protected Boolean isQueuePositionEnabled;
    // Both URLs are optional plain strings, and nothing here checks their format.
    protected String liveAgentChatUrl;
    protected String liveAgentContentUrl;
    // liveChatButton and liveChatDeployment are both required by the schema and are plain strings.
    @XmlElement(required = true)
    protected String liveChatButton;
    @XmlElement(required = true)
    protected String liveChatDeployment;
    @XmlElement(required = true)
    protected String masterLabel;
    protected String offlineCaseBackgroundImg;
    protected String prechatBackgroundImg;
    // A primitive, unlike the two optional Boolean flags, so false and absent look the same after
    // unmarshalling.
    protected boolean prechatEnabled;
    // Held as an opaque string; this class neither parses nor validates its content.
    protected String prechatJson;
    // Required, and written as "Sales", "Service" or "Basic" via EmbeddedServiceScenario.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected EmbeddedServiceScenario scenario;
    protected String smallCompanyLogoImg;
    protected String waitingStateBackgroundImg;

    /**
     * Gets the value of the avatarImg property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAvatarImg() {
        return avatarImg;
    }

    /**
     * Sets the value of the avatarImg property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAvatarImg(String value) {
        this.avatarImg = value;
    }

    /**
     * Gets the value of the customPrechatComponent property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCustomPrechatComponent() {
        return customPrechatComponent;
    }

    /**
     * Sets the value of the customPrechatComponent property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCustomPrechatComponent(String value) {
        this.customPrechatComponent = value;
    }

    /**
     * Gets the value of the embeddedServiceConfig property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEmbeddedServiceConfig() {
        return embeddedServiceConfig;
    }

    /**
     * Sets the value of the embeddedServiceConfig property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEmbeddedServiceConfig(String value) {
        this.embeddedServiceConfig = value;
    }

    /**
     * Gets the value of the embeddedServiceQuickActions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the embeddedServiceQuickActions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEmbeddedServiceQuickActions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EmbeddedServiceQuickAction }
     * 
     * 
     */
    public List<EmbeddedServiceQuickAction> getEmbeddedServiceQuickActions() {
        // Created lazily so the getter never returns null. An empty list writes no
        // embeddedServiceQuickActions elements.
        if (embeddedServiceQuickActions == null) {
            embeddedServiceQuickActions = new ArrayList<EmbeddedServiceQuickAction>();
        }
        return this.embeddedServiceQuickActions;
    }

    /**
     * Gets the value of the enabled property.
     * 
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the value of the enabled property.
     * 
     */
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    /**
     * Gets the value of the fontSize property.
     * 
     * @return
     *     possible object is
     *     {@link EmbeddedServiceFontSize }
     *     
     */
    public EmbeddedServiceFontSize getFontSize() {
        return fontSize;
    }

    /**
     * Sets the value of the fontSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link EmbeddedServiceFontSize }
     *     
     */
    public void setFontSize(EmbeddedServiceFontSize value) {
        this.fontSize = value;
    }

    /**
     * Gets the value of the headerBackgroundImg property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHeaderBackgroundImg() {
        return headerBackgroundImg;
    }

    /**
     * Sets the value of the headerBackgroundImg property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHeaderBackgroundImg(String value) {
        this.headerBackgroundImg = value;
    }

    /**
     * Gets the value of the isOfflineCaseEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsOfflineCaseEnabled() {
        // May return null when the element was absent, and unboxing that straight into a boolean
        // throws NullPointerException.
        return isOfflineCaseEnabled;
    }

    /**
     * Sets the value of the isOfflineCaseEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsOfflineCaseEnabled(Boolean value) {
        this.isOfflineCaseEnabled = value;
    }

    /**
     * Gets the value of the isQueuePositionEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsQueuePositionEnabled() {
        // Has the same null case as isIsOfflineCaseEnabled.
        return isQueuePositionEnabled;
    }

    /**
     * Sets the value of the isQueuePositionEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsQueuePositionEnabled(Boolean value) {
        this.isQueuePositionEnabled = value;
    }

    /**
     * Gets the value of the liveAgentChatUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLiveAgentChatUrl() {
        return liveAgentChatUrl;
    }

    /**
     * Sets the value of the liveAgentChatUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLiveAgentChatUrl(String value) {
        this.liveAgentChatUrl = value;
    }

    /**
     * Gets the value of the liveAgentContentUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLiveAgentContentUrl() {
        return liveAgentContentUrl;
    }

    /**
     * Sets the value of the liveAgentContentUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLiveAgentContentUrl(String value) {
        this.liveAgentContentUrl = value;
    }

    /**
     * Gets the value of the liveChatButton property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLiveChatButton() {
        return liveChatButton;
    }

    /**
     * Sets the value of the liveChatButton property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLiveChatButton(String value) {
        this.liveChatButton = value;
    }

    /**
     * Gets the value of the liveChatDeployment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLiveChatDeployment() {
        return liveChatDeployment;
    }

    /**
     * Sets the value of the liveChatDeployment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLiveChatDeployment(String value) {
        this.liveChatDeployment = value;
    }

    /**
     * Gets the value of the masterLabel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    /**
     * Gets the value of the offlineCaseBackgroundImg property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOfflineCaseBackgroundImg() {
        return offlineCaseBackgroundImg;
    }

    /**
     * Sets the value of the offlineCaseBackgroundImg property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOfflineCaseBackgroundImg(String value) {
        this.offlineCaseBackgroundImg = value;
    }

    /**
     * Gets the value of the prechatBackgroundImg property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrechatBackgroundImg() {
        return prechatBackgroundImg;
    }

    /**
     * Sets the value of the prechatBackgroundImg property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrechatBackgroundImg(String value) {
        this.prechatBackgroundImg = value;
    }

    /**
     * Gets the value of the prechatEnabled property.
     * 
     */
    public boolean isPrechatEnabled() {
        // Never null: returns false when the flag was never set.
        return prechatEnabled;
    }

    /**
     * Sets the value of the prechatEnabled property.
     * 
     */
    public void setPrechatEnabled(boolean value) {
        this.prechatEnabled = value;
    }

    /**
     * Gets the value of the prechatJson property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrechatJson() {
        return prechatJson;
    }

    /**
     * Sets the value of the prechatJson property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrechatJson(String value) {
        this.prechatJson = value;
    }

    /**
     * Gets the value of the scenario property.
     * 
     * @return
     *     possible object is
     *     {@link EmbeddedServiceScenario }
     *     
     */
    public EmbeddedServiceScenario getScenario() {
        // Null until it is set or unmarshalled, and then nothing is written for this required
        // element.
        return scenario;
    }

    /**
     * Sets the value of the scenario property.
     * 
     * @param value
     *     allowed object is
     *     {@link EmbeddedServiceScenario }
     *     
     */
    public void setScenario(EmbeddedServiceScenario value) {
        this.scenario = value;
    }

    /**
     * Gets the value of the smallCompanyLogoImg property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSmallCompanyLogoImg() {
        return smallCompanyLogoImg;
    }

    /**
     * Sets the value of the smallCompanyLogoImg property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSmallCompanyLogoImg(String value) {
        this.smallCompanyLogoImg = value;
    }

    /**
     * Gets the value of the waitingStateBackgroundImg property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWaitingStateBackgroundImg() {
        return waitingStateBackgroundImg;
    }

    /**
     * Sets the value of the waitingStateBackgroundImg property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWaitingStateBackgroundImg(String value) {
        this.waitingStateBackgroundImg = value;
    }

}
