package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ValueTypeField complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ValueTypeField"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="fields" type="{http://soap.sforce.com/2006/04/metadata}ValueTypeField" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="foreignKeyDomain" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="isForeignKey" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="isNameField" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="minOccurs" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="picklistValues" type="{http://soap.sforce.com/2006/04/metadata}PicklistEntry" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="soapType" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="valueRequired" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ValueTypeField", propOrder = {"fields", "foreignKeyDomain", "isForeignKey", "isNameField",
        "minOccurs", "name", "picklistValues", "soapType", "valueRequired"})
public class ValueTypeField {

    // Recursive: each entry is another ValueTypeField, so the data forms a tree of any depth.
    protected List<ValueTypeField> fields;
    // Repeated string element. Entries are written one foreignKeyDomain element each, in list
    // order.
    protected List<String> foreignKeyDomain;
    // The four primitive fields (isForeignKey, isNameField, minOccurs, valueRequired) default to
    // false or 0 and are always written, matching their required schema elements. There is no way
    // to leave them unset.
    protected boolean isForeignKey;
    protected boolean isNameField;
    // An ordinary data value mapped from xs:int, unrelated to the minOccurs attributes in the
    // schema text above. It reads 0 when never set.
    protected int minOccurs;
    // name and soapType are required by the schema. Nothing here rejects null, and a null one is
    // left out of the output.
    @XmlElement(required = true)
    protected String name;
    // Null until getPicklistValues or unmarshalling creates it.
    protected List<PicklistEntry> picklistValues;
    @XmlElement(required = true)
    protected String soapType;
    protected boolean valueRequired;

    /**
     * Gets the value of the fields property.
     * 
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the fields property.
     * 
     * <p>For example, to add a new item, do as follows: <pre> getFields().add(newItem); </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list {@link ValueTypeField }
     * 
     * 
     */
    public List<ValueTypeField> getFields() {
        // Lazily created like the other lists here. Callers add child fields through the returned
        // live list.
        if (fields == null) {
            fields = new ArrayList<ValueTypeField>();
        }
        return this.fields;
    }

    /**
     * Gets the value of the foreignKeyDomain property.
     * 
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the foreignKeyDomain property.
     * 
     * <p>For example, to add a new item, do as follows: <pre> getForeignKeyDomain().add(newItem); </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getForeignKeyDomain() {
        if (foreignKeyDomain == null) {
            foreignKeyDomain = new ArrayList<String>();
        }
        return this.foreignKeyDomain;
    }

    /**
     * Gets the value of the isForeignKey property.
     * 
     */
    public boolean isIsForeignKey() {
        return isForeignKey;
    }

    /**
     * Sets the value of the isForeignKey property.
     * 
     */
    public void setIsForeignKey(boolean value) {
        this.isForeignKey = value;
    }

    /**
     * Gets the value of the isNameField property.
     * 
     */
    public boolean isIsNameField() {
        return isNameField;
    }

    /**
     * Sets the value of the isNameField property.
     * 
     */
    public void setIsNameField(boolean value) {
        this.isNameField = value;
    }

    /**
     * Gets the value of the minOccurs property.
     * 
     */
    public int getMinOccurs() {
        return minOccurs;
    }

    /**
     * Sets the value of the minOccurs property.
     * 
     */
    public void setMinOccurs(int value) {
        this.minOccurs = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the picklistValues property.
     * 
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the picklistValues property.
     * 
     * <p>For example, to add a new item, do as follows: <pre> getPicklistValues().add(newItem); </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list {@link PicklistEntry }
     * 
     * 
     */
    public List<PicklistEntry> getPicklistValues() {
        if (picklistValues == null) {
            picklistValues = new ArrayList<PicklistEntry>();
        }
        return this.picklistValues;
    }

    /**
     * Gets the value of the soapType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSoapType() {
        return soapType;
    }

    /**
     * Sets the value of the soapType property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSoapType(String value) {
        this.soapType = value;
    }

    /**
     * Gets the value of the valueRequired property.
     * 
     */
    public boolean isValueRequired() {
        return valueRequired;
    }

    /**
     * Sets the value of the valueRequired property.
     * 
     */
    public void setValueRequired(boolean value) {
        this.valueRequired = value;
    }

}
