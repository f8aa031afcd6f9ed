package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CompanySettings complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CompanySettings", propOrder = {
		"fiscalYear"
})
public class CompanySettings
		extends Metadata {

	// fiscalYear is the only element and is optional. The getter returns null until a value is set
	// or read, and null omits the element.
	protected FiscalYearSettings fiscalYear;

	/**
	 * Gets the value of the fiscalYear property.
	 *
	 * @return possible object is
	 * {@link FiscalYearSettings }
	 */
	public FiscalYearSettings getFiscalYear() {
		return fiscalYear;
	}

	/**
	 * Sets the value of the fiscalYear property.
	 *
	 * @param value allowed object is
	 *              {@link FiscalYearSettings }
	 */
	public void setFiscalYear(FiscalYearSettings value) {
		this.fiscalYear = value;
	}

}
