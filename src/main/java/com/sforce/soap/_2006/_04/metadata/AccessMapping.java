package com.sforce.soap._2006._04.metadata;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessorType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlElement;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

/**
 * Fields are bound directly and all four elements are required. The setters accept any string,
 * null included.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccessMapping", propOrder={
		"accessLevel",
		"object",
		"objectField",
		"userField"
})
public class AccessMapping
{


	// accessLevel is a plain string, not an enum, so its values aren't checked here.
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
