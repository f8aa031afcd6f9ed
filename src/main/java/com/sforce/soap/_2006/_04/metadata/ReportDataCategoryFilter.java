package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ReportDataCategoryFilter complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ReportDataCategoryFilter">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="dataCategory" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="dataCategoryGroup" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="operator" type="{http://soap.sforce.com/2006/04/metadata}DataCategoryFilterOperation"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportDataCategoryFilter", propOrder = {
    "dataCategory",
    "dataCategoryGroup",
    "operator"
})
public class ReportDataCategoryFilter {

    // All three elements are required and are written in propOrder: dataCategory, then
    // dataCategoryGroup, then operator. The setters do not check for null, so nothing here stops a
    // partly filled filter from being built.
    @XmlElement(required = true)
    protected String dataCategory;
    @XmlElement(required = true)
    protected String dataCategoryGroup;
    // The operator enum is written as an xs:string. Its allowed values are the constants of
    // DataCategoryFilterOperation.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected DataCategoryFilterOperation operator;

    /**
     * Gets the value of the dataCategory property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDataCategory() {
        return dataCategory;
    }

    /**
     * Sets the value of the dataCategory property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDataCategory(String value) {
        this.dataCategory = value;
    }

    /**
     * Gets the value of the dataCategoryGroup property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDataCategoryGroup() {
        return dataCategoryGroup;
    }

    /**
     * Sets the value of the dataCategoryGroup property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDataCategoryGroup(String value) {
        this.dataCategoryGroup = value;
    }

    /**
     * Gets the value of the operator property.
     * 
     * @return
     *     possible object is
     *     {@link DataCategoryFilterOperation }
     *     
     */
    public DataCategoryFilterOperation getOperator() {
        // Null until set or unmarshalled. Callers must handle null before switching on it, because
        // a switch on a null enum throws NullPointerException.
        return operator;
    }

    /**
     * Sets the value of the operator property.
     * 
     * @param value
     *     allowed object is
     *     {@link DataCategoryFilterOperation }
     *     
     */
    public void setOperator(DataCategoryFilterOperation value) {
        this.operator = value;
    }

}
