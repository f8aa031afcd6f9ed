package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for OrchestrationContextDataset complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="OrchestrationContextDataset"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="datasetType" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="orchestrationDataset" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrchestrationContextDataset", propOrder = {
    "datasetType",
    "orchestrationDataset"
})
public class OrchestrationContextDataset {

    // Both elements are required and written in propOrder order, datasetType then
    // orchestrationDataset. Field names must stay in step with propOrder.
    @XmlElement(required = true)
    protected String datasetType;
    @XmlElement(required = true)
    protected String orchestrationDataset;

    /**
     * Gets the value of the datasetType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDatasetType() {
        // Returns null if never set, even though the element is required.
        return datasetType;
    }

    /**
     * Sets the value of the datasetType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDatasetType(String value) {
        // Accepts null; a null value is omitted on output, leaving the required element missing.
        this.datasetType = value;
    }

    /**
     * Gets the value of the orchestrationDataset property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOrchestrationDataset() {
        return orchestrationDataset;
    }

    /**
     * Sets the value of the orchestrationDataset property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOrchestrationDataset(String value) {
        // Any string is stored without checks.
        this.orchestrationDataset = value;
    }

}
