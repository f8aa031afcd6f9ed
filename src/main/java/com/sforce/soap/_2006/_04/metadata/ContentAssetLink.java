package com.sforce.soap._2006._04.metadata;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessorType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlElement;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlSchemaType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

/**
 * FIELD access binds the fields directly; elements are written as access, isManagingWorkspace,
 * name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContentAssetLink", propOrder = {
    "access",
    "isManagingWorkspace",
    "name"
})
public class ContentAssetLink {

    // Required in the schema binding and written as the constant name, such as VIEWER.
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

    // The field name already starts with "is", so the prefix doubles. Returns null when the
    // element is absent.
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
