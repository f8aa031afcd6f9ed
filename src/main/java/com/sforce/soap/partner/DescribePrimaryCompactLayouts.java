package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Request wrapper with the root element describePrimaryCompactLayouts. Each list entry becomes one
 * sObjectTypes element, in list order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "sObjectTypes"
})
@XmlRootElement(name = "describePrimaryCompactLayouts")
public class DescribePrimaryCompactLayouts {

    // Marked required, but the getter still hands out an empty list and nothing prevents sending
    // zero sObjectTypes elements.
    @XmlElement(required = true)
    protected List<String> sObjectTypes;

    /**
     * Gets the value of the sObjectTypes property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sObjectTypes property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSObjectTypes().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getSObjectTypes() {
        // The list is created on first access, so callers populate it by adding to the returned
        // reference.
        if (sObjectTypes == null) {
            sObjectTypes = new ArrayList<String>();
        }
        return this.sObjectTypes;
    }

}
