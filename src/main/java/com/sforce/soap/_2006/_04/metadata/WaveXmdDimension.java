/*
 * Describes one dimension inside a WaveXmd: a required field name plus display options, link and
 * image templates, and nested lists of formatting rules, members, record lookups and actions. It
 * is a plain JAXB data object with no behaviour, bound by field and written in propOrder sequence.
 * Lists are created on the first getter call and handed back live, with no setters, so callers add
 * entries to the returned list. Optional flags and numbers use wrapper types that can be null,
 * while isDerived and sortIndex are primitives that always hold a value.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The propOrder spans two lines but is one array, and each name must match a field here or the
 * JAXB context cannot be built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="WaveXmdDimension", propOrder={"conditionalFormatting", "customActions", "customActionsEnabled", "dateFormat", "description", "field", "fullyQualifiedName", "imageTemplate", "isDerived", "isMultiValue", "label", 
"linkTemplate", "linkTemplateEnabled", "linkTooltip", "members", "origin", "recordDisplayFields", "recordIdField", "recordOrganizationIdField", "salesforceActions", "salesforceActionsEnabled", "showDetailsDefaultFieldIndex", "showInExplorer", "sortIndex"})
public class WaveXmdDimension
{

    protected List<WaveXmdFormattingProperty> conditionalFormatting;
    protected List<WaveXmdDimensionCustomAction> customActions;
    // A wrapper Boolean can be null, meaning the value was never set or the element was absent,
    // which a primitive could not express.
    protected Boolean customActionsEnabled;
    protected String dateFormat;
    protected String description;

    // Declared required in the schema mapping, but setField does not enforce it.
    @XmlElement(required=true)
    protected String field;

    protected String fullyQualifiedName;
    protected String imageTemplate;
    // This is a primitive, so it reads false when never set or when the element is missing, unlike
    // the Boolean fields around it.
    protected boolean isDerived;
    protected Boolean isMultiValue;
    protected String label;
    protected String linkTemplate;
    protected Boolean linkTemplateEnabled;
    protected String linkTooltip;
    protected List<WaveXmdDimensionMember> members;
    protected String origin;
    protected List<WaveXmdRecordDisplayLookup> recordDisplayFields;
    protected String recordIdField;
    protected String recordOrganizationIdField;
    protected List<WaveXmdDimensionSalesforceAction> salesforceActions;
    protected Boolean salesforceActionsEnabled;
    // Integer rather than int, so it can stay null.
    protected Integer showDetailsDefaultFieldIndex;
    protected Boolean showInExplorer;
    // Primitive int, which is 0 when never set.
    protected int sortIndex;

    public WaveXmdDimension()
    {
    }

    // Returns the live list, creating an empty one on the first call. Each entry is a
    // WaveXmdFormattingProperty, which in turn holds its own bins and predicates.
    public List<WaveXmdFormattingProperty> getConditionalFormatting()
    {
        if(conditionalFormatting == null)
            conditionalFormatting = new ArrayList();
        return conditionalFormatting;
    }

    public List<WaveXmdDimensionCustomAction> getCustomActions()
    {
        if(customActions == null)
            customActions = new ArrayList();
        return customActions;
    }

    // May return null, and unboxing the result into a primitive boolean, as in an if condition,
    // would then throw NullPointerException.
    public Boolean isCustomActionsEnabled()
    {
        return customActionsEnabled;
    }

    public void setCustomActionsEnabled(Boolean value)
    {
        customActionsEnabled = value;
    }

    public String getDateFormat()
    {
        return dateFormat;
    }

    public void setDateFormat(String value)
    {
        dateFormat = value;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String value)
    {
        description = value;
    }

    public String getField()
    {
        return field;
    }

    public void setField(String value)
    {
        field = value;
    }

    public String getFullyQualifiedName()
    {
        return fullyQualifiedName;
    }

    public void setFullyQualifiedName(String value)
    {
        fullyQualifiedName = value;
    }

    public String getImageTemplate()
    {
        return imageTemplate;
    }

    public void setImageTemplate(String value)
    {
        imageTemplate = value;
    }

    // Returns the primitive field, so unlike isIsMultiValue it never yields null.
    public boolean isIsDerived()
    {
        return isDerived;
    }

    public void setIsDerived(boolean value)
    {
        isDerived = value;
    }

    public Boolean isIsMultiValue()
    {
        return isMultiValue;
    }

    public void setIsMultiValue(Boolean value)
    {
        isMultiValue = value;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String value)
    {
        label = value;
    }

    public String getLinkTemplate()
    {
        return linkTemplate;
    }

    public void setLinkTemplate(String value)
    {
        linkTemplate = value;
    }

    public Boolean isLinkTemplateEnabled()
    {
        return linkTemplateEnabled;
    }

    public void setLinkTemplateEnabled(Boolean value)
    {
        linkTemplateEnabled = value;
    }

    public String getLinkTooltip()
    {
        return linkTooltip;
    }

    public void setLinkTooltip(String value)
    {
        linkTooltip = value;
    }

    // Follows the same lazy pattern as the other list getters: there is one instance per object,
    // so a caller that keeps the reference sees later additions.
    public List<WaveXmdDimensionMember> getMembers()
    {
        if(members == null)
            members = new ArrayList();
        return members;
    }

    public String getOrigin()
    {
        return origin;
    }

    public void setOrigin(String value)
    {
        origin = value;
    }

    public List<WaveXmdRecordDisplayLookup> getRecordDisplayFields()
    {
        if(recordDisplayFields == null)
            recordDisplayFields = new ArrayList();
        return recordDisplayFields;
    }

    public String getRecordIdField()
    {
        return recordIdField;
    }

    public void setRecordIdField(String value)
    {
        recordIdField = value;
    }

    public String getRecordOrganizationIdField()
    {
        return recordOrganizationIdField;
    }

    public void setRecordOrganizationIdField(String value)
    {
        recordOrganizationIdField = value;
    }

    // Holds WaveXmdDimensionSalesforceAction entries, each with its own enabled flag and
    // sortIndex, besides the salesforceActionsEnabled value stored on this class.
    public List<WaveXmdDimensionSalesforceAction> getSalesforceActions()
    {
        if(salesforceActions == null)
            salesforceActions = new ArrayList();
        return salesforceActions;
    }

    public Boolean isSalesforceActionsEnabled()
    {
        return salesforceActionsEnabled;
    }

    public void setSalesforceActionsEnabled(Boolean value)
    {
        salesforceActionsEnabled = value;
    }

    // Returns null when unset, so callers that need an int must check first.
    public Integer getShowDetailsDefaultFieldIndex()
    {
        return showDetailsDefaultFieldIndex;
    }

    public void setShowDetailsDefaultFieldIndex(Integer value)
    {
        showDetailsDefaultFieldIndex = value;
    }

    public Boolean isShowInExplorer()
    {
        return showInExplorer;
    }

    public void setShowInExplorer(Boolean value)
    {
        showInExplorer = value;
    }

    public int getSortIndex()
    {
        return sortIndex;
    }

    public void setSortIndex(int value)
    {
        sortIndex = value;
    }
}
