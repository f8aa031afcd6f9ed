package com.ellefen.phoenix6_00_1327.api.metadata;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.RestSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The MetaTable holds the schema/table information, along with information
 * that describes which columns can be updated.
 * An array of ColumnMapping objects is maintained to describe each column's particulars.
 */


public  class MetaTable extends AbstractMetaTable {
    static String footprint = "$Revision$";
    
    /** The database definition. */
    final MetaObject tableDef;
    /**
     *  Information from extended metadata that tells what the table is
     *  derived from.
     */
    ComplexField catalogInfo;
	/** Integration metadata for the schema. */
    final Schema schema;
    
    /** Columns, in the order in which they were supplied. */
    private ColumnMapping[] columns;
    
    /** Map of columns, indexed by their name */
    private Map<String, ColumnMapping> columnsByName;
    
    /** Map of columns, indexed by their field definition */
    private Map<AbstractField, ColumnMapping> columnsByKey;
    
    /** Columns ordered by their ordinal, excluding columns that have none */
    private ColumnMapping[] orderedColumns;
    
    /** Rules for transforming JSON columns to relational tables. */
    final ComplexTypeStrategy mapping;

    /**
     * Type path taken from the catalog field; null when the table was built without catalog
     * information.
     */
    final MetaPath defaultType;
    /**
     * When set, this replaces defaultType in getDefaultType.
     */
    MetaPath typeOverride;
    
     /**
     * @param schema     Active schema
     * @param table      Table definition
     * @param mapping    Strategy for converting JSON fields
     */
    public MetaTable(String name, Schema schema, MetaObject table, 
    				 ComplexTypeStrategy mapping) {
    	this.name = name;
    	this.schema = schema;
    	this.tableDef = table;
    	this.catalogInfo = null;
    	this.defaultType = null;
    	this.typeOverride = null;
    	this.mapping = mapping;
    }
                                
    /**
     * @param schema     Active schema
     * @param table      Table definition
     * @param catalog    Information derived from extended metadata.
     * @param mapping    Strategy for converting JSON fields
     */
    public MetaTable(String name, Schema schema, MetaObject table, ComplexField catalog,
    				 ComplexTypeStrategy mapping) {
    	this.name = name;
    	this.schema = schema;
    	this.tableDef = table;
    	this.catalogInfo = catalog;
    	// catalog must not be null here, since its path is read to fix the default type.
    	this.defaultType = catalogInfo.getStorageType();
    	this.typeOverride = null;
    	this.mapping = mapping;
    }

    /**
     * Builds the three column views from list. Names and field keys should be unique: a later
     * duplicate replaces the earlier entry in its map but stays in columns. Ordinals other than -1
     * must run from 0 to n-1 with no gaps or repeats. An ordinal of n or more throws
     * ArrayIndexOutOfBoundsException, and a repeat leaves a null slot.
     */
    public void initColumns(ArrayList<ColumnMapping> list) {
    	final int size = list.size();
		columnsByName = new HashMap<String, ColumnMapping>(size + 10);
		columnsByKey = new HashMap<AbstractField , ColumnMapping>(size + 10);  
		int orderedCount = 0;

    	columns = new ColumnMapping[size];
		// columns keeps the list order, which getColumn and matchesStructure rely on.
		list.toArray(columns);
		for (int i = 0; i < size; ++i) {
			ColumnMapping c = columns[i];
			
			// Count only the columns that have an ordinal
			if (c.getOrdinal() != -1) orderedCount++;
			
			columnsByName.put(c.getName(), c);
			columnsByKey.put(c.getInfo(), c);
		}
		
		// Now create the array of columns placed by their ordinal
		orderedColumns = new ColumnMapping[orderedCount];
		for (int i = 0; i < size; ++i) {
			ColumnMapping col = columns[i];
			int pos = col.getOrdinal(); 
			if (pos != -1) {
				orderedColumns[pos] = col;
				// With a single ordinal slot, the first ordered column fills the array, so the
				// scan ends early.
				if (orderedColumns.length == 1) return;
			}
		}
    }
  
    /**
     * Returns the native database definition.
     * 
     * @return a {@link SchemaDatabase} instance
     */
    public SchemaDatabase getSchemaNative() {
        return schema.metadata;
    }
    
    /**
     * Accessor for the schema to which <code>this</code> is attached.
     * @return The active schema.
     */
    public Schema getSchema() { 
    	return schema;
    }
    
	public int getColumnCount() { 
    	return columns.length;
    }
    
	public ColumnMapping getColumn(int tableIndex) {
        return columns[tableIndex];
    }
    
    public ColumnMapping[] getColumns() { 
    	return columns; 
    }
    
    public ColumnMapping getColumnByName(String name) {
        return columnsByName.get(name);
    }

    /** 
     * Returns the column using the field definition as the lookup key.
     *
     * @see ColumnMapping#getInfo()
     */
    public ColumnMapping getColumnByKey(AbstractField field) {
        return columnsByKey.get(field);
    }
 
	/**
	 * oldName must name a current column. The mapping itself is renamed and rekeyed. The lookup by
	 * field stays valid because it does not depend on the name.
	 */
	public void renameColumn(String oldName, String newName) {
    	ColumnMapping column = columnsByName.remove(oldName);
    	column.name = newName;
    	columnsByName.put(newName, column);
    }
    
    @Override
	public int getColumnIndex(String columnLabel) {
        // An unknown label raises a driver error instead of returning a sentinel index.
        ColumnMapping col = getColumnByName(columnLabel);
        if (col == null)
            throw ErrorFactory.createErrorWithArgs(421, columnLabel);
        return col.getIndex();
    }

    /**
     * Retrieve the columns ordered by their ordinal.
     * 
     * @return  A list of qualifying columns
     */
    public ColumnMapping[] getOrderedColumns() { 
    	return orderedColumns; 
    }

    /**
     * Returns flags that describe a column and how it may be written.
     * 
     * @param tableIndex  Position of a column in the result mapping
     * @return the flags: 1 if the table can be queried, 8 if the column can be
     *         updated and 4 if it can be inserted
     */
    public int getColumnFlags(int tableIndex) {
        // A column right needs both the column and the table to allow it. A column that can be
        // updated and inserted, on a queryable and writable table, gives 1 | 8 | 4 = 13.
        AbstractField col = columns[tableIndex].getInfo();
        int flags = 0;
        
        if (tableDef.isCanQuery())      flags |= 1;
        if (col.isUpdateable() && tableDef.canUpdate())    flags |= 8;
        if (col.isCreateable() && tableDef.isCanInsert()) flags |= 4;

        return flags;
    }

    /**
     * Returns flags that describe how a table may be accessed.
     * 
     * @return the flags: 1 if the table can be queried, 2 if rows can be
     * 		   deleted, 8 if rows can be updated and 4 if rows can be inserted
     */
    public int getTableFlags() {
        // Example: a table that can be queried and deleted from but not written gives 1 | 2 = 3.
        int flags = 0;

        if (tableDef.isCanQuery())      flags |= 1;
        if (tableDef.isCanDelete()) flags |= 2;
        if (tableDef.canUpdate()) flags |= 8;
        if (tableDef.isCanInsert())      flags |= 4;

        return flags;
    }

    /** Returns the native metadata for the table. */
    public MetaObject getTableDef() { 
    	return tableDef; 
    }   
    
    /**
     * Compares two tables by name, native name and columns.
     *
     * @param other Table to compare.
     * @return <code>true</code> if they match.
     */
    public boolean matchesStructure(MetaTable other) {
    	// Both the SQL name and the native name must agree before columns are compared.
    	if (!this.name.equals(other.name)) return false;
    	if (!this.tableDef.name.equals(other.tableDef.name)) return false;   
    	
    	// Columns are compared position by position, so the same columns in another order do not
    	// match.
    	if (this.columns.length != other.columns.length) return false;
    	for (int i = 0; i < this.columns.length; i++) {
    		if (!this.columns[i].isSameAs(other.columns[i])) return false;
    	}
    	return true;
    }

    
    /**
     * The object name of <code>this</code> table in the native database.
     *
     * @return The table name.
     */
     @Override
    public String getNativeName() { return tableDef.getName(); }

    /**
     * The native metadata of the database to which <code>this</code> table belongs.
     *
     * @return The native database metadata.
     */
    @Override
    public NativeMetaDatabase getMetaNative() { return schema.metadata.getSettings(); }

    /**
     * Flags tables that have catalog information.
     *
     * @return <code>true</code> if the catalog information for <code>this</code> is present.
     */
    public boolean hasCatalogInfo() {
        return catalogInfo != null;
    }
    
    /**
     * Returns the complex field that corresponds to <code>this</code> table, if any.
     */
    public ComplexField getCatalogInfo() {
        return catalogInfo;
    }

    /**
     * Returns the primary table name of the native definition.
     *
     * @return The object name.
     */
    public String getNativeTableName() {
        return tableDef.m_primaryTableName;
    }
    
    /**
     * Answers whether the native definition must be replaced.
     * 
     * @return The native definition's flag.
     */
    public boolean isNativeEnabled() {
    	return tableDef.isMustReplace();
    }
    
    public ComplexTypeStrategy getMapping() {
		return mapping;
	}
    
    public MetaPath getDefaultType() {
    	// A set override takes precedence over the type from the catalog.
    	return typeOverride == null ? defaultType : typeOverride;
    }
    
    public MetaPath getTypeOverride() {
    	return typeOverride;
    }
    
    @Override
    public String toString() {
    	StringBuilder sb = new StringBuilder();
    	// Produces schema.table [native type mapping]. The type and mapping appear only when
    	// catalog information is present.
    	sb.append(schema.name).append('.').append(name).append(" [");
		sb.append(tableDef.name);
    	if (catalogInfo != null) {
    		if (getDefaultType() != null) sb.append(' ').append(getDefaultType().toUnescapedString());
    		if (mapping != null) sb.append(' ').append(mapping.toString());
    	}
    	sb.append(']');
    	return sb.toString();
    }

    /*
     * Returns a list of index field lists: one list for each index defined
     * for this meta-object, keeping only the fields that map to columns.
     */
	public List<List<ColumnAlias>> getMappedColumns(RestSession session) {
		// A table without indexes yields an empty, immutable list.
		List<List<DbElement>> indexFields = tableDef.getIndexFields(session);
		if (indexFields.isEmpty()) return Collections.emptyList();

		// Column defaults are put into the session's default query options under the column's
		// unescaped path, replacing any option with that key, so lookupOverride finds them.
		Map<String, String> map = session.getDefaultQueryOptions();
        for (ColumnMapping col : getColumns()) {
			if (col.getDefaultValue() != null) {
				map.put(col.getPath().toUnescapedString(), col.getDefaultValue());
			}
        }
        List<List<ColumnAlias>> indices = new ArrayList<List<ColumnAlias>>();
        for (List<DbElement> fields : indexFields) {
        	List<ColumnAlias> entry = new ArrayList<ColumnAlias>();
        	for (DbElement obj : fields) {
        		// Index elements that are not fields, and fields with no column here, are skipped.
        		// An index left with no mapped field is dropped.
        		if (!(obj instanceof AbstractField)) continue;
        		ColumnMapping col = getColumnByKey((AbstractField) obj);    			
    			if (col != null) {
    				String override = lookupOverride(map, col);
    				entry.add(new ColumnAlias(col, override));
    			}
        	}
			if (!entry.isEmpty()) indices.add(entry);
		}
        return indices;
	}
	
	private static String lookupOverride(Map<String, String> map, ColumnMapping col) {
		// Finds the option whose key equals the column's unescaped path exactly; null when there
		// is none.
		if (map.isEmpty()) return null;
		String path = col.getPath().toUnescapedString();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			if (!entry.getKey().equals(path)) continue;
			return entry.getValue();
		}
		return null;
	}
}   // class MetaTable
