/*
 * Binds the ScheduledRecommendation XML type to a single repeated list of detail elements. JAXB
 * reads and writes the field directly, and callers change the contents through the list the getter
 * returns.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScheduledRecommendation", propOrder = {
    "scheduledRecommendationDetails"
})
public class ScheduledRecommendation {

    protected List<ScheduledRecommendationDetail> scheduledRecommendationDetails;

    public List<ScheduledRecommendationDetail> getScheduledRecommendationDetails() {
        // The list is created on first access, so callers never get null. An object with no detail
        // elements yields an empty, modifiable list.
        if (scheduledRecommendationDetails == null) {
            scheduledRecommendationDetails = new ArrayList<ScheduledRecommendationDetail>();
        }
        return this.scheduledRecommendationDetails;
    }

}
