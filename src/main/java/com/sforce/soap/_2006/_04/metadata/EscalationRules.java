package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for EscalationRules complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="EscalationRules">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="escalationRule" type="{http://soap.sforce.com/2006/04/metadata}EscalationRule" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EscalationRules", propOrder = {
    "escalationRule"
})
public class EscalationRules
    extends Metadata
{

    // Each element is a full EscalationRule, and both it and this container extend Metadata. The
    // list stays null until its getter is first called.
    protected List<EscalationRule> escalationRule;

    /**
     * Gets the value of the escalationRule property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the escalationRule property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEscalationRule().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EscalationRule }
     * 
     * 
     */
    public List<EscalationRule> getEscalationRule() {
        // Created on first access and then reused. An empty list produces no escalationRule
        // elements.
        if (escalationRule == null) {
            escalationRule = new ArrayList<EscalationRule>();
        }
        return this.escalationRule;
    }

}
