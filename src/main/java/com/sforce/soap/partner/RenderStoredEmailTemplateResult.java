package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for RenderStoredEmailTemplateResult complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="RenderStoredEmailTemplateResult">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="errors" type="{urn:partner.soap.sforce.com}Error" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="renderedEmail" type="{urn:partner.soap.sforce.com}SingleEmailMessage" nillable="true"/>
 *         &lt;element name="success" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RenderStoredEmailTemplateResult", propOrder = {"errors",
        "renderedEmail", "success"})
public class RenderStoredEmailTemplateResult {

    // The schema allows zero or more errors, so an absent list is expected. It must stay first,
    // matching propOrder and the schema sequence.
    protected List<Error> errors;
    // Required and nillable together: a null value is written as an empty element marked xsi:nil,
    // not dropped. The element the schema requires is therefore always present.
    @XmlElement(required = true, nillable = true)
    protected SingleEmailMessage renderedEmail;
    // This is a primitive, so a missing success element reads as false. Absent and false cannot be
    // told apart.
    protected boolean success;

    /**
     * Gets the value of the errors property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the errors property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getErrors().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Error }
     * 
     * 
     */
    public List<Error> getErrors() {
        // The list is created on first read, so a result without errors gives an empty list, never
        // null.
        if (errors == null) {
            errors = new ArrayList<Error>();
        }
        return this.errors;
    }

    /**
     * Gets the value of the renderedEmail property.
     * 
     * @return possible object is {@link SingleEmailMessage }
     * 
     */
    public SingleEmailMessage getRenderedEmail() {
        // Null can mean either an xsi:nil element or a missing one; callers cannot tell which.
        return renderedEmail;
    }

    /**
     * Sets the value of the renderedEmail property.
     * 
     * @param value
     *            allowed object is {@link SingleEmailMessage }
     * 
     */
    public void setRenderedEmail(SingleEmailMessage value) {
        this.renderedEmail = value;
    }

    /**
     * Gets the value of the success property.
     * 
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Sets the value of the success property.
     * 
     */
    public void setSuccess(boolean value) {
        this.success = value;
    }

}
