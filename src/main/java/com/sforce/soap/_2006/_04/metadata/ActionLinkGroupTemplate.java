/*
 * JAXB binding for ActionLinkGroupTemplate metadata, extending Metadata with a list of
 * ActionLinkTemplate entries, two required enum fields, an optional expiration and a published
 * flag. JAXB writes them in propOrder order through field access.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActionLinkGroupTemplate", propOrder={
		"actionLinkTemplates",
		"category",
		"executionsAllowed",
		"hoursUntilExpiration",
		"isPublished",
		"name"
})
public class ActionLinkGroupTemplate
		extends Metadata
{


	// There is no setter: getActionLinkTemplates creates the list on first access and returns the
	// live list, so callers add entries to it directly.
	protected List<ActionLinkTemplate> actionLinkTemplates;
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected PlatformActionGroupCategory category;
	// The enums are written as their schema strings; category, executionsAllowed and name are the
	// required elements.
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected ActionLinkExecutionsAllowed executionsAllowed;
	// Integer rather than int, so an omitted element stays null instead of reading as 0.
	protected Integer hoursUntilExpiration;
	protected boolean isPublished;
	@XmlElement(required = true)
	protected String name;


	public List<ActionLinkTemplate> getActionLinkTemplates() {
		if (actionLinkTemplates == null) {
			actionLinkTemplates = new ArrayList<ActionLinkTemplate>();
		}
		return this.actionLinkTemplates;
	}


	public PlatformActionGroupCategory getCategory() {
		return category;
	}


	public void setCategory(PlatformActionGroupCategory value) {
		this.category = value;
	}


	public ActionLinkExecutionsAllowed getExecutionsAllowed() {
		return executionsAllowed;
	}


	public void setExecutionsAllowed(ActionLinkExecutionsAllowed value) {
		this.executionsAllowed = value;
	}


	public Integer getHoursUntilExpiration() {
		return hoursUntilExpiration;
	}


	public void setHoursUntilExpiration(Integer value) {
		this.hoursUntilExpiration = value;
	}


	// Named isIsPublished because the field itself is called isPublished.
	public boolean isIsPublished() {
		return isPublished;
	}


	public void setIsPublished(boolean value) {
		this.isPublished = value;
	}


	public String getName() {
		return name;
	}


	public void setName(String value) {
		this.name = value;
	}

}
