package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for FormSection complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FormSection", propOrder = {
    "formColumns",
    "masterLabel",
    "tabOrderType"
})
public class FormSection
    extends Metadata
{

    // Columns stay null until getFormColumns runs. They are written in list order after the
    // Metadata elements.
    protected List<FormColumn> formColumns;
    @XmlElement(required = true)
    protected String masterLabel;
    // Required, and written by string value: TOP_TO_BOTTOM appears as TopToBottom.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected FormSectionTabOrder tabOrderType;

    /**
     * Gets the value of the formColumns property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the formColumns property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFormColumns().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FormColumn }
     * 
     * 
     */
    public List<FormColumn> getFormColumns() {
        // Created on first call so callers can add columns without a null check.
        if (formColumns == null) {
            formColumns = new ArrayList<FormColumn>();
        }
        return this.formColumns;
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
     * Gets the value of the tabOrderType property.
     * 
     * @return
     *     possible object is
     *     {@link FormSectionTabOrder }
     *     
     */
    public FormSectionTabOrder getTabOrderType() {
        return tabOrderType;
    }

    /**
     * Sets the value of the tabOrderType property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormSectionTabOrder }
     *     
     */
    public void setTabOrderType(FormSectionTabOrder value) {
        this.tabOrderType = value;
    }

}
