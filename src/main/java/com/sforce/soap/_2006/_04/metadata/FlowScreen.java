package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for FlowScreen complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FlowScreen">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}FlowNode">
 *       &lt;sequence>
 *         &lt;element name="allowBack" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="allowFinish" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="allowPause" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="connector" type="{http://soap.sforce.com/2006/04/metadata}FlowConnector" minOccurs="0"/>
 *         &lt;element name="fields" type="{http://soap.sforce.com/2006/04/metadata}FlowScreenField" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="helpText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="pausedText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="rules" type="{http://soap.sforce.com/2006/04/metadata}FlowScreenRule" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="showFooter" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="showHeader" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowScreen", propOrder = {
        "allowBack",
        "allowFinish",
        "allowPause",
        "connector",
        "fields",
        "helpText",
        "pausedText",
        "rules",
        "showFooter",
        "showHeader"
})
public class FlowScreen
        extends FlowNode {

    // Binding reads and writes these fields directly, so each field name is its XML element name
    // and must stay listed in propOrder. The elements inherited from FlowNode are written before
    // these. Each Boolean is null when its element was absent, which is not the same as false.
    protected Boolean allowBack;
    protected Boolean allowFinish;
    protected Boolean allowPause;
    protected FlowConnector connector;
    // fields and rules stay null until their getters are first called. No setter exists, so the
    // list instance is never replaced.
    protected List<FlowScreenField> fields;
    protected String helpText;
    protected String pausedText;
    protected List<FlowScreenRule> rules;
    protected Boolean showFooter;
    protected Boolean showHeader;

    /**
     * Gets the value of the allowBack property.
     *
     * @return
     *         possible object is
     *         {@link Boolean }
     *
     */
    public Boolean isAllowBack() {
        // Returns the wrapper, so null means the element was not present. Callers that unbox it
        // must check for null first, or they get a NullPointerException.
        return allowBack;
    }

    /**
     * Sets the value of the allowBack property.
     *
     * @param value
     *            allowed object is
     *            {@link Boolean }
     *
     */
    public void setAllowBack(Boolean value) {
        // Passing null clears the value, and the element is then left out on output.
        this.allowBack = value;
    }

    /**
     * Gets the value of the allowFinish property.
     *
     * @return
     *         possible object is
     *         {@link Boolean }
     *
     */
    public Boolean isAllowFinish() {
        return allowFinish;
    }

    /**
     * Sets the value of the allowFinish property.
     *
     * @param value
     *            allowed object is
     *            {@link Boolean }
     *
     */
    public void setAllowFinish(Boolean value) {
        this.allowFinish = value;
    }

    /**
     * Gets the value of the allowPause property.
     *
     * @return
     *         possible object is
     *         {@link Boolean }
     *
     */
    public Boolean isAllowPause() {
        return allowPause;
    }

    /**
     * Sets the value of the allowPause property.
     *
     * @param value
     *            allowed object is
     *            {@link Boolean }
     *
     */
    public void setAllowPause(Boolean value) {
        this.allowPause = value;
    }

    /**
     * Gets the value of the connector property.
     *
     * @return
     *         possible object is
     *         {@link FlowConnector }
     *
     */
    public FlowConnector getConnector() {
        // There is a single connector here, not a list; null means the screen has none.
        return connector;
    }

    /**
     * Sets the value of the connector property.
     *
     * @param value
     *            allowed object is
     *            {@link FlowConnector }
     *
     */
    public void setConnector(FlowConnector value) {
        this.connector = value;
    }

    /**
     * Gets the value of the fields property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the fields property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     *    getFields().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowScreenField }
     *
     *
     */
    public List<FlowScreenField> getFields() {
        // Lazy creation means this getter never returns null. Repeated calls return the same list,
        // so additions made through it are kept.
        if (fields == null) {
            fields = new ArrayList<FlowScreenField>();
        }
        // Callers edit this list in place because there is no setter to swap it.
        return this.fields;
    }

    /**
     * Gets the value of the helpText property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getHelpText() {
        return helpText;
    }

    /**
     * Sets the value of the helpText property.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setHelpText(String value) {
        this.helpText = value;
    }

    /**
     * Gets the value of the pausedText property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getPausedText() {
        return pausedText;
    }

    /**
     * Sets the value of the pausedText property.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setPausedText(String value) {
        this.pausedText = value;
    }

    /**
     * Gets the value of the rules property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the rules property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRules().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowScreenRule }
     *
     *
     */
    public List<FlowScreenRule> getRules() {
        // Follows the same rule as getFields: it is created on first call, never returns null, and
        // returns the same instance afterwards.
        if (rules == null) {
            rules = new ArrayList<FlowScreenRule>();
        }
        return this.rules;
    }

    /**
     * Gets the value of the showFooter property.
     *
     * @return
     *         possible object is
     *         {@link Boolean }
     *
     */
    public Boolean isShowFooter() {
        return showFooter;
    }

    /**
     * Sets the value of the showFooter property.
     *
     * @param value
     *            allowed object is
     *            {@link Boolean }
     *
     */
    public void setShowFooter(Boolean value) {
        this.showFooter = value;
    }

    /**
     * Gets the value of the showHeader property.
     *
     * @return
     *         possible object is
     *         {@link Boolean }
     *
     */
    public Boolean isShowHeader() {
        return showHeader;
    }

    /**
     * Sets the value of the showHeader property.
     *
     * @param value
     *            allowed object is
     *            {@link Boolean }
     *
     */
    public void setShowHeader(Boolean value) {
        this.showHeader = value;
    }

}
