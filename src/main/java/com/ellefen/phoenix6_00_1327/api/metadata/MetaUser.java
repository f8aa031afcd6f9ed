package com.ellefen.phoenix6_00_1327.api.metadata;

import java.util.ArrayList;
import java.util.logging.Level;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 *  Information about the user: the schemas it uses and its default schema name,
 *  read from XML.
 */

public class MetaUser extends MetadataBase {
	static String footprint = "$Revision$"; 
	
    private MetaUseSchema[] useSchemas;
    private String defaultSchema;
    
    /**
     * Reads the name and defaultSchema attributes, then one MetaUseSchema per child start element.
     * Every child must be a UseSchema element, and text and other events are skipped. Each
     * MetaUseSchema.readXml stops on its own end tag, which the next call to next steps past. The
     * next end element seen here therefore closes the user element.
     */
    void readXml(DriverRegistry registry, XMLStreamReader reader) throws XMLStreamException {
		name = reader.getAttributeValue(null, "name");
		defaultSchema = reader.getAttributeValue(null, "defaultSchema");
	    if (registry.logger.isFineLoggable()) {
		    registry.logger.beginSection();
	        registry.logger.withPair("name", name);
	        registry.logger.withPair("defaultSchemaName", defaultSchema);
	    	registry.logger.log(Level.FINE, "MetaUser.initialize");
	    }
		// load schema list, in order of occurance
		ArrayList<MetaUseSchema> list = new ArrayList<MetaUseSchema>();
		for (int event = reader.next(); ; event = reader.next()) {
			if (event == XMLStreamConstants.END_ELEMENT) break;
			if (event != XMLStreamConstants.START_ELEMENT) continue;
			requireElement(reader, "UseSchema");
            MetaUseSchema schema = new MetaUseSchema();
            schema.readXml(reader);
            list.add(schema);
		}
        useSchemas = new MetaUseSchema[list.size()];
		list.toArray(useSchemas);
    }
       
    /**
     * Returns schemas used by the user.
     * 
     * @return an array of {@link MetaUseSchema} objects
     */
     public MetaUseSchema[] getUseSchemas() {
        return useSchemas;
    }
     
     /**
      * @param schemas array of MetaUseSchema objects
      */
     public void setUseSchemas(MetaUseSchema[] schemas) {
    	 useSchemas = schemas;
     }

    public int getUseSchemaCount() {
        return useSchemas.length;
    }
     
     /**
      * Returns a particular schema used by the user. The position is
      * based on the order in which the UseSchema elements are encountered.
      * 
      * @param index Zero-based index for the schema
      * @return the specified schema
      */
     public MetaUseSchema getUseSchema(int index) {
        return useSchemas[index];
    }

     /**
      * Sets the default schema name.
      */
     public void setDefaultSchema(String name) {
    	 defaultSchema = name;
     }
     
    /**
     * Returns the name of the default schema for the user. If none has been
     * specified, the first used schema is returned, or null if there is none.
     * 
     * @return the default schema name
     */
    public String getDefaultSchemaName() {
    	// An explicit default wins. Otherwise the first UseSchema in document order is used, or
    	// null when the list is empty.
    	if (defaultSchema != null) return defaultSchema;
    	if (useSchemas.length > 0) {
    		return useSchemas[0].getName();
    	}
        return null;
    }
}
