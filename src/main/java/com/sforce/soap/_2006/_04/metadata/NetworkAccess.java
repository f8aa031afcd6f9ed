package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only an IpRange list and has no setter, so callers change the ranges through the list that
 * getIpRanges returns.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NetworkAccess", propOrder =
    { "ipRanges"
    })
public class NetworkAccess {

  protected List<IpRange> ipRanges;

  /**
   * Gets the value of the ipRanges property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the ipRanges property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getIpRanges().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link IpRange }
   * 
   * 
   */
  public List<IpRange> getIpRanges() {
    // Created lazily, so this getter never returns null. An empty list writes no ipRanges
    // elements, the same as null.
    if (ipRanges == null) {
      ipRanges = new ArrayList<IpRange>();
    }
    return this.ipRanges;
  }

}
