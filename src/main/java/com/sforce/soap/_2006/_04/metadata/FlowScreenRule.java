package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for FlowScreenRule complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FlowScreenRule">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}FlowBaseElement">
 *       &lt;sequence>
 *         &lt;element name="conditionLogic" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="conditions" type="{http://soap.sforce.com/2006/04/metadata}FlowCondition" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ruleActions" type="{http://soap.sforce.com/2006/04/metadata}FlowScreenRuleAction" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowScreenRule", propOrder = {
        "conditionLogic",
        "conditions",
        "label",
        "ruleActions"
})
public class FlowScreenRule
        extends FlowBaseElement {

    // conditionLogic is optional text held as a plain String. Nothing here parses it or checks it
    // against the conditions list.
    protected String conditionLogic;
    // conditions and ruleActions start null and are created on first getter call. label is written
    // between the two lists because propOrder follows the schema sequence.
    protected List<FlowCondition> conditions;
    // label is required by the schema, but setLabel accepts null without a check.
    @XmlElement(required = true)
    protected String label;
    protected List<FlowScreenRuleAction> ruleActions;

    /**
     * Gets the value of the conditionLogic property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getConditionLogic() {
        return conditionLogic;
    }

    /**
     * Sets the value of the conditionLogic property.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setConditionLogic(String value) {
        this.conditionLogic = value;
    }

    /**
     * Gets the value of the conditions property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the conditions property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConditions().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowCondition }
     *
     *
     */
    public List<FlowCondition> getConditions() {
        // This getter never returns null, and repeated calls return the same live list. An empty
        // list writes no conditions elements.
        if (conditions == null) {
            conditions = new ArrayList<FlowCondition>();
        }
        return this.conditions;
    }

    /**
     * Gets the value of the label property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the ruleActions property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ruleActions property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRuleActions().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowScreenRuleAction }
     *
     *
     */
    public List<FlowScreenRuleAction> getRuleActions() {
        // Uses the same lazy creation as getConditions: created once, then the same instance is
        // returned.
        if (ruleActions == null) {
            ruleActions = new ArrayList<FlowScreenRuleAction>();
        }
        return this.ruleActions;
    }

}
