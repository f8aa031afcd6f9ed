package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for FlowScreenTranslation complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FlowScreenTranslation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="fields" type="{http://soap.sforce.com/2006/04/metadata}FlowScreenFieldTranslation" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="helpText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="pausedText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowScreenTranslation", propOrder = {
        "fields",
        "helpText",
        "name",
        "pausedText"
})
public class FlowScreenTranslation {

    // There are no base class elements, because the schema restricts anyType. fields is created
    // lazily by getFields and never replaced, since there is no setter.
    protected List<FlowScreenFieldTranslation> fields;
    protected String helpText;
    // name is required by the schema but is not checked for null here. helpText and pausedText are
    // optional, and null means absent.
    @XmlElement(required = true)
    protected String name;
    protected String pausedText;

    /**
     * Gets the value of the fields property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the fields property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     *    getFields().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowScreenFieldTranslation }
     *
     *
     */
    public List<FlowScreenFieldTranslation> getFields() {
        // The first call creates an empty list; after that the same instance is returned, so
        // additions through it are kept. An empty list writes no fields elements.
        if (fields == null) {
            fields = new ArrayList<FlowScreenFieldTranslation>();
        }
        return this.fields;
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
     * Gets the value of the pausedText property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getPausedText() {
        return pausedText;
    }

    /**
     * Sets the value of the pausedText property.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setPausedText(String value) {
        this.pausedText = value;
    }

}
