package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * A named complex type that is used only when nested inside another element, since it has no root
 * element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribeLayoutFeedView", propOrder = {
        "feedFilters"
})
public class DescribeLayoutFeedView {

    // Optional and repeated. Zero feedFilters elements leave the field null until getFeedFilters
    // is first called.
    protected List<DescribeLayoutFeedFilter> feedFilters;

    /**
     * Gets the value of the feedFilters property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the feedFilters property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFeedFilters().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DescribeLayoutFeedFilter }
     *
     *
     */
    public List<DescribeLayoutFeedFilter> getFeedFilters() {
        // Lazily creating the list lets callers add filters without a null check. The same list
        // object is returned on every later call.
        if (feedFilters == null) {
            feedFilters = new ArrayList<DescribeLayoutFeedFilter>();
        }
        return this.feedFilters;
    }

}
