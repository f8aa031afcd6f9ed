package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for RelatedContent complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="RelatedContent"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="relatedContentItems" type="{http://soap.sforce.com/2006/04/metadata}RelatedContentItem" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RelatedContent", propOrder = { "relatedContentItems" })
public class RelatedContent {

    // JAXB fills this field directly through field access. It stays null when no
    // relatedContentItems element is present, until the getter is called.
    protected List<RelatedContentItem> relatedContentItems;

    /**
     * Gets the value of the relatedContentItems property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the relatedContentItems property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getRelatedContentItems().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RelatedContentItem }
     *
     *
     */
    public List<RelatedContentItem> getRelatedContentItems() {
        // The getter never returns null. The returned list is the stored one, so changes to it are
        // what get marshalled; an empty list writes nothing.
        if (this.relatedContentItems == null) {
            this.relatedContentItems = new ArrayList<RelatedContentItem>();
        }
        return this.relatedContentItems;
    }

}
