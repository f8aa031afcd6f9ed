/*
 * Runs a command-line pass over the Soap port. It picks a WSDL location from the first program
 * argument, or falls back to SforceService.WSDL_LOCATION, then builds one SforceService and one
 * Soap proxy and calls a long series of port operations, each once, in a fixed order. Every call
 * sits in its own brace block: the block sets its inputs to null, false, 0 or empty strings,
 * creates JAX-WS Holder objects for the values the operation writes back, and prints the return
 * value and the holder contents to standard output. Blocks that wrap the call in try print any
 * listed fault they catch and move on, while blocks without a try let any exception leave main. No
 * value flows from one block to another, and the run ends with System.exit(0) after the last
 * block.
 */
package com.sforce.soap.partner;

import javax.xml.ws.Holder;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

/**
 * Exposes only the static main entry point; the class is final and its only constructor is
 * private, so it can be neither instantiated nor extended.
 */
public final class Soap_Soap_Client {
    /**
     * Qualified service name made of the namespace URI urn:partner.soap.sforce.com and the local
     * name SforceService. JAX-WS looks the service up in the WSDL by this exact pair, so both
     * parts must match the service element that the WSDL at wsdlURL declares, or building the
     * service fails.
     */
    private final static QName SERVICE_NAME = new QName("urn:partner.soap.sforce.com", "SforceService");

    /**
     * Private and empty, because all work happens in the static main method.
     */
    private Soap_Soap_Client() {
    }

    /**
     * Runs every block in source order against one shared port proxy. The throws Exception clause
     * matters: blocks without a try can raise checked faults, and this clause is what lets them
     * compile and lets any such exception end the program at that point, skipping all later
     * blocks.
     */
    public static void main(String[] args) throws Exception {
        // Default WSDL location taken from the service class. It stays in effect when no usable
        // first argument is given, and also when the argument cannot be turned into a URL.
        URL wsdlURL = SforceService.WSDL_LOCATION;

        // The checks run left to right and stop at the first false one. args.length > 0 prevents
        // an ArrayIndexOutOfBoundsException, the null test covers callers that invoke main
        // directly with a null element, and "".equals(args[0]) cannot throw even on null. An empty
        // first argument therefore keeps the default location.
        if (args.length > 0 && args[0] != null && !"".equals(args[0])) {
            // File only wraps the path string and touches nothing on disk; the disk is first
            // checked by exists() below.
            File wsdlFile = new File(args[0]);
            try {
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    // Reached only when no file exists at that path. A string with no scheme, such
                    // as partner.wsdl when that file is absent, makes new URL throw
                    // MalformedURLException, which the catch below handles.
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
                // Prints the trace to standard error and carries on. Because the failing
                // assignment never completed, wsdlURL still holds SforceService.WSDL_LOCATION, so
                // a bad argument silently falls back to the default location rather than stopping
                // the run.
                e.printStackTrace();
            }
        }

        // Builds the service from the chosen WSDL location and SERVICE_NAME. Every block below
        // depends on this one instance, so a failure here ends main before any operation is
        // invoked.
        SforceService ss = new SforceService(wsdlURL, SERVICE_NAME);
        // The single Soap proxy that every block below uses in turn. No block creates its own
        // port, so the same proxy object carries each call in order.
        Soap port = ss.getSoap();

        {
            // Calls describeAllTabs, which takes no request data of its own, only the three null
            // request headers declared below and the LimitInfoHeader holder. The pattern set here
            // repeats in every later block: declare the inputs, make empty holders, call the
            // shared port, print the result, then print whatever the call left in each holder. If
            // the call throws UnexpectedErrorFault, the two println calls after it are skipped and
            // only the fault text is printed.
            System.out.println("Invoking describeAllTabs...");
            SessionHeader _describeAllTabs_sessionHeader = null;
            CallOptions _describeAllTabs_callOptions = null;
            PackageVersionHeader _describeAllTabs_packageVersionHeader = null;
            // A fresh Holder starts with value null, and the port call writes the LimitInfoHeader
            // it receives into value, so reading value is meaningful only after the call returns.
            // If nothing is written, the later print shows the text null, because string
            // concatenation turns a null reference into that word.
            Holder<LimitInfoHeader> _describeAllTabs_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                // The raw java.util.List result is printed through string concatenation, which
                // calls its toString. A null result prints as null instead of throwing.
                java.util.List _describeAllTabs__return = port.describeAllTabs(_describeAllTabs_sessionHeader, _describeAllTabs_callOptions, _describeAllTabs_packageVersionHeader, _describeAllTabs_limitInfoHeader);
                // Each result line follows the form operation.result=value. For a returned list
                // holding a and b that uses the standard collection toString, the line reads
                // describeAllTabs.result=[a, b], and an empty list prints as [].
                System.out.println("describeAllTabs.result=" + _describeAllTabs__return);
                System.out.println("describeAllTabs._describeAllTabs_limitInfoHeader=" + _describeAllTabs_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                // Only UnexpectedErrorFault is caught here. Any other exception, including any
                // unchecked one, propagates out of main and skips every later block and the final
                // System.exit(0).
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                // Throwable.toString gives the fault's class name, followed by a colon and the
                // message when the message is non-null, so the output names which fault type
                // arrived.
                System.out.println(e.toString());
            }
        }

        {
            // Calls describeDataCategoryGroupStructures with a null pairs list and LocaleOptions
            // added to the usual three request headers, all null. Two faults are caught,
            // UnexpectedErrorFault and InvalidSObjectFault, and each prints the same two-line
            // report before execution moves on to the next block.
            System.out.println("Invoking describeDataCategoryGroupStructures...");
            java.util.List _describeDataCategoryGroupStructures_pairs = null;
            // topCategoriesOnly is a primitive boolean, so it cannot be null; the call always
            // receives false unless this line changes.
            boolean _describeDataCategoryGroupStructures_topCategoriesOnly = false;
            SessionHeader _describeDataCategoryGroupStructures_sessionHeader = null;
            CallOptions _describeDataCategoryGroupStructures_callOptions = null;
            PackageVersionHeader _describeDataCategoryGroupStructures_packageVersionHeader = null;
            LocaleOptions _describeDataCategoryGroupStructures_localeOptions = null;
            Holder<LimitInfoHeader> _describeDataCategoryGroupStructures_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                java.util.List _describeDataCategoryGroupStructures__return = port.describeDataCategoryGroupStructures(_describeDataCategoryGroupStructures_pairs,
                        _describeDataCategoryGroupStructures_topCategoriesOnly, _describeDataCategoryGroupStructures_sessionHeader,
                        _describeDataCategoryGroupStructures_callOptions, _describeDataCategoryGroupStructures_packageVersionHeader,
                        _describeDataCategoryGroupStructures_localeOptions, _describeDataCategoryGroupStructures_limitInfoHeader);
                System.out.println("describeDataCategoryGroupStructures.result=" + _describeDataCategoryGroupStructures__return);
                System.out.println("describeDataCategoryGroupStructures._describeDataCategoryGroupStructures_limitInfoHeader=" + _describeDataCategoryGroupStructures_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {
                // Checked after UnexpectedErrorFault. Both clauses print and fall through to the
                // next block, so neither fault stops the run.
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls describeDataCategoryGroups with a null sObjectTypes list, the three usual
            // request headers and LocaleOptions, all null. Its result is a raw List, and like the
            // block before it, it handles UnexpectedErrorFault and InvalidSObjectFault. Its locals
            // share nothing with the previous block even though the parameter shapes are nearly
            // the same.
            System.out.println("Invoking describeDataCategoryGroups...");
            java.util.List _describeDataCategoryGroups_sObjectTypes = null;
            SessionHeader _describeDataCategoryGroups_sessionHeader = null;
            CallOptions _describeDataCategoryGroups_callOptions = null;
            PackageVersionHeader _describeDataCategoryGroups_packageVersionHeader = null;
            LocaleOptions _describeDataCategoryGroups_localeOptions = null;
            Holder<LimitInfoHeader> _describeDataCategoryGroups_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                java.util.List _describeDataCategoryGroups__return = port.describeDataCategoryGroups(_describeDataCategoryGroups_sObjectTypes, _describeDataCategoryGroups_sessionHeader, _describeDataCategoryGroups_callOptions,
                        _describeDataCategoryGroups_packageVersionHeader, _describeDataCategoryGroups_localeOptions, _describeDataCategoryGroups_limitInfoHeader);
                System.out.println("describeDataCategoryGroups.result=" + _describeDataCategoryGroups__return);
                System.out.println("describeDataCategoryGroups._describeDataCategoryGroups_limitInfoHeader=" + _describeDataCategoryGroups_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls findDuplicates with a null list of entity descriptions and a null
            // DuplicateRuleHeader alongside the session, call and package headers. Three faults
            // are caught in turn: UnexpectedErrorFault, InvalidSObjectFault and InvalidFieldFault.
            // Java runs the first catch clause whose type matches, so the order matters only if
            // one of these fault classes extends another, and in that case a subclass listed after
            // its superclass would not compile.
            System.out.println("Invoking findDuplicates...");
            java.util.List _findDuplicates_duplicateRuleEntityDescriptions = null;
            SessionHeader _findDuplicates_sessionHeader = null;
            CallOptions _findDuplicates_callOptions = null;
            PackageVersionHeader _findDuplicates_packageVersionHeader = null;
            DuplicateRuleHeader _findDuplicates_duplicateRuleHeader = null;
            Holder<LimitInfoHeader> _findDuplicates_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                java.util.List _findDuplicates__return = port.findDuplicates(_findDuplicates_duplicateRuleEntityDescriptions, _findDuplicates_sessionHeader, _findDuplicates_callOptions,
                        _findDuplicates_packageVersionHeader, _findDuplicates_duplicateRuleHeader, _findDuplicates_limitInfoHeader);
                System.out.println("findDuplicates.result=" + _findDuplicates__return);
                System.out.println("findDuplicates._findDuplicates_limitInfoHeader=" + _findDuplicates_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidFieldFault e) {
                // InvalidFieldFault first shows up here; it is the third clause, after the object
                // fault, so it is tested only when the first two do not match.
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls process, the first block in the sequence that passes the full set of
            // write-side headers: field truncation, feed tracking, streaming, duplicate rule,
            // locale, debugging and package version, every one null. It also creates a second
            // holder, for DebuggingInfo, so a call that returns normally produces three output
            // lines after the announcement.
            System.out.println("Invoking process...");
            java.util.List _process_actions = null;
            SessionHeader _process_sessionHeader = null;
            CallOptions _process_callOptions = null;
            AllowFieldTruncationHeader _process_allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader _process_disableFeedTrackingHeader = null;
            StreamingEnabledHeader _process_streamingEnabledHeader = null;
            DuplicateRuleHeader _process_duplicateRuleHeader = null;
            LocaleOptions _process_localeOptions = null;
            DebuggingHeader _process_debuggingHeader = null;
            PackageVersionHeader _process_packageVersionHeader = null;
            // The DebuggingInfo holder is an out-parameter, separate from the DebuggingHeader
            // input above it. It is filled only by the call, and a holder the call leaves
            // untouched prints as null.
            Holder<DebuggingInfo> _process_debuggingInfo = new Holder<DebuggingInfo>();
            Holder<LimitInfoHeader> _process_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                java.util.List _process__return = port.process(_process_actions, _process_sessionHeader, _process_callOptions, _process_allowFieldTruncationHeader, _process_disableFeedTrackingHeader,
                        _process_streamingEnabledHeader, _process_duplicateRuleHeader, _process_localeOptions, _process_debuggingHeader, _process_packageVersionHeader, _process_debuggingInfo, _process_limitInfoHeader);
                System.out.println("process.result=" + _process__return);
                // Printed before the limit header. For every block with two holders the output
                // order is result, then DebuggingInfo, then LimitInfoHeader.
                System.out.println("process._process_debuggingInfo=" + _process_debuggingInfo.value);
                System.out.println("process._process_limitInfoHeader=" + _process_limitInfoHeader.value);

            } catch (InvalidIdFault e) {
                // InvalidIdFault is checked before UnexpectedErrorFault here, the reverse of where
                // UnexpectedErrorFault sits in findDuplicates. Both clauses end the same way,
                // printing and falling through to the next block.
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls describeGlobal with no request data beyond the three null headers and stores
            // the typed DescribeGlobalResult. Its printed form is whatever that class's toString
            // yields; without an override it is Object.toString, a class name and hash code.
            System.out.println("Invoking describeGlobal...");
            SessionHeader _describeGlobal_sessionHeader = null;
            CallOptions _describeGlobal_callOptions = null;
            PackageVersionHeader _describeGlobal_packageVersionHeader = null;
            Holder<LimitInfoHeader> _describeGlobal_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                com.sforce.soap.partner.DescribeGlobalResult _describeGlobal__return = port.describeGlobal(_describeGlobal_sessionHeader, _describeGlobal_callOptions, _describeGlobal_packageVersionHeader,
                        _describeGlobal_limitInfoHeader);
                System.out.println("describeGlobal.result=" + _describeGlobal__return);
                System.out.println("describeGlobal._describeGlobal_limitInfoHeader=" + _describeGlobal_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls getUserInfo, which takes only the session header and call options, with no
            // PackageVersionHeader, and returns GetUserInfoResult. Only UnexpectedErrorFault is
            // handled.
            System.out.println("Invoking getUserInfo...");
            SessionHeader _getUserInfo_sessionHeader = null;
            CallOptions _getUserInfo_callOptions = null;
            Holder<LimitInfoHeader> _getUserInfo_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                com.sforce.soap.partner.GetUserInfoResult _getUserInfo__return = port.getUserInfo(_getUserInfo_sessionHeader, _getUserInfo_callOptions, _getUserInfo_limitInfoHeader);
                System.out.println("getUserInfo.result=" + _getUserInfo__return);
                System.out.println("getUserInfo._getUserInfo_limitInfoHeader=" + _getUserInfo_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls describeGlobalTheme with the three null request headers. The declared result
            // type is DescribeGlobalTheme2, not a class named after the operation, so code that
            // keeps this result must use that type.
            System.out.println("Invoking describeGlobalTheme...");
            SessionHeader _describeGlobalTheme_sessionHeader = null;
            CallOptions _describeGlobalTheme_callOptions = null;
            PackageVersionHeader _describeGlobalTheme_packageVersionHeader = null;
            Holder<LimitInfoHeader> _describeGlobalTheme_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                com.sforce.soap.partner.DescribeGlobalTheme2 _describeGlobalTheme__return = port.describeGlobalTheme(_describeGlobalTheme_sessionHeader, _describeGlobalTheme_callOptions,
                        _describeGlobalTheme_packageVersionHeader, _describeGlobalTheme_limitInfoHeader);
                System.out.println("describeGlobalTheme.result=" + _describeGlobalTheme__return);
                System.out.println("describeGlobalTheme._describeGlobalTheme_limitInfoHeader=" + _describeGlobalTheme_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls describeApprovalLayout with an empty sObjectType string and a null list of
            // layout names. This block has no try: any exception from the call leaves main through
            // its throws Exception clause, the remaining blocks never run, and System.exit(0) is
            // not reached.
            System.out.println("Invoking describeApprovalLayout...");
            java.lang.String _describeApprovalLayout_sObjectType = "";
            java.util.List _describeApprovalLayout_approvalLayoutNames = null;
            SessionHeader _describeApprovalLayout_sessionHeader = null;
            CallOptions _describeApprovalLayout_callOptions = null;
            PackageVersionHeader _describeApprovalLayout_packageVersionHeader = null;
            Holder<LimitInfoHeader> _describeApprovalLayout_limitInfoHeader = new Holder<LimitInfoHeader>();
            com.sforce.soap.partner.DescribeApprovalLayoutResult _describeApprovalLayout__return = port.describeApprovalLayout(_describeApprovalLayout_sObjectType, _describeApprovalLayout_approvalLayoutNames,
                    _describeApprovalLayout_sessionHeader, _describeApprovalLayout_callOptions, _describeApprovalLayout_packageVersionHeader, _describeApprovalLayout_limitInfoHeader);
            // Reached only when the call returned normally. With no fault branch, these two prints
            // are the block's only output besides the announcement.
            System.out.println("describeApprovalLayout.result=" + _describeApprovalLayout__return);
            System.out.println("describeApprovalLayout._describeApprovalLayout_limitInfoHeader=" + _describeApprovalLayout_limitInfoHeader.value);

        }

        {
            // Calls describePrimaryCompactLayouts with a null queryItems list. Like the previous
            // block it has no try, so the queryMore block that follows runs only if this call
            // returns normally.
            System.out.println("Invoking describePrimaryCompactLayouts...");
            java.util.List _describePrimaryCompactLayouts_queryItems = null;
            SessionHeader _describePrimaryCompactLayouts_sessionHeader = null;
            CallOptions _describePrimaryCompactLayouts_callOptions = null;
            PackageVersionHeader _describePrimaryCompactLayouts_packageVersionHeader = null;
            Holder<LimitInfoHeader> _describePrimaryCompactLayouts_limitInfoHeader = new Holder<LimitInfoHeader>();
            java.util.List _describePrimaryCompactLayouts__return = port.describePrimaryCompactLayouts(_describePrimaryCompactLayouts_queryItems, _describePrimaryCompactLayouts_sessionHeader,
                    _describePrimaryCompactLayouts_callOptions, _describePrimaryCompactLayouts_packageVersionHeader, _describePrimaryCompactLayouts_limitInfoHeader);
            System.out.println("describePrimaryCompactLayouts.result=" + _describePrimaryCompactLayouts__return);
            System.out.println("describePrimaryCompactLayouts._describePrimaryCompactLayouts_limitInfoHeader=" + _describePrimaryCompactLayouts_limitInfoHeader.value);

        }

        {
            // Calls queryMore with an empty queryLocator string and a null QueryOptions, and
            // catches four listed faults: MalformedQueryFault, UnexpectedErrorFault,
            // InvalidFieldFault and InvalidQueryLocatorFault.
            System.out.println("Invoking queryMore...");
            java.lang.String _queryMore_queryLocator = "";
            SessionHeader _queryMore_sessionHeader = null;
            CallOptions _queryMore_callOptions = null;
            QueryOptions _queryMore_queryOptions = null;
            Holder<LimitInfoHeader> _queryMore_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                com.sforce.soap.partner.QueryResult _queryMore__return = port.queryMore(_queryMore_queryLocator, _queryMore_sessionHeader, _queryMore_callOptions, _queryMore_queryOptions,
                        _queryMore_limitInfoHeader);
                // The QueryResult from queryMore goes only to this print; it is not kept for the
                // query or queryAll blocks further down.
                System.out.println("queryMore.result=" + _queryMore__return);
                System.out.println("queryMore._queryMore_limitInfoHeader=" + _queryMore_limitInfoHeader.value);

            } catch (MalformedQueryFault e) {
                System.out.println("Expected exception: MalformedQueryFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidFieldFault e) {
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidQueryLocatorFault e) {
                // InvalidQueryLocatorFault is listed last here, but queryAll and query check it
                // before InvalidFieldFault; since every clause prints and continues, only the
                // order in which types are tested differs.
                System.out.println("Expected exception: InvalidQueryLocatorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls describeSearchableEntities with layoutable set to false, a primitive that
            // cannot be null. No try wraps the call, so any failure here ends the run before
            // describeLayout.
            System.out.println("Invoking describeSearchableEntities...");
            boolean _describeSearchableEntities_layoutable = false;
            SessionHeader _describeSearchableEntities_sessionHeader = null;
            CallOptions _describeSearchableEntities_callOptions = null;
            PackageVersionHeader _describeSearchableEntities_packageVersionHeader = null;
            Holder<LimitInfoHeader> _describeSearchableEntities_limitInfoHeader = new Holder<LimitInfoHeader>();
            java.util.List _describeSearchableEntities__return = port.describeSearchableEntities(_describeSearchableEntities_layoutable, _describeSearchableEntities_sessionHeader,
                    _describeSearchableEntities_callOptions, _describeSearchableEntities_packageVersionHeader, _describeSearchableEntities_limitInfoHeader);
            System.out.println("describeSearchableEntities.result=" + _describeSearchableEntities__return);
            System.out.println("describeSearchableEntities._describeSearchableEntities_limitInfoHeader=" + _describeSearchableEntities_limitInfoHeader.value);

        }

        {
            // Calls describeLayout with empty sObjectType and layoutName strings and a null
            // recordTypeIds list. The handled faults are InvalidIdFault, UnexpectedErrorFault and
            // InvalidSObjectFault, in that order.
            System.out.println("Invoking describeLayout...");
            java.lang.String _describeLayout_sObjectType = "";
            java.lang.String _describeLayout_layoutName = "";
            java.util.List _describeLayout_recordTypeIds = null;
            SessionHeader _describeLayout_sessionHeader = null;
            CallOptions _describeLayout_callOptions = null;
            PackageVersionHeader _describeLayout_packageVersionHeader = null;
            Holder<LimitInfoHeader> _describeLayout_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                com.sforce.soap.partner.DescribeLayoutResult _describeLayout__return = port.describeLayout(_describeLayout_sObjectType, _describeLayout_layoutName, _describeLayout_recordTypeIds,
                        _describeLayout_sessionHeader, _describeLayout_callOptions, _describeLayout_packageVersionHeader, _describeLayout_limitInfoHeader);
                System.out.println("describeLayout.result=" + _describeLayout__return);
                System.out.println("describeLayout._describeLayout_limitInfoHeader=" + _describeLayout_limitInfoHeader.value);

            } catch (InvalidIdFault e) {
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls describeAppMenu with a null AppMenuType and an empty language string.
            // AppMenuType is a reference type, so null compiles here, unlike the primitive flags
            // used in other blocks. Only UnexpectedErrorFault is handled.
            System.out.println("Invoking describeAppMenu...");
            com.sforce.soap.partner.AppMenuType _describeAppMenu_appMenuType = null;
            java.lang.String _describeAppMenu_language = "";
            SessionHeader _describeAppMenu_sessionHeader = null;
            CallOptions _describeAppMenu_callOptions = null;
            PackageVersionHeader _describeAppMenu_packageVersionHeader = null;
            Holder<LimitInfoHeader> _describeAppMenu_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                com.sforce.soap.partner.DescribeAppMenuResult _describeAppMenu__return = port.describeAppMenu(_describeAppMenu_appMenuType, _describeAppMenu_language, _describeAppMenu_sessionHeader,
                        _describeAppMenu_callOptions, _describeAppMenu_packageVersionHeader, _describeAppMenu_limitInfoHeader);
                System.out.println("describeAppMenu.result=" + _describeAppMenu__return);
                System.out.println("describeAppMenu._describeAppMenu_limitInfoHeader=" + _describeAppMenu_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls convertLead with a null list and the same ten-header layout used by process,
            // together with both the DebuggingInfo and LimitInfoHeader holders. Unlike process,
            // only UnexpectedErrorFault is caught, so any other exception ends the run.
            System.out.println("Invoking convertLead...");
            java.util.List _convertLead_leadConverts = null;
            SessionHeader _convertLead_sessionHeader = null;
            CallOptions _convertLead_callOptions = null;
            AllowFieldTruncationHeader _convertLead_allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader _convertLead_disableFeedTrackingHeader = null;
            StreamingEnabledHeader _convertLead_streamingEnabledHeader = null;
            DuplicateRuleHeader _convertLead_duplicateRuleHeader = null;
            LocaleOptions _convertLead_localeOptions = null;
            DebuggingHeader _convertLead_debuggingHeader = null;
            PackageVersionHeader _convertLead_packageVersionHeader = null;
            Holder<DebuggingInfo> _convertLead_debuggingInfo = new Holder<DebuggingInfo>();
            Holder<LimitInfoHeader> _convertLead_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                java.util.List _convertLead__return = port.convertLead(_convertLead_leadConverts, _convertLead_sessionHeader, _convertLead_callOptions, _convertLead_allowFieldTruncationHeader,
                        _convertLead_disableFeedTrackingHeader, _convertLead_streamingEnabledHeader, _convertLead_duplicateRuleHeader, _convertLead_localeOptions, _convertLead_debuggingHeader,
                        _convertLead_packageVersionHeader, _convertLead_debuggingInfo, _convertLead_limitInfoHeader);
                System.out.println("convertLead.result=" + _convertLead__return);
                System.out.println("convertLead._convertLead_debuggingInfo=" + _convertLead_debuggingInfo.value);
                System.out.println("convertLead._convertLead_limitInfoHeader=" + _convertLead_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls describeSObjectListViews with an empty sObjectType, denormalized false, a null
            // soqlCompatible value, and offset and limit both 0. It handles UnexpectedErrorFault
            // and InvalidSObjectFault, and its result type, DescribeSoqlListViewResult, is shared
            // with describeSoqlListViews further down.
            System.out.println("Invoking describeSObjectListViews...");
            java.lang.String _describeSObjectListViews_sObjectType = "";
            boolean _describeSObjectListViews_denormalized = false;
            com.sforce.soap.partner.ListViewIsSoqlCompatible _describeSObjectListViews_soqlCompatible = null;
            // offset and limit are primitive ints, so they cannot be left unset and always reach
            // the call as 0 from these two lines.
            int _describeSObjectListViews_offset = 0;
            int _describeSObjectListViews_limit = 0;
            SessionHeader _describeSObjectListViews_sessionHeader = null;
            CallOptions _describeSObjectListViews_callOptions = null;
            PackageVersionHeader _describeSObjectListViews_packageVersionHeader = null;
            Holder<LimitInfoHeader> _describeSObjectListViews_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                com.sforce.soap.partner.DescribeSoqlListViewResult _describeSObjectListViews__return = port.describeSObjectListViews(_describeSObjectListViews_sObjectType, _describeSObjectListViews_denormalized,
                        _describeSObjectListViews_soqlCompatible, _describeSObjectListViews_offset, _describeSObjectListViews_limit, _describeSObjectListViews_sessionHeader, _describeSObjectListViews_callOptions,
                        _describeSObjectListViews_packageVersionHeader, _describeSObjectListViews_limitInfoHeader);
                System.out.println("describeSObjectListViews.result=" + _describeSObjectListViews__return);
                System.out.println("describeSObjectListViews._describeSObjectListViews_limitInfoHeader=" + _describeSObjectListViews_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls delete with a null ids list and twelve null input headers, among them
            // UserTerritoryDeleteHeader, EmailHeader and AllOrNoneHeader, which process did not
            // take. Like process and convertLead, it returns DebuggingInfo and LimitInfoHeader
            // through holders, and it catches only UnexpectedErrorFault.
            System.out.println("Invoking delete...");
            java.util.List _delete_ids = null;
            SessionHeader _delete_sessionHeader = null;
            CallOptions _delete_callOptions = null;
            PackageVersionHeader _delete_packageVersionHeader = null;
            UserTerritoryDeleteHeader _delete_userTerritoryDeleteHeader = null;
            EmailHeader _delete_emailHeader = null;
            AllowFieldTruncationHeader _delete_allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader _delete_disableFeedTrackingHeader = null;
            StreamingEnabledHeader _delete_streamingEnabledHeader = null;
            AllOrNoneHeader _delete_allOrNoneHeader = null;
            DuplicateRuleHeader _delete_duplicateRuleHeader = null;
            LocaleOptions _delete_localeOptions = null;
            DebuggingHeader _delete_debuggingHeader = null;
            Holder<DebuggingInfo> _delete_debuggingInfo = new Holder<DebuggingInfo>();
            Holder<LimitInfoHeader> _delete_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                java.util.List _delete__return = port.delete(_delete_ids, _delete_sessionHeader, _delete_callOptions, _delete_packageVersionHeader, _delete_userTerritoryDeleteHeader, _delete_emailHeader,
                        _delete_allowFieldTruncationHeader, _delete_disableFeedTrackingHeader, _delete_streamingEnabledHeader, _delete_allOrNoneHeader, _delete_duplicateRuleHeader,
                        _delete_localeOptions, _delete_debuggingHeader, _delete_debuggingInfo, _delete_limitInfoHeader);
                System.out.println("delete.result=" + _delete__return);
                System.out.println("delete._delete_debuggingInfo=" + _delete_debuggingInfo.value);
                System.out.println("delete._delete_limitInfoHeader=" + _delete_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls login with empty username and password strings, a null LoginScopeHeader and
            // null CallOptions. It is the only block without a LimitInfoHeader holder, so on
            // success it prints just the result line.
            System.out.println("Invoking login...");
            java.lang.String _login_username = "";
            java.lang.String _login_password = "";
            LoginScopeHeader _login_loginScopeHeader = null;
            CallOptions _login_callOptions = null;
            try {
                // The LoginResult is printed and then dropped. Later blocks still pass their own
                // null SessionHeader, so nothing from this call reaches them.
                com.sforce.soap.partner.LoginResult _login__return = port.login(_login_username, _login_password, _login_loginScopeHeader, _login_callOptions);
                System.out.println("login.result=" + _login__return);

            } catch (LoginFault e) {
                // LoginFault is caught only in this block, and it is tested first, before
                // InvalidIdFault and UnexpectedErrorFault.
                System.out.println("Expected exception: LoginFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidIdFault e) {
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls queryAll with an empty query string and a null QueryOptions, and catches six
            // faults: MalformedQueryFault, InvalidIdFault, UnexpectedErrorFault,
            // InvalidQueryLocatorFault, InvalidFieldFault and InvalidSObjectFault. The query block
            // later handles the same six, in the same order.
            System.out.println("Invoking queryAll...");
            java.lang.String _queryAll_queryString = "";
            SessionHeader _queryAll_sessionHeader = null;
            CallOptions _queryAll_callOptions = null;
            QueryOptions _queryAll_queryOptions = null;
            Holder<LimitInfoHeader> _queryAll_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                com.sforce.soap.partner.QueryResult _queryAll__return = port.queryAll(_queryAll_queryString, _queryAll_sessionHeader, _queryAll_callOptions, _queryAll_queryOptions, _queryAll_limitInfoHeader);
                System.out.println("queryAll.result=" + _queryAll__return);
                System.out.println("queryAll._queryAll_limitInfoHeader=" + _queryAll_limitInfoHeader.value);

            } catch (MalformedQueryFault e) {
                System.out.println("Expected exception: MalformedQueryFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidIdFault e) {
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidQueryLocatorFault e) {
                System.out.println("Expected exception: InvalidQueryLocatorFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidFieldFault e) {
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls update with a null sObjects list and fourteen null input headers. Compared
            // with delete, it adds AssignmentRuleHeader, MruHeader and OwnerChangeOptions and
            // drops UserTerritoryDeleteHeader. Four faults are handled: InvalidIdFault,
            // UnexpectedErrorFault, InvalidSObjectFault and InvalidFieldFault.
            System.out.println("Invoking update...");
            java.util.List _update_sObjects = null;
            SessionHeader _update_sessionHeader = null;
            CallOptions _update_callOptions = null;
            AssignmentRuleHeader _update_assignmentRuleHeader = null;
            MruHeader _update_mruHeader = null;
            AllowFieldTruncationHeader _update_allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader _update_disableFeedTrackingHeader = null;
            StreamingEnabledHeader _update_streamingEnabledHeader = null;
            AllOrNoneHeader _update_allOrNoneHeader = null;
            DuplicateRuleHeader _update_duplicateRuleHeader = null;
            LocaleOptions _update_localeOptions = null;
            DebuggingHeader _update_debuggingHeader = null;
            PackageVersionHeader _update_packageVersionHeader = null;
            EmailHeader _update_emailHeader = null;
            OwnerChangeOptions _update_ownerChangeOptions = null;
            // Both holders are created fresh for this block; holders from earlier blocks go out of
            // scope at their closing braces, so no value carries over.
            Holder<DebuggingInfo> _update_debuggingInfo = new Holder<DebuggingInfo>();
            Holder<LimitInfoHeader> _update_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                java.util.List _update__return = port.update(_update_sObjects, _update_sessionHeader, _update_callOptions, _update_assignmentRuleHeader, _update_mruHeader, _update_allowFieldTruncationHeader,
                        _update_disableFeedTrackingHeader, _update_streamingEnabledHeader, _update_allOrNoneHeader, _update_duplicateRuleHeader, _update_localeOptions, _update_debuggingHeader,
                        _update_packageVersionHeader, _update_emailHeader, _update_ownerChangeOptions, _update_debuggingInfo, _update_limitInfoHeader);
                System.out.println("update.result=" + _update__return);
                System.out.println("update._update_debuggingInfo=" + _update_debuggingInfo.value);
                System.out.println("update._update_limitInfoHeader=" + _update_limitInfoHeader.value);

            } catch (InvalidIdFault e) {
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidFieldFault e) {
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls emptyRecycleBin with a null ids list and only the session and call headers; it
            // takes no package or locale header and catches only UnexpectedErrorFault.
            System.out.println("Invoking emptyRecycleBin...");
            java.util.List _emptyRecycleBin_ids = null;
            SessionHeader _emptyRecycleBin_sessionHeader = null;
            CallOptions _emptyRecycleBin_callOptions = null;
            Holder<LimitInfoHeader> _emptyRecycleBin_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                java.util.List _emptyRecycleBin__return = port.emptyRecycleBin(_emptyRecycleBin_ids, _emptyRecycleBin_sessionHeader, _emptyRecycleBin_callOptions, _emptyRecycleBin_limitInfoHeader);
                System.out.println("emptyRecycleBin.result=" + _emptyRecycleBin__return);
                System.out.println("emptyRecycleBin._emptyRecycleBin_limitInfoHeader=" + _emptyRecycleBin_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls describeCompactLayouts with an empty sObjectType and a null recordTypeIds
            // list. There is no try, so any exception here stops the run before changeOwnPassword.
            System.out.println("Invoking describeCompactLayouts...");
            java.lang.String _describeCompactLayouts_sObjectType = "";
            java.util.List _describeCompactLayouts_recordTypeIds = null;
            SessionHeader _describeCompactLayouts_sessionHeader = null;
            CallOptions _describeCompactLayouts_callOptions = null;
            PackageVersionHeader _describeCompactLayouts_packageVersionHeader = null;
            Holder<LimitInfoHeader> _describeCompactLayouts_limitInfoHeader = new Holder<LimitInfoHeader>();
            com.sforce.soap.partner.DescribeCompactLayoutsResult _describeCompactLayouts__return = port.describeCompactLayouts(_describeCompactLayouts_sObjectType, _describeCompactLayouts_recordTypeIds,
                    _describeCompactLayouts_sessionHeader, _describeCompactLayouts_callOptions, _describeCompactLayouts_packageVersionHeader, _describeCompactLayouts_limitInfoHeader);
            System.out.println("describeCompactLayouts.result=" + _describeCompactLayouts__return);
            System.out.println("describeCompactLayouts._describeCompactLayouts_limitInfoHeader=" + _describeCompactLayouts_limitInfoHeader.value);

        }

        {
            // Calls changeOwnPassword with empty old and new password strings and catches three
            // faults. InvalidOldPasswordFault is caught only in this block, while
            // InvalidNewPasswordFault also appears in setPassword.
            System.out.println("Invoking changeOwnPassword...");
            java.lang.String _changeOwnPassword_oldPassword = "";
            java.lang.String _changeOwnPassword_newPassword = "";
            SessionHeader _changeOwnPassword_sessionHeader = null;
            CallOptions _changeOwnPassword_callOptions = null;
            Holder<LimitInfoHeader> _changeOwnPassword_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                com.sforce.soap.partner.ChangeOwnPasswordResult _changeOwnPassword__return = port.changeOwnPassword(_changeOwnPassword_oldPassword, _changeOwnPassword_newPassword, _changeOwnPassword_sessionHeader,
                        _changeOwnPassword_callOptions, _changeOwnPassword_limitInfoHeader);
                System.out.println("changeOwnPassword.result=" + _changeOwnPassword__return);
                System.out.println("changeOwnPassword._changeOwnPassword_limitInfoHeader=" + _changeOwnPassword_limitInfoHeader.value);

            } catch (InvalidOldPasswordFault e) {
                System.out.println("Expected exception: InvalidOldPasswordFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidNewPasswordFault e) {
                System.out.println("Expected exception: InvalidNewPasswordFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls describeSoqlListViews with a null DescribeSoqlListViewsRequest. It returns the
            // same DescribeSoqlListViewResult type as describeSObjectListViews, so either result
            // can be handled by the same code, and both blocks catch the same two faults.
            System.out.println("Invoking describeSoqlListViews...");
            com.sforce.soap.partner.DescribeSoqlListViewsRequest _describeSoqlListViews_request = null;
            SessionHeader _describeSoqlListViews_sessionHeader = null;
            CallOptions _describeSoqlListViews_callOptions = null;
            PackageVersionHeader _describeSoqlListViews_packageVersionHeader = null;
            Holder<LimitInfoHeader> _describeSoqlListViews_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                com.sforce.soap.partner.DescribeSoqlListViewResult _describeSoqlListViews__return = port.describeSoqlListViews(_describeSoqlListViews_request, _describeSoqlListViews_sessionHeader,
                        _describeSoqlListViews_callOptions, _describeSoqlListViews_packageVersionHeader, _describeSoqlListViews_limitInfoHeader);
                System.out.println("describeSoqlListViews.result=" + _describeSoqlListViews__return);
                System.out.println("describeSoqlListViews._describeSoqlListViews_limitInfoHeader=" + _describeSoqlListViews_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls describePathAssistants with empty entityOrActionApiName and recordTypeId
            // strings and a null pathAssistantNames list. It has no try, and neither does the
            // block after it.
            System.out.println("Invoking describePathAssistants...");
            java.lang.String _describePathAssistants_entityOrActionApiName = "";
            java.lang.String _describePathAssistants_recordTypeId = "";
            java.util.List _describePathAssistants_pathAssistantNames = null;
            SessionHeader _describePathAssistants_sessionHeader = null;
            CallOptions _describePathAssistants_callOptions = null;
            PackageVersionHeader _describePathAssistants_packageVersionHeader = null;
            Holder<LimitInfoHeader> _describePathAssistants_limitInfoHeader = new Holder<LimitInfoHeader>();
            com.sforce.soap.partner.DescribePathAssistantsResult _describePathAssistants__return = port.describePathAssistants(_describePathAssistants_entityOrActionApiName, _describePathAssistants_recordTypeId,
                    _describePathAssistants_pathAssistantNames, _describePathAssistants_sessionHeader, _describePathAssistants_callOptions, _describePathAssistants_packageVersionHeader,
                    _describePathAssistants_limitInfoHeader);
            System.out.println("describePathAssistants.result=" + _describePathAssistants__return);
            System.out.println("describePathAssistants._describePathAssistants_limitInfoHeader=" + _describePathAssistants_limitInfoHeader.value);

        }

        {
            // Calls describeAvailableQuickActions with an empty sObjectName. The locale variable
            // is written with its full package name, com.sforce.soap.partner.LocaleOptions, which
            // is the same class the unqualified LocaleOptions names in this package, so nothing
            // differs in what is passed.
            System.out.println("Invoking describeAvailableQuickActions...");
            java.lang.String _describeAvailableQuickActions_sObjectName = "";
            SessionHeader _describeAvailableQuickActions_sessionHeader = null;
            CallOptions _describeAvailableQuickActions_callOptions = null;
            PackageVersionHeader _describeAvailableQuickActions_packageVersionHeader = null;
            com.sforce.soap.partner.LocaleOptions _describeAvailableQuickActions_localeOptions = null;
            Holder<LimitInfoHeader> _describeAvailableQuickActions_limitInfoHeader = new Holder<LimitInfoHeader>();
            java.util.List _describeAvailableQuickActions__return = port.describeAvailableQuickActions(_describeAvailableQuickActions_sObjectName, _describeAvailableQuickActions_sessionHeader,
                    _describeAvailableQuickActions_callOptions, _describeAvailableQuickActions_packageVersionHeader, _describeAvailableQuickActions_localeOptions, _describeAvailableQuickActions_limitInfoHeader);
            System.out.println("describeAvailableQuickActions.result=" + _describeAvailableQuickActions__return);
            System.out.println("describeAvailableQuickActions._describeAvailableQuickActions_limitInfoHeader=" + _describeAvailableQuickActions_limitInfoHeader.value);

        }

        {
            // Calls getDeleted with an empty sObjectType and null start and end dates, catching
            // UnexpectedErrorFault and InvalidSObjectFault.
            System.out.println("Invoking getDeleted...");
            java.lang.String _getDeleted_sObjectType = "";
            // XMLGregorianCalendar is abstract; a non-null value would come from
            // javax.xml.datatype.DatatypeFactory, for instance its newXMLGregorianCalendar(String)
            // method taking an xsd:dateTime lexical form.
            javax.xml.datatype.XMLGregorianCalendar _getDeleted_startDate = null;
            javax.xml.datatype.XMLGregorianCalendar _getDeleted_endDate = null;
            SessionHeader _getDeleted_sessionHeader = null;
            CallOptions _getDeleted_callOptions = null;
            Holder<LimitInfoHeader> _getDeleted_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                com.sforce.soap.partner.GetDeletedResult _getDeleted__return = port.getDeleted(_getDeleted_sObjectType, _getDeleted_startDate, _getDeleted_endDate, _getDeleted_sessionHeader, _getDeleted_callOptions,
                        _getDeleted_limitInfoHeader);
                System.out.println("getDeleted.result=" + _getDeleted__return);
                System.out.println("getDeleted._getDeleted_limitInfoHeader=" + _getDeleted_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls describeTabs with the three null request headers. Its shape matches
            // describeAllTabs at the top of main: a raw List result and a single
            // UnexpectedErrorFault handler.
            System.out.println("Invoking describeTabs...");
            SessionHeader _describeTabs_sessionHeader = null;
            CallOptions _describeTabs_callOptions = null;
            PackageVersionHeader _describeTabs_packageVersionHeader = null;
            Holder<LimitInfoHeader> _describeTabs_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                java.util.List _describeTabs__return = port.describeTabs(_describeTabs_sessionHeader, _describeTabs_callOptions, _describeTabs_packageVersionHeader, _describeTabs_limitInfoHeader);
                System.out.println("describeTabs.result=" + _describeTabs__return);
                System.out.println("describeTabs._describeTabs_limitInfoHeader=" + _describeTabs_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls retrieveMassQuickActionTemplates with an empty sObjectName and a null list of
            // action names. It has no try, so the search block below runs only if this call
            // returns.
            System.out.println("Invoking retrieveMassQuickActionTemplates...");
            java.lang.String _retrieveMassQuickActionTemplates_sObjectName = "";
            java.util.List _retrieveMassQuickActionTemplates_quickActionNames = null;
            SessionHeader _retrieveMassQuickActionTemplates_sessionHeader = null;
            CallOptions _retrieveMassQuickActionTemplates_callOptions = null;
            PackageVersionHeader _retrieveMassQuickActionTemplates_packageVersionHeader = null;
            com.sforce.soap.partner.LocaleOptions _retrieveMassQuickActionTemplates_localeOptions = null;
            Holder<LimitInfoHeader> _retrieveMassQuickActionTemplates_limitInfoHeader = new Holder<LimitInfoHeader>();
            java.util.List _retrieveMassQuickActionTemplates__return = port.retrieveMassQuickActionTemplates(_retrieveMassQuickActionTemplates_sObjectName, _retrieveMassQuickActionTemplates_quickActionNames,
                    _retrieveMassQuickActionTemplates_sessionHeader, _retrieveMassQuickActionTemplates_callOptions, _retrieveMassQuickActionTemplates_packageVersionHeader,
                    _retrieveMassQuickActionTemplates_localeOptions, _retrieveMassQuickActionTemplates_limitInfoHeader);
            System.out.println("retrieveMassQuickActionTemplates.result=" + _retrieveMassQuickActionTemplates__return);
            System.out.println("retrieveMassQuickActionTemplates._retrieveMassQuickActionTemplates_limitInfoHeader=" + _retrieveMassQuickActionTemplates_limitInfoHeader.value);

        }

        {
            // Calls search with an empty search string and catches MalformedSearchFault,
            // UnexpectedErrorFault, InvalidSObjectFault and InvalidFieldFault.
            // MalformedSearchFault is handled only in this block.
            System.out.println("Invoking search...");
            java.lang.String _search_searchString = "";
            SessionHeader _search_sessionHeader = null;
            CallOptions _search_callOptions = null;
            PackageVersionHeader _search_packageVersionHeader = null;
            Holder<LimitInfoHeader> _search_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                com.sforce.soap.partner.SearchResult _search__return = port.search(_search_searchString, _search_sessionHeader, _search_callOptions, _search_packageVersionHeader, _search_limitInfoHeader);
                System.out.println("search.result=" + _search__return);
                System.out.println("search._search_limitInfoHeader=" + _search_limitInfoHeader.value);

            } catch (MalformedSearchFault e) {
                System.out.println("Expected exception: MalformedSearchFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidFieldFault e) {
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls sendEmail with a null messages list and only the session and call headers,
            // printing the raw List result; only UnexpectedErrorFault is handled.
            System.out.println("Invoking sendEmail...");
            java.util.List _sendEmail_messages = null;
            SessionHeader _sendEmail_sessionHeader = null;
            CallOptions _sendEmail_callOptions = null;
            Holder<LimitInfoHeader> _sendEmail_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                java.util.List _sendEmail__return = port.sendEmail(_sendEmail_messages, _sendEmail_sessionHeader, _sendEmail_callOptions, _sendEmail_limitInfoHeader);
                System.out.println("sendEmail.result=" + _sendEmail__return);
                System.out.println("sendEmail._sendEmail_limitInfoHeader=" + _sendEmail_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls getUpdated with the same argument shape as getDeleted: an empty type string,
            // null start and end calendars, and the session and call headers. It handles the same
            // two faults in the same order.
            System.out.println("Invoking getUpdated...");
            java.lang.String _getUpdated_sObjectType = "";
            javax.xml.datatype.XMLGregorianCalendar _getUpdated_startDate = null;
            javax.xml.datatype.XMLGregorianCalendar _getUpdated_endDate = null;
            SessionHeader _getUpdated_sessionHeader = null;
            CallOptions _getUpdated_callOptions = null;
            Holder<LimitInfoHeader> _getUpdated_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                com.sforce.soap.partner.GetUpdatedResult _getUpdated__return = port.getUpdated(_getUpdated_sObjectType, _getUpdated_startDate, _getUpdated_endDate, _getUpdated_sessionHeader, _getUpdated_callOptions,
                        _getUpdated_limitInfoHeader);
                System.out.println("getUpdated.result=" + _getUpdated__return);
                System.out.println("getUpdated._getUpdated_limitInfoHeader=" + _getUpdated_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls sendEmailMessage, whose arguments mirror sendEmail: a null messages list plus
            // the session and call headers. Both blocks print through the same result and limit
            // lines and catch only UnexpectedErrorFault.
            System.out.println("Invoking sendEmailMessage...");
            java.util.List _sendEmailMessage_messages = null;
            SessionHeader _sendEmailMessage_sessionHeader = null;
            CallOptions _sendEmailMessage_callOptions = null;
            Holder<LimitInfoHeader> _sendEmailMessage_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                java.util.List _sendEmailMessage__return = port.sendEmailMessage(_sendEmailMessage_messages, _sendEmailMessage_sessionHeader, _sendEmailMessage_callOptions, _sendEmailMessage_limitInfoHeader);
                System.out.println("sendEmailMessage.result=" + _sendEmailMessage__return);
                System.out.println("sendEmailMessage._sendEmailMessage_limitInfoHeader=" + _sendEmailMessage_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls describeQuickActionsForRecordType. Its sObjectName local is a java.util.List,
            // not a String as in describeAvailableQuickActions, so the two blocks could not share
            // a variable; it is null here, with an empty recordTypeId. No try guards the call.
            System.out.println("Invoking describeQuickActionsForRecordType...");
            java.util.List _describeQuickActionsForRecordType_sObjectName = null;
            java.lang.String _describeQuickActionsForRecordType_recordTypeId = "";
            SessionHeader _describeQuickActionsForRecordType_sessionHeader = null;
            CallOptions _describeQuickActionsForRecordType_callOptions = null;
            PackageVersionHeader _describeQuickActionsForRecordType_packageVersionHeader = null;
            com.sforce.soap.partner.LocaleOptions _describeQuickActionsForRecordType_localeOptions = null;
            Holder<LimitInfoHeader> _describeQuickActionsForRecordType_limitInfoHeader = new Holder<LimitInfoHeader>();
            java.util.List _describeQuickActionsForRecordType__return = port.describeQuickActionsForRecordType(_describeQuickActionsForRecordType_sObjectName, _describeQuickActionsForRecordType_recordTypeId,
                    _describeQuickActionsForRecordType_sessionHeader, _describeQuickActionsForRecordType_callOptions, _describeQuickActionsForRecordType_packageVersionHeader,
                    _describeQuickActionsForRecordType_localeOptions, _describeQuickActionsForRecordType_limitInfoHeader);
            System.out.println("describeQuickActionsForRecordType.result=" + _describeQuickActionsForRecordType__return);
            System.out.println("describeQuickActionsForRecordType._describeQuickActionsForRecordType_limitInfoHeader=" + _describeQuickActionsForRecordType_limitInfoHeader.value);

        }

        {
            // Calls renderEmailTemplate with a null list of template requests; only
            // UnexpectedErrorFault is handled.
            System.out.println("Invoking renderEmailTemplate...");
            java.util.List _renderEmailTemplate_templateRequests = null;
            SessionHeader _renderEmailTemplate_sessionHeader = null;
            CallOptions _renderEmailTemplate_callOptions = null;
            Holder<LimitInfoHeader> _renderEmailTemplate_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                java.util.List _renderEmailTemplate__return = port.renderEmailTemplate(_renderEmailTemplate_templateRequests, _renderEmailTemplate_sessionHeader, _renderEmailTemplate_callOptions,
                        _renderEmailTemplate_limitInfoHeader);
                System.out.println("renderEmailTemplate.result=" + _renderEmailTemplate__return);
                System.out.println("renderEmailTemplate._renderEmailTemplate_limitInfoHeader=" + _renderEmailTemplate_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls upsert with an empty externalIDFieldName ahead of the null sObjects list.
            // Apart from that leading string, its fourteen input headers and two holders line up
            // with update, and it catches the same four faults in the same order.
            System.out.println("Invoking upsert...");
            java.lang.String _upsert_externalIDFieldName = "";
            java.util.List _upsert_sObjects = null;
            SessionHeader _upsert_sessionHeader = null;
            CallOptions _upsert_callOptions = null;
            AssignmentRuleHeader _upsert_assignmentRuleHeader = null;
            MruHeader _upsert_mruHeader = null;
            AllowFieldTruncationHeader _upsert_allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader _upsert_disableFeedTrackingHeader = null;
            StreamingEnabledHeader _upsert_streamingEnabledHeader = null;
            AllOrNoneHeader _upsert_allOrNoneHeader = null;
            DuplicateRuleHeader _upsert_duplicateRuleHeader = null;
            LocaleOptions _upsert_localeOptions = null;
            DebuggingHeader _upsert_debuggingHeader = null;
            PackageVersionHeader _upsert_packageVersionHeader = null;
            EmailHeader _upsert_emailHeader = null;
            OwnerChangeOptions _upsert_ownerChangeOptions = null;
            Holder<DebuggingInfo> _upsert_debuggingInfo = new Holder<DebuggingInfo>();
            Holder<LimitInfoHeader> _upsert_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                java.util.List _upsert__return = port.upsert(_upsert_externalIDFieldName, _upsert_sObjects, _upsert_sessionHeader, _upsert_callOptions, _upsert_assignmentRuleHeader, _upsert_mruHeader,
                        _upsert_allowFieldTruncationHeader, _upsert_disableFeedTrackingHeader, _upsert_streamingEnabledHeader, _upsert_allOrNoneHeader, _upsert_duplicateRuleHeader, _upsert_localeOptions,
                        _upsert_debuggingHeader, _upsert_packageVersionHeader, _upsert_emailHeader, _upsert_ownerChangeOptions, _upsert_debuggingInfo, _upsert_limitInfoHeader);
                System.out.println("upsert.result=" + _upsert__return);
                System.out.println("upsert._upsert_debuggingInfo=" + _upsert_debuggingInfo.value);
                System.out.println("upsert._upsert_limitInfoHeader=" + _upsert_limitInfoHeader.value);

            } catch (InvalidIdFault e) {
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidFieldFault e) {
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls query with an empty query string and null QueryOptions, MruHeader and
            // PackageVersionHeader. queryAll took no MruHeader or PackageVersionHeader, which is
            // the only difference in their inputs; both catch the same six faults.
            System.out.println("Invoking query...");
            java.lang.String _query_queryString = "";
            SessionHeader _query_sessionHeader = null;
            CallOptions _query_callOptions = null;
            QueryOptions _query_queryOptions = null;
            MruHeader _query_mruHeader = null;
            PackageVersionHeader _query_packageVersionHeader = null;
            Holder<LimitInfoHeader> _query_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                com.sforce.soap.partner.QueryResult _query__return = port.query(_query_queryString, _query_sessionHeader, _query_callOptions, _query_queryOptions, _query_mruHeader, _query_packageVersionHeader,
                        _query_limitInfoHeader);
                System.out.println("query.result=" + _query__return);
                System.out.println("query._query_limitInfoHeader=" + _query_limitInfoHeader.value);

            } catch (MalformedQueryFault e) {
                System.out.println("Expected exception: MalformedQueryFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidIdFault e) {
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidQueryLocatorFault e) {
                System.out.println("Expected exception: InvalidQueryLocatorFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidFieldFault e) {
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls describeQuickActions with a null list of action requests and a null
            // LocaleOptions. There is no try, so any exception ends the run here.
            System.out.println("Invoking describeQuickActions...");
            java.util.List _describeQuickActions_actionRequests = null;
            SessionHeader _describeQuickActions_sessionHeader = null;
            CallOptions _describeQuickActions_callOptions = null;
            PackageVersionHeader _describeQuickActions_packageVersionHeader = null;
            LocaleOptions _describeQuickActions_localeOptions = null;
            Holder<LimitInfoHeader> _describeQuickActions_limitInfoHeader = new Holder<LimitInfoHeader>();
            java.util.List _describeQuickActions__return = port.describeQuickActions(_describeQuickActions_actionRequests, _describeQuickActions_sessionHeader, _describeQuickActions_callOptions,
                    _describeQuickActions_packageVersionHeader, _describeQuickActions_localeOptions, _describeQuickActions_limitInfoHeader);
            System.out.println("describeQuickActions.result=" + _describeQuickActions__return);
            System.out.println("describeQuickActions._describeQuickActions_limitInfoHeader=" + _describeQuickActions_limitInfoHeader.value);

        }

        {
            // Calls performQuickActions with a null action list and fourteen null input headers,
            // the same set as update. Although a DebuggingHeader is passed, this operation gets
            // only a LimitInfoHeader holder, so no DebuggingInfo line is printed. There is no try.
            System.out.println("Invoking performQuickActions...");
            java.util.List _performQuickActions_actionRequests = null;
            SessionHeader _performQuickActions_sessionHeader = null;
            CallOptions _performQuickActions_callOptions = null;
            AssignmentRuleHeader _performQuickActions_assignmentRuleHeader = null;
            MruHeader _performQuickActions_mruHeader = null;
            AllowFieldTruncationHeader _performQuickActions_allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader _performQuickActions_disableFeedTrackingHeader = null;
            StreamingEnabledHeader _performQuickActions_streamingEnabledHeader = null;
            AllOrNoneHeader _performQuickActions_allOrNoneHeader = null;
            DuplicateRuleHeader _performQuickActions_duplicateRuleHeader = null;
            LocaleOptions _performQuickActions_localeOptions = null;
            DebuggingHeader _performQuickActions_debuggingHeader = null;
            PackageVersionHeader _performQuickActions_packageVersionHeader = null;
            EmailHeader _performQuickActions_emailHeader = null;
            OwnerChangeOptions _performQuickActions_ownerChangeOptions = null;
            Holder<LimitInfoHeader> _performQuickActions_limitInfoHeader = new Holder<LimitInfoHeader>();
            java.util.List _performQuickActions__return = port.performQuickActions(_performQuickActions_actionRequests, _performQuickActions_sessionHeader, _performQuickActions_callOptions,
                    _performQuickActions_assignmentRuleHeader, _performQuickActions_mruHeader, _performQuickActions_allowFieldTruncationHeader, _performQuickActions_disableFeedTrackingHeader,
                    _performQuickActions_streamingEnabledHeader, _performQuickActions_allOrNoneHeader, _performQuickActions_duplicateRuleHeader, _performQuickActions_localeOptions,
                    _performQuickActions_debuggingHeader, _performQuickActions_packageVersionHeader, _performQuickActions_emailHeader, _performQuickActions_ownerChangeOptions, _performQuickActions_limitInfoHeader);
            System.out.println("performQuickActions.result=" + _performQuickActions__return);
            System.out.println("performQuickActions._performQuickActions_limitInfoHeader=" + _performQuickActions_limitInfoHeader.value);

        }

        {
            // Calls describeSObjects with a null sObjectTypes list and a null LocaleOptions,
            // handling UnexpectedErrorFault and InvalidSObjectFault. The describeSObject block
            // later takes a single String type where this one takes a List.
            System.out.println("Invoking describeSObjects...");
            java.util.List _describeSObjects_sObjectTypes = null;
            SessionHeader _describeSObjects_sessionHeader = null;
            CallOptions _describeSObjects_callOptions = null;
            PackageVersionHeader _describeSObjects_packageVersionHeader = null;
            LocaleOptions _describeSObjects_localeOptions = null;
            Holder<LimitInfoHeader> _describeSObjects_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                java.util.List _describeSObjects__return = port.describeSObjects(_describeSObjects_sObjectTypes, _describeSObjects_sessionHeader, _describeSObjects_callOptions, _describeSObjects_packageVersionHeader,
                        _describeSObjects_localeOptions, _describeSObjects_limitInfoHeader);
                System.out.println("describeSObjects.result=" + _describeSObjects__return);
                System.out.println("describeSObjects._describeSObjects_limitInfoHeader=" + _describeSObjects_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls describeKnowledgeSettings with headers only, session, call, package and
            // locale, all null, and stores a KnowledgeSettings result; only UnexpectedErrorFault
            // is handled.
            System.out.println("Invoking describeKnowledgeSettings...");
            SessionHeader _describeKnowledgeSettings_sessionHeader = null;
            CallOptions _describeKnowledgeSettings_callOptions = null;
            PackageVersionHeader _describeKnowledgeSettings_packageVersionHeader = null;
            LocaleOptions _describeKnowledgeSettings_localeOptions = null;
            Holder<LimitInfoHeader> _describeKnowledgeSettings_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                com.sforce.soap.partner.KnowledgeSettings _describeKnowledgeSettings__return = port.describeKnowledgeSettings(_describeKnowledgeSettings_sessionHeader, _describeKnowledgeSettings_callOptions,
                        _describeKnowledgeSettings_packageVersionHeader, _describeKnowledgeSettings_localeOptions, _describeKnowledgeSettings_limitInfoHeader);
                System.out.println("describeKnowledgeSettings.result=" + _describeKnowledgeSettings__return);
                System.out.println("describeKnowledgeSettings._describeKnowledgeSettings_limitInfoHeader=" + _describeKnowledgeSettings_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls undelete with a null ids list and ten null input headers. Unlike delete it
            // takes no UserTerritoryDeleteHeader or EmailHeader, but it still returns
            // DebuggingInfo and LimitInfoHeader through holders.
            System.out.println("Invoking undelete...");
            java.util.List _undelete_ids = null;
            SessionHeader _undelete_sessionHeader = null;
            CallOptions _undelete_callOptions = null;
            AllowFieldTruncationHeader _undelete_allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader _undelete_disableFeedTrackingHeader = null;
            StreamingEnabledHeader _undelete_streamingEnabledHeader = null;
            AllOrNoneHeader _undelete_allOrNoneHeader = null;
            DuplicateRuleHeader _undelete_duplicateRuleHeader = null;
            LocaleOptions _undelete_localeOptions = null;
            DebuggingHeader _undelete_debuggingHeader = null;
            PackageVersionHeader _undelete_packageVersionHeader = null;
            Holder<DebuggingInfo> _undelete_debuggingInfo = new Holder<DebuggingInfo>();
            Holder<LimitInfoHeader> _undelete_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                java.util.List _undelete__return = port.undelete(_undelete_ids, _undelete_sessionHeader, _undelete_callOptions, _undelete_allowFieldTruncationHeader, _undelete_disableFeedTrackingHeader,
                        _undelete_streamingEnabledHeader, _undelete_allOrNoneHeader, _undelete_duplicateRuleHeader, _undelete_localeOptions, _undelete_debuggingHeader, _undelete_packageVersionHeader, _undelete_debuggingInfo,
                        _undelete_limitInfoHeader);
                System.out.println("undelete.result=" + _undelete__return);
                System.out.println("undelete._undelete_debuggingInfo=" + _undelete_debuggingInfo.value);
                System.out.println("undelete._undelete_limitInfoHeader=" + _undelete_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls retrieve with empty fieldList and sObjectType strings, a null ids list, and
            // the query-side headers QueryOptions and MruHeader. Five faults are handled:
            // MalformedQueryFault, InvalidIdFault, UnexpectedErrorFault, InvalidSObjectFault and
            // InvalidFieldFault.
            System.out.println("Invoking retrieve...");
            java.lang.String _retrieve_fieldList = "";
            java.lang.String _retrieve_sObjectType = "";
            java.util.List _retrieve_ids = null;
            SessionHeader _retrieve_sessionHeader = null;
            CallOptions _retrieve_callOptions = null;
            QueryOptions _retrieve_queryOptions = null;
            MruHeader _retrieve_mruHeader = null;
            PackageVersionHeader _retrieve_packageVersionHeader = null;
            Holder<LimitInfoHeader> _retrieve_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                java.util.List _retrieve__return = port.retrieve(_retrieve_fieldList, _retrieve_sObjectType, _retrieve_ids, _retrieve_sessionHeader, _retrieve_callOptions, _retrieve_queryOptions,
                        _retrieve_mruHeader, _retrieve_packageVersionHeader, _retrieve_limitInfoHeader);
                System.out.println("retrieve.result=" + _retrieve__return);
                System.out.println("retrieve._retrieve_limitInfoHeader=" + _retrieve_limitInfoHeader.value);

            } catch (MalformedQueryFault e) {
                System.out.println("Expected exception: MalformedQueryFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidIdFault e) {
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidFieldFault e) {
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls describeTheme with a null themeItems list and stores a DescribeThemeResult;
            // only UnexpectedErrorFault is handled.
            System.out.println("Invoking describeTheme...");
            java.util.List _describeTheme_themeItems = null;
            SessionHeader _describeTheme_sessionHeader = null;
            CallOptions _describeTheme_callOptions = null;
            PackageVersionHeader _describeTheme_packageVersionHeader = null;
            Holder<LimitInfoHeader> _describeTheme_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                com.sforce.soap.partner.DescribeThemeResult _describeTheme__return = port.describeTheme(_describeTheme_themeItems, _describeTheme_sessionHeader, _describeTheme_callOptions,
                        _describeTheme_packageVersionHeader, _describeTheme_limitInfoHeader);
                System.out.println("describeTheme.result=" + _describeTheme__return);
                System.out.println("describeTheme._describeTheme_limitInfoHeader=" + _describeTheme_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls deleteByExample with a null sObjects list. Its twelve input headers and two
            // holders line up exactly with delete, in the same order; the difference is that it
            // takes a list of objects where delete takes ids.
            System.out.println("Invoking deleteByExample...");
            java.util.List _deleteByExample_sObjects = null;
            SessionHeader _deleteByExample_sessionHeader = null;
            CallOptions _deleteByExample_callOptions = null;
            PackageVersionHeader _deleteByExample_packageVersionHeader = null;
            UserTerritoryDeleteHeader _deleteByExample_userTerritoryDeleteHeader = null;
            EmailHeader _deleteByExample_emailHeader = null;
            AllowFieldTruncationHeader _deleteByExample_allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader _deleteByExample_disableFeedTrackingHeader = null;
            StreamingEnabledHeader _deleteByExample_streamingEnabledHeader = null;
            AllOrNoneHeader _deleteByExample_allOrNoneHeader = null;
            DuplicateRuleHeader _deleteByExample_duplicateRuleHeader = null;
            LocaleOptions _deleteByExample_localeOptions = null;
            DebuggingHeader _deleteByExample_debuggingHeader = null;
            Holder<DebuggingInfo> _deleteByExample_debuggingInfo = new Holder<DebuggingInfo>();
            Holder<LimitInfoHeader> _deleteByExample_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                java.util.List _deleteByExample__return = port.deleteByExample(_deleteByExample_sObjects, _deleteByExample_sessionHeader, _deleteByExample_callOptions, _deleteByExample_packageVersionHeader,
                        _deleteByExample_userTerritoryDeleteHeader, _deleteByExample_emailHeader, _deleteByExample_allowFieldTruncationHeader, _deleteByExample_disableFeedTrackingHeader,
                        _deleteByExample_streamingEnabledHeader, _deleteByExample_allOrNoneHeader, _deleteByExample_duplicateRuleHeader, _deleteByExample_localeOptions, _deleteByExample_debuggingHeader,
                        _deleteByExample_debuggingInfo, _deleteByExample_limitInfoHeader);
                System.out.println("deleteByExample.result=" + _deleteByExample__return);
                System.out.println("deleteByExample._deleteByExample_debuggingInfo=" + _deleteByExample_debuggingInfo.value);
                System.out.println("deleteByExample._deleteByExample_limitInfoHeader=" + _deleteByExample_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls describeNouns with a null nouns list and two primitive flags, layoutable and
            // listable, both false. No try guards it.
            System.out.println("Invoking describeNouns...");
            java.util.List _describeNouns_nouns = null;
            boolean _describeNouns_layoutable = false;
            boolean _describeNouns_listable = false;
            SessionHeader _describeNouns_sessionHeader = null;
            CallOptions _describeNouns_callOptions = null;
            PackageVersionHeader _describeNouns_packageVersionHeader = null;
            LocaleOptions _describeNouns_localeOptions = null;
            Holder<LimitInfoHeader> _describeNouns_limitInfoHeader = new Holder<LimitInfoHeader>();
            java.util.List _describeNouns__return = port.describeNouns(_describeNouns_nouns, _describeNouns_layoutable, _describeNouns_listable, _describeNouns_sessionHeader, _describeNouns_callOptions,
                    _describeNouns_packageVersionHeader, _describeNouns_localeOptions, _describeNouns_limitInfoHeader);
            System.out.println("describeNouns.result=" + _describeNouns__return);
            System.out.println("describeNouns._describeNouns_limitInfoHeader=" + _describeNouns_limitInfoHeader.value);

        }

        {
            // Calls findDuplicatesByIds with the same argument layout as findDuplicates, but it
            // catches InvalidIdFault and UnexpectedErrorFault rather than the object and field
            // faults.
            System.out.println("Invoking findDuplicatesByIds...");
            java.util.List _findDuplicatesByIds_duplicateRuleEntityDescriptions = null;
            SessionHeader _findDuplicatesByIds_sessionHeader = null;
            CallOptions _findDuplicatesByIds_callOptions = null;
            PackageVersionHeader _findDuplicatesByIds_packageVersionHeader = null;
            DuplicateRuleHeader _findDuplicatesByIds_duplicateRuleHeader = null;
            Holder<LimitInfoHeader> _findDuplicatesByIds_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                java.util.List _findDuplicatesByIds__return = port.findDuplicatesByIds(_findDuplicatesByIds_duplicateRuleEntityDescriptions, _findDuplicatesByIds_sessionHeader, _findDuplicatesByIds_callOptions,
                        _findDuplicatesByIds_packageVersionHeader, _findDuplicatesByIds_duplicateRuleHeader, _findDuplicatesByIds_limitInfoHeader);
                System.out.println("findDuplicatesByIds.result=" + _findDuplicatesByIds__return);
                System.out.println("findDuplicatesByIds._findDuplicatesByIds_limitInfoHeader=" + _findDuplicatesByIds_limitInfoHeader.value);

            } catch (InvalidIdFault e) {
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls executeListView with a null ExecuteListViewRequest plus session, call and Mru
            // headers. No PackageVersionHeader is passed, and there is no try.
            System.out.println("Invoking executeListView...");
            com.sforce.soap.partner.ExecuteListViewRequest _executeListView_request = null;
            SessionHeader _executeListView_sessionHeader = null;
            CallOptions _executeListView_callOptions = null;
            MruHeader _executeListView_mruHeader = null;
            Holder<LimitInfoHeader> _executeListView_limitInfoHeader = new Holder<LimitInfoHeader>();
            com.sforce.soap.partner.ExecuteListViewResult _executeListView__return = port.executeListView(_executeListView_request, _executeListView_sessionHeader, _executeListView_callOptions, _executeListView_mruHeader,
                    _executeListView_limitInfoHeader);
            System.out.println("executeListView.result=" + _executeListView__return);
            System.out.println("executeListView._executeListView_limitInfoHeader=" + _executeListView_limitInfoHeader.value);

        }

        {
            // Calls renderStoredEmailTemplate with a single null RenderStoredEmailTemplateRequest,
            // where renderEmailTemplate took a list, and stores a RenderStoredEmailTemplateResult.
            System.out.println("Invoking renderStoredEmailTemplate...");
            com.sforce.soap.partner.RenderStoredEmailTemplateRequest _renderStoredEmailTemplate_renderStoredEmailTemplateRequest = null;
            SessionHeader _renderStoredEmailTemplate_sessionHeader = null;
            CallOptions _renderStoredEmailTemplate_callOptions = null;
            Holder<LimitInfoHeader> _renderStoredEmailTemplate_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                com.sforce.soap.partner.RenderStoredEmailTemplateResult _renderStoredEmailTemplate__return = port.renderStoredEmailTemplate(_renderStoredEmailTemplate_renderStoredEmailTemplateRequest,
                        _renderStoredEmailTemplate_sessionHeader, _renderStoredEmailTemplate_callOptions, _renderStoredEmailTemplate_limitInfoHeader);
                System.out.println("renderStoredEmailTemplate.result=" + _renderStoredEmailTemplate__return);
                System.out.println("renderStoredEmailTemplate._renderStoredEmailTemplate_limitInfoHeader=" + _renderStoredEmailTemplate_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls describeVisualForce with needsFullDescribe set to false, ahead of an empty
            // vfName. The boolean comes first in the argument list, and no try guards the call.
            System.out.println("Invoking describeVisualForce...");
            boolean _describeVisualForce_needsFullDescribe = false;
            java.lang.String _describeVisualForce_vfName = "";
            SessionHeader _describeVisualForce_sessionHeader = null;
            CallOptions _describeVisualForce_callOptions = null;
            PackageVersionHeader _describeVisualForce_packageVersionHeader = null;
            Holder<LimitInfoHeader> _describeVisualForce_limitInfoHeader = new Holder<LimitInfoHeader>();
            com.sforce.soap.partner.DescribeVisualForceResult _describeVisualForce__return = port.describeVisualForce(_describeVisualForce_needsFullDescribe, _describeVisualForce_vfName, _describeVisualForce_sessionHeader,
                    _describeVisualForce_callOptions, _describeVisualForce_packageVersionHeader, _describeVisualForce_limitInfoHeader);
            System.out.println("describeVisualForce.result=" + _describeVisualForce__return);
            System.out.println("describeVisualForce._describeVisualForce_limitInfoHeader=" + _describeVisualForce_limitInfoHeader.value);

        }

        {
            // Calls describeSObject with an empty sObjectType and a null LocaleOptions, catching
            // UnexpectedErrorFault and InvalidSObjectFault like describeSObjects.
            System.out.println("Invoking describeSObject...");
            java.lang.String _describeSObject_sObjectType = "";
            SessionHeader _describeSObject_sessionHeader = null;
            CallOptions _describeSObject_callOptions = null;
            PackageVersionHeader _describeSObject_packageVersionHeader = null;
            LocaleOptions _describeSObject_localeOptions = null;
            Holder<LimitInfoHeader> _describeSObject_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                com.sforce.soap.partner.DescribeSObjectResult _describeSObject__return = port.describeSObject(_describeSObject_sObjectType, _describeSObject_sessionHeader, _describeSObject_callOptions,
                        _describeSObject_packageVersionHeader, _describeSObject_localeOptions, _describeSObject_limitInfoHeader);
                System.out.println("describeSObject.result=" + _describeSObject__return);
                System.out.println("describeSObject._describeSObject_limitInfoHeader=" + _describeSObject_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls getServerTimestamp, which takes only the session and call headers and returns
            // GetServerTimestampResult.
            System.out.println("Invoking getServerTimestamp...");
            SessionHeader _getServerTimestamp_sessionHeader = null;
            CallOptions _getServerTimestamp_callOptions = null;
            Holder<LimitInfoHeader> _getServerTimestamp_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                com.sforce.soap.partner.GetServerTimestampResult _getServerTimestamp__return = port.getServerTimestamp(_getServerTimestamp_sessionHeader, _getServerTimestamp_callOptions, _getServerTimestamp_limitInfoHeader);
                System.out.println("getServerTimestamp.result=" + _getServerTimestamp__return);
                System.out.println("getServerTimestamp._getServerTimestamp_limitInfoHeader=" + _getServerTimestamp_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls retrieveQuickActionTemplates. Its argument order differs from
            // retrieveMassQuickActionTemplates: the null contexts list comes first and the empty
            // quickActionName string second. Swapping them fails to compile only because their
            // types differ. No try.
            System.out.println("Invoking retrieveQuickActionTemplates...");
            java.util.List _retrieveQuickActionTemplates_contexts = null;
            java.lang.String _retrieveQuickActionTemplates_quickActionName = "";
            SessionHeader _retrieveQuickActionTemplates_sessionHeader = null;
            CallOptions _retrieveQuickActionTemplates_callOptions = null;
            PackageVersionHeader _retrieveQuickActionTemplates_packageVersionHeader = null;
            com.sforce.soap.partner.LocaleOptions _retrieveQuickActionTemplates_localeOptions = null;
            Holder<LimitInfoHeader> _retrieveQuickActionTemplates_limitInfoHeader = new Holder<LimitInfoHeader>();
            java.util.List _retrieveQuickActionTemplates__return = port.retrieveQuickActionTemplates(_retrieveQuickActionTemplates_contexts, _retrieveQuickActionTemplates_quickActionName,
                    _retrieveQuickActionTemplates_sessionHeader, _retrieveQuickActionTemplates_callOptions, _retrieveQuickActionTemplates_packageVersionHeader, _retrieveQuickActionTemplates_localeOptions,
                    _retrieveQuickActionTemplates_limitInfoHeader);
            System.out.println("retrieveQuickActionTemplates.result=" + _retrieveQuickActionTemplates__return);
            System.out.println("retrieveQuickActionTemplates._retrieveQuickActionTemplates_limitInfoHeader=" + _retrieveQuickActionTemplates_limitInfoHeader.value);

        }

        {
            // Calls setPassword with empty userId and password strings, catching InvalidIdFault,
            // InvalidNewPasswordFault and UnexpectedErrorFault in that order.
            System.out.println("Invoking setPassword...");
            java.lang.String _setPassword_userId = "";
            java.lang.String _setPassword_password = "";
            SessionHeader _setPassword_sessionHeader = null;
            CallOptions _setPassword_callOptions = null;
            Holder<LimitInfoHeader> _setPassword_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                com.sforce.soap.partner.SetPasswordResult _setPassword__return = port.setPassword(_setPassword_userId, _setPassword_password, _setPassword_sessionHeader, _setPassword_callOptions,
                        _setPassword_limitInfoHeader);
                System.out.println("setPassword.result=" + _setPassword__return);
                System.out.println("setPassword._setPassword_limitInfoHeader=" + _setPassword_limitInfoHeader.value);

            } catch (InvalidIdFault e) {
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidNewPasswordFault e) {
                System.out.println("Expected exception: InvalidNewPasswordFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls resetPassword with an empty userId and a null EmailHeader, the only header it
            // takes besides the session header and CallOptions.
            System.out.println("Invoking resetPassword...");
            java.lang.String _resetPassword_userId = "";
            SessionHeader _resetPassword_sessionHeader = null;
            CallOptions _resetPassword_callOptions = null;
            EmailHeader _resetPassword_emailHeader = null;
            Holder<LimitInfoHeader> _resetPassword_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                com.sforce.soap.partner.ResetPasswordResult _resetPassword__return = port.resetPassword(_resetPassword_userId, _resetPassword_sessionHeader, _resetPassword_callOptions, _resetPassword_emailHeader,
                        _resetPassword_limitInfoHeader);
                System.out.println("resetPassword.result=" + _resetPassword__return);
                System.out.println("resetPassword._resetPassword_limitInfoHeader=" + _resetPassword_limitInfoHeader.value);

            } catch (InvalidIdFault e) {
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls describeSoftphoneLayout with only the three null request headers, handling
            // UnexpectedErrorFault.
            System.out.println("Invoking describeSoftphoneLayout...");
            SessionHeader _describeSoftphoneLayout_sessionHeader = null;
            CallOptions _describeSoftphoneLayout_callOptions = null;
            PackageVersionHeader _describeSoftphoneLayout_packageVersionHeader = null;
            Holder<LimitInfoHeader> _describeSoftphoneLayout_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                com.sforce.soap.partner.DescribeSoftphoneLayoutResult _describeSoftphoneLayout__return = port.describeSoftphoneLayout(_describeSoftphoneLayout_sessionHeader, _describeSoftphoneLayout_callOptions,
                        _describeSoftphoneLayout_packageVersionHeader, _describeSoftphoneLayout_limitInfoHeader);
                System.out.println("describeSoftphoneLayout.result=" + _describeSoftphoneLayout__return);
                System.out.println("describeSoftphoneLayout._describeSoftphoneLayout_limitInfoHeader=" + _describeSoftphoneLayout_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls create with a null sObjects list and thirteen null input headers, the update
            // set without OwnerChangeOptions. It catches the same four faults as update and prints
            // both holders.
            System.out.println("Invoking create...");
            java.util.List _create_sObjects = null;
            SessionHeader _create_sessionHeader = null;
            CallOptions _create_callOptions = null;
            AssignmentRuleHeader _create_assignmentRuleHeader = null;
            MruHeader _create_mruHeader = null;
            AllowFieldTruncationHeader _create_allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader _create_disableFeedTrackingHeader = null;
            StreamingEnabledHeader _create_streamingEnabledHeader = null;
            AllOrNoneHeader _create_allOrNoneHeader = null;
            DuplicateRuleHeader _create_duplicateRuleHeader = null;
            LocaleOptions _create_localeOptions = null;
            DebuggingHeader _create_debuggingHeader = null;
            PackageVersionHeader _create_packageVersionHeader = null;
            EmailHeader _create_emailHeader = null;
            Holder<DebuggingInfo> _create_debuggingInfo = new Holder<DebuggingInfo>();
            Holder<LimitInfoHeader> _create_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                java.util.List _create__return = port.create(_create_sObjects, _create_sessionHeader, _create_callOptions, _create_assignmentRuleHeader, _create_mruHeader, _create_allowFieldTruncationHeader,
                        _create_disableFeedTrackingHeader, _create_streamingEnabledHeader, _create_allOrNoneHeader, _create_duplicateRuleHeader, _create_localeOptions, _create_debuggingHeader,
                        _create_packageVersionHeader, _create_emailHeader, _create_debuggingInfo, _create_limitInfoHeader);
                System.out.println("create.result=" + _create__return);
                System.out.println("create._create_debuggingInfo=" + _create_debuggingInfo.value);
                System.out.println("create._create_limitInfoHeader=" + _create_limitInfoHeader.value);

            } catch (InvalidIdFault e) {
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidFieldFault e) {
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls describeSearchLayouts with a null list of object types, catching
            // UnexpectedErrorFault and InvalidSObjectFault.
            System.out.println("Invoking describeSearchLayouts...");
            java.util.List _describeSearchLayouts_sObjectTypes = null;
            SessionHeader _describeSearchLayouts_sessionHeader = null;
            CallOptions _describeSearchLayouts_callOptions = null;
            PackageVersionHeader _describeSearchLayouts_packageVersionHeader = null;
            Holder<LimitInfoHeader> _describeSearchLayouts_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                java.util.List _describeSearchLayouts__return = port.describeSearchLayouts(_describeSearchLayouts_sObjectTypes, _describeSearchLayouts_sessionHeader, _describeSearchLayouts_callOptions,
                        _describeSearchLayouts_packageVersionHeader, _describeSearchLayouts_limitInfoHeader);
                System.out.println("describeSearchLayouts.result=" + _describeSearchLayouts__return);
                System.out.println("describeSearchLayouts._describeSearchLayouts_limitInfoHeader=" + _describeSearchLayouts_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls merge with a null merges list and twelve null input headers; compared with
            // create, it has no AllOrNoneHeader. It handles the same four faults as create and
            // prints both holders.
            System.out.println("Invoking merge...");
            java.util.List _merge_merges = null;
            SessionHeader _merge_sessionHeader = null;
            CallOptions _merge_callOptions = null;
            AssignmentRuleHeader _merge_assignmentRuleHeader = null;
            MruHeader _merge_mruHeader = null;
            AllowFieldTruncationHeader _merge_allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader _merge_disableFeedTrackingHeader = null;
            StreamingEnabledHeader _merge_streamingEnabledHeader = null;
            DuplicateRuleHeader _merge_duplicateRuleHeader = null;
            LocaleOptions _merge_localeOptions = null;
            DebuggingHeader _merge_debuggingHeader = null;
            PackageVersionHeader _merge_packageVersionHeader = null;
            EmailHeader _merge_emailHeader = null;
            Holder<DebuggingInfo> _merge_debuggingInfo = new Holder<DebuggingInfo>();
            Holder<LimitInfoHeader> _merge_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                java.util.List _merge__return = port.merge(_merge_merges, _merge_sessionHeader, _merge_callOptions, _merge_assignmentRuleHeader, _merge_mruHeader, _merge_allowFieldTruncationHeader,
                        _merge_disableFeedTrackingHeader, _merge_streamingEnabledHeader, _merge_duplicateRuleHeader, _merge_localeOptions, _merge_debuggingHeader, _merge_packageVersionHeader, _merge_emailHeader,
                        _merge_debuggingInfo, _merge_limitInfoHeader);
                System.out.println("merge.result=" + _merge__return);
                System.out.println("merge._merge_debuggingInfo=" + _merge_debuggingInfo.value);
                System.out.println("merge._merge_limitInfoHeader=" + _merge_limitInfoHeader.value);

            } catch (InvalidIdFault e) {
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidFieldFault e) {
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls invalidateSessions with a null sessionIds list and only the session and call
            // headers.
            System.out.println("Invoking invalidateSessions...");
            java.util.List _invalidateSessions_sessionIds = null;
            SessionHeader _invalidateSessions_sessionHeader = null;
            CallOptions _invalidateSessions_callOptions = null;
            Holder<LimitInfoHeader> _invalidateSessions_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                java.util.List _invalidateSessions__return = port.invalidateSessions(_invalidateSessions_sessionIds, _invalidateSessions_sessionHeader, _invalidateSessions_callOptions, _invalidateSessions_limitInfoHeader);
                System.out.println("invalidateSessions.result=" + _invalidateSessions__return);
                System.out.println("invalidateSessions._invalidateSessions_limitInfoHeader=" + _invalidateSessions_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls logout. It runs after login and every data call but before
            // describeDataCategoryMappings and describeSearchScopeOrder, and nothing in this code
            // ties those later calls to whether logout ran.
            System.out.println("Invoking logout...");
            SessionHeader _logout_sessionHeader = null;
            CallOptions _logout_callOptions = null;
            Holder<LimitInfoHeader> _logout_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                // logout returns nothing, so unlike every other block there is no result line; the
                // holder print below is the only output on success.
                port.logout(_logout_sessionHeader, _logout_callOptions, _logout_limitInfoHeader);
                System.out.println("logout._logout_limitInfoHeader=" + _logout_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls describeDataCategoryMappings with only four null headers: session, call,
            // package and locale.
            System.out.println("Invoking describeDataCategoryMappings...");
            SessionHeader _describeDataCategoryMappings_sessionHeader = null;
            CallOptions _describeDataCategoryMappings_callOptions = null;
            PackageVersionHeader _describeDataCategoryMappings_packageVersionHeader = null;
            LocaleOptions _describeDataCategoryMappings_localeOptions = null;
            Holder<LimitInfoHeader> _describeDataCategoryMappings_limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                java.util.List _describeDataCategoryMappings__return = port.describeDataCategoryMappings(_describeDataCategoryMappings_sessionHeader, _describeDataCategoryMappings_callOptions,
                        _describeDataCategoryMappings_packageVersionHeader, _describeDataCategoryMappings_localeOptions, _describeDataCategoryMappings_limitInfoHeader);
                System.out.println("describeDataCategoryMappings.result=" + _describeDataCategoryMappings__return);
                System.out.println("describeDataCategoryMappings._describeDataCategoryMappings_limitInfoHeader=" + _describeDataCategoryMappings_limitInfoHeader.value);

            } catch (UnexpectedErrorFault e) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
        }

        {
            // Calls describeSearchScopeOrder. Its userOnly flag is a boxed Boolean, unlike the
            // primitive flags elsewhere, so it can be null, and it is here. No try guards the
            // call, and this is the last block before the program exits.
            System.out.println("Invoking describeSearchScopeOrder...");
            Boolean _describeSearchScopeOrder_userOnly = null;
            SessionHeader _describeSearchScopeOrder_sessionHeader = null;
            CallOptions _describeSearchScopeOrder_callOptions = null;
            PackageVersionHeader _describeSearchScopeOrder_packageVersionHeader = null;
            Holder<LimitInfoHeader> _describeSearchScopeOrder_limitInfoHeader = new Holder<LimitInfoHeader>();
            java.util.List _describeSearchScopeOrder__return = port.describeSearchScopeOrder(_describeSearchScopeOrder_userOnly, _describeSearchScopeOrder_sessionHeader, _describeSearchScopeOrder_callOptions,
                    _describeSearchScopeOrder_packageVersionHeader, _describeSearchScopeOrder_limitInfoHeader);
            System.out.println("describeSearchScopeOrder.result=" + _describeSearchScopeOrder__return);
            System.out.println("describeSearchScopeOrder._describeSearchScopeOrder_limitInfoHeader=" + _describeSearchScopeOrder_limitInfoHeader.value);

        }

        // Ends the JVM with status 0 once every block has finished, including any non-daemon
        // threads that would otherwise keep it alive. Reaching this line means no block raised an
        // exception it did not catch; an uncaught one leaves main earlier and never reaches this
        // exit.
        System.exit(0);
    }

}
