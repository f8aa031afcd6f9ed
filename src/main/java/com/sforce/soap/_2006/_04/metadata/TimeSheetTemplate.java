package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for TimeSheetTemplate complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre class="brush:xml">
 * &lt;complexType name="TimeSheetTemplate">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="active" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="frequency" type="{http://soap.sforce.com/2006/04/metadata}TimeSheetFrequency"/>
 *         &lt;element name="isProtected" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="startDate" type="{http://www.w3.org/2001/XMLSchema}date"/>
 *         &lt;element name="workWeekEndDay" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="workWeekStartDay" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimeSheetTemplate", propOrder = {"active", "description", "frequency", "isProtected", "masterLabel",
		"startDate", "workWeekEndDay", "workWeekStartDay"})
public class TimeSheetTemplate extends Metadata
{

	// Primitive, so it defaults to false and is always written, even when never set.
	protected boolean active;
	protected String description;
	// Required and written as the enum's XML text (for example "Weekly"). A null frequency is not
	// stopped here.
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected TimeSheetFrequency frequency;
	// A Boolean wrapper, unlike active, because the element is optional. Null omits it. Unboxing
	// the getter's result when it is null throws NullPointerException.
	protected Boolean isProtected;
	@XmlElement(required = true)
	protected String masterLabel;
	// Mapped to xsd:date and required. The setter keeps the caller's calendar object itself, so
	// later changes to that object show up here.
	@XmlElement(required = true)
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar startDate;
	// Plain ints with no range check and no check that the start and end days are consistent. They
	// default to 0 and are always written.
	protected int workWeekEndDay;
	protected int workWeekStartDay;

	/**
	 * Gets the value of the active property.
	 *
	 */
	public boolean isActive()
	{
		return active;
	}

	/**
	 * Sets the value of the active property.
	 *
	 */
	public void setActive(boolean value)
	{
		this.active = value;
	}

	/**
	 * Gets the value of the description property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * Sets the value of the description property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setDescription(String value)
	{
		this.description = value;
	}

	/**
	 * Gets the value of the frequency property.
	 *
	 * @return possible object is {@link TimeSheetFrequency }
	 *
	 */
	public TimeSheetFrequency getFrequency()
	{
		return frequency;
	}

	/**
	 * Sets the value of the frequency property.
	 *
	 * @param value allowed object is {@link TimeSheetFrequency }
	 *
	 */
	public void setFrequency(TimeSheetFrequency value)
	{
		this.frequency = value;
	}

	/**
	 * Gets the value of the isProtected property.
	 *
	 * @return possible object is {@link Boolean }
	 *
	 */
	public Boolean isIsProtected()
	{
		// May return null when the element was absent. It is not a primitive like isActive.
		return isProtected;
	}

	/**
	 * Sets the value of the isProtected property.
	 *
	 * @param value allowed object is {@link Boolean }
	 *
	 */
	public void setIsProtected(Boolean value)
	{
		this.isProtected = value;
	}

	/**
	 * Gets the value of the masterLabel property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getMasterLabel()
	{
		return masterLabel;
	}

	/**
	 * Sets the value of the masterLabel property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setMasterLabel(String value)
	{
		this.masterLabel = value;
	}

	/**
	 * Gets the value of the startDate property.
	 *
	 * @return possible object is {@link XMLGregorianCalendar }
	 *
	 */
	public XMLGregorianCalendar getStartDate()
	{
		return startDate;
	}

	/**
	 * Sets the value of the startDate property.
	 *
	 * @param value allowed object is {@link XMLGregorianCalendar }
	 *
	 */
	public void setStartDate(XMLGregorianCalendar value)
	{
		this.startDate = value;
	}

	/**
	 * Gets the value of the workWeekEndDay property.
	 *
	 */
	public int getWorkWeekEndDay()
	{
		return workWeekEndDay;
	}

	/**
	 * Sets the value of the workWeekEndDay property.
	 *
	 */
	public void setWorkWeekEndDay(int value)
	{
		this.workWeekEndDay = value;
	}

	/**
	 * Gets the value of the workWeekStartDay property.
	 *
	 */
	public int getWorkWeekStartDay()
	{
		return workWeekStartDay;
	}

	/**
	 * Sets the value of the workWeekStartDay property.
	 *
	 */
	public void setWorkWeekStartDay(int value)
	{
		this.workWeekStartDay = value;
	}

}
