package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppWorkspaceConfig", propOrder = {
    "mappings"
})
public class AppWorkspaceConfig {

    // Null until getMappings is first called; with no setter, mappings are changed only through
    // the returned list.
    protected List<WorkspaceMapping> mappings;

    /**
     * Gets the value of the mappings property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mappings property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMappings().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WorkspaceMapping }
     * 
     * 
     */
    public List<WorkspaceMapping> getMappings() {
        // Lazy creation keeps the getter from returning null; an empty list writes no mappings
        // elements.
        if (mappings == null) {
            mappings = new ArrayList<WorkspaceMapping>();
        }
        return this.mappings;
    }

}
