package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for CommunityTemplateDefinition complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CommunityTemplateDefinition", propOrder = {
		"baseTemplate",
		"bundlesInfo",
		"category",
		"defaultBrandingSet",
		"defaultThemeDefinition",
		"description",
		"enableExtendedCleanUpOnDelete",
		"masterLabel",
		"navigationLinkSet",
		"pageSetting",
		"publisher"
})
public class CommunityTemplateDefinition
		extends Metadata {

	// Because of the string schema type, the enum is written as its XmlEnumValue text. For
	// example, C is written as "c".
	@XmlSchemaType(name = "string")
	protected CommunityBaseTemplate baseTemplate;
	// The list is typed to CommunityTemplateBundleInfo, so it also accepts
	// CommunityThemeBundleInfo, which extends that class.
	protected List<CommunityTemplateBundleInfo> bundlesInfo;
	// category, defaultThemeDefinition and masterLabel are required in the schema. None of their
	// setters check for null, so a caller must set all three before writing.
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected CommunityTemplateCategory category;
	protected String defaultBrandingSet;
	@XmlElement(required = true)
	protected String defaultThemeDefinition;
	protected String description;
	// The Boolean wrapper keeps three states. Null means the element is absent, which is not the
	// same as false.
	protected Boolean enableExtendedCleanUpOnDelete;
	@XmlElement(required = true)
	protected String masterLabel;
	// Each of these lists stays null until its getter runs. The getter then creates one empty
	// ArrayList and returns that same instance from then on.
	protected List<NavigationLinkSet> navigationLinkSet;
	protected List<CommunityTemplatePageSetting> pageSetting;
	protected String publisher;

	/**
	 * Gets the value of the baseTemplate property.
	 *
	 * @return possible object is
	 * {@link CommunityBaseTemplate }
	 */
	public CommunityBaseTemplate getBaseTemplate() {
		return baseTemplate;
	}

	/**
	 * Sets the value of the baseTemplate property.
	 *
	 * @param value allowed object is
	 *              {@link CommunityBaseTemplate }
	 */
	public void setBaseTemplate(CommunityBaseTemplate value) {
		this.baseTemplate = value;
	}

	/**
	 * Gets the value of the bundlesInfo property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the bundlesInfo property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getBundlesInfo().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link CommunityTemplateBundleInfo }
	 */
	public List<CommunityTemplateBundleInfo> getBundlesInfo() {
		// Never returns null. An empty list and a list that was never created both write no
		// bundlesInfo elements.
		if (bundlesInfo == null) {
			bundlesInfo = new ArrayList<CommunityTemplateBundleInfo>();
		}
		return this.bundlesInfo;
	}

	/**
	 * Gets the value of the category property.
	 *
	 * @return possible object is
	 * {@link CommunityTemplateCategory }
	 */
	public CommunityTemplateCategory getCategory() {
		return category;
	}

	/**
	 * Sets the value of the category property.
	 *
	 * @param value allowed object is
	 *              {@link CommunityTemplateCategory }
	 */
	public void setCategory(CommunityTemplateCategory value) {
		this.category = value;
	}

	/**
	 * Gets the value of the defaultBrandingSet property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getDefaultBrandingSet() {
		return defaultBrandingSet;
	}

	/**
	 * Sets the value of the defaultBrandingSet property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setDefaultBrandingSet(String value) {
		this.defaultBrandingSet = value;
	}

	/**
	 * Gets the value of the defaultThemeDefinition property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getDefaultThemeDefinition() {
		return defaultThemeDefinition;
	}

	/**
	 * Sets the value of the defaultThemeDefinition property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setDefaultThemeDefinition(String value) {
		this.defaultThemeDefinition = value;
	}

	/**
	 * Gets the value of the description property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the description property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	/**
	 * Gets the value of the enableExtendedCleanUpOnDelete property.
	 *
	 * @return possible object is
	 * {@link Boolean }
	 */
	public Boolean isEnableExtendedCleanUpOnDelete() {
		// Despite the is prefix, this returns a Boolean that may be null. Unboxing it directly in
		// a condition throws NullPointerException when the element was absent.
		return enableExtendedCleanUpOnDelete;
	}

	/**
	 * Sets the value of the enableExtendedCleanUpOnDelete property.
	 *
	 * @param value allowed object is
	 *              {@link Boolean }
	 */
	public void setEnableExtendedCleanUpOnDelete(Boolean value) {
		this.enableExtendedCleanUpOnDelete = value;
	}

	/**
	 * Gets the value of the masterLabel property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getMasterLabel() {
		return masterLabel;
	}

	/**
	 * Sets the value of the masterLabel property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setMasterLabel(String value) {
		this.masterLabel = value;
	}

	/**
	 * Gets the value of the navigationLinkSet property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the navigationLinkSet property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getNavigationLinkSet().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link NavigationLinkSet }
	 */
	public List<NavigationLinkSet> getNavigationLinkSet() {
		if (navigationLinkSet == null) {
			navigationLinkSet = new ArrayList<NavigationLinkSet>();
		}
		return this.navigationLinkSet;
	}

	/**
	 * Gets the value of the pageSetting property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the pageSetting property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getPageSetting().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link CommunityTemplatePageSetting }
	 */
	public List<CommunityTemplatePageSetting> getPageSetting() {
		if (pageSetting == null) {
			pageSetting = new ArrayList<CommunityTemplatePageSetting>();
		}
		return this.pageSetting;
	}

	/**
	 * Gets the value of the publisher property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getPublisher() {
		return publisher;
	}

	/**
	 * Sets the value of the publisher property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setPublisher(String value) {
		this.publisher = value;
	}

}
