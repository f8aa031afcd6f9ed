/*
 * Represents one described field of a remote object as a driver column. populateFrom copies the
 * partner API Field's flags, sizes, picklist options and parent or child relationships into the
 * column. postInitialize then picks the resolved type and converter from the session's type
 * registry. appendValue, appendFormattedValue and toXmlElement use that converter to render values
 * for queries, bulk rows and native XML. resolvedType and converter stay null until postInitialize
 * runs, so getFieldType, getNativeTypeId and the rendering methods must be called after it. The
 * custom flag is the one native attribute carried through the metadata XML.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.Preconditions;
import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.NativeMetaObject;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.metadata.ChildRelation;
import com.ellefen.phoenix6_00_1327.api.metadata.DbElement;
import com.ellefen.phoenix6_00_1327.api.metadata.FieldContainer;
import com.ellefen.phoenix6_00_1327.api.metadata.FieldOption;
import com.ellefen.phoenix6_00_1327.api.metadata.FieldOptionSet;
import com.ellefen.phoenix6_00_1327.api.metadata.MetadataBase;
import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.sforce.soap._2006._04.metadata.FieldType;
import com.sforce.soap.partner.ChildRelationship;
import com.sforce.soap.partner.DescribeSObjectResult;
import com.sforce.soap.partner.Field;
import com.sforce.soap.partner.PicklistEntry;

import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import org.w3c.dom.Element;

 class SforceColumn extends NativeMetaField implements SforceTypeCodes {
  static String footprint = "$Revision$";//$NON-NLS-1$
  /**
   * Type actually used for conversion; postInitialize starts it at dataType and may replace it
   * with registry type 9 or with a length-specific string copy.
   */
  ColumnMetadata resolvedType;  
  private boolean custom;
  private boolean standardField;
  /**
   * Set from resolvedType in postInitialize; all three value-rendering methods delegate to it.
   */
  BaseTypeConverter<?> converter;

  /**
   * Seeds length and precision with the type's maximum precision and copies the type's flags;
   * populateFrom later overwrites most of these from the live describe.
   */
  SforceColumn(FieldContainer owner, SforceColumnType dataType)
  {
    super(owner, dataType.getLabel());
    this.dataType = dataType;
    SforceColumnType x = (SforceColumnType)this.dataType;
    length = dataType.getMaxPrecision();
    precision = dataType.getMaxPrecision();
    setGenerated(x.isGenerated());
    setNullable(x.isNullable());
    setUpdateable(x.isUpdateable());
    setRowId(x.isRowId());
    setRefId(x.isRefId());
    setCreateable(x.isUpdateable());
    // The column's primary-key position comes from the type, not from the describe.
    index = x.getPrimaryKeyOrdinal();
    filterable = x.getFilterable();
  }

  /**
   * The base copy constructor copies the shared metadata, and the adapter fields are then assigned
   * on top; the resolved type and converter references are shared with the original column.
   */
  private SforceColumn(SforceColumn o)
  {
    super((NativeMetaObject)o.owner, o);
    resolvedType = o.resolvedType;
    custom = o.custom;
    standardField = o.standardField;
    converter = o.converter;
  }

  /**
   * The map, flag and index arguments are ignored; every copy is a plain field copy of this
   * column.
   */
  @Override
  protected SforceColumn copyOf(
      Map<MetadataBase, String> db, boolean all, int copyOfIndex) {
    return new SforceColumn(this);
  }

  @Override
  protected void parseNativeAttributes(XMLStreamReader reader)
      throws XMLStreamException {
    // Defaults to false when the attribute is absent, which pairs with persistNativeAttributes
    // writing it only when true.
    custom = readBooleanAttr(reader, SforceNativeAdapter.SFORCE_NAMESPACE, SforceNativeAdapter.CUSTOM_ATTR, false);
    super.parseNativeAttributes(reader);
  }

  @Override
  protected void persistNativeAttributes(XMLStreamWriter writer)
      throws XMLStreamException {
    // Only a true flag is written, so a non-custom column produces no attribute at all.
    if (custom)
      writer.writeAttribute(SforceNativeAdapter.SFORCE_PREFIX, SforceNativeAdapter.SFORCE_NAMESPACE, SforceNativeAdapter.CUSTOM_ATTR, "true"); //$NON-NLS-1$
  }

  @Override
  public String getMappedTypeName() {
    return dataType.getLabel();
  }

  @Override
  protected void postInitialize(RestSession session) {
    // True only for the seven audit names in isSystemFieldName; Id, Name and OwnerId are not
    // standard by this test.
    standardField = SforceNativeAdapter.isSystemFieldName(name);

    final SforceTypeRegistry typeRegistry 
    	= ((SForceDriver)session.getServerInfo()).getTypeFactoryImpl();
    SforceColumnType x = (SforceColumnType)dataType;

    resolvedType = dataType;

    // multi-select picklist
    if (resolvedType.getPosition() == 2)
      length = ((SforceNativeAdapter)owner.getDatabase()).getProperties().getInteger("MultiSelectPickListLength").intValue();
    // Under NumberFieldMapping=EmulateInteger, a position-10 column with scale 0 and precision at
    // most 9 is re-resolved to registry type 9; for example, precision 8 with scale 0 switches,
    // while precision 10 keeps its type.
    if (resolvedType.getPosition() == 10 && scale == 0 &&
    	precision <= 9 && ((SforceNativeAdapter)owner.getDatabase()).getProperties().getString("NumberFieldMapping").equals("EmulateInteger"))
    	resolvedType = typeRegistry.getTypeById(9);
    // use a copy of the string type sized to this column's length
    if (x.needsLengthSpecificType())
    {
      // Fails unless the declared type is a string, because the copy is sized by length.
      Preconditions.check(dataType.isString(), "expecting hsqltype set");  //$NON-NLS-1$
      // The size is length as set by populateFrom or by the multi-select override above; for
      // example, a column of length 80 gets its own 80-long variant of its declared type.
      resolvedType = typeRegistry.copyType(dataType.getPosition(), dataType.getPosition(), Long.valueOf(length), null, null);
    }
    // Both the descriptor and the converter are read from the final resolvedType, so they reflect
    // whichever substitution above applied.
    hsqlType = resolvedType.getTypeDescriptor();    
    converter = (BaseTypeConverter<?>)resolvedType.getConverter();
      // DECIMAL and NUMERIC columns re-register their type label with the precision and scale
      // taken from the describe.
      if (dataType.getSqlType() == java.sql.Types.DECIMAL || dataType.getSqlType() == java.sql.Types.NUMERIC) {
        setTypeInfo(dataType.getLabel(), precision, scale);
      }

    // Base initialization runs last, after hsqlType and converter are in place.
    super.postInitialize(session);
  }

  boolean isCustom()
  {
    return custom;
  }

  boolean isStandard()
  {
    return standardField;
  }

  @SuppressWarnings("unchecked")
  BaseTypeConverter<Object> getConverter()
  {
    return (BaseTypeConverter<Object>)converter;
  }

  /**
   * A null value is written as the SQL literal null; any other value goes through the converter's
   * query form with no conversion context.
   */
  void appendValue(StringBuilder sql, Object value) throws PhoenixException
  {
    if (value == null)
      sql.append("null"); //$NON-NLS-1$
    else
    {
      sql.append(converter.toQueryValue(value, this, null));
    }
  }

  /**
   * In bulk output, a null value is written as the marker #N/A; any other value uses the
   * converter's bulk form with the given context.
   */
  void appendFormattedValue(StringBuilder sql, Object value, ConversionContext reason) throws PhoenixException
  {
    if (value == null)
      sql.append("#N/A"); //$NON-NLS-1$
    else
    {
      sql.append(converter.toBulkValue(value, this, reason));
    }
  }

  /**
   * No null check is made here, so a null value reaches the converter unchanged.
   */
  Element toXmlElement(Object value,  ConversionContext reason) throws PhoenixException
  {
    Element elm = (Element)converter.toNativeValue(value, this, reason);
    return elm;
  }

  
  /**
   * A reference column becomes LOOKUP when nullable and MASTER_DETAIL when not; every other column
   * takes the field type that its resolved SforceColumnType declares.
   */
  FieldType getFieldType() {
    FieldType ft;
    // reference to another object
    if (resolvedType.getPosition() == 4) {
      if (isNullable())
        ft = FieldType.LOOKUP;
      else
        ft = FieldType.MASTER_DETAIL;
    } else
      ft = ((SforceColumnType)resolvedType).getFieldType();
    return ft;
  }

  @Override
 public  int getNativeTypeId()
  {
    // Reports the type chosen in postInitialize, which can differ from the declared dataType.
    return resolvedType.getPosition();
  }


  /**
   * Overwrites the constructor's defaults with the live describe of one field, registers its
   * picklist options with the database, and adds parent or child relationships to the owner.
   */
  void populateFrom(SforceNativeAdapter database, Field field, DescribeSObjectResult dSobject)
  {
    setName(field.getName());
    setNullable(field.isNillable());
    setUpdateable(field.isUpdateable());
    setUnique(field.isUnique());
    setCreateable(field.isCreateable());
    // LastModifiedDate is the timestamp that finds changed rows (cache refresh, scrolling).
    setTimestamp(SforceNativeAdapter.SF_LAST_MODIFIED_DATE.equals(field.getName()));
    // A field usable for id lookup counts as an external id only when it is not the row id.
    setExternalId(field.isIdLookup() && !isRowId() );
    
    // Only DECIMAL, NUMERIC and DOUBLE take precision and scale from the describe; other types
    // keep the constructor's maximum precision.
    switch (dataType.getSqlType())
    {
    case java.sql.Types.DECIMAL:
    case java.sql.Types.NUMERIC:
    case java.sql.Types.DOUBLE:
      precision = field.getPrecision();
      scale = field.getScale();
      break;

    default:
      break;
    }

    if (dataType.isString())
    	{
      length = field.getLength();
      setCaseSensitive(field.isCaseSensitive());
    	}
    
    // A non-filterable field forces filterable to 0; a filterable one keeps the value the type
    // gave it in the constructor.
    if (!field.isFilterable())
      filterable = 0;

    custom = field.isCustom();
    label = field.getLabel();
    defaultValue = field.getDefaultValueFormula();

    List<PicklistEntry> values = field.getPicklistValues();
    // A null or empty picklist creates no option set.
    if (values != null && values.size() > 0)
    {
      PicklistEntry entry;
      int size = values.size(); 
      optionSet = new FieldOptionSet();
      // The set name joins owner and column with a dollar sign, for example Account$Industry.
      String optionSetName = owner.getName() + "$" + name;//$NON-NLS-1$
      optionSet.setName(optionSetName);
      for (int i = 0; i < size; i++)
      {
        entry  = values.get(i);
        FieldOption option = new FieldOption();
        option.setLabel(entry.getLabel());
        option.setValue(entry.getValue());
        if (entry.isDefaultValue())
          option.setDefaultSelected(true);
        optionSet.addOption(option);
      }
      database.addOptionSet(optionSet);
    }

    // A reference is navigable only when it has a relationship name, points at exactly one object
    // type and is not name-pointing. For example, a two-target field named Who yields the entries
    // Who0 and Who1; neither is navigable, and each carries sforceName Who.
    if (isRefId())
    {
      List<String> to = field.getReferenceTo();
      String relationshipName = field.getRelationshipName();
      boolean canNavigate = true;
      if (relationshipName == null)
        canNavigate = false;
      if (to.size() > 1 || field.isNamePointing())
        canNavigate = false;
      
      for (int i = 0; i < to.size(); i++)
      {
        boolean indexedName = false;
        String referenceName = relationshipName;
        String refTableName = to.get(i);
        if (SforceNativeAdapter.excludedObjects.contains(refTableName))
          continue;

        // An unnamed reference gets a name from the adapter-wide counter, which child
        // relationships share, so names such as NoNavToParent3 stay distinct within the adapter.
        if (referenceName == null)
        {
          ++database.unnamedNavCount;
          referenceName = "NoNavToParent" + Integer.toString(database.unnamedNavCount); //$NON-NLS-1$
        }
        else if (to.size() > 1)
        {
          indexedName = true;
          referenceName = relationshipName + Integer.toString(i);
        }
        
        SforceParentRelationship r = new SforceParentRelationship((SforceObject)owner, 1);
        r.setKeyField(0, this);
        r.setName(referenceName);
        if (indexedName)
          r.setSforceName(relationshipName);
        r.setParentObjectName(refTableName);
        // The parent key is always the parent's Id field.
        r.setParentKeyPathName(0, "Id"); //$NON-NLS-1$
        r.setCanNavigate(canNavigate);
        owner.addParent(r);
      }
    }

    // The row id column is marked generated and carries one child relation for each child
    // relationship of the object, except those whose child object is excluded.
    if (isRowId())
    {
      setGenerated(true);
      List<ChildRelationship> children = dSobject.getChildRelationships();
      for (int i = 0; i < children.size(); i++)
      {
        ChildRelationship child = children.get(i);
        String refTableName = child.getChildSObject();
        if (SforceNativeAdapter.excludedObjects.contains(refTableName))
          continue;

        String relationshipName = child.getRelationshipName();

        refTableName = child.getChildSObject();
        boolean canNavigate = true;
        // Unnamed child relationships are numbered from the same counter and are never navigable.
        if (relationshipName == null)
        {
          ++database.unnamedNavCount;
          relationshipName = "NoNavToChild" + Integer.toString(database.unnamedNavCount); //$NON-NLS-1$
          canNavigate = false;
        }
        else if (refTableName.equals("Attachment"))
        {
          // Attachment children keep their name but are not navigable.
          canNavigate = false;
        }
        
        ChildRelation r = new ChildRelation(owner, 1);
        r.setKeyField(0, this);
        r.setName(relationshipName);
        r.setChildObject(refTableName);
        r.setChildKeyPathName(0, child.getField());
        r.setCascadeDelete(child.isCascadeDelete());
        r.setCanNavigate(canNavigate);
        owner.addChild(r);
      }
    }
  }
}
