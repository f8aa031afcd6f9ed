/*
 * Holds one schema's list of MappedTable objects and keeps their mapped names distinct. Tables
 * come lazily from a SchemaSource on the first getTables call, from XML via readTables, or one at
 * a time through addTable; loading from the source and each addTable call rerun makeNamesUnique
 * over the whole list, while readTables does not. The recursive visibility, selection and state
 * setters reach only tables already loaded. prepareRows and processNative let tables contribute
 * further tables, which are then added with state 2. writeXml emits the MappedSchema element and
 * delegates each table's element to MappedTable.writeXml.
 */
package com.ellefen.phoenix6_00_1327.api.schematool;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.io.ConnectionFactory;
import com.ellefen.phoenix6_00_1327.api.metadata.BaseVersioned;
import com.ellefen.phoenix6_00_1327.api.metadata.NameUtil;
import com.ellefen.phoenix6_00_1327.api.parser.Keywords;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * SchemaNode derivation representing a mapped schema, a collection of MappedTables
 * 
 */
public class MappedSchema extends SchemaNode {
   static String           footprint   = "$Revision$";

    

    /**
     * Source of Table entities contained by this schema
     */
    SchemaSource           source;

    /**
     * Constructor. Stores the table source and calls the superconstructor.
     * 
     * @param schemaName name of schema
     * @param source source of the tables of this schema
     * @param isFlat create "flat"?
     */
    public MappedSchema(String schemaName, SchemaSource source, boolean isFlat) {
        super(schemaName, isFlat);
        this.source = source;
    }

    /**
     * Shares the other schema's source reference, name and flat flag but not its tables, so the
     * copy reloads its tables from that source on its first getTables call.
     */
    public MappedSchema(MappedSchema other) {
        this(other.nativeName, other.source, other.flat);
    }

    /**
     * Load the tables of this schema from its source
     */
    public void loadTables() throws PhoenixException  {
        // With no source the schema gets an empty list rather than null, so later getTables calls
        // do not try to load again.
        if (source == null) {
            tables = new ArrayList<MappedTable>();
            return;
        }
        tables = source.loadTables(this);
        // Renaming runs after loading so that source names that clash with each other, or reserved
        // native names, end up with distinct mapped names.
        makeNamesUnique(tables);
    }
    
/**
 * Null until first loaded, read or added; getTables treats null as not yet loaded, and the
 * recursive setters skip it.
 */
ArrayList<MappedTable> tables;
    
    public void addTable(MappedTable table) {
        if (null == tables) tables = new ArrayList<>();
        tables.add(table);
        // Reruns the uniqueness pass over every table, so the new table, or any table whose mapped
        // name differs from its native name, may be renamed; each add costs a full pass.
        makeNamesUnique(tables);
    }
    
    /**
     * this is a shallow remove of a table, children not notified
     * @param table
     */
    public void removeTable(MappedTable table) {
        // Does not trigger loading; removal uses MappedTable equality and leaves the remaining
        // tables' mapped names unchanged.
        if (null == tables) return;
        tables.remove(table);
    }
    
    
    
    
    
    public void setVisibleRecursive(boolean visible) {
        setIsVisible(visible);
        // Only tables already loaded are touched; this call does not load a schema whose tables
        // are still null.
        if (null != tables) {
            for (MappedTable table : tables) {
                table.setVisibleRecursive(visible);
            }
        }
    }
    
    public void setSelectedRecursive(boolean selected) {
        setSelected(selected);
        if (null != tables) {
            for (MappedTable table : tables) { 
                table.setSelectedRecursive(selected);
            }
        }
    }
    
    public void setStateRecursive(int state) {
        setState(state);
        if (null != tables) {
            for (MappedTable table : tables) {
                table.setStateRecursive(state);
            }
        }
    }
    
    
    
    
    /**
     * Gets the tables of this schema, loads them if none known
     * 
     * @return the ArrayList of tables to this schema, possibly null, if nothing found out
     * @throws PhoenixException
     */
    public ArrayList<MappedTable> getTables() throws PhoenixException {
        // Loads once; after that the cached list is returned even when it is empty.
        if (null == tables) {
            loadTables();
        }
        return tables;
    }

    public MappedTable findTable(String name, boolean byNativeName) throws PhoenixException {
        getTables();
        String tableName;

        // Returns the first table in list order whose native or mapped name equals name; a null
        // name never matches.
        for (MappedTable table : tables) {
            tableName = byNativeName ? table.getNativeName() : table.getMappedName();
            if (null != tableName && tableName.equals(name))
            {
                return  table;
            }
        }
        return  null;
    }

    public MappedTable findNativeTable(String name) throws PhoenixException {
        getTables();

        for (MappedTable table : tables) {
            // Only tables flagged native are considered; name must be non-null since equals is
            // called on it.
            if (table.isNative() && name.equals(table.getNativeName())) {
                return  table;
            }
        }
        return  null;
    }

    /**
     * Expects the reader on the schema's start element, whose visible attribute is read, and
     * appends to any tables already present instead of replacing them.
     */
    public void readTables(XMLStreamReader xmlRead, ConnectionFactory factory) throws XMLStreamException, PhoenixException {
        //table cache exists?
        if (null == tables) {
            tables = new ArrayList<MappedTable>();
        }
         isVisible =readBooleanAttribute(xmlRead, null, "visible", true);
        //get first Table:
        int n = xmlRead.next();
        // Each child element must be a Table; readColumns consumes that table's content up to its
        // end element, so this loop stops at the schema's own end element.
        while (n != XMLStreamReader.END_ELEMENT) {
            if (n == XMLStreamReader.START_ELEMENT) {
                requireStartElement(xmlRead, "Table");
                String mappedName = xmlRead.getAttributeValue(null, "mappedName");
                String nativeName = StringInterner.intern(xmlRead.getAttributeValue(null, "nativeName"));//interned, create a schemaTable
                MappedTable aTable = factory.createSchemaScript(nativeName, this, null, flat);
                // A table is flagged native only if no table already in the list has the same
                // native name; readColumns below then sets the flag again from the element's type
                // attribute.
                aTable.setNativeTable(! hasNativeName(nativeName));
                aTable.setMappedName(mappedName);
                aTable.readColumns(xmlRead, factory);
                // Tables read here do not pass through makeNamesUnique, so their mapped names are
                // kept as written.
                tables.add(aTable);

            } //end have a start element
            n = xmlRead.next();
        } //end until end element
    }
    
    /**
     * Exact, case-sensitive comparison against the native names of tables already in the list;
     * name must be non-null.
     */
    private boolean hasNativeName(String name) {
        String check;
        for (MappedTable table : tables) {
            if (null != (check= table.getNativeName())) {
                if (0 == check.compareTo(name)) return true;
            }
        }
        return false;
    }
    

    public void writeXml(BaseVersioned xmlWriter) throws XMLStreamException, PhoenixException {
        xmlWriter.writeStartElement("MappedSchema");
        // The visible attribute is the one readTables reads back; getTables below may load tables
        // from the source before they are written.
        xmlWriter.writeAttribute("name", getNativeName());
        xmlWriter.writeBooleanAttribute("visible", isVisible);
        this.writeExtras(xmlWriter);
        if (null != getTables()) {
            for (MappedTable table : tables) {
                    table.writeXml(xmlWriter);
            }
        }
        xmlWriter.writeEndElement(); //end schema
    }
    
    /** Hook for derived classes*/
    public void writeExtras(BaseVersioned xmlWriter) throws XMLStreamException {
        
    }
    
    @Override
    public void copyFrom(SchemaNode other) {
        super.copyFrom(other);
    }
    
    /**
     * Deselects the schema, then either lets the tables of a visible schema contribute extra
     * tables, or hides and deselects every table when the schema is hidden; the table list is
     * sorted in both cases.
     */
    public void prepareRows(AbstractAdapter adapter, int levels) {
        setSelected(false);
        ArrayList<MappedTable> ttables = getTables();
        if (null != ttables) {
            if (isVisible()) {
                // Contributed tables are gathered in a separate list because addTable changes the
                // list being iterated, which would break the for-each loop.
                ArrayList<MappedTable> collected = new ArrayList<>();
                for (MappedTable table : ttables) {
                    table.collectRows(adapter, this, levels, collected);
                }
                for (MappedTable table : collected) {
                    
                    
                    
                    // Each contributed table and its flat columns get state 2 before addTable may
                    // rename the table.
                    table.setStateRecursive(2);
                    addTable(table);   
                }
                
            } else {
                for (MappedTable table : ttables) {
                    table.setSelected(false);
                    table.setVisibleRecursive(false);
                }
            }                   
        }
        Collections.sort(ttables);
    }
    
    /**
     * Builds a deep copy of template under parent: a new table from the factory with this schema's
     * source and flat flag, then fresh selected copies of every column and, through copyColumns,
     * of every nested column.
     */
    public MappedTable copyTable(ConnectionFactory factory, MappedTable template, MappedSchema parent) {
        //create a MappedTable for specified source def, from template matching
        MappedTable result = factory.createSchemaScript(template.getNativeName(), parent, source, flat);
        result.copyFrom(template);
        result.setSelected(true);
        Column sourceField;
        Column targetField;
        for (Column column : template.getColumns()) {
            sourceField = column;
            targetField = factory.createSchemaLoader(sourceField.getNativeName(), sourceField.getSimpleName(), flat);
            targetField.copyFromColumn(sourceField, true);
            targetField.setSelected(true);
            // Top-level copies go through addColumn and so get the table's column-name uniqueness
            // pass; nested copies do not.
            result.addColumn(targetField);
            List<Column> children = sourceField.getChildren();
            // getChildren must return a list, never null, since isEmpty is called on it.
            if (children.isEmpty()) {
                continue;
            }
            copyColumns(factory, targetField, children);
        }
        return  result;
    }
    
    /**
     * Depth-first copy; unlike the top-level columns, each nested copy is linked to its new parent
     * both as a child and through setParent.
     */
    private void copyColumns(ConnectionFactory factory, Column target, List<Column> sources) throws PhoenixException {
        Column sourceField;
        Column targetField;
        for (Column column : sources) {
            sourceField = column;
            targetField = factory.createSchemaLoader(sourceField.getNativeName(), sourceField.getSimpleName(), flat);
            targetField.copyFromColumn(sourceField, true);
            targetField.setSelected(true);
            target.addChild(targetField);
            targetField.setParent(target);
            List<Column> children = sourceField.getChildren();
            if (children.isEmpty()) {
                continue;
            }
            copyColumns(factory, targetField, children);
        }
    }

    /**
     * Non-native tables are skipped. A new native table is shown to match the schema's visibility,
     * set to state 2 and may contribute tables with levels -1, while an existing one contributes
     * through collectRowsSimple.
     */
    public void processNative(AbstractAdapter adapter) {
        ArrayList<MappedTable> ttables = getTables();
        ArrayList<MappedTable> collected = new ArrayList<>();
        if (null != ttables) {
            for (MappedTable table : ttables) {
                if (! table.isNative()) {
                    continue;
                }
                if (table.isNew()) {
                    table.setVisibleRecursive(isVisible());
                    table.setStateRecursive(2);
                    table.collectRows(adapter, this, -1, collected);
                } else {
                    table.collectRowsSimple(adapter, this, collected);
                }
            }
            // Added after the loop for the same reason as in prepareRows: addTable changes the
            // list being iterated.
            for (MappedTable table : collected) {
                table.setStateRecursive(2);
                addTable(table);   
            }
            
           
        }
    }
    
    /**
     * New tables are shown in full with state 2; existing tables only have their new columns
     * reconsidered through refreshColumnVisibility.
     */
    public void refreshVisibility() {
        for (MappedTable table : getTables()) {
            if (table.isNew()) {
                table.setVisibleRecursive(true);
                table.setStateRecursive(2);
            } else table.refreshColumnVisibility();
        }
    }
    
    /**
     * Two passes. First, a table with a reserved native name gets the configured suffix appended
     * to its mapped name unless it already ends with it, and tables whose mapped name equals their
     * native name reserve that name. Then every other table keeps its mapped name if it is free,
     * or gets one from NameUtil.makeUnique and is flagged nameChanged. Example: native x mapped x,
     * then native y mapped x; the first reserves x, so the second is renamed.
     */
    private void makeNamesUnique(ArrayList<MappedTable> tables) {
        HashSet<String> oldNames = new HashSet<>();
        String suffix;
        for (MappedTable table : tables) {
            suffix = Identifiers.getNameSuffix();
            if (suffix != "" && Keywords.isReserved(table.getNativeName())
                    && !table.getMappedName().endsWith(suffix)) {
                table.setMappedName(table.getMappedName().concat(suffix));
            }
            if (table.getMappedName().equals(table.getNativeName())) {
                oldNames.add(table.getMappedName());
            }
        }
        for (MappedTable table : tables) {
            // Tables still named as they are natively are never renamed, even when two of them
            // share a name.
            if (table.getMappedName().equals(table.getNativeName())) continue;
            if (oldNames.contains(table.getMappedName())) {
                String newName = NameUtil.makeUnique(table.getMappedName(), oldNames);
                table.setMappedName(newName);
                table.nameChanged = true; //mark name changed
                oldNames.add(newName);
            } else oldNames.add(table.mappedName);
        }
    }


}
