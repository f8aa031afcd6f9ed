/*
 * Holds a repeated list of channel strings for the ServiceChannelStatus XML type, filled through
 * the getter's list.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceChannelStatus", propOrder = {
    "channel"
})
public class ServiceChannelStatus {

    protected List<String> channel;

    public List<String> getChannel() {
        // The list is built on first call, so the getter never returns null.
        if (channel == null) {
            channel = new ArrayList<String>();
        }
        return this.channel;
    }

}
