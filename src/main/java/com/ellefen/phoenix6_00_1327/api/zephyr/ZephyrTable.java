/*
 * Describes one REST-backed table. It holds the ordered read paths, the optional insert, update
 * and delete paths, the field list, the filter, the bulk and CSV-header settings, the paging
 * settings and an ordered map of extended properties. Instances come from the schema alone, from a
 * name and given paths plus per-table connection settings, from metadata properties that define
 * the columns and numbered paths, or as a copy of another table. persistNativeAttributes writes
 * this state as namespaced XML attributes and parse reads it back, so the attribute names in the
 * two must stay paired. Settings use keys of the form name*setting; for the write operations, a
 * value of false disables the operation, while blank or true enables it with no explicit path.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr;

import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.NativeMetaObject;
import com.ellefen.phoenix6_00_1327.api.NativeMetaSchema;
import com.ellefen.phoenix6_00_1327.api.core.OrderedProperties;
import com.ellefen.phoenix6_00_1327.api.core.PagingMode;
import com.ellefen.phoenix6_00_1327.api.core.PagingParams;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.metadata.DbElement;
import com.ellefen.phoenix6_00_1327.api.metadata.FieldContainer;
import com.ellefen.util6_00_000341.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

public class ZephyrTable extends NativeMetaObject
{
    private String singularName;
    private String pluralName;

    /**
     * These are the read paths in order. The metadata constructor leaves an empty array when there
     * is no connection, and parse leaves null when there are no pathsN attributes; prependPath and
     * appendPath need a non-null array.
     */
    private ResourceSpec[] paths;
    /**
     * Each of these three paths is null when no explicit path is given. Whether the operation is
     * allowed is held separately by setCanInsert, setCanUpdate and setCanDelete.
     */
    private String insertPath;
    private String deletePath;
    private String updatePath;

    private String fieldList;
    private String filter;
    private String bulkable;

    private boolean csvHeaders;

    private PagingParams pagingSettings;
    /**
     * The map keeps insertion order and is null rather than empty when there are no entries.
     */
    private Map<String,String> extendedProps;

    public ZephyrTable(NativeMetaSchema sch)
    {
        super(sch);
        final DriverBase settings = sch.getConnection();
        // With no connection, or with a read-only one, all writes are disabled and the other
        // fields stay null.
        if (settings == null || settings.isReadOnly())  {
            setCanInsert(false);
            setCanUpdate(false);
            setCanDelete(false);
        }
    }

    public ZephyrTable(NativeMetaSchema sch, String name, ResourceSpec[] paths)
    {
        super(sch);
        setName(name);
        singularName = name;
        pluralName = name;
        this.paths = paths;

        filter = (connection == null ? null : connection.getConfig().get(name + "*filter"));
        fieldList = readFieldList(singularName);
        bulkable = readBulkSetting(singularName);
        csvHeaders = readCsvHeaders(singularName);

        pagingSettings = new ZephyrPagingParams(connection, singularName);

        // For example, orders*insert=true gives canInsert true with insertPath null, while
        // orders*insert=/orders/new sets both.
        final String insert = getConnectionProperty(name, "insert");
        setCanInsert(insert != null);
        insertPath = (insert == null || insert.equals("") ? null : insert);
        final String delete = getConnectionProperty(name, "delete");
        setCanDelete(delete != null);
        deletePath = (delete == null || delete.equals("") ? null : delete);
        final String update = getConnectionProperty(name, "update");
        setCanUpdate(update != null);
        updatePath = (update == null || update.equals("") ? null : update);

        extendedProps = parseExtendedProps(connection == null ? null : connection.getConfig().get(name + "*extendedprops"));
    }

    /**
     * Creates a table definition from metadata properties, with a column for each property prefixed by the object name.
     */
    public ZephyrTable(NativeMetaSchema sch, OrderedProperties metaData, String name)
    {
        super(sch);
        setName(name);
        String objectName = name;

        // A view has the form base:fields, and the base name before the first ':' is the name used
        // to read columns and settings; for example accounts:id,name gives accounts.
        final String view = metaData.get(name + "*view", (String)null);
        if (view != null)  {
            objectName = view.substring(0, view.indexOf(':'));
        }

        String rowIdPlaceholder = null;
        final ArrayList<DbElement> columns = new ArrayList<>();
        final Set<String> fieldNames = new HashSet<>();

        for (Map.Entry<String,String> metaEntry : metaData.entrySet()) {
            // Only keys of the form objectName.field define columns; for example accounts.id
            // becomes field id, and the entry's value is the column definition.
            if (!metaEntry.getKey().startsWith(objectName + '.'))  continue;

            String fieldName = metaEntry.getKey().substring(objectName.length() + 1);
            fieldNames.add(fieldName);
            ZephyrColumn column = new ZephyrColumn(this, fieldName, metaEntry.getValue());
            columns.add(column);
            // If several columns are row ids, the last one read decides the placeholder.
            if (column.isRowId())  {
                rowIdPlaceholder = '{' + column.getName() + '}';
            }
        }

        addFields(columns);

        // Create the paths and validate where the field subsitutions occur
        final ArrayList<ResourceSpec> pathSpecs = new ArrayList<>();
        if (connection != null)  {
            // Numbered paths are read from 1 until the first missing number; for example, path1
            // and path3 without path2 gives only path1.
            for (int pathNum = 1; ; pathNum++) {
                String pathText = metaData.get(objectName + "*path" + pathNum);
                if (pathText == null)  break;

                final boolean identity;
                if (rowIdPlaceholder == null) identity = false;
                else {
                    final int afterPath = pathText.indexOf(' ');
                    final String explicitPath = pathText.substring(0, (afterPath == -1 ? pathText.length() : afterPath));
                    identity = explicitPath.endsWith(rowIdPlaceholder);
                }

                pathText = validatePath(pathText, fieldNames);
                pathSpecs.add(new ResourceSpec(connection, pathText, identity));
            }
        }
        paths = pathSpecs.toArray(new ResourceSpec[pathSpecs.size()]);

        // Read various other properties
        filter = metaData.get(objectName + "*filter");
        fieldList = readFieldList(objectName);
        bulkable = readBulkSetting(objectName);
        csvHeaders = this.readCsvHeaders(objectName);

        // When the setting is unset it falls back to the table name, which parses to null unless
        // the name itself holds a key=value pair.
        final String extendedPropsStr = metaData.get(name + "*extendedprops", name);
        extendedProps = parseExtendedProps(extendedPropsStr);

        final String insert = getConnectionProperty(objectName, "insert");
        setCanInsert(insert != null);
        insertPath = (insert == null || insert.equals("") ? null : insert);
        final String delete = getConnectionProperty(objectName, "delete");
        setCanDelete(delete != null);
        deletePath = (delete == null || delete.equals("") ? null : delete);
        final String update = getConnectionProperty(objectName, "update");
        setCanUpdate(update != null);
        updatePath = (update == null || update.equals("") ? null : update);

        // These may be null, in which case getMetaName and getPluralName fall back to the table
        // name.
        singularName = metaData.get(objectName + "*singular");
        pluralName = metaData.get(objectName + "*plural");
        // Paging is read under objectName, so a view uses its base table's paging keys.
        pagingSettings = new ZephyrPagingParams(connection, objectName);
    }

    // Validate where placeholders are used in a path. So /{carrier_id} becomes /{carrier_id/*}
    private String validatePath(String pathText, Set<String> fieldNames)
    {
        final String originalPath = pathText;

        int escapePos = pathText.indexOf('{');
        int endEscapePos = pathText.indexOf('}', escapePos + 1);

        while (escapePos > -1  &&  endEscapePos > -1) {
            String escField = pathText.substring(escapePos + 1, endEscapePos);

            if (escField.endsWith("/*"))  {
                escField = escField.substring(0, escField.length() - 2);
            } else {
                pathText = pathText.substring(0, escapePos + 1) + escField + "/*" + pathText.substring(endEscapePos);
                // The insertion added two characters before the '}', so the end index moves with
                // it.
                endEscapePos += 2;
            }

            // Every placeholder must name a field of this table, or an error is thrown that names
            // the field, the path and the table.
            if (!fieldNames.contains(escField))  throw ErrorFactory.createErrorWithArgs(9936, new Object[] { "Unknown field \"" + escField + "\" in path \"" + originalPath + "\" in table \"" + name + '"' });

            // Scanning continues after the closing brace; an unmatched '{' ends the loop and
            // leaves the rest of the text unchanged.
            escapePos = pathText.indexOf('{', endEscapePos + 1);
            endEscapePos = pathText.indexOf('}', escapePos + 1);
        }
        return pathText;
    }


    @Override public PagingParams getServerInfo()  {  return pagingSettings;  }

    /**
     * Fields whose index is not -1 are renumbered from 0 in list order, and -1 fields keep -1
     * without using a number; for example [5,-1,7] becomes [0,-1,1].
     */
    @Override public void addFields(ArrayList<? extends DbElement> newFields)
    {
        int nextIndex = 0;
        for (DbElement field : newFields) {
            if (field.getIndex() != -1) {
                field.setIndex(nextIndex++);
            }
        }
        super.addFields(newFields);
    }


    /**
     * The new table starts from another one. arraycopy copies only references, so the ResourceSpec
     * objects are shared, while the extended-property map, the paging settings and the columns are
     * newly created, with each column parented to this table.
     */
    ZephyrTable(NativeMetaSchema parent, ZephyrTable from)  {
        super(parent);
        setName(from.name);

        singularName = from.singularName;
        pluralName = from.pluralName;
        fieldList = from.fieldList;
        filter = from.filter;
        bulkable = from.bulkable;
        csvHeaders = from.csvHeaders;

        setCanInsert(from.isCanInsert());
        setCanUpdate(from.canUpdate());
        setCanDelete(from.isCanDelete());
        insertPath = from.insertPath;
        updatePath = from.updatePath;
        deletePath = from.deletePath;

        paths = new ResourceSpec[from.paths.length];
        extendedProps = (from.extendedProps == null ? null : new LinkedHashMap<>(from.extendedProps));
        System.arraycopy(from.paths, 0, paths, 0, paths.length);

        pagingSettings = from.pagingSettings.copy();

        final ArrayList<DbElement> etFields = new ArrayList<>(from.getFieldCount());
        for (DbElement field : from.getFields()) {
            etFields.add(new ZephyrColumn(this, (ZephyrColumn)field));
        }
        addFields(etFields);
    }


    public ZephyrDriver getSettings()  {
        // Returns null when the connection is not a ZephyrDriver; callers use this to fall back to
        // built-in defaults.
        return (connection instanceof ZephyrDriver ? (ZephyrDriver)connection : null);
    }


    /**
     * The result is null when there is no connection, when it is read-only, or when the value is
     * false. It is "" when the value is blank or true, and the raw value otherwise.
     */
    private String getConnectionProperty(String objectName, String settingName)  {
        if (getConnection() == null || getConnection().isReadOnly())  return null;

        final String settingValue = getConnection().getConfig().get(objectName + '*' + settingName);
        if (TextUtils.isFalse(settingValue))  return null;
        if (StringUtils.isBlank(settingValue) || TextUtils.isTrue(settingValue))  return "";
        return settingValue;
    }

    // Return null if the connector has no default, or empty String to override the default
    private static String fallbackIfNull(String metaSetting, String defaultSetting)
    {
        // For example, null gives the default, "  " gives null, and id,name stays as it is.
        if (metaSetting == null)  return defaultSetting;
        if (StringUtils.isBlank(metaSetting))  return null;
        return metaSetting;
    }

    private String readBulkSetting(String objectName)
    {
        if (getConnection() == null)  return null;

        final String bulk = getConnection().getConfig().get(objectName + "*bulk");
        // A blank setting, or a driver that reports itself as not bulkable, gives null.
        if (StringUtils.isBlank(bulk) || (getSettings() != null && !getSettings().isBulkable()))  return null;
        return bulk;
    }

    private boolean readCsvHeaders(String objectName)
    {
        if (getConnection() == null)  return false;

        final String csvHeaders = getConnection().getConfig().get(objectName + "*csvheaders");
        // A blank per-table value falls back to the driver setting, and to false when there is no
        // ZephyrDriver.
        if (StringUtils.isBlank(csvHeaders))  return (getSettings() == null ? false : getSettings().isCsvHeaders());
        return TextUtils.isTrue(csvHeaders);
    }

    private String readFieldList(String objectName)
    {
        if (getConnection() == null)  return null;

        // Allow the setting from the connector to act as the default value when not overriden (unlike other settings)
        return fallbackIfNull(getConnection().getConfig().get(objectName + "*fields"), (getSettings() == null ? null : getSettings().getFields()));
    }


    public void loadFieldSubset(NativeMetaSchema parent, ZephyrDriver conn, String desc)
    {
        // desc has the form base:field1,field2. If the base table is not found, the method returns
        // and adds nothing.
        final int separatorPos = desc.indexOf(':');
        final ZephyrTable baseTable = (ZephyrTable)parent.getObjectByName(desc.substring(0, separatorPos));
        if (baseTable == null)  return;

        final String fieldNames = desc.substring(separatorPos + 1);
        final ArrayList<DbElement> allFields = new ArrayList<>(baseTable.getFieldCount());
        for (DbElement otherField : baseTable.getFields()) {
            // A field is kept only when its name appears as a whole comma-separated token; the
            // copy keeps its alias. Fields are added with addChildren, so addFields' renumbering
            // does not run here.
            if (StringUtils.indexOfToken(fieldNames, otherField.getName(), ',') > -1) {
                final ZephyrColumn field = new ZephyrColumn(this, (ZephyrColumn)otherField);
                field.setAlias(otherField.getAlias());
                allFields.add(field);
            }
        }

        addChildren(allFields);
    }

    @Override
    public NativeMetaField createNativeMetaField(FieldContainer parent, String cfg)  {
        return new ZephyrColumn(this, cfg);
    }


    /**
     * For example, {a=1,b=2} gives a=1,b=2; a null or empty map gives null.
     */
    private String joinExtendedProps(Map<String,String> props)
    {
        if (props == null)  return null;

        final StringBuilder attrsList = new StringBuilder();
        for (Map.Entry<String, String> extendedProp : props.entrySet()) {
            if (attrsList.length() > 0)  attrsList.append(',');
            attrsList.append(extendedProp.getKey()).append('=').append(extendedProp.getValue());
        }
        return (attrsList.length() == 0 ? null : attrsList.toString());
    }

    private Map<String,String> parseExtendedProps(String propsAttr)
    {
        if (propsAttr == null)  return null;

        // Each comma-separated entry is trimmed and split on '=', and only entries with exactly
        // two parts are kept. For example, "a=1, b, c=2=3" gives {a=1}. Text around an inner '='
        // is not trimmed, so "a = 1" gives key "a " and value " 1".
        final String[] attrList = propsAttr.trim().split(",");
        final Map<String,String> props = new LinkedHashMap<>();
        for (String prop : attrList) {
            String[] keyValue = prop.trim().split("=");
            if (keyValue.length == 2)  props.put(keyValue[0], keyValue[1]);
        }

        return (props.size() == 0 ? null : props);
    }



    @Override
    protected void parse(XMLStreamReader in) throws XMLStreamException
    {
        // Reads back every attribute that persistNativeAttributes writes, then lets the base class
        // read its own.
        final DriverBase settings = ((NativeMetaSchema)m_package).getConnection();
        singularName = in.getAttributeValue("http://vendor.example/cloud/native/zephyr", "singular");
        pluralName = in.getAttributeValue("http://vendor.example/cloud/native/zephyr", "plural");

        List<ResourceSpec> pathList = new ArrayList<>();
        for (int i = 1; ; i++) {
            String pathStr = in.getAttributeValue("http://vendor.example/cloud/native/zephyr", "paths" + i);
            if (pathStr == null)  break;
            boolean identity = TextUtils.isTrue(in.getAttributeValue("http://vendor.example/cloud/native/zephyr", "identityPath" + i));
            pathList.add(new ResourceSpec(settings, pathStr, identity));
        }
        // The paths array is null here when there are no pathsN attributes, unlike the empty array
        // left by the metadata constructor.
        paths = (pathList.isEmpty() ? null : pathList.toArray(new ResourceSpec[pathList.size()]));

        insertPath = in.getAttributeValue("http://vendor.example/cloud/native/zephyr", "pathsi");
        deletePath = in.getAttributeValue("http://vendor.example/cloud/native/zephyr", "pathsd");
        updatePath = in.getAttributeValue("http://vendor.example/cloud/native/zephyr", "pathsu");
        fieldList = in.getAttributeValue("http://vendor.example/cloud/native/zephyr", "fieldList");
        bulkable = in.getAttributeValue("http://vendor.example/cloud/native/zephyr", "bulkable");
        csvHeaders = !TextUtils.isFalse(in.getAttributeValue("http://vendor.example/cloud/native/zephyr", "csvHeaders"));  // Undefined or "true" is true
        extendedProps = parseExtendedProps(in.getAttributeValue("http://vendor.example/cloud/native/zephyr", "extendedAttributes"));
        filter = in.getAttributeValue("http://vendor.example/cloud/native/zephyr", "filter");
        // The paging settings are rebuilt from the XML with a null extra context.
        pagingSettings = new PagingParams(null, PagingParams.readXml(in));

        super.parse(in);
    }


    @Override
    protected void persistNativeAttributes(XMLStreamWriter out)
        throws XMLStreamException
    {
        // The singular and plural names are left out when they equal the table name, and parse
        // then leaves them null.
        if (singularName != null && !getName().equals(singularName))  writeAttribute(out, "singular", singularName);
        if (pluralName != null && !getName().equals(pluralName))  writeAttribute(out, "plural", pluralName);

        writeAttribute(out, "fieldList", getFieldList());
        if (pagingSettings!=null) pagingSettings.writeXml(out);

        if (!StringUtils.isBlank(getFilter())) writeAttribute(out, "filter", getFilter());
        if (getBulkable() != null)  writeAttribute(out, "bulkable", getBulkable());
        // csvHeaders is written only when false, because parse treats a missing attribute as true.
        if (!isCsvHeaders())  writeAttribute(out, "csvHeaders", "false");

        if (getRowArray() != null)  {
            // Paths are numbered from 1, and identityPathN is written only for identity paths.
            for (int i = 1; i <= getRowArray().length; i++)  {
                writeAttribute(out, "paths" + i, getRowArray()[i - 1].toString());
                if (getRowArray()[i - 1].isIdentity())  writeAttribute(out, "identityPath" + i, "true");
            }
        }
        if (insertPath != null)  writeAttribute(out, "pathsi", getInsertPath());
        if (deletePath != null)  writeAttribute(out, "pathsd", getDeletePath());
        if (updatePath != null)  writeAttribute(out, "pathsu", getUpdatePath());

        writeAttribute(out, "extendedAttributes", joinExtendedProps(extendedProps));
        super.persistNativeAttributes(out);
    }

    private void writeAttribute(XMLStreamWriter out, String name, String value) throws XMLStreamException  {
        // Blank values are never written, so a null field list or an empty extended-property map
        // produces no attribute.
        if (!StringUtils.isBlank(value))  out.writeAttribute("z", "http://vendor.example/cloud/native/zephyr", name, value);
    }

    /* Paging API */
    public PagingMode getPagingMetadata() { return pagingSettings.getMode(); }
    /**
     * A value equal to the table name is stored as null, and getMetaName then returns the table
     * name.
     */
    public void setSingularName(String val)  {  singularName = (getName().equals(val) ? null : val);  }
    @Override public String getMetaName()  {  return (singularName == null ? getName() : singularName);  }
    public void setPluralName(String val)  {  pluralName = (getName().equals(val) ? null : val);  }
    public String getPluralName()  {  return (pluralName == null ? getName() : pluralName);  }
    @Override public ResourceSpec[] getRowArray()  {  return paths;  }
    public void setDeletePath(String val)  {  deletePath = val;  }
    public String getDeletePath()  {  return deletePath;  }

    public void setInsertPath(String val)  {  insertPath = val;  }
    public String getInsertPath() {  return insertPath;  }

    public void setUpdatePath(String val) {  updatePath = val;  }
    public String getUpdatePath()  {  return updatePath;  }

    public void setFieldList(final String fields) {  fieldList = fields;  }
    public String getFieldList() {  return fieldList;  }

    public String getFilter()  {  return filter;  }

    public String getPageSizeParam()   {  return pagingSettings.getRowOffsetParam();  }
    public String getStartRowParam()   {  return pagingSettings.getPageNumberParam();  }
    public String getNextPageParam()   {  return pagingSettings.getPageSizeParam();  }
    public String getTotalPagesParam()   {  return pagingSettings.getNextPageParam();  }
    public String getTotalRowsParam()   {  return pagingSettings.getNextPageElement();  }
    public String getHasMoreParam()   {  return pagingSettings.getHasMoreElement();  }
    public String getPageNumberParam() {   return pagingSettings.getTotalRowsElement();  }

    public void setBulkable(String val) {  bulkable = val;  }

    public String getBulkable()  {  return bulkable;  }

    public boolean isCsvHeaders() {  return csvHeaders;  }

    /**
     * The new array puts altPath first and shifts the existing entries along by one.
     */
    public void prependPath(ResourceSpec altPath)  {
        final ResourceSpec[] newPaths = new ResourceSpec[paths.length + 1];
        newPaths[0] = altPath;
        System.arraycopy(paths, 0, newPaths, 1, paths.length);
        paths = newPaths;
    }

    public void appendPath(ResourceSpec altPath)  {
        final ResourceSpec[] newPaths = new ResourceSpec[paths.length + 1];
        System.arraycopy(paths, 0, newPaths, 0, paths.length);
        newPaths[paths.length] = altPath;
        paths = newPaths;
    }

    public String getExtendedProperty(String key)  {
        return (extendedProps == null ? null : extendedProps.get(key));
    }

    /**
     * A null value removes the key, and the map goes back to null when its last entry is removed;
     * the first put creates the map.
     */
    public void setExtendedProperty(String key, String val)  {
        if (extendedProps == null && val == null)  return;

        if (val == null)  {
            extendedProps.remove(key);
            if (extendedProps.size() == 0)  extendedProps = null;
        } else {
            if (extendedProps == null)  extendedProps = new LinkedHashMap<>();
            extendedProps.put(key, val);
        }
    }


    public String getExtendedPropsString()  {
        return joinExtendedProps(extendedProps);
    }

    /**
     * The whole map is replaced; text with no key=value pair leaves it null.
     */
    public void setExtendedPropsString(String text)
    {
        extendedProps = parseExtendedProps(text);
    }

}
