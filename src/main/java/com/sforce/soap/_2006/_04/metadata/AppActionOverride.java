package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields of ActionOverride are written first; this class adds only pageOrSobjectType after them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppActionOverride", propOrder = {
    "pageOrSobjectType"
})
public class AppActionOverride
    extends ActionOverride
{

    // Required by the schema, yet null is accepted in Java, so set it before marshalling.
    @XmlElement(required = true)
    protected String pageOrSobjectType;

    /**
     * Gets the value of the pageOrSobjectType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPageOrSobjectType() {
        return pageOrSobjectType;
    }

    /**
     * Sets the value of the pageOrSobjectType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPageOrSobjectType(String value) {
        this.pageOrSobjectType = value;
    }

}
