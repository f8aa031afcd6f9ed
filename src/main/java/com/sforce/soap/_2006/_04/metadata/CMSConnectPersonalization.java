package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CMSConnectPersonalization complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CMSConnectPersonalization"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="connectorPage" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="connectorPageAsset" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CMSConnectPersonalization", propOrder = {
    "connectorPage",
    "connectorPageAsset"
})
public class CMSConnectPersonalization {

    // The schema requires both fields. An instance starts with both null and the setters accept
    // null, so callers must set both before marshalling to get a schema-valid element.
    @XmlElement(required = true)
    protected String connectorPage;
    // This is stored as plain text, and nothing here checks it against connectorPage.
    @XmlElement(required = true)
    protected String connectorPageAsset;

    /**
     * Gets the value of the connectorPage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConnectorPage() {
        return connectorPage;
    }

    /**
     * Sets the value of the connectorPage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConnectorPage(String value) {
        this.connectorPage = value;
    }

    /**
     * Gets the value of the connectorPageAsset property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConnectorPageAsset() {
        return connectorPageAsset;
    }

    /**
     * Sets the value of the connectorPageAsset property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConnectorPageAsset(String value) {
        this.connectorPageAsset = value;
    }

}
