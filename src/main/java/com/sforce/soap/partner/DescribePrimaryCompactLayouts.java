package com.sforce.soap.partner;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessorType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlElement;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlRootElement;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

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
