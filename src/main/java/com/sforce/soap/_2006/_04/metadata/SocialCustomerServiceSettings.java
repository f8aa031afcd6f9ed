package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SocialCustomerServiceSettings complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SocialCustomerServiceSettings", propOrder = {
    "caseSubjectOption"
})
public class SocialCustomerServiceSettings
    extends Metadata
{

    // Required in the schema but not checked by the setter, so a null value is dropped from the
    // XML. The enum is written as xs:string using its declared values, after the inherited
    // Metadata elements.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected CaseSubjectOption caseSubjectOption;

    /**
     * Gets the value of the caseSubjectOption property.
     * 
     * @return
     *     possible object is
     *     {@link CaseSubjectOption }
     *     
     */
    public CaseSubjectOption getCaseSubjectOption() {
        return caseSubjectOption;
    }

    /**
     * Sets the value of the caseSubjectOption property.
     * 
     * @param value
     *     allowed object is
     *     {@link CaseSubjectOption }
     *     
     */
    public void setCaseSubjectOption(CaseSubjectOption value) {
        this.caseSubjectOption = value;
    }

}
