/*
 * Holds one formatting bin for a WaveXmdFormattingProperty's formattingBins list: three required
 * strings and a sortIndex, bound to XML by field in propOrder sequence, with no logic of its own.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="WaveXmdFormattingBin", propOrder={"bin", "formatValue", "label", "sortIndex"})
public class WaveXmdFormattingBin
{

    // The required flag applies only to the XML mapping, and none of the setters check for null.
    @XmlElement(required=true)
    protected String bin;

    @XmlElement(required=true)
    protected String formatValue;

    @XmlElement(required=true)
    protected String label;
    // Primitive int, so it is 0 when never set.
    protected int sortIndex;

    public WaveXmdFormattingBin()
    {
    }

    public String getBin()
    {
        return bin;
    }

    public void setBin(String value)
    {
        bin = value;
    }

    public String getFormatValue()
    {
        return formatValue;
    }

    public void setFormatValue(String value)
    {
        formatValue = value;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String value)
    {
        label = value;
    }

    public int getSortIndex()
    {
        return sortIndex;
    }

    public void setSortIndex(int value)
    {
        sortIndex = value;
    }
}
