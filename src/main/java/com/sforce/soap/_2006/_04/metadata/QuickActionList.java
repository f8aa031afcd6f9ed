/*
 * Wraps an ordered list of quick action list items for JAXB, and each item becomes one
 * quickActionListItems element.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QuickActionList", propOrder = {
    "quickActionListItems"
})
public class QuickActionList {

    protected List<QuickActionListItem> quickActionListItems;


    // Creates the list lazily and returns it live. There is no setter, so additions go straight
    // into this object.
    public List<QuickActionListItem> getQuickActionListItems() {
        if (quickActionListItems == null) {
            quickActionListItems = new ArrayList<QuickActionListItem>();
        }
        return this.quickActionListItems;
    }

}
