package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for CompactLayout complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CompactLayout", propOrder = {
		"fields",
		"label"
})
public class CompactLayout
		extends Metadata {

	// Each string becomes its own fields element, in list order. Duplicates are kept, since the
	// list is a plain ArrayList.
	protected List<String> fields;
	@XmlElement(required = true)
	protected String label;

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
	 * <pre>
	 *    getFields().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link String }
	 */
	public List<String> getFields() {
		// Never returns null. A null field only means that no fields element was read and none has
		// been added yet.
		if (fields == null) {
			fields = new ArrayList<String>();
		}
		return this.fields;
	}

	/**
	 * Gets the value of the label property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Sets the value of the label property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setLabel(String value) {
		this.label = value;
	}

}
