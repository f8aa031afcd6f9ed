package com.sforce.soap.partner;

import javax.xml.ws.WebFault;

/**
 * 
 * 			This is the fault returned when the type of an sObject in an array
 * 			is not the same as the value of the type field in the sObject fields
 * 			array of the type field in the sObject.
 * 		
 * 
 * 
 */
@WebFault(name = "InvalidSObjectFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class InvalidSObjectFault
    extends Exception
{
	/**
	 * The fault detail bean. It is null when the exception is created without faultInfo.
	 */
	private com.sforce.soap.partner.fault.InvalidSObjectFault invalidSObjectFault;

    public InvalidSObjectFault() {
        super();
    }

    public InvalidSObjectFault(String message) {
        super(message);
    }

    public InvalidSObjectFault(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Exception receives the message, and the detail bean is stored as passed, with no null check.
     */
    public InvalidSObjectFault(String message, com.sforce.soap.partner.fault.InvalidSObjectFault faultInfo) {
        super(message);
        this.invalidSObjectFault = faultInfo;
    }

    public InvalidSObjectFault(String message, com.sforce.soap.partner.fault.InvalidSObjectFault faultInfo, Throwable cause) {
        super(message, cause);
        this.invalidSObjectFault = faultInfo;
    }

    /**
     * JAX-WS obtains the fault detail here. The result can be null if no faultInfo constructor was
     * used.
     */
    public com.sforce.soap.partner.fault.InvalidSObjectFault getFaultInfo() {
        return invalidSObjectFault;
    }

}
