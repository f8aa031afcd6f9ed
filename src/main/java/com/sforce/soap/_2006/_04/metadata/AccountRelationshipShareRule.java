/*
 * JAXB binding for the AccountRelationshipShareRule metadata type, extending Metadata with seven
 * string elements written in propOrder order through field access. Its getters and setters only
 * store and return values.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountRelationshipShareRule", propOrder={
		"accessLevel",
		"accountToCriteriaField",
		"description",
		"entityType",
		"masterLabel",
		"staticFormulaCriteria",
		"type"
})
public class AccountRelationshipShareRule
		extends Metadata
{


	// Required elements are accessLevel, accountToCriteriaField, entityType, masterLabel and type;
	// description and staticFormulaCriteria may be omitted and then stay null.
	@XmlElement(required = true)
	protected String accessLevel;
	@XmlElement(required = true)
	protected String accountToCriteriaField;
	protected String description;
	@XmlElement(required = true)
	protected String entityType;
	@XmlElement(required = true)
	protected String masterLabel;
	protected String staticFormulaCriteria;
	// Kept as a plain string rather than an enum, so its value is not checked when unmarshalled.
	@XmlElement(required = true)
	protected String type;


	public String getAccessLevel() {
		return accessLevel;
	}


	public void setAccessLevel(String value) {
		this.accessLevel = value;
	}


	public String getAccountToCriteriaField() {
		return accountToCriteriaField;
	}


	public void setAccountToCriteriaField(String value) {
		this.accountToCriteriaField = value;
	}


	public String getDescription() {
		return description;
	}


	public void setDescription(String value) {
		this.description = value;
	}


	public String getEntityType() {
		return entityType;
	}


	public void setEntityType(String value) {
		this.entityType = value;
	}


	public String getMasterLabel() {
		return masterLabel;
	}


	public void setMasterLabel(String value) {
		this.masterLabel = value;
	}


	public String getStaticFormulaCriteria() {
		return staticFormulaCriteria;
	}


	public void setStaticFormulaCriteria(String value) {
		this.staticFormulaCriteria = value;
	}


	public String getType() {
		return type;
	}


	public void setType(String value) {
		this.type = value;
	}

}
