/*
 * Models a custom object definition as a metadata component that JAXB reads and writes directly
 * through its fields, emitting child elements in the exact propOrder sequence. Single-valued
 * settings are plain getter and setter pairs over nullable fields, so any of them can be left
 * unset and dropped from the XML. Repeating children such as fields, list views, record types and
 * validation rules have only getters. Each of these getters creates an empty list on demand and
 * hands back the live list for in-place edits. Enum-valued settings are marked to appear as string
 * values in the schema.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The names here must match the field names one for one: JAXB refuses to build a context if a
 * bound field is missing from this list or a listed name has no field, and it writes elements in
 * exactly this order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomObject", propOrder = {
    "actionOverrides",
    "allowInChatterGroups",
    "articleTypeChannelDisplay",
    "businessProcesses",
    "compactLayoutAssignment",
    "compactLayouts",
    "customHelp",
    "customHelpPage",
    "customSettingsType",
    "dataStewardGroup",
    "dataStewardUser",
    "deploymentStatus",
    "deprecated",
    "description",
    "enableActivities",
    "enableBulkApi",
    "enableChangeDataCapture",
    "enableDataTranslation",
    "enableDivisions",
    "enableEnhancedLookup",
    "enableFeeds",
    "enableHistory",
    "enableLicensing",
    "enableReports",
    "enableSearch",
    "enableSharing",
    "enableStreamingApi",
    "eventType",
    "externalDataSource",
    "externalName",
    "externalRepository",
    "externalSharingModel",
    "fieldSets",
    "fields",
    "gender",
    "historyRetentionPolicy",
    "household",
    "indexes",
    "label",
    "listViews",
    "nameField",
    "pluralLabel",
    "recordTypeTrackFeedHistory",
    "recordTypeTrackHistory",
    "recordTypes",
    "searchLayouts",
    "sharingModel",
    "sharingReasons",
    "sharingRecalculations",
    "startsWith",
    "validationRules",
    "visibility",
    "webLinks"
})
public class CustomObject extends Metadata {

    // List fields start null and are only created by their getters or filled while unmarshalling;
    // a null list and an empty list both marshal to no elements.
    protected List<ActionOverride> actionOverrides;
    // Flags are Boolean wrappers, not primitives, so null can mean not specified and the element
    // is omitted; a primitive would always be written, as false when unset.
    protected Boolean allowInChatterGroups;
    // Held by reference with no copy, so changes made to the object returned by its getter show up
    // here.
    protected ArticleTypeChannelDisplay articleTypeChannelDisplay;
    protected List<BusinessProcess> businessProcesses;
    // Stored as a bare string; nothing in this class checks that it matches the name of any entry
    // in compactLayouts.
    protected String compactLayoutAssignment;
    protected List<CompactLayout> compactLayouts;
    protected String customHelp;
    protected String customHelpPage;
    // Marked as an xsd string in the schema, so the enum is exchanged as text rather than as a
    // nested element; null leaves it out.
    @XmlSchemaType(name = "string")
    protected CustomSettingsType customSettingsType;
    protected String dataStewardGroup;
    protected String dataStewardUser;
    @XmlSchemaType(name = "string")
    protected DeploymentStatus deploymentStatus;
    protected Boolean deprecated;
    protected String description;
    protected Boolean enableActivities;
    protected Boolean enableBulkApi;
    protected Boolean enableChangeDataCapture;
    protected Boolean enableDataTranslation;
    protected Boolean enableDivisions;
    protected Boolean enableEnhancedLookup;
    protected Boolean enableFeeds;
    protected Boolean enableHistory;
    protected Boolean enableLicensing;
    protected Boolean enableReports;
    protected Boolean enableSearch;
    protected Boolean enableSharing;
    protected Boolean enableStreamingApi;
    @XmlSchemaType(name = "string")
    protected PlatformEventType eventType;
    protected String externalDataSource;
    protected String externalName;
    protected String externalRepository;
    // Uses the same SharingModel enum as sharingModel but is a separate element, so the two are
    // set and read independently.
    @XmlSchemaType(name = "string")
    protected SharingModel externalSharingModel;
    protected List<FieldSet> fieldSets;
    protected List<CustomField> fields;
    @XmlSchemaType(name = "string")
    protected Gender gender;
    protected HistoryRetentionPolicy historyRetentionPolicy;
    protected Boolean household;
    protected List<Index> indexes;
    protected String label;
    protected List<ListView> listViews;
    // A single CustomField kept apart from the fields list; setting it does not add it to fields,
    // and adding to fields does not set it.
    protected CustomField nameField;
    protected String pluralLabel;
    protected Boolean recordTypeTrackFeedHistory;
    protected Boolean recordTypeTrackHistory;
    protected List<RecordType> recordTypes;
    protected SearchLayouts searchLayouts;
    @XmlSchemaType(name = "string")
    protected SharingModel sharingModel;
    protected List<SharingReason> sharingReasons;
    protected List<SharingRecalculation> sharingRecalculations;
    @XmlSchemaType(name = "string")
    protected StartsWith startsWith;
    protected List<ValidationRule> validationRules;
    @XmlSchemaType(name = "string")
    protected SetupObjectVisibility visibility;
    protected List<WebLink> webLinks;

    // Creates an empty ArrayList on the first call and returns that same live list afterwards, so
    // callers edit it in place. With no setter, replacing the contents means clear followed by
    // addAll. For example, calling getActionOverrides().add twice leaves a list of size 2 on this
    // object.
    public List<ActionOverride> getActionOverrides() {
        if(actionOverrides == null) {
            actionOverrides = new ArrayList<ActionOverride>();
        }
        return this.actionOverrides;
    }


    // Returns the wrapper as stored, so an unset value comes back null; unboxing it in a boolean
    // context throws NullPointerException, so use Boolean.TRUE.equals when the flag may be absent.
    public Boolean isAllowInChatterGroups() {
        return allowInChatterGroups;
    }


    // Passing null clears the flag, and the element is then left out of the XML.
    public void setAllowInChatterGroups(Boolean value) {
        this.allowInChatterGroups = value;
    }


    public ArticleTypeChannelDisplay getArticleTypeChannelDisplay() {
        return articleTypeChannelDisplay;
    }


    public void setArticleTypeChannelDisplay(ArticleTypeChannelDisplay value) {
        this.articleTypeChannelDisplay = value;
    }


    // Same lazy creation as the other list getters: the first call turns a null field into an
    // empty list, which later calls return unchanged.
    public List<BusinessProcess> getBusinessProcesses() {
        if(businessProcesses == null) {
            businessProcesses = new ArrayList<BusinessProcess>();
        }
        return this.businessProcesses;
    }


    public String getCompactLayoutAssignment() {
        return compactLayoutAssignment;
    }


    public void setCompactLayoutAssignment(String value) {
        this.compactLayoutAssignment = value;
    }


    public List<CompactLayout> getCompactLayouts() {
        if(compactLayouts == null) {
            compactLayouts = new ArrayList<CompactLayout>();
        }
        return this.compactLayouts;
    }


    public String getCustomHelp() {
        return customHelp;
    }


    public void setCustomHelp(String value) {
        this.customHelp = value;
    }


    public String getCustomHelpPage() {
        return customHelpPage;
    }


    public void setCustomHelpPage(String value) {
        this.customHelpPage = value;
    }


    // Returns null until a value is set or read from XML.
    public CustomSettingsType getCustomSettingsType() {
        return customSettingsType;
    }


    public void setCustomSettingsType(CustomSettingsType value) {
        this.customSettingsType = value;
    }


    public String getDataStewardGroup() {
        return dataStewardGroup;
    }


    public void setDataStewardGroup(String value) {
        this.dataStewardGroup = value;
    }


    public String getDataStewardUser() {
        return dataStewardUser;
    }


    public void setDataStewardUser(String value) {
        this.dataStewardUser = value;
    }


    public DeploymentStatus getDeploymentStatus() {
        return deploymentStatus;
    }


    public void setDeploymentStatus(DeploymentStatus value) {
        this.deploymentStatus = value;
    }


    // Like every Boolean getter here, yields null rather than false when the element was absent.
    public Boolean isDeprecated() {
        return deprecated;
    }


    public void setDeprecated(Boolean value) {
        this.deprecated = value;
    }


    public String getDescription() {
        return description;
    }


    public void setDescription(String value) {
        this.description = value;
    }


    // Each enable flag below is stored and returned on its own; the class sets no dependency
    // between them.
    public Boolean isEnableActivities() {
        return enableActivities;
    }


    public void setEnableActivities(Boolean value) {
        this.enableActivities = value;
    }


    public Boolean isEnableBulkApi() {
        return enableBulkApi;
    }


    public void setEnableBulkApi(Boolean value) {
        this.enableBulkApi = value;
    }


    public Boolean isEnableChangeDataCapture() {
        return enableChangeDataCapture;
    }


    public void setEnableChangeDataCapture(Boolean value) {
        this.enableChangeDataCapture = value;
    }


    public Boolean isEnableDataTranslation() {
        return enableDataTranslation;
    }


    public void setEnableDataTranslation(Boolean value) {
        this.enableDataTranslation = value;
    }


    public Boolean isEnableDivisions() {
        return enableDivisions;
    }


    public void setEnableDivisions(Boolean value) {
        this.enableDivisions = value;
    }


    public Boolean isEnableEnhancedLookup() {
        return enableEnhancedLookup;
    }


    public void setEnableEnhancedLookup(Boolean value) {
        this.enableEnhancedLookup = value;
    }


    public Boolean isEnableFeeds() {
        return enableFeeds;
    }


    public void setEnableFeeds(Boolean value) {
        this.enableFeeds = value;
    }


    public Boolean isEnableHistory() {
        return enableHistory;
    }


    public void setEnableHistory(Boolean value) {
        this.enableHistory = value;
    }


    public Boolean isEnableLicensing() {
        return enableLicensing;
    }


    public void setEnableLicensing(Boolean value) {
        this.enableLicensing = value;
    }


    public Boolean isEnableReports() {
        return enableReports;
    }


    public void setEnableReports(Boolean value) {
        this.enableReports = value;
    }


    public Boolean isEnableSearch() {
        return enableSearch;
    }


    public void setEnableSearch(Boolean value) {
        this.enableSearch = value;
    }


    public Boolean isEnableSharing() {
        return enableSharing;
    }


    public void setEnableSharing(Boolean value) {
        this.enableSharing = value;
    }


    public Boolean isEnableStreamingApi() {
        return enableStreamingApi;
    }


    public void setEnableStreamingApi(Boolean value) {
        this.enableStreamingApi = value;
    }


    // Enum-typed like customSettingsType; a null value means no event type element is written.
    public PlatformEventType getEventType() {
        return eventType;
    }


    public void setEventType(PlatformEventType value) {
        this.eventType = value;
    }


    public String getExternalDataSource() {
        return externalDataSource;
    }


    public void setExternalDataSource(String value) {
        this.externalDataSource = value;
    }


    public String getExternalName() {
        return externalName;
    }


    public void setExternalName(String value) {
        this.externalName = value;
    }


    public String getExternalRepository() {
        return externalRepository;
    }


    public void setExternalRepository(String value) {
        this.externalRepository = value;
    }


    public SharingModel getExternalSharingModel() {
        return externalSharingModel;
    }


    public void setExternalSharingModel(SharingModel value) {
        this.externalSharingModel = value;
    }


    // Lazily created like the other lists; entries keep the order they were added in, which is the
    // order they are written.
    public List<FieldSet> getFieldSets() {
        if(fieldSets == null) {
            fieldSets = new ArrayList<FieldSet>();
        }
        return this.fieldSets;
    }


    // Holds the object's ordinary fields; the name field is kept separately in nameField and is
    // not part of this list.
    public List<CustomField> getFields() {
        if(fields == null) {
            fields = new ArrayList<CustomField>();
        }
        return this.fields;
    }


    public Gender getGender() {
        return gender;
    }


    public void setGender(Gender value) {
        this.gender = value;
    }


    // Returns the nested policy object itself, not a copy, so modifying it changes what this
    // object marshals.
    public HistoryRetentionPolicy getHistoryRetentionPolicy() {
        return historyRetentionPolicy;
    }


    public void setHistoryRetentionPolicy(HistoryRetentionPolicy value) {
        this.historyRetentionPolicy = value;
    }


    public Boolean isHousehold() {
        return household;
    }


    public void setHousehold(Boolean value) {
        this.household = value;
    }


    // Stays null until requested, which marshals the same as an empty list.
    public List<Index> getIndexes() {
        if(indexes == null) {
            indexes = new ArrayList<Index>();
        }
        return this.indexes;
    }


    public String getLabel() {
        return label;
    }


    public void setLabel(String value) {
        this.label = value;
    }


    public List<ListView> getListViews() {
        if(listViews == null) {
            listViews = new ArrayList<ListView>();
        }
        return this.listViews;
    }


    // Returns null when no name field has been set.
    public CustomField getNameField() {
        return nameField;
    }


    public void setNameField(CustomField value) {
        this.nameField = value;
    }


    public String getPluralLabel() {
        return pluralLabel;
    }


    public void setPluralLabel(String value) {
        this.pluralLabel = value;
    }


    // These two record-type tracking flags are separate fields from enableFeeds and enableHistory
    // and are stored independently of them.
    public Boolean isRecordTypeTrackFeedHistory() {
        return recordTypeTrackFeedHistory;
    }


    public void setRecordTypeTrackFeedHistory(Boolean value) {
        this.recordTypeTrackFeedHistory = value;
    }


    public Boolean isRecordTypeTrackHistory() {
        return recordTypeTrackHistory;
    }


    public void setRecordTypeTrackHistory(Boolean value) {
        this.recordTypeTrackHistory = value;
    }


    // The returned list is shared with this object, so adding a RecordType here is all that is
    // needed for it to be marshalled.
    public List<RecordType> getRecordTypes() {
        if(recordTypes == null) {
            recordTypes = new ArrayList<RecordType>();
        }
        return this.recordTypes;
    }


    // Nested search layout settings held by reference; null omits the element.
    public SearchLayouts getSearchLayouts() {
        return searchLayouts;
    }


    public void setSearchLayouts(SearchLayouts value) {
        this.searchLayouts = value;
    }


    public SharingModel getSharingModel() {
        return sharingModel;
    }


    public void setSharingModel(SharingModel value) {
        this.sharingModel = value;
    }


    // sharingReasons and sharingRecalculations are two separate lazily created lists, each written
    // in its own propOrder slot.
    public List<SharingReason> getSharingReasons() {
        if(sharingReasons == null) {
            sharingReasons = new ArrayList<SharingReason>();
        }
        return this.sharingReasons;
    }


    public List<SharingRecalculation> getSharingRecalculations() {
        if(sharingRecalculations == null) {
            sharingRecalculations = new ArrayList<SharingRecalculation>();
        }
        return this.sharingRecalculations;
    }


    // Enum value exchanged as a string; null when unset.
    public StartsWith getStartsWith() {
        return startsWith;
    }


    public void setStartsWith(StartsWith value) {
        this.startsWith = value;
    }


    // Validation rules are appended to this live list; removing an entry from it removes it from
    // the marshalled output.
    public List<ValidationRule> getValidationRules() {
        if(validationRules == null) {
            validationRules = new ArrayList<ValidationRule>();
        }
        return this.validationRules;
    }


    public SetupObjectVisibility getVisibility() {
        return visibility;
    }


    public void setVisibility(SetupObjectVisibility value) {
        this.visibility = value;
    }


    // Last element in propOrder, so web links are written after every other child of the object.
    public List<WebLink> getWebLinks() {
        if(webLinks == null) {
            webLinks = new ArrayList<WebLink>();
        }
        return this.webLinks;
    }

}
