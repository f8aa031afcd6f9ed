package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for FlowTranslation complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FlowTranslation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="choices" type="{http://soap.sforce.com/2006/04/metadata}FlowChoiceTranslation" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="fullName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="screens" type="{http://soap.sforce.com/2006/04/metadata}FlowScreenTranslation" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="stages" type="{http://soap.sforce.com/2006/04/metadata}FlowStageTranslation" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="textTemplates" type="{http://soap.sforce.com/2006/04/metadata}FlowTextTemplateTranslation" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowTranslation", propOrder = {
        "choices",
        "fullName",
        "label",
        "screens",
        "stages",
        "textTemplates"
})
public class FlowTranslation {

    // The four list fields are created lazily by their getters and never replaced. fullName is the
    // only required element, and label is optional.
    protected List<FlowChoiceTranslation> choices;
    // fullName is required by the schema, but setFullName does not check for null. The caller must
    // set it before the object is written.
    @XmlElement(required = true)
    protected String fullName;
    protected String label;
    protected List<FlowScreenTranslation> screens;
    protected List<FlowStageTranslation> stages;
    protected List<FlowTextTemplateTranslation> textTemplates;

    /**
     * Gets the value of the choices property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the choices property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     *    getChoices().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowChoiceTranslation }
     *
     *
     */
    public List<FlowChoiceTranslation> getChoices() {
        // Every list getter in this class follows one rule: create the list once, return the same
        // live instance, and never return null.
        if (choices == null) {
            choices = new ArrayList<FlowChoiceTranslation>();
        }
        return this.choices;
    }

    /**
     * Gets the value of the fullName property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getFullName() {
        return fullName;
    }

    /**
     * Sets the value of the fullName property.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setFullName(String value) {
        this.fullName = value;
    }

    /**
     * Gets the value of the label property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the screens property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the screens property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     *    getScreens().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowScreenTranslation }
     *
     *
     */
    public List<FlowScreenTranslation> getScreens() {
        // Additions made through the returned list are kept, because no copy is made.
        if (screens == null) {
            screens = new ArrayList<FlowScreenTranslation>();
        }
        return this.screens;
    }

    /**
     * Gets the value of the stages property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the stages property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     *    getStages().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowStageTranslation }
     *
     *
     */
    public List<FlowStageTranslation> getStages() {
        // Uses the same lazy creation as getChoices; an empty list writes no stages elements.
        if (stages == null) {
            stages = new ArrayList<FlowStageTranslation>();
        }
        return this.stages;
    }

    /**
     * Gets the value of the textTemplates property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the textTemplates property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTextTemplates().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowTextTemplateTranslation }
     *
     *
     */
    public List<FlowTextTemplateTranslation> getTextTemplates() {
        // Uses the same lazy creation as getChoices; the list is never null once this returns.
        if (textTemplates == null) {
            textTemplates = new ArrayList<FlowTextTemplateTranslation>();
        }
        return this.textTemplates;
    }

}
