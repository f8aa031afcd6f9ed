/*
 * Writes a driver config as XML: a Database root with version 3 holding one User, one Map with
 * optional config options, session options and schema view, and, when the registry has one, its
 * MapDatabase section. At FINE level it first logs the target, listing the schema database's
 * schemas with the default marked by an asterisk. XML stream errors are turned into the same
 * ErrorFactory error the reader uses.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import java.io.OutputStream;
import java.util.List;
import java.util.logging.Level;

import javax.xml.stream.XMLStreamException;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;
import com.ellefen.phoenix6_00_1327.api.schematool.MappedSchema;
import com.ellefen.phoenix6_00_1327.sql.DriverException;

public class DatabaseConfigWriter extends BaseVersioned implements MappingTags
{
	static String footprint="$Revision$";


	public void writeConfig(DriverRegistry driverMetaData, String adapterName, String userName, String mapName
			, String sessionOptions, String configOptions 
			, List<MappedSchema> schemas, OutputStream outputStream, PropertyStore props)
	throws DriverException
    {
		CloudLogger logger = driverMetaData.getLogger();
		if(logger.isFineLoggable()){
			logger.withName(")|( Writing .config");
			if(driverMetaData.mapDatabase != null)
				logger.withPair("mapInfo", driverMetaData.mapDatabase.getSchemaName());
			if(driverMetaData.getSchemaDatabase() != null)
			{
				StringBuilder dbs = new StringBuilder();
				for(final Schema sch : driverMetaData.getSchemaDatabase().schemas)
				{
					// Comparing against element 0 by identity puts a separator before every schema
					// but the first, giving for example "A*, B, C" when A is the default.
					if (sch != driverMetaData.getSchemaDatabase().schemas[0])
						dbs.append(", ");
					dbs.append(sch.name);
					if(sch.isDefault)
						dbs.append('*');
				}
				logger.withPair("dbs", dbs.toString());
			}
			logger.withPair("map", mapName);
			logger.withPair("user", userName);
			logger.withPair("adapter", adapterName);
			logger.log(Level.FINE, "MetaDatabase");
		}

    	try
		{
    		// beginDocument must come first and finish last; in between, every writeStartElement
    		// needs a matching writeEndElement or the root is left open.
    		beginDocument(outputStream);
			writeStartElement("Database");
			writeNamespace(null, "http://vendor.example/cloud/config");
			writeIntAttribute("version", 3);
			writeUser(userName, mapName);
			writeMap(mapName, adapterName, sessionOptions, configOptions, schemas);
			if(driverMetaData.mapDatabase != null)
				MapDatabase.writeTo(driverMetaData, this, props);
			writeEndElement();
    		finish();
		}
		catch (XMLStreamException e) {
            throw ErrorFactory.createErrorWithContext(null, e, ErrorFactory.REST_HTTP_ERROR);
		}
    }

	/**
	 * The map name is passed in as the schema, so it becomes both the user's default schema and
	 * one of the two UseSchema entries; the other is always PUBLIC. Attributes written right after
	 * writeEmptyElement attach to that empty element.
	 */
	private void writeUser(String userName, String schemaName) throws XMLStreamException
	{
		writeStartElement("User");
		writeAttribute("name", userName);
		writeAttribute("defaultSchema", schemaName);
		writeEmptyElement("UseSchema");
		writeAttribute("name", schemaName);
		writeEmptyElement("UseSchema");
		writeAttribute("name", "PUBLIC");
		writeEndElement();
	}
	
	

	private void writeMap(String name, String adapterName, String sessionOptions, String configOptions, List<MappedSchema> schemas) throws XMLStreamException
	{
		writeStartElement("Map");
		writeAttribute("name", name);
		writeAttribute("type", adapterName);
		// A null or empty option string produces no element at all, rather than an empty one.
		if(configOptions != null && configOptions.length() > 0)
		{
			writeStartElement("ConfigOptions");
			writeCharacters(configOptions);
			writeEndElement();
		}
		if(sessionOptions != null && sessionOptions.length() > 0)
		{
			writeStartElement("SessionOptions");
			writeCharacters(sessionOptions);
			writeEndElement();
		}
		// SchemaView appears only with at least one schema, and each schema writes its own content
		// through this writer.
		if(schemas != null && schemas.size() > 0)
		{
			writeStartElement("SchemaView");
			writeAttribute("version", "3");
			for(MappedSchema sch : schemas)
				sch.writeXml(this);
			writeEndElement();
		}
		writeEndElement();
	}
}
