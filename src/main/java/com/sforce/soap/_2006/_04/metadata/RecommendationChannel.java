package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for RecommendationChannel.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class. <p>
 *
 * <pre>
 * &lt;simpleType name="RecommendationChannel"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="DefaultChannel"/&gt;
 *     &lt;enumeration value="CustomChannel1"/&gt;
 *     &lt;enumeration value="CustomChannel2"/&gt;
 *     &lt;enumeration value="CustomChannel3"/&gt;
 *     &lt;enumeration value="CustomChannel4"/&gt;
 *     &lt;enumeration value="CustomChannel5"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 *
 */
@XmlType(name = "RecommendationChannel")
@XmlEnum
public enum RecommendationChannel {

    /**
     * The XML strings differ from the Java constant names, so these annotations decide what is
     * read and written, not name(). Example: CUSTOM_CHANNEL_1 is written as CustomChannel1.
     */
    @XmlEnumValue("DefaultChannel")
    DEFAULT_CHANNEL("DefaultChannel"),
    @XmlEnumValue("CustomChannel1")
    CUSTOM_CHANNEL_1("CustomChannel1"),
    @XmlEnumValue("CustomChannel2")
    CUSTOM_CHANNEL_2("CustomChannel2"),
    @XmlEnumValue("CustomChannel3")
    CUSTOM_CHANNEL_3("CustomChannel3"),
    @XmlEnumValue("CustomChannel4")
    CUSTOM_CHANNEL_4("CustomChannel4"),
    @XmlEnumValue("CustomChannel5")
    CUSTOM_CHANNEL_5("CustomChannel5");
    private final String                        value;

    RecommendationChannel(final String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Matching is exact and case sensitive. "customchannel1", or a null argument, falls through
     * the loop and throws IllegalArgumentException with the input as its message.
     */
    public static RecommendationChannel fromValue(final String v) {
        for (final RecommendationChannel c : RecommendationChannel.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
