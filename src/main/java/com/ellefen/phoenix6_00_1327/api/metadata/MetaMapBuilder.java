package com.ellefen.phoenix6_00_1327.api.metadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.NativeMetaObject;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.parser.Keywords;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;
import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;
import com.ellefen.phoenix6_00_1327.api.type.TypeFactory;

public class MetaMapBuilder implements MapSettings
{
  protected       DriverRegistry      metaContext;   // Metadata catalog
  protected       NativeMetaDatabase  tables;        // Unmapped metadata
  protected       PropertyStore       properties;    // Connection properties
  protected       TypeFactory<?>      typeFactory;
  protected final DriverBase          database;             // Database descriptor

  //  Relevant properties...
  protected boolean uppercaseIdentifiers;
  protected String  keywordConflictSuffix;  // Rename reserved words by appending this string.
  protected boolean useIntegrationNames;    // UseIntegrationNames property
  protected boolean mapSystemColumnNames;   // Map "system" columns to reserved names
  protected int     specialCharBehavior;    // How to handle special characters in names
  protected String  positionName;           // Identifier to use for the position ordinal column label

  protected SchemaDatabase metaMap;

  CloudLogger logger;

  static final String KEY_NAME   = "key";
  static final String VALUE_NAME = "value";

  Map<MetadataBase,String> objectNames;

  Map<MetadataBase, MetaFamily> nodesByObject = new HashMap<MetadataBase,MetaFamily>();  // Metadata object --> its MetaFamily
  private final HashSet<String> usedNames = new HashSet<String>();
  ArrayList<LinkedList<MetaFamily>> pendingLists = new ArrayList<LinkedList<MetaFamily>>(); // List of MetaFamily.pendingList values

  static final char UNDERSCORE  = '_';    // Separates a name from a suffix
  static final char WORD_SEPARATOR = '_'; // Replaces characters that are not permitted in identifiers (Replace behavior only)
  static final Pattern NUMBERED_SUFFIX_PATTERN = Pattern.compile("^(.*)_[0-9]+$");


  public MetaMapBuilder(DriverBase database)
  {
    this.database = database;
  }

  public MetaMapBuilder withTables(NativeMetaDatabase tables)
  {
    this.tables = tables;

    // typeFactory is set only here; createNativeField and createNativeFieldWithLength depend on
    // it.
    typeFactory = database.getTypeFactory();
    return this;
  }

  public MetaMapBuilder withMetaContext(DriverRegistry metaContext)
  {
    this.metaContext = metaContext;
    // The logger comes from the context, so this must run before buildMetaMap, which logs
    // unconditionally.
    this.logger      = metaContext.getLogger();
    return this;
  }

  public MetaMapBuilder withProperties(PropertyStore properties)
  {
    this.properties           = properties;
    uppercaseIdentifiers      = properties.isTrue("UppercaseIdentifiers");
    useIntegrationNames       = properties.isTrue("UseIntegrationNames");
    mapSystemColumnNames      = properties.isTrue("MapSystemColumnNames");
    specialCharBehavior       = properties.getInteger("SpecialCharBehavior");
    String conflictSuffix     = properties.getString("KeywordConflictSuffix");
    // An empty suffix is stored as null, because suffixing is disabled by testing for null.
    keywordConflictSuffix     = (StringUtils.isEmpty(conflictSuffix) ? null : conflictSuffix);
    String posName            = properties.getString("PositionName");
    // An empty PositionName falls back to the descriptor default.
    if (StringUtils.isEmpty(posName))
      posName = (String)properties.getMetadata().getProperty("PositionName").getDefaultValue();
    positionName              = posName;

    return this;
  }



  /**
   * The default implementation is no-op; adapters may override.
   * @param session
   */
  public void initialize(RestSession session)
  {
    // no-op
  }



  /**
   * Returns a reserved name to assign to certain objects, if MapSystemColumnNames is TRUE.
   * The default implementation returns null.
   */
  protected String getSystemNameForFieldName(DbElement node)
  {
    return null;
  }

  /**
   * The default implementation returns true; adapters may override.
   */
  protected boolean includeAllObjects()  { return true; }


  /**
   * The default implementation returns false; adapters may override.
   * <p>
   * If this method returns true, then {@link #buildMetaMap} calls {@link #preloadTable} on every package that has objects
   * before it builds the schemas.
   */
  protected boolean preloadTables()
  {
    return false;
  }



  /**
   * Build a map and schema from the metadata that have been loaded from the metadata collector.
   * The MetaMap is encapsulated by the Schema structure returned.
   */
  public SchemaDatabase buildMetaMap(RestSession session)
  {
    metaMap = new SchemaDatabase(metaContext, tables, properties);
    MapDatabase mapDatabase = metaContext.mapDatabase;

    ArrayList<ForeignKey> relationships = new ArrayList<ForeignKey>();
    Set<String> names = new HashSet<String>();
    int numTables = tables.getPackageCount();
    ArrayList<Schema> metaSchemas = new ArrayList<Schema>(numTables);
    // Seeded so no package becomes a schema with these names; a package named PUBLIC gets
    // "PUBLIC_1".
    names.add("INFORMATION_SCHEMA");
    names.add("SYSTEM_LOBS");
    names.add("PUBLIC");  // Never use "PUBLIC" as a name for a schema.

    //... Let the adapter preload packages before the schemas are built.
    if (preloadTables())
    {
      for (int t = 0; t < numTables; ++t)
      {
        MetaPackage mpackage = tables.getPackage(t);
        if (mpackage.getObjectCount() > 0)
          preloadTable(session, mpackage, metaSchemas);
      }
    }

    for (int t = 0; t < numTables; ++t)
    {
      MetaPackage mpackage = tables.getPackage(t);
      SchemaMapping map  = (mapDatabase == null ? null : mapDatabase.getSchema(mpackage.name));
      // Skip a package with no objects unless no schema has been added yet.
      if (isSkippedTable(mpackage) || (!metaSchemas.isEmpty() && (0 == mpackage.getObjectCount())))
        continue;

      Schema matchingSchema = null;
      final String url = database.getUrl().toUpperCase();
      if (mpackage.name.equals(url))
      {
        int numSchemas = metaSchemas.size();
        for (int i = 0; (matchingSchema == null && i < numSchemas); ++i)
        {
          Schema schema = metaSchemas.get(i);
          if (! schema.isNative() && schema.name.equals(url))
          {
            matchingSchema = metaSchemas.get(i);
          }
        }
      }
      Schema schema = new Schema(metaMap, mpackage, mpackage.isDefault());
      // A mapped schema name is used as given; it bypasses makeUniqueName and is not added to
      // names.
      if (map != null && map.getSchemaName() != null)
        schema.name = map.getSchemaName();
      else
        schema.name = makeUniqueName(this, getTableName(mpackage), names, true);

      metaSchemas.add(schema);

      // Replaced for every package, so it holds only the current package's names while that
      // package's tree is built.
      objectNames = collectObjectNames(mpackage);

      com.ellefen.phoenix6_00_1327.api.metadata.MetaFamily  root = new com.ellefen.phoenix6_00_1327.api.metadata.MetaFamily(this, schema, map);

      // First pass assigns names
      for (MetaObject obj : mpackage.getObjects())
      {
        com.ellefen.phoenix6_00_1327.api.metadata.MetaFamily  top = nodesByObject.get(obj);
        if (top != null)
          top.buildName(usedNames, -1);  // Assign names to first-level items along with sub-items.
      }
      // Then the items of the pending lists.
      for (LinkedList<com.ellefen.phoenix6_00_1327.api.metadata.MetaFamily> list : pendingLists)
      {
        for (com.ellefen.phoenix6_00_1327.api.metadata.MetaFamily pathBuilder : list)
          pathBuilder.buildName(usedNames, -1);
      }

      // Second pass assigns position info
      for (MetaObject obj : mpackage.getObjects())
      {
        com.ellefen.phoenix6_00_1327.api.metadata.MetaFamily  top = nodesByObject.get(obj);
        if (top != null)
          assignPositions(top);
      }
      for (LinkedList<com.ellefen.phoenix6_00_1327.api.metadata.MetaFamily> list : pendingLists)
      {
        for (com.ellefen.phoenix6_00_1327.api.metadata.MetaFamily pathBuilder : list)
          assignPositions(pathBuilder);
      }

      ArrayList<MetaTable> ainfo = new ArrayList<MetaTable>(root.children.size());

      for (com.ellefen.phoenix6_00_1327.api.metadata.MetaFamily node : root.children)
        buildTable(node, schema, ainfo, session);

      // Computed columns are renamed to the position name. The prefix is the text before the last
      // "_<positionName>". With positionName "pos", one column "ADDR_pos" keeps "ADDR_pos", while
      // two columns in the ADDR group become "ADDR_pos_1" and "ADDR_pos_2". A prefix equal to the
      // table name, or an empty prefix, gives plain "pos" or "pos_n".
      String positionOrdinalName = (uppercaseIdentifiers ? positionName.toUpperCase() : positionName);
      String positionOrdinalNameWithUnderscore = UNDERSCORE + positionOrdinalName;
      HashMap<String, LinkedList<ColumnMapping>> itemsByParent = new HashMap<String, LinkedList<ColumnMapping>>();
      for (MetaTable ainfoTable : ainfo)
      {
        ColumnMapping[] cols = ainfoTable.getColumns();

        // Collect columns that might be renamable
        for (ColumnMapping col : cols)
        {
          if (col.isComputedFlagged())
          {
            int lastUnderscore = col.name.lastIndexOf(positionOrdinalNameWithUnderscore);
            String prefix = (lastUnderscore < 0 ? "" : col.name.substring(0, lastUnderscore));
            LinkedList<ColumnMapping> parentColumns = itemsByParent.get(prefix);
            if (parentColumns == null)
            {
              parentColumns = new LinkedList<ColumnMapping>();
              itemsByParent.put(prefix, parentColumns);
            }
            parentColumns.add(col);
          }
        }

        // Rename columns that need it
        for (Map.Entry<String, LinkedList<ColumnMapping>> entry : itemsByParent.entrySet())
        {
          LinkedList<ColumnMapping> childColumns = entry.getValue();

          // Set up: Decide if it is better to use the exact prefix or to append ordinals if there is more than one
          boolean appendNumber = (childColumns.size() != 1);
          int suffix = 1;
          int baseLength = 0;
          StringBuilder newName = new StringBuilder();
          String prefix = entry.getKey();
          if (! (prefix.equals(ainfoTable.name) || prefix.isEmpty()))
            newName.append(prefix).append(UNDERSCORE);
          newName.append(positionOrdinalName);
          if (appendNumber)
            baseLength = newName.append(UNDERSCORE).length();

          for (ColumnMapping col : childColumns)
          {
            if (appendNumber)
            {
              newName.setLength(baseLength);
              newName.append(suffix++);
            }
            String proposedName = newName.toString();
            // Rename only if the name changes and the new name is not taken
            if (! col.name.equals(proposedName))
            {
              // A rename is skipped if the target name already exists in the table, so the column
              // keeps its old name.
              if (ainfoTable.getColumnByName(proposedName) == null)
                ainfoTable.renameColumn(col.name, proposedName);
            }
          }
        }
        // Groups are per table; clearing stops one table's columns from being renamed through
        // another table's entry.
        itemsByParent.clear();
      }

      // Log the newly built schema
      if (logger.isFinestLoggable())
      {
        logger.beginSection();
        logger.withText(" ________________________________________________________________________________");
        logger.log(Level.FINEST, "MetaMapBuilder");
        logger.beginSection();
        logger.withText("]");  // empty line
        logger.log(Level.FINEST, "MetaMapBuilder");
        logger.beginSection();
        logger.withText("] ").withText(schema.toString());
        logger.log(Level.FINEST, "MetaMapBuilder");
        for (MetaTable ainfoTable : ainfo)
        {
          logger.beginSection();
          logger.withText("]   ").withText(ainfoTable.toString());
          logger.log(Level.FINEST, "MetaMapBuilder");
          ColumnMapping[] cols = ainfoTable.getColumns();
          for (ColumnMapping col : cols)
          {
            logger.beginSection();
            logger.withText("]     ").withText(col.toString());
            logger.log(Level.FINEST, "MetaMapBuilder");
          }
        }
        logger.beginSection();
        logger.withText("]________________________________________________________________________________");
        logger.log(Level.FINEST, "MetaMapBuilder");
      }
      schema.setTables(ainfo);
      // Procedures are resolved lazily when the loader runs, not while the map is built.
      schema.setLoader(new Runnable()
      {
        @Override
        public void run()
        {
          List<Procedure> reports = getReportList(schema);
          if (reports != null)
            schema.setProcedures(reports);
        }
      });

      // Per-package state is reset so names and tree nodes do not carry into the next schema.
      usedNames.clear();
      nodesByObject.clear();
      pendingLists.clear();
    }

    metaMap.setSchemas(metaSchemas);

    // Relationships are built only after every schema has its tables, because they are derived
    // from schema.getTables().
    for(Schema schema : metaSchemas)
    {
      buildRelationships(schema, relationships);
    }
    metaMap.setRelationships(relationships);

    return metaMap;
  }



  /**
   * Called for each package with objects when {@link #preloadTables()} returns true.
   * This implementation is no-op.
   * @param session
   * @param mpackage
   * @param metaSchemas
   */
  protected void preloadTable(RestSession session, MetaPackage mpackage, List<Schema> metaSchemas)
  {
    // no-op
  }

  /**
   * The default implementation creates a synthetic, read-only, generated field of the default integer type,
   * used to hold a position ordinal.
   */
  protected AbstractField createNativeField(RestSession session, FieldContainer parent)
  {
    ColumnMetadata  md = typeFactory.getDefaultIntegerType(session);
    AbstractField field = parent.getRoot().createNativeMetaField(parent, md.getLabel());

    // The synthetic field takes its parent's name; the column name comes from the MetaFamily
    // alias.
    field.name = parent.getName();
    field.setCreateable (false);
    field.setUpdateable (false);
    field.setReadOnly(true);
    field.setGenerated(true);
    return field;
  }

  /**
   * The default implementation creates a synthetic, read-only, nullable field of the default JSON type.
   */
  protected AbstractField createNativeFieldWithLength(RestSession session, FieldContainer parent)
  {
    ColumnMetadata md = typeFactory.getDefaultJsonType(session);

    AbstractField field = parent.getRoot().createNativeMetaField(parent, md.getLabel());

    field.name = parent.getName();

    field.setCreateable (false);
    field.setUpdateable (false);
    field.setReadOnly(true);
    field.setGenerated(false);
    field.setNullable(true);

    if (parent instanceof ComplexField)
    {
      field.setAlias(((ComplexField)parent).getAlias());
    }

    return field;
  }

  protected String getTableName(MetaPackage mpackage)
  {
    return mpackage.name;
  }


  /**
   * Collapse the work tree structure (MetaFamily) into a table.
   * Child nodes that are neither fields nor synthetic columns become tables of their own.
   * @param m - - -
   * @param schema - - -
   * @param tables - - -
   */
  private void buildTable(com.ellefen.phoenix6_00_1327.api.metadata.MetaFamily m, Schema schema, ArrayList<MetaTable> tables, RestSession session)
  {
    // Called recursively. A child that is neither a field, a position column nor a JSONified
    // column becomes its own table and adds no column here.
    MetaTable table;
    if (m.schemaNode instanceof MetaObject)
    {
      table = new MetaTable(m.alias, schema, (MetaObject) m.schemaNode, m.destiny.getOperation());
    }
    else
    {
      ComplexField cf = (ComplexField)m.schemaNode;
      table = new MetaTable(m.alias, schema, cf.owner, cf, m.destiny.getOperation());
    }

    if (m.unwindSource != null)
    {
      table.catalogInfo =  m.unwindSource;
      table.typeOverride = m.unwindSource.getStorageType();
    }

    ArrayList<ColumnMapping> columns = new ArrayList<ColumnMapping>(m.children.size());
    int ordinal = 0;
    for (com.ellefen.phoenix6_00_1327.api.metadata.MetaFamily child : m.children)
    {
      ColumnMapping column;
      DbElement element = (DbElement) child.schemaNode;
      if (child.destiny == ObjectKind.POSITION)
      {
        // Create a synthetic field flagged as providing the position ordinal.
        AbstractField field = createNativeField(session, element.getEffectiveParent());
        field.storageType = new MetaPath(element.parent.storageType, 0, SqlType.positionOrdinal);
        field.setPosition(true);
        // columns.size() is the column's index among the columns kept so far; nested tables take
        // no slot.
        column = new ColumnMapping(child.alias, table, field, columns.size(), child.mapping);
      }
      else if (child.destiny == ObjectKind.JSONIFIED)
      {
        ComplexField source = (ComplexField)element;
        AbstractField field = createNativeFieldWithLength(session, source);
        field.storageType = source.storageType;
        field.setJsonify(true);
        column = new ColumnMapping(child.alias, table, field, source, columns.size(), child.mapping);
      }
      else if (element instanceof AbstractField)
      {
        column = new ColumnMapping(child.alias, table, (AbstractField)element, columns.size(), child.mapping);
      }
      else
      {
        buildTable(child, schema, tables, session);
        continue;
      }
      if (child.role == KeyType.INHERITED || child.role == KeyType.APPENDED || child.role == KeyType.ADDED)
        column.setRenamed(true);
      // Only key columns are numbered, starting at 0, in child order; buildRelationships relies on
      // this order.
      if (child.role.isKey())
        column.setOrdinal(ordinal++);                 // Ordinal orders the key columns

      if (logger.isFineLoggable())
      {
        logger.beginSection();
        logger.withPair("name", table.name);
        MetaPath defaultPath = table.getDefaultType();
        logger.withPair("table", ((defaultPath == null) ? "." : defaultPath.toUnescapedString()));
        logger.withPair("column", column.path.toUnescapedString());
        logger.log(Level.FINE, "MetaMapBuilder");
      }

      columns.add(column);
    }

    // A table with no columns is not added to the list, so no relationship can refer to it.
    if (columns.isEmpty())
    {
      if (logger.isWarningLoggable())
      {
        logger.beginSection();
        logger.withText("Empty table is not being persisted").withPair("table", table.getName());
        logger.log(Level.WARNING, "MetaMapBuilder");
      }
    }
    else
    {
      table.initColumns(columns);
      tables.add(table);
    }
  }


  /**
   * Tables of a schema that share the same table definition are grouped.  Within a group, a child relationship
   * is added from one table to another whenever the other table's ordered columns start with all of the
   * first table's ordered columns.
   */
  protected void buildRelationships(Schema schema, ArrayList<ForeignKey> relationships)
  {
    Map<Object,ArrayList<MetaTable>> groups = new HashMap<Object,ArrayList<MetaTable>>();
    for (MetaTable table : schema.getTables())
    {
      Object ref = table.getTableDef();
      ArrayList<MetaTable> group = groups.get(ref);
      if (group == null)
      {
        group = new ArrayList<MetaTable>();
        groups.put(ref, group);
      }
      group.add(table);
    }

    // run through each group looking for a match against all others
    for (ArrayList<MetaTable> group : groups.values())
    {
      if (group.size() == 1)
        continue;

      ColumnMapping[][] keys = new ColumnMapping[group.size()][];
      int index = -1;
      for (MetaTable table : group)
      {
        ++index;
        // Ordinals index the array directly, so a table's ordered columns must carry ordinals 0 to
        // length-1; buildTable assigns them that way to key columns.
        keys[index] = new ColumnMapping[table.getOrderedColumns().length];
        for (ColumnMapping column : table.getOrderedColumns())
          keys[index][column.getOrdinal()] = column;
      }

      int numTables = group.size();
      // Every ordered pair is tested. A table becomes the child when its key paths start with all
      // of the parent's keys: parent [id] and child [id, pos] give a one-key relation. Two tables
      // with identical keys each become the other's parent. A parent with no keys matches every
      // other table in the group.
      for (int parent = 0; parent < numTables; ++parent)
      {
        MetaTable ptable = group.get(parent);

        for (int child = 0; child < numTables; ++child)
        {
          if (child == parent)
            continue;

          MetaTable   ctable = group.get(child);
          MetaObject tableObj = ctable.tableDef;

          int numKeys = keys[parent].length;
          int keysInCycle = countMatchingKeys(keys[child], keys[parent]);
          if (keysInCycle < numKeys)
            continue;

          // Found one...
          ChildRelation r = tableObj.createChildRelation(numKeys);

          if (ctable.getCatalogInfo() != null)
            r.parent = ctable.getCatalogInfo();

          // With parent "P" and child "C" the name is "P_C_ChildRelationship".
          r.setName(ptable.getName() + UNDERSCORE + ctable.getName() + "_ChildRelationship");
          r.setChild((FieldContainer)(ctable.catalogInfo == null ? ctable.tableDef : ctable.catalogInfo));
          for (int i = 0; i < numKeys; ++i)
          {
            r.setKeyField(i, (DbElement) keys[parent][i].getInfo());
            r.setParentKey(i, keys[child][i].getInfo());
          }
          relationships.add(new ForeignKey(metaMap, r, ptable, ctable, ctable.getOrderedColumns()));
        }
      }
    }
  }


  /**
   * Returns the length of the common key-path prefix, or 0 when the child has fewer keys than the
   * parent. [id,a] against [id,b] gives 1.
   */
  private int countMatchingKeys(ColumnMapping[] thisKeys, ColumnMapping[] parentKeys)
  {
    if (thisKeys.length < parentKeys.length)
      return 0;

    int numMatches = parentKeys.length;
    for (int i = 0; i < parentKeys.length; ++i)
    {
      if (! thisKeys[i].path.equals(parentKeys[i].path))
      {
        numMatches = i;
        break;
      }
    }
    return numMatches;
  }


  /**
   * Rebuilds the names of the children of a node, numbering them by the count of position children seen so far.
   */
  private void assignPositions(MetaFamily root)
  {
    HashSet<String> usedNames = new HashSet<String>();
    int positionCount = 0;

    for (MetaFamily top : root.children)
    {
      if (top.destiny == ObjectKind.POSITION)
        ++positionCount;
      top.buildName(usedNames, positionCount);
    }
  }


  /**
   * Return the name to give this object.
   * The default implementation returns the object's name.
   * @param obj
   * @return
   */
  protected String adjustObjectName(MetaObject obj) { return obj.name; }


  /**
   * Returns a map from the visible objects of a package and their fields to the names to use for them.
   */
  private Map<MetadataBase, String> collectObjectNames(MetaPackage mpackage)
  {
  final int               count = mpackage.getObjectCount();
    Map<MetadataBase,String> names  = new HashMap<MetadataBase,String>();

    for (int o = 0; o < count; ++o)
    {
      // First pass: an object with a differing metadata name (ignoring case) gets no entry yet.
      // Without UseIntegrationNames, the second pass sets every visible native object to its
      // metadata name and fills the field names still missing.
      MetaObject obj = mpackage.getObject(o);
      if (hideObject(obj))
        continue;

      String name      = adjustObjectName(obj);
      String altName   = (obj instanceof NativeMetaObject ? ((NativeMetaObject)obj).getMetaName() : null);
      if (altName == null || useIntegrationNames)
        names.put(obj, name);
      else if (name.equalsIgnoreCase(altName))
        names.put(obj, altName);
      collectFieldNames(names, obj);
    }
    if (! useIntegrationNames)
      for (int o = 0; o < count; ++o)
      {
        MetaObject obj = mpackage.getObject(o);
        if (! hideObject(obj))
          if (obj instanceof NativeMetaObject)
          {
            names.put(obj, ((NativeMetaObject)obj).getMetaName());
            addMissingFieldNames(names, obj);
          }
      }
    return names;
  }

  /**
   * Return the name to give this field.
   * The default implementation returns the field's name.
   * @param field
   * @return
   */
  protected String adjustFieldName(DbElement field) { return field.name; }


  private void collectFieldNames(Map<MetadataBase,String> names, MetadataBase parent)
  {
    DbElement[] children = ((parent instanceof ComplexField) ? ((ComplexField)parent).getChildList().toArray(new DbElement[0]) : ((MetaObject)parent).getFields().toArray(new DbElement[0]));
    for (DbElement child : children)
    {
      // A hidden field is skipped together with its whole subtree.
      if (hideField(child))
        continue;
      String name  = adjustFieldName(child);
      String alt   = child.getLabel();
      // Precedence is system name, then the adjusted name (when integration names are used or
      // there is no label), then the label if it differs only in case. Otherwise the field is left
      // for addMissingFieldNames.
      if (mapSystemColumnNames && getSystemNameForFieldName(child) != null)
        names.put(child, getSystemNameForFieldName(child));
      else if (useIntegrationNames || alt == null)
        names.put(child, name);
      else if (name.equalsIgnoreCase(alt))
        names.put(child, alt);
      if (child instanceof ComplexField)
        collectFieldNames(names, child);
    }
  }


  private void addMissingFieldNames(Map<MetadataBase,String> names, MetadataBase parent)
  {
    DbElement[] children = ((parent instanceof ComplexField) ? ((ComplexField)parent).getChildList().toArray(new DbElement[0]) : ((MetaObject)parent).getFields().toArray(new DbElement[0]));
    for (DbElement child : children)
    {
      if (hideField(child))
        continue;
      // Fills only fields that have no name yet; names set by collectFieldNames are kept.
      if (! names.containsKey(child))
      {
        String alt   = child.getLabel();
        if (alt != null)
          names.put(child, alt);
        else
          names.put(child, adjustFieldName(child));
      }
      if (child instanceof ComplexField)
        addMissingFieldNames(names, child);
    }
  }



  /**
   * The default implementation returns null.
   * This call permits the adapter to declare stored procedures for a schema; it is run by the schema's loader.
   */
  protected List<Procedure> getReportList(Schema schema) { return null; }


  /**
   * The default implementation returns true if the child object or any of the key fields is hidden.
   * @param schemaRelation
   */
  protected boolean isHiddenRelation(ChildRelation schemaRelation)
  {
    // One hidden key field on either side hides the whole relation.
    if (hideObject(schemaRelation.getChildObject()))
      return true;
    int numFields = schemaRelation.getKeyFieldCount();
    for (int i = 0; i < numFields; ++i)
    {
      if (hideField(schemaRelation.getKeyFieldAt(i)))
        return true;
      if (hideField(schemaRelation.getParentKey(i)))
        return true;
    }
    return false;
  }


  /**
   * The default implementation returns relation.getName() with {@link #applyCase} applied.
   */
  protected String getRelationName(ChildRelation relation)
  {
    return applyCase(relation.getName());
  }

  /**
   * The default implementation returns key.getName() with {@link #applyCase} applied.
   */
  protected String getKeyName(ParentRelationship key)
  {
    return applyCase(key.getName());
  }

  /**
   * Return 'name' formatted to agree with the current "UppercaseIdentifiers" property.
   * The result is unquoted.
   */
  protected String applyCase(String name)
  {
    return (uppercaseIdentifiers ? name.toUpperCase() : name);
  }


  protected String appendKeywordSuffix(String name)
  {
    if (! Keywords.isReserved(name))
      return name;

    // The reserved check uses the name as given; case is applied only to the suffixed result.
    String fixedName = name;
    if (keywordConflictSuffix != null)
      fixedName = applyCase(name+keywordConflictSuffix);
    return fixedName;
  }


  /**
   * Return an unquoted identifier suitable for use in this object and within this namespace.
   * The default implementation obeys the {@link #uppercaseIdentifiers} property and appends
   * the value of {@link #keywordConflictSuffix} to SQL-reserved words.
   *
   */
  protected String normalizeName(String name)
  {
    // Case is applied before the reserved-word check, so the check sees the final spelling.
    return appendKeywordSuffix(applyCase(name));
  }


  /**
   * The default implementation returns MetaPackage.isDefault().
   */
  protected boolean isDefaultTable(MetaPackage mpackage)
  {
    return mpackage.isDefault();
  }

  /**
   * The default implementation returns false;  certain adapters may override.
   * A skipped package gets no schema.
   */
  protected boolean isSkippedTable(MetaPackage table)
  {
    return false;
  }


  /**
   * The default implementation returns true if the object is not exposed to queries.
   */
  protected boolean hideObject(MetaObject mobject)   {  return ! mobject.isCanQuery();  }


  /**
   * The default implementation returns false;  certain adapters may override.
   */
  protected boolean hideField(DbElement field)       {  return false;  }


  // Methods required to implement MapSettings

  @Override  public int        getSpecialCharBehavior()     { return specialCharBehavior;     }
  @Override  public boolean    isUppercaseIdentifiers()     { return uppercaseIdentifiers;    }
  @Override  public String     getKeywordConflictSuffix()   { return keywordConflictSuffix;   }





  /**
   * Create a database object name from a proposed name.
   * <p>
   * The following rules are adopted:<ul>
   * <li>Unless the special character behavior is 1, characters not valid in an identifier are dropped;
   * with behavior 2 they are replaced by a single underscore.  A name that does not start with a valid
   * identifier start character gets a leading underscore.
   * <li>If the name is an SQL keyword and a <code>keywordConflictSuffix</code> is set, the suffix is appended,
   * unless the result is already in use.
   * <li>Otherwise, if the name is in use, a numeric "_n" suffix is appended, replacing one that is already present.
   * </ul>
   * In all cases, the uppercaseIdentifiers value overrides.
   *
   * @param mapBuilder    Supplies the naming settings
   * @param proposedName  Proposed name.
   * @param usedNames     Names already in use in the current package.  The result is added.
   * @param canTruncate   If true, the name without its numeric suffix is used when it is not in use.
   */
  static String makeUniqueName(MapSettings mapBuilder, String proposedName, Set<String> usedNames, boolean canTruncate)
  {
    // Builds a unique, sanitized name and records it in usedNames. With SpecialCharBehavior 1 only
    // case changes. Otherwise invalid characters are dropped, or with behavior 2 collapsed to one
    // underscore: "a--b" becomes "ab" or "a_b", and "9x" becomes "_9x". If "ORDER_3" is taken, the
    // stem "ORDER" is used when canTruncate is set and it is free; else the first free of
    // "ORDER_1", "ORDER_2"... is used.
    String newName = null;

    boolean toUppercase = mapBuilder.isUppercaseIdentifiers();

    // I. Sanitize
    //    Formulate a version of the requested name suitable for use as an object name.
    String basicName;
    if (mapBuilder.getSpecialCharBehavior() == 1)
    {
      basicName = (toUppercase ? proposedName.toUpperCase() : proposedName);
    }
    else if (proposedName.isEmpty())
    {
      // An empty name becomes a single underscore; with behavior 1 an empty name is kept as is.
      basicName = Character.toString(UNDERSCORE);
    }
    else
    {
      char[] nameChars = proposedName.toCharArray();
      StringBuilder sb = new StringBuilder();

      // prepend underscore if first char is not allowed to be a "start"
      char ch = nameChars[0];
      if (toUppercase)
        ch = Character.toUpperCase(ch);
      if (Character.isJavaIdentifierStart(ch))
      {
        sb.append(ch);
      }
      else
      {
        sb.append(UNDERSCORE);
        if (Character.isJavaIdentifierPart(ch))
          sb.append(ch);
      }

      // apply manipulation to all other chars
      for (int i = 1; i < nameChars.length; ++i)
      {
        ch = nameChars[i];
        if (toUppercase)
          ch = Character.toUpperCase(ch);
        if (Character.isJavaIdentifierPart(ch))
        {
          sb.append(ch);
        }
        else if (mapBuilder.getSpecialCharBehavior() == 2)
        {
          // Keeps separators from doubling, including after an underscore that was already in the
          // name: "a_-b" becomes "a_b".
          if (sb.charAt(sb.length()-1) != WORD_SEPARATOR)
            sb.append(WORD_SEPARATOR);
        }
      }
      basicName = sb.toString();
    }

    // II. Check conflicts.
    //     Do not create a name that clashes with an existing name.
    String upperName = (toUppercase ? basicName : basicName.toUpperCase());
    if (mapBuilder.getKeywordConflictSuffix() != null && Keywords.isReserved(upperName))
    {
      String altName = basicName + mapBuilder.getKeywordConflictSuffix();
      if (! usedNames.contains(altName))
        newName = altName;
    }
    // Also reached when the suffixed keyword is already taken; the bare keyword is then used if it
    // is free.
    if (newName == null)
    {
      if (! usedNames.contains(basicName))
        newName = basicName;
    }

    // III. Handle any suffix conflict
    //      A name that ends with an underscore and digits is reduced to its stem,
    //      then enumerated as usual.
    if (newName == null)
    {
      // The match is greedy, so "A_1_2" reduces to "A_1", not "A".
      Matcher matcher = NUMBERED_SUFFIX_PATTERN.matcher(basicName);
      if (matcher.matches())
      {
        basicName = matcher.group(1);
        if (canTruncate && ! usedNames.contains(basicName))
          newName = basicName;
      }
      int suffix = 1;
      // Terminates because usedNames is finite; the first unused number wins, so {"X_1","X_3"}
      // yields "X_2".
      while (newName == null)
      {
        String tryName = basicName + UNDERSCORE + Integer.toString(suffix);
        if (! usedNames.contains(tryName))
          newName = tryName;
        ++suffix;
      }
    }

    // IV. Register the new name and return it
    usedNames.add(newName);

    return newName;
  }
}
