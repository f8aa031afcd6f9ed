/*
 * Root element wrapping the file properties returned for a list-metadata request.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "result"
})
@XmlRootElement(name = "listMetadataResponse")
public class ListMetadataResponse {

    protected List<FileProperties> result;

    // Creates an empty list on first access, so callers never see null even when the response had
    // no result elements.
    public List<FileProperties> getResult() {
        if (result == null) {
            result = new ArrayList<FileProperties>();
        }
        return this.result;
    }

}
