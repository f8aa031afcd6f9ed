package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for RecommendationConditionValueType.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class. <p>
 *
 * <pre>
 * &lt;simpleType name="RecommendationConditionValueType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="TEXT"/&gt;
 *     &lt;enumeration value="NUMBER"/&gt;
 *     &lt;enumeration value="BOOLEAN"/&gt;
 *     &lt;enumeration value="DATE"/&gt;
 *     &lt;enumeration value="DATE_TIME"/&gt;
 *     &lt;enumeration value="TIME"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 *
 */
@XmlType(name = "RecommendationConditionValueType")
@XmlEnum
public enum RecommendationConditionValueType {

    /**
     * Constant names double as the XML strings, so renaming one changes what is read and written.
     */
    TEXT,
    NUMBER,
    BOOLEAN,
    DATE,
    DATE_TIME,
    TIME;

    public String value() {
        return this.name();
    }

    /**
     * Throws IllegalArgumentException for unknown or differently cased text, and
     * NullPointerException for null.
     */
    public static RecommendationConditionValueType fromValue(final String v) {
        return valueOf(v);
    }

}
