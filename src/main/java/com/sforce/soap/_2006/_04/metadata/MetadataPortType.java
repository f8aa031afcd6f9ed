/*
 * Declares the JAX-WS contract for a SOAP metadata service. Each method is one wrapped operation:
 * its arguments are packed into the named request wrapper class, and its single "result" element
 * comes back through the named response wrapper. Parameters marked header = true travel as SOAP
 * headers, and the rest form the message body. Only checkDeployStatus has an output header, a
 * Holder<DebuggingInfo> whose value is filled from the response. deploy and retrieve return an
 * AsyncResult, while checkDeployStatus and checkRetrieveStatus take a String asyncProcessId.
 * MetadataService.getMetadata returns a proxy that implements this interface.
 */
package com.sforce.soap._2006._04.metadata;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Holder;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

import java.util.List;

/**
 * JAX-WS builds and reads every message from these annotations, so this name and namespace must
 * stay in step with the WSDL, as must the same namespace repeated on every WebParam, WebResult and
 * wrapper. The WebParam names, not the Java parameter names, are the element names on the wire. A
 * Java parameter can therefore be renamed freely, but names such as "String", "ZipFile" and
 * "DeployOptions" must stay as written. Primitive parameters such as double asOfVersion and
 * boolean includeDetails cannot be null, so a value is always sent for them. JAXB carries byte[]
 * zipFile as base64 binary.
 */
@WebService(name = "MetadataPortType", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
@XmlSeeAlso({
    // XmlSeeAlso adds ObjectFactory to the JAXB context built for this interface. Classes it
    // refers to can then be marshalled and unmarshalled even when they appear in no method
    // signature here.
    ObjectFactory.class
})
public interface MetadataPortType {


    /**
     * 
     * @param fullNames
     * @param type
     * @param allOrNoneHeader
     * @param sessionHeader
     * @param callOptions
     * @return
     *     returns java.util.List<com.sforce.soap._2006._04.metadata.DeleteResult>
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "deleteMetadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DeleteMetadata")
    @ResponseWrapper(localName = "deleteMetadataResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DeleteMetadataResponse")
    public List<DeleteResult> deleteMetadata(
        @WebParam(name = "type", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String type,
        @WebParam(name = "fullNames", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        List<String> fullNames,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions,
        @WebParam(name = "AllOrNoneHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        AllOrNoneHeader allOrNoneHeader);

    /**
     * 
     * @param oldFullName
     * @param newFullName
     * @param type
     * @param sessionHeader
     * @param callOptions
     * @return
     *     returns com.sforce.soap._2006._04.metadata.SaveResult
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "renameMetadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.RenameMetadata")
    @ResponseWrapper(localName = "renameMetadataResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.RenameMetadataResponse")
    public SaveResult renameMetadata(
        @WebParam(name = "type", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String type,
        @WebParam(name = "oldFullName", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String oldFullName,
        @WebParam(name = "newFullName", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String newFullName,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions);

    /**
     * 
     * @param metadata
     * @param sessionHeader
     * @param callOptions
     * @param allOrNoneHeader
     * @return
     *     returns java.util.List<com.sforce.soap._2006._04.metadata.SaveResult>
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "updateMetadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.UpdateMetadata")
    @ResponseWrapper(localName = "updateMetadataResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.UpdateMetadataResponse")
    public List<SaveResult> updateMetadata(
        @WebParam(name = "metadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        List<Metadata> metadata,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions,
        @WebParam(name = "AllOrNoneHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        AllOrNoneHeader allOrNoneHeader);

    /**
     * 
     * @param asOfVersion
     * @param sessionHeader
     * @param callOptions
     * @return
     *     returns com.sforce.soap._2006._04.metadata.DescribeMetadataResult
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "describeMetadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DescribeMetadata")
    @ResponseWrapper(localName = "describeMetadataResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DescribeMetadataResponse")
    public DescribeMetadataResult describeMetadata(
        @WebParam(name = "asOfVersion", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        double asOfVersion,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions);

    /**
     * 
     * @param asyncProcessId
     * @param includeDetails
     * @param sessionHeader
     * @param callOptions
     * @param debuggingInfo
     * @return
     *     returns com.sforce.soap._2006._04.metadata.DeployResult
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "checkDeployStatus", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.CheckDeployStatus")
    @ResponseWrapper(localName = "checkDeployStatusResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.CheckDeployStatusResponse")
    public DeployResult checkDeployStatus(
        @WebParam(name = "asyncProcessId", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String asyncProcessId,
        @WebParam(name = "includeDetails", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        boolean includeDetails,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions,
        @WebParam(name = "DebuggingInfo", targetNamespace = "http://soap.sforce.com/2006/04/metadata", mode = WebParam.Mode.OUT, header = true)
        Holder<DebuggingInfo> debuggingInfo);

    /**
     * 
     * @param asyncProcessId
     * @param includeZip
     * @param sessionHeader
     * @param callOptions
     * @return
     *     returns com.sforce.soap._2006._04.metadata.RetrieveResult
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "checkRetrieveStatus", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.CheckRetrieveStatus")
    @ResponseWrapper(localName = "checkRetrieveStatusResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.CheckRetrieveStatusResponse")
    public RetrieveResult checkRetrieveStatus(
        @WebParam(name = "asyncProcessId", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String asyncProcessId,
        @WebParam(name = "includeZip", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        boolean includeZip,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions);

    /**
     * 
     * @param retrieveRequest
     * @param sessionHeader
     * @param callOptions
     * @return
     *     returns com.sforce.soap._2006._04.metadata.AsyncResult
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "retrieve", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.Retrieve")
    @ResponseWrapper(localName = "retrieveResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.RetrieveResponse")
    public AsyncResult retrieve(
        @WebParam(name = "retrieveRequest", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        RetrieveRequest retrieveRequest,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions);

    /**
     * 
     * @param string
     * @param sessionHeader
     * @param callOptions
     * @return
     *     returns com.sforce.soap._2006._04.metadata.CancelDeployResult
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "cancelDeploy", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.CancelDeploy")
    @ResponseWrapper(localName = "cancelDeployResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.CancelDeployResponse")
    public CancelDeployResult cancelDeploy(
        @WebParam(name = "String", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String string,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions);

    /**
     * 
     * @param validationId
     * @param sessionHeader
     * @param debuggingHeader
     * @param callOptions
     * @return
     *     returns java.lang.String
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "deployRecentValidation", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DeployRecentValidation")
    @ResponseWrapper(localName = "deployRecentValidationResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DeployRecentValidationResponse")
    public String deployRecentValidation(
        @WebParam(name = "validationId", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String validationId,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "DebuggingHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        DebuggingHeader debuggingHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions);

    /**
     * 
     * @param type
     * @param sessionHeader
     * @return
     *     returns com.sforce.soap._2006._04.metadata.DescribeValueTypeResult
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "describeValueType", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DescribeValueType")
    @ResponseWrapper(localName = "describeValueTypeResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DescribeValueTypeResponse")
    public DescribeValueTypeResult describeValueType(
        @WebParam(name = "type", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String type,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader);

    /**
     * 
     * @param metadata
     * @param sessionHeader
     * @param callOptions
     * @param allOrNoneHeader
     * @return
     *     returns java.util.List<com.sforce.soap._2006._04.metadata.SaveResult>
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "createMetadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.CreateMetadata")
    @ResponseWrapper(localName = "createMetadataResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.CreateMetadataResponse")
    public List<SaveResult> createMetadata(
        @WebParam(name = "metadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        List<Metadata> metadata,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions,
        @WebParam(name = "AllOrNoneHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        AllOrNoneHeader allOrNoneHeader);

    /**
     * 
     * @param zipFile
     * @param deployOptions
     * @param sessionHeader
     * @param debuggingHeader
     * @param callOptions
     * @return
     *     returns com.sforce.soap._2006._04.metadata.AsyncResult
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "deploy", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.Deploy")
    @ResponseWrapper(localName = "deployResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DeployResponse")
    public AsyncResult deploy(
        @WebParam(name = "ZipFile", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        byte[] zipFile,
        @WebParam(name = "DeployOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        DeployOptions deployOptions,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "DebuggingHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        DebuggingHeader debuggingHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions);

    /**
     * 
     * @param fullNames
     * @param type
     * @param sessionHeader
     * @param callOptions
     * @return
     *     returns com.sforce.soap._2006._04.metadata.ReadResult
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "readMetadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.ReadMetadata")
    @ResponseWrapper(localName = "readMetadataResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.ReadMetadataResponse")
    public ReadResult readMetadata(
        @WebParam(name = "type", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String type,
        @WebParam(name = "fullNames", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        List<String> fullNames,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions);

    /**
     * 
     * @param metadata
     * @param sessionHeader
     * @param callOptions
     * @param allOrNoneHeader
     * @return
     *     returns java.util.List<com.sforce.soap._2006._04.metadata.UpsertResult>
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "upsertMetadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.UpsertMetadata")
    @ResponseWrapper(localName = "upsertMetadataResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.UpsertMetadataResponse")
    public List<UpsertResult> upsertMetadata(
        @WebParam(name = "metadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        List<Metadata> metadata,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions,
        @WebParam(name = "AllOrNoneHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        AllOrNoneHeader allOrNoneHeader);

    /**
     * 
     * @param queries
     * @param asOfVersion
     * @param sessionHeader
     * @param callOptions
     * @return
     *     returns java.util.List<com.sforce.soap._2006._04.metadata.FileProperties>
     */
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    @RequestWrapper(localName = "listMetadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.ListMetadata")
    @ResponseWrapper(localName = "listMetadataResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.ListMetadataResponse")
    public List<FileProperties> listMetadata(
        @WebParam(name = "queries", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        List<ListMetadataQuery> queries,
        @WebParam(name = "asOfVersion", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        double asOfVersion,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions);

}
