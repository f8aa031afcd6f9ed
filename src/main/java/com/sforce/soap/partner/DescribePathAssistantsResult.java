package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * A named complex type used nested inside the response. It has no root element of its own.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribePathAssistantsResult", propOrder = {
        "pathAssistants"
})
public class DescribePathAssistantsResult {

    // Optional and repeated. This stays null when no pathAssistants elements are unmarshalled,
    // until the getter first runs.
    protected List<DescribePathAssistant> pathAssistants;

    /**
     * Gets the value of the pathAssistants property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the pathAssistants property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPathAssistants().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DescribePathAssistant }
     *
     *
     */
    public List<DescribePathAssistant> getPathAssistants() {
        // The empty list is created once and reused, so items added through the returned reference
        // are what gets marshalled.
        if (pathAssistants == null) {
            pathAssistants = new ArrayList<DescribePathAssistant>();
        }
        return this.pathAssistants;
    }

}
