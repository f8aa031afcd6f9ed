package com.sforce.soap._2006._04.metadata;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessorType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlElement;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

/**
 * JAXB binds the fields directly and writes elements in propOrder order. Any new field must also
 * be listed there.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomHelpMenuItem", propOrder = { "linkUrl", "masterLabel", "sortOrder" })
public class CustomHelpMenuItem {

    @XmlElement(required = true)
    protected String linkUrl;
    @XmlElement(required = true)
    protected String masterLabel;
    // This is a primitive int, so it is always written. An absent element reads back as 0.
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
