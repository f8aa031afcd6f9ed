package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FlowScreenFieldTranslation complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FlowScreenFieldTranslation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="fieldText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="helpText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="validationRule" type="{http://soap.sforce.com/2006/04/metadata}FlowInputValidationRuleTranslation" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowScreenFieldTranslation", propOrder = {
        "fieldText",
        "helpText",
        "name",
        "validationRule"
})
public class FlowScreenFieldTranslation {

    // There is no base class, because the schema type restricts anyType. Only these four elements
    // are bound, in propOrder order. fieldText and helpText are optional, and null means absent.
    protected String fieldText;
    protected String helpText;
    // name is the only required element here. The setter accepts null without a check, so the
    // caller must supply it before the object is written.
    @XmlElement(required = true)
    protected String name;
    // This is a nested translation object. Null leaves the whole validationRule element out, and
    // setting it replaces the previous object instead of merging into it.
    protected FlowInputValidationRuleTranslation validationRule;

    /**
     * Gets the value of the fieldText property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getFieldText() {
        return fieldText;
    }

    /**
     * Sets the value of the fieldText property.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setFieldText(String value) {
        this.fieldText = value;
    }

    /**
     * Gets the value of the helpText property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getHelpText() {
        return helpText;
    }

    /**
     * Sets the value of the helpText property.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setHelpText(String value) {
        this.helpText = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the validationRule property.
     *
     * @return
     *         possible object is
     *         {@link FlowInputValidationRuleTranslation }
     *
     */
    public FlowInputValidationRuleTranslation getValidationRule() {
        return validationRule;
    }

    /**
     * Sets the value of the validationRule property.
     *
     * @param value
     *            allowed object is
     *            {@link FlowInputValidationRuleTranslation }
     *
     */
    public void setValidationRule(FlowInputValidationRuleTranslation value) {
        this.validationRule = value;
    }

}
