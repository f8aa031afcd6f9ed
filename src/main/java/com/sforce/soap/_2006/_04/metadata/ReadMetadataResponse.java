package com.sforce.soap._2006._04.metadata;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessorType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlElement;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlRootElement;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

/**
 * Root element readMetadataResponse, holding one ReadResult. The schema requires it, but the
 * setter does not check for null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "result"
})
@XmlRootElement(name = "readMetadataResponse")
public class ReadMetadataResponse {

    @XmlElement(required = true)
    protected ReadResult result;

    public ReadResult getResult() {
        return result;
    }

    public void setResult(ReadResult value) {
        this.result = value;
    }

}
