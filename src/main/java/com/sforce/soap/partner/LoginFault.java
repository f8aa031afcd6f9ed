/*
 * Turns the LoginFault SOAP fault from the fault namespace into a checked exception whose detail
 * bean is kept for getFaultInfo.
 */
package com.sforce.soap.partner;

import javax.xml.ws.WebFault;

/**
 * 
 * 			This is the fault returned when the login fails.
 * 		
 * 
 * 
 */
@WebFault(name = "LoginFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class LoginFault
    extends Exception
{

	/**
	 * Private with no setter, so only the two faultInfo constructors ever assign it; all others
	 * leave it null.
	 */
	private com.sforce.soap.partner.fault.LoginFault loginFault;

    public LoginFault() {
        super();
    }

    public LoginFault(String message) {
        super(message);
    }

    public LoginFault(String message, Throwable cause) {
        super(message, cause);
    }

    public LoginFault(String message, com.sforce.soap.partner.fault.LoginFault faultInfo) {
        super(message);
        this.loginFault = faultInfo;
    }

    public LoginFault(String message, com.sforce.soap.partner.fault.LoginFault faultInfo, Throwable cause) {
        super(message, cause);
        this.loginFault = faultInfo;
    }

    /**
     * Returns the bean as stored, without copying it.
     */
    public com.sforce.soap.partner.fault.LoginFault getFaultInfo() {
        return loginFault;
    }

}
