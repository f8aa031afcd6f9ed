/*
 * JAXB-bound data holder for a Lightning component bundle's metadata. Because access is by field,
 * JAXB reads and writes the eight protected fields directly, and the getters and setters are plain
 * accessors for Java callers. It inherits whatever Metadata itself binds.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element order on marshal, so a field added here must also be listed in
 * propOrder or JAXB rejects the mapping.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LightningComponentBundle", propOrder = {
    "apiVersion",
    "description",
    "isExplicitImport",
    "isExposed",
    "lwcResources",
    "masterLabel",
    "targetConfigs",
    "targets"
})
public class LightningComponentBundle
    extends Metadata
{

    protected Double apiVersion;
    protected String description;
    // The Boolean wrappers stay null until set, and JAXB omits a null field's element rather than
    // writing false.
    protected Boolean isExplicitImport;
    protected Boolean isExposed;
    protected LwcResources lwcResources;
    protected String masterLabel;
    // JAXB maps a byte array to base64Binary by default, so these raw bytes travel base64-encoded
    // in the XML.
    protected byte[] targetConfigs;
    protected Targets targets;

    public Double getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(Double value) {
        this.apiVersion = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public Boolean isIsExplicitImport() {
        return isExplicitImport;
    }

    public void setIsExplicitImport(Boolean value) {
        this.isExplicitImport = value;
    }

    public Boolean isIsExposed() {
        return isExposed;
    }

    public void setIsExposed(Boolean value) {
        this.isExposed = value;
    }

    public LwcResources getLwcResources() {
        return lwcResources;
    }

    public void setLwcResources(LwcResources value) {
        this.lwcResources = value;
    }

    public String getMasterLabel() {
        return masterLabel;
    }

    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    // Returns the stored array itself, so writes into it change this object's state.
    public byte[] getTargetConfigs() {
        return targetConfigs;
    }

    public void setTargetConfigs(byte[] value) {
        this.targetConfigs = value;
    }

    public Targets getTargets() {
        return targets;
    }

    public void setTargets(Targets value) {
        this.targets = value;
    }

}
