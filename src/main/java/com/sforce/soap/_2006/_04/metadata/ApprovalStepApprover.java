package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ApprovalStepApprover complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="ApprovalStepApprover">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="approver" type="{http://soap.sforce.com/2006/04/metadata}Approver" maxOccurs="unbounded"/>
 *         &lt;element name="whenMultipleApprovers" type="{http://soap.sforce.com/2006/04/metadata}RoutingType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApprovalStepApprover", propOrder = {
        "approver",
        "whenMultipleApprovers"
})
public class ApprovalStepApprover {

    // With field access JAXB reads and writes these fields directly. Code added to the getters or
    // setter does not run during marshalling or unmarshalling.
    protected List<Approver> approver;
    @XmlSchemaType(name = "string")
    protected RoutingType whenMultipleApprovers;

    /**
     * Gets the value of the approver property.
     * <p/>
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the approver property.
     * <p/>
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getApprover().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Approver }
     */
    public List<Approver> getApprover() {
        // Created on first call, so callers never get null. An element absent from the XML and an
        // empty list look the same here. The schema wants at least one approver, and nothing in
        // this class checks that.
        if (approver == null) {
            approver = new ArrayList<Approver>();
        }
        return this.approver;
    }

    /**
     * Gets the value of the whenMultipleApprovers property.
     *
     * @return possible object is
     * {@link RoutingType }
     */
    public RoutingType getWhenMultipleApprovers() {
        // Null means the element is left out. When set, the enum is written as its string value.
        return whenMultipleApprovers;
    }

    /**
     * Sets the value of the whenMultipleApprovers property.
     *
     * @param value allowed object is
     *              {@link RoutingType }
     */
    public void setWhenMultipleApprovers(RoutingType value) {
        this.whenMultipleApprovers = value;
    }

}
