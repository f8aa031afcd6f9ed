/*
 * Groups a labelled list of CustomHelpMenuItem entries into one metadata component, bound to XML
 * field by field with the items written before the label.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomHelpMenuSection", propOrder = { "customHelpMenuItems", "masterLabel" })
public class CustomHelpMenuSection extends Metadata {

    protected List<CustomHelpMenuItem> customHelpMenuItems;
    @XmlElement(required = true)
    protected String masterLabel;

    // Creates an empty list on the first call and returns that same live list afterwards; with no
    // setter, items are added to or removed from this list directly.
    public List<CustomHelpMenuItem> getCustomHelpMenuItems() {
        if(customHelpMenuItems == null) {
            customHelpMenuItems = new ArrayList<CustomHelpMenuItem>();
        }
        return this.customHelpMenuItems;
    }


    public String getMasterLabel() {
        return masterLabel;
    }


    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

}
