package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for CommandAction complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CommandAction", propOrder = {
		"actionType",
		"description",
		"intents",
		"label",
		"parameters",
		"target"
})
public class CommandAction
		extends Metadata {

	// JAXB binds these fields directly, so every field must also be named in propOrder above, and
	// elements are written in that order. Being required marks actionType as mandatory in the
	// schema, but the setter does not check it, so null can still be set.
	@XmlElement(required = true)
	protected String actionType;
	protected String description;
	// Stays null until getIntents is called or an intents element is read. A null list and an
	// empty one both produce no intents elements.
	protected List<CommandActionIntent> intents;
	@XmlElement(required = true)
	protected String label;
	protected List<CommandActionParam> parameters;
	// Optional. A null target leaves its element out.
	protected String target;

	/**
	 * Gets the value of the actionType property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getActionType() {
		return actionType;
	}

	/**
	 * Sets the value of the actionType property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setActionType(String value) {
		this.actionType = value;
	}

	/**
	 * Gets the value of the description property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the description property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	/**
	 * Gets the value of the intents property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the intents property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getIntents().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link CommandActionIntent }
	 */
	public List<CommandActionIntent> getIntents() {
		// Creating the list on first use means the getter never returns null, and every later call
		// returns the same instance.
		if (intents == null) {
			intents = new ArrayList<CommandActionIntent>();
		}
		return this.intents;
	}

	/**
	 * Gets the value of the label property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Sets the value of the label property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setLabel(String value) {
		this.label = value;
	}

	/**
	 * Gets the value of the parameters property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the parameters property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getParameters().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link CommandActionParam }
	 */
	public List<CommandActionParam> getParameters() {
		// There is no setter. To replace the contents, call clear() and then addAll() on the list
		// this returns.
		if (parameters == null) {
			parameters = new ArrayList<CommandActionParam>();
		}
		return this.parameters;
	}

	/**
	 * Gets the value of the target property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getTarget() {
		return target;
	}

	/**
	 * Sets the value of the target property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setTarget(String value) {
		this.target = value;
	}

}
