package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * A named complex type, so it has no root element of its own and only appears nested inside
 * another element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribeLayoutButtonSection", propOrder = {
        "detailButtons"
})
public class DescribeLayoutButtonSection {

    // Marked required, yet the getter never returns null and an empty list still marshals as no
    // detailButtons elements.
    @XmlElement(required = true)
    protected List<DescribeLayoutButton> detailButtons;

    /**
     * Gets the value of the detailButtons property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the detailButtons property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDetailButtons().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DescribeLayoutButton }
     *
     *
     */
    public List<DescribeLayoutButton> getDetailButtons() {
        // The list is created on first access, because unmarshalling writes the field directly and
        // leaves it null when no buttons arrive.
        if (detailButtons == null) {
            detailButtons = new ArrayList<DescribeLayoutButton>();
        }
        return this.detailButtons;
    }

}
