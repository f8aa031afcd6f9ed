/*
 * Binds the root element createMetadataResponse, which has an anonymous XML type, holding a list
 * of SaveResult items in result elements.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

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

    // Creates the list on first access so it never returns null, and an empty list means no result
    // elements were read or will be written.
    public List<SaveResult> getResult() {
        if (this.result == null) {
            this.result = new ArrayList();
        }

        return this.result;
    }
}
