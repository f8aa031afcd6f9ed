/*
 * Maps the schema's CommunityBaseTemplate text to its one Java constant and back: fromValue parses
 * text, value() returns it.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CommunityBaseTemplate.
 */
@XmlType(name = "CommunityBaseTemplate")
@XmlEnum
public enum CommunityBaseTemplate {

	@XmlEnumValue("c")
	C("c");
	private final String value;

	CommunityBaseTemplate(String v) {
		value = v;
	}

	/**
	 * Matches exact, case-sensitive text; any other string, null included, throws
	 * IllegalArgumentException.
	 */
	public static CommunityBaseTemplate fromValue(String v) {
		for (CommunityBaseTemplate c : CommunityBaseTemplate.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

	public String value() {
		return value;
	}

}
