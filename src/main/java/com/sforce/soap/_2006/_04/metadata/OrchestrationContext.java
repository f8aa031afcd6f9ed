package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for OrchestrationContext complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="OrchestrationContext"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="datasets" type="{http://soap.sforce.com/2006/04/metadata}OrchestrationContextDataset" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="events" type="{http://soap.sforce.com/2006/04/metadata}OrchestrationContextEvent" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="imageFile" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="imageScale" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="runtimeType" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="salesforceObject" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="salesforceObjectPrimaryKey" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrchestrationContext", propOrder = {
    "datasets",
    "description",
    "events",
    "imageFile",
    "imageScale",
    "masterLabel",
    "runtimeType",
    "salesforceObject",
    "salesforceObjectPrimaryKey"
})
public class OrchestrationContext
    extends Metadata
{

    // Both lists stay null until their getter runs or elements are read, so use getDatasets and
    // getEvents rather than the fields.
    protected List<OrchestrationContextDataset> datasets;
    // Field names must match propOrder exactly, and the output follows that order after the
    // inherited Metadata fields.
    protected String description;
    protected List<OrchestrationContextEvent> events;
    // imageFile, masterLabel and runtimeType are required by the schema, but their setters accept
    // null and nothing here checks them.
    @XmlElement(required = true)
    protected String imageFile;
    // This is a primitive int, so it defaults to 0 and is always written. Unlike the nullable
    // fields beside it, an unset scale cannot be told apart from an explicit 0.
    protected int imageScale;
    @XmlElement(required = true)
    protected String masterLabel;
    @XmlElement(required = true)
    protected String runtimeType;
    // salesforceObject and salesforceObjectPrimaryKey are optional; null leaves them out.
    protected String salesforceObject;
    protected String salesforceObjectPrimaryKey;

    /**
     * Gets the value of the datasets property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the datasets property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDatasets().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link OrchestrationContextDataset }
     * 
     * 
     */
    public List<OrchestrationContextDataset> getDatasets() {
        // Lazy creation makes this getter never return null. The returned list is live, so items
        // added to it are marshalled in list order.
        if (datasets == null) {
            datasets = new ArrayList<OrchestrationContextDataset>();
        }
        return this.datasets;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        // May return null, as description is optional.
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the events property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the events property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEvents().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link OrchestrationContextEvent }
     * 
     * 
     */
    public List<OrchestrationContextEvent> getEvents() {
        // Same lazy creation as getDatasets. Events are written after description and before
        // imageFile, following propOrder.
        if (events == null) {
            events = new ArrayList<OrchestrationContextEvent>();
        }
        return this.events;
    }

    /**
     * Gets the value of the imageFile property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getImageFile() {
        return imageFile;
    }

    /**
     * Sets the value of the imageFile property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setImageFile(String value) {
        this.imageFile = value;
    }

    /**
     * Gets the value of the imageScale property.
     * 
     */
    public int getImageScale() {
        // Returns 0 when imageScale was never set.
        return imageScale;
    }

    /**
     * Sets the value of the imageScale property.
     * 
     */
    public void setImageScale(int value) {
        // Any int is stored, including negative values; no range check is made.
        this.imageScale = value;
    }

    /**
     * Gets the value of the masterLabel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    /**
     * Gets the value of the runtimeType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRuntimeType() {
        return runtimeType;
    }

    /**
     * Sets the value of the runtimeType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRuntimeType(String value) {
        // runtimeType is a free string here, not an enum, so any value is stored.
        this.runtimeType = value;
    }

    /**
     * Gets the value of the salesforceObject property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSalesforceObject() {
        return salesforceObject;
    }

    /**
     * Sets the value of the salesforceObject property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSalesforceObject(String value) {
        this.salesforceObject = value;
    }

    /**
     * Gets the value of the salesforceObjectPrimaryKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSalesforceObjectPrimaryKey() {
        return salesforceObjectPrimaryKey;
    }

    /**
     * Sets the value of the salesforceObjectPrimaryKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSalesforceObjectPrimaryKey(String value) {
        // Stored as given. Nothing ties it to salesforceObject, so either may be set without the
        // other.
        this.salesforceObjectPrimaryKey = value;
    }

}
