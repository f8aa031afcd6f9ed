package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for OmniChannelSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="OmniChannelSettings"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="enableOmniChannel" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableOmniSkillsRouting" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OmniChannelSettings", propOrder = {
    "enableOmniChannel",
    "enableOmniSkillsRouting"
})
public class OmniChannelSettings
    extends Metadata
{

    // Both flags are optional Boolean wrappers, so null means the element is left out, which is
    // not the same as false. Inherited Metadata fields are written before these, and propOrder
    // lists only the fields declared here.
    protected Boolean enableOmniChannel;
    protected Boolean enableOmniSkillsRouting;

    /**
     * Gets the value of the enableOmniChannel property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableOmniChannel() {
        // May return null; check before unboxing.
        return enableOmniChannel;
    }

    /**
     * Sets the value of the enableOmniChannel property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableOmniChannel(Boolean value) {
        // Setting null removes the element from the output rather than writing false.
        this.enableOmniChannel = value;
    }

    /**
     * Gets the value of the enableOmniSkillsRouting property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableOmniSkillsRouting() {
        return enableOmniSkillsRouting;
    }

    /**
     * Sets the value of the enableOmniSkillsRouting property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableOmniSkillsRouting(Boolean value) {
        this.enableOmniSkillsRouting = value;
    }

}
