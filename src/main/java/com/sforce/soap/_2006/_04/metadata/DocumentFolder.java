package com.sforce.soap._2006._04.metadata;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessorType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

/**
 * This class adds no fields. It gives the XML type DocumentFolder its own Folder subclass.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentFolder")
public class DocumentFolder extends Folder {
}
