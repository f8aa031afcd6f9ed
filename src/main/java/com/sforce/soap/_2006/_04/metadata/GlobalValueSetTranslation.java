package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for GlobalValueSetTranslation complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GlobalValueSetTranslation", propOrder = {
    "valueTranslation"
})
public class GlobalValueSetTranslation
    extends Metadata
{

    // This class's only element of its own. Its items follow the Metadata elements and keep list
    // order.
    protected List<ValueTranslation> valueTranslation;

    /**
     * Gets the value of the valueTranslation property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the valueTranslation property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getValueTranslation().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ValueTranslation }
     * 
     * 
     */
    public List<ValueTranslation> getValueTranslation() {
        // Created on first call, so callers never see null. Edits to the returned list go straight
        // into this object.
        if (valueTranslation == null) {
            valueTranslation = new ArrayList<ValueTranslation>();
        }
        return this.valueTranslation;
    }

}
