/*
 * Describes one conditional formatting rule held in a WaveXmdDimension's conditionalFormatting
 * list. Besides three required strings and a sortIndex, it owns two nested lists, of
 * WaveXmdFormattingBin and WaveXmdFormattingPredicate entries, which have getters but no setters.
 * Those getters create the list on the first call and return the same live instance afterwards, so
 * callers fill a rule by adding to them. JAXB binds every field directly and writes the elements
 * in propOrder sequence.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="WaveXmdFormattingProperty", propOrder={"formattingBins", "formattingPredicates", "property", "referenceField", "sortIndex", "type"})
public class WaveXmdFormattingProperty
{

    protected List<WaveXmdFormattingBin> formattingBins;
    protected List<WaveXmdFormattingPredicate> formattingPredicates;

    @XmlElement(required=true)
    protected String property;

    @XmlElement(required=true)
    protected String referenceField;
    // Primitive int, 0 until set.
    protected int sortIndex;

    @XmlElement(required=true)
    protected String type;

    public WaveXmdFormattingProperty()
    {
    }

    public List<WaveXmdFormattingBin> getFormattingBins()
    {
        // Creating the list here means callers never get null, even on an object built through the
        // no-argument constructor that JAXB uses.
        if(formattingBins == null)
            formattingBins = new ArrayList();
        return formattingBins;
    }

    public List<WaveXmdFormattingPredicate> getFormattingPredicates()
    {
        if(formattingPredicates == null)
            formattingPredicates = new ArrayList();
        return formattingPredicates;
    }

    public String getProperty()
    {
        return property;
    }

    public void setProperty(String value)
    {
        property = value;
    }

    public String getReferenceField()
    {
        return referenceField;
    }

    public void setReferenceField(String value)
    {
        referenceField = value;
    }

    public int getSortIndex()
    {
        return sortIndex;
    }

    public void setSortIndex(int value)
    {
        sortIndex = value;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String value)
    {
        type = value;
    }
}
