/*
 * Reads one configuration-map element from a StAX reader, keeping its name and adapter type, its
 * ConfigOptions and SessionOptions text, and, when a mapper is given, the mapped schemas of its
 * SchemaView child. readElement drives the parse and hands SchemaView to readSchemaViews, which
 * reads the configOptions field left by the earlier children. Any other child element is skipped
 * whole. The getters then expose what was read.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import java.util.ArrayList;
import java.util.logging.Level;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import com.ellefen.phoenix6_00_1327.api.io.ConnectionFactory;
import com.ellefen.phoenix6_00_1327.api.schematool.MappedSchema;
import com.ellefen.phoenix6_00_1327.sql.DriverException;

/**
 * Mapping information read from a configuration map.
 */
public class MapConfig extends MetadataBase
{
  private String adapterName;
  private String sessionOptions;          // The original SessionOptions string.  Saved for reference.
  private String configOptions;
  private ArrayList<MappedSchema> mappedSchemas;

  // Version attribute of the SchemaView element
  private int version = 0;



  /**
   * Initialize the config by reading a schema file.
   * @param metaContext - - -
   * @param reader - - -
   * @param mapper Creates the mapped schemas; if null, the SchemaView element is skipped
   * @throws XMLStreamException - - -
   * @exception DriverException  - - -
   */
  void readElement(DriverRegistry metaContext, XMLStreamReader reader, ConnectionFactory mapper) throws XMLStreamException, DriverException
  {
    // The reader must sit on this element's start tag, since its attributes are read before the
    // first next().
    setName(reader.getAttributeValue(null, "name"));
    adapterName = reader.getAttributeValue(null, "type");

    if (metaContext.logger.isFineLoggable())
    {
      metaContext.logger.beginSection();
      metaContext.logger.withPair("name", name);
      metaContext.logger.withPair("adapter", adapterName);
      metaContext.logger.log(Level.FINE, "MetaMapInfo.initialize");
    }

    // The loop stops at this element's end tag only because each branch consumes its child fully:
    // getElementText leaves the reader on the child's end tag, and the skip loop stops on it too.
    int event = reader.next();
    while (event != XMLStreamReader.END_ELEMENT)
    {
      if (event == XMLStreamReader.START_ELEMENT)
      {
        String key = reader.getLocalName();

        if   (key.compareTo("ConfigOptions") == 0)   configOptions = reader.getElementText();
        else if (key.compareTo("SessionOptions") == 0)  sessionOptions = reader.getElementText();
        else if (null != mapper  &&  key.compareTo("SchemaView") == 0)
        {
          // With a null mapper, SchemaView falls through to the skip branch below.
          mappedSchemas = readSchemaViews(reader, mapper);
        }
        else
        {
          // Skip the element and its content
          boolean done = false;
          // Depth starts at 1 for the start tag already read; for <X><Y/></X>, Y's start makes 2,
          // Y's end 1 and X's end 0, which ends the skip.
          int depth = 1;
          while ( ! done)
          {
            event = reader.next();
            if (event == XMLStreamReader.START_ELEMENT)
              depth++;
            else if (event == XMLStreamReader.END_ELEMENT)
            {
              if (--depth == 0)
                done = true;
            }
          }
        }
      }

      event = reader.next();
    }
  }



  ArrayList<MappedSchema> readSchemaViews(XMLStreamReader reader, ConnectionFactory mapper) throws XMLStreamException, DriverException
  {
    version = readIntAttr(reader, null, "version", 0);
    ArrayList<MappedSchema> mappedSchemas = new ArrayList<MappedSchema>();
    boolean uppercaseIdentifiers = true;
    // ConfigOptions takes effect only if it comes before SchemaView in the document; otherwise
    // the defaults apply.
    String[] opts = (null == configOptions) ? new String[0] : configOptions.split(";");
    for ( String o : opts )
    {
      // A limit of 2 keeps any later '=' in the value; "UppercaseIdentifiers=FALSE" clears the
      // flag, while a bare key gives a one-element array and is ignored.
      String[] kv = o.split("=",2);
        if (kv[0].equalsIgnoreCase("UppercaseIdentifiers") &&  2 == kv.length  &&  kv[1].equalsIgnoreCase("false"))
          uppercaseIdentifiers = false;
    }
    // Every start tag must be a MappedSchema, and the loop stops at the SchemaView end tag only if
    // readTables leaves the reader on each MappedSchema's end tag.
    for (int event = reader.next(); event != XMLStreamReader.END_ELEMENT; event = reader.next())
    {
      if (event == XMLStreamReader.START_ELEMENT)
      {
        requireElement(reader, "MappedSchema");
        String schemaName = reader.getAttributeValue(null, "name");
        MappedSchema mappedSchema = mapper.createSchemaOptions(schemaName, uppercaseIdentifiers);
        mappedSchema.readTables(reader, mapper);
        mappedSchemas.add(mappedSchema);
      }
    }
    return mappedSchemas;
  }


  /**
   * Null until a SchemaView is read with a mapper; a second SchemaView replaces the list.
   */
  public ArrayList<MappedSchema> getMappedSchemas()  {  return mappedSchemas;  }


  public String getAdapterName()                     {  return adapterName;    }

  public void setAdapterName(String adapterName)     {  this.adapterName = adapterName;  }



  public String getSessionOptions()
  {
    return sessionOptions;
  }


  public void setSessionOptions(String sessionOptions)
  {
    this.sessionOptions = sessionOptions;
  }


  public String getConfigOptions()
  {
    return configOptions;
  }

  public void setConfigOptions(String configOptions)
  {
    this.configOptions = configOptions;
  }

  /**
   * Stays 0 unless readSchemaViews has run.
   */
  public int getVersion()
  {
     return version;
  }
}
