package com.sforce.soap.partner.sobject;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlRegistry;

/**
 * JAXB looks here for the factory methods it uses to build SObject instances.
 */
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
