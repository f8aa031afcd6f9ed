package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for ReadResult complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="ReadResult"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="records" type="{http://soap.sforce.com/2006/04/metadata}Metadata" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReadResult", propOrder = { "records" })
public class ReadResult {

    // Bound through field access, so JAXB fills this list directly and never calls the getter. It
    // stays null when the result has no records element until getRecords is first called.
    protected List<Metadata> records;

    /**
     * Gets the value of the records property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the records property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getRecords().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Metadata }
     *
     *
     */
    public List<Metadata> getRecords() {
        // Creating the list on first access means callers never get null. A missing element and an
        // empty list both read back as an empty list.
        if (this.records == null) {
            this.records = new ArrayList<Metadata>();
        }
        return this.records;
    }

}
