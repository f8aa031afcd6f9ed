package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CommunityThemeRouteOverride complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CommunityThemeRouteOverride", propOrder = {
		"customThemeLayoutType",
		"pageAttributes",
		"pageType",
		"themeLayoutType"
})
public class CommunityThemeRouteOverride {

	// customThemeLayoutType is a free string alongside the enum themeLayoutType. Both are
	// optional, and nothing in this class keeps them consistent.
	protected String customThemeLayoutType;
	// pageAttributes and pageType are required in the schema, but their setters accept null, so
	// both must be set before writing.
	@XmlElement(required = true)
	protected String pageAttributes;
	@XmlElement(required = true)
	protected String pageType;
	// Written as the enum constant's string value. Null omits the element.
	@XmlSchemaType(name = "string")
	protected CommunityThemeLayoutType themeLayoutType;

	/**
	 * Gets the value of the customThemeLayoutType property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getCustomThemeLayoutType() {
		return customThemeLayoutType;
	}

	/**
	 * Sets the value of the customThemeLayoutType property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setCustomThemeLayoutType(String value) {
		this.customThemeLayoutType = value;
	}

	/**
	 * Gets the value of the pageAttributes property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getPageAttributes() {
		return pageAttributes;
	}

	/**
	 * Sets the value of the pageAttributes property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setPageAttributes(String value) {
		this.pageAttributes = value;
	}

	/**
	 * Gets the value of the pageType property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getPageType() {
		return pageType;
	}

	/**
	 * Sets the value of the pageType property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setPageType(String value) {
		this.pageType = value;
	}

	/**
	 * Gets the value of the themeLayoutType property.
	 *
	 * @return possible object is
	 * {@link CommunityThemeLayoutType }
	 */
	public CommunityThemeLayoutType getThemeLayoutType() {
		return themeLayoutType;
	}

	/**
	 * Sets the value of the themeLayoutType property.
	 *
	 * @param value allowed object is
	 *              {@link CommunityThemeLayoutType }
	 */
	public void setThemeLayoutType(CommunityThemeLayoutType value) {
		this.themeLayoutType = value;
	}

}
