/*
 * Models the readMetadataResponse root element, which wraps a single ReadResult as its result
 * element. The result is held by reference behind a plain getter and setter.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "result"
})
@XmlRootElement(name = "readMetadataResponse")
public class ReadMetadataResponse {

    // Required in the mapping, yet the setter accepts null and nothing here enforces the
    // requirement.
    @XmlElement(required = true)
    protected ReadResult result;

    public ReadResult getResult() {
        return result;
    }

    public void setResult(ReadResult value) {
        this.result = value;
    }

}
