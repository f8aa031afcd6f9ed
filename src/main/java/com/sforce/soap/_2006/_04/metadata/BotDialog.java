package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for BotDialog complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="BotDialog">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="botDialogGroup" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="botSteps" type="{http://soap.sforce.com/2006/04/metadata}BotStep" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="developerName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="label" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="mlIntent" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="showInFooterMenu" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotDialog", propOrder = {
    "botDialogGroup",
    "botSteps",
    "description",
    "developerName",
    "label",
    "mlIntent",
    "showInFooterMenu"
})
public class BotDialog {

    // This type does not extend Metadata. Only these seven elements are mapped, and they are
    // written in propOrder sequence.
    protected String botDialogGroup;
    protected List<BotStep> botSteps;
    protected String description;
    // required = true marks developerName as mandatory in the schema. The setter still accepts
    // null, and nothing in this class checks it, so a missing value is not caught here.
    @XmlElement(required = true)
    protected String developerName;
    // label is schema-required in the same way, and the same lack of checking applies.
    @XmlElement(required = true)
    protected String label;
    protected String mlIntent;
    // A Boolean wrapper is used so that null can mean the element is absent, which is distinct
    // from an explicit false.
    protected Boolean showInFooterMenu;

    /**
     * Gets the value of the botDialogGroup property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBotDialogGroup() {
        return botDialogGroup;
    }

    /**
     * Sets the value of the botDialogGroup property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBotDialogGroup(String value) {
        this.botDialogGroup = value;
    }

    /**
     * Gets the value of the botSteps property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the botSteps property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBotSteps().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BotStep }
     * 
     * 
     */
    public List<BotStep> getBotSteps() {
        // The getter never returns null. The stored list is live, and steps added to it are
        // marshalled in list order.
        if (botSteps == null) {
            botSteps = new ArrayList<BotStep>();
        }
        return this.botSteps;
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
     * Gets the value of the developerName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeveloperName() {
        return developerName;
    }

    /**
     * Sets the value of the developerName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeveloperName(String value) {
        this.developerName = value;
    }

    /**
     * Gets the value of the label property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the mlIntent property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMlIntent() {
        return mlIntent;
    }

    /**
     * Sets the value of the mlIntent property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMlIntent(String value) {
        this.mlIntent = value;
    }

    /**
     * Gets the value of the showInFooterMenu property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isShowInFooterMenu() {
        // This returns a Boolean that may be null. Unboxing a null into a boolean throws
        // NullPointerException, so test for null first or use Boolean.TRUE.equals(...).
        return showInFooterMenu;
    }

    /**
     * Sets the value of the showInFooterMenu property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShowInFooterMenu(Boolean value) {
        this.showInFooterMenu = value;
    }

}
