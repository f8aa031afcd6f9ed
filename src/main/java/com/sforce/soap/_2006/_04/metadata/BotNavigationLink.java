package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BotNavigationLink complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="BotNavigationLink">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="label" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="targetBotDialog" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotNavigationLink", propOrder = {
    "label",
    "targetBotDialog"
})
public class BotNavigationLink {

    // label is optional and is null when absent.
    protected String label;
    // targetBotDialog is schema-required, yet setTargetBotDialog accepts null. Nothing in this
    // class enforces the requirement.
    @XmlElement(required = true)
    protected String targetBotDialog;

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

    /**
     * Gets the value of the targetBotDialog property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTargetBotDialog() {
        return targetBotDialog;
    }

    /**
     * Sets the value of the targetBotDialog property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTargetBotDialog(String value) {
        this.targetBotDialog = value;
    }

}
