/*
 * JAXB-bound container shaped like NavigationLinkSet: one list of NavigationMenuItem entries bound
 * to repeated navigationMenuItem elements.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NavigationSubMenu", propOrder = {
    "navigationMenuItem"
})
public class NavigationSubMenu {

    protected List<NavigationMenuItem> navigationMenuItem;

    // Lazily builds the list so callers never see null; changes go through the returned list,
    // since no setter exists.
    public List<NavigationMenuItem> getNavigationMenuItem() {
        if (navigationMenuItem == null) {
            navigationMenuItem = new ArrayList<NavigationMenuItem>();
        }
        return this.navigationMenuItem;
    }

}
