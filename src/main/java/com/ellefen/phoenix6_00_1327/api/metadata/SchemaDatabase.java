/*
 * Holds a mapped schema database: arrays of schemas and foreign keys with name lookups, the native
 * settings, the properties and, when built from a driver registry, its map config. setSchemas and
 * setRelationships must run before the counts, lookups, searches or writeTo are used, since those
 * arrays and maps start out null. The relationship searches scan the whole array and match tables
 * by identity, and most of them accept either direction. writeTo serializes schemas, tables,
 * columns and then relationships as indented XML, through a writer kept in a field during the
 * call.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;

public class SchemaDatabase extends MetadataBase
{
    static final int version = 1;
    final NativeMetaDatabase settings;
    final PropertyStore properties;
    final DriverRegistry metaDatabase;
    Schema schemas[];
    HashMap<String, Schema> schemasByName;
    private HashMap<MetaPackage, Schema> schemasByKey;
    private ForeignKey relationships[];
    private HashMap<String, ForeignKey> relationshipsByName;
    private final MapConfig mapConfig;
    /**
     * Assigned only inside writeTo; the private write helpers read it from here, so they work only
     * during that call.
     */
    XMLStreamWriter writer;

    /**
     * The registry must already have its map config, because the name is read from it here.
     */
    SchemaDatabase(DriverRegistry registry, NativeMetaDatabase table, PropertyStore properties2)
    {
        this.metaDatabase = registry;
        this.mapConfig = registry.mapConfig;
        name = mapConfig.getName();
        settings = table;
        properties = properties2;
    }

    /**
     * Databases built from a session have no registry or map config, so getMapName, getUserName
     * and getAdapterName cannot be used on them.
     */
    public SchemaDatabase(RestSession rsession, NativeMetaDatabase db)
    {
        this.metaDatabase = null;
        this.mapConfig = null;
        name = db.name;
        settings = db;
        properties = rsession.getProperties2();
    }

    public DriverRegistry getMetaDatabase()
    {
        return this.metaDatabase;
    }

    public NativeMetaDatabase getSettings()
    {
        return settings;
    }

    public void setSettingName(String nickname)
    {
        settings.setDatabaseName(nickname);
    }

    public String getSettingName()
    {
        return settings.getDatabaseName();
    }

    public boolean hasSetting(String nickname)
    {
        return settings.differsFromDatabaseName(nickname);
    }

    public int getSchemaCount()
    {
        return schemas.length;
    }

    public Schema getSchema(int ordinal)
    {
        return schemas[ordinal];
    }

    public Schema[] getSchemas()
    {
        return schemas;
    }

    public Schema getSchemaByName(String name)
    {
        return schemasByName.get(name);
    }

    public Schema getSchemaByKey(MetaPackage meta)
    {
        return schemasByKey.get(meta);
    }

    /**
     * Returns the first schema flagged as default. If none is flagged, the first schema is marked
     * default and returned: with schemas A and B, neither default, A becomes the default, and
     * later calls return it from the first check. With no schemas the result is null.
     */
    public Schema getDefaultSchema()
    {
        Schema conventional = null;
        for(Schema schema : schemas)
        {
            if(schema.isDefault)
                return schema;
            if(conventional == null)
                conventional = schema;
        }

        if(conventional != null)
        {
            conventional.setDefault(true);
            return conventional;
        } else
        {
            return null;
        }
    }

    /**
     * Compares the table definition by identity; the first match in schema order, then table
     * order, wins.
     */
    public MetaTable findTableBySource(MetaObject table2)
    {
        for(Schema schema : schemas)
        {
            for(MetaTable table : schema.getTables())
            {
                if(table.getTableDef() == table2)
                    return table;
            }

        }

        return null;
    }

    public MetaTable getTable(String schemaName, String name)
    {
        Schema schema = getSchemaByName(schemaName);
        if(schema == null)
            return null;
        else
            return schema.getTableByName(name);
    }

    /**
     * Rebuilds both lookups from scratch. Schemas sharing a name or a database stay in the array,
     * but only the last of them stays in the map.
     */
    public void setSchemas(ArrayList<Schema> list)
    {
        schemasByName = new HashMap<String, Schema>();
        schemasByKey = new HashMap<MetaPackage, Schema>();
        schemas = new Schema[list.size()];
        list.toArray(schemas);
        for(Schema schema : schemas)
        {
            schemasByName.put(schema.getName(), schema);
            schemasByKey.put(schema.database, schema);
        }

    }

    /**
     * Relationships with the same name all stay in the array, but the name lookup keeps only the
     * last.
     */
    public void setRelationships(ArrayList<ForeignKey> list)
    {
        int count = list.size();
        relationships = new ForeignKey[count];
        list.toArray(relationships);
        relationshipsByName = new HashMap<String, ForeignKey>(count + 30);
        for(ForeignKey rel : relationships)
        {
            relationshipsByName.put(rel.getName(), rel);
        }

    }

    public ForeignKey getRelationship(int ordinal)
    {
        return relationships[ordinal];
    }

    public int getRelationshipCount()
    {
        return relationships.length;
    }

    public ForeignKey getRelationshipByName(String name)
    {
        return relationshipsByName.get(name);
    }

    /**
     * Returns null, not an empty list, when nothing matches. A relationship from b to a is found
     * for (a, b) as well as one from a to b.
     */
    public ArrayList<ForeignKey> findRelationships(MetaTable a, MetaTable b)
    {
        ArrayList rels = null;
        for(ForeignKey rel : relationships)
        {
            MetaTable aa = rel.getSourceTable();
            MetaTable bb = rel.getTargetTable();
            if((aa == a && bb == b) || (bb == a && aa == b))
            {
                if(rels == null)
                    rels = new ArrayList();
                rels.add(rel);
            }
        }

        return rels;
    }

    /**
     * The column pair follows the relationship's direction: for a→b, left and right are checked as
     * given; for b→a they are swapped. The continue stops a self-relationship (a == b) from being
     * tested a second time in reverse and added twice. The result is null when nothing matches.
     */
    public ArrayList<ForeignKey> findRelationshipsByColumns(MetaTable a, ColumnMapping left, MetaTable b, ColumnMapping right)
    {
        ArrayList rels = null;
        for(ForeignKey rel : relationships)
        {
            MetaTable aa = rel.getSourceTable();
            MetaTable bb = rel.getTargetTable();
            if(aa == a && bb == b)
            {
                if(-1 != rel.indexOfColumnPair(left, right))
                {
                    if(rels == null)
                        rels = new ArrayList();
                    rels.add(rel);
                }
                continue;
            }
            if(bb == a && aa == b && -1 != rel.indexOfColumnPair(right, left))
            {
                if(rels == null)
                    rels = new ArrayList();
                rels.add(rel);
            }
        }

        return rels;
    }

    /**
     * Unlike the other searches this returns an empty list when nothing matches. Only the first
     * target column is compared, so a column in a later position of a multi-column key is not
     * found.
     */
    public List<ForeignKey> getRelationshipsByColumn(ColumnMapping col)
    {
        MetaTable table = col.getTable();
        List list = new ArrayList();
        for(ForeignKey rel : relationships)
        {
            if(rel.getFirstTargetColumn() == col && rel.getTargetTable() == table)
                list.add(rel);
        }

        return list;
    }

    public String getMapName()
    {
        return mapConfig.getName();
    }

    public String getUserName()
    {
        return mapConfig.getConfigOptions();
    }

    public String getAdapterName()
    {
        return mapConfig.getAdapterName();
    }

    public PropertyStore getProperties()
    {
        return properties;
    }

    public void writeTo(OutputStream outputStream)
        throws XMLStreamException
    {
        // The raw writer is wrapped for indentation before anything is written, so the whole
        // document comes out indented.
        writer = AbstractAdapter.createXmlOutputFactory().createXMLStreamWriter(outputStream, "UTF-8");
        writer = new IndentingXmlWriter(writer);
        writer.writeStartDocument();
        writer.writeStartElement("Database");
        // All schemas are written before any relationship, so relationship columns repeat column
        // elements that already appeared under their tables.
        Schema[] schemaList = schemas;
        for(Schema schema : schemaList)
        {
            writeSchema(schema);
        }

        ForeignKey[] relationshipList = relationships;
        for(ForeignKey rel : relationshipList)
        {
            writeRelationship(rel);
        }

        writer.writeEndElement();
        writer.writeEndDocument();
        writer.flush();
        writer.close();
    }

    private void writeSchema(Schema schema)
        throws XMLStreamException
    {
        writer.writeStartElement("Schema");
        writer.writeAttribute("name", schema.getName());
        for(int i = 0; i < schema.getTableCount(); i++)
        {
            MetaTable table = schema.getTable(i);
            writeTable(table);
        }

        writer.writeEndElement();
    }

    private void writeTable(MetaTable table)
        throws XMLStreamException
    {
        writer.writeStartElement("Table");
        writer.writeAttribute("name", table.getName());
        if(table.catalogInfo != null)
            writer.writeAttribute("SourceField", (new StringBuilder()).append(table.getTableDef().getName()).append("_").append(table.getCatalogInfo().getName()).toString());
        for(int i = 0; i < table.getColumnCount(); i++)
        {
            ColumnMapping col = table.getColumn(i);
            writeColumn(col);
        }

        writer.writeEndElement();
    }

    private void writeColumn(ColumnMapping col)
        throws XMLStreamException
    {
        // Column is an empty element, so the attributes written next attach to it and no end tag
        // is needed.
        writer.writeEmptyElement("Column");
        writer.writeAttribute("name", col.getName());
        writer.writeAttribute("nativeType", col.getTypeName());
        writer.writeAttribute("id", Integer.toString(col.getIndex()));
        int ordinal = col.getOrdinal();
        // primaryKeyOrdinal is left out when the ordinal is -1.
        if(ordinal != -1)
            writer.writeAttribute("primaryKeyOrdinal", Integer.toString(ordinal));
        if(col.getComplex() != null)
            writer.writeAttribute("SourceField", (new StringBuilder()).append(col.getTable().getName()).append("_").append(col.getComplex().getName()).toString());
    }

    private void writeRelationship(ForeignKey rel)
        throws XMLStreamException
    {
        writer.writeStartElement("Relationship");
        writer.writeAttribute("name", rel.getName());
        writer.writeAttribute("pkTable", rel.getSourceTable().getName());
        writer.writeAttribute("fkTable", rel.getTargetTable().getName());
        writer.writeAttribute("parentToChild", Boolean.toString(rel.isUpdatable()));
        writer.writeAttribute("childToParent", Boolean.toString(rel.isDeletable()));
        // Source columns go under pkColumn and target columns under fkColumn as full Column
        // elements, paired by position i.
        writer.writeStartElement("pkColumn");
        for(int i = 0; i < rel.getColumnCount(); i++)
        {
            ColumnMapping pkCol = rel.getSourceColumn(i);
            writeColumn(pkCol);
        }

        writer.writeEndElement();
        writer.writeStartElement("fkColumn");
        for(int i = 0; i < rel.getColumnCount(); i++)
        {
            ColumnMapping fkCol = rel.getTargetColumn(i);
            writeColumn(fkCol);
        }

        writer.writeEndElement();
        writer.writeEndElement();
    }

}
