package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for EclairGeoData complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EclairGeoData", propOrder = {

        "maps",
        "masterLabel"
})
public class EclairGeoData
        extends MetadataWithContent {

    // This list is reached only through getMaps, and JAXB appends each maps element to it.
    protected List<EclairMap> maps;
    // The schema requires this element, but it stays null until it is set.
    @XmlElement(required = true)
    protected String masterLabel;

    /**
     * Gets the value of the maps property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMaps().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link EclairMap }
     */
    public List<EclairMap> getMaps() {
        // The list is created lazily, so data with no maps returns an empty list rather than null.
        // The returned list is live.
        if (maps == null) {
            maps = new ArrayList<EclairMap>();
        }
        return this.maps;
    }

    /**
     * Gets the value of the masterLabel property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

}
