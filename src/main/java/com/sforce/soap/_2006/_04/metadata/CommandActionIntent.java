package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CommandActionIntent complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CommandActionIntent", propOrder = {
		"phrase"
})
public class CommandActionIntent {

	// phrase is the only element. The schema marks it required, but setPhrase accepts null without
	// complaint.
	@XmlElement(required = true)
	protected String phrase;

	/**
	 * Gets the value of the phrase property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getPhrase() {
		return phrase;
	}

	/**
	 * Sets the value of the phrase property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setPhrase(String value) {
		this.phrase = value;
	}

}
