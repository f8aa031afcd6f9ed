package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EclairMap complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EclairMap", propOrder = {

        "boundingBoxBottom",
        "boundingBoxLeft",
        "boundingBoxRight",
        "boundingBoxTop",
        "mapLabel",
        "mapName",
        "projection"
})
public class EclairMap {

    // The bounding box edges are boxed Doubles, so null means the element was absent. Unboxing an
    // unset edge into a double throws NullPointerException.
    protected Double boundingBoxBottom;
    protected Double boundingBoxLeft;
    protected Double boundingBoxRight;
    protected Double boundingBoxTop;
    // This label is optional and may be null. mapName and projection below are required by the
    // schema.
    protected String mapLabel;
    // This element is required by the schema, but the field is null until it is set.
    @XmlElement(required = true)
    protected String mapName;
    @XmlElement(required = true)
    protected String projection;

    /**
     * Gets the value of the boundingBoxBottom property.
     *
     * @return possible object is
     * {@link Double }
     */
    public Double getBoundingBoxBottom() {
        // This can return null, so check it before using it in double arithmetic.
        return boundingBoxBottom;
    }

    /**
     * Sets the value of the boundingBoxBottom property.
     *
     * @param value allowed object is
     *              {@link Double }
     */
    public void setBoundingBoxBottom(Double value) {
        this.boundingBoxBottom = value;
    }

    /**
     * Gets the value of the boundingBoxLeft property.
     *
     * @return possible object is
     * {@link Double }
     */
    public Double getBoundingBoxLeft() {
        return boundingBoxLeft;
    }

    /**
     * Sets the value of the boundingBoxLeft property.
     *
     * @param value allowed object is
     *              {@link Double }
     */
    public void setBoundingBoxLeft(Double value) {
        this.boundingBoxLeft = value;
    }

    /**
     * Gets the value of the boundingBoxRight property.
     *
     * @return possible object is
     * {@link Double }
     */
    public Double getBoundingBoxRight() {
        return boundingBoxRight;
    }

    /**
     * Sets the value of the boundingBoxRight property.
     *
     * @param value allowed object is
     *              {@link Double }
     */
    public void setBoundingBoxRight(Double value) {
        this.boundingBoxRight = value;
    }

    /**
     * Gets the value of the boundingBoxTop property.
     *
     * @return possible object is
     * {@link Double }
     */
    public Double getBoundingBoxTop() {
        return boundingBoxTop;
    }

    /**
     * Sets the value of the boundingBoxTop property.
     *
     * @param value allowed object is
     *              {@link Double }
     */
    public void setBoundingBoxTop(Double value) {
        this.boundingBoxTop = value;
    }

    /**
     * Gets the value of the mapLabel property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMapLabel() {
        return mapLabel;
    }

    /**
     * Sets the value of the mapLabel property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMapLabel(String value) {
        this.mapLabel = value;
    }

    /**
     * Gets the value of the mapName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMapName() {
        return mapName;
    }

    /**
     * Sets the value of the mapName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMapName(String value) {
        this.mapName = value;
    }

    /**
     * Gets the value of the projection property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getProjection() {
        return projection;
    }

    /**
     * Sets the value of the projection property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setProjection(String value) {
        this.projection = value;
    }

}
