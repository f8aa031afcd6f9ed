package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for RelatedContentItem complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="RelatedContentItem"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="layoutItem" type="{http://soap.sforce.com/2006/04/metadata}LayoutItem"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RelatedContentItem", propOrder = { "layoutItem" })
public class RelatedContentItem {

    // Required by the schema, but the setter still accepts null. A null layoutItem is left out of
    // the XML.
    @XmlElement(required = true)
    protected LayoutItem layoutItem;

    /**
     * Gets the value of the layoutItem property.
     *
     * @return possible object is {@link LayoutItem }
     *
     */
    public LayoutItem getLayoutItem() {
        return this.layoutItem;
    }

    /**
     * Sets the value of the layoutItem property.
     *
     * @param value
     *            allowed object is {@link LayoutItem }
     *
     */
    public void setLayoutItem(final LayoutItem value) {
        // The reference is stored as given, so later changes to the passed LayoutItem show up
        // here.
        this.layoutItem = value;
    }

}
