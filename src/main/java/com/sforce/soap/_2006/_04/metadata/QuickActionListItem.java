package com.sforce.soap._2006._04.metadata;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessorType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlElement;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QuickActionListItem", propOrder = {
    "quickActionName"
})
public class QuickActionListItem {

    // The schema requires this element. The setter stores null without complaint.
    @XmlElement(required = true)
    protected String quickActionName;


    public String getQuickActionName() {
        return quickActionName;
    }


    public void setQuickActionName(String value) {
        this.quickActionName = value;
    }

}
