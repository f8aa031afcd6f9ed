package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for Report complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Report", propOrder = {
    "aggregates",
    "block",
    "blockInfo",
    "buckets",
    "chart",
    "colorRanges",
    "columns",
    "crossFilters",
    "currency",
    "dataCategoryFilters",
    "description",
    "division",
    "filter",
    "folderName",
    "format",
    "groupingsAcross",
    "groupingsDown",
    "historicalSelector",
    "name",
    "numSubscriptions",
    "params",
    "reportType",
    "roleHierarchyFilter",
    "rowLimit",
    "scope",
    "showCurrentDate",
    "showDetails",
    "showGrandTotal",
    "showSubTotals",
    "sortColumn",
    "sortOrder",
    "territoryHierarchyFilter",
    "timeFrameFilter",
    "userFilter"
})
public class Report
    extends Metadata
{

    // With FIELD access, JAXB reads and writes these fields directly and never calls the accessors
    // below. Output order follows propOrder on the class, not declaration order. List fields stay
    // null until their getter runs or the XML carries at least one item.
    protected List<ReportAggregate> aggregates;
    // Each entry is a full nested Report, marshalled with all of its own fields and lists. A
    // report placed in its own block list forms a cycle that XML cannot represent.
    protected List<Report> block;
    protected ReportBlockInfo blockInfo;
    protected List<ReportBucketField> buckets;
    protected ReportChart chart;
    protected List<ReportColorRange> colorRanges;
    protected List<ReportColumn> columns;
    protected List<ReportCrossFilter> crossFilters;
    // The enum value is written and read as an xs:string.
    @XmlSchemaType(name = "string")
    protected CurrencyIsoCode currency;
    protected List<ReportDataCategoryFilter> dataCategoryFilters;
    protected String description;
    protected String division;
    protected ReportFilter filter;
    protected String folderName;
    // format, name and reportType are the only required elements of this type. The setters never
    // check for null, so the caller must set all three for the object to match the schema.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ReportFormat format;
    protected List<ReportGrouping> groupingsAcross;
    protected List<ReportGrouping> groupingsDown;
    protected ReportHistoricalSelector historicalSelector;
    @XmlElement(required = true)
    protected String name;
    // Integer rather than int, so that null can mean the element is absent. Unboxing a null value,
    // for example in arithmetic, throws NullPointerException.
    protected Integer numSubscriptions;
    protected List<ReportParam> params;
    @XmlElement(required = true)
    protected String reportType;
    protected String roleHierarchyFilter;
    // Same nullable rule as numSubscriptions. No range check is made here, so zero or negative
    // values pass through unchanged.
    protected Integer rowLimit;
    protected String scope;
    // These Boolean wrappers hold three states: true, false, and null for an absent element. Using
    // an is-getter directly as an if condition throws NullPointerException when the value is null.
    protected Boolean showCurrentDate;
    protected Boolean showDetails;
    protected Boolean showGrandTotal;
    protected Boolean showSubTotals;
    protected String sortColumn;
    // Optional. sortColumn is a plain string, and nothing here links or checks the two.
    @XmlSchemaType(name = "string")
    protected SortOrder sortOrder;
    protected String territoryHierarchyFilter;
    protected ReportTimeFrameFilter timeFrameFilter;
    protected String userFilter;

    /**
     * Gets the value of the aggregates property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the aggregates property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAggregates().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ReportAggregate }
     * 
     * 
     */
    public List<ReportAggregate> getAggregates() {
        // Never returns null: the list is created on first call and mutated in place, since there
        // is no setter. An empty list and a null field both marshal to no aggregates elements.
        if (aggregates == null) {
            aggregates = new ArrayList<ReportAggregate>();
        }
        return this.aggregates;
    }

    /**
     * Gets the value of the block property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the block property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBlock().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Report }
     * 
     * 
     */
    public List<Report> getBlock() {
        // Same lazy creation as getAggregates(). Calling this only to read still replaces null
        // with an empty list.
        if (block == null) {
            block = new ArrayList<Report>();
        }
        return this.block;
    }

    /**
     * Gets the value of the blockInfo property.
     * 
     * @return
     *     possible object is
     *     {@link ReportBlockInfo }
     *     
     */
    public ReportBlockInfo getBlockInfo() {
        // Unlike the list getters, this one creates no default, so null means no blockInfo
        // element.
        return blockInfo;
    }

    /**
     * Sets the value of the blockInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReportBlockInfo }
     *     
     */
    public void setBlockInfo(ReportBlockInfo value) {
        this.blockInfo = value;
    }

    /**
     * Gets the value of the buckets property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the buckets property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBuckets().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ReportBucketField }
     * 
     * 
     */
    public List<ReportBucketField> getBuckets() {
        // Lazy creation again. Items are marshalled in list order, one buckets element each.
        if (buckets == null) {
            buckets = new ArrayList<ReportBucketField>();
        }
        return this.buckets;
    }

    /**
     * Gets the value of the chart property.
     * 
     * @return
     *     possible object is
     *     {@link ReportChart }
     *     
     */
    public ReportChart getChart() {
        return chart;
    }

    /**
     * Sets the value of the chart property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReportChart }
     *     
     */
    public void setChart(ReportChart value) {
        this.chart = value;
    }

    /**
     * Gets the value of the colorRanges property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the colorRanges property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getColorRanges().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ReportColorRange }
     * 
     * 
     */
    public List<ReportColorRange> getColorRanges() {
        // Same lazy rule. The list returned is the one that gets marshalled.
        if (colorRanges == null) {
            colorRanges = new ArrayList<ReportColorRange>();
        }
        return this.colorRanges;
    }

    /**
     * Gets the value of the columns property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the columns property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getColumns().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ReportColumn }
     * 
     * 
     */
    public List<ReportColumn> getColumns() {
        // Same lazy rule. Column order in the XML is the order of this list.
        if (columns == null) {
            columns = new ArrayList<ReportColumn>();
        }
        return this.columns;
    }

    /**
     * Gets the value of the crossFilters property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the crossFilters property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCrossFilters().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ReportCrossFilter }
     * 
     * 
     */
    public List<ReportCrossFilter> getCrossFilters() {
        // Same lazy rule as the other list getters.
        if (crossFilters == null) {
            crossFilters = new ArrayList<ReportCrossFilter>();
        }
        return this.crossFilters;
    }

    /**
     * Gets the value of the currency property.
     * 
     * @return
     *     possible object is
     *     {@link CurrencyIsoCode }
     *     
     */
    public CurrencyIsoCode getCurrency() {
        return currency;
    }

    /**
     * Sets the value of the currency property.
     * 
     * @param value
     *     allowed object is
     *     {@link CurrencyIsoCode }
     *     
     */
    public void setCurrency(CurrencyIsoCode value) {
        this.currency = value;
    }

    /**
     * Gets the value of the dataCategoryFilters property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dataCategoryFilters property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDataCategoryFilters().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ReportDataCategoryFilter }
     * 
     * 
     */
    public List<ReportDataCategoryFilter> getDataCategoryFilters() {
        // Same lazy rule. Items are written as repeated dataCategoryFilters elements.
        if (dataCategoryFilters == null) {
            dataCategoryFilters = new ArrayList<ReportDataCategoryFilter>();
        }
        return this.dataCategoryFilters;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the division property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDivision() {
        return division;
    }

    /**
     * Sets the value of the division property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDivision(String value) {
        this.division = value;
    }

    /**
     * Gets the value of the filter property.
     * 
     * @return
     *     possible object is
     *     {@link ReportFilter }
     *     
     */
    public ReportFilter getFilter() {
        return filter;
    }

    /**
     * Sets the value of the filter property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReportFilter }
     *     
     */
    public void setFilter(ReportFilter value) {
        this.filter = value;
    }

    /**
     * Gets the value of the folderName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFolderName() {
        return folderName;
    }

    /**
     * Sets the value of the folderName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFolderName(String value) {
        this.folderName = value;
    }

    /**
     * Gets the value of the format property.
     * 
     * @return
     *     possible object is
     *     {@link ReportFormat }
     *     
     */
    public ReportFormat getFormat() {
        return format;
    }

    /**
     * Sets the value of the format property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReportFormat }
     *     
     */
    public void setFormat(ReportFormat value) {
        // Null is accepted here although format is required. A null format is left out on marshal,
        // and the document then no longer matches the schema.
        this.format = value;
    }

    /**
     * Gets the value of the groupingsAcross property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the groupingsAcross property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGroupingsAcross().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ReportGrouping }
     * 
     * 
     */
    public List<ReportGrouping> getGroupingsAcross() {
        // groupingsAcross and groupingsDown share the ReportGrouping type but are separate lists.
        // Where an item appears in the XML depends on which list holds it, not on anything in the
        // item.
        if (groupingsAcross == null) {
            groupingsAcross = new ArrayList<ReportGrouping>();
        }
        return this.groupingsAcross;
    }

    /**
     * Gets the value of the groupingsDown property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the groupingsDown property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGroupingsDown().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ReportGrouping }
     * 
     * 
     */
    public List<ReportGrouping> getGroupingsDown() {
        // Same lazy rule as groupingsAcross, but a separate list.
        if (groupingsDown == null) {
            groupingsDown = new ArrayList<ReportGrouping>();
        }
        return this.groupingsDown;
    }

    /**
     * Gets the value of the historicalSelector property.
     * 
     * @return
     *     possible object is
     *     {@link ReportHistoricalSelector }
     *     
     */
    public ReportHistoricalSelector getHistoricalSelector() {
        return historicalSelector;
    }

    /**
     * Sets the value of the historicalSelector property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReportHistoricalSelector }
     *     
     */
    public void setHistoricalSelector(ReportHistoricalSelector value) {
        this.historicalSelector = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        // Like format, name is required but not checked for null.
        this.name = value;
    }

    /**
     * Gets the value of the numSubscriptions property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getNumSubscriptions() {
        return numSubscriptions;
    }

    /**
     * Sets the value of the numSubscriptions property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setNumSubscriptions(Integer value) {
        this.numSubscriptions = value;
    }

    /**
     * Gets the value of the params property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the params property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getParams().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ReportParam }
     * 
     * 
     */
    public List<ReportParam> getParams() {
        // Same lazy rule. Each item becomes one params element.
        if (params == null) {
            params = new ArrayList<ReportParam>();
        }
        return this.params;
    }

    /**
     * Gets the value of the reportType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReportType() {
        return reportType;
    }

    /**
     * Sets the value of the reportType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReportType(String value) {
        // reportType is also required and also unchecked.
        this.reportType = value;
    }

    /**
     * Gets the value of the roleHierarchyFilter property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRoleHierarchyFilter() {
        return roleHierarchyFilter;
    }

    /**
     * Sets the value of the roleHierarchyFilter property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRoleHierarchyFilter(String value) {
        this.roleHierarchyFilter = value;
    }

    /**
     * Gets the value of the rowLimit property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getRowLimit() {
        return rowLimit;
    }

    /**
     * Sets the value of the rowLimit property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setRowLimit(Integer value) {
        // Any Integer, including null or a negative number, is stored as given.
        this.rowLimit = value;
    }

    /**
     * Gets the value of the scope property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getScope() {
        return scope;
    }

    /**
     * Sets the value of the scope property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setScope(String value) {
        this.scope = value;
    }

    /**
     * Gets the value of the showCurrentDate property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isShowCurrentDate() {
        // Returns the stored wrapper. null means unset, which is not the same as false.
        return showCurrentDate;
    }

    /**
     * Sets the value of the showCurrentDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShowCurrentDate(Boolean value) {
        this.showCurrentDate = value;
    }

    /**
     * Gets the value of the showDetails property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isShowDetails() {
        return showDetails;
    }

    /**
     * Sets the value of the showDetails property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShowDetails(Boolean value) {
        this.showDetails = value;
    }

    /**
     * Gets the value of the showGrandTotal property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isShowGrandTotal() {
        return showGrandTotal;
    }

    /**
     * Sets the value of the showGrandTotal property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShowGrandTotal(Boolean value) {
        this.showGrandTotal = value;
    }

    /**
     * Gets the value of the showSubTotals property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isShowSubTotals() {
        return showSubTotals;
    }

    /**
     * Sets the value of the showSubTotals property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShowSubTotals(Boolean value) {
        this.showSubTotals = value;
    }

    /**
     * Gets the value of the sortColumn property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSortColumn() {
        return sortColumn;
    }

    /**
     * Sets the value of the sortColumn property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSortColumn(String value) {
        this.sortColumn = value;
    }

    /**
     * Gets the value of the sortOrder property.
     * 
     * @return
     *     possible object is
     *     {@link SortOrder }
     *     
     */
    public SortOrder getSortOrder() {
        return sortOrder;
    }

    /**
     * Sets the value of the sortOrder property.
     * 
     * @param value
     *     allowed object is
     *     {@link SortOrder }
     *     
     */
    public void setSortOrder(SortOrder value) {
        this.sortOrder = value;
    }

    /**
     * Gets the value of the territoryHierarchyFilter property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTerritoryHierarchyFilter() {
        return territoryHierarchyFilter;
    }

    /**
     * Sets the value of the territoryHierarchyFilter property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTerritoryHierarchyFilter(String value) {
        this.territoryHierarchyFilter = value;
    }

    /**
     * Gets the value of the timeFrameFilter property.
     * 
     * @return
     *     possible object is
     *     {@link ReportTimeFrameFilter }
     *     
     */
    public ReportTimeFrameFilter getTimeFrameFilter() {
        return timeFrameFilter;
    }

    /**
     * Sets the value of the timeFrameFilter property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReportTimeFrameFilter }
     *     
     */
    public void setTimeFrameFilter(ReportTimeFrameFilter value) {
        this.timeFrameFilter = value;
    }

    /**
     * Gets the value of the userFilter property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUserFilter() {
        return userFilter;
    }

    /**
     * Sets the value of the userFilter property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUserFilter(String value) {
        this.userFilter = value;
    }

}
