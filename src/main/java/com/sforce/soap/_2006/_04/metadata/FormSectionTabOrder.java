package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FormSectionTabOrder.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="FormSectionTabOrder">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="TopToBottom"/>
 *     &lt;enumeration value="LeftToRight"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "FormSectionTabOrder")
@XmlEnum
public enum FormSectionTabOrder {

    /**
     * The XmlEnumValue text must match the constructor argument. JAXB uses the annotation, while
     * value() and fromValue use the argument.
     */
    @XmlEnumValue("TopToBottom")
    TOP_TO_BOTTOM("TopToBottom"),
    @XmlEnumValue("LeftToRight")
    LEFT_TO_RIGHT("LeftToRight");
    private final String value;

    FormSectionTabOrder(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static FormSectionTabOrder fromValue(String v) {
        for (FormSectionTabOrder c: FormSectionTabOrder.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Matching is exact and case-sensitive, so "topToBottom" ends here, as does null.
        throw new IllegalArgumentException(v);
    }

}
