/*
 * JAXB binding for AccountSharingRuleSettings, holding three required access-level strings written
 * in propOrder order; the values are free text and are not checked against an enum.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountSharingRuleSettings", propOrder={
		"caseAccessLevel",
		"contactAccessLevel",
		"opportunityAccessLevel"
})
public class AccountSharingRuleSettings
{


	@XmlElement(required = true)
	protected String caseAccessLevel;
	@XmlElement(required = true)
	protected String contactAccessLevel;
	@XmlElement(required = true)
	protected String opportunityAccessLevel;


	public String getCaseAccessLevel() {
		return caseAccessLevel;
	}


	public void setCaseAccessLevel(String value) {
		this.caseAccessLevel = value;
	}


	public String getContactAccessLevel() {
		return contactAccessLevel;
	}


	public void setContactAccessLevel(String value) {
		this.contactAccessLevel = value;
	}


	public String getOpportunityAccessLevel() {
		return opportunityAccessLevel;
	}


	public void setOpportunityAccessLevel(String value) {
		this.opportunityAccessLevel = value;
	}
}
