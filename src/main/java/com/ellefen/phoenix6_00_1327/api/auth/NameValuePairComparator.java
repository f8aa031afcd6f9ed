/*
 * Orders NameValuePair objects by name using case-sensitive String.compareTo. The raw Comparator
 * casts each argument, so any other type throws ClassCastException and a null name throws
 * NullPointerException.
 */
package com.ellefen.phoenix6_00_1327.api.auth;

import org.apache.http.NameValuePair;

import java.util.Comparator;

public class NameValuePairComparator implements Comparator
{
  public int compareNames(NameValuePair nvp1, 
                          NameValuePair nvp2)
  {
    return nvp1.getName().compareTo(nvp2.getName());
  }

  public int compare(Object nvp1, Object nvp2)
  {
    return compareNames((NameValuePair)nvp1, (NameValuePair)nvp2);
  }
}
