package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for BotNavigation complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="BotNavigation">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="botNavigationLinks" type="{http://soap.sforce.com/2006/04/metadata}BotNavigationLink" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotNavigation", propOrder = {
    "botNavigationLinks",
    "type"
})
public class BotNavigation {

    // This list stays null until its getter runs or link elements are unmarshalled. JAXB writes it
    // before type, as propOrder requires.
    protected List<BotNavigationLink> botNavigationLinks;
    // type is schema-required and restricted to BotNavigationType, serialized as xs:string. The
    // setter still accepts null, and nothing here checks it.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected BotNavigationType type;

    /**
     * Gets the value of the botNavigationLinks property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the botNavigationLinks property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBotNavigationLinks().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BotNavigationLink }
     * 
     * 
     */
    public List<BotNavigationLink> getBotNavigationLinks() {
        // The getter never returns null. The stored list is live, and links added to it are
        // marshalled in list order.
        if (botNavigationLinks == null) {
            botNavigationLinks = new ArrayList<BotNavigationLink>();
        }
        return this.botNavigationLinks;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link BotNavigationType }
     *     
     */
    public BotNavigationType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link BotNavigationType }
     *     
     */
    public void setType(BotNavigationType value) {
        this.type = value;
    }

}
