/*
 * Extends Metadata with one binary content element and, through @XmlSeeAlso, registers the listed
 * subclasses with the JAXB context so any of them can be bound wherever this type appears.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MetadataWithContent", propOrder = {
    "content"
})
@XmlSeeAlso({
    SiteDotCom.class,
    ApexPage.class,
    ApexComponent.class,
    ApexTrigger.class,
    ApexClass.class,
    StaticResource.class,
    Document.class,
    EmailTemplate.class,
    Scontrol.class,
    Certificate.class,
    AccessControlPolicy.class,
    ContentAsset.class,
    UiPlugin.class,
    NetworkBranding.class,
    Orchestration.class,
    EclairGeoData.class,
    WaveDashboard.class,
    WaveDataflow.class,
    WaveLens.class,
    WaveRecipe.class
})
public class MetadataWithContent
    extends Metadata
{

    // JAXB writes a byte array as base64 text; the setter stores the given array itself, not a
    // copy, so later changes to it show through.
    protected byte[] content;

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] value) {
        this.content = value;
    }

}
