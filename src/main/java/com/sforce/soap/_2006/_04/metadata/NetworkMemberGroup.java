package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Two independent string lists with no setters; both are edited through the live lists the getters
 * return. Neither duplicates nor null entries are rejected.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NetworkMemberGroup", propOrder =
    { "permissionSet", "profile"
    })
public class NetworkMemberGroup {

  protected List<String> permissionSet;
  protected List<String> profile;

  /**
   * Gets the value of the permissionSet property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the permissionSet property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getPermissionSet().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link String }
   * 
   * 
   */
  public List<String> getPermissionSet() {
    // Created lazily, so it is never null to callers. An untouched list and an empty one produce
    // the same output: no permissionSet elements.
    if (permissionSet == null) {
      permissionSet = new ArrayList<String>();
    }
    return this.permissionSet;
  }

  /**
   * Gets the value of the profile property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the profile property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getProfile().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link String }
   * 
   * 
   */
  public List<String> getProfile() {
    // Lazy in the same way as permissionSet. The two lists are separate and keep insertion order
    // on output.
    if (profile == null) {
      profile = new ArrayList<String>();
    }
    return this.profile;
  }

}
