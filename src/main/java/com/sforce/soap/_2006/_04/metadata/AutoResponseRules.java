package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for AutoResponseRules complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="AutoResponseRules">
 *   <complexContent>
 *     <extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       <sequence>
 *         <element name="autoResponseRule" type="{http://soap.sforce.com/2006/04/metadata}AutoResponseRule" maxOccurs="unbounded" minOccurs="0"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AutoResponseRules", propOrder = {
    "autoResponseRule"
})
public class AutoResponseRules
    extends Metadata
{

    // Field access means JAXB writes this field directly when unmarshalling and never calls the
    // getter. With no autoResponseRule elements the field can stay null, so read it through the
    // getter.
    protected List<AutoResponseRule> autoResponseRule;

    /**
     * Gets the value of the autoResponseRule property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the autoResponseRule property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAutoResponseRule().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AutoResponseRule }
     * 
     * 
     */
    public List<AutoResponseRule> getAutoResponseRule() {
        // The getter never returns null. The new list is stored, so every later call returns the
        // same list, and items added to it are marshalled with this object.
        if (autoResponseRule == null) {
            autoResponseRule = new ArrayList<AutoResponseRule>();
        }
        return this.autoResponseRule;
    }

}
