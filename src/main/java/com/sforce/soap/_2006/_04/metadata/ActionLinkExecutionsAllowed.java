/*
 * Binds the ActionLinkExecutionsAllowed XML enumeration for JAXB, pairing each constant with its
 * schema string such as "OncePerUser".
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ActionLinkExecutionsAllowed")
@XmlEnum
public enum ActionLinkExecutionsAllowed {


	@XmlEnumValue("Once")
	ONCE("Once"),


	@XmlEnumValue("OncePerUser")
	ONCE_PER_USER("OncePerUser"),


	@XmlEnumValue("Unlimited")
	UNLIMITED("Unlimited");
	private final String value;

	ActionLinkExecutionsAllowed(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive lookup; an unknown or null string throws IllegalArgumentException.
	 */
	public static ActionLinkExecutionsAllowed fromValue(String v) {
		for (ActionLinkExecutionsAllowed c: ActionLinkExecutionsAllowed.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
