package com.ellefen.phoenix6_00_1327.api.io;

import com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaMapBuilder;
import com.ellefen.phoenix6_00_1327.api.metadata.NativeMetaDatabase;
import com.ellefen.phoenix6_00_1327.api.metadata.Schema;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;
import com.ellefen.phoenix6_00_1327.api.schematool.Column;
import com.ellefen.phoenix6_00_1327.api.schematool.MappedSchema;
import com.ellefen.phoenix6_00_1327.api.schematool.MappedTable;
import com.ellefen.phoenix6_00_1327.api.schematool.SchemaSource;
import com.ellefen.phoenix6_00_1327.sql.DriverException;
import com.ellefen.phoenix6_00_1327.sql.persist.HsqlProperties;

/**
 * Defines an API for Phoenix plugins to work with
 * database connection configuration information.
 *
 */
public abstract class ConnectionFactory {
	
	/**
	 * Package-private static field, separate from the footprint fields declared elsewhere.
	 */
	static String footprint = "$Revision$";

    /**
     * Resolves a general property.
     * @param id
     * @return the chosen value
     */
    public abstract PropertyStore resolveProperty(String id) throws DriverException;
    
    /**
     * 
     * @param context
     * @param connectionParams
     * @param descriptorParams
     * @param persistProperties
     * @return The new adapter session
     */
    public abstract AbstractAdapter createSession(CloudAdapter context, PropertyStore connectionParams, PropertyStore descriptorParams, DriverRegistry persistProperties) throws DriverException;
    
	/**
	 * Resolves a driver default property. 
	 * @return the chosen value
	 */
	public abstract PropertyStore resolveDefault(String key) throws DriverException;
	
	/**
	 * Create a NativeMetaDatabase.
	 * @param nativePool DriverRegistry
	 * @param processor PropertyStore
	 * @return a new NativeMetaDatabase.
	 */
	public abstract NativeMetaDatabase createNativeMetaData(DriverRegistry nativePool, PropertyStore processor) throws DriverException;

     /**
     * Open a persistent table.
     * @param fid the schema
     * @return an AbstractColumnSet
     */
    public abstract AbstractColumnSet openTable(Schema fid) throws DriverException;
    
    /**
     * Return a SchemaElement that specifically describes the driver.
     * @return a driver specific information
     */
    public abstract SchemaElement getDriverInfo() throws DriverException ;

    /**
     * Return a MetaMapBuilder.
     * @return a MetaMapBuilder
     */
    public abstract MetaMapBuilder createMetaMapBuilder();
    
    /**
	 * Return false if the driver does not allow users to use configuration
	 * settings of each other. Returns false as default, and can be over
	 * written. 
	 * @return
	 */
	public boolean allowUsersToShareConfig() {
		// Default is no sharing of configuration between users. Subclasses override to return
		// true.
		return false;
	}
	
    /**
     * Create a schema with common schema options.
     * Returns null by default.
     * @param codename The final name of the element receiving the schema.
     * @return a MappedSchema representing the schema options.
     */
    public MappedSchema createSchemaOptions(String codename, boolean schemaCompatible) {
        // Null means the driver supplies no schema options, so callers must handle null.
        return null;
    }
    
    /**
     * Create a table with the script commands.
     * Returns null by default.
     * @param codename
     * @param schema MappedSchema
     * @param script SchemaSource
     * @return a MappedTable representing the Table created by the script.
     */
    public MappedTable createSchemaScript(String codename, MappedSchema schema, SchemaSource script, boolean schemaCompatible) {
        // Null means no table is produced from the script.
        return null;
    }    

    /**
     * Create a table from the loader argument string. 
     * Returns null by default.
     * @param codename The name of the Table.
     * @param loaderReference String
     * @return a Column representing the Table defined in the loader file.
     */
    public Column createSchemaLoader(String codename, String loaderReference, boolean schemaCompatible) throws DriverException {
        // Null means no column is produced from the loader reference.
        return null;
    }
    
    /**
     * Applies the settings that are required by the driver such as script format etc.
	 * @param props
	 */
	public void applyDefaults(HsqlProperties props) {
		// Every HSQLDB property set passed here gets these four settings. An override that drops
		// them loses the strict sizes, the script format and the ordering setting.
		props.setProperty("hsqldb.script_format", 2);
		// enforce strict sizes
		props.setProperty("sql.enforce_strict_size", true);
	    // AVG results are given a scale of four fractional digits.
	    props.setProperty("sql.avg_scale", 4);
	    // null ordering is false
	    props.setProperty("sql.nulls_order", false);
	}
	
	/**
	 * Builds the url from the given properties; returns null by default.
	 * @return
	 * @throws DriverException
	 */
	public String buildUrl(HsqlProperties props) throws DriverException {
		
		// Null means the driver builds no URL from the properties.
		return null;
	}
	
}
