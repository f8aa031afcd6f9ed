/*
 * Maps the InvalidQueryLocatorFault SOAP fault, by the name and namespace given in @WebFault, onto
 * a checked exception that stores the fault detail bean next to the usual message and cause.
 */
package com.sforce.soap.partner;

import javax.xml.ws.WebFault;

/**
 * 
 * 			This is fault returned when the queryLocator returned in the QueryResult
 * 			is invalid.
 * 		
 * 
 * 
 */
@WebFault(name = "InvalidQueryLocatorFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class InvalidQueryLocatorFault
    extends Exception
{

	private com.sforce.soap.partner.fault.InvalidQueryLocatorFault invalidQueryLocatorFault;

    public InvalidQueryLocatorFault() {
        super();
    }

    public InvalidQueryLocatorFault(String message) {
        super(message);
    }

    public InvalidQueryLocatorFault(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * This message-only form still records the detail bean, but no cause is set here.
     */
    public InvalidQueryLocatorFault(String message, com.sforce.soap.partner.fault.InvalidQueryLocatorFault faultInfo) {
        super(message);
        this.invalidQueryLocatorFault = faultInfo;
    }

    public InvalidQueryLocatorFault(String message, com.sforce.soap.partner.fault.InvalidQueryLocatorFault faultInfo, Throwable cause) {
        super(message, cause);
        this.invalidQueryLocatorFault = faultInfo;
    }

    /**
     * Returns null for objects made by the first three constructors.
     */
    public com.sforce.soap.partner.fault.InvalidQueryLocatorFault getFaultInfo() {
        return invalidQueryLocatorFault;
    }

}
