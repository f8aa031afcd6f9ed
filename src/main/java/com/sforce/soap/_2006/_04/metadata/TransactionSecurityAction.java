package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for TransactionSecurityAction complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre class="brush:xml">
 * &lt;complexType name="TransactionSecurityAction">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="block" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="endSession" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="freezeUser" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="notifications" type="{http://soap.sforce.com/2006/04/metadata}TransactionSecurityNotification" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="twoFactorAuthentication" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransactionSecurityAction", propOrder =
{ "block", "endSession", "freezeUser", "notifications", "twoFactorAuthentication" })
public class TransactionSecurityAction
{

	// The four boolean flags are primitives that default to false and are always marshalled.
	// Setting one never changes another, and nothing here keeps them consistent.
	protected boolean block;
	protected boolean endSession;
	protected boolean freezeUser;
	// The only list here, and it has no setter. Add entries through getNotifications; an empty
	// list writes no notifications elements.
	protected List<TransactionSecurityNotification> notifications;
	// Written last, after the notifications elements, because propOrder sets element order
	// regardless of where fields sit.
	protected boolean twoFactorAuthentication;

	/**
	 * Gets the value of the block property.
	 *
	 */
	public boolean isBlock()
	{
		return block;
	}

	/**
	 * Sets the value of the block property.
	 *
	 */
	public void setBlock(boolean value)
	{
		this.block = value;
	}

	/**
	 * Gets the value of the endSession property.
	 *
	 */
	public boolean isEndSession()
	{
		return endSession;
	}

	/**
	 * Sets the value of the endSession property.
	 *
	 */
	public void setEndSession(boolean value)
	{
		this.endSession = value;
	}

	/**
	 * Gets the value of the freezeUser property.
	 *
	 */
	public boolean isFreezeUser()
	{
		return freezeUser;
	}

	/**
	 * Sets the value of the freezeUser property.
	 *
	 */
	public void setFreezeUser(boolean value)
	{
		this.freezeUser = value;
	}

	/**
	 * Gets the value of the notifications property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the notifications property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre class="brush:xml">
	 * getNotifications().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TransactionSecurityNotification }
	 *
	 *
	 */
	public List<TransactionSecurityNotification> getNotifications()
	{
		// Created on first access so the getter never returns null. The field itself is returned,
		// so edits reach the marshalled output.
		if (notifications == null)
		{
			notifications = new ArrayList<>();
		}
		return this.notifications;
	}

	/**
	 * Gets the value of the twoFactorAuthentication property.
	 *
	 */
	public boolean isTwoFactorAuthentication()
	{
		return twoFactorAuthentication;
	}

	/**
	 * Sets the value of the twoFactorAuthentication property.
	 *
	 */
	public void setTwoFactorAuthentication(boolean value)
	{
		this.twoFactorAuthentication = value;
	}

}
