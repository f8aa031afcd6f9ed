/**
 * QUALIFIED puts local elements in this namespace too, not just top-level ones.
 */
@XmlSchema(namespace = "urn:sobject.partner.soap.sforce.com", elementFormDefault = XmlNsForm.QUALIFIED)
package com.sforce.soap.partner.sobject;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlNsForm;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlSchema;
