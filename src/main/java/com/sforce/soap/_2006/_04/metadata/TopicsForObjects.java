package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TopicsForObjects complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre class="brush:xml">
 * &lt;complexType name="TopicsForObjects">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="enableTopics" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="entityApiName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopicsForObjects", propOrder = {"enableTopics", "entityApiName"})
public class TopicsForObjects extends Metadata
{

	// Primitive, so it defaults to false and is always written. Unset and false look the same.
	protected boolean enableTopics;
	// Required in the schema, but the field starts null and nothing in this class enforces a
	// value.
	@XmlElement(required = true)
	protected String entityApiName;

	/**
	 * Gets the value of the enableTopics property.
	 *
	 */
	public boolean isEnableTopics()
	{
		return enableTopics;
	}

	/**
	 * Sets the value of the enableTopics property.
	 *
	 */
	public void setEnableTopics(boolean value)
	{
		this.enableTopics = value;
	}

	/**
	 * Gets the value of the entityApiName property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getEntityApiName()
	{
		return entityApiName;
	}

	/**
	 * Sets the value of the entityApiName property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setEntityApiName(String value)
	{
		// Stored unchecked; null is accepted despite the required flag.
		this.entityApiName = value;
	}

}
