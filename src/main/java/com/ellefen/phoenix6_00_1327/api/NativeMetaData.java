/*
 * Holds a connection's native metadata: a base URI, a polling delay, string attributes and action
 * rules. It writes these as XML header attributes and Action extension elements, and reads them
 * back the same way. buildPackage turns configuration entries into catalog tables, and view
 * entries go into a case-insensitive option map. Type queries pass the index to the connection's
 * type factory as a type id. Column precision, scale and literal quoting are derived from SQL type
 * codes. List-valued attributes are kept as indexed keys name[0], name[1], and so on.
 */
package com.ellefen.phoenix6_00_1327.api;

import com.ellefen.phoenix6_00_1327.api.core.ActionRule;
import com.ellefen.phoenix6_00_1327.api.core.CommandType;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.metadata.AbstractField;
import com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaPackage;
import com.ellefen.phoenix6_00_1327.api.metadata.NativeMetaDatabase;
import com.ellefen.phoenix6_00_1327.api.metadata.TableKind;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;
import com.ellefen.phoenix6_00_1327.api.zephyr.ZephyrTable;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

/**
 * Subclasses must supply the expected version, the row id column name and the database version.
 */
public abstract class NativeMetaData extends NativeMetaDatabase {
    public static final String DELETE_FLAG = "deleteFlag";
    public static final String TIMESTAMP = "timestamp";
    public static final String FORMATTING = "formatting";
    public static final String REGEX = "regex";

    /**
     * Only getNativeTypeCount checks this for null; buildPackage, getNativeAdapterVersion and
     * every type lookup call through it directly.
     */
    protected final DriverBase connection;
    protected final PropertyStore properties;

    protected String _baseURI;
    /**
     * A value of -1 means no delay has been set: nothing is persisted, and getDelayMillis reports
     * the 1000 ms default.
     */
    protected int delay;
    /**
     * Stays null while empty; removeAttribute sets it back to null when its last entry goes, so no
     * conn attributes are written.
     */
    protected Map<String, String> connAttributes = null;
    /**
     * Keyed by CommandType ordinal times 1000 plus the system code, so ordinal 2 with code 15 is
     * stored under 2015.
     */
    protected Map<Integer, List<ActionRule>> actions = null;

    public static final String BASE = "base";
    public static final String CONN = "conn";
    public static final String DELAY = "delay";
    public static final String ECHOED = "echoed";
    public static final String NOT_KEY = "notKey";
    public static final String HEADER = "header";

    // XML namespace definitions for the Phoenix-specific extensions.
    public static final String NAMESPACE_URI = "http://vendor.example/cloud/native/zephyr";
    public static final String PREFIX = "z";
    /**
     * Views in insertion order, mapped to the value of their *view entry; created together with
     * upperOptionKeys in addOption.
     */
    private Map<String,String> options = null;
    /**
     * Upper-cased view names, kept so hasOption can match regardless of case.
     */
    private Set<String> upperOptionKeys = null;

    public NativeMetaData(DriverRegistry registry, DriverBase connection, PropertyStore properties) {
        super(registry);
        this.connection = connection;
        this.properties = properties;
        this._baseURI = null;
        this.delay = -1;
    }

    public final DriverBase getConnection() {
        return connection;
    }

    public final PropertyStore getProperties() {
        return properties;
    }

    public final String getBaseUri() {
        return _baseURI;
    }

    public void setBaseURI(String val) {
        _baseURI = val;
    }

    public void setDelay(int val) {
        // Values below -1 are clamped, so setDelay(-5) stores -1 and getDelayMillis then returns
        // 1000.
        delay = Math.max(-1, val);
    }

    public int getDelayMillis() {
        // Any stored value of 0 or more is returned unchanged, so 0 means no wait rather than the
        // default.
        return (delay >= 0)? delay : 1000;
    }

    @Override
    protected void persistNativeAttributes(XMLStreamWriter writer) throws XMLStreamException {
        // The namespace is declared before any attribute so the element carries the z prefix
        // binding.
        writer.writeNamespace(PREFIX, NAMESPACE_URI);
        if (!StringUtils.isEmpty(_baseURI)) {
            writer.writeAttribute(BASE, _baseURI);
        }
        if (delay >= 0) {
            writer.writeAttribute(DELAY, Integer.toString(delay));
        }
        if (connAttributes != null) {
            int index = 0;
            for (Map.Entry<String, String> entry : connAttributes.entrySet()) {
                // Attributes are numbered from 1, e.g. conn1="a:x", conn2="b:y"; readHeader reads
                // them back in sequence and splits each at its first colon.
                writer.writeAttribute(CONN + (++index), entry.getKey() + ':' + entry.getValue());
            }
        }
    }

    @Override
    protected void writeExtension(XMLStreamWriter writer) throws XMLStreamException {
        if (actions != null) {
            // structure of Action segmented by command
            for (Map.Entry<Integer, List<ActionRule>> entry : actions.entrySet()) {
                // Each rule is written with its combined operation and code key, which
                // readExtension rebuilds from the code and operation attributes.
                for (ActionRule rule : entry.getValue()) {
                    rule.writeXml(writer, entry.getKey());
                }
            }
        }
    }

    @Override
    public void readHeader(XMLStreamReader xmlReader) throws XMLStreamException {
        // The superclass reads its own header attributes first; only the native ones are handled
        // here.
        super.readHeader(xmlReader);
        String text = xmlReader.getAttributeValue(null, BASE);
        // An absent or empty base attribute leaves the URI null, matching persistNativeAttributes,
        // which skips an empty URI.
        _baseURI = (StringUtils.isEmpty(text))? null : text;
        // A missing delay attribute yields -1, the unset marker.
        delay = readIntAttr(xmlReader, null, DELAY, -1);
        // Stops at the first missing connN, so a numbering gap drops every later attribute.
        for (int index = 1; true; index++) {
            text = xmlReader.getAttributeValue(null, CONN + index);
            if (text == null) {
                break;
            }
            int colon = text.indexOf(':');
            // Going through putAttribute replaces any earlier value stored under the same key.
            putAttribute(text.substring(0, colon), text.substring(colon + 1));
        }
    }

    @Override
    protected boolean readExtension(XMLStreamReader xmlReader) throws XMLStreamException {
        // Returning false leaves every element other than Action to the caller.
        if (!xmlReader.getLocalName().equals("Action")) {
            return false;
        }
        int syscode = readIntAttr(xmlReader, null, "code", 0);
        // The operation attribute must name a CommandType constant; Enum.valueOf throws for an
        // unknown name, and for a null one.
        int operation = CommandType.valueOf(xmlReader.getAttributeValue(null, "operation")).ordinal();
        List<ActionRule> list;
        if (actions == null) {
            actions = new HashMap<Integer, List<ActionRule>>();
        }
        // Rules sharing an operation and a code accumulate in one list, in document order.
        list = actions.get(operation * 1000 + syscode);
        if (list == null) {
            list = new LinkedList<ActionRule>();
            actions.put(operation * 1000 + syscode, list);
        }
        // After the rule is parsed, the loop below skips events until the closing Action tag, so
        // the reader ends on that end element.
        list.add(ActionRule.readXml(xmlReader));
        // consume to the end tag
        do {
        } while (xmlReader.next() != XMLStreamConstants.END_ELEMENT || !xmlReader.getLocalName().equals("Action"));
        return true;
    }

    /**
     * Add native metadata as a key and associated value
     * @param name key
     * @param val value, if {@code null} entry is removed
     */
    public void putAttribute(String name, String val) {
        // Removing first clears both the scalar form and any indexed list form of the name, so one
        // form never shadows the other.
        removeAttribute(name);
        if (val == null) {
            return;
        }
        if (connAttributes == null) {
            connAttributes = new HashMap<String, String>();
        }
        connAttributes.put(name, val);
    }

    /**
     * Add list of strings as like-named entries to driver's native metadata.
     */
    public void putAttributes(String id, String[] list) {
        // Null entries are skipped without leaving gaps: {"a", null, "b"} is stored as id[0]=a and
        // id[1]=b, which keeps getAttribute's gap-terminated scan complete.
        removeAttribute(id);
        if ((list == null) || (list.length == 0)) {
            return;
        }
        int index = 0;
        for (String val : list) {
            if (val != null) {
                putAttribute(id + '[' + (index++) + ']', val);
            }
        }
    }

    /**
     * Get value associated with key.  Returns single string value if one has been set,
     * or an array of strings if values have been set with {@link #putAttributes}.
     */
    public Object getAttribute(String name) {
        String val;
        ArrayList<String> list;

        if (connAttributes == null) {
            return null;
        }
        // A scalar value takes priority; the indexed list is only consulted when no plain key
        // exists.
        val = connAttributes.get(name);
        if (val != null) {
            return val;
        }
        val = connAttributes.get(name + "[0]");
        if (val == null) {
            return null;
        }
        list = new ArrayList<String>();
        // Collects id[0], id[1] and onward until the first missing index, returning them as a
        // String array.
        for (int index = 1; val != null; index++) {
            list.add(val);
            val = connAttributes.get(name + '[' + index + ']');
        }
        return list.toArray(new String[list.size()]);
    }

    public boolean hasAttribute(String name) {
        // True for either the scalar key or the first indexed key name[0].
        return (connAttributes != null) && (connAttributes.containsKey(name) ||
            connAttributes.containsKey(name + "[0]"));
    }

    private void removeAttribute(String name) {
        if (connAttributes == null) {
            return;
        }
        connAttributes.remove(name);
        // Iterates over a copy of the key set so that removing entries does not invalidate the
        // iteration.
        for (String prop : new HashSet<String>(connAttributes.keySet())) {
            if (prop.startsWith(name + '[')) {
                connAttributes.remove(prop);
            }
        }
        if (connAttributes.size() == 0) {
            connAttributes = null;
        }
    }

    /**
     * Using assigned URL, build a database catalog object.
     */
    protected NativeMetaSchema buildPackage() {
        // The cast relies on createNativePackage returning a NativeMetaSchema; an override must
        // keep that.
        NativeMetaSchema pkg = (NativeMetaSchema)createNativePackage();
        // The package is named after the connection URL in upper case.
        pkg.setName(this.connection.getUrl().toUpperCase());
        List<ZephyrTable> list = new ArrayList<ZephyrTable>();
        // The view map is cleared at each build, so options reflects only views found in the
        // current configuration.
        options = null;
        for (Map.Entry<String, String> entry : connection.getConfig().entrySet()) {
            String key = entry.getKey();
            // Only keys ending in *path1, *virtual, *view or *bulk define a table; every other
            // configuration entry is ignored.
            if (!key.endsWith("*path1") && !key.endsWith("*virtual") &&
                    !key.endsWith("*view") && !key.endsWith("*bulk")) {
                continue;
            }
            // The table name is the text before the first '*', so "orders*view" gives "orders".
            key = key.substring(0, key.indexOf('*'));
            ZephyrTable table = new ZephyrTable(pkg, connection.getConfig(), key);
            if (entry.getKey().endsWith("*view")) {
                // View entries are also recorded as options, with the entry's value as the
                // endpoint.
                addOption(key, entry.getValue());
                table.setTableType(TableKind.VIEW);
            }
            list.add(table);
        }
        if (!list.isEmpty()) {
            // The package is left without objects when no configuration key qualified.
            pkg.addObjects(list);
        }
        return pkg;
    }

    /**
     * Return a copy of the map of view names to the values of their {@code *view} entries.
     * @return copy of the view map, or {@code null} if no view has been added
     */
    public final Map<String, String> getOptionsCopy() {
        if (options == null) {
            return null;
        } else {
            // A fresh LinkedHashMap keeps insertion order, and changes made by the caller do not
            // reach the internal map.
            Map<String, String> copy = new LinkedHashMap<String, String>();
            copy.putAll(options);
            return copy;
        }
    }

    /**
     * Add name-URL view mapping to the internal view map.
     * @param name view name
     * @param url associated native endpoint
     */
    public final void addOption(String name, String url) {
        if (options == null) {
            options = new LinkedHashMap<String, String>();
            upperOptionKeys = new HashSet<String>();
        }
        options.put(name, url);
        // Upper-casing here and in hasOption makes "Orders" and "ORDERS" match.
        upperOptionKeys.add(name.toUpperCase());
    }

    /**
     * Test if a view has been added with a name equal to the provided name, ignoring case.
     * @param name view name
     * @return {@code true} if a view matching specified name has been specified
     */
    public final boolean hasOption(String name) {
        return (options != null) && upperOptionKeys.contains(name.toUpperCase());
    }

    @Override
    protected MetaPackage createNativePackage() {
        return new NativeMetaSchema(this);
    }

    @Override
    public int getNativeTypeCount()
    {
    	if(this.connection == null) {
    		// With no connection there are no native types, so callers iterating by count see
    		// none.
    		return 0;
    	}
    	return this.connection.getTypeFactory().getCount();
    }

    @Override
    public String getNativeTypeName(int index)
    {
    	// The index is passed straight through as the type factory's id.
    	return this.connection.getTypeFactory().getTypeById(index).getName();
    }

    @Override
    public int getTypeIdCount()
    {
        return getNativeTypeCount();
    }
    @Override
    public int getTypeId(int index)
    {
        // Type ids are the indexes themselves, from 0 up to getTypeIdCount minus 1.
        return index;
    }
    @Override
    public String getTypeName(int index)
    {
    	return this.connection.getTypeFactory().getTypeById(index).getName();
    }

    @Override
    public int getTypeSqlType(int index)
    {
        return this.connection.getTypeFactory().getTypeById(index).getSqlType();
    }

    public int getTypeBufferLength(int index)
    {
        return this.connection.getTypeFactory().getTypeById(index).getMaxPrecision();
    }

    public SqlType getTypeDataType(int index)
    {
    	return this.connection.getTypeFactory().getTypeById(index).getDataType();
    }

    @Override
    public Integer getTypePrecision(int index)
    {
    	return this.connection.getTypeFactory().getTypeById(index).getMaxPrecision();
    }

    @Override
    public Integer getTypeNullable(int index)
    {
        // Returns 1 for nullable types and 0 otherwise, never an unknown value.
        return this.connection.getTypeFactory().getTypeById(index).isNullable()?1:0;
    }

    @Override
    public String getTypeCreateParams(int index)
    {
    	return null;
    }

    @Override
    public Boolean getTypeCaseSensitive(int index)
    {
        return this.connection.getTypeFactory().getTypeById(index).getCaseSensitive();
    }

    @Override
    public Boolean getTypesUnsignedAttribute(int index)
    {
        Boolean signed = this.connection.getTypeFactory().getTypeById(index).getSigned();
        // Unsigned is the inverse of the type's signed flag; an unknown signedness stays null.
        return signed == null ? null : Boolean.valueOf(!signed.booleanValue());
    }

    @Override
    public Boolean getTypeFixedPrecScale(int index)
    {
    	// Not supported. Always return false.
        return Boolean.FALSE;
    }

    @Override
    public Boolean getTypeAutoIncrement(int index)
    {
        return this.connection.getTypeFactory().getTypeById(index).isAutoIncrement();
    }

    @Override
    public String getTypeLocalName(int index)
    {
        return getNativeTypeName(index);
    }

    @Override
    public Integer getTypeMinScale(int index)
    {
        return this.connection.getTypeFactory().getTypeById(index).getMinScale();
    }

    @Override
    public Integer getTypeMaxScale(int index)
    {
        return this.connection.getTypeFactory().getTypeById(index).getMaxScale();
    }

    @Override
    public Integer getTypeNumPrecRadix(int index)
    {
    	return this.connection.getTypeFactory().getTypeById(index).getRadix();
    }

	@Override
	public Integer getTypeRank(int iType) 
	{
		return this.connection.getTypeFactory().getTypeById(iType).getRank();
	}    
    
	@Override
	public Integer getColumnPrecision(AbstractField iField)
	{
		// A precision of 0 falls back to the field's length.
		return iField.getPrecision()==0 ? iField.getLength(): iField.getPrecision();
	}
	
	@Override
	public Integer getColumnScale(AbstractField field)
	{
		// 25, 94 and 95 are type codes outside java.sql.Types
		switch(field.getSqlType())
		{			
			// Scale is reported only for the numeric and time types listed; every other type gets
			// null.
			case Types.TINYINT:
			case Types.NUMERIC:
			case Types.DECIMAL:
			case Types.INTEGER:
			case Types.SMALLINT:
			case Types.FLOAT:
			case Types.DOUBLE:
			case 25:
			case Types.TIME:
			case Types.TIMESTAMP:
			case 94:
			case 95:
				return ValueFactory.cachedInteger(field.getScale());
			default:
				return null;
		}
	}
	
    @Override
    public String getTypeDisplayName(int index)
    {
        return this.connection.getTypeFactory().getTypeById(index).getLabel();
    }

    @Override
    public String getTypeCatalogName(int index)
    {
        return this.connection.getTypeFactory().getTypeById(index).getName();
    }

    @Override
    public String getLiteralPrefix(int index)
    {
    	// Date and time types use typed literal prefixes such as DATE '.
    	int sqlType = this.getTypeSqlType(index);
    	ColumnDescriptor d = ColumnDescriptor.forSqlType(sqlType);
        switch (sqlType) {
        case Types.DATE:
        	return "DATE '";
        case Types.TIME:
        case 94:
        	return "TIME '";
        case Types.TIMESTAMP:
        case 95:
        	return "TIMESTAMP '";
        default: 
            // Binary types use X'; otherwise the suffix is reused, so character, datetime and
            // interval types open with ' and the rest have no prefix.
            return d.isBinary() ? "X'" : getLiteralSuffix(index);
        }
    }
    
	@Override
	public String getLiteralSuffix(int index)
	{
		// Binary, character, datetime and interval literals close with a quote; numeric and other
		// types get null.
		ColumnDescriptor d = ColumnDescriptor.forSqlType(getTypeSqlType(index));
		if(d.isBinary() || d.isCharacter() || d.isDateTime() || d.isInterval()) {
			return "'";

        } else {
        	return null;
        }
	}

    @Override
    public abstract int getExpectedVersion();

    @Override
    public abstract String getRowIdColumnName();

    @Override
    public abstract String getDatabaseVersion();

    @Override
    public String getNativeAdapterVersion()
    {
        // Reports the connection's build number as the adapter version.
        return connection.getBuildNumber();
    }

    public void setActions(Map<Integer, List<ActionRule>> actions)
    {
        // Stores the given map as is, so later changes to it are seen here and written by
        // writeExtension.
        this.actions = actions;
    }

    public Map<Integer, List<ActionRule>> getActions()
    {
    	return actions;
    }

}
