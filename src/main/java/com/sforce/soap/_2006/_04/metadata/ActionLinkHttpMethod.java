package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ActionLinkHttpMethod.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ActionLinkHttpMethod">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="HttpDelete"/>
 *     &lt;enumeration value="HttpHead"/>
 *     &lt;enumeration value="HttpGet"/>
 *     &lt;enumeration value="HttpPatch"/>
 *     &lt;enumeration value="HttpPost"/>
 *     &lt;enumeration value="HttpPut"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ActionLinkHttpMethod")
@XmlEnum
public enum ActionLinkHttpMethod {

    /**
     * Each annotation literal must equal the string passed to the constructor. JAXB reads the
     * annotation, but fromValue matches on the constructor string.
     */
    @XmlEnumValue("HttpDelete")
    HTTP_DELETE("HttpDelete"),
    @XmlEnumValue("HttpHead")
    HTTP_HEAD("HttpHead"),
    @XmlEnumValue("HttpGet")
    HTTP_GET("HttpGet"),
    @XmlEnumValue("HttpPatch")
    HTTP_PATCH("HttpPatch"),
    @XmlEnumValue("HttpPost")
    HTTP_POST("HttpPost"),
    @XmlEnumValue("HttpPut")
    HTTP_PUT("HttpPut");
    private final String value;

    ActionLinkHttpMethod(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive. For example, "HttpGet" gives HTTP_GET, but "HTTP_GET"
     * or "httpget" does not.
     */
    public static ActionLinkHttpMethod fromValue(String v) {
        for (ActionLinkHttpMethod c: ActionLinkHttpMethod.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unknown input ends here, and so does null. The exception message is the rejected value.
        throw new IllegalArgumentException(v);
    }

}
