/*
 * Wraps the InvalidOldPasswordFault SOAP fault in a checked exception that keeps the message, an
 * optional cause and the fault detail bean together.
 */
package com.sforce.soap.partner;

import javax.xml.ws.WebFault;

/**
 * 
 * 			This is fault returned when the old password is not valid during setPassword.
 * 		
 * 
 * 
 */
@WebFault(name = "InvalidOldPasswordFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class InvalidOldPasswordFault
    extends Exception
{

	/**
	 * Holds the fault detail; it is left null unless a constructor with a faultInfo argument is
	 * used.
	 */
	private com.sforce.soap.partner.fault.InvalidOldPasswordFault invalidOldPasswordFault;

    public InvalidOldPasswordFault() {
        super();
    }

    public InvalidOldPasswordFault(String message) {
        super(message);
    }

    public InvalidOldPasswordFault(String message, Throwable cause) {
        super(message, cause);
    }

    public InvalidOldPasswordFault(String message, com.sforce.soap.partner.fault.InvalidOldPasswordFault faultInfo) {
        super(message);
        this.invalidOldPasswordFault = faultInfo;
    }

    public InvalidOldPasswordFault(String message, com.sforce.soap.partner.fault.InvalidOldPasswordFault faultInfo, Throwable cause) {
        super(message, cause);
        this.invalidOldPasswordFault = faultInfo;
    }

    /**
     * Hands back the stored detail reference, so a caller must check for null when the exception
     * was built without one.
     */
    public com.sforce.soap.partner.fault.InvalidOldPasswordFault getFaultInfo() {
        return invalidOldPasswordFault;
    }

}
