/*
 * Adapts the remote service's metadata for the driver. The constructor reads the mapping options
 * from the property store. initializeNativeMetaData describes every non-excluded object into a
 * single catalog, and postInitialize then hands this adapter to the session as its type info.
 * Static tables translate the service's standard field names into column names and sizes;
 * MapSystemColumnNames chooses between the plain set (ID, NAME, and so on) and the prefixed set
 * (ROWID, SYS_NAME, and so on). The type-info methods look each type id up in the connection's
 * type factory, and mapFieldType picks a described field's column type using the number, currency
 * and percent options.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.NativeMetaData;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;
import com.ellefen.phoenix6_00_1327.api.metadata.AbstractField;
import com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaPackage;
import com.ellefen.phoenix6_00_1327.api.schematool.MappedSchema;
import com.ellefen.phoenix6_00_1327.api.type.ColumnTypeInfo;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;
import com.sforce.soap.partner.Field;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class SforceNativeAdapter extends NativeMetaData
{
  static String    footprint = "$Revision$"; //$NON-NLS-1$
  /**
   * Reported by getExpectedVersion.
   */
  static final int version   = 5;

  // drivers xml namespace
  static final String SFORCE_NAMESPACE = "http://datadirect.com/cloud/native/sforce"; //$NON-NLS-1$

  // Column Metadata Attributes
  static final String AUDIT_ATTR = "audit"; //$NON-NLS-1$
  /**
   * SforceColumn reads and writes this attribute for its custom flag.
   */
  static final String CUSTOM_ATTR = "custom"; //$NON-NLS-1$
  static final String APEX_TYPE_ATTR = "apexType"; //$NON-NLS-1$
  static final String SFORCE_NAME_ATTR = "sforceName"; //$NON-NLS-1$
  static final String KEY_PREFIX_ATTR = "keyPrefix"; //$NON-NLS-1$
  static final String CAN_RETRIEVE_ATTR = "canRetrieve"; //$NON-NLS-1$
  static final String LABEL_ATTR = "label"; //$NON-NLS-1$
  static final String DEFAULT_ATTR = "default"; //$NON-NLS-1$

  /**
   * Column names used when MapSystemColumnNames is on.
   */
  static final String ROW_ID_COLUMN = "ROWID"; //$NON-NLS-1$
  static final String SYS_NAME_COLUMN = "SYS_NAME"; //$NON-NLS-1$
  static final String SYS_ISDELETED_COLUMN = "SYS_ISDELETED";
  static final String SYS_CREATEDDATE_COLUMN = "SYS_CREATEDDATE";
  static final String SYS_CREATEDBYID_COLUMN = "SYS_CREATEDBYID";
  static final String SYS_LASTMODIFIEDDATE_COLUMN = "SYS_LASTMODIFIEDDATE";
  static final String SYS_LASTMODIFIEDBYID_COLUMN = "SYS_LASTMODIFIEDBYID";
  static final String SYS_SYSTEMMODSTAMP_COLUMN = "SYS_SYSTEMMODSTAMP";
  static final String SYS_LASTACTIVITYDATE_COLUMN = "SYS_LASTACTIVITYDATE";
  static final String SYS_OWNERID_COLUMN = "SYS_OWNERID";

  /**
   * Column names used when MapSystemColumnNames is off.
   */
  static final String ID_COLUMN = "ID"; //$NON-NLS-1$
  static final String NAME_COLUMN = "NAME"; //$NON-NLS-1$
  static final String ISDELETED_COLUMN = "ISDELETED";
  static final String CREATEDDATE_COLUMN = "CREATEDDATE";
  static final String CREATEDBYID_COLUMN = "CREATEDBYID";
  static final String LASTMODIFIEDDATE_COLUMN = "LASTMODIFIEDDATE";
  static final String LASTMODIFIEDBYID_COLUMN = "LASTMODIFIEDBYID";
  static final String SYSTEMMODSTAMP_COLUMN = "SYSTEMMODSTAMP";
  static final String LASTACTIVITYDATE_COLUMN = "LASTACTIVITYDATE";
  static final String OWNERID_COLUMN = "OWNERID";

  /**
   * Field names as the service reports them; they are the keys of both name maps.
   */
  static final String SF_ID = "Id";
  static final String SF_NAME = "Name";
  static final String SF_IS_DELETED = "IsDeleted";
  static final String SF_CREATED_DATE = "CreatedDate";
  static final String SF_CREATED_BY_ID = "CreatedById";
  static final String SF_LAST_MODIFIED_DATE = "LastModifiedDate";
  static final String SF_LAST_MODIFIED_BY_ID = "LastModifiedById";
  static final String SF_SYSTEM_MODSTAMP = "SystemModstamp";
  static final String SF_LAST_ACTIVITY_DATE = "LastActivityDate";
  static final String SF_OWNER_ID = "OwnerId";
  static final String SF_MASTER_RECORD_ID = "MasterRecordId";

  /**
   * Decides which of the two name and size tables every lookup below consults.
   */
  private final boolean mapSystemColumnNames;

  /**
   * Assigned in the constructor from this adapter's properties; mapFieldType reads them.
   */
  private boolean emulateInteger        = false;
  private boolean currencyDescribe      = false;
  private boolean percentDescribe       = false;
  private boolean alwaysDecimal         = false;
  /**
   * getTypePrecision also reports this value as the precision of type 2.
   */
  private final int multiSelectPickListLength;


  /**
   * Both name maps hold the same ten service keys and differ only in the column names they map to.
   */
  private static final HashMap<String, String> sfToColumnNames;
  private static final HashMap<String, String> sfToSystemColumnNames;
  /**
   * The size tables are keyed by mapped column name; the same ten sizes appear in both, under each
   * set's own names.
   */
  private static final HashMap<String, Integer> systemColumnSizes;
  private static final HashMap<String, Integer> columnSizes;
  private static final String[] navObjectNames;

  /**
   * Used both to filter the describe and to skip targets in SforceColumn's parent and child
   * relationship loops.
   */
  static final HashSet<String> excludedObjects = new HashSet<>();

  /**
   * SforceColumn increments this counter before each use, so the first unnamed relationship is
   * numbered 1.
   */
  int unnamedNavCount;

  // xml namespace prefix
  static final String SFORCE_PREFIX = "sf"; //$NON-NLS-1$

  static
  {
    systemColumnSizes = new HashMap<>();

    systemColumnSizes.put(ROW_ID_COLUMN, 13);
    systemColumnSizes.put(SYS_NAME_COLUMN, 22);
    systemColumnSizes.put(SYS_ISDELETED_COLUMN, 6);

    systemColumnSizes.put(SYS_CREATEDDATE_COLUMN, 16);
    systemColumnSizes.put(SYS_CREATEDBYID_COLUMN, 4);
    systemColumnSizes.put(SYS_LASTACTIVITYDATE_COLUMN, 14);

    systemColumnSizes.put(SYS_LASTMODIFIEDDATE_COLUMN, 16);
    systemColumnSizes.put(SYS_LASTMODIFIEDBYID_COLUMN, 4);
    systemColumnSizes.put(SYS_OWNERID_COLUMN, 4);
    systemColumnSizes.put(SYS_SYSTEMMODSTAMP_COLUMN, 16);

    columnSizes = new HashMap<>();

    columnSizes.put(ID_COLUMN, 13);
    columnSizes.put(NAME_COLUMN, 22);
    columnSizes.put(ISDELETED_COLUMN, 6);

    columnSizes.put(CREATEDDATE_COLUMN, 16);
    columnSizes.put(CREATEDBYID_COLUMN, 4);
    columnSizes.put(LASTACTIVITYDATE_COLUMN, 14);

    columnSizes.put(LASTMODIFIEDDATE_COLUMN, 16);
    columnSizes.put(LASTMODIFIEDBYID_COLUMN, 4);
    columnSizes.put(OWNERID_COLUMN, 4);
    columnSizes.put(SYSTEMMODSTAMP_COLUMN, 16);

    sfToColumnNames = new HashMap<>();

    sfToColumnNames.put(SF_ID, ID_COLUMN);
    sfToColumnNames.put(SF_NAME, NAME_COLUMN);
    sfToColumnNames.put(SF_IS_DELETED, ISDELETED_COLUMN);
    sfToColumnNames.put(SF_CREATED_DATE, CREATEDDATE_COLUMN);
    sfToColumnNames.put(SF_CREATED_BY_ID, CREATEDBYID_COLUMN);
    sfToColumnNames.put(SF_LAST_MODIFIED_DATE, LASTMODIFIEDDATE_COLUMN);
    sfToColumnNames.put(SF_LAST_MODIFIED_BY_ID, LASTMODIFIEDBYID_COLUMN);
    sfToColumnNames.put(SF_SYSTEM_MODSTAMP, SYSTEMMODSTAMP_COLUMN);
    sfToColumnNames.put(SF_LAST_ACTIVITY_DATE, LASTACTIVITYDATE_COLUMN);
    sfToColumnNames.put(SF_OWNER_ID, OWNERID_COLUMN);

    sfToSystemColumnNames = new HashMap<>();

    sfToSystemColumnNames.put(SF_ID, ROW_ID_COLUMN);
    sfToSystemColumnNames.put(SF_NAME, SYS_NAME_COLUMN);
    sfToSystemColumnNames.put(SF_IS_DELETED, SYS_ISDELETED_COLUMN);
    sfToSystemColumnNames.put(SF_CREATED_DATE, SYS_CREATEDDATE_COLUMN);
    sfToSystemColumnNames.put(SF_CREATED_BY_ID, SYS_CREATEDBYID_COLUMN);
    sfToSystemColumnNames.put(SF_LAST_MODIFIED_DATE, SYS_LASTMODIFIEDDATE_COLUMN);
    sfToSystemColumnNames.put(SF_LAST_MODIFIED_BY_ID, SYS_LASTMODIFIEDBYID_COLUMN);
    sfToSystemColumnNames.put(SF_SYSTEM_MODSTAMP, SYS_SYSTEMMODSTAMP_COLUMN);
    sfToSystemColumnNames.put(SF_LAST_ACTIVITY_DATE, SYS_LASTACTIVITYDATE_COLUMN);
    sfToSystemColumnNames.put(SF_OWNER_ID, SYS_OWNERID_COLUMN);

    // objects flagged by addNavObjects when they exist in the package
    navObjectNames = new String[] { "Attachment", "ContentVersion", "EntitySubscription", "Event", "FeedPost", "Group", "NewsFeed", "Note", "ProcessInstance", "Task", "User", "UserProfileFeed" } ;  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$  //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$  //$NON-NLS-9$  //$NON-NLS-10$  //$NON-NLS-11$

    // objects left out of the describe and of all relationships
    excludedObjects.add("DataCloudAddress");
  }

  
  /**
   * NumberFieldMapping is read twice, once to set emulateInteger and once to set alwaysDecimal;
   * since the property holds one value, at most one of the two is true.
   */
  SforceNativeAdapter(DriverRegistry registry, DriverBase driver, PropertyStore props)
  {
    super(registry, driver, props);
    mapSystemColumnNames = props.isTrue("MapSystemColumnNames");
    emulateInteger = "EmulateInteger".equals(props.getString("NumberFieldMapping"));
    // A value of 1 for either describe-type property makes mapFieldType map currency or percent
    // fields to their double types.
    currencyDescribe = (props.getInteger("CurrencyDescribeType").intValue() == 1);
    percentDescribe = (props.getInteger("PercentDescribeType").intValue() == 1);
    multiSelectPickListLength = props.getInteger("MultiSelectPickListLength");
	alwaysDecimal = "AlwaysDecimal".equals(props.getString("NumberFieldMapping"));
  }

  @Override
  protected void persistNativeAttributes(XMLStreamWriter writer) throws XMLStreamException
  {
    // Declares the sf prefix that SforceColumn uses when writing its custom attribute.
    writer.writeNamespace("sf", SFORCE_NAMESPACE); //$NON-NLS-1$
  }

  /**
   * Builds exactly one package: a catalog loaded from a describe that leaves out the excluded
   * objects.
   */
  @Override
  protected void initializeNativeMetaData(RestSession session) {
	    // currently we only have one schema
    final SforceSession sforceSession = (SforceSession)session;

    ArrayList<MetaPackage> sfPackages = new ArrayList<>();
    SforceCatalog sf = new SforceCatalog(this);
    MappedSchema defMapping = null;
    sf.loadObjects(sforceSession.describeFilteredSObjects(excludedObjects));
    sfPackages.add(sf);
    setPackages(sfPackages);
  }

  @Override
  public void postInitialize(RestSession session,
                             ArrayList<MappedSchema> objectsMappedToDefault) {
    // The base post-initialization runs before the session receives its back reference.
    super.postInitialize(session, objectsMappedToDefault);
    // give the session a reference back to this adapter
    ((SforceSession)session).setTypeInfo(this);
  }

  /**
   * Matches only the name column of the active naming set; for example, with mapping off, SYS_NAME
   * returns false.
   */
  boolean isNameColumn(String name)
  {
    if (name.equals(mapSystemColumnNames ? SYS_NAME_COLUMN : NAME_COLUMN))
      return true;
    return false;
  }

  /**
   * Takes a mapped column name, not a service name, and checks it against the active set.
   */
  boolean hasColumn(String name)
  {
    return (mapSystemColumnNames ? systemColumnSizes : columnSizes).containsKey(name);
  }

  /**
   * True only for the row id column name of the active set.
   */
  boolean removeAttribute(String name)
  {
    return name.equals(mapSystemColumnNames ? ROW_ID_COLUMN : ID_COLUMN);
  }

  /**
   * Callers must check hasColumn first, because an unknown name yields a null Integer and unboxing
   * it throws.
   */
  int getColumnSize(String name)
  {
    return (mapSystemColumnNames ? systemColumnSizes : columnSizes).get(name).intValue();
  }

  /**
   * Takes a service name such as OwnerId and gives the same answer whatever the mapping option is.
   */
  boolean isStandardField(String name)
  {
    return sfToColumnNames.containsKey(name);
  }
  
  /**
   * Returns null for any service name outside the ten standard ones; for example, CreatedDate maps
   * to CREATEDDATE, or to SYS_CREATEDDATE under mapping.
   */
  String getColumnName(String sfName)
  {
    return (mapSystemColumnNames ? sfToSystemColumnNames : sfToColumnNames).get(sfName);
  }

  /**
   * Only names found in the first package are added, each with the value 3; absent objects are
   * skipped.
   */
  void addNavObjects(HashMap<String, Integer> objects)
  {
    for (String navObjectName : navObjectNames)
    {
      if (getPackage(0).getObjectByName(navObjectName) == null)
        continue;
      objects.put(navObjectName, Integer.valueOf(3));
    }
  }

  private SforceColumnType getNativeType(int typeId)
  {
    return (SforceColumnType)connection.getTypeFactory().getTypeById(typeId);
  }

  /**
   * A cached object is refreshed by the rows changed since the last refresh (LastModifiedDate)
   * and those deleted since then (getCacheDeletedRows); SforceSession.getActualRefreshMode falls
   * back to a full reload where the object can't tell them.
   */
  @Override
  public int getDefaultRefreshMode() {
    return com.ellefen.phoenix6_00_1327.api.core.Cache.MODE_INCREMENTAL;
  }

  /**
   * NativeAdapter TypeInfo interface. Interprets NativeAdapter metadata to the
   * driver.
   */

  @Override
  public Boolean getTypeAutoIncrement(int typeId)
  {
    return getNativeType(typeId).isAutoIncrement();
  }

  @Override
  public Boolean getTypeCaseSensitive(int typeId)
  {
    return Boolean.FALSE;
  }

  @Override
  public Boolean getTypeFixedPrecScale(int typeId)
  {
    return Boolean.FALSE;
  }

  /**
   * Type ids are 1-based, so index 0 is id 1.
   */
  @Override
  public int getTypeId(int index)
  {
    return index + 1;
  }

  @Override
  public int getTypeIdCount()
  {
    // The same count that getNativeTypeCount reports, one less than the factory's count.
    return getNativeTypeCount(); 
  }

  @Override
  public String getTypeLocalName(int typeId)
  {
    return getTypeName(typeId);
  }

  @Override
  public Integer getTypeMaxScale(int typeId)
  {
    return getNativeType(typeId).getMaxScale();
  }

  @Override
  public Integer getTypeMinScale(int typeId)
  {
    return getNativeType(typeId).getMinScale();
  }

  @Override
  public String getTypeName(int typeId)
  {
    return getNativeType(typeId).getLabel();
  }

  @Override
  public Integer getTypeNullable(int typeId)
  {
    return Integer.valueOf(getNativeType(typeId).isNullable() ? 1 : 0);
  }

  @Override
  public Integer getTypeNumPrecRadix(int typeId)
  {
    SforceColumnType type = getNativeType(typeId);
    Integer rv = null;
    // Only the listed positions report a radix; every other type returns null.
    switch (type.getPosition())
    {
      case 7:
      case 9:
      case 10:
      case 11:
      case 26:
      case 27:
      case 28:
        rv = type.getRadix();
        break;
    }

    return rv;
  }

  @Override
  public Integer getTypePrecision(int typeId)
  {
    // Type 2 takes its precision from the MultiSelectPickListLength property instead of from the
    // registry.
    Integer rv;
    // multi-select picklist
    if (typeId == 2)
      rv = Integer.valueOf(multiSelectPickListLength);
    else
      rv = getNativeType(typeId).getPrecision();
    return rv;
  }

  @Override
  public Integer getTypeRank(int typeId)
  {
    return getNativeType(typeId).getRank();
  }

  @Override
  public int getTypeSqlType(int typeId)
  {
    return getNativeType(typeId).getSqlType();
  }

  /**
   * Inverts signedness into an unsigned flag and keeps null for types that declare no signedness.
   */
  @Override
  public Boolean getTypesUnsignedAttribute(int typeId)
  {
    Boolean signed = getNativeType(typeId).getSigned();
    return (signed == null) ? null : Boolean.valueOf(!signed.booleanValue());
  }

  @Override
  public String getTypeCreateParams(int typeId)
  {
    return getNativeType(typeId).getCreateParams();
  }

  @Override
  public int getExpectedVersion() {
        return version;
    }

  @Override
  public String getRowIdColumnName() {
      return mapSystemColumnNames ? ROW_ID_COLUMN : ID_COLUMN;
    }

  /**
   * For example, precision 9 with scale 0 qualifies, while precision 10 or scale 2 does not.
   */
  private boolean isEmulatedInteger(Field field)
  {
    return emulateInteger && field.getScale() == 0 && field.getPrecision() <= 9;
  }

  public boolean usesLocalTimezone()
  {
    // The value is compared to "Local" ignoring case.
    return "Local".equalsIgnoreCase(getProperties().getString("TimeLiteralDefaultTimezone")); //$NON-NLS-1$
  }

  /**
   * Read-only server types, and those whose display size equals the TIMESTAMP code, report the
   * column's own precision; all others report the server type's precision.
   */
  @Override
  public Integer getColumnPrecision(AbstractField fld)
  {
    int rv;
    ColumnTypeInfo server = fld.getHsqlType();  
    if (server.isReadOnly() || (server.getDisplaySize() == java.sql.Types.TIMESTAMP))
      rv = fld.getPrecision();
    else
      rv = server.getPrecision();
    return ValueFactory.cachedInteger(rv);
  }

  @Override
  public Integer getColumnScale(AbstractField fld)
  {
    // Stays null unless the same condition as getColumnPrecision holds, in which case the column's
    // own scale is returned.
    Integer rv = null;
    ColumnTypeInfo server = fld.getHsqlType();  
    if (server.isReadOnly() || (server.getDisplaySize() == java.sql.Types.TIMESTAMP))
      rv = ValueFactory.cachedInteger(fld.getScale());
    return rv;
  }

  @Override
  public String getDatabaseVersion()
  {
    return connection.getVersion();
  }

  @Override
  public String getNativeAdapterVersion()
  {
    String number = connection.getBuildNumber();
    // When the build number is the placeholder ????, the part of the driver version before any
    // parenthesis is trimmed and its last dotted component is used; for example, "1.2.34 (abc)"
    // gives 34.
    if (number.equals("????")) //$NON-NLS-1$
    {
      String version = connection.getDriverVersion().trim();
      String tokens[] = version.split("\\(");
      version = tokens[0].trim();
      int length = version.length();
      number = version.substring(version.lastIndexOf('.') + 1, length);
    }
    return number;
  }

  @Override
  protected MetaPackage createNativePackage() {
      return new SforceCatalog(this);
    }

  @Override
  public int getNativeTypeCount()
  {
    return  connection.getTypeFactory().getCount() - 1;
  }

  @Override
  public String getNativeTypeName(int typeId)
  {
    return connection.getTypeFactory().getTypeById(typeId).getLabel();
  }
  
  /**
   * An exact, case-sensitive match against the seven audit field names; Id, Name and OwnerId
   * return false.
   */
  static boolean isSystemFieldName(String name)
  {
    if (name.compareTo(SF_IS_DELETED) == 0  || name.compareTo(SF_CREATED_BY_ID) == 0  || name.compareTo(SF_CREATED_DATE) == 0
        || name.compareTo(SF_LAST_MODIFIED_BY_ID) == 0  || name.compareTo(SF_LAST_MODIFIED_DATE) == 0 
        || name.compareTo(SF_LAST_ACTIVITY_DATE) == 0 || name.compareTo(SF_SYSTEM_MODSTAMP) == 0
     )
      return true;
    return false;
  }

  /**
   * Chooses a type from the described type's enum ordinal and value, then applies the currency and
   * percent overrides, then refines the result by position below.
   */
  public SforceColumnType mapFieldType(final Field field)
  {
    SforceColumnType columnType;
    // Ordinal 10 becomes int under integer emulation or the decimal type under AlwaysDecimal;
    // otherwise the registry type named by the field's type value is used.
    if (isEmulatedInteger(field) && field.getType().ordinal() == 10)
      columnType = (SforceColumnType)SforceTypeRegistry.INSTANCE.findTypeByName("int");  //$NON-NLS-1$
	else if (alwaysDecimal && field.getType().ordinal() == 10)
	  columnType = SforceTypeRegistry.INSTANCE.numberDecimalType;
    else
      columnType = (SforceColumnType)SforceTypeRegistry.INSTANCE.findTypeByName(field.getType().value());  

    // handler for currency.  should currency be a type or a "bit"
    if (currencyDescribe && field.getType().ordinal() == 7)
      columnType = SforceTypeRegistry.INSTANCE.currencyDoubleType; 

    // handler for percent.  should percent be a type or a "bit"
    if (percentDescribe && field.getType().ordinal() == 11)
      columnType = SforceTypeRegistry.INSTANCE.percentDoubleType; 

    // A failed name lookup falls back to the unknown type, so callers never receive null.
    if (columnType == null)
    {
      // fall back to the unknown type when the lookup fails
      columnType = SforceTypeRegistry.INSTANCE.unknownType;
    }
    else if (columnType.getPosition() == 22)
    {
      // Position 22 becomes the auto-number type only when the describe flags the field as
      // auto-number.
      if (field.isAutoNumber()) {
        columnType = SforceTypeRegistry.INSTANCE.autoNumberType;
     }
    }
    else if (columnType.getPosition() == 8)
    {
   // see if we need to translate the string
      if (field.getLength() != 255)
      {
        // isHtmlFormatted may return null, which counts as not HTML. For example, length 32768
        // without HTML becomes the long text area type, while length 255 keeps its position-8
        // type.
        Boolean html = field.isHtmlFormatted();
        if ((html != null) && html)
          columnType = SforceTypeRegistry.INSTANCE.htmlType;
        else
          columnType = SforceTypeRegistry.INSTANCE.longTextAreaType;
      }
    }
   return columnType;
  }
}
