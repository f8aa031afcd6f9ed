package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for DescribeValueTypeResult complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribeValueTypeResult", propOrder = {

        "apiCreatable",
        "apiDeletable",
        "apiReadable",
        "apiUpdatable",
        "parentField",
        "valueTypeFields"
})
public class DescribeValueTypeResult {

    // The four api flags are primitives. Each is false unless its element is present and true, so
    // a missing element cannot be told apart from false.
    protected boolean apiCreatable;
    protected boolean apiDeletable;
    protected boolean apiReadable;
    protected boolean apiUpdatable;
    // This field is not marked required, so getParentField returns null when the element is
    // absent.
    protected ValueTypeField parentField;
    // The list has no setter and is reached only through getValueTypeFields.
    protected List<ValueTypeField> valueTypeFields;

    /**
     * Gets the value of the apiCreatable property.
     */
    public boolean isApiCreatable() {
        return apiCreatable;
    }

    /**
     * Sets the value of the apiCreatable property.
     */
    public void setApiCreatable(boolean value) {
        this.apiCreatable = value;
    }

    /**
     * Gets the value of the apiDeletable property.
     */
    public boolean isApiDeletable() {
        return apiDeletable;
    }

    /**
     * Sets the value of the apiDeletable property.
     */
    public void setApiDeletable(boolean value) {
        this.apiDeletable = value;
    }

    /**
     * Gets the value of the apiReadable property.
     */
    public boolean isApiReadable() {
        return apiReadable;
    }

    /**
     * Sets the value of the apiReadable property.
     */
    public void setApiReadable(boolean value) {
        this.apiReadable = value;
    }

    /**
     * Gets the value of the apiUpdatable property.
     */
    public boolean isApiUpdatable() {
        return apiUpdatable;
    }

    /**
     * Sets the value of the apiUpdatable property.
     */
    public void setApiUpdatable(boolean value) {
        this.apiUpdatable = value;
    }

    /**
     * Gets the value of the parentField property.
     *
     * @return possible object is
     * {@link ValueTypeField }
     */
    public ValueTypeField getParentField() {
        return parentField;
    }

    /**
     * Sets the value of the parentField property.
     *
     * @param value allowed object is
     *              {@link ValueTypeField }
     */
    public void setParentField(ValueTypeField value) {
        this.parentField = value;
    }

    /**
     * Gets the value of the valueTypeFields property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getValueTypeFields().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link ValueTypeField }
     */
    public List<ValueTypeField> getValueTypeFields() {
        // The list is created lazily, so a missing element gives an empty list rather than null.
        // The returned list is the live field, not a copy.
        if (valueTypeFields == null) {
            valueTypeFields = new ArrayList<ValueTypeField>();
        }
        return this.valueTypeFields;
    }

}
