package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ForecastingDateType.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ForecastingDateType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="OpportunityCloseDate"/>
 *     &lt;enumeration value="ProductDate"/>
 *     &lt;enumeration value="ScheduleDate"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "ForecastingDateType")
@XmlEnum
public enum ForecastingDateType {

    /**
     * Each XmlEnumValue must equal the string passed to its constructor. Otherwise fromValue and
     * the XML binding would map text to different constants.
     */
    @XmlEnumValue("OpportunityCloseDate")
    OPPORTUNITY_CLOSE_DATE("OpportunityCloseDate"),
    @XmlEnumValue("ProductDate")
    PRODUCT_DATE("ProductDate"),
    @XmlEnumValue("ScheduleDate")
    SCHEDULE_DATE("ScheduleDate");
    private final String value;

    ForecastingDateType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    /**
     * Matches exactly and case-sensitively against every constant. Any other string, including
     * null, throws IllegalArgumentException with the input as its message.
     */
    public static ForecastingDateType fromValue(String value) {
        for (ForecastingDateType type: ForecastingDateType.values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        throw new IllegalArgumentException(value);
    }

}
