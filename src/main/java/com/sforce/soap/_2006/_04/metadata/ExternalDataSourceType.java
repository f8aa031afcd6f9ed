package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 This enumeration specifies external data source types.
 *               
 * 
 * <p>Java class for ExternalDataSourceType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ExternalDataSourceType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Datajourney"/>
 *     &lt;enumeration value="OpenSearch"/>
 *     &lt;enumeration value="Identity"/>
 *     &lt;enumeration value="outgoingemail"/>
 *     &lt;enumeration value="recommendation"/>
 *     &lt;enumeration value="SfdcOrg"/>
 *     &lt;enumeration value="OData"/>
 *     &lt;enumeration value="OData4"/>
 *     &lt;enumeration value="SimpleURL"/>
 *     &lt;enumeration value="Wrapper"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ExternalDataSourceType")
@XmlEnum
public enum ExternalDataSourceType {

    @XmlEnumValue("Datajourney")
    DATAJOURNEY("Datajourney"),
    @XmlEnumValue("OpenSearch")
    OPEN_SEARCH("OpenSearch"),
    @XmlEnumValue("Identity")
    IDENTITY("Identity"),
    @XmlEnumValue("outgoingemail")
    OUTGOINGEMAIL("outgoingemail"),
    @XmlEnumValue("recommendation")
    RECOMMENDATION("recommendation"),
    @XmlEnumValue("SfdcOrg")
    SFDC_ORG("SfdcOrg"),
    @XmlEnumValue("OData")
    O_DATA("OData"),
    @XmlEnumValue("OData4")
    O_DATA_4("OData4"),
    @XmlEnumValue("SimpleURL")
    SIMPLE_URL("SimpleURL"),
    @XmlEnumValue("Wrapper")
    WRAPPER("Wrapper");
    private final String value;

    ExternalDataSourceType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear, case-sensitive lookup. "opensearch" matches nothing and throws
     * IllegalArgumentException, and so does null, since equals(null) is false for every constant.
     */
    public static ExternalDataSourceType fromValue(String v) {
        for (ExternalDataSourceType c: ExternalDataSourceType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
