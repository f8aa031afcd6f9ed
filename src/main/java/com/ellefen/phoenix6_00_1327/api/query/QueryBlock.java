package com.ellefen.phoenix6_00_1327.api.query;

import com.ellefen.phoenix6_00_1327.api.io.RecordSource;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.ForeignKey;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.sql.ColumnInfo;
import com.ellefen.phoenix6_00_1327.sql.ColumnPairing;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;
import com.ellefen.phoenix6_00_1327.sql.QueryCursor;
import com.ellefen.phoenix6_00_1327.sql.QueryDescriptor;

import java.util.ArrayList;

/**
 * An object used to represent a query block that can be turned into queries for
 * eventual processing on a DataSource.
 * 
 */
public abstract class QueryBlock {

    static String footprint = "$Revision$";//$NON-NLS-D$

    /**
     * Package-private so TableReference can reach it as super.metadata, since its own metadata
     * field hides it.
     */
    final MetaTable metadata;
    final QueryCursor sourceTable;
    private final QueryDescriptor descriptor;
    /**
     * Selected columns in order. Positions in this list are what indexOf, fillRow and
     * getColumnType use.
     */
    public ArrayList<ColumnMapping> columns;
    private final ArrayList<TableReference> references;
    protected QueryExpression predicate;
    protected QueryExpression groupBy;
    /**
     * The copy constructor does not carry over predicate, groupBy or userData, so a duplicate
     * starts with all three null.
     */
    private Object userData;

    /**
     * Creates a new query block based off of a source table
     * 
     * @param sourceTable
     *            the source QueryCursor
     */
    protected QueryBlock(QueryCursor sourceTable) {
        this.references = new ArrayList<TableReference>();
        this.columns = new ArrayList<ColumnMapping>();

        // The cursor's table must be a QueryDescriptor or this cast throws.
        this.descriptor = (QueryDescriptor) sourceTable.getTable();
        this.metadata = this.descriptor.metadata;
        this.sourceTable = sourceTable;
    }

    /**
     * Copy constructor
     */
    protected QueryBlock(final QueryBlock object) {
        // Shallow clone: a new list holding the same ColumnMapping objects, so adding columns to
        // the copy leaves the original list alone.
        this.columns = (ArrayList<ColumnMapping>) object.columns.clone();

        this.references = new ArrayList<TableReference>();
        for (int ii = 0; ii < object.references.size(); ++ii) {
            final TableReference ref = object.references.get(ii);
            // References are duplicated recursively, so the copy owns its own reference tree,
            // though each duplicate shares its columnMap.
            this.references.add(ref.duplicate());
        }

        this.descriptor = object.descriptor;
        this.metadata = object.metadata;
        this.sourceTable = object.sourceTable;
    }

    /**
     * Stores a object associated with this block
     * @param userData
     *            the object to store
     */
    public void setUserData(Object userData) {
        this.userData = userData;
    }

    /**
     * Fetches the object stored by {@link #setUserData(Object)}.
     * 
     * @return the object from {@link #setUserData(Object)}
     */
    public Object getUserData() {
        return this.userData;
    }

    /**
     * Fetches the metadata associated with this plan
     * 
     * @return the table metadata
     */
    public MetaTable getMetadata() {
        return metadata;
    }

    /**
     * Fetches the descriptor for this block
     * @return the descriptor
     */
    public QueryDescriptor getDescriptor() {
        return this.descriptor;
    }

    /**
     * Fetches the source table for this query block
     * 
     * @return the source table
     */
    public QueryCursor getSourceTable() {
        return this.sourceTable;
    }

    /**
     * Adds a foreign table reference to this query block
     * 
     * @param ref
     *            the reference to add
     */
    public void addReference(TableReference ref) {
        this.references.add(ref);
    }

    /**
     * Fetches a specific foreign table reference
     * 
     * @param idx
     *            the index of the reference
     * 
     * @return the table reference found
     */
    public TableReference getReference(int idx) {
        return this.references.get(idx);
    }

    /**
     * Processes an ordered list of column pairings and connects them to their child nodes.
     * @param pairings the table references to process
     */
    public void buildReferences(ArrayList<ColumnPairing> pairings) {
        // Check if we have any immediate connections to this table
        ColumnPairing pairing = ColumnPairing.removeMatch(pairings, sourceTable, false);
        // The next pairing for this block is fetched before the new child recurses over the same
        // list.
        while (pairing != null) {
            // The pairing's right side becomes the child's cursor and its relationship the child's
            // foreign key.
            TableReference current = new TableReference(pairing.rightSide, pairing.relationship);
            this.references.add(current);

            // fetch the next pairing
            pairing = ColumnPairing.removeMatch(pairings, sourceTable, false);
            current.buildReferences(pairings);
        }
    }

    /**
     * @return the number of foreign table references to this query block
     */
    public int getReferenceCount() {
        return this.references.size();
    }

    /**
     * Stores the predicate for this query block
     * 
     * @param predicate
     *            the predicate to use
     */
    public void setPredicate(QueryExpression predicate) {
        this.predicate = predicate;
    }

    /**
     * Fetches the predicate for this query block
     * 
     * @return the predicate
     */
    public QueryExpression getPredicate() {
        return this.predicate;
    }

    /**
     * Stores the group by expression for this query block
     * 
     * @param groupBy
     *            the expression to use
     */
    public void setGroupBy(QueryExpression groupBy) {
        this.groupBy = groupBy;
    }

    /**
     * Fetches the group by expression for this query block
     * 
     * @return the group by expression
     */
    public QueryExpression getGroupBy() {
        return this.groupBy;
    }

    /**
     * Adds a column value to this query block
     * 
     * @param value
     *            the value to add
     */
    public void addColumn(ColumnMapping value) {
        this.columns.add(value);
    }

    /**
     * @return the number of columns in this block
     */
    public int getColumnCount() {
        return this.columns.size();
    }

    /**
     * Fetches a column in this query block
     * 
     * @param index
     *            the index of the column to fetch
     * 
     * @return the column
     */
    public ColumnMapping getColumn(int index) {
        return this.columns.get(index);
    }

    /**
     * Finds the index of a column this query block
     * 
     * @param column
     *            the column being searched for
     * 
     * @return the index, or -1 if not in this query
     */
    public int indexOf(ColumnMapping column) {
        // Matches by identity, not equals, so a distinct ColumnMapping with the same name is not
        // found.
        final int size = this.columns.size();
        for (int ii = 0; ii < size; ++ii) {
            if (column == this.columns.get(ii))
                return ii;
        }

        return -1;
    }

    /**
     * @return the number of columns from this block and all child blocks
     */
    public int countColumns() {
        // Own columns count first, then each child subtree in order. This is the global index
        // layout that makeValue, isColumnNullable and getColumnType walk.
        int result = this.columns.size();
        for (int ii = 0; ii < this.references.size(); ++ii)
            result += this.references.get(ii).countColumns();
        return result;
    }

    /**
     * Finds the index of a column in this block or its table references
     * 
     * @param catalog the catalog name for the column
     * @param schema the schema name for the column
     * @param column the column name to find
     * @return the column's index, or -1 if the column does not exist on this query block
     */
    public int findColumnIndex(String catalog, String schema, String column) {
        // Lookup column on current block
        final int size = this.columns.size();
        // Own columns are searched by name only when this cursor has an option for the catalog and
        // schema.
        if (null != sourceTable.lookupOption(catalog, schema)) {
            for (int ii = 0; ii < size; ++ii) {
                if (column.equals(columns.get(ii).getName()))
                    return ii;
            }
        }

        // seek is the global index where the current child's columns begin. Example: with 2 own
        // columns and a first child of 3, the second child starts at 5.
        int seek = size;
        for (int ii = 0; ii < this.references.size(); ++ii) {
            TableReference next = this.references.get(ii);
            int result = next.findColumnIndex(catalog, schema, column);
            if (-1 != result) {
                // When the child does not match, its local index is still offset by seek.
                if (!next.matchesColumn(catalog, schema, column))
                    return seek + result;
                return seek + result;
            }
            
            // Otherwise search the source columns of the reference's foreign key
            if (null != next.getSourceTable().lookupOption(catalog, schema)) {
                ForeignKey fk = next.getTable();
                int fc = fk.getColumnCount();
                for (int ff = 0; ff < fc; ++ff) {
                    if (column.equals(fk.getSourceColumn(ff).getName()))
                        return next.getColumnMap()[ff];
                }
            }
            
            seek += next.countColumns();
        }

        return -1;
    }

    /**
     * Finds the source table for a given catalog and schema
     * 
     * @param catalog
     *            the catalog name
     * @param schema
     *            the schema name
     * 
     * @return the source table or null if not found
     */
    public QueryCursor findTable(String catalog, String schema) {
        // Depth first, with this block checked before any child; the first match wins.
        if (null != this.sourceTable.lookupOption(catalog, schema))
            return this.sourceTable;
        for (int ii = 0; ii < this.references.size(); ++ii) {
            QueryCursor result = this.references.get(ii).findTable(catalog, schema);
            if (null != result)
                return result;
        }

        return null;
    }

    /**
     * Determines whether the column at the specified index is nullable
     * 
     * @param index
     *            the index to search on
     * 
     * @return whether the column is nullable
     */
    public boolean isColumnNullable(int index) {
        // Here the split point is the number of selected columns, as getColumnType uses.
        if (index < this.columns.size()) {
            ColumnMapping mapping = this.columns.get(index);
            // Nullable only when the cursor is bounded and the column carries flag 30.
            return !this.sourceTable.isUnbounded() && mapping.hasFlag(30);
        }

        index -= this.columns.size();
        for (int ii = 0; ii < this.references.size(); ++ii) {
            TableReference ref = this.references.get(ii);
            int count = ref.countColumns();
            if (index < count)
                return ref.isColumnNullable(index);

            index -= count;
        }

        // An index past every child gives false.
        return false;
    }

    /**
     * Returns the type of the specified column.
     * 
     * @param index
     *            the index to retrieve
     */
    public ColumnInfo getColumnType(int index) {
        if (index < this.columns.size()) {
            final int col_index = this.columns.get(index).getIndex();
            // Looks up by the column's own table index, not by its position in this block.
            return this.descriptor.getColumnInfo(col_index);
        }

        index -= this.columns.size();

        for (int ii = 0; ii < this.references.size(); ++ii) {
            TableReference ref = this.references.get(ii);
            final int count = ref.countColumns();
            if (index < count)
                return ref.getColumnType(index);

            index -= count;
        }

        // Null for an index past every child's columns.
        return null;
    }

    /**
     * Collects the tables associated with the query to an array
     * 
     * @param tables
     *            the list to collect tables to.
     */
    public void collectTables(ArrayList<QueryCursor> tables) {
        // Preorder: this block's cursor comes before those of its children.
        tables.add(this.sourceTable);
        for (int ii = 0; ii < this.references.size(); ++ii)
            this.references.get(ii).collectTables(tables);
    }

    /**
     * Binds query parameters to this query block
     * 
     * @param context
     *            the context associated with the query
     */
    public void bindParams(ConnectionContext context) {
        // This cursor is prepared before any child reference.
        this.sourceTable.prepareMaterialized(context);

        for (int ii = 0; ii < this.references.size(); ++ii)
            this.references.get(ii).bindParams(context);
    }

    /**
     * Fills a table row using the data from a RecordSource
     * 
     * @param values
     *            the data array to fill
     * @param source
     *            the source of the data
     */
    void fillRow(Object[] values, RecordSource source) {
        final int count = this.columns.size();

        for (int ii = 0; ii < count; ++ii) {
            ColumnMapping metadata = this.getColumn(ii);
            // Reads the source in selected order but writes by table column position, so values
            // must span the table's full column count.
            values[this.metadata.getColumnIndex(metadata.getName())] = source.getData(ii);
        }
    }
    
    /**
     * Clears parameters in use by the object
     */
    public void clearParams(ConnectionContext context) {
        // This cursor is marked before its children, mirroring bindParams.
        this.sourceTable.markPopulated(context);
        
        for (int ii = 0; ii < this.references.size(); ++ii)
            this.references.get(ii).clearParams(context);
    }
}
