/*
 * Serves as the common base of the metadata component types. It carries the single property they
 * share, fullName, and tells JAXB which subclasses exist. Subclasses such as MatchingRules add
 * their own fields and inherit fullName, and when an instance is marshalled the inherited element
 * is written before the subclass's own elements. The getter and setter work on the same field JAXB
 * binds, so values set in code and values read from XML meet in one place.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB bind the declared fields directly rather than the getter and setter, so
 * renaming fullName changes the element name in the XML. propOrder has to name every bound field
 * declared in this class, and fullName is the only one here. The type name ties the class to the
 * schema type Metadata, which subclass instances can state through xsi:type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Metadata", propOrder = {
        "fullName"
})
@XmlSeeAlso({
        // A JAXBContext created from Metadata also reaches every class listed here. This lets an
        // element declared with type Metadata be read back as the concrete subclass named by its
        // xsi:type, for example MatchingRules. A new subclass that is left off this list is
        // unknown to such a context unless it is registered in some other way.
        AccountRelationshipShareRule.class,
        AccountSettings.class,
        ActionLinkGroupTemplate.class,
        ActivitiesSettings.class,
        AddressSettings.class,
        AnalyticSnapshot.class,
        ApexTestSuite.class,
        AppMenu.class,
        ApprovalProcess.class,
        AssignmentRule.class,
        AssignmentRules.class,
        Audience.class,
        AuraDefinitionBundle.class,
        AuthProvider.class,
        AutoResponseRule.class,
        AutoResponseRules.class,
        Bot.class,
        BotVersion.class,
        BrandingSet.class,
        BusinessHoursEntry.class,
        BusinessHoursSettings.class,
        BusinessProcess.class,
        GlobalPicklistValue.class,
        CMSConnectSource.class,
        CallCenter.class,
        CampaignInfluenceModel.class,
        CaseSettings.class,
        CaseSubjectParticle.class,
        ChannelLayout.class,
        ChatterAnswersSettings.class,
        ChatterExtension.class,
        CleanDataService.class,
        CommandAction.class,
        Community.class,
        CommunityTemplateDefinition.class,
        CommunityThemeDefinition.class,
        CompactLayout.class,
        CompanySettings.class,
        ConnectedApp.class,
        ContractSettings.class,
        CorsWhitelistOrigin.class,
        CspTrustedSite.class,
        CustomApplication.class,
        CustomApplicationComponent.class,
        CustomFeedFilter.class,
        CustomField.class,
        CustomValue.class,
        CustomHelpMenuSection.class,
        CustomLabel.class,
        CustomLabels.class,
        CustomMetadata.class,
        CustomNotificationType.class,
        CustomObject.class,
        FieldSet.class,
        Index.class,
        ListView.class,
        RecordType.class,
        SharingReason.class,
        ValidationRule.class,
        WebLink.class,
        CustomObjectTranslation.class,
        CustomPageWebLink.class,
        CustomPermission.class,
        CustomSite.class,
        CustomTab.class,
        Dashboard.class,
        DataCategoryGroup.class,
        DelegateGroup.class,
        DuplicateRule.class,
        EmailServicesFunction.class,
        EmbeddedServiceBranding.class,
        EmbeddedServiceConfig.class,
        EmbeddedServiceFlowConfig.class,
        EmbeddedServiceFieldService.class,
        EmbeddedServiceLiveAgent.class,
        EntitlementProcess.class,
        EntitlementSettings.class,
        EntitlementTemplate.class,
        EntityImplements.class,
        EscalationRule.class,
        EscalationRules.class,
        EventDelivery.class,
        EventSubscription.class,
        ExternalDataSource.class,
        ExternalServiceRegistration.class,
        FieldServiceSettings.class,
        FileUploadAndDownloadSecuritySettings.class,
        FlexiPage.class,
        PlatformActionList.class,
        Flow.class,
        FlowCategory.class,
        FlowDefinition.class,
        Folder.class,
        ForecastingSettings.class,
        Form.class,
        FormSection.class,
        GlobalValueSet.class,
        GlobalValueSetTranslation.class,
        Group.class,
        HomePageComponent.class,
        HomePageLayout.class,
        IdeasSettings.class,
        InstalledPackage.class,
        IntegrationHubSettings.class,
        IntegrationHubSettingsType.class,
        IoTSettings.class,
        KeywordList.class,
        KnowledgeSettings.class,
        Layout.class,
        LeadConvertSettings.class,
        Letterhead.class,
        LicenseDefinition.class,
        LightningBolt.class,
        LightningComponentBundle.class,
        LightningExperienceTheme.class,
        LiveAgentSettings.class,
        LiveChatAgentConfig.class,
        LiveChatButton.class,
        LiveChatDeployment.class,
        LiveChatSensitiveDataRule.class,
        LiveMessageSettings.class,
        MacroSettings.class,
        ManagedTopic.class,
        ManagedTopics.class,
        MatchingRule.class,
        MatchingRules.class,
        MetadataWithContent.class,
        MilestoneType.class,
        MlDomain.class,
        MobileSettings.class,
        ModerationRule.class,
        NameSettings.class,
        NamedCredential.class,
        Network.class,
        OmniChannelSettings.class,
        OpportunitySettings.class,
        OrchestrationContext.class,
        OrderSettings.class,
        OrgPreferenceSettings.class,
        Package.class,
        PathAssistant.class,
        PathAssistantSettings.class,
        PermissionSet.class,
        PermissionSetGroup.class,
        PersonListSettings.class,
        PlatformCachePartition.class,
        PlatformEventChannel.class,
        Portal.class,
        PostTemplate.class,
        PresenceDeclineReason.class,
        PresenceUserConfig.class,
        ProductSettings.class,
        Profile.class,
        ProfilePasswordPolicy.class,
        ProfileSessionSetting.class,
        Queue.class,
        QueueRoutingConfig.class,
        QuickAction.class,
        QuoteSettings.class,
        RecommendationStrategy.class,
        RecordActionDeployment.class,
        RemoteSiteSetting.class,
        Report.class,
        ReportType.class,
        RoleOrTerritory.class,
        SamlSsoConfig.class,
        SearchSettings.class,
        SecuritySettings.class,
        ServiceChannel.class,
        ServicePresenceStatus.class,
        SharingBaseRule.class,
        SharingRules.class,
        SharingSet.class,
        Skill.class,
        SocialCustomerServiceSettings.class,
        StandardValueSet.class,
        StandardValueSetTranslation.class,
        SynonymDictionary.class,
        Territory2.class,
        Territory2Model.class,
        Territory2Rule.class,
        Territory2Settings.class,
        Territory2Type.class,
        TimeSheetTemplate.class,
        TopicsForObjects.class,
        TransactionSecurityPolicy.class,
        Translations.class,
        UserCriteria.class,
        VisualizationPlugin.class,
        WaveApplication.class,
        WaveDataset.class,
        WaveTemplateBundle.class,
        WaveXmd.class,
        Workflow.class,
        WorkflowAction.class,
        WorkflowRule.class
})
public class Metadata {

    // Unlike the required elements of MatchingRuleItem, this field has no required flag, so the
    // schema treats it as optional. While it is null, JAXB leaves the fullName element out when
    // marshalling, and a document without that element leaves the field null.
    protected String fullName;

    /**
     * Gets the value of the fullName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFullName() {
        // Returns the bound field as it stands, so the result is null until setFullName is called
        // or the unmarshalled XML supplies a fullName element.
        return fullName;
    }

    /**
     * Sets the value of the fullName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFullName(String value) {
        // Stores the value without any check, so null, empty text or a name repeated across
        // instances is accepted. A null value drops the element from the next marshalled output.
        this.fullName = value;
    }

}
