/*
 * Holds sharing rules as three JAXB-bound lists (criteria, owner and territory rules), written in
 * that order. Each getter creates its list on first use and returns the live list, so callers add
 * rules by changing the returned list; there are no setters.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SharingRules", propOrder = {
    "sharingCriteriaRules",
    "sharingOwnerRules",
    "sharingTerritoryRules"
})
public class SharingRules
    extends Metadata
{

    protected List<SharingCriteriaRule> sharingCriteriaRules;
    protected List<SharingOwnerRule> sharingOwnerRules;
    protected List<SharingTerritoryRule> sharingTerritoryRules;

    
    public List<SharingCriteriaRule> getSharingCriteriaRules() {
        // Because of this lazy creation the getter never returns null, and a list no one asked for
        // stays null and is left out of the XML.
        if (sharingCriteriaRules == null) {
            sharingCriteriaRules = new ArrayList<SharingCriteriaRule>();
        }
        return this.sharingCriteriaRules;
    }

    
    public List<SharingOwnerRule> getSharingOwnerRules() {
        if (sharingOwnerRules == null) {
            sharingOwnerRules = new ArrayList<SharingOwnerRule>();
        }
        return this.sharingOwnerRules;
    }

    
    public List<SharingTerritoryRule> getSharingTerritoryRules() {
        if (sharingTerritoryRules == null) {
            sharingTerritoryRules = new ArrayList<SharingTerritoryRule>();
        }
        return this.sharingTerritoryRules;
    }

}
