/*
 * Gives JAXB a registry whose factory method creates fresh SObject instances when it binds partner
 * SObject XML.
 */
package com.sforce.soap.partner.sobject;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    /**
     * Create a new SObject instance
     *
     */
    public SObject createSObject() {
        return new SObject();
    }

}
