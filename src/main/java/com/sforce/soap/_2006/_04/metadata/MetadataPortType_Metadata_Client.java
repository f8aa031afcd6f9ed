/*
 * Calls every operation of MetadataPortType once from the command line. main picks a WSDL
 * location: an optional first argument read as a file path or URL, otherwise
 * MetadataService.WSDL_LOCATION. It builds a MetadataService from that location and obtains a
 * single port proxy. It then calls the fifteen operations in a fixed order, each in its own block,
 * with empty strings, nulls, 0.0, false or an empty byte array as arguments, and prints each
 * result. Nothing catches exceptions from the calls, so the first operation that throws ends main,
 * and the ones after it never run.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.ws.Holder;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.namespace.QName;

public final class MetadataPortType_Metadata_Client {

    /**
     * Has the same namespace and local part as MetadataService.SERVICE, and is passed together
     * with the chosen WSDL URL to select the service element in that document.
     */
    private static final QName SERVICE_NAME = new QName("http://soap.sforce.com/2006/04/metadata", "MetadataService");

    /**
     * Private, so the class is never instantiated and is used only through its static main.
     */
    private MetadataPortType_Metadata_Client() {
    }

    /**
     * Only args[0] is read, and any further arguments are ignored. main declares throws Exception,
     * so a failure from any service call propagates to whoever runs main.
     */
    public static void main(String args[])
        throws Exception
    {
        URL wsdlURL = MetadataService.WSDL_LOCATION;
        // The override applies only when a first argument exists, is non-null and is not empty.
        // With no arguments, or with "" as the first, the default location is kept.
        if ((args.length > 0)
        && (args[
        		0] != null)&& !("".equals(args[0]))
        ) {
            File wsdlFile = new File(
            		args[
            		      0]);
            try {
                // An existing file takes precedence. A relative path such as metadata.wsdl that
                // exists in the working directory is made absolute and escaped by toURI before
                // becoming a file: URL.
                if (wsdlFile
                		.exists()) {
                    wsdlURL = wsdlFile
                    	.toURI().toURL()
                    ;
                } else {
                    // Otherwise the text must itself parse as a URL. A name with no protocol, such
                    // as missing.wsdl when no such file exists, makes the URL constructor throw
                    // MalformedURLException.
                    wsdlURL = new URL(
                    		args[
                    		      0]);
                }
            } catch (MalformedURLException ex) {
            	// The exception is only printed, so wsdlURL keeps the
            	// MetadataService.WSDL_LOCATION value and the run goes on with it.
            	ex
            	.printStackTrace();
            }
        }
        // The two-argument constructor receives the URL chosen above and SERVICE_NAME, so the WSDL
        // found at that location decides which service, and hence which endpoint, the port is
        // bound to.
        MetadataService ss = new MetadataService(wsdlURL, SERVICE_NAME);
        // A single proxy is created here and shared by every call below. getMetadata is called
        // without features, so the proxy keeps default settings.
        MetadataPortType port = ss
        	.getMetadata()
        	;
        {
        // Each braced block below follows the same steps: print the operation name, bind its
        // arguments to block-local variables, call the port, then print the returned value.
        System.out
        	.println(
        		"Invoking deleteMetadata..."
        		);
        java.lang.String _deleteMetadata_type = ""
        ;
        java.util.List<java.lang.String> _deleteMetadata_fullNames = null
        ;
        com.sforce.soap._2006._04.metadata.SessionHeader _deleteMetadata_sessionHeader = null
        ;
        com.sforce.soap._2006._04.metadata.CallOptions _deleteMetadata_callOptions = null
        ;
        com.sforce.soap._2006._04.metadata.AllOrNoneHeader _deleteMetadata_allOrNoneHeader = null
        ;
        // Arguments follow the interface signature order (type, fullNames, then the SessionHeader,
        // CallOptions and AllOrNoneHeader headers), which differs from the order in the interface
        // javadoc.
        java.util.List<com.sforce.soap._2006._04.metadata.DeleteResult> _deleteMetadata__return = port
        	.deleteMetadata(
        		_deleteMetadata_type
        		, 
        		_deleteMetadata_fullNames
        		, 
        		_deleteMetadata_sessionHeader
        		, 
        		_deleteMetadata_callOptions
        		, 
        		_deleteMetadata_allOrNoneHeader
        		)
        	;
        // String concatenation calls toString on the returned list, or prints "null" if the call
        // returned null.
        System.out
        	.println(
        		"deleteMetadata.result="+_deleteMetadata__return
        		);

        }
        {
        System.out
        	.println(
        		"Invoking renameMetadata..."
        		);
        java.lang.String _renameMetadata_type = ""
        ;
        java.lang.String _renameMetadata_oldFullName = ""
        ;
        java.lang.String _renameMetadata_newFullName = ""
        ;
        com.sforce.soap._2006._04.metadata.SessionHeader _renameMetadata_sessionHeader = null
        ;
        com.sforce.soap._2006._04.metadata.CallOptions _renameMetadata_callOptions = null
        ;
        com.sforce.soap._2006._04.metadata.SaveResult _renameMetadata__return = port
        	.renameMetadata(
        		_renameMetadata_type
        		, 
        		_renameMetadata_oldFullName
        		, 
        		_renameMetadata_newFullName
        		, 
        		_renameMetadata_sessionHeader
        		, 
        		_renameMetadata_callOptions
        		)
        	;
        System.out
        	.println(
        		"renameMetadata.result="+_renameMetadata__return
        		);

        }
        {
        System.out
        	.println(
        		"Invoking updateMetadata..."
        		);
        java.util.List<com.sforce.soap._2006._04.metadata.Metadata> _updateMetadata_metadata = null
        ;
        com.sforce.soap._2006._04.metadata.SessionHeader _updateMetadata_sessionHeader = null
        ;
        com.sforce.soap._2006._04.metadata.CallOptions _updateMetadata_callOptions = null
        ;
        com.sforce.soap._2006._04.metadata.AllOrNoneHeader _updateMetadata_allOrNoneHeader = null
        ;
        java.util.List<com.sforce.soap._2006._04.metadata.SaveResult> _updateMetadata__return = port
        	.updateMetadata(
        		_updateMetadata_metadata
        		, 
        		_updateMetadata_sessionHeader
        		, 
        		_updateMetadata_callOptions
        		, 
        		_updateMetadata_allOrNoneHeader
        		)
        	;
        System.out
        	.println(
        		"updateMetadata.result="+_updateMetadata__return
        		);

        }
        {
        System.out
        	.println(
        		"Invoking describeMetadata..."
        		);
        // asOfVersion is a primitive double and cannot be left unset, so 0.0 is what the operation
        // receives.
        double _describeMetadata_asOfVersion = 0.0
        ;
        com.sforce.soap._2006._04.metadata.SessionHeader _describeMetadata_sessionHeader = null
        ;
        com.sforce.soap._2006._04.metadata.CallOptions _describeMetadata_callOptions = null
        ;
        com.sforce.soap._2006._04.metadata.DescribeMetadataResult _describeMetadata__return = port
        	.describeMetadata(
        		_describeMetadata_asOfVersion
        		, 
        		_describeMetadata_sessionHeader
        		, 
        		_describeMetadata_callOptions
        		)
        	;
        System.out
        	.println(
        		"describeMetadata.result="+_describeMetadata__return
        		);

        }
        {
        System.out
        	.println(
        		"Invoking checkDeployStatus..."
        		);
        java.lang.String _checkDeployStatus_asyncProcessId = ""
        ;
        boolean _checkDeployStatus_includeDetails = false
        ;
        com.sforce.soap._2006._04.metadata.SessionHeader _checkDeployStatus_sessionHeader = null
        ;
        com.sforce.soap._2006._04.metadata.CallOptions _checkDeployStatus_callOptions = null
        ;
        // The Holder starts with a null value. JAX-WS stores the DebuggingInfo header from the
        // response into it, which is why a Holder object is passed rather than a plain variable.
        Holder<com.sforce.soap._2006._04.metadata.DebuggingInfo> _checkDeployStatus_debuggingInfo = new Holder<com.sforce.soap._2006._04.metadata.DebuggingInfo>()
        ;
        com.sforce.soap._2006._04.metadata.DeployResult _checkDeployStatus__return = port
        	.checkDeployStatus(
        		_checkDeployStatus_asyncProcessId
        		, 
        		_checkDeployStatus_includeDetails
        		, 
        		_checkDeployStatus_sessionHeader
        		, 
        		_checkDeployStatus_callOptions
        		, 
        		_checkDeployStatus_debuggingInfo
        		)
        	;
        System.out
        	.println(
        		"checkDeployStatus.result="+_checkDeployStatus__return
        		);
        // Reads back what the call stored in the Holder. This prints null when the response
        // carried no DebuggingInfo header.
        System.out
        	.println(
        		"checkDeployStatus._checkDeployStatus_debuggingInfo="+_checkDeployStatus_debuggingInfo.value
        		);

        }
        {
        System.out
        	.println(
        		"Invoking checkRetrieveStatus..."
        		);
        java.lang.String _checkRetrieveStatus_asyncProcessId = ""
        ;
        boolean _checkRetrieveStatus_includeZip = false
        ;
        com.sforce.soap._2006._04.metadata.SessionHeader _checkRetrieveStatus_sessionHeader = null
        ;
        com.sforce.soap._2006._04.metadata.CallOptions _checkRetrieveStatus_callOptions = null
        ;
        com.sforce.soap._2006._04.metadata.RetrieveResult _checkRetrieveStatus__return = port
        	.checkRetrieveStatus(
        		_checkRetrieveStatus_asyncProcessId
        		, 
        		_checkRetrieveStatus_includeZip
        		, 
        		_checkRetrieveStatus_sessionHeader
        		, 
        		_checkRetrieveStatus_callOptions
        		)
        	;
        System.out
        	.println(
        		"checkRetrieveStatus.result="+_checkRetrieveStatus__return
        		);

        }
        {
        System.out
        	.println(
        		"Invoking retrieve..."
        		);
        com.sforce.soap._2006._04.metadata.RetrieveRequest _retrieve_retrieveRequest = null
        ;
        com.sforce.soap._2006._04.metadata.SessionHeader _retrieve_sessionHeader = null
        ;
        com.sforce.soap._2006._04.metadata.CallOptions _retrieve_callOptions = null
        ;
        com.sforce.soap._2006._04.metadata.AsyncResult _retrieve__return = port
        	.retrieve(
        		_retrieve_retrieveRequest
        		, 
        		_retrieve_sessionHeader
        		, 
        		_retrieve_callOptions
        		)
        	;
        System.out
        	.println(
        		"retrieve.result="+_retrieve__return
        		);

        }
        {
        System.out
        	.println(
        		"Invoking cancelDeploy..."
        		);
        // In the request this argument becomes an element named "String", following the WebParam
        // name on cancelDeploy.
        java.lang.String _cancelDeploy_string = ""
        ;
        com.sforce.soap._2006._04.metadata.SessionHeader _cancelDeploy_sessionHeader = null
        ;
        com.sforce.soap._2006._04.metadata.CallOptions _cancelDeploy_callOptions = null
        ;
        com.sforce.soap._2006._04.metadata.CancelDeployResult _cancelDeploy__return = port
        	.cancelDeploy(
        		_cancelDeploy_string
        		, 
        		_cancelDeploy_sessionHeader
        		, 
        		_cancelDeploy_callOptions
        		)
        	;
        System.out
        	.println(
        		"cancelDeploy.result="+_cancelDeploy__return
        		);

        }
        {
        System.out
        	.println(
        		"Invoking deployRecentValidation..."
        		);
        java.lang.String _deployRecentValidation_validationId = ""
        ;
        com.sforce.soap._2006._04.metadata.SessionHeader _deployRecentValidation_sessionHeader = null
        ;
        com.sforce.soap._2006._04.metadata.DebuggingHeader _deployRecentValidation_debuggingHeader = null
        ;
        com.sforce.soap._2006._04.metadata.CallOptions _deployRecentValidation_callOptions = null
        ;
        java.lang.String _deployRecentValidation__return = port
        	.deployRecentValidation(
        		_deployRecentValidation_validationId
        		, 
        		_deployRecentValidation_sessionHeader
        		, 
        		_deployRecentValidation_debuggingHeader
        		, 
        		_deployRecentValidation_callOptions
        		)
        	;
        System.out
        	.println(
        		"deployRecentValidation.result="+_deployRecentValidation__return
        		);

        }
        {
        System.out
        	.println(
        		"Invoking describeValueType..."
        		);
        java.lang.String _describeValueType_type = ""
        ;
        com.sforce.soap._2006._04.metadata.SessionHeader _describeValueType_sessionHeader = null
        ;
        // Only two arguments are passed, because describeValueType accepts the session header but
        // no CallOptions.
        com.sforce.soap._2006._04.metadata.DescribeValueTypeResult _describeValueType__return = port
        	.describeValueType(
        		_describeValueType_type
        		, 
        		_describeValueType_sessionHeader
        		)
        	;
        System.out
        	.println(
        		"describeValueType.result="+_describeValueType__return
        		);

        }
        {
        System.out
        	.println(
        		"Invoking createMetadata..."
        		);
        java.util.List<com.sforce.soap._2006._04.metadata.Metadata> _createMetadata_metadata = null
        ;
        com.sforce.soap._2006._04.metadata.SessionHeader _createMetadata_sessionHeader = null
        ;
        com.sforce.soap._2006._04.metadata.CallOptions _createMetadata_callOptions = null
        ;
        com.sforce.soap._2006._04.metadata.AllOrNoneHeader _createMetadata_allOrNoneHeader = null
        ;
        java.util.List<com.sforce.soap._2006._04.metadata.SaveResult> _createMetadata__return = port
        	.createMetadata(
        		_createMetadata_metadata
        		, 
        		_createMetadata_sessionHeader
        		, 
        		_createMetadata_callOptions
        		, 
        		_createMetadata_allOrNoneHeader
        		)
        	;
        System.out
        	.println(
        		"createMetadata.result="+_createMetadata__return
        		);

        }
        {
        System.out
        	.println(
        		"Invoking deploy..."
        		);
        // A zero-length array rather than null, so deploy receives an array with no bytes, which
        // JAXB encodes as an empty base64 value.
        byte[] _deploy_zipFile = new byte[]{
        }
        ;
        com.sforce.soap._2006._04.metadata.DeployOptions _deploy_deployOptions = null
        ;
        com.sforce.soap._2006._04.metadata.SessionHeader _deploy_sessionHeader = null
        ;
        com.sforce.soap._2006._04.metadata.DebuggingHeader _deploy_debuggingHeader = null
        ;
        com.sforce.soap._2006._04.metadata.CallOptions _deploy_callOptions = null
        ;
        com.sforce.soap._2006._04.metadata.AsyncResult _deploy__return = port
        	.deploy(
        		_deploy_zipFile
        		, 
        		_deploy_deployOptions
        		, 
        		_deploy_sessionHeader
        		, 
        		_deploy_debuggingHeader
        		, 
        		_deploy_callOptions
        		)
        	;
        System.out
        	.println(
        		"deploy.result="+_deploy__return
        		);

        }
        {
        System.out
        	.println(
        		"Invoking readMetadata..."
        		);
        java.lang.String _readMetadata_type = ""
        ;
        java.util.List<java.lang.String> _readMetadata_fullNames = null
        ;
        com.sforce.soap._2006._04.metadata.SessionHeader _readMetadata_sessionHeader = null
        ;
        com.sforce.soap._2006._04.metadata.CallOptions _readMetadata_callOptions = null
        ;
        com.sforce.soap._2006._04.metadata.ReadResult _readMetadata__return = port
        	.readMetadata(
        		_readMetadata_type
        		, 
        		_readMetadata_fullNames
        		, 
        		_readMetadata_sessionHeader
        		, 
        		_readMetadata_callOptions
        		)
        	;
        System.out
        	.println(
        		"readMetadata.result="+_readMetadata__return
        		);

        }
        {
        System.out
        	.println(
        		"Invoking upsertMetadata..."
        		);
        java.util.List<com.sforce.soap._2006._04.metadata.Metadata> _upsertMetadata_metadata = null
        ;
        com.sforce.soap._2006._04.metadata.SessionHeader _upsertMetadata_sessionHeader = null
        ;
        com.sforce.soap._2006._04.metadata.CallOptions _upsertMetadata_callOptions = null
        ;
        com.sforce.soap._2006._04.metadata.AllOrNoneHeader _upsertMetadata_allOrNoneHeader = null
        ;
        java.util.List<com.sforce.soap._2006._04.metadata.UpsertResult> _upsertMetadata__return = port
        	.upsertMetadata(
        		_upsertMetadata_metadata
        		, 
        		_upsertMetadata_sessionHeader
        		, 
        		_upsertMetadata_callOptions
        		, 
        		_upsertMetadata_allOrNoneHeader
        		)
        	;
        System.out
        	.println(
        		"upsertMetadata.result="+_upsertMetadata__return
        		);

        }
        {
        System.out
        	.println(
        		"Invoking listMetadata..."
        		);
        java.util.List<com.sforce.soap._2006._04.metadata.ListMetadataQuery> _listMetadata_queries = null
        ;
        // As with describeMetadata, the primitive asOfVersion sends 0.0.
        double _listMetadata_asOfVersion = 0.0
        ;
        com.sforce.soap._2006._04.metadata.SessionHeader _listMetadata_sessionHeader = null
        ;
        com.sforce.soap._2006._04.metadata.CallOptions _listMetadata_callOptions = null
        ;
        java.util.List<com.sforce.soap._2006._04.metadata.FileProperties> _listMetadata__return = port
        	.listMetadata(
        		_listMetadata_queries
        		, 
        		_listMetadata_asOfVersion
        		, 
        		_listMetadata_sessionHeader
        		, 
        		_listMetadata_callOptions
        		)
        	;
        System.out
        	.println(
        		"listMetadata.result="+_listMetadata__return
        		);

        }

        // Reached only if all fifteen calls returned without throwing, and then the process exits
        // with status 0.
        System
        	.exit(0
        	);
    }

}
