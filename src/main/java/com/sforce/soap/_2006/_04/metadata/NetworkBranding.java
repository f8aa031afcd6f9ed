package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB binds the fields directly and skips the setters during unmarshalling.
 * propOrder must list every field, and its order fixes element order after the elements inherited
 * from MetadataWithContent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NetworkBranding", propOrder =
    { "loginBackgroundImageUrl", "loginFooterText", "loginLogo", "loginLogoName",
        "loginPrimaryColor", "loginQuaternaryColor", "loginRightFrameUrl", "network", "pageFooter",
        "pageHeader", "primaryColor", "primaryComplementColor", "quaternaryColor",
        "quaternaryComplementColor", "secondaryColor", "staticLogoImageUrl", "tertiaryColor",
        "tertiaryComplementColor", "zeronaryColor", "zeronaryComplementColor"
    })
public class NetworkBranding extends MetadataWithContent {

  // All branding values, the colours included, are kept as plain strings. No format check is done
  // on set or get.
  protected String loginBackgroundImageUrl;
  protected String loginFooterText;
  protected String loginLogo;
  protected String loginLogoName;
  // The login colours are optional, unlike the required page colours further down.
  protected String loginPrimaryColor;
  protected String loginQuaternaryColor;
  protected String loginRightFrameUrl;
  // A plain string rather than a Network object; nothing here checks that it names an existing
  // network.
  protected String network;
  protected String pageFooter;
  protected String pageHeader;
  // Required in the schema but not enforced here. Nine colour fields carry this mark: primary,
  // secondary, tertiary, quaternary and zeronary, plus complements for all of them except
  // secondary. A null value in any of them is stored, and that element is omitted on output.
  @XmlElement(required = true)
  protected String primaryColor;
  @XmlElement(required = true)
  protected String primaryComplementColor;
  @XmlElement(required = true)
  protected String quaternaryColor;
  @XmlElement(required = true)
  protected String quaternaryComplementColor;
  // Unlike the other required colours, secondaryColor has no complement field paired with it.
  @XmlElement(required = true)
  protected String secondaryColor;
  protected String staticLogoImageUrl;
  @XmlElement(required = true)
  protected String tertiaryColor;
  @XmlElement(required = true)
  protected String tertiaryComplementColor;
  @XmlElement(required = true)
  protected String zeronaryColor;
  @XmlElement(required = true)
  protected String zeronaryComplementColor;

  /**
   * Gets the value of the loginBackgroundImageUrl property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getLoginBackgroundImageUrl() {
    return loginBackgroundImageUrl;
  }

  /**
   * Sets the value of the loginBackgroundImageUrl property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setLoginBackgroundImageUrl(String value) {
    this.loginBackgroundImageUrl = value;
  }

  /**
   * Gets the value of the loginFooterText property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getLoginFooterText() {
    return loginFooterText;
  }

  /**
   * Sets the value of the loginFooterText property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setLoginFooterText(String value) {
    this.loginFooterText = value;
  }

  /**
   * Gets the value of the loginLogo property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getLoginLogo() {
    return loginLogo;
  }

  /**
   * Sets the value of the loginLogo property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setLoginLogo(String value) {
    this.loginLogo = value;
  }

  /**
   * Gets the value of the loginLogoName property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getLoginLogoName() {
    return loginLogoName;
  }

  /**
   * Sets the value of the loginLogoName property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setLoginLogoName(String value) {
    this.loginLogoName = value;
  }

  /**
   * Gets the value of the loginPrimaryColor property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getLoginPrimaryColor() {
    return loginPrimaryColor;
  }

  /**
   * Sets the value of the loginPrimaryColor property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setLoginPrimaryColor(String value) {
    this.loginPrimaryColor = value;
  }

  /**
   * Gets the value of the loginQuaternaryColor property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getLoginQuaternaryColor() {
    return loginQuaternaryColor;
  }

  /**
   * Sets the value of the loginQuaternaryColor property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setLoginQuaternaryColor(String value) {
    this.loginQuaternaryColor = value;
  }

  /**
   * Gets the value of the loginRightFrameUrl property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getLoginRightFrameUrl() {
    return loginRightFrameUrl;
  }

  /**
   * Sets the value of the loginRightFrameUrl property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setLoginRightFrameUrl(String value) {
    this.loginRightFrameUrl = value;
  }

  /**
   * Gets the value of the network property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getNetwork() {
    return network;
  }

  /**
   * Sets the value of the network property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setNetwork(String value) {
    this.network = value;
  }

  /**
   * Gets the value of the pageFooter property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getPageFooter() {
    return pageFooter;
  }

  /**
   * Sets the value of the pageFooter property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setPageFooter(String value) {
    this.pageFooter = value;
  }

  /**
   * Gets the value of the pageHeader property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getPageHeader() {
    return pageHeader;
  }

  /**
   * Sets the value of the pageHeader property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setPageHeader(String value) {
    this.pageHeader = value;
  }

  /**
   * Gets the value of the primaryColor property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getPrimaryColor() {
    // Null when the element was missing from parsed input, since unmarshalling does not enforce
    // required.
    return primaryColor;
  }

  /**
   * Sets the value of the primaryColor property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setPrimaryColor(String value) {
    // Accepts null. Clearing a required colour still lets the object be marshalled, but without
    // this element.
    this.primaryColor = value;
  }

  /**
   * Gets the value of the primaryComplementColor property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getPrimaryComplementColor() {
    return primaryComplementColor;
  }

  /**
   * Sets the value of the primaryComplementColor property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setPrimaryComplementColor(String value) {
    this.primaryComplementColor = value;
  }

  /**
   * Gets the value of the quaternaryColor property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getQuaternaryColor() {
    return quaternaryColor;
  }

  /**
   * Sets the value of the quaternaryColor property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setQuaternaryColor(String value) {
    this.quaternaryColor = value;
  }

  /**
   * Gets the value of the quaternaryComplementColor property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getQuaternaryComplementColor() {
    return quaternaryComplementColor;
  }

  /**
   * Sets the value of the quaternaryComplementColor property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setQuaternaryComplementColor(String value) {
    this.quaternaryComplementColor = value;
  }

  /**
   * Gets the value of the secondaryColor property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getSecondaryColor() {
    return secondaryColor;
  }

  /**
   * Sets the value of the secondaryColor property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setSecondaryColor(String value) {
    this.secondaryColor = value;
  }

  /**
   * Gets the value of the staticLogoImageUrl property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getStaticLogoImageUrl() {
    return staticLogoImageUrl;
  }

  /**
   * Sets the value of the staticLogoImageUrl property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setStaticLogoImageUrl(String value) {
    this.staticLogoImageUrl = value;
  }

  /**
   * Gets the value of the tertiaryColor property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getTertiaryColor() {
    return tertiaryColor;
  }

  /**
   * Sets the value of the tertiaryColor property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setTertiaryColor(String value) {
    this.tertiaryColor = value;
  }

  /**
   * Gets the value of the tertiaryComplementColor property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getTertiaryComplementColor() {
    return tertiaryComplementColor;
  }

  /**
   * Sets the value of the tertiaryComplementColor property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setTertiaryComplementColor(String value) {
    this.tertiaryComplementColor = value;
  }

  /**
   * Gets the value of the zeronaryColor property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getZeronaryColor() {
    return zeronaryColor;
  }

  /**
   * Sets the value of the zeronaryColor property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setZeronaryColor(String value) {
    this.zeronaryColor = value;
  }

  /**
   * Gets the value of the zeronaryComplementColor property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getZeronaryComplementColor() {
    return zeronaryComplementColor;
  }

  /**
   * Sets the value of the zeronaryComplementColor property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setZeronaryComplementColor(String value) {
    this.zeronaryComplementColor = value;
  }

}
