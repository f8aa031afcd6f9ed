package com.sforce.soap.partner;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;

import javax.xml.ws.BindingProvider;

import org.junit.jupiter.api.Test;

/**
 * The driver builds its SOAP ports from the WSDLs packaged beside its adapter classes. Port creation
 * binds every generated class, so a missing element declaration or a service name that differs
 * from the WSDL fails here.
 */
class PackagedWsdlTest {

    private static URL resource(String name) {
        URL url = PackagedWsdlTest.class.getResource("/com/ellefen/jdbc/sforce/adapter/" + name);
        assertNotNull(url, name);
        return url;
    }

    @Test
    void partnerPortAddressEndsInApiVersion() {
        Soap port = new SforceService(resource("partner.wsdl")).getSoap();
        String address = (String) ((BindingProvider) port).getRequestContext()
                .get(BindingProvider.ENDPOINT_ADDRESS_PROPERTY);
        // The driver takes the API version from the last path segment of this address.
        assertTrue(address.endsWith("/services/Soap/u/47.0"), address);
    }
}
