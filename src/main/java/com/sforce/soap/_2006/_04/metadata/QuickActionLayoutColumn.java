/*
 * Holds the items of one quick action layout column as a list bound to repeated
 * quickActionLayoutItems elements, kept in list order.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QuickActionLayoutColumn", propOrder = {
    "quickActionLayoutItems"
})
public class QuickActionLayoutColumn {

    protected List<QuickActionLayoutItem> quickActionLayoutItems;


    // Creates the list the first time it is requested and returns the same live list afterwards.
    // There is no setter, so callers change it in place.
    public List<QuickActionLayoutItem> getQuickActionLayoutItems() {
        if (quickActionLayoutItems == null) {
            quickActionLayoutItems = new ArrayList<QuickActionLayoutItem>();
        }
        return this.quickActionLayoutItems;
    }

}
