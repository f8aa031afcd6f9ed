/*
 * Loads the driver's XML config file into a DriverRegistry. It clears the registry's named values
 * and users, streams the document, requires the root element to be Database with version 3, then
 * hands the rest to readDatabase, which reads User, Map, Schema and MapDatabase children. Users
 * are collected by name. The first one seen serves as the template for an admin user, added when
 * that name is absent, and the final map is copied into the registry's users array. Missing files,
 * I/O failures and XML stream errors are turned into PhoenixException through ErrorFactory.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.logging.Level;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.events.XMLEvent;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.io.ConnectionFactory;
import com.ellefen.phoenix6_00_1327.sql.lib.FileAccess;

public class DatabaseConfigReader extends MetadataBase implements MappingTags
{
	public static void loadConfigFile(DriverRegistry meta, FileAccess fileAccess, ConnectionFactory connFactory
		, String admin, boolean ignoreMapInfo) throws PhoenixException
	{
		if(meta.logger.isFineLoggable()){
			meta.logger.beginSection();
			meta.logger.withBoolean("usemap", !ignoreMapInfo);
			meta.logger.withPair("Attaching to database", meta.configFileName);
			meta.logger.withText(")|( Reading .config");
			meta.logger.log(Level.FINE, "MetaDatabase.loadConfigFile");
		}

		// Clearing first keeps users and named values from an earlier load out of this one.
		meta.namedValues.clear();
		meta.usersByName.clear();
		try
		{
			InputStream fin = fileAccess.getInputStream(meta.configFileName);
			try
			{
			XMLInputFactory factory = AbstractAdapter.createXmlInputFactory();
			try
			{
				XMLStreamReader reader = factory.createXMLStreamReader(fin, "UTF-8");
				try
				{
				// Only a START_ELEMENT at this level is acted on; readDatabase then takes over the
				// reader.
				for (int event = reader.next(); event != XMLEvent.END_DOCUMENT; event = reader.next())
				{
					switch (event)
					{
					case XMLEvent.START_DOCUMENT:
						break;
					case XMLEvent.START_ELEMENT:
						requireElement(reader, "Database");
						// A missing version attribute defaults to 0, so it fails the check against
						// 3 like any other wrong version.
						int version = readIntAttr(reader, null, "version", 0);
			            if(3 != version)
			                throw ErrorFactory.versionMismatch(3, version);
						readDatabase(meta, reader, connFactory, admin, version, ignoreMapInfo);
						break;
					default:
						break;
					}
				}
				}
				finally
				{
					reader.close();
				}
			}
			catch ( XMLStreamException e )
			{
                throw ErrorFactory.createErrorWithContext(null, e, ErrorFactory.REST_HTTP_ERROR);
			}
			}
			finally
			{
				fin.close();
			}
		}
		catch (FileNotFoundException exception) {
            // FileNotFoundException is caught before IOException because it is a subclass; the two
            // get different error codes, each carrying the file name.
            throw ErrorFactory.createErrorWithContextArgs(null, exception, 467, meta.configFileName);
		}
		catch (IOException exception)
		{
            throw ErrorFactory.createErrorWithContextArgs(null, exception, 452, meta.configFileName);
		}
	}





	private static void readDatabase(DriverRegistry meta, XMLStreamReader reader, ConnectionFactory connFactory, String admin, int version, boolean ignoreMapInfo)
		throws XMLStreamException, PhoenixException
	{
		MetaUser defUser = null;
		// The loop stops at the first END_ELEMENT event it gets back from next(); each
		// START_ELEMENT is dispatched by local name, and unknown names are passed over.
		for (int event  = reader.next(); event  != XMLEvent.END_ELEMENT; event  = reader.next())
			if(event == XMLEvent.START_ELEMENT)
			{
				String name =  reader.getLocalName();
				if(name.equals("User"))
				{
					MetaUser user = new MetaUser();
					user.readXml(meta, reader);
					meta.usersByName.put(user.getName(), user);
					// Only the first User element becomes the default, whatever order the later
					// ones come in.
					if(defUser == null)
						defUser = user;
				} else if(version > 1 && name.equals("Map"))
				{
					meta.mapConfig = new MapConfig();
					meta.mapConfig.readElement(meta, reader, connFactory);
				} else if(version == 1 && name.equals("Schema"))
				{
					String type = reader.getAttributeValue(null, "type");
					if(!type.equals("local"))
					{
						meta.mapConfig = new MapConfig();
						meta.mapConfig.readElement(meta, reader, connFactory);
					}
				} else if(reader.getLocalName().equals("MapDatabase"))
				{
					if(ignoreMapInfo)
						MapDatabase.skipMapDatabase(reader, meta);
					else
						meta.mapDatabase = MapDatabase.readFrom(reader, meta);
				}
			}

		// An admin name missing from the configured users gets a new user that copies the first
		// user's default schema and use-schemas setting. Nothing is added when the file has no
		// users or no admin name is given.
		if(admin != null && defUser != null && meta.usersByName.get(admin) == null)
		{
			MetaUser newUser = new MetaUser();
			newUser.setDefaultSchema(defUser.getDefaultSchemaName());
			newUser.setUseSchemas(defUser.getUseSchemas());
			newUser.name = admin;
			meta.usersByName.put(admin, newUser);
		}
		// The array is sized from the map so that toArray fills it in place.
		Collection all = meta.usersByName.values();
		meta.users = new MetaUser[all.size()];
		all.toArray(meta.users);
	}

}
