/*
 * Binds the schema enumeration MatchingMethod to Java constants, each holding the exact XML text
 * JAXB writes and reads for it. So "FirstName" in a document becomes FIRST_NAME and back, and
 * fromValue gives the same text-to-constant lookup to callers outside JAXB.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MatchingMethod")
@XmlEnum
public enum MatchingMethod {
    @XmlEnumValue("Exact")
    EXACT("Exact"),
    @XmlEnumValue("FirstName")
    FIRST_NAME("FirstName"),
    @XmlEnumValue("LastName")
    LAST_NAME("LastName"),
    @XmlEnumValue("CompanyName")
    COMPANY_NAME("CompanyName"),
    @XmlEnumValue("Phone")
    PHONE("Phone"),
    @XmlEnumValue("City")
    CITY("City"),
    @XmlEnumValue("Street")
    STREET("Street"),
    @XmlEnumValue("Zip")
    ZIP("Zip"),
    @XmlEnumValue("Title")
    TITLE("Title");
    private final String value;

    MatchingMethod(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static MatchingMethod fromValue(String v) {
        for (MatchingMethod c : MatchingMethod.values()) {
            // The match is case-sensitive and uses the stored text, not name(): "LastName" returns
            // LAST_NAME, while "LAST_NAME" or "lastname" matches nothing.
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Any unmatched text, null included, ends here, with the input itself as the exception
        // message.
        throw new IllegalArgumentException(v);
    }

}
