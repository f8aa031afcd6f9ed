package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for LightningBoltCategory.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="LightningBoltCategory">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Communications"/>
 *     &lt;enumeration value="Education"/>
 *     &lt;enumeration value="FinancialServices"/>
 *     &lt;enumeration value="Government"/>
 *     &lt;enumeration value="HealthcareLifeSciences"/>
 *     &lt;enumeration value="Manufacturing"/>
 *     &lt;enumeration value="Media"/>
 *     &lt;enumeration value="Nonprofits"/>
 *     &lt;enumeration value="ProfessionalServices"/>
 *     &lt;enumeration value="RealEstate"/>
 *     &lt;enumeration value="Retail"/>
 *     &lt;enumeration value="TravelTransportationHospitality"/>
 *     &lt;enumeration value="HighTech"/>
 *     &lt;enumeration value="GeneralBusiness"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "LightningBoltCategory")
@XmlEnum
public enum LightningBoltCategory {

    /**
     * Each constant carries its XML text, which differs from the Java name; for example,
     * FINANCIAL_SERVICES is written as FinancialServices. The XmlEnumValue text and the
     * constructor argument must stay identical.
     */
    @XmlEnumValue("Communications")
    COMMUNICATIONS("Communications"),
    @XmlEnumValue("Education")
    EDUCATION("Education"),
    @XmlEnumValue("FinancialServices")
    FINANCIAL_SERVICES("FinancialServices"),
    @XmlEnumValue("Government")
    GOVERNMENT("Government"),
    @XmlEnumValue("HealthcareLifeSciences")
    HEALTHCARE_LIFE_SCIENCES("HealthcareLifeSciences"),
    @XmlEnumValue("Manufacturing")
    MANUFACTURING("Manufacturing"),
    @XmlEnumValue("Media")
    MEDIA("Media"),
    @XmlEnumValue("Nonprofits")
    NONPROFITS("Nonprofits"),
    @XmlEnumValue("ProfessionalServices")
    PROFESSIONAL_SERVICES("ProfessionalServices"),
    @XmlEnumValue("RealEstate")
    REAL_ESTATE("RealEstate"),
    @XmlEnumValue("Retail")
    RETAIL("Retail"),
    @XmlEnumValue("TravelTransportationHospitality")
    TRAVEL_TRANSPORTATION_HOSPITALITY("TravelTransportationHospitality"),
    @XmlEnumValue("HighTech")
    HIGH_TECH("HighTech"),
    @XmlEnumValue("GeneralBusiness")
    GENERAL_BUSINESS("GeneralBusiness");
    private final String value;

    LightningBoltCategory(String v) {
        value = v;
    }

    /**
     * Returns the XML text, not name().
     */
    public String value() {
        return value;
    }

    /**
     * Uses an exact, case-sensitive scan over all fourteen constants, so neither
     * "financialservices" nor "FINANCIAL_SERVICES" matches. A null argument matches nothing
     * because equals(null) is false, and the exception is then thrown with a null message.
     */
    public static LightningBoltCategory fromValue(String v) {
        for (LightningBoltCategory c: LightningBoltCategory.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
