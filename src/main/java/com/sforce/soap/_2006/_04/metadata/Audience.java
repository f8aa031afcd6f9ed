package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for Audience complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="Audience">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="audienceName" use="required" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="container" use="required" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="criterion" type="{http://soap.sforce.com/2006/04/metadata}AudienceCriterion" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="formula" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="formulaFilterType" type="{http://soap.sforce.com/2006/04/metadata}FormulaFilterType" minOccurs="0"/>
 *         &lt;element name="isProtected" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Audience", propOrder = {
        "audienceName",
        "container",
        "criterion",
        "description",
        "formula",
        "formulaFilterType",
        "isProtected"
})
public class Audience
        extends Metadata {

    // The schema requires this element, as it does container. Neither setter rejects null, so both
    // must be set before the object is sent.
    @XmlElement(required = true)
    protected String audienceName;
    @XmlElement(required = true)
    protected String container;
    // Zero or more criteria. Reached only through getCriterion, which never returns null.
    protected List<AudienceCriterion> criterion;
    protected String description;
    protected String formula;
    // Optional enum, written as its string value. Null leaves the element out.
    @XmlSchemaType(name = "string")
    protected FormulaFilterType formulaFilterType;
    // Boxed, so null means absent, which differs from false. Inherited Metadata elements come
    // before all of these in the output.
    protected Boolean isProtected;

    /**
     * Gets the value of the audienceName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getAudienceName() {
        return audienceName;
    }

    /**
     * Sets the value of the audienceName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAudienceName(String value) {
        this.audienceName = value;
    }

    /**
     * Gets the value of the container property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getContainer() {
        return container;
    }

    /**
     * Sets the value of the container property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setContainer(String value) {
        this.container = value;
    }

    /**
     * Gets the value of the criterion property.
     * <p/>
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the criterion property.
     * <p/>
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getCriterion().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>Objects of the following type(s) are allowed in the list
     * {@link AudienceCriterion }
     */
    public List<AudienceCriterion> getCriterion() {
        // Created on first call. Each call returns the same list, so additions through it stay on
        // this object. With no setter, replace the contents by clearing and adding.
        if (criterion == null) {
            criterion = new ArrayList<AudienceCriterion>();
        }
        return this.criterion;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the formula property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFormula() {
        return formula;
    }

    /**
     * Sets the value of the formula property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFormula(String value) {
        this.formula = value;
    }

    /**
     * Gets the value of the formulaFilterType property.
     *
     * @return possible object is
     * {@link FormulaFilterType }
     */
    public FormulaFilterType getFormulaFilterType() {
        return formulaFilterType;
    }

    /**
     * Sets the value of the formulaFilterType property.
     *
     * @param value allowed object is
     *              {@link FormulaFilterType }
     */
    public void setFormulaFilterType(FormulaFilterType value) {
        this.formulaFilterType = value;
    }

    /**
     * Gets the value of the isProtected property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isIsProtected() {
        // Returns null when the element was absent, so unboxing it directly in a condition throws
        // NullPointerException. Boolean.TRUE.equals(...) avoids that. The name isIsProtected
        // follows from the property isProtected.
        return isProtected;
    }

    /**
     * Sets the value of the isProtected property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setIsProtected(Boolean value) {
        this.isProtected = value;
    }

}
