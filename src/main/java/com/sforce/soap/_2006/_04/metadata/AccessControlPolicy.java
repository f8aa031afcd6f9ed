/*
 * JAXB binding for the AccessControlPolicy metadata type, extending MetadataWithContent with six
 * fields that JAXB reads and writes directly through field access. propOrder fixes the order of
 * their XML elements, and the getters and setters only store and return values.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccessControlPolicy", propOrder={
		"active",
		"deploymentStatus",
		"description",
		"masterLabel",
		"targetEntity",
		"version"
})
public class AccessControlPolicy
		extends MetadataWithContent
{


	// Primitive fields read as false and 0 when the element is absent, so absence cannot be told
	// apart from those values.
	protected boolean active;
	// Required in the schema, like masterLabel and targetEntity, while description is optional;
	// the enum is written as its string value.
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected ACPStatus deploymentStatus;
	protected String description;
	@XmlElement(required = true)
	protected String masterLabel;
	@XmlElement(required = true)
	protected String targetEntity;
	protected int version;


	public boolean isActive() {
		return active;
	}


	public void setActive(boolean value) {
		this.active = value;
	}


	public ACPStatus getDeploymentStatus() {
		return deploymentStatus;
	}


	public void setDeploymentStatus(ACPStatus value) {
		this.deploymentStatus = value;
	}


	public String getDescription() {
		return description;
	}


	public void setDescription(String value) {
		this.description = value;
	}


	public String getMasterLabel() {
		return masterLabel;
	}


	public void setMasterLabel(String value) {
		this.masterLabel = value;
	}


	public String getTargetEntity() {
		return targetEntity;
	}


	public void setTargetEntity(String value) {
		this.targetEntity = value;
	}


	public int getVersion() {
		return version;
	}


	public void setVersion(int value) {
		this.version = value;
	}

}
