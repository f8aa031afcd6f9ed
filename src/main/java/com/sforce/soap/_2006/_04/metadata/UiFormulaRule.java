package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for UiFormulaRule complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UiFormulaRule"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="booleanFilter" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="criteria" type="{http://soap.sforce.com/2006/04/metadata}UiFormulaCriterion" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UiFormulaRule", propOrder = {"booleanFilter", "criteria"})
public class UiFormulaRule {

    // Optional element, so null leaves it out of the XML. With field access these field names are
    // also the element names and must match propOrder, so renaming a field changes the wire
    // format.
    protected String booleanFilter;
    // Stays null until getCriteria is first called or unmarshalling fills it.
    protected List<UiFormulaCriterion> criteria;

    /**
     * Gets the value of the booleanFilter property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getBooleanFilter() {
        return booleanFilter;
    }

    /**
     * Sets the value of the booleanFilter property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setBooleanFilter(String value) {
        this.booleanFilter = value;
    }

    /**
     * Gets the value of the criteria property.
     * 
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the criteria property.
     * 
     * <p>For example, to add a new item, do as follows: <pre> getCriteria().add(newItem); </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list {@link UiFormulaCriterion }
     * 
     * 
     */
    public List<UiFormulaCriterion> getCriteria() {
        // Creating the list on demand means callers never get null. An empty list marshals to no
        // criteria elements, the same as an absent one.
        if (criteria == null) {
            criteria = new ArrayList<UiFormulaCriterion>();
        }
        return this.criteria;
    }

}
