package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *             
 * 		A processor may modify or insert a LimitInfoHeader whenever a SOAP request
 * 		includes this header.  A client can send an empty LimitInfoHeader header to
 * 		ensure that a new LimitInfoHeader is returned in a response.
 * 	
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="limitInfo" type="{urn:partner.soap.sforce.com}LimitInfo" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "limitInfo"
})
@XmlRootElement(name = "LimitInfoHeader")
public class LimitInfoHeader {

    // One LimitInfo per limitInfo element, in document order. JAXB sets the field directly, so it
    // is null when a received header had no entries.
    protected List<LimitInfo> limitInfo;

    /**
     * Gets the value of the limitInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the limitInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLimitInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LimitInfo }
     * 
     * 
     */
    public List<LimitInfo> getLimitInfo() {
        // The getter never returns null. An empty list marshals to a LimitInfoHeader element with
        // no children, even though the schema asks for at least one limitInfo.
        if (limitInfo == null) {
            limitInfo = new ArrayList<LimitInfo>();
        }
        // Live list: edits change what this header marshals.
        return this.limitInfo;
    }

}
