/*
 * Supplies the JAXB object factory for the partner SOAP binding in the urn:partner.soap.sforce.com
 * namespace. Most methods call a no-argument constructor and return a new, independent instance.
 * The class keeps no instance state; its only shared data are the static QName constants near the
 * top. The closing group of methods wraps one value in a JAXBElement that pairs one of those
 * QNames with the class that owns the element. Their @XmlElementDecl annotations let a JAXB
 * context built from this registry recognise those scoped elements when reading or writing XML. No
 * method calls another, and the order of calls does not matter.
 */
package com.sforce.soap.partner;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private final static QName _DescribeSoqlListViewRelatedEntityId_QNAME = new QName("urn:partner.soap.sforce.com", "relatedEntityId");
	private final static QName _DescribeSoqlListViewScopeEntityId_QNAME = new QName("urn:partner.soap.sforce.com", "scopeEntityId");

	/**
	 * These four names are used only by the SingleEmailMessage-scoped methods. Because they are
	 * static and final, every JAXBElement those methods return shares one QName object instead of
	 * building its own.
	 */
	private final static QName _SingleEmailMessageInReplyTo_QNAME = new QName("urn:partner.soap.sforce.com", "inReplyTo");
	private final static QName _SingleEmailMessageOrgWideEmailAddressId_QNAME = new QName("urn:partner.soap.sforce.com", "orgWideEmailAddressId");
	private final static QName _SingleEmailMessageReferences_QNAME = new QName("urn:partner.soap.sforce.com", "references");
	private final static QName _SingleEmailMessageTemplateName_QNAME = new QName("urn:partner.soap.sforce.com", "templateName");

	/**
	 * These names are for elements scoped to EmailFileAttachment. The generic local name id is
	 * declared only in that scope, so the declaration does not apply to elements called id inside
	 * other types.
	 */
	private final static QName _EmailFileAttachmentBody_QNAME = new QName("urn:partner.soap.sforce.com", "body");
	private final static QName _EmailFileAttachmentContentType_QNAME = new QName("urn:partner.soap.sforce.com", "contentType");
	private final static QName _EmailFileAttachmentId_QNAME = new QName("urn:partner.soap.sforce.com", "id");

	/**
	 * This name is used only by the RelatedListColumn lookupId method.
	 */
	private final static QName _RelatedListColumnLookupId_QNAME = new QName("urn:partner.soap.sforce.com", "lookupId");

	/**
	 * All eight names belong to DescribeLayoutButton elements, which carry string, Integer and
	 * enum-typed values. Each has its own method whose declared type matches the value type.
	 */
	private final static QName _DescribeLayoutButtonBehavior_QNAME = new QName("urn:partner.soap.sforce.com", "behavior");
	private final static QName _DescribeLayoutButtonContent_QNAME = new QName("urn:partner.soap.sforce.com", "content");
	private final static QName _DescribeLayoutButtonContentSource_QNAME = new QName("urn:partner.soap.sforce.com", "contentSource");
	private final static QName _DescribeLayoutButtonEncoding_QNAME = new QName("urn:partner.soap.sforce.com", "encoding");
	private final static QName _DescribeLayoutButtonHeight_QNAME = new QName("urn:partner.soap.sforce.com", "height");
	private final static QName _DescribeLayoutButtonUrl_QNAME = new QName("urn:partner.soap.sforce.com", "url");
	private final static QName _DescribeLayoutButtonWidth_QNAME = new QName("urn:partner.soap.sforce.com", "width");
	private final static QName _DescribeLayoutButtonWindowPosition_QNAME = new QName("urn:partner.soap.sforce.com", "windowPosition");

	/**
	 * text, snippet and searchResultsMetadata are scoped to SearchSnippet, SearchRecord and
	 * SearchResult in turn, and filteredLookupInfo is scoped to Field. Snippet, metadata and
	 * lookup info wrap complex objects rather than strings.
	 */
	private final static QName _SearchSnippetText_QNAME = new QName("urn:partner.soap.sforce.com", "text");
	private final static QName _SearchRecordSnippet_QNAME = new QName("urn:partner.soap.sforce.com", "snippet");
	private final static QName _SearchResultSearchResultsMetadata_QNAME = new QName("urn:partner.soap.sforce.com", "searchResultsMetadata");
	private final static QName _FieldFilteredLookupInfo_QNAME = new QName("urn:partner.soap.sforce.com", "filteredLookupInfo");

	/**
	 * Both names are used by the PerformQuickActionResult methods, which wrap plain strings.
	 */
	private final static QName _PerformQuickActionResultContextId_QNAME = new QName("urn:partner.soap.sforce.com", "contextId");
	private final static QName _PerformQuickActionResultSuccessMessage_QNAME = new QName("urn:partner.soap.sforce.com", "successMessage");

	/**
	 * Generate FindDuplicates
	 */
	public FindDuplicates createFindDuplicates() {
		// Each create method calls the no-argument constructor and returns the result without
		// caching it. Two calls therefore give two distinct objects, and a change to one never
		// shows in the other. Every type listed here must keep an accessible no-argument
		// constructor; adding required constructor parameters to any of them would stop this class
		// compiling.
		return new FindDuplicates();
	}

	/**
	 * Generate FindDuplicatesByIds
	 */
	public FindDuplicatesByIds createFindDuplicatesByIds() {
		// The by-ids variant is a separate class with its own method, built the same way as the
		// one above.
		return new FindDuplicatesByIds();
	}

	/**
	 * Generate FindDuplicatesByIdsResponse
	 */
	public FindDuplicatesByIdsResponse createFindDuplicatesByIdsResponse() {
		// Request, response and result objects each come from their own method. The factory never
		// links one to another or copies data between them, so the caller fills and connects them.
		return new FindDuplicatesByIdsResponse();
	}

	/**
	 * generate FindDuplicatesResult
	 */
	public FindDuplicatesResult createFindDuplicatesResult() {
		// The result type is created empty of any input; whatever starting values its fields have
		// come from its own constructor, because no arguments are passed here.
		return new FindDuplicatesResult();
	}

	/**
	 * generate FindDuplicatesResponse
	 */
	public FindDuplicatesResponse createFindDuplicatesResponse() {
		return new FindDuplicatesResponse();
	}

	/**
	 * Generate Login
	 */
	public Login createLogin() {
		// Login, LoginResponse and LoginResult are three independent constructions, and this
		// factory neither fills nor checks any of their contents.
		return new Login();
	}

	/**
	 * Generate LoginResponse
	 */
	public LoginResponse createLoginResponse() {
		return new LoginResponse();
	}

	/**
	 * Generate LoginResult
	 */
	public LoginResult createLoginResult() {
		return new LoginResult();
	}

	/**
	 * Generate DescribeSObject
	 */
	public DescribeSObject createDescribeSObject() {
		// None of the describe methods takes arguments, so the returned objects cannot be
		// configured here; callers set their fields after creation.
		return new DescribeSObject();
	}

	/**
	 * Generate DescribeSObjectResponse
	 */
	public DescribeSObjectResponse createDescribeSObjectResponse() {
		return new DescribeSObjectResponse();
	}

	/**
	 * Generate DescribeSObjectResult
	 */
	public DescribeSObjectResult createDescribeSObjectResult() {
		return new DescribeSObjectResult();
	}

	/**
	 * Generate DescribeSObjects
	 */
	public DescribeSObjects createDescribeSObjects() {
		// The plural describe type is a separate class from the singular one above, and each
		// method builds only its own class.
		return new DescribeSObjects();
	}

	/**
	 * Generate DescribeSObjectsResponse
	 */
	public DescribeSObjectsResponse createDescribeSObjectsResponse() {
		return new DescribeSObjectsResponse();
	}

	/**
	 * Generate DescribeGlobal
	 */
	public DescribeGlobal createDescribeGlobal() {
		// The factory holds no fields, so creating one ObjectFactory per call or reusing one
		// instance gives the same objects.
		return new DescribeGlobal();
	}

	/**
	 * Generate DescribeGlobalResponse
	 */
	public DescribeGlobalResponse createDescribeGlobalResponse() {
		return new DescribeGlobalResponse();
	}

	/**
	 * Generate DescribeGlobalResult
	 */
	public DescribeGlobalResult createDescribeGlobalResult() {
		return new DescribeGlobalResult();
	}

	/**
	 * Generate DescribeGlobalTheme
	 */
	public DescribeGlobalTheme createDescribeGlobalTheme() {
		// DescribeGlobalTheme and DescribeGlobalTheme2 below are distinct types; this method
		// builds only the first.
		return new DescribeGlobalTheme();
	}

	/**
	 * Generate DescribeGlobalThemeResponse
	 */
	public DescribeGlobalThemeResponse createDescribeGlobalThemeResponse() {
		return new DescribeGlobalThemeResponse();
	}

	/**
	 * Generate DescribeGlobalTheme2
	 */
	public DescribeGlobalTheme2 createDescribeGlobalTheme2() {
		// The numeric suffix names a separate class; nothing here derives it from
		// DescribeGlobalTheme or converts between them.
		return new DescribeGlobalTheme2();
	}

	/**
	 * Generate DescribeTheme
	 */
	public DescribeTheme createDescribeTheme() {
		// These methods never return null; each either returns a new object or passes on whatever
		// the constructor throws.
		return new DescribeTheme();
	}

	/**
	 * Generate DescribeThemeResponse
	 */
	public DescribeThemeResponse createDescribeThemeResponse() {
		return new DescribeThemeResponse();
	}

	/**
	 * Generate DescribeThemeResult
	 */
	public DescribeThemeResult createDescribeThemeResult() {
		return new DescribeThemeResult();
	}

	/**
	 * Generate DescribeDataCategoryGroups
	 */
	public DescribeDataCategoryGroups createDescribeDataCategoryGroups() {
		// The data category methods follow the same one-line pattern, each returning the exact
		// type named in its signature rather than a supertype.
		return new DescribeDataCategoryGroups();
	}

	/**
	 * Generate DescribeDataCategoryGroupsResponse
	 */
	public DescribeDataCategoryGroupsResponse createDescribeDataCategoryGroupsResponse() {
		return new DescribeDataCategoryGroupsResponse();
	}

	/**
	 * Generate DescribeDataCategoryGroupResult
	 */
	public DescribeDataCategoryGroupResult createDescribeDataCategoryGroupResult() {
		return new DescribeDataCategoryGroupResult();
	}

	/**
	 * Generate DescribeDataCategoryGroupStructures
	 */
	public DescribeDataCategoryGroupStructures createDescribeDataCategoryGroupStructures() {
		return new DescribeDataCategoryGroupStructures();
	}

	/**
	 * Generate DataCategoryGroupSobjectTypePair
	 */
	public DataCategoryGroupSobjectTypePair createDataCategoryGroupSobjectTypePair() {
		// DataCategoryGroupSobjectTypePair is created on its own; the factory does not attach it
		// to any structures request.
		return new DataCategoryGroupSobjectTypePair();
	}

	/**
	 * Generate DescribeDataCategoryGroupStructuresResponse
	 */
	public DescribeDataCategoryGroupStructuresResponse createDescribeDataCategoryGroupStructuresResponse() {
		return new DescribeDataCategoryGroupStructuresResponse();
	}

	/**
	 * Generate DescribeDataCategoryGroupStructureResult
	 */
	public DescribeDataCategoryGroupStructureResult createDescribeDataCategoryGroupStructureResult() {
		return new DescribeDataCategoryGroupStructureResult();
	}

	/**
	 * Generate DescribeDataCategoryMappings
	 */
	public DescribeDataCategoryMappings createDescribeDataCategoryMappings() {
		// The mapping request, response and result classes below are again separate constructions
		// with no shared state.
		return new DescribeDataCategoryMappings();
	}

	/**
	 * Generate DescribeDataCategoryMappingsResponse
	 */
	public DescribeDataCategoryMappingsResponse createDescribeDataCategoryMappingsResponse() {
		return new DescribeDataCategoryMappingsResponse();
	}

	/**
	 * Generate DescribeDataCategoryMappingResult
	 */
	public DescribeDataCategoryMappingResult createDescribeDataCategoryMappingResult() {
		return new DescribeDataCategoryMappingResult();
	}

	/**
	 * Generate DescribeKnowledgeSettings
	 */
	public DescribeKnowledgeSettings createDescribeKnowledgeSettings() {
		// Each settings-related type gets its own method; the factory adds no defaults beyond what
		// the constructors set.
		return new DescribeKnowledgeSettings();
	}

	/**
	 * Generate DescribeKnowledgeSettingsResponse
	 */
	public DescribeKnowledgeSettingsResponse createDescribeKnowledgeSettingsResponse() {
		return new DescribeKnowledgeSettingsResponse();
	}

	/**
	 * Generate KnowledgeSettings
	 */
	public KnowledgeSettings createKnowledgeSettings() {
		return new KnowledgeSettings();
	}

	/**
	 * Generate DescribeAppMenu
	 */
	public DescribeAppMenu createDescribeAppMenu() {
		// The app menu types follow the request, response and result pattern, each built
		// independently.
		return new DescribeAppMenu();
	}

	/**
	 * Generate DescribeAppMenuResponse
	 */
	public DescribeAppMenuResponse createDescribeAppMenuResponse() {
		return new DescribeAppMenuResponse();
	}

	/**
	 * Generate DescribeAppMenuResult
	 */
	public DescribeAppMenuResult createDescribeAppMenuResult() {
		return new DescribeAppMenuResult();
	}

	/**
	 * Generate DescribeLayout
	 */
	public DescribeLayout createDescribeLayout() {
		// The layout family starts here. Because the return types are registered with the JAXB
		// context, keeping these methods keeps the layout types known to it.
		return new DescribeLayout();
	}

	/**
	 * Generate DescribeLayoutResponse
	 */
	public DescribeLayoutResponse createDescribeLayoutResponse() {
		return new DescribeLayoutResponse();
	}

	/**
	 * Generate DescribeLayoutResult
	 */
	public DescribeLayoutResult createDescribeLayoutResult() {
		return new DescribeLayoutResult();
	}

	/**
	 * Generate DescribeCompactLayouts
	 */
	public DescribeCompactLayouts createDescribeCompactLayouts() {
		// The compact layout methods differ only in the class they construct; none of them takes
		// parameters.
		return new DescribeCompactLayouts();
	}

	/**
	 * Generate DescribeCompactLayoutsResponse
	 */
	public DescribeCompactLayoutsResponse createDescribeCompactLayoutsResponse() {
		return new DescribeCompactLayoutsResponse();
	}

	/**
	 * Generate DescribeCompactLayoutsResult
	 */
	public DescribeCompactLayoutsResult createDescribeCompactLayoutsResult() {
		return new DescribeCompactLayoutsResult();
	}

	/**
	 * Generate DescribePrimaryCompactLayouts
	 */
	public DescribePrimaryCompactLayouts createDescribePrimaryCompactLayouts() {
		// The primary compact layouts request is a separate type from the general compact layouts
		// request above.
		return new DescribePrimaryCompactLayouts();
	}

	/**
	 * Generate DescribePrimaryCompactLayoutsResponse
	 */
	public DescribePrimaryCompactLayoutsResponse createDescribePrimaryCompactLayoutsResponse() {
		return new DescribePrimaryCompactLayoutsResponse();
	}

	/**
	 * Generate DescribeCompactLayout
	 */
	public DescribeCompactLayout createDescribeCompactLayout() {
		return new DescribeCompactLayout();
	}

	/**
	 * Generate DescribePathAssistants
	 */
	public DescribePathAssistants createDescribePathAssistants() {
		// The path assistant types are created without any link to the layout types; the caller
		// composes them.
		return new DescribePathAssistants();
	}

	/**
	 * Generate DescribePathAssistantsResponse
	 */
	public DescribePathAssistantsResponse createDescribePathAssistantsResponse() {
		return new DescribePathAssistantsResponse();
	}

	/**
	 * Generate DescribePathAssistantsResult
	 */
	public DescribePathAssistantsResult createDescribePathAssistantsResult() {
		return new DescribePathAssistantsResult();
	}

	/**
	 * Generate DescribeApprovalLayout
	 */
	public DescribeApprovalLayout createDescribeApprovalLayout() {
		// The approval layout request is distinct from DescribeApprovalLayout2, which has its own
		// method further down.
		return new DescribeApprovalLayout();
	}

	/**
	 * Generate DescribeApprovalLayoutResponse
	 */
	public DescribeApprovalLayoutResponse createDescribeApprovalLayoutResponse() {
		return new DescribeApprovalLayoutResponse();
	}

	/**
	 * Generate DescribeApprovalLayoutResult
	 */
	public DescribeApprovalLayoutResult createDescribeApprovalLayoutResult() {
		return new DescribeApprovalLayoutResult();
	}

	/**
	 * Generate DescribeSoftphoneLayout
	 */
	public DescribeSoftphoneLayout createDescribeSoftphoneLayout() {
		// The softphone layout request, response and result are three independent constructions.
		return new DescribeSoftphoneLayout();
	}

	/**
	 * Generate DescribeSoftphoneLayoutResponse
	 */
	public DescribeSoftphoneLayoutResponse createDescribeSoftphoneLayoutResponse() {
		return new DescribeSoftphoneLayoutResponse();
	}

	/**
	 * Generate DescribeSoftphoneLayoutResult
	 */
	public DescribeSoftphoneLayoutResult createDescribeSoftphoneLayoutResult() {
		return new DescribeSoftphoneLayoutResult();
	}

	/**
	 * Generate DescribeSoqlListViews
	 */
	public DescribeSoqlListViews createDescribeSoqlListViews() {
		// The SOQL list view methods produce empty holders; any query text or parameters must be
		// set by the caller afterwards.
		return new DescribeSoqlListViews();
	}

	/**
	 * Generate DescribeSoqlListViewsRequest
	 */
	public DescribeSoqlListViewsRequest createDescribeSoqlListViewsRequest() {
		// The request type is built separately from the wrapper above; this factory never places
		// one inside the other.
		return new DescribeSoqlListViewsRequest();
	}

	/**
	 * Generate DescribeSoqlListViewsResponse
	 */
	public DescribeSoqlListViewsResponse createDescribeSoqlListViewsResponse() {
		return new DescribeSoqlListViewsResponse();
	}

	/**
	 * Generate DescribeSoqlListViewResult
	 */
	public DescribeSoqlListViewResult createDescribeSoqlListViewResult() {
		return new DescribeSoqlListViewResult();
	}

	/**
	 * Generate ExecuteListView
	 */
	public ExecuteListView createExecuteListView() {
		// The execute list view family mirrors the describe family, with each type from its own
		// no-argument constructor.
		return new ExecuteListView();
	}

	/**
	 * Generate ExecuteListViewRequest
	 */
	public ExecuteListViewRequest createExecuteListViewRequest() {
		return new ExecuteListViewRequest();
	}

	/**
	 * Generate ExecuteListViewResponse
	 */
	public ExecuteListViewResponse createExecuteListViewResponse() {
		return new ExecuteListViewResponse();
	}

	/**
	 * Generate ExecuteListViewResult
	 */
	public ExecuteListViewResult createExecuteListViewResult() {
		return new ExecuteListViewResult();
	}

	/**
	 * Generate DescribeSObjectListViews
	 */
	public DescribeSObjectListViews createDescribeSObjectListViews() {
		// The SObject list view request is yet another separate type with its own response below.
		return new DescribeSObjectListViews();
	}

	/**
	 * Generate DescribeSObjectListViewsResponse
	 */
	public DescribeSObjectListViewsResponse createDescribeSObjectListViewsResponse() {
		return new DescribeSObjectListViewsResponse();
	}

	/**
	 * Generate DescribeSearchLayouts
	 */
	public DescribeSearchLayouts createDescribeSearchLayouts() {
		// The search layout methods each return a fresh object; the result type is singular while
		// the response type is plural, and both come from plain constructors.
		return new DescribeSearchLayouts();
	}

	/**
	 * Generate DescribeSearchLayoutsResponse
	 */
	public DescribeSearchLayoutsResponse createDescribeSearchLayoutsResponse() {
		return new DescribeSearchLayoutsResponse();
	}

	/**
	 * Generate DescribeSearchLayoutResult
	 */
	public DescribeSearchLayoutResult createDescribeSearchLayoutResult() {
		return new DescribeSearchLayoutResult();
	}

	/**
	 * Generate DescribeSearchScopeOrder
	 */
	public DescribeSearchScopeOrder createDescribeSearchScopeOrder() {
		// The search scope order types are built the same way, with no shared instances between
		// calls.
		return new DescribeSearchScopeOrder();
	}

	/**
	 * Generate DescribeSearchScopeOrderResponse
	 */
	public DescribeSearchScopeOrderResponse createDescribeSearchScopeOrderResponse() {
		return new DescribeSearchScopeOrderResponse();
	}

	/**
	 * Generate DescribeSearchScopeOrderResult
	 */
	public DescribeSearchScopeOrderResult createDescribeSearchScopeOrderResult() {
		return new DescribeSearchScopeOrderResult();
	}

	/**
	 * Generate DescribeSearchableEntities
	 */
	public DescribeSearchableEntities createDescribeSearchableEntities() {
		// The searchable entities request, response and result follow the same three-method
		// pattern.
		return new DescribeSearchableEntities();
	}

	/**
	 * Generate DescribeSearchableEntitiesResponse
	 */
	public DescribeSearchableEntitiesResponse createDescribeSearchableEntitiesResponse() {
		return new DescribeSearchableEntitiesResponse();
	}

	/**
	 * Generate DescribeSearchableEntityResult
	 */
	public DescribeSearchableEntityResult createDescribeSearchableEntityResult() {
		return new DescribeSearchableEntityResult();
	}

	/**
	 * Generate DescribeTabs
	 */
	public DescribeTabs createDescribeTabs() {
		// DescribeTabs and DescribeAllTabs below are different request types, each with its own
		// response.
		return new DescribeTabs();
	}

	/**
	 * Generate DescribeTabsResponse
	 */
	public DescribeTabsResponse createDescribeTabsResponse() {
		return new DescribeTabsResponse();
	}

	/**
	 * Generate DescribeTabSetResult
	 */
	public DescribeTabSetResult createDescribeTabSetResult() {
		return new DescribeTabSetResult();
	}

	/**
	 * Generate DescribeAllTabs
	 */
	public DescribeAllTabs createDescribeAllTabs() {
		return new DescribeAllTabs();
	}

	/**
	 * Generate DescribeAllTabsResponse
	 */
	public DescribeAllTabsResponse createDescribeAllTabsResponse() {
		return new DescribeAllTabsResponse();
	}

	/**
	 * Generate DescribeTab
	 */
	public DescribeTab createDescribeTab() {
		// DescribeTab builds a single tab element type, separate from the tab set result above.
		return new DescribeTab();
	}

	/**
	 * Generate DescribeNouns
	 */
	public DescribeNouns createDescribeNouns() {
		// The noun types follow the same pattern, with no caching or arguments.
		return new DescribeNouns();
	}

	/**
	 * Generate DescribeNounsResponse
	 */
	public DescribeNounsResponse createDescribeNounsResponse() {
		return new DescribeNounsResponse();
	}

	/**
	 * Generate DescribeNounResult
	 */
	public DescribeNounResult createDescribeNounResult() {
		return new DescribeNounResult();
	}

	/**
	 * Generate Create
	 */
	public Create createCreate() {
		// Create here is the package's own class, named by the SOAP operation; the method name
		// simply prefixes it with create.
		return new Create();
	}

	/**
	 * Generate CreateResponse
	 */
	public CreateResponse createCreateResponse() {
		return new CreateResponse();
	}

	/**
	 * Generate SaveResult
	 */
	public SaveResult createSaveResult() {
		// SaveResult is a standalone type; this factory does not tie it to the create or update
		// request that may produce it.
		return new SaveResult();
	}

	/**
	 * Generate SendEmail
	 */
	public SendEmail createSendEmail() {
		// The email methods start here; Email and SendEmail are separate types, and no message
		// content is set by the factory.
		return new SendEmail();
	}

	/**
	 * Generate Email
	 */
	public Email createEmail() {
		return new Email();
	}

	/**
	 * Generate SendEmailResponse
	 */
	public SendEmailResponse createSendEmailResponse() {
		return new SendEmailResponse();
	}

	/**
	 * Generate SendEmailResult
	 */
	public SendEmailResult createSendEmailResult() {
		return new SendEmailResult();
	}

	/**
	 * Generate RenderEmailTemplate
	 */
	public RenderEmailTemplate createRenderEmailTemplate() {
		// Both the template rendering types and the stored template rendering types have their own
		// request, response and result classes, all created independently.
		return new RenderEmailTemplate();
	}

	/**
	 * Generate RenderEmailTemplateRequest
	 */
	public RenderEmailTemplateRequest createRenderEmailTemplateRequest() {
		return new RenderEmailTemplateRequest();
	}

	/**
	 * Generate RenderEmailTemplateResponse
	 */
	public RenderEmailTemplateResponse createRenderEmailTemplateResponse() {
		return new RenderEmailTemplateResponse();
	}

	/**
	 * Generate RenderEmailTemplateResult
	 */
	public RenderEmailTemplateResult createRenderEmailTemplateResult() {
		return new RenderEmailTemplateResult();
	}

	/**
	 * Generate RenderStoredEmailTemplate
	 */
	public RenderStoredEmailTemplate createRenderStoredEmailTemplate() {
		// The stored-template variant is distinct from the plain render template types above.
		return new RenderStoredEmailTemplate();
	}

	/**
	 * Generate RenderStoredEmailTemplateRequest
	 */
	public RenderStoredEmailTemplateRequest createRenderStoredEmailTemplateRequest() {
		return new RenderStoredEmailTemplateRequest();
	}

	/**
	 * Generate RenderStoredEmailTemplateResponse
	 */
	public RenderStoredEmailTemplateResponse createRenderStoredEmailTemplateResponse() {
		return new RenderStoredEmailTemplateResponse();
	}

	/**
	 * Generate RenderStoredEmailTemplateResult
	 */
	public RenderStoredEmailTemplateResult createRenderStoredEmailTemplateResult() {
		return new RenderStoredEmailTemplateResult();
	}

	/**
	 * Generate SendEmailMessage
	 */
	public SendEmailMessage createSendEmailMessage() {
		// SendEmailMessage has its own request and response types, separate from SendEmail.
		return new SendEmailMessage();
	}

	/**
	 * Generate SendEmailMessageResponse
	 */
	public SendEmailMessageResponse createSendEmailMessageResponse() {
		return new SendEmailMessageResponse();
	}

	/**
	 * Generate Update
	 */
	public Update createUpdate() {
		// The update and upsert families each get their own request and response; UpsertResult is
		// a separate type from SaveResult.
		return new Update();
	}

	/**
	 * Generate UpdateResponse
	 */
	public UpdateResponse createUpdateResponse() {
		return new UpdateResponse();
	}

	/**
	 * Generate Upsert
	 */
	public Upsert createUpsert() {
		return new Upsert();
	}

	/**
	 * Generate UpsertResponse
	 */
	public UpsertResponse createUpsertResponse() {
		return new UpsertResponse();
	}

	/**
	 * Generate UpsertResult
	 */
	public UpsertResult createUpsertResult() {
		return new UpsertResult();
	}

	/**
	 * Generate Merge
	 */
	public Merge createMerge() {
		// Merge and MergeRequest are two different classes, built independently just like the
		// process and quick action request pairs further down.
		return new Merge();
	}

	/**
	 * Generate MergeRequest
	 */
	public MergeRequest createMergeRequest() {
		return new MergeRequest();
	}

	/**
	 * Generate MergeResponse
	 */
	public MergeResponse createMergeResponse() {
		return new MergeResponse();
	}

	/**
	 * Generate MergeResult
	 */
	public MergeResult createMergeResult() {
		return new MergeResult();
	}

	/**
	 * Generate Delete
	 */
	public Delete createDelete() {
		// The delete, delete-by-example, undelete and empty-recycle-bin families each follow the
		// request, response and result pattern.
		return new Delete();
	}

	/**
	 * Generate DeleteResponse
	 */
	public DeleteResponse createDeleteResponse() {
		return new DeleteResponse();
	}

	/**
	 * Generate DeleteResult
	 */
	public DeleteResult createDeleteResult() {
		return new DeleteResult();
	}

	/**
	 * Generate DeleteByExample
	 */
	public DeleteByExample createDeleteByExample() {
		// DeleteByExample is a separate request type with its own result type.
		return new DeleteByExample();
	}

	/**
	 * Generate DeleteByExampleResponse
	 */
	public DeleteByExampleResponse createDeleteByExampleResponse() {
		return new DeleteByExampleResponse();
	}

	/**
	 * Generate DeleteByExampleResult
	 */
	public DeleteByExampleResult createDeleteByExampleResult() {
		return new DeleteByExampleResult();
	}

	/**
	 * Generate Undelete
	 */
	public Undelete createUndelete() {
		return new Undelete();
	}

	/**
	 * Generate UndeleteResponse
	 */
	public UndeleteResponse createUndeleteResponse() {
		return new UndeleteResponse();
	}

	/**
	 * Generate UndeleteResult
	 */
	public UndeleteResult createUndeleteResult() {
		return new UndeleteResult();
	}

	/**
	 * Generate EmptyRecycleBin
	 */
	public EmptyRecycleBin createEmptyRecycleBin() {
		// The recycle bin types are constructed the same way, with nothing shared between calls.
		return new EmptyRecycleBin();
	}

	/**
	 * Generate EmptyRecycleBinResponse
	 */
	public EmptyRecycleBinResponse createEmptyRecycleBinResponse() {
		return new EmptyRecycleBinResponse();
	}

	/**
	 * Generate EmptyRecycleBinResult
	 */
	public EmptyRecycleBinResult createEmptyRecycleBinResult() {
		return new EmptyRecycleBinResult();
	}

	/**
	 * Generate Process
	 */
	public Process createProcess() {
		// Process resolves to this package's class rather than java.lang.Process, because a type
		// in the same package takes precedence over the implicit java.lang import. The platform
		// class would need its full name in this file.
		return new Process();
	}

	/**
	 * Generate ProcessRequest
	 */
	public ProcessRequest createProcessRequest() {
		return new ProcessRequest();
	}

	/**
	 * Generate ProcessResponse
	 */
	public ProcessResponse createProcessResponse() {
		return new ProcessResponse();
	}

	/**
	 * Generate ProcessResult
	 */
	public ProcessResult createProcessResult() {
		return new ProcessResult();
	}

	/**
	 * Generate PerformQuickActions
	 */
	public PerformQuickActions createPerformQuickActions() {
		// The quick action family is the largest group; every member is built by a plain
		// constructor with no arguments.
		return new PerformQuickActions();
	}

	/**
	 * Generate PerformQuickActionRequest
	 */
	public PerformQuickActionRequest createPerformQuickActionRequest() {
		return new PerformQuickActionRequest();
	}

	/**
	 * Generate PerformQuickActionsResponse
	 */
	public PerformQuickActionsResponse createPerformQuickActionsResponse() {
		return new PerformQuickActionsResponse();
	}

	/**
	 * Generate PerformQuickActionResult
	 */
	public PerformQuickActionResult createPerformQuickActionResult() {
		// PerformQuickActionResult also appears as the scope of two element declarations at the
		// end of this class.
		return new PerformQuickActionResult();
	}

	/**
	 * Generate RetrieveMassQuickActionTemplates
	 */
	public RetrieveMassQuickActionTemplates createRetrieveMassQuickActionTemplates() {
		// The mass and single template retrieval requests are distinct types, as are their
		// responses.
		return new RetrieveMassQuickActionTemplates();
	}

	/**
	 * Generate RetrieveMassQuickActionTemplatesResponse
	 */
	public RetrieveMassQuickActionTemplatesResponse createRetrieveMassQuickActionTemplatesResponse() {
		return new RetrieveMassQuickActionTemplatesResponse();
	}

	/**
	 * Generate QuickActionTemplateResult
	 */
	public QuickActionTemplateResult createQuickActionTemplateResult() {
		return new QuickActionTemplateResult();
	}

	/**
	 * Generate RetrieveQuickActionTemplates
	 */
	public RetrieveQuickActionTemplates createRetrieveQuickActionTemplates() {
		return new RetrieveQuickActionTemplates();
	}

	/**
	 * Generate RetrieveQuickActionTemplatesResponse
	 */
	public RetrieveQuickActionTemplatesResponse createRetrieveQuickActionTemplatesResponse() {
		return new RetrieveQuickActionTemplatesResponse();
	}

	/**
	 * Generate DescribeQuickActions
	 */
	public DescribeQuickActions createDescribeQuickActions() {
		// The quick action describe requests, including the record-type and available variants
		// below, are separate classes with separate responses.
		return new DescribeQuickActions();
	}

	/**
	 * Generate DescribeQuickActionsResponse
	 */
	public DescribeQuickActionsResponse createDescribeQuickActionsResponse() {
		return new DescribeQuickActionsResponse();
	}

	/**
	 * Generate DescribeQuickActionResult
	 */
	public DescribeQuickActionResult createDescribeQuickActionResult() {
		return new DescribeQuickActionResult();
	}

	/**
	 * Generate DescribeQuickActionsForRecordType
	 */
	public DescribeQuickActionsForRecordType createDescribeQuickActionsForRecordType() {
		return new DescribeQuickActionsForRecordType();
	}

	/**
	 * Generate DescribeQuickActionsForRecordTypeResponse
	 */
	public DescribeQuickActionsForRecordTypeResponse createDescribeQuickActionsForRecordTypeResponse() {
		return new DescribeQuickActionsForRecordTypeResponse();
	}

	/**
	 * Generate DescribeAvailableQuickActions
	 */
	public DescribeAvailableQuickActions createDescribeAvailableQuickActions() {
		return new DescribeAvailableQuickActions();
	}

	/**
	 * Generate DescribeAvailableQuickActionsResponse
	 */
	public DescribeAvailableQuickActionsResponse createDescribeAvailableQuickActionsResponse() {
		return new DescribeAvailableQuickActionsResponse();
	}

	/**
	 * Generate DescribeAvailableQuickActionResult
	 */
	public DescribeAvailableQuickActionResult createDescribeAvailableQuickActionResult() {
		return new DescribeAvailableQuickActionResult();
	}

	/**
	 * Generate DescribeVisualForce
	 */
	public DescribeVisualForce createDescribeVisualForce() {
		// The Visualforce describe types follow the same request, response and result pattern.
		return new DescribeVisualForce();
	}

	/**
	 * Generate DescribeVisualForceResponse
	 */
	public DescribeVisualForceResponse createDescribeVisualForceResponse() {
		return new DescribeVisualForceResponse();
	}

	/**
	 * Generate DescribeVisualForceResult
	 */
	public DescribeVisualForceResult createDescribeVisualForceResult() {
		return new DescribeVisualForceResult();
	}

	/**
	 * Generate Retrieve
	 */
	public Retrieve createRetrieve() {
		// The retrieve request and response are built independently.
		return new Retrieve();
	}

	/**
	 * Generate RetrieveResponse
	 */
	public RetrieveResponse createRetrieveResponse() {
		return new RetrieveResponse();
	}

	/**
	 * Generate ConvertLead
	 */
	public ConvertLead createConvertLead() {
		// ConvertLead and LeadConvert are different classes; each method constructs only the class
		// it names.
		return new ConvertLead();
	}

	/**
	 * Generate LeadConvert
	 */
	public LeadConvert createLeadConvert() {
		return new LeadConvert();
	}

	/**
	 * Generate ConvertLeadResponse
	 */
	public ConvertLeadResponse createConvertLeadResponse() {
		return new ConvertLeadResponse();
	}

	/**
	 * Generate LeadConvertResult
	 */
	public LeadConvertResult createLeadConvertResult() {
		return new LeadConvertResult();
	}

	/**
	 * Generate GetUpdated
	 */
	public GetUpdated createGetUpdated() {
		// The get-updated and get-deleted families each have their own request, response and
		// result types.
		return new GetUpdated();
	}

	/**
	 * Generate GetUpdatedResponse
	 */
	public GetUpdatedResponse createGetUpdatedResponse() {
		return new GetUpdatedResponse();
	}

	/**
	 * Generate GetUpdatedResult
	 */
	public GetUpdatedResult createGetUpdatedResult() {
		return new GetUpdatedResult();
	}

	/**
	 * Generate GetDeleted
	 */
	public GetDeleted createGetDeleted() {
		return new GetDeleted();
	}

	/**
	 * Generate GetDeletedResponse
	 */
	public GetDeletedResponse createGetDeletedResponse() {
		return new GetDeletedResponse();
	}

	/**
	 * Generate GetDeletedResult
	 */
	public GetDeletedResult createGetDeletedResult() {
		return new GetDeletedResult();
	}

	/**
	 * Generate Logout
	 */
	public Logout createLogout() {
		// The logout and invalidate-sessions types are separate constructions with no shared
		// session state in this factory.
		return new Logout();
	}

	/**
	 * Generate LogoutResponse
	 */
	public LogoutResponse createLogoutResponse() {
		return new LogoutResponse();
	}

	/**
	 * Generate InvalidateSessions
	 */
	public InvalidateSessions createInvalidateSessions() {
		return new InvalidateSessions();
	}

	/**
	 * Generate InvalidateSessionsResponse
	 */
	public InvalidateSessionsResponse createInvalidateSessionsResponse() {
		return new InvalidateSessionsResponse();
	}

	/**
	 * Generate InvalidateSessionsResult
	 */
	public InvalidateSessionsResult createInvalidateSessionsResult() {
		return new InvalidateSessionsResult();
	}

	/**
	 * Generate Query
	 */
	public Query createQuery() {
		// The query, query-all and query-more requests are distinct types, each with its own
		// response; QueryResult is built on its own.
		return new Query();
	}

	/**
	 * Generate QueryResponse
	 */
	public QueryResponse createQueryResponse() {
		return new QueryResponse();
	}

	/**
	 * Generate QueryResult
	 */
	public QueryResult createQueryResult() {
		return new QueryResult();
	}

	/**
	 * Generate QueryAll
	 */
	public QueryAll createQueryAll() {
		return new QueryAll();
	}

	/**
	 * Generate QueryAllResponse
	 */
	public QueryAllResponse createQueryAllResponse() {
		return new QueryAllResponse();
	}

	/**
	 * Generate QueryMore
	 */
	public QueryMore createQueryMore() {
		return new QueryMore();
	}

	/**
	 * Generate QueryMoreResponse
	 */
	public QueryMoreResponse createQueryMoreResponse() {
		return new QueryMoreResponse();
	}

	/**
	 * Generate Search
	 */
	public Search createSearch() {
		// The search request, response and result are independent; SearchResult is also the scope
		// of the searchResultsMetadata element below.
		return new Search();
	}

	/**
	 * Generate SearchResponse
	 */
	public SearchResponse createSearchResponse() {
		return new SearchResponse();
	}

	/**
	 * Generate SearchResult
	 */
	public SearchResult createSearchResult() {
		return new SearchResult();
	}

	/**
	 * Generate GetServerTimestamp
	 */
	public GetServerTimestamp createGetServerTimestamp() {
		// The server timestamp types carry nothing from this factory; any value comes from their
		// own constructors or from unmarshalling.
		return new GetServerTimestamp();
	}

	/**
	 * Generate GetServerTimestampResponse
	 */
	public GetServerTimestampResponse createGetServerTimestampResponse() {
		return new GetServerTimestampResponse();
	}

	/**
	 * Generate GetServerTimestampResult
	 */
	public GetServerTimestampResult createGetServerTimestampResult() {
		return new GetServerTimestampResult();
	}

	/**
	 * Generate SetPassword
	 */
	public SetPassword createSetPassword() {
		// The password-related families each follow the request, response and result pattern with
		// plain constructors.
		return new SetPassword();
	}

	/**
	 * Generate SetPasswordResponse
	 */
	public SetPasswordResponse createSetPasswordResponse() {
		return new SetPasswordResponse();
	}

	/**
	 * Generate SetPasswordResult
	 */
	public SetPasswordResult createSetPasswordResult() {
		return new SetPasswordResult();
	}

	/**
	 * Generate ChangeOwnPassword
	 */
	public ChangeOwnPassword createChangeOwnPassword() {
		return new ChangeOwnPassword();
	}

	/**
	 * Generate ChangeOwnPasswordResponse
	 */
	public ChangeOwnPasswordResponse createChangeOwnPasswordResponse() {
		return new ChangeOwnPasswordResponse();
	}

	/**
	 * Generate ChangeOwnPasswordResult
	 */
	public ChangeOwnPasswordResult createChangeOwnPasswordResult() {
		return new ChangeOwnPasswordResult();
	}

	/**
	 * Generate ResetPassword
	 */
	public ResetPassword createResetPassword() {
		return new ResetPassword();
	}

	/**
	 * Generate ResetPasswordResponse
	 */
	public ResetPasswordResponse createResetPasswordResponse() {
		return new ResetPasswordResponse();
	}

	/**
	 * Generate ResetPasswordResult
	 */
	public ResetPasswordResult createResetPasswordResult() {
		return new ResetPasswordResult();
	}

	/**
	 * Generate GetUserInfo
	 */
	public GetUserInfo createGetUserInfo() {
		// The user info types are built the same way.
		return new GetUserInfo();
	}

	/**
	 * Generate GetUserInfoResponse
	 */
	public GetUserInfoResponse createGetUserInfoResponse() {
		return new GetUserInfoResponse();
	}

	/**
	 * Generate GetUserInfoResult
	 */
	public GetUserInfoResult createGetUserInfoResult() {
		return new GetUserInfoResult();
	}

	/**
	 * Generate SessionHeader
	 */
	public SessionHeader createSessionHeader() {
		// The header and option types from here on are created like the rest; this factory does
		// not attach any of them to a request.
		return new SessionHeader();
	}

	/**
	 * Generate LoginScopeHeader
	 */
	public LoginScopeHeader createLoginScopeHeader() {
		return new LoginScopeHeader();
	}

	/**
	 * Generate CallOptions
	 */
	public CallOptions createCallOptions() {
		return new CallOptions();
	}

	/**
	 * Generate QueryOptions
	 */
	public QueryOptions createQueryOptions() {
		return new QueryOptions();
	}

	/**
	 * Generate DebuggingHeader
	 */
	public DebuggingHeader createDebuggingHeader() {
		// DebuggingHeader, LogInfo and DebuggingInfo are three separate classes built
		// independently.
		return new DebuggingHeader();
	}

	/**
	 * Generate LogInfo
	 */
	public LogInfo createLogInfo() {
		return new LogInfo();
	}

	/**
	 * Generate DebuggingInfo
	 */
	public DebuggingInfo createDebuggingInfo() {
		return new DebuggingInfo();
	}

	/**
	 * Generate PackageVersionHeader
	 */
	public PackageVersionHeader createPackageVersionHeader() {
		// PackageVersionHeader and PackageVersion are separate types; the factory does not place
		// one inside the other.
		return new PackageVersionHeader();
	}

	/**
	 * Generate PackageVersion
	 */
	public PackageVersion createPackageVersion() {
		return new PackageVersion();
	}

	/**
	 * Generate AllowFieldTruncationHeader
	 */
	public AllowFieldTruncationHeader createAllowFieldTruncationHeader() {
		return new AllowFieldTruncationHeader();
	}

	/**
	 * Generate DisableFeedTrackingHeader
	 */
	public DisableFeedTrackingHeader createDisableFeedTrackingHeader() {
		return new DisableFeedTrackingHeader();
	}

	/**
	 * Generate StreamingEnabledHeader
	 */
	public StreamingEnabledHeader createStreamingEnabledHeader() {
	    // Only the indentation of this method differs from the others; it builds its header type
	    // the same way.
	    return new StreamingEnabledHeader();
    }

	/**
	 * Generate AllOrNoneHeader
	 */
	public AllOrNoneHeader createAllOrNoneHeader() {
		return new AllOrNoneHeader();
	}

	/**
	 * Generate CurrencyConversionHeader
	 */
	public CurrencyConversionHeader createCurrencyConversionHeader() {
		return new CurrencyConversionHeader();
	}

	/**
	 * Generate DuplicateRuleHeader
	 */
	public DuplicateRuleHeader createDuplicateRuleHeader() {
		return new DuplicateRuleHeader();
	}

	/**
	 * Generate LimitInfoHeader
	 */
	public LimitInfoHeader createLimitInfoHeader() {
		// LimitInfoHeader and LimitInfo are built separately, like every other pair in this class.
		return new LimitInfoHeader();
	}

	/**
	 * Generate LimitInfo
	 */
	public LimitInfo createLimitInfo() {
		return new LimitInfo();
	}

	/**
	 * Generate MruHeader
	 */
	public MruHeader createMruHeader() {
		return new MruHeader();
	}

	/**
	 * Generate EmailHeader
	 */
	public EmailHeader createEmailHeader() {
		return new EmailHeader();
	}

	/**
	 * Generate AssignmentRuleHeader
	 */
	public AssignmentRuleHeader createAssignmentRuleHeader() {
		return new AssignmentRuleHeader();
	}

	/**
	 * Generate UserTerritoryDeleteHeader
	 */
	public UserTerritoryDeleteHeader createUserTerritoryDeleteHeader() {
		return new UserTerritoryDeleteHeader();
	}

	/**
	 * Generate LocaleOptions
	 */
	public LocaleOptions createLocaleOptions() {
		// The locale and owner change option types follow; OwnerChangeOptions and
		// OwnerChangeOption are distinct classes.
		return new LocaleOptions();
	}

	/**
	 * Generate OwnerChangeOptions
	 */
	public OwnerChangeOptions createOwnerChangeOptions() {
		return new OwnerChangeOptions();
	}

	/**
	 * Generate OwnerChangeOption
	 */
	public OwnerChangeOption createOwnerChangeOption() {
		return new OwnerChangeOption();
	}

	/**
	 * Generate Address
	 */
	public Address createAddress() {
		// Address and Location are plain value types here, each from a no-argument constructor.
		return new Address();
	}

	/**
	 * Generate Location
	 */
	public Location createLocation() {
		return new Location();
	}

	/**
	 * Generate SearchRecord
	 */
	public SearchRecord createSearchRecord() {
		// The search metadata types start here; SearchRecord is also the scope of the snippet
		// element declared below.
		return new SearchRecord();
	}

	/**
	 * Generate SearchRecordMetadata
	 */
	public SearchRecordMetadata createSearchRecordMetadata() {
		return new SearchRecordMetadata();
	}

	/**
	 * Generate SearchSnippet
	 */
	public SearchSnippet createSearchSnippet() {
		// SearchSnippet objects built here can be passed to the snippet element method at the end
		// of this class.
		return new SearchSnippet();
	}

	/**
	 * Generate SearchResultsMetadata
	 */
	public SearchResultsMetadata createSearchResultsMetadata() {
		// SearchResultsMetadata objects can likewise be wrapped by the searchResultsMetadata
		// element method.
		return new SearchResultsMetadata();
	}

	/**
	 * Generate LabelsSearchMetadata
	 */
	public LabelsSearchMetadata createLabelsSearchMetadata() {
		// The several search metadata classes below are independent of one another in this
		// factory.
		return new LabelsSearchMetadata();
	}

	/**
	 * Generate EntitySearchMetadata
	 */
	public EntitySearchMetadata createEntitySearchMetadata() {
		return new EntitySearchMetadata();
	}

	/**
	 * Generate FieldLevelSearchMetadata
	 */
	public FieldLevelSearchMetadata createFieldLevelSearchMetadata() {
		return new FieldLevelSearchMetadata();
	}

	/**
	 * Generate EntitySpellCorrectionMetadata
	 */
	public EntitySpellCorrectionMetadata createEntitySpellCorrectionMetadata() {
		return new EntitySpellCorrectionMetadata();
	}

	/**
	 * Generate EntitySearchPromotionMetadata
	 */
	public EntitySearchPromotionMetadata createEntitySearchPromotionMetadata() {
		return new EntitySearchPromotionMetadata();
	}

	/**
	 * Generate EntityIntentQueryMetadata
	 */
	public EntityIntentQueryMetadata createEntityIntentQueryMetadata() {
		return new EntityIntentQueryMetadata();
	}

	/**
	 * Generate RelationshipReferenceTo
	 */
	public RelationshipReferenceTo createRelationshipReferenceTo() {
		// The relationship, record type and junction name helper types are created without
		// arguments.
		return new RelationshipReferenceTo();
	}

	/**
	 * Generate RecordTypesSupported
	 */
	public RecordTypesSupported createRecordTypesSupported() {
		return new RecordTypesSupported();
	}

	/**
	 * Generate JunctionIdListNames
	 */
	public JunctionIdListNames createJunctionIdListNames() {
		return new JunctionIdListNames();
	}

	/**
	 * Generate SearchLayoutButtonsDisplayed
	 */
	public SearchLayoutButtonsDisplayed createSearchLayoutButtonsDisplayed() {
		// The search layout button and field types come in displayed-list and single-item forms,
		// each its own class.
		return new SearchLayoutButtonsDisplayed();
	}

	/**
	 * Generate SearchLayoutButton
	 */
	public SearchLayoutButton createSearchLayoutButton() {
		return new SearchLayoutButton();
	}

	/**
	 * Generate SearchLayoutFieldsDisplayed
	 */
	public SearchLayoutFieldsDisplayed createSearchLayoutFieldsDisplayed() {
		return new SearchLayoutFieldsDisplayed();
	}

	/**
	 * Generate SearchLayoutField
	 */
	public SearchLayoutField createSearchLayoutField() {
		return new SearchLayoutField();
	}

	/**
	 * Generate NameValuePair
	 */
	public NameValuePair createNameValuePair() {
		// NameValuePair and NameObjectValuePair are separate types; nothing here converts one into
		// the other.
		return new NameValuePair();
	}

	/**
	 * Generate NameObjectValuePair
	 */
	public NameObjectValuePair createNameObjectValuePair() {
		return new NameObjectValuePair();
	}

	/**
	 * Generate DeletedRecord
	 */
	public DeletedRecord createDeletedRecord() {
		return new DeletedRecord();
	}

	/**
	 * Generate ExtendedErrorDetails
	 */
	public ExtendedErrorDetails createExtendedErrorDetails() {
		return new ExtendedErrorDetails();
	}

	/**
	 * Generate Error
	 */
	public Error createError() {
		// Error resolves to this package's own class, not java.lang.Error, because same-package
		// types take precedence over the implicit java.lang import. Reaching the platform class
		// here would need its full name.
		return new Error();
	}

	/**
	 * Generate SendEmailError
	 */
	public SendEmailError createSendEmailError() {
		// SendEmailError and RenderEmailTemplateError are separate classes from Error; the factory
		// does not relate them.
		return new SendEmailError();
	}

	/**
	 * Generate RenderEmailTemplateError
	 */
	public RenderEmailTemplateError createRenderEmailTemplateError() {
		return new RenderEmailTemplateError();
	}

	/**
	 * Generate ProcessSubmitRequest
	 */
	public ProcessSubmitRequest createProcessSubmitRequest() {
		// The submit and workitem process request types are distinct from ProcessRequest above.
		return new ProcessSubmitRequest();
	}

	/**
	 * Generate ProcessWorkitemRequest
	 */
	public ProcessWorkitemRequest createProcessWorkitemRequest() {
		return new ProcessWorkitemRequest();
	}

	/**
	 * Generate DescribeQuickActionDefaultValue
	 */
	public DescribeQuickActionDefaultValue createDescribeQuickActionDefaultValue() {
		return new DescribeQuickActionDefaultValue();
	}

	/**
	 * Generate DescribeGlobalSObjectResult
	 */
	public DescribeGlobalSObjectResult createDescribeGlobalSObjectResult() {
		return new DescribeGlobalSObjectResult();
	}

	/**
	 * Generate ChildRelationship
	 */
	public ChildRelationship createChildRelationship() {
		// The describe helper types continue with the same pattern, each returning a fresh object.
		return new ChildRelationship();
	}

	/**
	 * Generate ScopeInfo
	 */
	public ScopeInfo createScopeInfo() {
		return new ScopeInfo();
	}

	/**
	 * Generate StringList
	 */
	public StringList createStringList() {
		// StringList is built empty of any values passed here; callers add entries afterwards.
		return new StringList();
	}

	/**
	 * Generate ChangeEventHeader
	 */
	public ChangeEventHeader createChangeEventHeader() {
		return new ChangeEventHeader();
	}

	/**
	 * Generate FilteredLookupInfo
	 */
	public FilteredLookupInfo createFilteredLookupInfo() {
		// FilteredLookupInfo objects built here can be wrapped by the Field-scoped
		// filteredLookupInfo element method at the end.
		return new FilteredLookupInfo();
	}

	/**
	 * Generate Field
	 */
	public Field createField() {
		// Field is also the scope of the filteredLookupInfo element declaration below.
		return new Field();
	}

	/**
	 * Generate PicklistEntry
	 */
	public PicklistEntry createPicklistEntry() {
		return new PicklistEntry();
	}

	/**
	 * Generate DataCategory
	 */
	public DataCategory createDataCategory() {
		return new DataCategory();
	}

	/**
	 * Generate KnowledgeLanguageItem
	 */
	public KnowledgeLanguageItem createKnowledgeLanguageItem() {
		return new KnowledgeLanguageItem();
	}

	/**
	 * Generate DescribeAnimationRule
	 */
	public DescribeAnimationRule createDescribeAnimationRule() {
		return new DescribeAnimationRule();
	}

	/**
	 * Generate EntityErrorMetadata
	 */
	public EntityErrorMetadata createEntityErrorMetadata() {
		// The error metadata and field difference types are created independently.
		return new EntityErrorMetadata();
	}

	/**
	 * Generate FieldDiff
	 */
	public FieldDiff createFieldDiff() {
		return new FieldDiff();
	}

	/**
	 * Generate AdditionalInformationMap
	 */
	public AdditionalInformationMap createAdditionalInformationMap() {
		return new AdditionalInformationMap();
	}

	/**
	 * Generate MatchRecord
	 */
	public MatchRecord createMatchRecord() {
		// MatchRecord, MatchResult, DuplicateResult and DuplicateError are four separate classes,
		// each from a no-argument constructor.
		return new MatchRecord();
	}

	/**
	 * Generate MatchResult
	 */
	public MatchResult createMatchResult() {
		return new MatchResult();
	}

	/**
	 * Generate DuplicateResult 
	 */
	public DuplicateResult createDuplicateResult() {
		return new DuplicateResult();
	}

	/**
	 * Generate DuplicateError
	 */
	public DuplicateError createDuplicateError() {
		return new DuplicateError();
	}

	/**
	 * Generate NameCaseValue
	 */
	public NameCaseValue createNameCaseValue() {
		return new NameCaseValue();
	}

	/**
	 * Generate DescribeAppMenuItem
	 */
	public DescribeAppMenuItem createDescribeAppMenuItem() {
		// The app menu and theme item types are built separately from their result types above.
		return new DescribeAppMenuItem();
	}

	/**
	 * Generate DescribeThemeItem
	 */
	public DescribeThemeItem createDescribeThemeItem() {
		return new DescribeThemeItem();
	}

	/**
	 * Generate DescribeSoftphoneLayoutCallType
	 */
	public DescribeSoftphoneLayoutCallType createDescribeSoftphoneLayoutCallType() {
		// The softphone layout part types below each have their own method, and the factory does
		// not nest them.
		return new DescribeSoftphoneLayoutCallType();
	}

	/**
	 * Generate DescribeSoftphoneScreenPopOption
	 */
	public DescribeSoftphoneScreenPopOption createDescribeSoftphoneScreenPopOption() {
		return new DescribeSoftphoneScreenPopOption();
	}

	/**
	 * Generate DescribeSoftphoneLayoutInfoField
	 */
	public DescribeSoftphoneLayoutInfoField createDescribeSoftphoneLayoutInfoField() {
		return new DescribeSoftphoneLayoutInfoField();
	}

	/**
	 * Generate DescribeSoftphoneLayoutSection
	 */
	public DescribeSoftphoneLayoutSection createDescribeSoftphoneLayoutSection() {
		return new DescribeSoftphoneLayoutSection();
	}


	/**
	 * Generate DescribeSoftphoneLayoutItem
	 */
	public DescribeSoftphoneLayoutItem createDescribeSoftphoneLayoutItem() {
		return new DescribeSoftphoneLayoutItem();
	}

	/**
	 * Generate RecordTypeCompactLayoutMapping
	 */
	public RecordTypeCompactLayoutMapping createRecordTypeCompactLayoutMapping() {
		// RecordTypeCompactLayoutMapping is a standalone type here, unrelated by this factory to
		// the compact layout results.
		return new RecordTypeCompactLayoutMapping();
	}

	/**
	 * Generate DescribePathAssistant
	 */
	public DescribePathAssistant createDescribePathAssistant() {
		// The path assistant part types are built on their own, like the request types earlier.
		return new DescribePathAssistant();
	}

	/**
	 * Generate DescribePathAssistantStep
	 */
	public DescribePathAssistantStep createDescribePathAssistantStep() {
		return new DescribePathAssistantStep();
	}

	/**
	 * Generate DescribePathAssistantField
	 */
	public DescribePathAssistantField createDescribePathAssistantField() {
		return new DescribePathAssistantField();
	}

	/**
	 * Generate DescribeApprovalLayout2
	 */
	public DescribeApprovalLayout2 createDescribeApprovalLayout2() {
		// DescribeApprovalLayout2 and DescribeLayout2 are separate classes from their unsuffixed
		// names; each method builds only its own type.
		return new DescribeApprovalLayout2();
	}

	/**
	 * Generate DescribeLayout2
	 */
	public DescribeLayout2 createDescribeLayout2() {
		return new DescribeLayout2();
	}

	/**
	 * Generate DescribeQuickActionListResult
	 */
	public DescribeQuickActionListResult createDescribeQuickActionListResult() {
		// The quick action list result and item result are distinct classes.
		return new DescribeQuickActionListResult();
	}

	/**
	 * Generate DescribeQuickActionListItemResult
	 */
	public DescribeQuickActionListItemResult createDescribeQuickActionListItemResult() {
		return new DescribeQuickActionListItemResult();
	}

	/**
	 * Generate DescribeLayoutFeedView
	 */
	public DescribeLayoutFeedView createDescribeLayoutFeedView() {
		// The layout part types below make up the largest nested group, yet the factory creates
		// each piece in isolation.
		return new DescribeLayoutFeedView();
	}

	/**
	 * Generate DescribeLayoutFeedFilter
	 */
	public DescribeLayoutFeedFilter createDescribeLayoutFeedFilter() {
		return new DescribeLayoutFeedFilter();
	}

	/**
	 * Generate DescribeLayoutSaveOption
	 */
	public DescribeLayoutSaveOption createDescribeLayoutSaveOption() {
		return new DescribeLayoutSaveOption();
	}

	/**
	 * Generate DescribeLayoutSection
	 */
	public DescribeLayoutSection createDescribeLayoutSection() {
		return new DescribeLayoutSection();
	}

	/**
	 * Generate DescribeLayoutButtonSection
	 */
	public DescribeLayoutButtonSection createDescribeLayoutButtonSection() {
		return new DescribeLayoutButtonSection();
	}

	/**
	 * Generate DescribeLayoutRow 
	 */
	public DescribeLayoutRow createDescribeLayoutRow() {
		return new DescribeLayoutRow();
	}

	/**
	 * Generate DescribeLayoutItem
	 */
	public DescribeLayoutItem createDescribeLayoutItem() {
		return new DescribeLayoutItem();
	}

	/**
	 * Generate DescribeLayoutButton
	 */
	public DescribeLayoutButton createDescribeLayoutButton() {
		// DescribeLayoutButton is also the scope of the eight element declarations near the end of
		// this class.
		return new DescribeLayoutButton();
	}

	/**
	 * Generate DescribeLayoutComponent
	 */
	public DescribeLayoutComponent createDescribeLayoutComponent() {
		// The layout component type and the component kinds after it each have their own method;
		// nothing here picks a kind.
		return new DescribeLayoutComponent();
	}

	/**
	 * FieldComponent
	 */
	public FieldComponent createFieldComponent() {
		// From here the javadoc drops the Generate prefix, but the methods work exactly like the
		// ones above.
		return new FieldComponent();
	}

	/**
	 * FieldLayoutComponent
	 */
	public FieldLayoutComponent createFieldLayoutComponent() {
		return new FieldLayoutComponent();
	}

	/**
	 * VisualforcePage
	 */
	public VisualforcePage createVisualforcePage() {
		return new VisualforcePage();
	}

	/**
	 * Canvas
	 */
	public Canvas createCanvas() {
		return new Canvas();
	}

	/**
	 * ReportChartComponent
	 */
	public ReportChartComponent createReportChartComponent() {
		return new ReportChartComponent();
	}

	/**
	 * AnalyticsCloudComponent
	 */
	public AnalyticsCloudComponent createAnalyticsCloudComponent() {
		return new AnalyticsCloudComponent();
	}

	/**
	 * CustomLinkComponent
	 */
	public CustomLinkComponent createCustomLinkComponent() {
		return new CustomLinkComponent();
	}

	/**
	 * NamedLayoutInfo
	 */
	public NamedLayoutInfo createNamedLayoutInfo() {
		// The named layout and record type types are created without arguments.
		return new NamedLayoutInfo();
	}

	/**
	 * RecordTypeInfo
	 */
	public RecordTypeInfo createRecordTypeInfo() {
		return new RecordTypeInfo();
	}

	/**
	 * RecordTypeMapping
	 */
	public RecordTypeMapping createRecordTypeMapping() {
		return new RecordTypeMapping();
	}

	/**
	 * PicklistForRecordType
	 */
	public PicklistForRecordType createPicklistForRecordType() {
		// PicklistForRecordType is a separate class from PicklistEntry above.
		return new PicklistForRecordType();
	}

	/**
	 * RelatedContent
	 */
	public RelatedContent createRelatedContent() {
		return new RelatedContent();
	}

	/**
	 * DescribeRelatedContentItem
	 */
	public DescribeRelatedContentItem createDescribeRelatedContentItem() {
		return new DescribeRelatedContentItem();
	}

	/**
	 * RelatedList
	 */
	public RelatedList createRelatedList() {
		// RelatedList, RelatedListColumn and RelatedListSort are independent; RelatedListColumn is
		// also the scope of the lookupId element below.
		return new RelatedList();
	}

	/**
	 * RelatedListColumn 
	 */
	public RelatedListColumn createRelatedListColumn() {
		return new RelatedListColumn();
	}

	/**
	 * RelatedListSort
	 */
	public RelatedListSort createRelatedListSort() {
		return new RelatedListSort();
	}

	/**
	 * EmailFileAttachment
	 */
	public EmailFileAttachment createEmailFileAttachment() {
		// EmailFileAttachment is the scope of the body, contentType and id element declarations
		// below.
		return new EmailFileAttachment();
	}

	/**
	 * MassEmailMessage
	 */
	public MassEmailMessage createMassEmailMessage() {
		return new MassEmailMessage();
	}

	/**
	 * SingleEmailMessage
	 */
	public SingleEmailMessage createSingleEmailMessage() {
		// SingleEmailMessage is the scope of four element declarations below; MassEmailMessage has
		// none here.
		return new SingleEmailMessage();
	}

	/**
	 * ListViewColumn
	 */
	public ListViewColumn createListViewColumn() {
		// The list view column, order and record types are built independently of the list view
		// requests above.
		return new ListViewColumn();
	}

	/**
	 * ListViewOrderBy
	 */
	public ListViewOrderBy createListViewOrderBy() {
		return new ListViewOrderBy();
	}

	/**
	 * DescribeSoqlListView
	 */
	public DescribeSoqlListView createDescribeSoqlListView() {
		// DescribeSoqlListView is the scope of the relatedEntityId and scopeEntityId declarations
		// below.
		return new DescribeSoqlListView();
	}

	/**
	 * DescribeSoqlListViewParams
	 */
	public DescribeSoqlListViewParams createDescribeSoqlListViewParams() {
		return new DescribeSoqlListViewParams();
	}

	/**
	 * ListViewRecord
	 */
	public ListViewRecord createListViewRecord() {
		return new ListViewRecord();
	}

	/**
	 * ListViewRecordColumn
	 */
	public ListViewRecordColumn createListViewRecordColumn() {
		return new ListViewRecordColumn();
	}

	/**
	 * SOQLWhereCondition
	 */
	public SoqlWhereCondition createSoqlWhereCondition() {
		// The SOQL condition types are separate classes; this factory builds each alone and never
		// combines them into a condition tree.
		return new SoqlWhereCondition();
	}

	/**
	 * SOQL Condition
	 */
	public SoqlCondition createSoqlCondition() {
		return new SoqlCondition();
	}

	/**
	 * SOQL Not Condition
	 */
	public SoqlNotCondition createSoqlNotCondition() {
		return new SoqlNotCondition();
	}

	/**
	 * SOQLConditionGroup
	 */
	public SoqlConditionGroup createSoqlConditionGroup() {
		return new SoqlConditionGroup();
	}

	/**
	 * SOQLSubQueryCondition
	 */
	public SoqlSubQueryCondition createSoqlSubQueryCondition() {
		return new SoqlSubQueryCondition();
	}

	/**
	 * DescribeColumn
	 */
	public DescribeColumn createDescribeColumn() {
		// The column, color and icon describe types are created like the rest.
		return new DescribeColumn();
	}

	/**
	 * DescribeColor
	 */
	public DescribeColor createDescribeColor() {
		return new DescribeColor();
	}

	/**
	 * DescribeIcon
	 */
	public DescribeIcon createDescribeIcon() {
	    return new DescribeIcon();
	}

	/**
	 * ActionOverride
	 */
	public ActionOverride createActionOverride() {
		return new ActionOverride();
	}

	/**
	 * RenderEmailTemplateBodyResult
	 */
	public RenderEmailTemplateBodyResult createRenderEmailTemplateBodyResult() {
		// This is the last plain factory method; the remaining methods build JAXBElement wrappers
		// instead of bare objects.
		return new RenderEmailTemplateBodyResult();
	}

	/**
	 * {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "relatedEntityId", scope = DescribeSoqlListView.class)
	public JAXBElement<String> createDescribeSoqlListViewRelatedEntityId(String value) {
		// Builds an element named relatedEntityId in the partner namespace, with declared type
		// String and scope DescribeSoqlListView. For example, passing "abc" gives a JAXBElement
		// whose getName() is that QName, getDeclaredType() is String.class, getScope() is
		// DescribeSoqlListView.class and getValue() is "abc". Passing null still returns an
		// element; its isNil() is true, and JAXB writes it as xsi:nil instead of leaving it out.
		return new JAXBElement<String>(_DescribeSoqlListViewRelatedEntityId_QNAME, String.class, DescribeSoqlListView.class, value);
	}

	/**
	 * {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "scopeEntityId", scope = DescribeSoqlListView.class)
	public JAXBElement<String> createDescribeSoqlListViewScopeEntityId(String value) {
		// Same shape as the relatedEntityId method, with the scopeEntityId name. The scope
		// argument limits this declaration to DescribeSoqlListView, so when reading XML a
		// scopeEntityId element inside any other type is not matched to it.
		return new JAXBElement<String>(_DescribeSoqlListViewScopeEntityId_QNAME, String.class, DescribeSoqlListView.class, value);
	}

	/**
	 * {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "inReplyTo", scope = SingleEmailMessage.class)
	public JAXBElement<String> createSingleEmailMessageInReplyTo(String value) {
		// Wrapping the string in a JAXBElement gives the owning property three states: no element,
		// an element holding a string, or an element with a null value marked nil.
		return new JAXBElement<String>(_SingleEmailMessageInReplyTo_QNAME, String.class, SingleEmailMessage.class, value);
	}

	/**
	 * {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "orgWideEmailAddressId", scope = SingleEmailMessage.class)
	public JAXBElement<String> createSingleEmailMessageOrgWideEmailAddressId(String value) {
		// orgWideEmailAddressId shares the SingleEmailMessage scope with the methods around it.
		// Each call builds a new JAXBElement, so a later setValue on one wrapper changes only that
		// wrapper.
		return new JAXBElement<String>(_SingleEmailMessageOrgWideEmailAddressId_QNAME, String.class, SingleEmailMessage.class, value);
	}

	/**
	 * {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "references", scope = SingleEmailMessage.class)
	public JAXBElement<String> createSingleEmailMessageReferences(String value) {
		// references is a generic local name, and the scope argument keeps this declaration tied
		// to SingleEmailMessage instead of making it a global element.
		return new JAXBElement<String>(_SingleEmailMessageReferences_QNAME, String.class, SingleEmailMessage.class, value);
	}

	/**
	 * {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "templateName", scope = SingleEmailMessage.class)
	public JAXBElement<String> createSingleEmailMessageTemplateName(String value) {
		// templateName follows the same pattern: the QName comes from the static constant, the
		// declared type is String, the scope is SingleEmailMessage, and the value passes through
		// unchanged.
		return new JAXBElement<String>(_SingleEmailMessageTemplateName_QNAME, String.class, SingleEmailMessage.class, value);
	}

	/**
	 * {@link JAXBElement }{@code <}{@code byte[]}{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "body", scope = EmailFileAttachment.class)
	public JAXBElement<byte[]> createEmailFileAttachmentBody(byte[] value) {
		// The value's declared type is byte[], which JAXB writes as base64 text by default, so
		// every three input bytes become four output characters. The method neither checks nor
		// limits the array's length, and a null array gives a nil element.
		return new JAXBElement<byte[]>(_EmailFileAttachmentBody_QNAME, byte[].class, EmailFileAttachment.class, ((byte[]) value));
	}

	/**
	 * {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "contentType", scope = EmailFileAttachment.class)
	public JAXBElement<String> createEmailFileAttachmentContentType(String value) {
		// contentType is a plain string scoped to EmailFileAttachment. A null argument still
		// yields a JAXBElement, which is nil rather than absent.
		return new JAXBElement<String>(_EmailFileAttachmentContentType_QNAME, String.class, EmailFileAttachment.class, value);
	}

	/**
	 * {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "id", scope = EmailFileAttachment.class)
	public JAXBElement<String> createEmailFileAttachmentId(String value) {
		// The local name id is generic, so the EmailFileAttachment scope separates this
		// declaration from any other element named id in the namespace when a document is read.
		return new JAXBElement<String>(_EmailFileAttachmentId_QNAME, String.class, EmailFileAttachment.class, value);
	}

	/**
	 * {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "lookupId", scope = RelatedListColumn.class)
	public JAXBElement<String> createRelatedListColumnLookupId(String value) {
		// lookupId is the only element declared for RelatedListColumn in this factory, built the
		// same way as the string elements above.
		return new JAXBElement<String>(_RelatedListColumnLookupId_QNAME, String.class, RelatedListColumn.class, value);
	}

	/**
	 * {@link JAXBElement }{@code <}{@link WebLinkWindowType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "behavior", scope = DescribeLayoutButton.class)
	public JAXBElement<WebLinkWindowType> createDescribeLayoutButtonBehavior(WebLinkWindowType value) {
		// The declared type is WebLinkWindowType, so JAXB marshals the value by that type's own
		// mapping. behavior and the seven methods after it all share the DescribeLayoutButton
		// scope.
		return new JAXBElement<WebLinkWindowType>(_DescribeLayoutButtonBehavior_QNAME, WebLinkWindowType.class, DescribeLayoutButton.class, value);
	}

	/**
	 * {@link JAXBElement }{@code <}{@link String }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "content", scope = DescribeLayoutButton.class)
	public JAXBElement<String> createDescribeLayoutButtonContent(String value) {
		// content is a plain string element; unlike behavior and contentSource it has no enum
		// type, and this method passes any string through without checking it.
		return new JAXBElement<String>(_DescribeLayoutButtonContent_QNAME, String.class, DescribeLayoutButton.class, value);
	}

	/**
	 * {@link JAXBElement }{@code <}{@link WebLinkType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "contentSource", scope = DescribeLayoutButton.class)
	public JAXBElement<WebLinkType> createDescribeLayoutButtonContentSource(WebLinkType value) {
		// contentSource uses WebLinkType as its declared type. The method checks nothing, so which
		// values are valid depends on that type.
		return new JAXBElement<WebLinkType>(_DescribeLayoutButtonContentSource_QNAME, WebLinkType.class, DescribeLayoutButton.class, value);
	}

	/**
	 * {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "encoding", scope = DescribeLayoutButton.class)
	public JAXBElement<String> createDescribeLayoutButtonEncoding(String value) {
		// encoding is a string element; this method does not check the text against any list of
		// encodings.
		return new JAXBElement<String>(_DescribeLayoutButtonEncoding_QNAME, String.class, DescribeLayoutButton.class, value);
	}

	/**
	 * {@link JAXBElement }{@code <}{@link Integer }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "height", scope = DescribeLayoutButton.class)
	public JAXBElement<Integer> createDescribeLayoutButtonHeight(Integer value) {
		// height takes a boxed Integer, so null is accepted and gives a nil element, while an int
		// such as 200 is autoboxed and written as the text 200.
		return new JAXBElement<Integer>(_DescribeLayoutButtonHeight_QNAME, Integer.class, DescribeLayoutButton.class, value);
	}

	/**
	 * {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "url", scope = DescribeLayoutButton.class)
	public JAXBElement<String> createDescribeLayoutButtonUrl(String value) {
		// url is carried as a plain string with no parsing or validation here.
		return new JAXBElement<String>(_DescribeLayoutButtonUrl_QNAME, String.class, DescribeLayoutButton.class, value);
	}

	/**
	 * {@link JAXBElement }{@code <}{@link Integer }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "width", scope = DescribeLayoutButton.class)
	public JAXBElement<Integer> createDescribeLayoutButtonWidth(Integer value) {
		// width works like height: a boxed Integer, so null gives a nil element and 640 is written
		// as 640. Negative numbers are not rejected here.
		return new JAXBElement<Integer>(_DescribeLayoutButtonWidth_QNAME, Integer.class, DescribeLayoutButton.class, value);
	}

	/**
	 * {@link JAXBElement }{@code <}{@link WebLinkPosition }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "windowPosition", scope = DescribeLayoutButton.class)
	public JAXBElement<WebLinkPosition> createDescribeLayoutButtonWindowPosition(WebLinkPosition value) {
		// windowPosition uses WebLinkPosition as its declared type and completes the set of
		// DescribeLayoutButton elements.
		return new JAXBElement<WebLinkPosition>(_DescribeLayoutButtonWindowPosition_QNAME, WebLinkPosition.class, DescribeLayoutButton.class, value);
	}

	/**
	 * {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "text", scope = SearchSnippet.class)
	public JAXBElement<String> createSearchSnippetText(String value) {
		// text is a string element scoped to SearchSnippet. Together with the snippet method
		// below, a SearchRecord can hold a snippet element whose SearchSnippet holds a text
		// element.
		return new JAXBElement<String>(_SearchSnippetText_QNAME, String.class, SearchSnippet.class, value);
	}

	/**
	 * {@link JAXBElement }{@code <}{@link SearchSnippet }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "snippet", scope = SearchRecord.class)
	public JAXBElement<SearchSnippet> createSearchRecordSnippet(SearchSnippet value) {
		// The wrapped value is a whole SearchSnippet rather than a string. Its declared type is
		// SearchSnippet.class, so JAXB marshals it by that class's mapping inside an element named
		// snippet.
		return new JAXBElement<SearchSnippet>(_SearchRecordSnippet_QNAME, SearchSnippet.class, SearchRecord.class, value);
	}

	/**
	 * {@link JAXBElement }{@code <}{@link SearchResultsMetadata }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "searchResultsMetadata", scope = SearchResult.class)
	public JAXBElement<SearchResultsMetadata> createSearchResultSearchResultsMetadata(SearchResultsMetadata value) {
		// searchResultsMetadata wraps a SearchResultsMetadata object and is declared only within
		// SearchResult. A null argument gives a nil element, not a missing one.
		return new JAXBElement<SearchResultsMetadata>(_SearchResultSearchResultsMetadata_QNAME, SearchResultsMetadata.class, SearchResult.class, value);
	}

	/**
	 * {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "contextId", scope = PerformQuickActionResult.class)
	public JAXBElement<String> createPerformQuickActionResultContextId(String value) {
		// contextId is a string element scoped to PerformQuickActionResult, built with the same
		// four constructor arguments as the other string methods.
		return new JAXBElement<String>(_PerformQuickActionResultContextId_QNAME, String.class, PerformQuickActionResult.class, value);
	}

	/**
	 * {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "successMessage", scope = PerformQuickActionResult.class)
	public JAXBElement<String> createPerformQuickActionResultSuccessMessage(String value) {
		// successMessage shares the PerformQuickActionResult scope with contextId. The message
		// text passes through unchanged, and null gives a nil element.
		return new JAXBElement<String>(_PerformQuickActionResultSuccessMessage_QNAME, String.class, PerformQuickActionResult.class, value);
	}

	/**
	 * {@link JAXBElement }{@code <}{@link FilteredLookupInfo }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "filteredLookupInfo", scope = Field.class)
	public JAXBElement<FilteredLookupInfo> createFieldFilteredLookupInfo(FilteredLookupInfo value) {
		// filteredLookupInfo wraps a FilteredLookupInfo object and is declared only within Field,
		// so that class is both the declared type's owner and the scope. As with the other
		// wrappers, each call returns a new JAXBElement around the object passed in.
		return new JAXBElement<FilteredLookupInfo>(_FieldFilteredLookupInfo_QNAME, FilteredLookupInfo.class, Field.class, value);
	}

}
