package com.sforce.soap.partner;

import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

/**
 * This is a SOAP interface for the Force.com platform, enabling the management
 * of your organization's data. Use the SOAP API to create, retrieve, update, or
 * delete records, such as accounts, leads, and custom objects. You can also use
 * SOAP API to perform searches and much more.
 * 
 */
@WebServiceClient(name = "SforceService", wsdlLocation = "file:/C:/BuildAgent/work/60cd98f695c0038f/Salesforce/src/com/ellefen/jdbc/sforce/adapter/partner.wsdl", targetNamespace = "urn:partner.soap.sforce.com")
public class SforceService extends Service {

    /**
     * Null if the URL below cannot be built. The no-argument constructor passes this value on
     * unchanged.
     */
    public final static URL WSDL_LOCATION;

    /**
     * Names the service as declared in the WSDL's target namespace. It must match the WSDL for the
     * lookup to succeed.
     */
    public final static QName SERVICE = new QName(
            "urn:partner.soap.sforce.com", "SforceService");
    /**
     * This field shares its name with the Soap port interface. In expressions the simple name
     * means this QName, while Soap.class means the interface.
     */
    public final static QName Soap = new QName(
            "urn:partner.soap.sforce.com", "Soap");
    static {
        // A local variable is used because a static final field must be assigned exactly once.
        // Assigning it in both the try and the catch would not compile.
        URL url = null;
        try {
            url = new URL(
                    "file:/C:/BuildAgent/work/60cd98f695c0038f/Salesforce/src/com/ellefen/jdbc/sforce/adapter/partner.wsdl");
        } catch (MalformedURLException e) {
            // The failure is only logged, at INFO level. Class loading continues with a null URL
            // and no exception reaches the caller.
            Logger
                    .getLogger(SforceService.class.getName())
                    .log(Level.INFO,
                            "Can not initialize the default wsdl from {0}",
                            "file:/C:/BuildAgent/work/60cd98f695c0038f/Salesforce/src/com/ellefen/jdbc/sforce/adapter/partner.wsdl");
        }
        // This single assignment covers both outcomes: a valid URL, or null after the logged
        // failure.
        WSDL_LOCATION = url;
    }

    public SforceService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public SforceService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Relies on WSDL_LOCATION, which is null if the static block failed to build the URL.
     */
    public SforceService() {
        super(WSDL_LOCATION, SERVICE);
    }

    /**
     * 
     * @return returns Soap
     */
    @WebEndpoint(name = "Soap")
    public Soap getSoap() {
        // The first argument is the port QName field and the second is the interface type, despite
        // the shared name.
        return super.getPort(Soap, Soap.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link WebServiceFeature} to configure on the proxy.
     *            Supported features not in the <code>features</code> parameter
     *            will have their default values.
     * @return returns Soap
     */
    @WebEndpoint(name = "Soap")
    public Soap getSoap(WebServiceFeature... features) {
        return super.getPort(Soap, Soap.class, features);
    }

}
