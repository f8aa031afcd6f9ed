package com.sforce.soap._2006._04.metadata;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessorType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SearchSettingsByObject", propOrder = {
    "searchSettingsByObject"
})
public class SearchSettingsByObject {

    protected List<ObjectSearchSetting> searchSettingsByObject;

    // Lazily creates an empty list so this never returns null. Edits to the returned list are this
    // object's contents, since there is no setter.
    public List<ObjectSearchSetting> getSearchSettingsByObject() {
        if (searchSettingsByObject == null) {
            searchSettingsByObject = new ArrayList<ObjectSearchSetting>();
        }
        return this.searchSettingsByObject;
    }

}
