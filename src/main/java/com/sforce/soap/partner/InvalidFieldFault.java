/*
 * Carries the SOAP fault named InvalidFieldFault in the fault namespace as a checked Java
 * exception. The @WebFault annotation lets JAX-WS match that fault to this class. The fault's
 * detail bean is kept beside the message and cause, so callers can read it through getFaultInfo.
 */
package com.sforce.soap.partner;

import javax.xml.ws.WebFault;

/**
 * 
 * 			This is fault returned when the field list in the SOQL query is invalid.
 * 		
 * 
 * 
 */
@WebFault(name = "InvalidFieldFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class InvalidFieldFault
    extends Exception
{

	/**
	 * Set only by the two constructors that take faultInfo; otherwise it stays null.
	 */
	private com.sforce.soap.partner.fault.InvalidFieldFault invalidFieldFault;

    public InvalidFieldFault() {
        super();
    }

    public InvalidFieldFault(String message) {
        super(message);
    }

    public InvalidFieldFault(String message, Throwable cause) {
        super(message, cause);
    }

    public InvalidFieldFault(String message, com.sforce.soap.partner.fault.InvalidFieldFault faultInfo) {
        super(message);
        this.invalidFieldFault = faultInfo;
    }

    public InvalidFieldFault(String message, com.sforce.soap.partner.fault.InvalidFieldFault faultInfo, Throwable cause) {
        super(message, cause);
        this.invalidFieldFault = faultInfo;
    }

    public com.sforce.soap.partner.fault.InvalidFieldFault getFaultInfo() {
        return invalidFieldFault;
    }

}
