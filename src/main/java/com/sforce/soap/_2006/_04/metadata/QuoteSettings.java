/*
 * Holds one quote-enablement flag as a JAXB-bound Metadata subtype, usable wherever a Metadata is
 * expected.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QuoteSettings", propOrder = {
    "enableQuote"
})
public class QuoteSettings
    extends Metadata
{

    // Primitive, so an unset flag marshals as false.
    protected boolean enableQuote;

    public boolean isEnableQuote() {
        return enableQuote;
    }


    public void setEnableQuote(boolean value) {
        this.enableQuote = value;
    }

}
