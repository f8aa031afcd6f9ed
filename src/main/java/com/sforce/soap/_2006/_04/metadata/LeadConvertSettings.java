package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for LeadConvertSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="LeadConvertSettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="allowOwnerChange" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="objectMapping" type="{http://soap.sforce.com/2006/04/metadata}ObjectMapping" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="opportunityCreationOptions" type="{http://soap.sforce.com/2006/04/metadata}VisibleOrRequired" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LeadConvertSettings", propOrder = {
    "allowOwnerChange",
    "objectMapping",
    "opportunityCreationOptions"
})
public class LeadConvertSettings
    extends Metadata
{

    // Extends Metadata, and by schema extension rules the base type's content comes before these
    // three elements in the document. allowOwnerChange is a boxed Boolean, so null means the
    // element is omitted, which is distinct from an explicit false.
    protected Boolean allowOwnerChange;
    protected List<ObjectMapping> objectMapping;
    // The enum is carried as xs:string text in a generated schema.
    @XmlSchemaType(name = "string")
    protected VisibleOrRequired opportunityCreationOptions;

    /**
     * Gets the value of the allowOwnerChange property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAllowOwnerChange() {
        // Can return null. Callers unboxing it into a boolean must check for null first.
        return allowOwnerChange;
    }

    /**
     * Sets the value of the allowOwnerChange property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAllowOwnerChange(Boolean value) {
        this.allowOwnerChange = value;
    }

    /**
     * Gets the value of the objectMapping property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the objectMapping property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getObjectMapping().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ObjectMapping }
     * 
     * 
     */
    public List<ObjectMapping> getObjectMapping() {
        // Created lazily, so it is never null. An empty list writes no objectMapping elements, so
        // an empty list and a missing element read the same.
        if (objectMapping == null) {
            objectMapping = new ArrayList<ObjectMapping>();
        }
        return this.objectMapping;
    }

    /**
     * Gets the value of the opportunityCreationOptions property.
     * 
     * @return
     *     possible object is
     *     {@link VisibleOrRequired }
     *     
     */
    public VisibleOrRequired getOpportunityCreationOptions() {
        // Null when the element was absent or never set.
        return opportunityCreationOptions;
    }

    /**
     * Sets the value of the opportunityCreationOptions property.
     * 
     * @param value
     *     allowed object is
     *     {@link VisibleOrRequired }
     *     
     */
    public void setOpportunityCreationOptions(VisibleOrRequired value) {
        this.opportunityCreationOptions = value;
    }

}
