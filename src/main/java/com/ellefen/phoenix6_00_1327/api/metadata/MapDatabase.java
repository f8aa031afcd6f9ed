/*
 * Reads and writes the MapDatabase element of the mapping XML. readFrom reads boolean and text
 * settings from lowercased attribute names and resolves the special-character behaviour to an
 * index into ConfigProperties.SPECIAL_CHAR_BEHAVIOR_VALUES. It then collects each nested Schema
 * element into a map keyed by package name. writeTo does the reverse from a PropertyStore, adds
 * the native timestamp, and writes one mapping per registry schema when export is enabled. Both
 * read paths first copy a nativeTimestamp attribute into the registry and its schema database.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.props.ConfigProperties;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;
import com.ellefen.phoenix6_00_1327.api.type.TypeFactory;
import com.ellefen.util6_00_000341.TextUtils;

import java.util.HashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Holds the settings and schema mappings of the <B>MapDatabase</B> element.
 * 
 * <P>
 * The reader is implemented as a static method that returns a new instance
 * of the class.
 */
public class MapDatabase extends XmlMetaBase {        
    /**
     * Keyed by each mapping's package name, not its schema name. If two Schema elements share a
     * package name, only the later one is kept.
     */
    private final Map<String, SchemaMapping> schemas = new HashMap<String, SchemaMapping>();
    private boolean uppercaseIdentifiers;
    private boolean useIntegrationNames;
    private boolean mapSystemColumnNames;
    /**
     * Index into ConfigProperties.SPECIAL_CHAR_BEHAVIOR_VALUES, as resolved by readFrom.
     */
    private int specialCharBehavior;
    private String keywordConflictSuffix;
    
    private MapDatabase() {}
    
    /**
     * Looks up by package name, the map key. hasSchema checks by schema name instead.
     */
    public SchemaMapping getSchema(String name) {
    	return schemas.get(name);
    }
    
    public boolean isUppercaseIdentifiers() {
    	return uppercaseIdentifiers;
    }
    
    public boolean isUseIntegrationNames() {
    	return useIntegrationNames;
    }
    
    public boolean isMapSystemColumnNames() {
    	return mapSystemColumnNames;
    }
    
    public int getSpecialCharBehavior() {
    	return specialCharBehavior;
    }
    
    public String getKeywordConflictSuffix() {
    	return keywordConflictSuffix;
    }
    
    /**
     * Scans the values linearly because the map is keyed by package name, not schema name.
     */
    public boolean hasSchema(String name) {
    	for (SchemaMapping schema: schemas.values()) {
    		if (schema.schemaName.equals(name)) { 
    			return true;
    		}
    	}
    	return false;
    }
      
    /**
     * Returns the schema name of the first mapping flagged as default, in HashMap iteration order,
     * or null when no mapping is flagged.
     */
    public String getDefaultSchema() {
    	for (SchemaMapping schema: schemas.values()) {
    		if (schema.isDefault) { 
    			return schema.schemaName;
    		}
    	}
    	return null;
    }

    /**
     * Expects the reader on the MapDatabase start tag, because attributes are read before
     * advancing. On return the reader sits on the end tag with the same name.
     */
    public static MapDatabase readFrom(XMLStreamReader reader, DriverRegistry registry) throws XMLStreamException {
    	MapDatabase data = new MapDatabase();

    	readNativeTimestamp(reader, registry);
    	// Each attribute name is the setting name lowercased, so this reads uppercaseidentifiers.
    	data.uppercaseIdentifiers = TextUtils.toBoolean(reader.getAttributeValue(null, "UppercaseIdentifiers".toLowerCase()));
    	data.useIntegrationNames = TextUtils.toBoolean(reader.getAttributeValue(null, "UseIntegrationNames".toLowerCase()));
    	data.mapSystemColumnNames = TextUtils.toBoolean(reader.getAttributeValue(null, "MapSystemColumnNames".toLowerCase()));
    	// Stays null when the attribute is absent.
    	data.keywordConflictSuffix = reader.getAttributeValue(null, "KeywordConflictSuffix".toLowerCase());
    	
    	String sAttr = reader.getAttributeValue(null, "SpecialCharBehavior".toLowerCase());
    	// A negative index means no listed value matched, so the fallback below chooses one.
    	int ssetting = StringUtils.indexOf(ConfigProperties.SPECIAL_CHAR_BEHAVIOR_VALUES, sAttr);
    	if (ssetting < 0) {
    		// fall back to the configured default, or 1 without a configuration
    		ConfigProperties props = DriverRegistry.findConfigProperties(registry.driver.getUrl());
			if (props == null) {
				ssetting = 1;
			} else {
				// The registered default is stored as a Short and is unboxed to give the index.
				ssetting = ((Short) props.getRegistry().getProperty("SpecialCharBehavior").getDefaultValue()).shortValue();
			}
		}
    	data.specialCharBehavior = ssetting;
    	
		// The element name is kept so the loop can stop at the end tag with that name. Any other
		// nested content is skipped.
		String name = reader.getLocalName();
		for (int event = reader.next();; event = reader.next()) {
			if (event == XMLStreamConstants.END_ELEMENT && reader.getLocalName().equals(name)) break;
			// isElement matches only start tags, so end tags and text events fall through.
			if (isElement(reader, "Schema")) {
				SchemaMapping table = SchemaMapping.read(reader, registry.driver.getTypeFactory());
				data.schemas.put(table.packageName, table);
			}
		}

		return data;
	}
    
    /**
	 * 	Reads the native timestamp and skips the rest of the MapDatabase element.
	*/
    public static void skipMapDatabase(XMLStreamReader reader, DriverRegistry registry) throws XMLStreamException {
    	// The timestamp is applied before skipping, the same as in readFrom.
    	readNativeTimestamp(reader, registry);
		String name = reader.getLocalName();
		for (int event = reader.next();; event = reader.next()) {
			if (event == XMLStreamConstants.END_ELEMENT && reader.getLocalName().equals(name)) break;
		}
    }
    
    /**
     * An absent or empty attribute leaves everything unchanged. Otherwise the value becomes the
     * registry's database name and, when a schema database exists, its setting name.
     */
    private static void readNativeTimestamp(XMLStreamReader reader, DriverRegistry registry) {
    	String nativeTimestamp = reader.getAttributeValue(null, "nativeTimestamp");
    	if (!StringUtils.isEmpty(nativeTimestamp)) {
    		SchemaDatabase database = registry.getSchemaDatabase();
    		registry.setDatabaseName(nativeTimestamp);
    		if (database != null) {
    			database.setSettingName(nativeTimestamp);
    		}
    	}
    }
    
    /**
     * Builds the element from the configured settings, not from a parsed MapDatabase instance.
     */
    public static void writeTo(DriverRegistry registry, DatabaseConfigWriter output, PropertyStore config) throws XMLStreamException {
    	output.writeStartElement(MAP_DATABASE);

    	boolean uid = config.getBoolean("UppercaseIdentifiers");
		boolean unm = config.getBoolean("UseIntegrationNames");
		boolean msc = config.getBoolean("MapSystemColumnNames");
		int sbIndex = config.getInteger("SpecialCharBehavior");
		String keywordSuffix = config.getString("KeywordConflictSuffix");

		output.writeBooleanAttribute("UppercaseIdentifiers".toLowerCase(), uid);
		output.writeBooleanAttribute("UseIntegrationNames".toLowerCase(), unm);
		output.writeBooleanAttribute("MapSystemColumnNames".toLowerCase(), msc);
		// sbIndex is used directly as an array index, so the configured value must lie within the
		// array's bounds.
		output.writeAttribute("SpecialCharBehavior".toLowerCase(), ConfigProperties.SPECIAL_CHAR_BEHAVIOR_VALUES[sbIndex]);
		// An empty or unset suffix is left out rather than written as an empty attribute.
		if (!StringUtils.isEmpty(keywordSuffix)) {
			output.writeAttribute("KeywordConflictSuffix".toLowerCase(), keywordSuffix);
		}

		// The setting name written here is what readNativeTimestamp copies back on a later read.
		if (registry.getSchemaDatabase() != null) {
			String nativeTimestamp = registry.getSchemaDatabase().getSettingName();
			if (!StringUtils.isEmpty(nativeTimestamp)) {
				output.writeAttribute("nativeTimestamp", nativeTimestamp);
			}
		}

		// Schema mappings are written only when a schema database exists and the driver allows
		// export. Otherwise the element carries only attributes.
		if (registry.getSchemaDatabase() != null && registry.getDriver().isSchemaExportEnabled()) {
			TypeFactory types = registry.getDriver().getTypeFactory();
			for(int i = 0, countSchemas = registry.getSchemaCount(); i < countSchemas; ++i) {
		    	Schema schema = registry.getSchema(i);
		    	SchemaMapping.write(schema, types, output);
			}	
		}

		output.writeEndElement();
	}

}
