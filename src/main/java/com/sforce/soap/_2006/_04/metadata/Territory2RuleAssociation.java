package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Territory2RuleAssociation complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre class="brush:xml">
 * &lt;complexType name="Territory2RuleAssociation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="inherited" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="ruleName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Territory2RuleAssociation", propOrder = {"inherited", "ruleName"})
public class Territory2RuleAssociation
{

	// Primitive, so an absent element reads as false and the element is always written. Unset
	// cannot be told apart from false.
	protected boolean inherited;
	// Required in the schema, yet the field starts null and the setter accepts null. Callers must
	// supply a rule name.
	@XmlElement(required = true)
	protected String ruleName;

	/**
	 * Gets the value of the inherited property.
	 *
	 */
	public boolean isInherited()
	{
		return inherited;
	}

	/**
	 * Sets the value of the inherited property.
	 *
	 */
	public void setInherited(boolean value)
	{
		this.inherited = value;
	}

	/**
	 * Gets the value of the ruleName property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getRuleName()
	{
		return ruleName;
	}

	/**
	 * Sets the value of the ruleName property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setRuleName(String value)
	{
		this.ruleName = value;
	}

}
