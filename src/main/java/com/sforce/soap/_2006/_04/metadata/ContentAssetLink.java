/*
 * Describes one link between a content asset and something granted access to it, bound by JAXB to
 * the ContentAssetLink type; ContentAssetRelationships collects these links by the kind of target.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContentAssetLink", propOrder = {
    "access",
    "isManagingWorkspace",
    "name"
})
public class ContentAssetLink {

    // Required in the schema and written as the enum's name string, such as VIEWER.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ContentAssetAccess access;
    protected Boolean isManagingWorkspace;
    protected String name;

    public ContentAssetAccess getAccess() {
        return access;
    }

    public void setAccess(ContentAssetAccess value) {
        this.access = value;
    }

    // Returns the Boolean wrapper, so null means the element was absent.
    public Boolean isIsManagingWorkspace() {
        return isManagingWorkspace;
    }

    public void setIsManagingWorkspace(Boolean value) {
        this.isManagingWorkspace = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
