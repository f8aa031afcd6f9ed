/*
 * Acts as the JAX-WS service factory for MetadataPortType. A static initializer fixes a default
 * WSDL URL from a built-in file path, the constructors use either that URL or a caller-given WSDL
 * URL and service name, and both getMetadata overloads ask the base Service for a proxy bound to
 * the port named by the Metadata QName.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

@WebServiceClient(name = "MetadataService", targetNamespace = "http://soap.sforce.com/2006/04/metadata", wsdlLocation = "file:/C:/BuildAgent/work/60cd98f695c0038f/Salesforce/src/com/ellefen/jdbc/sforce/adapter/metadata.wsdl")
public class MetadataService
    extends Service
{

    /**
     * Null when the built-in path cannot be parsed as a URL, and in that case the no-argument
     * constructor passes null to Service.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://soap.sforce.com/2006/04/metadata", "MetadataService");
    public final static QName Metadata = new QName("http://soap.sforce.com/2006/04/metadata", "Metadata");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/BuildAgent/work/60cd98f695c0038f/Salesforce/src/com/ellefen/jdbc/sforce/adapter/metadata.wsdl");
        } catch (MalformedURLException e) {
            // A parse failure is logged at INFO and not rethrown, so class loading still succeeds
            // with a null WSDL_LOCATION.
            Logger.getLogger(MetadataService.class.getName()).log(
                Level.INFO,
                "Can not initialize the default wsdl from {0}", "file:/C:/BuildAgent/work/60cd98f695c0038f/Salesforce/src/com/ellefen/jdbc/sforce/adapter/metadata.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public MetadataService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public MetadataService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public MetadataService() {
        super(WSDL_LOCATION, SERVICE);
    }

    /**
     * 
     * @return
     *     returns MetadataPortType
     */
    @WebEndpoint(name = "Metadata")
    public MetadataPortType getMetadata() {
        // Metadata is the port QName, and together with MetadataPortType.class it selects the
        // endpoint whose proxy is returned.
        return super.getPort(Metadata, MetadataPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns MetadataPortType
     */
    @WebEndpoint(name = "Metadata")
    public MetadataPortType getMetadata(WebServiceFeature... features) {
        return super.getPort(Metadata, MetadataPortType.class, features);
    }

}
