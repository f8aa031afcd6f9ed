package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * Java class for EmailServicesErrorAction.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="EmailServicesErrorAction"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="UseSystemDefault"/&gt;
 *     &lt;enumeration value="Bounce"/&gt;
 *     &lt;enumeration value="Discard"/&gt;
 *     &lt;enumeration value="Requeue"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 */
@XmlType(name = "EmailServicesErrorAction")
@XmlEnum
public enum EmailServicesErrorAction {

    /**
     * name() gives USE_SYSTEM_DEFAULT while the XML carries "UseSystemDefault", so valueOf on the
     * XML string fails. Convert through fromValue.
     */
    @XmlEnumValue("UseSystemDefault")
    USE_SYSTEM_DEFAULT("UseSystemDefault"), @XmlEnumValue("Bounce")
    BOUNCE("Bounce"), @XmlEnumValue("Discard")
    DISCARD("Discard"), @XmlEnumValue("Requeue")
    REQUEUE("Requeue");
    private final String value;

    EmailServicesErrorAction(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact here too. "bounce" or null throws IllegalArgumentException, and there is
     * no fallback to USE_SYSTEM_DEFAULT.
     */
    public static EmailServicesErrorAction fromValue(String v) {
        for (EmailServicesErrorAction c : EmailServicesErrorAction.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
