/*
 * Wraps the ordered list of ContentAssetVersion entries, each written as a repeated version
 * element inside the ContentAssetVersions type.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContentAssetVersions", propOrder = {
    "version"
})
public class ContentAssetVersions {

    protected List<ContentAssetVersion> version;

    // Creates the list on first call and returns it live; versions are added to it, since there is
    // no setter.
    public List<ContentAssetVersion> getVersion() {
        if (version == null) {
            version = new ArrayList<ContentAssetVersion>();
        }
        return this.version;
    }

}
