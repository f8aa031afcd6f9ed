package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CommunityRoles complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CommunityRoles", propOrder = {
		"customerUserRole",
		"employeeUserRole",
		"partnerUserRole"
})
public class CommunityRoles {

	// All three roles are optional plain strings, and a null one leaves its element out. Elements
	// follow propOrder, so a new field must be listed there as well.
	protected String customerUserRole;
	protected String employeeUserRole;
	protected String partnerUserRole;

	/**
	 * Gets the value of the customerUserRole property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getCustomerUserRole() {
		return customerUserRole;
	}

	/**
	 * Sets the value of the customerUserRole property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setCustomerUserRole(String value) {
		this.customerUserRole = value;
	}

	/**
	 * Gets the value of the employeeUserRole property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getEmployeeUserRole() {
		return employeeUserRole;
	}

	/**
	 * Sets the value of the employeeUserRole property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setEmployeeUserRole(String value) {
		this.employeeUserRole = value;
	}

	/**
	 * Gets the value of the partnerUserRole property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getPartnerUserRole() {
		return partnerUserRole;
	}

	/**
	 * Sets the value of the partnerUserRole property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setPartnerUserRole(String value) {
		this.partnerUserRole = value;
	}

}
