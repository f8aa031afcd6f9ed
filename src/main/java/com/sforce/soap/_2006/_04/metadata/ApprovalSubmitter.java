package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ApprovalSubmitter complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="ApprovalSubmitter">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="submitter" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="type" use="required" type="{http://soap.sforce.com/2006/04/metadata}ProcessSubmitterType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApprovalSubmitter", propOrder = {
        "submitter",
        "type"
})
public class ApprovalSubmitter {

    // Optional: null leaves the element out. Output order follows propOrder, so submitter comes
    // before type whatever order the setters are called in.
    protected String submitter;
    // The schema requires this element, but nothing here rejects null, so keep a value set before
    // marshalling. The enum goes out as its string value.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ProcessSubmitterType type;

    /**
     * Gets the value of the submitter property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSubmitter() {
        return submitter;
    }

    /**
     * Sets the value of the submitter property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSubmitter(String value) {
        this.submitter = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link ProcessSubmitterType }
     */
    public ProcessSubmitterType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link ProcessSubmitterType }
     */
    public void setType(ProcessSubmitterType value) {
        // Null clears the value without any check.
        this.type = value;
    }

}
