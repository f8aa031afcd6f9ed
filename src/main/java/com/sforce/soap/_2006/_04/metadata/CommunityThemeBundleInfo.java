package com.sforce.soap._2006._04.metadata;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessorType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

/**
 * <p>Java class for CommunityThemeBundleInfo complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CommunityThemeBundleInfo")
public class CommunityThemeBundleInfo
		extends CommunityTemplateBundleInfo {


}
