package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for RecommendationAudienceDetail complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="RecommendationAudienceDetail"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="audienceCriteriaType" type="{http://soap.sforce.com/2006/04/metadata}AudienceCriteriaType" minOccurs="0"/&gt;
 *         &lt;element name="audienceCriteriaValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="setupName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecommendationAudienceDetail", propOrder = { "audienceCriteriaType", "audienceCriteriaValue",
        "setupName" })
public class RecommendationAudienceDetail {

    // The enum is declared as xs:string in the schema, so the XML carries the enum's string form.
    // All three elements are optional, so any field may be null after unmarshalling.
    @XmlSchemaType(name = "string")
    protected AudienceCriteriaType audienceCriteriaType;
    // Kept as free text. Nothing in this class checks it against audienceCriteriaType.
    protected String audienceCriteriaValue;
    protected String setupName;

    /**
     * Gets the value of the audienceCriteriaType property.
     *
     * @return possible object is {@link AudienceCriteriaType }
     *
     */
    public AudienceCriteriaType getAudienceCriteriaType() {
        return this.audienceCriteriaType;
    }

    /**
     * Sets the value of the audienceCriteriaType property.
     *
     * @param value
     *            allowed object is {@link AudienceCriteriaType }
     *
     */
    public void setAudienceCriteriaType(final AudienceCriteriaType value) {
        // There is no null check. Passing null clears the value, and a null field is left out of
        // the XML when marshalling.
        this.audienceCriteriaType = value;
    }

    /**
     * Gets the value of the audienceCriteriaValue property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getAudienceCriteriaValue() {
        return this.audienceCriteriaValue;
    }

    /**
     * Sets the value of the audienceCriteriaValue property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setAudienceCriteriaValue(final String value) {
        this.audienceCriteriaValue = value;
    }

    /**
     * Gets the value of the setupName property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSetupName() {
        return this.setupName;
    }

    /**
     * Sets the value of the setupName property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setSetupName(final String value) {
        this.setupName = value;
    }

}
