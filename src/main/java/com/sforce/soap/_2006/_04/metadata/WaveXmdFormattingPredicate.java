/*
 * Holds one predicate for a WaveXmdFormattingProperty's formattingPredicates list, pairing an
 * operator and a value string with a formatValue and a sortIndex, as a field-bound JAXB data
 * object with no logic.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="WaveXmdFormattingPredicate", propOrder={"formatValue", "operator", "sortIndex", "value"})
public class WaveXmdFormattingPredicate
{

    @XmlElement(required=true)
    protected String formatValue;

    @XmlElement(required=true)
    protected String operator;
    // Primitive int that defaults to 0, while the three strings are required in the mapping but
    // not checked by their setters.
    protected int sortIndex;

    @XmlElement(required=true)
    protected String value;

    public WaveXmdFormattingPredicate()
    {
    }

    public String getFormatValue()
    {
        return formatValue;
    }

    public void setFormatValue(String value)
    {
        formatValue = value;
    }

    public String getOperator()
    {
        return operator;
    }

    public void setOperator(String value)
    {
        operator = value;
    }

    public int getSortIndex()
    {
        return sortIndex;
    }

    public void setSortIndex(int value)
    {
        sortIndex = value;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        // The parameter shadows the field, so this. is needed, since without it the assignment
        // would change only the parameter.
        this.value = value;
    }
}
