/*
 * Holds one help menu entry (a link address, a display label and an integer sort position) that
 * JAXB reads and writes directly through the fields, emitting the elements in the listed propOrder
 * sequence. CustomHelpMenuSection keeps entries of this type in its item list.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomHelpMenuItem", propOrder = { "linkUrl", "masterLabel", "sortOrder" })
public class CustomHelpMenuItem {

    // The required marking is schema information only; the setters accept null and nothing in this
    // class checks it.
    @XmlElement(required = true)
    protected String linkUrl;
    @XmlElement(required = true)
    protected String masterLabel;
    // As a primitive int, an unset sort order reads as 0 and is still written out as 0.
    protected int sortOrder;

    public String getLinkUrl() {
        return linkUrl;
    }


    public void setLinkUrl(String value) {
        this.linkUrl = value;
    }


    public String getMasterLabel() {
        return masterLabel;
    }


    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }


    public int getSortOrder() {
        return sortOrder;
    }


    public void setSortOrder(int value) {
        this.sortOrder = value;
    }

}
