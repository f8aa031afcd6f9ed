package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TimeSheetFrequency.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 *
 * <pre class="brush:xml">
 * &lt;simpleType name="TimeSheetFrequency">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Daily"/>
 *     &lt;enumeration value="Weekly"/>
 *     &lt;enumeration value="EveryTwoWeeks"/>
 *     &lt;enumeration value="TwiceAMonth"/>
 *     &lt;enumeration value="Monthly"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "TimeSheetFrequency")
@XmlEnum
public enum TimeSheetFrequency
{

	/**
	 * The XML text comes from XmlEnumValue, not the constant name; "EveryTwoWeeks" maps to
	 * EVERY_TWO_WEEKS. Use value(), not name(), when building XML text.
	 */
	@XmlEnumValue("Daily")
	DAILY("Daily"), @XmlEnumValue("Weekly")
	WEEKLY("Weekly"), @XmlEnumValue("EveryTwoWeeks")
	EVERY_TWO_WEEKS("EveryTwoWeeks"), @XmlEnumValue("TwiceAMonth")
	TWICE_A_MONTH("TwiceAMonth"), @XmlEnumValue("Monthly")
	MONTHLY("Monthly");
	private final String value;

	TimeSheetFrequency(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}

	/**
	 * Matches exact, case-sensitive text against each constant's value. Unknown text or null
	 * throws IllegalArgumentException.
	 */
	public static TimeSheetFrequency fromValue(String v)
	{
		for (TimeSheetFrequency c : TimeSheetFrequency.values())
		{
			if (c.value.equals(v))
			{
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
