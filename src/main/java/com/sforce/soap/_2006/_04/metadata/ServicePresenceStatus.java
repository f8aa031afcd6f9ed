/*
 * JAXB binding for a presence status that pairs a channel status object with a label. Field access
 * means JAXB reads and writes both fields directly, with channels before label.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServicePresenceStatus", propOrder = {
    "channels",
    "label"
})
public class ServicePresenceStatus
    extends Metadata
{

    protected ServiceChannelStatus channels;
    // Required in the schema, unlike channels, which may be left out.
    @XmlElement(required = true)
    protected String label;

    public ServiceChannelStatus getChannels() {
        return channels;
    }

    /**
     * Sets the value of the channels property.
     *
     * @param value allowed object is {@link ServiceChannelStatus }
     *
     */
    public void setChannels(ServiceChannelStatus value) {
        this.channels = value;
    }

    
    
    
    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

}
