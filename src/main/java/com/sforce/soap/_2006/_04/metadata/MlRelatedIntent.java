package com.sforce.soap._2006._04.metadata;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessorType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlElement;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MlRelatedIntent", propOrder = {
    "relatedMlIntent"
})
public class MlRelatedIntent {

    // The schema requires this element, but the setter accepts null, so callers must set a value
    // before marshalling.
    @XmlElement(required = true)
    protected String relatedMlIntent;

    public String getRelatedMlIntent() {
        return relatedMlIntent;
    }

    public void setRelatedMlIntent(String value) {
        this.relatedMlIntent = value;
    }

}
