package com.sforce.soap._2006._04.metadata;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessorType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QuickActionList", propOrder = {
    "quickActionListItems"
})
public class QuickActionList {

    protected List<QuickActionListItem> quickActionListItems;


    // Empty list made on the first call. Callers add items to the returned live list, because no
    // setter is provided.
    public List<QuickActionListItem> getQuickActionListItems() {
        if (quickActionListItems == null) {
            quickActionListItems = new ArrayList<QuickActionListItem>();
        }
        return this.quickActionListItems;
    }

}
