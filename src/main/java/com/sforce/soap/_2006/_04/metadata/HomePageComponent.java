package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for HomePageComponent complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HomePageComponent", propOrder = {
    "body",
    "height",
    "links",
    "page",
    "pageComponentType",
    "showLabel",
    "showScrollbars",
    "width"
})
public class HomePageComponent
    extends Metadata
{

    // body, page, links and the two Boolean flags are all optional. Null leaves each of them out
    // of the XML.
    protected String body;
    // An Integer rather than an int, so an unset height is omitted rather than sent as 0. Unboxing
    // a null height throws NullPointerException.
    protected Integer height;
    protected List<String> links;
    protected String page;
    // The only required element of this class, but setPageComponentType still accepts null.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected PageComponentType pageComponentType;
    protected Boolean showLabel;
    protected Boolean showScrollbars;
    // Optional enum, written by its string value. A null width is not written.
    @XmlSchemaType(name = "string")
    protected PageComponentWidth width;

    /**
     * Gets the value of the body property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBody() {
        return body;
    }

    /**
     * Sets the value of the body property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBody(String value) {
        this.body = value;
    }

    /**
     * Gets the value of the height property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getHeight() {
        return height;
    }

    /**
     * Sets the value of the height property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setHeight(Integer value) {
        this.height = value;
    }

    /**
     * Gets the value of the links property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the links property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLinks().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getLinks() {
        // Created on first call. Links are written in list order, with duplicates kept.
        if (links == null) {
            links = new ArrayList<String>();
        }
        return this.links;
    }

    /**
     * Gets the value of the page property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPage() {
        return page;
    }

    /**
     * Sets the value of the page property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPage(String value) {
        this.page = value;
    }

    /**
     * Gets the value of the pageComponentType property.
     * 
     * @return
     *     possible object is
     *     {@link PageComponentType }
     *     
     */
    public PageComponentType getPageComponentType() {
        return pageComponentType;
    }

    /**
     * Sets the value of the pageComponentType property.
     * 
     * @param value
     *     allowed object is
     *     {@link PageComponentType }
     *     
     */
    public void setPageComponentType(PageComponentType value) {
        this.pageComponentType = value;
    }

    /**
     * Gets the value of the showLabel property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isShowLabel() {
        // May be null when the element was absent. Unboxing it directly throws
        // NullPointerException.
        return showLabel;
    }

    /**
     * Sets the value of the showLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShowLabel(Boolean value) {
        this.showLabel = value;
    }

    /**
     * Gets the value of the showScrollbars property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isShowScrollbars() {
        // Same null case as isShowLabel.
        return showScrollbars;
    }

    /**
     * Sets the value of the showScrollbars property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShowScrollbars(Boolean value) {
        this.showScrollbars = value;
    }

    /**
     * Gets the value of the width property.
     * 
     * @return
     *     possible object is
     *     {@link PageComponentWidth }
     *     
     */
    public PageComponentWidth getWidth() {
        return width;
    }

    /**
     * Sets the value of the width property.
     * 
     * @param value
     *     allowed object is
     *     {@link PageComponentWidth }
     *     
     */
    public void setWidth(PageComponentWidth value) {
        this.width = value;
    }

}
