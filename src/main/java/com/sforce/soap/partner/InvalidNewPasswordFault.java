/*
 * Represents the InvalidNewPasswordFault SOAP fault as a checked exception. JAX-WS uses the
 * @WebFault name and namespace to pick this class and builds it with the fault detail bean, which
 * callers read back through getFaultInfo.
 */
package com.sforce.soap.partner;

import javax.xml.ws.WebFault;

/**
 * 
 * 			This is fault returned when the new password does not satisfy the
 * 			password policy in javadoc.soap.wsdl.object.PasswordPolicy.
 * 		
 * 
 * 
 */
@WebFault(name = "InvalidNewPasswordFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class InvalidNewPasswordFault
    extends Exception
{

	private com.sforce.soap.partner.fault.InvalidNewPasswordFault invalidNewPasswordFault;

    public InvalidNewPasswordFault() {
        super();
    }

    public InvalidNewPasswordFault(String message) {
        super(message);
    }

    public InvalidNewPasswordFault(String message, Throwable cause) {
        super(message, cause);
    }

    public InvalidNewPasswordFault(String message, com.sforce.soap.partner.fault.InvalidNewPasswordFault faultInfo) {
        super(message);
        this.invalidNewPasswordFault = faultInfo;
    }

    /**
     * Chains the cause through Exception so its stack trace appears with this one, while still
     * keeping the detail bean.
     */
    public InvalidNewPasswordFault(String message, com.sforce.soap.partner.fault.InvalidNewPasswordFault faultInfo, Throwable cause) {
        super(message, cause);
        this.invalidNewPasswordFault = faultInfo;
    }

    public com.sforce.soap.partner.fault.InvalidNewPasswordFault getFaultInfo() {
        return invalidNewPasswordFault;
    }

}
