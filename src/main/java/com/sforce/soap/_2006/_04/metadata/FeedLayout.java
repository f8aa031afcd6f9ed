package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *          Defines the data that can exist on a FeedLayout,
 *          including components of the layout.
 *          
 * 
 * <p>Java class for FeedLayout complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FeedLayout">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="autocollapsePublisher" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="compactFeed" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="feedFilterPosition" type="{http://soap.sforce.com/2006/04/metadata}FeedLayoutFilterPosition" minOccurs="0"/>
 *         &lt;element name="feedFilters" type="{http://soap.sforce.com/2006/04/metadata}FeedLayoutFilter" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="fullWidthFeed" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="hideSidebar" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="highlightExternalFeedItems" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="leftComponents" type="{http://soap.sforce.com/2006/04/metadata}FeedLayoutComponent" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="rightComponents" type="{http://soap.sforce.com/2006/04/metadata}FeedLayoutComponent" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="useInlineFiltersInConsole" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FeedLayout", propOrder = {
    "autocollapsePublisher",
    "compactFeed",
    "feedFilterPosition",
    "feedFilters",
    "fullWidthFeed",
    "hideSidebar",
    "highlightExternalFeedItems",
    "leftComponents",
    "rightComponents",
    "useInlineFiltersInConsole"
})
public class FeedLayout {

    // Every Boolean setting here uses the wrapper so that null can mean the element was absent.
    // Unboxing an unset one in a condition throws NullPointerException.
    protected Boolean autocollapsePublisher;
    protected Boolean compactFeed;
    // Written as a plain string in XML; the enum constant supplies the text.
    @XmlSchemaType(name = "string")
    protected FeedLayoutFilterPosition feedFilterPosition;
    // The three list fields have no setter and are filled through their getters. Items are written
    // in list order.
    protected List<FeedLayoutFilter> feedFilters;
    protected Boolean fullWidthFeed;
    protected Boolean hideSidebar;
    protected Boolean highlightExternalFeedItems;
    // Left and right components share a type but are separate lists; an item added to one does not
    // appear in the other.
    protected List<FeedLayoutComponent> leftComponents;
    protected List<FeedLayoutComponent> rightComponents;
    // Last element in the sequence. propOrder names every field, so a new field must be added
    // there too.
    protected Boolean useInlineFiltersInConsole;

    /**
     * Gets the value of the autocollapsePublisher property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAutocollapsePublisher() {
        // Returns null when unset, not false. Bean introspection treats an is-prefixed getter as a
        // property only for primitive boolean, so bean tools may not see these wrapper getters;
        // JAXB is unaffected because it binds fields.
        return autocollapsePublisher;
    }

    /**
     * Sets the value of the autocollapsePublisher property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAutocollapsePublisher(Boolean value) {
        this.autocollapsePublisher = value;
    }

    /**
     * Gets the value of the compactFeed property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isCompactFeed() {
        return compactFeed;
    }

    /**
     * Sets the value of the compactFeed property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCompactFeed(Boolean value) {
        this.compactFeed = value;
    }

    /**
     * Gets the value of the feedFilterPosition property.
     * 
     * @return
     *     possible object is
     *     {@link FeedLayoutFilterPosition }
     *     
     */
    public FeedLayoutFilterPosition getFeedFilterPosition() {
        return feedFilterPosition;
    }

    /**
     * Sets the value of the feedFilterPosition property.
     * 
     * @param value
     *     allowed object is
     *     {@link FeedLayoutFilterPosition }
     *     
     */
    public void setFeedFilterPosition(FeedLayoutFilterPosition value) {
        this.feedFilterPosition = value;
    }

    /**
     * Gets the value of the feedFilters property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the feedFilters property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFeedFilters().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FeedLayoutFilter }
     * 
     * 
     */
    public List<FeedLayoutFilter> getFeedFilters() {
        // An unmarshalled layout with no feedFilters elements keeps a null field until this is
        // first called. After that, an empty list marshals as no elements, the same as null.
        if (feedFilters == null) {
            feedFilters = new ArrayList<FeedLayoutFilter>();
        }
        return this.feedFilters;
    }

    /**
     * Gets the value of the fullWidthFeed property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isFullWidthFeed() {
        return fullWidthFeed;
    }

    /**
     * Sets the value of the fullWidthFeed property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setFullWidthFeed(Boolean value) {
        this.fullWidthFeed = value;
    }

    /**
     * Gets the value of the hideSidebar property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isHideSidebar() {
        return hideSidebar;
    }

    /**
     * Sets the value of the hideSidebar property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setHideSidebar(Boolean value) {
        this.hideSidebar = value;
    }

    /**
     * Gets the value of the highlightExternalFeedItems property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isHighlightExternalFeedItems() {
        return highlightExternalFeedItems;
    }

    /**
     * Sets the value of the highlightExternalFeedItems property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setHighlightExternalFeedItems(Boolean value) {
        this.highlightExternalFeedItems = value;
    }

    /**
     * Gets the value of the leftComponents property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the leftComponents property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLeftComponents().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FeedLayoutComponent }
     * 
     * 
     */
    public List<FeedLayoutComponent> getLeftComponents() {
        // Lazy creation as for feedFilters. The returned list is the field itself, so clearing it
        // removes every left component from the layout.
        if (leftComponents == null) {
            leftComponents = new ArrayList<FeedLayoutComponent>();
        }
        return this.leftComponents;
    }

    /**
     * Gets the value of the rightComponents property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the rightComponents property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRightComponents().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FeedLayoutComponent }
     * 
     * 
     */
    public List<FeedLayoutComponent> getRightComponents() {
        // Same lazy creation for the right-hand components, which are kept apart from the left
        // ones.
        if (rightComponents == null) {
            rightComponents = new ArrayList<FeedLayoutComponent>();
        }
        return this.rightComponents;
    }

    /**
     * Gets the value of the useInlineFiltersInConsole property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isUseInlineFiltersInConsole() {
        return useInlineFiltersInConsole;
    }

    /**
     * Sets the value of the useInlineFiltersInConsole property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUseInlineFiltersInConsole(Boolean value) {
        this.useInlineFiltersInConsole = value;
    }

}
