/*
 * Models the readMetadata root element, made of a metadata type name and the full names to read,
 * written in that order. The empty type name gives it an anonymous schema type bound directly to
 * this root element.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "type",
    "fullNames"
})
@XmlRootElement(name = "readMetadata")
public class ReadMetadata {

    @XmlElement(required = true)
    protected String type;
    protected List<String> fullNames;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    // Creates the list lazily and returns it live, so callers add names to it. A request built
    // without adding names marshals with no fullNames elements.
    public List<String> getFullNames() {
        if (fullNames == null) {
            fullNames = new ArrayList<String>();
        }
        return this.fullNames;
    }

}
