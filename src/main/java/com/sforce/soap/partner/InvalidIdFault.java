/*
 * Turns the InvalidIdFault SOAP fault from the fault namespace into a checked exception, pairing
 * the message and optional cause with the fault detail bean, which getFaultInfo hands back.
 */
package com.sforce.soap.partner;

import javax.xml.ws.WebFault;

/**
 * 
 * 			This is fault returned when the ID specified in the SOQL query is invalid.
 * 		
 * 
 * 
 */
@WebFault(name = "InvalidIdFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class InvalidIdFault
    extends Exception
{
	/**
	 * No setter exists, so this detail can be given only at construction; it stays null for the
	 * no-arg, message and message-with-cause constructors.
	 */
	private com.sforce.soap.partner.fault.InvalidIdFault invalidIdFault;

    public InvalidIdFault() {
        super();
    }

    public InvalidIdFault(String message) {
        super(message);
    }

    public InvalidIdFault(String message, Throwable cause) {
        super(message, cause);
    }

    public InvalidIdFault(String message, com.sforce.soap.partner.fault.InvalidIdFault faultInfo) {
        super(message);
        this.invalidIdFault = faultInfo;
    }

    public InvalidIdFault(String message, com.sforce.soap.partner.fault.InvalidIdFault faultInfo, Throwable cause) {
        super(message, cause);
        this.invalidIdFault = faultInfo;
    }

    public com.sforce.soap.partner.fault.InvalidIdFault getFaultInfo() {
        return invalidIdFault;
    }

}
