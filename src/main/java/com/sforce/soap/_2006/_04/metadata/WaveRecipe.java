package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for WaveRecipe complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="WaveRecipe"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}MetadataWithContent"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="dataflow" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="securityPredicate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="targetDatasetAlias" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WaveRecipe", propOrder = {"dataflow", "masterLabel", "securityPredicate", "targetDatasetAlias"})
public class WaveRecipe
    extends MetadataWithContent
{

    // dataflow, masterLabel and targetDatasetAlias are required by the schema, but no accessor
    // checks for null. A null one is simply not written. Inherited MetadataWithContent elements
    // come first.
    @XmlElement(required = true)
    protected String dataflow;
    @XmlElement(required = true)
    protected String masterLabel;
    // The only optional element, so null omits it. propOrder places it between masterLabel and
    // targetDatasetAlias.
    protected String securityPredicate;
    @XmlElement(required = true)
    protected String targetDatasetAlias;

    /**
     * Gets the value of the dataflow property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDataflow() {
        return dataflow;
    }

    /**
     * Sets the value of the dataflow property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDataflow(String value) {
        this.dataflow = value;
    }

    /**
     * Gets the value of the masterLabel property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    /**
     * Gets the value of the securityPredicate property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSecurityPredicate() {
        return securityPredicate;
    }

    /**
     * Sets the value of the securityPredicate property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSecurityPredicate(String value) {
        this.securityPredicate = value;
    }

    /**
     * Gets the value of the targetDatasetAlias property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTargetDatasetAlias() {
        return targetDatasetAlias;
    }

    /**
     * Sets the value of the targetDatasetAlias property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTargetDatasetAlias(String value) {
        this.targetDatasetAlias = value;
    }

}
