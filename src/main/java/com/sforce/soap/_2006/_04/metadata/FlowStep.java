package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for FlowStep complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FlowStep">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}FlowNode">
 *       &lt;sequence>
 *         &lt;element name="connectors" type="{http://soap.sforce.com/2006/04/metadata}FlowConnector" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowStep", propOrder = {
        "connectors"
})
public class FlowStep
        extends FlowNode {

    // A step holds any number of connectors, unlike FlowScreen's single connector. The list is
    // created on first read and written after the FlowNode elements.
    protected List<FlowConnector> connectors;

    /**
     * Gets the value of the connectors property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the connectors property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConnectors().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowConnector }
     *
     *
     */
    public List<FlowConnector> getConnectors() {
        // This getter never returns null and always returns the same list after the first call. An
        // empty list writes no connectors elements.
        if (connectors == null) {
            connectors = new ArrayList<FlowConnector>();
        }
        return this.connectors;
    }

}
