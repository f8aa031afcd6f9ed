package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Territory complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre class="brush:xml">
 * &lt;complexType name="Territory">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}RoleOrTerritory">
 *       &lt;sequence>
 *         &lt;element name="accountAccessLevel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="parentTerritory" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Territory", propOrder = {"accountAccessLevel", "parentTerritory"})
public class Territory extends RoleOrTerritory
{

	// Both fields are optional in the schema. A null value leaves the element out of the XML
	// instead of writing an empty one.
	protected String accountAccessLevel;
	// Kept as free text. Nothing in this class checks its content or that it refers to anything.
	protected String parentTerritory;

	/**
	 * Gets the value of the accountAccessLevel property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getAccountAccessLevel()
	{
		return accountAccessLevel;
	}

	/**
	 * Sets the value of the accountAccessLevel property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setAccountAccessLevel(String value)
	{
		// Stores the value as given, including null, which drops the element on output.
		this.accountAccessLevel = value;
	}

	/**
	 * Gets the value of the parentTerritory property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getParentTerritory()
	{
		return parentTerritory;
	}

	/**
	 * Sets the value of the parentTerritory property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setParentTerritory(String value)
	{
		this.parentTerritory = value;
	}

}
