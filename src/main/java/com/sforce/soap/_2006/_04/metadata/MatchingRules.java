package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MatchingRules", propOrder = {
        "matchingRules"
})
public class MatchingRules
    extends Metadata
{

    // Stays null until the getter first runs. Unmarshalling fills it through the field directly.
    protected List<MatchingRule> matchingRules;

    /**
     * Gets the value of the matchingRules property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the matchingRules property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMatchingRules().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MatchingRule }
     * 
     * 
     */
    public List<MatchingRule> getMatchingRules() {
        // Created on first access, so the getter never returns null. This holds even for an object
        // built by hand, or read from XML with no matchingRules elements.
        if (matchingRules == null) {
            matchingRules = new ArrayList<MatchingRule>();
        }
        return this.matchingRules;
    }

}
