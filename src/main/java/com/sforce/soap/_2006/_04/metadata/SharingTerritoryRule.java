/*
 * Adds nothing to SharingOwnerRule; only its XML type name sets it apart.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SharingTerritoryRule")
public class SharingTerritoryRule
    extends SharingOwnerRule
{


}
