package com.sforce.soap._2006._04.metadata;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessorType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlElement;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueSobject", propOrder = {
    "sobjectType"
})
public class QueueSobject {

    // The schema requires this element. The setter accepts null, so nothing here checks it before
    // output.
    @XmlElement(required = true)
    protected String sobjectType;


    public String getSobjectType() {
        return sobjectType;
    }


    public void setSobjectType(String value) {
        this.sobjectType = value;
    }

}
