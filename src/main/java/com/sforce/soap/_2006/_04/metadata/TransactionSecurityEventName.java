package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TransactionSecurityEventName.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 *
 * <pre class="brush:xml">
 * &lt;simpleType name="TransactionSecurityEventName">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ReportEvent"/>
 *     &lt;enumeration value="ApiEvent"/>
 *     &lt;enumeration value="AdminSetupEvent"/>
 *     &lt;enumeration value="LoginEvent"/>
 *     &lt;enumeration value="ListViewEvent"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "TransactionSecurityEventName")
@XmlEnum
public enum TransactionSecurityEventName
{

	/**
	 * The XML text comes from XmlEnumValue. For example, ADMIN_SETUP_EVENT is written as
	 * "AdminSetupEvent", so name() does not give the XML form.
	 */
	@XmlEnumValue("ReportEvent")
	REPORT_EVENT("ReportEvent"), @XmlEnumValue("ApiEvent")
	API_EVENT("ApiEvent"), @XmlEnumValue("AdminSetupEvent")
	ADMIN_SETUP_EVENT("AdminSetupEvent"), @XmlEnumValue("LoginEvent")
	LOGIN_EVENT("LoginEvent"), @XmlEnumValue("ListViewEvent")
	LIST_VIEW_EVENT("ListViewEvent");
	private final String value;

	TransactionSecurityEventName(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}

	/**
	 * Exact, case-sensitive lookup over all constants. Unknown text or null throws
	 * IllegalArgumentException carrying the rejected input.
	 */
	public static TransactionSecurityEventName fromValue(String v)
	{
		for (TransactionSecurityEventName c : TransactionSecurityEventName.values())
		{
			if (c.value.equals(v))
			{
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
