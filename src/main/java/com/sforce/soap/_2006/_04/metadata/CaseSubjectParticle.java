package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CaseSubjectParticle complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CaseSubjectParticle">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="index" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="textField" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="type" type="{http://soap.sforce.com/2006/04/metadata}CaseSubjectParticleType"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CaseSubjectParticle", propOrder = {
    "index",
    "textField",
    "type"
})
public class CaseSubjectParticle
    extends Metadata
{

    // Primitive int because index is mandatory. It defaults to 0 when never set, so 0 can't be
    // told apart from an explicit zero.
    protected int index;
    // textField is optional, and null leaves the element out.
    protected String textField;
    // The enum is written as its schema string, for example PIPE_SEPARATOR as "PipeSeparator". The
    // element is required, yet the field may still be null.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected CaseSubjectParticleType type;

    /**
     * Gets the value of the index property.
     * 
     */
    public int getIndex() {
        return index;
    }

    /**
     * Sets the value of the index property.
     * 
     */
    public void setIndex(int value) {
        // Any int is accepted, including negative values, because no range check is made.
        this.index = value;
    }

    /**
     * Gets the value of the textField property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTextField() {
        return textField;
    }

    /**
     * Sets the value of the textField property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTextField(String value) {
        this.textField = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link CaseSubjectParticleType }
     *     
     */
    public CaseSubjectParticleType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link CaseSubjectParticleType }
     *     
     */
    public void setType(CaseSubjectParticleType value) {
        this.type = value;
    }

}
