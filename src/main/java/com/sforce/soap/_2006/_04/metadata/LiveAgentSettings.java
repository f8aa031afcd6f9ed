/*
 * JAXB-bound settings holding one optional flag, plus whatever Metadata binds.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LiveAgentSettings", propOrder = {
    "enableLiveAgent"
})
public class LiveAgentSettings
    extends Metadata
{

    // Null means unset, and JAXB then leaves the element out of the XML.
    protected Boolean enableLiveAgent;

    public Boolean isEnableLiveAgent() {
        return enableLiveAgent;
    }

    public void setEnableLiveAgent(Boolean value) {
        this.enableLiveAgent = value;
    }

}
