package com.sforce.soap._2006._04.metadata;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessorType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

/**
 * Adds no fields of its own. Its content is identical to SharingOwnerRule, and the two differ only
 * by schema type name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SharingTerritoryRule")
public class SharingTerritoryRule
    extends SharingOwnerRule
{


}
