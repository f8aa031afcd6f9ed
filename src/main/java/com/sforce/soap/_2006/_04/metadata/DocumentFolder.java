/*
 * Binds the DocumentFolder XML type to Folder without adding fields, using JAXB field access.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentFolder")
public class DocumentFolder extends Folder {
}
