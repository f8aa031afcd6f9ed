package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for Territory2 complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre class="brush:xml">
 * &lt;complexType name="Territory2">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="accountAccessLevel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="caseAccessLevel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="contactAccessLevel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="customFields" type="{http://soap.sforce.com/2006/04/metadata}FieldValue" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="opportunityAccessLevel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="parentTerritory" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ruleAssociations" type="{http://soap.sforce.com/2006/04/metadata}Territory2RuleAssociation" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="territory2Type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Territory2", propOrder = {"accountAccessLevel", "caseAccessLevel", "contactAccessLevel",
		"customFields", "description", "name", "opportunityAccessLevel", "parentTerritory", "ruleAssociations",
		"territory2Type"})
public class Territory2 extends Metadata
{

	// propOrder on the class fixes the XML element order to the schema sequence. Renaming a field
	// here without renaming it in propOrder makes JAXB reject the class.
	protected String accountAccessLevel;
	// The access-level strings are stored unchecked. Any text, or null, is accepted and written as
	// is.
	protected String caseAccessLevel;
	protected String contactAccessLevel;
	// customFields and ruleAssociations have no setters. They are filled only through the live
	// lists their getters return.
	protected List<FieldValue> customFields;
	protected String description;
	// required only marks the element mandatory in the schema. The setter still takes null, and
	// nothing here enforces a value before marshalling.
	@XmlElement(required = true)
	protected String name;
	protected String opportunityAccessLevel;
	protected String parentTerritory;
	protected List<Territory2RuleAssociation> ruleAssociations;
	// Same as name: required in the schema, but nothing in this class prevents it from staying
	// null.
	@XmlElement(required = true)
	protected String territory2Type;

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
		this.accountAccessLevel = value;
	}

	/**
	 * Gets the value of the caseAccessLevel property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getCaseAccessLevel()
	{
		return caseAccessLevel;
	}

	/**
	 * Sets the value of the caseAccessLevel property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setCaseAccessLevel(String value)
	{
		this.caseAccessLevel = value;
	}

	/**
	 * Gets the value of the contactAccessLevel property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getContactAccessLevel()
	{
		return contactAccessLevel;
	}

	/**
	 * Sets the value of the contactAccessLevel property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setContactAccessLevel(String value)
	{
		this.contactAccessLevel = value;
	}

	/**
	 * Gets the value of the customFields property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the customFields property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre class="brush:xml">
	 * getCustomFields().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link FieldValue }
	 *
	 *
	 */
	public List<FieldValue> getCustomFields()
	{
		// Created on first access so the getter never returns null. An empty list writes no
		// customFields elements.
		if (customFields == null)
		{
			customFields = new ArrayList<>();
		}
		return this.customFields;
	}

	/**
	 * Gets the value of the description property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * Sets the value of the description property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setDescription(String value)
	{
		this.description = value;
	}

	/**
	 * Gets the value of the name property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Sets the value of the name property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setName(String value)
	{
		// Accepts null even though name is required, so callers must set it before the object is
		// sent.
		this.name = value;
	}

	/**
	 * Gets the value of the opportunityAccessLevel property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getOpportunityAccessLevel()
	{
		return opportunityAccessLevel;
	}

	/**
	 * Sets the value of the opportunityAccessLevel property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setOpportunityAccessLevel(String value)
	{
		this.opportunityAccessLevel = value;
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

	/**
	 * Gets the value of the ruleAssociations property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the ruleAssociations property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre class="brush:xml">
	 * getRuleAssociations().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Territory2RuleAssociation }
	 *
	 *
	 */
	public List<Territory2RuleAssociation> getRuleAssociations()
	{
		// Lazily created like customFields. Items added to the returned list are marshalled in
		// insertion order.
		if (ruleAssociations == null)
		{
			ruleAssociations = new ArrayList<>();
		}
		return this.ruleAssociations;
	}

	/**
	 * Gets the value of the territory2Type property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getTerritory2Type()
	{
		return territory2Type;
	}

	/**
	 * Sets the value of the territory2Type property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setTerritory2Type(String value)
	{
		// Accepts null despite the required flag; nothing here checks the type name.
		this.territory2Type = value;
	}

}
