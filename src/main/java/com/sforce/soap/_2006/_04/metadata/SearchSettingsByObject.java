/*
 * Wraps a repeated list of ObjectSearchSetting elements for XML binding. JAXB fills the field
 * directly, and code adds or removes entries through the live list returned by the getter.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SearchSettingsByObject", propOrder = {
    "searchSettingsByObject"
})
public class SearchSettingsByObject {

    protected List<ObjectSearchSetting> searchSettingsByObject;

    public List<ObjectSearchSetting> getSearchSettingsByObject() {
        // Lazy creation means an absent element still gives an empty list rather than null.
        if (searchSettingsByObject == null) {
            searchSettingsByObject = new ArrayList<ObjectSearchSetting>();
        }
        return this.searchSettingsByObject;
    }

}
