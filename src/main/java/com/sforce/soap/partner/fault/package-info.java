/**
 * Fault details of the partner web service are qualified with the fault namespace, local elements
 * too.
 */
@XmlSchema(namespace = "urn:fault.partner.soap.sforce.com", elementFormDefault = XmlNsForm.QUALIFIED)
package com.sforce.soap.partner.fault;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
