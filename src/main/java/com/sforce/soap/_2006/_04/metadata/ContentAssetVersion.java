/*
 * Describes one version of a content asset, with its version number, its file path on the client
 * and an optional zip entry, bound by JAXB to the ContentAssetVersion type.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContentAssetVersion", propOrder = {
    "number",
    "pathOnClient",
    "zipEntry"
})
public class ContentAssetVersion {

    // The number is kept as a String, so values pass through unparsed; it and pathOnClient are
    // required in the schema.
    @XmlElement(required = true)
    protected String number;
    @XmlElement(required = true)
    protected String pathOnClient;
    protected String zipEntry;

    public String getNumber() {
        return number;
    }

    public void setNumber(String value) {
        this.number = value;
    }

    public String getPathOnClient() {
        return pathOnClient;
    }

    public void setPathOnClient(String value) {
        this.pathOnClient = value;
    }

    public String getZipEntry() {
        return zipEntry;
    }

    public void setZipEntry(String value) {
        this.zipEntry = value;
    }

}
