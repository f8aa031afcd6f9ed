package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for KnowledgeWorkOrderFieldsSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="KnowledgeWorkOrderFieldsSettings">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="field" type="{http://soap.sforce.com/2006/04/metadata}KnowledgeWorkOrderField" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KnowledgeWorkOrderFieldsSettings", propOrder = {
    "field"
})
public class KnowledgeWorkOrderFieldsSettings {

    // JAXB assigns this field directly when reading XML, so it remains null if no field element
    // appears until getField runs.
    protected List<KnowledgeWorkOrderField> field;

    /**
     * Gets the value of the field property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the field property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getField().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link KnowledgeWorkOrderField }
     * 
     * 
     */
    public List<KnowledgeWorkOrderField> getField() {
        // The first call creates the list, so callers never see null. Empty and null both marshal
        // to no field elements.
        if (field == null) {
            field = new ArrayList<KnowledgeWorkOrderField>();
        }
        return this.field;
    }

}
