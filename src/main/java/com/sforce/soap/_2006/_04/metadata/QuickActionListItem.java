/*
 * Names one quick action through a single required string bound to XML by field access.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QuickActionListItem", propOrder = {
    "quickActionName"
})
public class QuickActionListItem {

    // Required in the mapping, though the setter takes null without complaint.
    @XmlElement(required = true)
    protected String quickActionName;


    public String getQuickActionName() {
        return quickActionName;
    }


    public void setQuickActionName(String value) {
        this.quickActionName = value;
    }

}
