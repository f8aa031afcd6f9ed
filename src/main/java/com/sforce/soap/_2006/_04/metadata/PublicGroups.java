/*
 * Wraps a list of public group names for JAXB, and each string becomes one publicGroup element in
 * list order.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PublicGroups", propOrder = {
    "publicGroup"
})
public class PublicGroups {

    protected List<String> publicGroup;


    // Creates the list on first call and then returns the live list. There is no setter, so
    // callers add names to it directly.
    public List<String> getPublicGroup() {
        if (publicGroup == null) {
            publicGroup = new ArrayList<String>();
        }
        return this.publicGroup;
    }

}
