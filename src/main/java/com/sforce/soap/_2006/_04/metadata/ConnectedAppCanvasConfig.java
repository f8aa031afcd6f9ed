package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ConnectedAppCanvasConfig complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectedAppCanvasConfig", propOrder = {
		"accessMethod",
		"canvasUrl",
		"lifecycleClass",
		"locations",
		"options",
		"samlInitiationMethod"
})
public class ConnectedAppCanvasConfig {

	// accessMethod and canvasUrl are required in the schema. The setters do not check them, so
	// null can still reach marshalling.
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected AccessMethod accessMethod;
	@XmlElement(required = true)
	protected String canvasUrl;
	// lifecycleClass is a plain optional string, and nothing here checks what it names.
	protected String lifecycleClass;
	// On a list, the string schema type applies to each item. Each CanvasLocationOptions is
	// written as a separate element holding its enum text, in list order, with duplicates kept.
	@XmlSchemaType(name = "string")
	protected List<CanvasLocationOptions> locations;
	@XmlSchemaType(name = "string")
	protected List<CanvasOptions> options;
	// Optional. Null omits the element; otherwise the enum is written as its string value.
	@XmlSchemaType(name = "string")
	protected SamlInitiationMethod samlInitiationMethod;

	/**
	 * Gets the value of the accessMethod property.
	 *
	 * @return possible object is
	 * {@link AccessMethod }
	 */
	public AccessMethod getAccessMethod() {
		return accessMethod;
	}

	/**
	 * Sets the value of the accessMethod property.
	 *
	 * @param value allowed object is
	 *              {@link AccessMethod }
	 */
	public void setAccessMethod(AccessMethod value) {
		this.accessMethod = value;
	}

	/**
	 * Gets the value of the canvasUrl property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getCanvasUrl() {
		return canvasUrl;
	}

	/**
	 * Sets the value of the canvasUrl property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setCanvasUrl(String value) {
		this.canvasUrl = value;
	}

	/**
	 * Gets the value of the lifecycleClass property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getLifecycleClass() {
		return lifecycleClass;
	}

	/**
	 * Sets the value of the lifecycleClass property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setLifecycleClass(String value) {
		this.lifecycleClass = value;
	}

	/**
	 * Gets the value of the locations property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the locations property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getLocations().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link CanvasLocationOptions }
	 */
	public List<CanvasLocationOptions> getLocations() {
		// Never returns null, and there is no setter. To replace the contents, call clear() and
		// then addAll() on the returned list.
		if (locations == null) {
			locations = new ArrayList<CanvasLocationOptions>();
		}
		return this.locations;
	}

	/**
	 * Gets the value of the options property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the options property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getOptions().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link CanvasOptions }
	 */
	public List<CanvasOptions> getOptions() {
		if (options == null) {
			options = new ArrayList<CanvasOptions>();
		}
		return this.options;
	}

	/**
	 * Gets the value of the samlInitiationMethod property.
	 *
	 * @return possible object is
	 * {@link SamlInitiationMethod }
	 */
	public SamlInitiationMethod getSamlInitiationMethod() {
		return samlInitiationMethod;
	}

	/**
	 * Sets the value of the samlInitiationMethod property.
	 *
	 * @param value allowed object is
	 *              {@link SamlInitiationMethod }
	 */
	public void setSamlInitiationMethod(SamlInitiationMethod value) {
		this.samlInitiationMethod = value;
	}

}
