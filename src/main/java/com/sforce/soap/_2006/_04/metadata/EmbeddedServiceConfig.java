package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * An Embedded Service config. An Embedded Service config is used for configuring and deploying an instance of Embedded Service.
 *
 * <p>Java class for EmbeddedServiceConfig complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="EmbeddedServiceConfig">
 *   &lt;complexContent>
 *     &lt;extension base="Metadata">
 *       &lt;sequence>
 *         &lt;element name="areGuestUsersAllowed" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="authMethod" type="EmbeddedServiceAuthMethod" minOccurs="0"/>
 *         &lt;element name="customMinimizedComponent" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="embeddedServiceCustomComponents" type="EmbeddedServiceCustomComponent" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="embeddedServiceCustomLabels" type="EmbeddedServiceCustomLabel" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="embeddedServiceFlowConfig" type="EmbeddedServiceFlowConfig" minOccurs="0"/>
 *         &lt;element name="embeddedServiceFlows" type="EmbeddedServiceFlow" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="embeddedServiceLayouts" type="EmbeddedServiceLayout" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="shouldHideAuthDialog" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="site" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmbeddedServiceConfig", propOrder = {
    "areGuestUsersAllowed",
    "authMethod",
    "customMinimizedComponent",
    "embeddedServiceCustomComponents",
    "embeddedServiceCustomLabels",
    "embeddedServiceFlowConfig",
    "embeddedServiceFlows",
    "embeddedServiceLayouts",
    "masterLabel",
    "shouldHideAuthDialog",
    "site"
})
public class EmbeddedServiceConfig
    extends Metadata
{

    // Boolean wrapper: null means the element is absent, which is distinct from false. Field
    // access means JAXB sets this field without calling the setter.
    protected Boolean areGuestUsersAllowed;
    // Optional. Null leaves authMethod out of the output. When present, it is written as the
    // enum's XML text.
    @XmlSchemaType(name = "string")
    protected EmbeddedServiceAuthMethod authMethod;
    protected String customMinimizedComponent;
    // The list fields stay null until their getter runs or JAXB fills them. There are no setters
    // for them. An empty list and null both write no elements.
    protected List<EmbeddedServiceCustomComponent> embeddedServiceCustomComponents;
    protected List<EmbeddedServiceCustomLabel> embeddedServiceCustomLabels;
    // A single nested object, unlike the neighbouring list fields. Null omits it.
    protected EmbeddedServiceFlowConfig embeddedServiceFlowConfig;
    protected List<EmbeddedServiceFlow> embeddedServiceFlows;
    protected List<EmbeddedServiceLayout> embeddedServiceLayouts;
    // Required in the schema, as is site below. Neither the setter nor the field rejects null.
    @XmlElement(required = true)
    protected String masterLabel;
    // Nullable Boolean, so unboxing a null into boolean throws NullPointerException.
    protected Boolean shouldHideAuthDialog;
    // Last in propOrder, so it is written after every other element.
    @XmlElement(required = true)
    protected String site;

    /**
     * Gets the value of the areGuestUsersAllowed property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isAreGuestUsersAllowed() {
        return areGuestUsersAllowed;
    }

    /**
     * Sets the value of the areGuestUsersAllowed property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setAreGuestUsersAllowed(Boolean value) {
        this.areGuestUsersAllowed = value;
    }

    /**
     * Gets the value of the authMethod property.
     *
     * @return
     *     possible object is
     *     {@link EmbeddedServiceAuthMethod }
     *
     */
    public EmbeddedServiceAuthMethod getAuthMethod() {
        return authMethod;
    }

    /**
     * Sets the value of the authMethod property.
     *
     * @param value
     *     allowed object is
     *     {@link EmbeddedServiceAuthMethod }
     *
     */
    public void setAuthMethod(EmbeddedServiceAuthMethod value) {
        this.authMethod = value;
    }

    /**
     * Gets the value of the customMinimizedComponent property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCustomMinimizedComponent() {
        return customMinimizedComponent;
    }

    /**
     * Sets the value of the customMinimizedComponent property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCustomMinimizedComponent(String value) {
        this.customMinimizedComponent = value;
    }

    /**
     * Gets the value of the embeddedServiceCustomComponents property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the embeddedServiceCustomComponents property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEmbeddedServiceCustomComponents().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EmbeddedServiceCustomComponent }
     *
     *
     */
    public List<EmbeddedServiceCustomComponent> getEmbeddedServiceCustomComponents() {
        // The getter never returns null. It creates and keeps an empty list on first call.
        if (embeddedServiceCustomComponents == null) {
            embeddedServiceCustomComponents = new ArrayList<EmbeddedServiceCustomComponent>();
        }
        // This is the same list object stored in the field. Edits through it change this object
        // directly.
        return this.embeddedServiceCustomComponents;
    }

    /**
     * Gets the value of the embeddedServiceCustomLabels property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the embeddedServiceCustomLabels property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEmbeddedServiceCustomLabels().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EmbeddedServiceCustomLabel }
     *
     *
     */
    public List<EmbeddedServiceCustomLabel> getEmbeddedServiceCustomLabels() {
        // Lazy creation, as for the custom components. The first call stores a new empty list.
        if (embeddedServiceCustomLabels == null) {
            embeddedServiceCustomLabels = new ArrayList<EmbeddedServiceCustomLabel>();
        }
        return this.embeddedServiceCustomLabels;
    }

    /**
     * Gets the value of the embeddedServiceFlowConfig property.
     *
     * @return
     *     possible object is
     *     {@link EmbeddedServiceFlowConfig }
     *
     */
    public EmbeddedServiceFlowConfig getEmbeddedServiceFlowConfig() {
        return embeddedServiceFlowConfig;
    }

    /**
     * Sets the value of the embeddedServiceFlowConfig property.
     *
     * @param value
     *     allowed object is
     *     {@link EmbeddedServiceFlowConfig }
     *
     */
    public void setEmbeddedServiceFlowConfig(EmbeddedServiceFlowConfig value) {
        this.embeddedServiceFlowConfig = value;
    }

    /**
     * Gets the value of the embeddedServiceFlows property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the embeddedServiceFlows property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEmbeddedServiceFlows().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EmbeddedServiceFlow }
     *
     *
     */
    public List<EmbeddedServiceFlow> getEmbeddedServiceFlows() {
        if (embeddedServiceFlows == null) {
            // ArrayList keeps insertion order, which is the order in which the flow elements are
            // written.
            embeddedServiceFlows = new ArrayList<EmbeddedServiceFlow>();
        }
        return this.embeddedServiceFlows;
    }

    /**
     * Gets the value of the embeddedServiceLayouts property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the embeddedServiceLayouts property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEmbeddedServiceLayouts().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EmbeddedServiceLayout }
     *
     *
     */
    public List<EmbeddedServiceLayout> getEmbeddedServiceLayouts() {
        if (embeddedServiceLayouts == null) {
            // Same lazy pattern. Repeated calls return the same list, not a new one.
            embeddedServiceLayouts = new ArrayList<EmbeddedServiceLayout>();
        }
        return this.embeddedServiceLayouts;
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
     * Gets the value of the shouldHideAuthDialog property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isShouldHideAuthDialog() {
        // May return null. The "is" prefix is used because the type is Boolean.
        return shouldHideAuthDialog;
    }

    /**
     * Sets the value of the shouldHideAuthDialog property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setShouldHideAuthDialog(Boolean value) {
        this.shouldHideAuthDialog = value;
    }

    /**
     * Gets the value of the site property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSite() {
        return site;
    }

    /**
     * Sets the value of the site property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSite(String value) {
        // Accepts null, although the schema requires site.
        this.site = value;
    }

}
