package com.sforce.soap._2006._04.metadata;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessorType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlRootElement;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * An empty type name makes this an anonymous type, reachable only as the createMetadataResponse
 * root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "",
        propOrder = {"result"}
)
@XmlRootElement(
        name = "createMetadataResponse"
)
public class CreateMetadataResponse {
    protected List<SaveResult> result;

    public CreateMetadataResponse() {
    }

    // Never null. An empty list means no result elements were present.
    public List<SaveResult> getResult() {
        if (this.result == null) {
            this.result = new ArrayList();
        }

        return this.result;
    }
}
