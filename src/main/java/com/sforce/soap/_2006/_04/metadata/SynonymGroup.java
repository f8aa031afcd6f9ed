package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for SynonymGroup complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SynonymGroup", propOrder = {"languages", "terms"})
public class SynonymGroup
{

	// Marked with schema type string, so each Language in this list is written and read as text.
	@XmlSchemaType(name = "string")
	protected List<Language> languages;
	// Optional and unbounded: zero or more term elements, in list order.
	protected List<String> terms;

	/**
	 * Gets the value of the languages property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the languages property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre class="brush:xml">
	 * getLanguages().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Language }
	 *
	 *
	 */
	public List<Language> getLanguages()
	{
		// Created on first access so callers can add without a null check. An empty list and a
		// never-touched null list both marshal to no elements.
		if (languages == null)
		{
			languages = new ArrayList<>();
		}
		return this.languages;
	}

	/**
	 * Gets the value of the terms property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the terms property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre class="brush:xml">
	 * getTerms().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link String }
	 *
	 *
	 */
	public List<String> getTerms()
	{
		if (terms == null)
		{
			terms = new ArrayList<>();
		}
		return this.terms;
	}

}
