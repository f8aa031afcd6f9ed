package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the fields below directly, so the setters are not
 * called during unmarshalling, and any logic added to a setter is skipped for parsed documents.
 * Every field must be named in propOrder, because that list fixes the order of child elements on
 * output. Adding, renaming or removing a field without updating propOrder makes the JAXB context
 * fail to build. Elements inherited from Metadata are written before these.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Network", propOrder =
    { "allowInternalUserLogin", "allowMembersToFlag", "allowedExtensions",
        "caseCommentEmailTemplate", "changePasswordTemplate", "communityRoles", "description",
        "disableReputationRecordConversations", "emailFooterLogo", "emailFooterText",
        "emailSenderAddress", "emailSenderName", "enableCustomVFErrorPageOverrides",
        "enableDirectMessages", "enableGuestChatter", "enableGuestFileAccess", "enableInvitation",
        "enableKnowledgeable", "enableMemberVisibility", "enableNicknameDisplay",
        "enablePrivateMessages", "enableReputation", "enableShowAllNetworkSettings",
        "enableSiteAsContainer", "enableTalkingAboutStats", "enableTopicAssignmentRules",
        "enableTopicSuggestions", "enableUpDownVote", "feedChannel", "forgotPasswordTemplate",
        "gatherCustomerSentimentData", "lockoutTemplate", "logoutUrl", "maxFileSizeKb",
        "navigationLinkSet", "networkMemberGroups", "networkPageOverrides", "newSenderAddress",
        "picassoSite", "recommendationAudience", "recommendationDefinition", "reputationLevels",
        "reputationPointsRules", "selfRegProfile", "selfRegistration", "sendWelcomeEmail", "site",
        "status", "tabs", "urlPathPrefix", "verificationTemplate", "welcomeTemplate"
    })
public class Network extends Metadata {

  // Every flag is a Boolean wrapper rather than a primitive so that three states survive a round
  // trip: null leaves the element out, while true and false are written explicitly. Changing one
  // to boolean would make an unset flag marshal as false.
  protected Boolean allowInternalUserLogin;
  protected Boolean allowMembersToFlag;
  protected String allowedExtensions;
  protected String caseCommentEmailTemplate;
  // Marked required, so the schema lists this element as mandatory, but nothing in this class
  // checks it. A null value is still stored, and the element is then not written, which produces a
  // document that fails schema validation.
  @XmlElement(required = true)
  protected String changePasswordTemplate;
  protected CommunityRoles communityRoles;
  protected String description;
  protected Boolean disableReputationRecordConversations;
  protected String emailFooterLogo;
  protected String emailFooterText;
  // Required in the same way as changePasswordTemplate and equally unenforced here.
  @XmlElement(required = true)
  protected String emailSenderAddress;
  // Required as well, with the same null behaviour as the other marked strings.
  @XmlElement(required = true)
  protected String emailSenderName;
  protected Boolean enableCustomVFErrorPageOverrides;
  protected Boolean enableDirectMessages;
  protected Boolean enableGuestChatter;
  protected Boolean enableGuestFileAccess;
  protected Boolean enableInvitation;
  protected Boolean enableKnowledgeable;
  protected Boolean enableMemberVisibility;
  protected Boolean enableNicknameDisplay;
  protected Boolean enablePrivateMessages;
  protected Boolean enableReputation;
  protected Boolean enableShowAllNetworkSettings;
  protected Boolean enableSiteAsContainer;
  protected Boolean enableTalkingAboutStats;
  protected Boolean enableTopicAssignmentRules;
  protected Boolean enableTopicSuggestions;
  protected Boolean enableUpDownVote;
  protected String feedChannel;
  // Required; a null value is stored without complaint and the element is omitted.
  @XmlElement(required = true)
  protected String forgotPasswordTemplate;
  protected Boolean gatherCustomerSentimentData;
  protected String lockoutTemplate;
  protected String logoutUrl;
  // Integer rather than int, so an absent size stays null instead of becoming 0. Null writes no
  // element, while 0 writes an explicit zero.
  protected Integer maxFileSizeKb;
  protected NavigationLinkSet navigationLinkSet;
  // Despite the plural name, this holds one NetworkMemberGroup, which itself carries the
  // permissionSet and profile lists. The element therefore appears at most once.
  protected NetworkMemberGroup networkMemberGroups;
  // Also a single NetworkPageOverride object, not a collection, so at most one element is written.
  protected NetworkPageOverride networkPageOverrides;
  protected String newSenderAddress;
  protected String picassoSite;
  protected RecommendationAudience recommendationAudience;
  protected RecommendationDefinition recommendationDefinition;
  protected ReputationLevelDefinitions reputationLevels;
  protected ReputationPointsRules reputationPointsRules;
  protected String selfRegProfile;
  protected Boolean selfRegistration;
  protected Boolean sendWelcomeEmail;
  // Required; unmarshalled input missing this element leaves the field null rather than failing.
  @XmlElement(required = true)
  protected String site;
  // Declared as a string schema type, so the enum travels as the text form NetworkStatus defines
  // for each constant. It is required, but a null value is not caught here.
  @XmlElement(required = true)
  @XmlSchemaType(name = "string")
  protected NetworkStatus status;
  // The only required element that is a nested object; its content rules belong to NetworkTabSet.
  @XmlElement(required = true)
  protected NetworkTabSet tabs;
  protected String urlPathPrefix;
  protected String verificationTemplate;
  // Required, with the same unenforced null behaviour as the other marked templates.
  @XmlElement(required = true)
  protected String welcomeTemplate;

  /**
   * Gets the value of the allowInternalUserLogin property.
   * 
   * @return possible object is {@link Boolean }
   * 
   */
  public Boolean isAllowInternalUserLogin() {
    // Returns the raw wrapper, so the result is null when the element was absent. Unboxing it
    // directly in a condition throws NullPointerException for an unset flag. Comparing with
    // Boolean.TRUE treats null as false.
    return allowInternalUserLogin;
  }

  /**
   * Sets the value of the allowInternalUserLogin property.
   * 
   * @param value
   *          allowed object is {@link Boolean }
   * 
   */
  public void setAllowInternalUserLogin(Boolean value) {
    // Stores the value as given with no check. Passing null clears the flag, so it is omitted on
    // output rather than written as false.
    this.allowInternalUserLogin = value;
  }

  /**
   * Gets the value of the allowMembersToFlag property.
   * 
   * @return possible object is {@link Boolean }
   * 
   */
  public Boolean isAllowMembersToFlag() {
    return allowMembersToFlag;
  }

  /**
   * Sets the value of the allowMembersToFlag property.
   * 
   * @param value
   *          allowed object is {@link Boolean }
   * 
   */
  public void setAllowMembersToFlag(Boolean value) {
    this.allowMembersToFlag = value;
  }

  /**
   * Gets the value of the allowedExtensions property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getAllowedExtensions() {
    return allowedExtensions;
  }

  /**
   * Sets the value of the allowedExtensions property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setAllowedExtensions(String value) {
    this.allowedExtensions = value;
  }

  /**
   * Gets the value of the caseCommentEmailTemplate property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getCaseCommentEmailTemplate() {
    return caseCommentEmailTemplate;
  }

  /**
   * Sets the value of the caseCommentEmailTemplate property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setCaseCommentEmailTemplate(String value) {
    this.caseCommentEmailTemplate = value;
  }

  /**
   * Gets the value of the changePasswordTemplate property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getChangePasswordTemplate() {
    return changePasswordTemplate;
  }

  /**
   * Sets the value of the changePasswordTemplate property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setChangePasswordTemplate(String value) {
    // Accepts null even though the element is required; the object is then marshalled without it.
    this.changePasswordTemplate = value;
  }

  /**
   * Gets the value of the communityRoles property.
   * 
   * @return possible object is {@link CommunityRoles }
   * 
   */
  public CommunityRoles getCommunityRoles() {
    return communityRoles;
  }

  /**
   * Sets the value of the communityRoles property.
   * 
   * @param value
   *          allowed object is {@link CommunityRoles }
   * 
   */
  public void setCommunityRoles(CommunityRoles value) {
    this.communityRoles = value;
  }

  /**
   * Gets the value of the description property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getDescription() {
    return description;
  }

  /**
   * Sets the value of the description property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setDescription(String value) {
    this.description = value;
  }

  /**
   * Gets the value of the disableReputationRecordConversations property.
   * 
   * @return possible object is {@link Boolean }
   * 
   */
  public Boolean isDisableReputationRecordConversations() {
    return disableReputationRecordConversations;
  }

  /**
   * Sets the value of the disableReputationRecordConversations property.
   * 
   * @param value
   *          allowed object is {@link Boolean }
   * 
   */
  public void setDisableReputationRecordConversations(Boolean value) {
    this.disableReputationRecordConversations = value;
  }

  /**
   * Gets the value of the emailFooterLogo property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getEmailFooterLogo() {
    return emailFooterLogo;
  }

  /**
   * Sets the value of the emailFooterLogo property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setEmailFooterLogo(String value) {
    this.emailFooterLogo = value;
  }

  /**
   * Gets the value of the emailFooterText property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getEmailFooterText() {
    return emailFooterText;
  }

  /**
   * Sets the value of the emailFooterText property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setEmailFooterText(String value) {
    this.emailFooterText = value;
  }

  /**
   * Gets the value of the emailSenderAddress property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getEmailSenderAddress() {
    return emailSenderAddress;
  }

  /**
   * Sets the value of the emailSenderAddress property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setEmailSenderAddress(String value) {
    this.emailSenderAddress = value;
  }

  /**
   * Gets the value of the emailSenderName property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getEmailSenderName() {
    return emailSenderName;
  }

  /**
   * Sets the value of the emailSenderName property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setEmailSenderName(String value) {
    this.emailSenderName = value;
  }

  /**
   * Gets the value of the enableCustomVFErrorPageOverrides property.
   * 
   * @return possible object is {@link Boolean }
   * 
   */
  public Boolean isEnableCustomVFErrorPageOverrides() {
    return enableCustomVFErrorPageOverrides;
  }

  /**
   * Sets the value of the enableCustomVFErrorPageOverrides property.
   * 
   * @param value
   *          allowed object is {@link Boolean }
   * 
   */
  public void setEnableCustomVFErrorPageOverrides(Boolean value) {
    this.enableCustomVFErrorPageOverrides = value;
  }

  /**
   * Gets the value of the enableDirectMessages property.
   * 
   * @return possible object is {@link Boolean }
   * 
   */
  public Boolean isEnableDirectMessages() {
    return enableDirectMessages;
  }

  /**
   * Sets the value of the enableDirectMessages property.
   * 
   * @param value
   *          allowed object is {@link Boolean }
   * 
   */
  public void setEnableDirectMessages(Boolean value) {
    this.enableDirectMessages = value;
  }

  /**
   * Gets the value of the enableGuestChatter property.
   * 
   * @return possible object is {@link Boolean }
   * 
   */
  public Boolean isEnableGuestChatter() {
    return enableGuestChatter;
  }

  /**
   * Sets the value of the enableGuestChatter property.
   * 
   * @param value
   *          allowed object is {@link Boolean }
   * 
   */
  public void setEnableGuestChatter(Boolean value) {
    this.enableGuestChatter = value;
  }

  /**
   * Gets the value of the enableGuestFileAccess property.
   * 
   * @return possible object is {@link Boolean }
   * 
   */
  public Boolean isEnableGuestFileAccess() {
    return enableGuestFileAccess;
  }

  /**
   * Sets the value of the enableGuestFileAccess property.
   * 
   * @param value
   *          allowed object is {@link Boolean }
   * 
   */
  public void setEnableGuestFileAccess(Boolean value) {
    this.enableGuestFileAccess = value;
  }

  /**
   * Gets the value of the enableInvitation property.
   * 
   * @return possible object is {@link Boolean }
   * 
   */
  public Boolean isEnableInvitation() {
    return enableInvitation;
  }

  /**
   * Sets the value of the enableInvitation property.
   * 
   * @param value
   *          allowed object is {@link Boolean }
   * 
   */
  public void setEnableInvitation(Boolean value) {
    this.enableInvitation = value;
  }

  /**
   * Gets the value of the enableKnowledgeable property.
   * 
   * @return possible object is {@link Boolean }
   * 
   */
  public Boolean isEnableKnowledgeable() {
    return enableKnowledgeable;
  }

  /**
   * Sets the value of the enableKnowledgeable property.
   * 
   * @param value
   *          allowed object is {@link Boolean }
   * 
   */
  public void setEnableKnowledgeable(Boolean value) {
    this.enableKnowledgeable = value;
  }

  /**
   * Gets the value of the enableMemberVisibility property.
   * 
   * @return possible object is {@link Boolean }
   * 
   */
  public Boolean isEnableMemberVisibility() {
    return enableMemberVisibility;
  }

  /**
   * Sets the value of the enableMemberVisibility property.
   * 
   * @param value
   *          allowed object is {@link Boolean }
   * 
   */
  public void setEnableMemberVisibility(Boolean value) {
    this.enableMemberVisibility = value;
  }

  /**
   * Gets the value of the enableNicknameDisplay property.
   * 
   * @return possible object is {@link Boolean }
   * 
   */
  public Boolean isEnableNicknameDisplay() {
    return enableNicknameDisplay;
  }

  /**
   * Sets the value of the enableNicknameDisplay property.
   * 
   * @param value
   *          allowed object is {@link Boolean }
   * 
   */
  public void setEnableNicknameDisplay(Boolean value) {
    this.enableNicknameDisplay = value;
  }

  /**
   * Gets the value of the enablePrivateMessages property.
   * 
   * @return possible object is {@link Boolean }
   * 
   */
  public Boolean isEnablePrivateMessages() {
    return enablePrivateMessages;
  }

  /**
   * Sets the value of the enablePrivateMessages property.
   * 
   * @param value
   *          allowed object is {@link Boolean }
   * 
   */
  public void setEnablePrivateMessages(Boolean value) {
    this.enablePrivateMessages = value;
  }

  /**
   * Gets the value of the enableReputation property.
   * 
   * @return possible object is {@link Boolean }
   * 
   */
  public Boolean isEnableReputation() {
    return enableReputation;
  }

  /**
   * Sets the value of the enableReputation property.
   * 
   * @param value
   *          allowed object is {@link Boolean }
   * 
   */
  public void setEnableReputation(Boolean value) {
    this.enableReputation = value;
  }

  /**
   * Gets the value of the enableShowAllNetworkSettings property.
   * 
   * @return possible object is {@link Boolean }
   * 
   */
  public Boolean isEnableShowAllNetworkSettings() {
    return enableShowAllNetworkSettings;
  }

  /**
   * Sets the value of the enableShowAllNetworkSettings property.
   * 
   * @param value
   *          allowed object is {@link Boolean }
   * 
   */
  public void setEnableShowAllNetworkSettings(Boolean value) {
    this.enableShowAllNetworkSettings = value;
  }

  /**
   * Gets the value of the enableSiteAsContainer property.
   * 
   * @return possible object is {@link Boolean }
   * 
   */
  public Boolean isEnableSiteAsContainer() {
    return enableSiteAsContainer;
  }

  /**
   * Sets the value of the enableSiteAsContainer property.
   * 
   * @param value
   *          allowed object is {@link Boolean }
   * 
   */
  public void setEnableSiteAsContainer(Boolean value) {
    this.enableSiteAsContainer = value;
  }

  /**
   * Gets the value of the enableTalkingAboutStats property.
   * 
   * @return possible object is {@link Boolean }
   * 
   */
  public Boolean isEnableTalkingAboutStats() {
    return enableTalkingAboutStats;
  }

  /**
   * Sets the value of the enableTalkingAboutStats property.
   * 
   * @param value
   *          allowed object is {@link Boolean }
   * 
   */
  public void setEnableTalkingAboutStats(Boolean value) {
    this.enableTalkingAboutStats = value;
  }

  /**
   * Gets the value of the enableTopicAssignmentRules property.
   * 
   * @return possible object is {@link Boolean }
   * 
   */
  public Boolean isEnableTopicAssignmentRules() {
    return enableTopicAssignmentRules;
  }

  /**
   * Sets the value of the enableTopicAssignmentRules property.
   * 
   * @param value
   *          allowed object is {@link Boolean }
   * 
   */
  public void setEnableTopicAssignmentRules(Boolean value) {
    this.enableTopicAssignmentRules = value;
  }

  /**
   * Gets the value of the enableTopicSuggestions property.
   * 
   * @return possible object is {@link Boolean }
   * 
   */
  public Boolean isEnableTopicSuggestions() {
    return enableTopicSuggestions;
  }

  /**
   * Sets the value of the enableTopicSuggestions property.
   * 
   * @param value
   *          allowed object is {@link Boolean }
   * 
   */
  public void setEnableTopicSuggestions(Boolean value) {
    this.enableTopicSuggestions = value;
  }

  /**
   * Gets the value of the enableUpDownVote property.
   * 
   * @return possible object is {@link Boolean }
   * 
   */
  public Boolean isEnableUpDownVote() {
    return enableUpDownVote;
  }

  /**
   * Sets the value of the enableUpDownVote property.
   * 
   * @param value
   *          allowed object is {@link Boolean }
   * 
   */
  public void setEnableUpDownVote(Boolean value) {
    this.enableUpDownVote = value;
  }

  /**
   * Gets the value of the feedChannel property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getFeedChannel() {
    return feedChannel;
  }

  /**
   * Sets the value of the feedChannel property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setFeedChannel(String value) {
    this.feedChannel = value;
  }

  /**
   * Gets the value of the forgotPasswordTemplate property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getForgotPasswordTemplate() {
    return forgotPasswordTemplate;
  }

  /**
   * Sets the value of the forgotPasswordTemplate property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setForgotPasswordTemplate(String value) {
    this.forgotPasswordTemplate = value;
  }

  /**
   * Gets the value of the gatherCustomerSentimentData property.
   * 
   * @return possible object is {@link Boolean }
   * 
   */
  public Boolean isGatherCustomerSentimentData() {
    return gatherCustomerSentimentData;
  }

  /**
   * Sets the value of the gatherCustomerSentimentData property.
   * 
   * @param value
   *          allowed object is {@link Boolean }
   * 
   */
  public void setGatherCustomerSentimentData(Boolean value) {
    this.gatherCustomerSentimentData = value;
  }

  /**
   * Gets the value of the lockoutTemplate property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getLockoutTemplate() {
    return lockoutTemplate;
  }

  /**
   * Sets the value of the lockoutTemplate property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setLockoutTemplate(String value) {
    this.lockoutTemplate = value;
  }

  /**
   * Gets the value of the logoutUrl property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getLogoutUrl() {
    return logoutUrl;
  }

  /**
   * Sets the value of the logoutUrl property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setLogoutUrl(String value) {
    this.logoutUrl = value;
  }

  /**
   * Gets the value of the maxFileSizeKb property.
   * 
   * @return possible object is {@link Integer }
   * 
   */
  public Integer getMaxFileSizeKb() {
    // May be null when the element was absent. Unboxing to int throws in that case.
    return maxFileSizeKb;
  }

  /**
   * Sets the value of the maxFileSizeKb property.
   * 
   * @param value
   *          allowed object is {@link Integer }
   * 
   */
  public void setMaxFileSizeKb(Integer value) {
    // No range check: zero or negative values are stored and written unchanged.
    this.maxFileSizeKb = value;
  }

  /**
   * Gets the value of the navigationLinkSet property.
   * 
   * @return possible object is {@link NavigationLinkSet }
   * 
   */
  public NavigationLinkSet getNavigationLinkSet() {
    return navigationLinkSet;
  }

  /**
   * Sets the value of the navigationLinkSet property.
   * 
   * @param value
   *          allowed object is {@link NavigationLinkSet }
   * 
   */
  public void setNavigationLinkSet(NavigationLinkSet value) {
    this.navigationLinkSet = value;
  }

  /**
   * Gets the value of the networkMemberGroups property.
   * 
   * @return possible object is {@link NetworkMemberGroup }
   * 
   */
  public NetworkMemberGroup getNetworkMemberGroups() {
    // Returns the single nested object or null. Unlike the list getters in NetworkMemberGroup,
    // this one never creates an instance on demand.
    return networkMemberGroups;
  }

  /**
   * Sets the value of the networkMemberGroups property.
   * 
   * @param value
   *          allowed object is {@link NetworkMemberGroup }
   * 
   */
  public void setNetworkMemberGroups(NetworkMemberGroup value) {
    // Replaces the whole group object; passing null drops both of its lists from the output.
    this.networkMemberGroups = value;
  }

  /**
   * Gets the value of the networkPageOverrides property.
   * 
   * @return possible object is {@link NetworkPageOverride }
   * 
   */
  public NetworkPageOverride getNetworkPageOverrides() {
    return networkPageOverrides;
  }

  /**
   * Sets the value of the networkPageOverrides property.
   * 
   * @param value
   *          allowed object is {@link NetworkPageOverride }
   * 
   */
  public void setNetworkPageOverrides(NetworkPageOverride value) {
    this.networkPageOverrides = value;
  }

  /**
   * Gets the value of the newSenderAddress property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getNewSenderAddress() {
    return newSenderAddress;
  }

  /**
   * Sets the value of the newSenderAddress property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setNewSenderAddress(String value) {
    this.newSenderAddress = value;
  }

  /**
   * Gets the value of the picassoSite property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getPicassoSite() {
    return picassoSite;
  }

  /**
   * Sets the value of the picassoSite property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setPicassoSite(String value) {
    this.picassoSite = value;
  }

  /**
   * Gets the value of the recommendationAudience property.
   * 
   * @return possible object is {@link RecommendationAudience }
   * 
   */
  public RecommendationAudience getRecommendationAudience() {
    return recommendationAudience;
  }

  /**
   * Sets the value of the recommendationAudience property.
   * 
   * @param value
   *          allowed object is {@link RecommendationAudience }
   * 
   */
  public void setRecommendationAudience(RecommendationAudience value) {
    this.recommendationAudience = value;
  }

  /**
   * Gets the value of the recommendationDefinition property.
   * 
   * @return possible object is {@link RecommendationDefinition }
   * 
   */
  public RecommendationDefinition getRecommendationDefinition() {
    return recommendationDefinition;
  }

  /**
   * Sets the value of the recommendationDefinition property.
   * 
   * @param value
   *          allowed object is {@link RecommendationDefinition }
   * 
   */
  public void setRecommendationDefinition(RecommendationDefinition value) {
    this.recommendationDefinition = value;
  }

  /**
   * Gets the value of the reputationLevels property.
   * 
   * @return possible object is {@link ReputationLevelDefinitions }
   * 
   */
  public ReputationLevelDefinitions getReputationLevels() {
    return reputationLevels;
  }

  /**
   * Sets the value of the reputationLevels property.
   * 
   * @param value
   *          allowed object is {@link ReputationLevelDefinitions }
   * 
   */
  public void setReputationLevels(ReputationLevelDefinitions value) {
    this.reputationLevels = value;
  }

  /**
   * Gets the value of the reputationPointsRules property.
   * 
   * @return possible object is {@link ReputationPointsRules }
   * 
   */
  public ReputationPointsRules getReputationPointsRules() {
    return reputationPointsRules;
  }

  /**
   * Sets the value of the reputationPointsRules property.
   * 
   * @param value
   *          allowed object is {@link ReputationPointsRules }
   * 
   */
  public void setReputationPointsRules(ReputationPointsRules value) {
    this.reputationPointsRules = value;
  }

  /**
   * Gets the value of the selfRegProfile property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getSelfRegProfile() {
    return selfRegProfile;
  }

  /**
   * Sets the value of the selfRegProfile property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setSelfRegProfile(String value) {
    this.selfRegProfile = value;
  }

  /**
   * Gets the value of the selfRegistration property.
   * 
   * @return possible object is {@link Boolean }
   * 
   */
  public Boolean isSelfRegistration() {
    return selfRegistration;
  }

  /**
   * Sets the value of the selfRegistration property.
   * 
   * @param value
   *          allowed object is {@link Boolean }
   * 
   */
  public void setSelfRegistration(Boolean value) {
    this.selfRegistration = value;
  }

  /**
   * Gets the value of the sendWelcomeEmail property.
   * 
   * @return possible object is {@link Boolean }
   * 
   */
  public Boolean isSendWelcomeEmail() {
    return sendWelcomeEmail;
  }

  /**
   * Sets the value of the sendWelcomeEmail property.
   * 
   * @param value
   *          allowed object is {@link Boolean }
   * 
   */
  public void setSendWelcomeEmail(Boolean value) {
    this.sendWelcomeEmail = value;
  }

  /**
   * Gets the value of the site property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getSite() {
    // Null when parsed input lacked the element, since unmarshalling does not enforce required.
    return site;
  }

  /**
   * Sets the value of the site property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setSite(String value) {
    this.site = value;
  }

  /**
   * Gets the value of the status property.
   * 
   * @return possible object is {@link NetworkStatus }
   * 
   */
  public NetworkStatus getStatus() {
    // Can be null after unmarshalling even though the schema marks status as required.
    return status;
  }

  /**
   * Sets the value of the status property.
   * 
   * @param value
   *          allowed object is {@link NetworkStatus }
   * 
   */
  public void setStatus(NetworkStatus value) {
    // Null is accepted and results in no status element being written.
    this.status = value;
  }

  /**
   * Gets the value of the tabs property.
   * 
   * @return possible object is {@link NetworkTabSet }
   * 
   */
  public NetworkTabSet getTabs() {
    // Null when absent from parsed input; callers must check before reading nested tab data.
    return tabs;
  }

  /**
   * Sets the value of the tabs property.
   * 
   * @param value
   *          allowed object is {@link NetworkTabSet }
   * 
   */
  public void setTabs(NetworkTabSet value) {
    // No check for null, despite the required mark on tabs.
    this.tabs = value;
  }

  /**
   * Gets the value of the urlPathPrefix property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getUrlPathPrefix() {
    return urlPathPrefix;
  }

  /**
   * Sets the value of the urlPathPrefix property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setUrlPathPrefix(String value) {
    this.urlPathPrefix = value;
  }

  /**
   * Gets the value of the verificationTemplate property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getVerificationTemplate() {
    return verificationTemplate;
  }

  /**
   * Sets the value of the verificationTemplate property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setVerificationTemplate(String value) {
    this.verificationTemplate = value;
  }

  /**
   * Gets the value of the welcomeTemplate property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getWelcomeTemplate() {
    return welcomeTemplate;
  }

  /**
   * Sets the value of the welcomeTemplate property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setWelcomeTemplate(String value) {
    this.welcomeTemplate = value;
  }

}
