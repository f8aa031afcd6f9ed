/*
 * JAXB binding for AccessMapping: four required string elements written in propOrder order through
 * field access, with plain getters and setters.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccessMapping", propOrder={
		"accessLevel",
		"object",
		"objectField",
		"userField"
})
public class AccessMapping
{


	// All four fields are marked required in the schema, yet the setters store any value, null
	// included.
	@XmlElement(required = true)
	protected String accessLevel;
	@XmlElement(required = true)
	protected String object;
	@XmlElement(required = true)
	protected String objectField;
	@XmlElement(required = true)
	protected String userField;


	public String getAccessLevel() {
		return accessLevel;
	}


	public void setAccessLevel(String value) {
		this.accessLevel = value;
	}


	public String getObject() {
		return object;
	}


	public void setObject(String value) {
		this.object = value;
	}


	public String getObjectField() {
		return objectField;
	}


	public void setObjectField(String value) {
		this.objectField = value;
	}


	public String getUserField() {
		return userField;
	}


	public void setUserField(String value) {
		this.userField = value;
	}
}
