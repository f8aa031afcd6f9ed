package com.sforce.soap._2006._04.metadata;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessorType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlRootElement;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "result"
})
@XmlRootElement(name = "listMetadataResponse")
public class ListMetadataResponse {

    protected List<FileProperties> result;

    // Created lazily, so a response without result elements gives an empty list, not null. Callers
    // modify the returned list.
    public List<FileProperties> getResult() {
        if (result == null) {
            result = new ArrayList<FileProperties>();
        }
        return this.result;
    }

}
