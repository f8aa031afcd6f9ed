package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for KnowledgeWorkOrderLineItemFieldsSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="KnowledgeWorkOrderLineItemFieldsSettings">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="field" type="{http://soap.sforce.com/2006/04/metadata}KnowledgeWorkOrderLineItemField" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KnowledgeWorkOrderLineItemFieldsSettings", propOrder = {
    "field"
})
public class KnowledgeWorkOrderLineItemFieldsSettings {

    // Bound by field access, so the XML element name is this field's name and unmarshalling fills
    // the field directly without calling the getter. It stays null when the document has no field
    // elements.
    protected List<KnowledgeWorkOrderLineItemField> field;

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
     * {@link KnowledgeWorkOrderLineItemField }
     * 
     * 
     */
    public List<KnowledgeWorkOrderLineItemField> getField() {
        // The list is created on first access, so callers never see null. After a round trip, an
        // absent element and an empty list look the same.
        if (field == null) {
            field = new ArrayList<KnowledgeWorkOrderLineItemField>();
        }
        return this.field;
    }

}
