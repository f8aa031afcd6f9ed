package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly under FIELD access. Every propOrder entry must name one of the fields
 * below, and it fixes the order of the elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ChatterExtension", propOrder = {
    "compositionComponent",
    "description",
    "extensionName",
    "headerText",
    "hoverText",
    "icon",
    "isProtected",
    "masterLabel",
    "renderComponent",
    "type"
})
public class ChatterExtension
    extends Metadata
{

    // The setter does not check for null, so nothing in this class enforces the required flag on
    // this field or the other required fields.
    @XmlElement(required = true)
    protected String compositionComponent;
    @XmlElement(required = true)
    protected String description;
    @XmlElement(required = true)
    protected String extensionName;
    // Optional, like hoverText; null leaves the element out.
    protected String headerText;
    protected String hoverText;
    @XmlElement(required = true)
    protected String icon;
    // Boolean rather than boolean, so null means unset and is kept distinct from false.
    protected Boolean isProtected;
    @XmlElement(required = true)
    protected String masterLabel;
    @XmlElement(required = true)
    protected String renderComponent;
    // Written as the constant's XML value string, and read back only if it matches a
    // ChatterExtensionType value exactly.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ChatterExtensionType type;

    /**
     * Gets the value of the compositionComponent property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCompositionComponent() {
        return compositionComponent;
    }

    /**
     * Sets the value of the compositionComponent property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCompositionComponent(String value) {
        this.compositionComponent = value;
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
     * Gets the value of the extensionName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExtensionName() {
        return extensionName;
    }

    /**
     * Sets the value of the extensionName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExtensionName(String value) {
        this.extensionName = value;
    }

    /**
     * Gets the value of the headerText property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHeaderText() {
        return headerText;
    }

    /**
     * Sets the value of the headerText property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHeaderText(String value) {
        this.headerText = value;
    }

    /**
     * Gets the value of the hoverText property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHoverText() {
        return hoverText;
    }

    /**
     * Sets the value of the hoverText property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHoverText(String value) {
        this.hoverText = value;
    }

    /**
     * Gets the value of the icon property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIcon() {
        return icon;
    }

    /**
     * Sets the value of the icon property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIcon(String value) {
        this.icon = value;
    }

    /**
     * Gets the value of the isProtected property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsProtected() {
        // The doubled "is" comes from the field already being named isProtected. The result may be
        // null, so unboxing it straight into a boolean throws NullPointerException.
        return isProtected;
    }

    /**
     * Sets the value of the isProtected property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsProtected(Boolean value) {
        this.isProtected = value;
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
     * Gets the value of the renderComponent property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRenderComponent() {
        return renderComponent;
    }

    /**
     * Sets the value of the renderComponent property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRenderComponent(String value) {
        this.renderComponent = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link ChatterExtensionType }
     *     
     */
    public ChatterExtensionType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link ChatterExtensionType }
     *     
     */
    public void setType(ChatterExtensionType value) {
        this.type = value;
    }

}
