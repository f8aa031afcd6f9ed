/*
 * Holds a queue's routing configuration as a JAXB-bound Metadata subtype, with fields marshalled
 * in propOrder sequence. Most values are wrapper or reference types, so null means absent and the
 * element is skipped. Only routingPriority is primitive, so it is always written. Setters store
 * values as given, with no range or cross-field checks.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueRoutingConfig", propOrder = {
    "capacityPercentage",
    "capacityWeight",
    "isAttributeBased",
    "label",
    "pushTimeout",
    "queueOverflowAssignee",
    "routingModel",
    "routingPriority",
    "userOverflowAssignee"
})
public class QueueRoutingConfig
    extends Metadata
{

    // The two capacity values are stored independently, and nothing here requires either one to be
    // set.
    protected Double capacityPercentage;
    protected Double capacityWeight;
    protected Boolean isAttributeBased;
    // Required in the mapping, yet the setter still accepts null.
    @XmlElement(required = true)
    protected String label;
    protected Integer pushTimeout;
    protected String queueOverflowAssignee;
    // Required, and marshalled as an XML string holding the enum's value.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected RoutingModel routingModel;
    // Primitive, so it defaults to 0, and a config built without setRoutingPriority is written
    // with priority 0.
    protected int routingPriority;
    protected String userOverflowAssignee;


    public Double getCapacityPercentage() {
        return capacityPercentage;
    }


    public void setCapacityPercentage(Double value) {
        this.capacityPercentage = value;
    }


    public Double getCapacityWeight() {
        return capacityWeight;
    }


    public void setCapacityWeight(Double value) {
        this.capacityWeight = value;
    }


    // Returns the Boolean as stored; unboxing a null result throws NullPointerException.
    public Boolean isIsAttributeBased() {
        return isAttributeBased;
    }


    public void setIsAttributeBased(Boolean value) {
        this.isAttributeBased = value;
    }


    public String getLabel() {
        return label;
    }


    public void setLabel(String value) {
        this.label = value;
    }


    // Null when unset, so callers must check before unboxing to int.
    public Integer getPushTimeout() {
        return pushTimeout;
    }


    public void setPushTimeout(Integer value) {
        this.pushTimeout = value;
    }


    public String getQueueOverflowAssignee() {
        return queueOverflowAssignee;
    }


    public void setQueueOverflowAssignee(String value) {
        this.queueOverflowAssignee = value;
    }


    public RoutingModel getRoutingModel() {
        return routingModel;
    }


    public void setRoutingModel(RoutingModel value) {
        this.routingModel = value;
    }


    public int getRoutingPriority() {
        return routingPriority;
    }


    public void setRoutingPriority(int value) {
        this.routingPriority = value;
    }


    public String getUserOverflowAssignee() {
        return userOverflowAssignee;
    }


    public void setUserOverflowAssignee(String value) {
        this.userOverflowAssignee = value;
    }

}
