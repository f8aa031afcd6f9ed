/*
 * Base class for an adapter's metadata catalog. It keeps packages both in an array and in a name
 * map, along with named field option sets and a synthetic native package holding one field per
 * native type name. load reads a Native XML document, checks the format and adapter versions, and
 * hands the root to readMetaData, which fills the option sets and packages; save writes the same
 * layout back. Subclasses supply the type catalog through the abstract getters and add their own
 * data through hooks called while reading and writing. Packages must be set by load, setPackages
 * or addPackage before postInitialize, save or the package getters, which read the array directly.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.DatabaseMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.ExceptionFactory;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.schematool.MappedSchema;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;
import com.ellefen.phoenix6_00_1327.sql.types.SqlTypeInfo;

public abstract class NativeMetaDatabase extends MetadataBase {
	static String footprint = "$Revision$";
	
	protected final DriverRegistry nativeContext;
	protected final CloudLogger logger;
	
	private String databaseName;
	private MetaPackage[] packages;
	private final HashMap<String, MetaPackage> packagesByName = new HashMap<String, MetaPackage>();
	/**
	 * The document format version: load returns false for any other value, and save writes this
	 * value as version.
	 */
	private static final int nativeFormatVersion = 11;
	private final HashMap<String, FieldOptionSet> optionSets = new HashMap<String, FieldOptionSet>();
	
	protected MetaPackage nativePackage;
	protected MetaObject nativeMetaObject;
	/**
	 * Keyed by native type name; null until createNativeStructure runs.
	 */
	protected HashMap<String, AbstractField> nativeFields;
	
	protected NativeMetaDatabase(DriverRegistry context) {
		this.nativeContext = context;
		this.logger = nativeContext.getLogger();
	}
	
	/**
	 * Create a fake/synthetic representation of the known native datatypes
	 */
	public void createNativeStructure(RestSession restSession) {
		nativePackage = createNativePackage();
		nativeMetaObject = nativePackage.createNativeMetaObject();
		nativeFields = new HashMap<String, AbstractField>();

		// One field is made for each index from 0 to getNativeTypeCount() - 1. If two indexes give
		// the same name, the later field replaces the earlier one in the map.
		for(int i = 0, max = getNativeTypeCount(); i < max; ++i) {
			String nativeTypeName = getNativeTypeName(i);
			AbstractField field = nativeMetaObject.createNativeMetaField(nativeMetaObject, nativeTypeName);
			nativeFields.put(nativeTypeName, field);
		}
	}
	
	/**
	 * Needs createNativeStructure first. An unknown name gets a field made on demand and cached,
	 * so repeated calls return the same field.
	 */
	AbstractField getOrCreateNativeField(String typeName) {
		AbstractField nf = nativeFields.get(typeName);
		if (nf == null) {
			nf = nativeMetaObject.createNativeMetaField(nativeMetaObject, typeName);
			nativeFields.put(typeName, nf);
		}
		return nf;
	}
	
	protected abstract MetaPackage createNativePackage();
	
	public FieldOptionSet getOptionSet( String name )
	{
		return optionSets.get(name);
	}
	
	public void addOptionSet(FieldOptionSet set) {
		// A set whose name is already present replaces the earlier one, as in readOptions.
		optionSets.put(set.getName(), set);
	}
	
	public MetaPackage getPackageByName(String name) {
		return packagesByName.get(name);
	}
	
	public void setDatabaseName( String name )
	{
		databaseName = name;
	}
	
	public String getDatabaseName()
	{
		return databaseName;
	}

	public boolean differsFromDatabaseName( String name )
	{
		// Null and empty are treated alike. With name "", the result is true only if databaseName
		// is non-empty; name "a" against a null databaseName gives true.
		if( StringUtils.isEmpty( name ) ) return !StringUtils.isEmpty( databaseName );
		return !name.equals( databaseName );
	}
	
	public boolean load( InputStream in, String name )
	{
		 XMLInputFactory xmlif = AbstractAdapter.createXmlInputFactory();
		 
		 try
		 {
			 XMLStreamReader reader = xmlif.createXMLStreamReader( in, "UTF-8" );
			 try
			 {
			 int token = reader.next();
			 while( token != XMLStreamConstants.END_DOCUMENT )
			 {
				 if( token == XMLStreamConstants.START_ELEMENT )
				 {
					 requireElement( reader, "Native" );
			
					 int fileVersion = readIntAttr( reader, null, "version", 0 );
					 int nativeVersion = readIntAttr( reader, null, "nativeVersion", 0 );
					 
					 // A missing or zero nativeVersion throws. A mismatch of either version
					 // returns false without reading any metadata.
					 if( nativeVersion == 0 )
						 throw ErrorFactory.createErrorWithArgs( 9547, new Object[] { name, name } );
					 
					 if( fileVersion != nativeFormatVersion ) return false;
					 if( getExpectedVersion() != nativeVersion ) return false;
					 readMetaData(reader);
				 }
				 
				 token = reader.next();
			 }
			 return true;
			 }
			 finally
			 {
				 // Runs on every exit, including the early false returns and thrown errors.
				 reader.close();
			 }
		 }
		 catch( XMLStreamException e ) { throw ErrorFactory.createErrorWithContext(null, e, ErrorFactory.REST_HTTP_ERROR); }
	}
	
	/**
	 * Runs the schema-tools hook before each package resolves its objects; packages must already
	 * be set.
	 */
	public void postInitialize(RestSession restSession, ArrayList<MappedSchema> externalObjects) {
		onSchemaToolsReady(externalObjects);
		
		for(int i = 0, countp = packages.length; i < countp; ++i) {
			packages[i].resolveObjects(restSession);
		}
	}
	
	public void readMetaData( XMLStreamReader reader )
	throws XMLStreamException
	{
		// The header hook runs while the reader still sits on the Native start element, so it can
		// read that element's attributes.
		readHeader(reader);

		int token = reader.next();
		while( token != XMLStreamConstants.END_ELEMENT )
		{
			if( token == XMLStreamConstants.START_ELEMENT )
			{
				if( "Options".equals(reader.getLocalName()))
				{
					readOptions(reader);
				}
				else if(readExtension(reader) == false) {
					requireElement( reader, "Packages" );
					readPackages(reader);
				}
			}
			token = reader.next();
		}
	}
	
	protected void readHeader(XMLStreamReader reader) throws XMLStreamException {}
	
	/**
	 * Reads an extension element
	 * @return false if the element is to be read as the package list
	 * @throws XMLStreamException
	 */
	protected boolean readExtension(XMLStreamReader reader) throws XMLStreamException {
		return false;
	}
	
	protected void readOptions( XMLStreamReader reader )
	throws XMLStreamException
	{
		int token = reader.next();
		while( token != XMLStreamConstants.END_ELEMENT )
		{
			if( token == XMLStreamConstants.START_ELEMENT )
			{
				requireElement( reader, "OptionSet" );
				FieldOptionSet set = new FieldOptionSet();
				set.parse( reader );
				// A later set with the same name replaces an earlier one.
				optionSets.put( set.name, set );
			}
			token = reader.next();
		}
	}

	protected void readPackages( XMLStreamReader reader )
	throws XMLStreamException
	{
		int token;
	
		ArrayList<MetaPackage> packageList = new ArrayList<MetaPackage>();
		token = reader.next();
		while( token != XMLStreamConstants.END_ELEMENT )
		{
			if( token == XMLStreamConstants.START_ELEMENT )
			{
				requireElement( reader, "Package" );
				// This local variable shadows the nativePackage field; each Package element gets a
				// fresh adapter-specific package from createNativePackage.
				MetaPackage nativePackage = createNativePackage();
				nativePackage.parse( reader );
				packageList.add( nativePackage );
			}
			
			token = reader.next();
		}

		setPackages(packageList);
	}
	
	public final void setPackages(ArrayList<MetaPackage> packageList) {
		packages = new MetaPackage[packageList.size()];
		packageList.toArray(packages);
		// If two packages share a name, the later one wins in the map while both stay in the
		// array.
		for(MetaPackage metaPackage : packages)
			packagesByName.put(metaPackage.getName(), metaPackage);
	}

	public final void addPackage(MetaPackage metaPackage) {
		packagesByName.put(metaPackage.getName(), metaPackage);

		// Copies the array on each call, growing it by one element.
		if(packages == null || packages.length == 0) {
			packages = new MetaPackage[] { metaPackage };
			return;
		}
		
		MetaPackage[] current = packages;
		packages = new MetaPackage[current.length + 1];
		System.arraycopy(current, 0, packages, 0, current.length);
		packages[current.length] = metaPackage;
	}
	
	public void save( OutputStream os )
	{
		try
		{
			XMLOutputFactory xmlof = AbstractAdapter.createXmlOutputFactory();
			XMLStreamWriter writer = xmlof.createXMLStreamWriter( os, "UTF-8" );
			writer = new IndentingXmlWriter( writer );
		
			writer.writeStartDocument();
				
			// The log entry is built only when FINE logging is enabled.
			if (logger.isFineLoggable()) {
				logger.beginSection();
				logger.withText(")|( Writing .native");
				logger.log(Level.FINE, "MetaDatabase");
			}
			
			writeNative( writer );
			writer.writeEndDocument();
			writer.flush();
			writer.close();
		}
		catch( XMLStreamException e ) { throw ErrorFactory.createErrorWithContext(null, e, ErrorFactory.REST_HTTP_ERROR); }
	}
	
	private void writeNative( XMLStreamWriter writer )
	throws XMLStreamException
	{
		writer.writeStartElement( "Native" );
	
		writer.writeNamespace( null, "http://datadirect.com/cloud/native");
		writer.writeAttribute( "version", Integer.toString( nativeFormatVersion ) );
		writer.writeAttribute( "nativeVersion", Integer.toString( getExpectedVersion() ) );
		
		// The hooks write before Options and Packages, in the same order readMetaData reads them:
		// readHeader on the root, then readExtension for each child element.
		persistNativeAttributes(writer);
		writeExtension(writer);
		
		// writes the optionsets
		if( !optionSets.isEmpty() ) {
			writer.writeStartElement( "Options" );
			
			for( FieldOptionSet os : optionSets.values() ) 
				os.writeXml(writer);
				
			writer.writeEndElement();
		}
		
		writer.writeStartElement( "Packages" );
		// Each package writes its own Package element, which readPackages reads back through
		// createNativePackage and parse.
		for(MetaPackage mpkg : packages)
			mpkg.writeXml(writer);
		writer.writeEndElement();
		
		writer.writeEndElement();
	}
	
	protected void persistNativeAttributes(XMLStreamWriter writer) throws XMLStreamException {}
	protected void writeExtension(XMLStreamWriter writer) throws XMLStreamException {}

	public MetaPackage getPackage( int index ) {
		return packages[index];
	}
	
	public int getPackageCount() {
		return packages.length;
	}
	
	public MetaPackage findPackage(String schemaName) {
		return packagesByName.get(schemaName);
	}
	
	protected void onSchemaToolsReady(ArrayList<MappedSchema> externalObjects) {}
	
	public boolean isSupportedMetaData() {
		return true;
	}
	
	public int getNativeDefaultLimit() {
		return 0;
	}
	
	public boolean supportsNativeFilter()
	{
		return false;
	}
	
	/** The refresh mode of cached tables that set none (0: the cache's own default). */
	public int getDefaultRefreshMode() {
		return 0;
	}

	/** Whether an interrupted full load of a cached table can continue where it stopped. */
	public boolean isResumable() {
		return false;
	}

	/** Whether the table can be refreshed by a change counter (refresh mode COUNTER). */
	public boolean supportsCounterRefresh(MetaTable table) {
		return false;
	}

	public void checkRefreshMode(int refreshMode) {
		// Only modes 0 through 4 are accepted; for example, 5 or -1 throws the error naming
		// REFRESH_MODE.
		switch(refreshMode) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				return;
		}
		
		throw ErrorFactory.createErrorWithArgs( 9087,
				new Object[] { "REFRESH_MODE" } );
	}
	
	/**
	 * Returns true to indicate the adapter supports this table name
	 */
	public boolean acceptsTable(MetaTable table) {
		return true;
	}
	
	public boolean isValid() {
		return true;
	}
	
	public boolean isNativeSearchable() {
		return true;
	}
	
	//
	// Abstract methods that are implemented by the various adapters
	//
	
	public abstract int getNativeTypeCount();
	public abstract String getNativeTypeName(int index);
	
	public abstract int getTypeIdCount();
	public abstract int getTypeId(int typeIndex);
	public abstract String getTypeName(int typeIndex);
	public abstract int getTypeSqlType(int typeIndex);
	public abstract Integer getTypePrecision(int typeIndex);
	public abstract Integer getTypeNullable(int typeIndex);
	public abstract String getTypeCreateParams(int typeIndex);
	public abstract Boolean getTypeCaseSensitive(int typeIndex);
	public abstract Boolean getTypesUnsignedAttribute(int typeIndex);
	public abstract Boolean getTypeFixedPrecScale(int typeIndex);
	public abstract Boolean getTypeAutoIncrement(int typeIndex);
	public abstract String getTypeLocalName(int typeIndex);
	public abstract Integer getTypeMinScale(int typeIndex);
	public abstract Integer getTypeMaxScale(int typeIndex);
	public abstract Integer getTypeNumPrecRadix(int typeIndex);
	public abstract Integer getTypeRank(int typeIndex);
	public abstract String getTypeDisplayName(int typeIndex);
	public abstract String getLiteralPrefix(int typeIndex);
	public abstract String getLiteralSuffix(int typeIndex);
	public abstract String getTypeCatalogName(int typeIndex);	
	
	public abstract Integer getColumnPrecision(AbstractField column);
	public abstract Integer getColumnScale(AbstractField column);
	public abstract int getExpectedVersion();
	
	public abstract String getRowIdColumnName();
	
	protected abstract void initializeNativeMetaData(RestSession restSession);
	
	/**
	 * By default the refresh flag is ignored, and the adapter's native initialization always runs.
	 */
	protected void initialize(RestSession restSession, boolean refresh) {
		initializeNativeMetaData(restSession);
	}
	
	public abstract String getDatabaseVersion();
	public abstract String getNativeAdapterVersion();
	
	/**
	 * Returns the "searchable" metadata value for the SQL type of the given type index.
	 */
	public Integer getSearchable(int typeIndex) {
		// Maps the type to JDBC's typeSearchable when SqlTypeInfo reports it as searchable, and to
		// typePredNone otherwise, both returned as cached Integer objects.
		int dataType = getTypeSqlType(typeIndex);
		if(SqlTypeInfo.isSearchable(dataType))
			return ValueFactory.cachedInteger(DatabaseMetaData.typeSearchable);
		
		return ValueFactory.cachedInteger(DatabaseMetaData.typePredNone);
	}
	
	public boolean isSupported()
	{
		return true;
	}
	
	public void afterInitialize(RestSession rest) {}
}
