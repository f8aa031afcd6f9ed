package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Territory2SettingsOpportunityFilter complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre class="brush:xml">
 * &lt;complexType name="Territory2SettingsOpportunityFilter">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="apexClassName" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="enableFilter" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="runOnCreate" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Territory2SettingsOpportunityFilter", propOrder = {"apexClassName", "enableFilter", "runOnCreate"})
public class Territory2SettingsOpportunityFilter
{

	// Both required and nillable, so a null apexClassName is written as an empty element with
	// xsi:nil="true" rather than being left out.
	@XmlElement(required = true, nillable = true)
	protected String apexClassName;
	// Primitive booleans default to false and are always written. A missing element on input
	// therefore reads as false.
	protected boolean enableFilter;
	protected boolean runOnCreate;

	/**
	 * Gets the value of the apexClassName property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getApexClassName()
	{
		return apexClassName;
	}

	/**
	 * Sets the value of the apexClassName property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setApexClassName(String value)
	{
		// Passing null does not remove the element. It marshals as a nil element, as the nillable
		// flag requires.
		this.apexClassName = value;
	}

	/**
	 * Gets the value of the enableFilter property.
	 *
	 */
	public boolean isEnableFilter()
	{
		return enableFilter;
	}

	/**
	 * Sets the value of the enableFilter property.
	 *
	 */
	public void setEnableFilter(boolean value)
	{
		this.enableFilter = value;
	}

	/**
	 * Gets the value of the runOnCreate property.
	 *
	 */
	public boolean isRunOnCreate()
	{
		return runOnCreate;
	}

	/**
	 * Sets the value of the runOnCreate property.
	 *
	 */
	public void setRunOnCreate(boolean value)
	{
		this.runOnCreate = value;
	}

}
