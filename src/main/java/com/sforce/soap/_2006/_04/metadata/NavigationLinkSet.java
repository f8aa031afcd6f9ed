/*
 * JAXB-bound container for a list of NavigationMenuItem entries, each written as a
 * navigationMenuItem element.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NavigationLinkSet", propOrder = {
    "navigationMenuItem"
})
public class NavigationLinkSet {

    protected List<NavigationMenuItem> navigationMenuItem;

    // Creates the list on first call and hands back the live instance; with no setter, items are
    // added to it directly.
    public List<NavigationMenuItem> getNavigationMenuItem() {
        if (navigationMenuItem == null) {
            navigationMenuItem = new ArrayList<NavigationMenuItem>();
        }
        return this.navigationMenuItem;
    }

}
