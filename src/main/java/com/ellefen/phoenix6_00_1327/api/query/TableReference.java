package com.ellefen.phoenix6_00_1327.api.query;

import com.ellefen.phoenix6_00_1327.api.io.ParentReference;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.ForeignKey;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;
import com.ellefen.phoenix6_00_1327.sql.DriverException;
import com.ellefen.phoenix6_00_1327.sql.QueryCursor;

/**
 * Object representing a table reference within a query, joined to its parent
 * block through a foreign key.
 * 
 */
public class TableReference extends QueryBlock {

    static String footprint = "$Revision$";//$NON-NLS-D$

    private final ForeignKey metadata;
    int fieldCount;
    /**
     * One slot per foreign key column, holding that key's target-column index in the parent block,
     * or -1 when the parent does not hold it. toPlan may replace it with the parent's own array,
     * and duplicates share it.
     */
    private int[] columnMap;

    /**
     * Creates a new TableReference from a source table and the foreign key
     * linking it to its parent
     * 
     * @param sourceTable
     *          the QueryCursor this object references
     * @param metadata
     *          the foreign key for this table
     */
    public TableReference(QueryCursor sourceTable, ForeignKey metadata) {
        super(sourceTable);

        this.metadata = metadata;
        // Example: a two-column foreign key gives fieldCount 2 and a columnMap of length 2.
        this.fieldCount = this.metadata.getColumnCount();
        this.columnMap = new int[this.fieldCount];
    }

    private TableReference(final TableReference object) {
        super(object);

        this.metadata = object.metadata;
        this.fieldCount = object.fieldCount;
        // Shares the array, so a write by bindTo or toPlan through either object shows in both.
        this.columnMap = object.columnMap;
    }

    /**
     * Duplicates this table reference. The column list is copied, child table
     * references are duplicated, and the column map is shared.
     * 
     * @return the copied table reference
     */
    protected TableReference duplicate() {
        return new TableReference(this);
    }

    /**
     * Fetches the foreign key to the parent table
     * 
     * @return the foreign key
     */
    public ForeignKey getTable() {
        return this.metadata;
    }

    public int[] getColumnMap() {
        return columnMap;
    }

    /**
     * Binds this table reference and its children to the given query block
     * 
     * @param plan
     *          the parent query block
     */
    void bindTo(QueryBlock plan) throws DriverException {
        // indexOf matches by identity; -1 is stored when the parent block lacks the target column.
        for (int i = 0; i < this.fieldCount; ++i)
            this.columnMap[i] = plan.indexOf(metadata.getTargetColumn(i));

        // super.metadata is the table's MetaTable. It is not the ForeignKey that this class's own
        // metadata field hides it with.
        final int columnCount = super.metadata.getColumnCount();
        // The descriptor becomes the predicate unbound here, whereas toPlan binds a copy.
        this.predicate = this.sourceTable.getQueryDescriptor();
        boolean[] selected = this.sourceTable.getSelectedFlags();
        for (int ii = 0; ii < columnCount; ++ii) {
            ColumnMapping metadata = super.metadata.getColumn(ii);
            // selected is indexed by table column position, so it must be at least as long as the
            // table's column count.
            if (selected[ii])
                this.addColumn(metadata);
        }

        // Children bind after this block's columns are added, because their lookups search this
        // block.
        for (int ii = 0; ii < getReferenceCount(); ++ii)
            getReference(ii).bindTo(this);
    }

    /**
     * Converts this table reference to a query plan node
     * 
     * @param context
     *          the parent query block
     * 
     * @return the query node for this table reference, or null if there is none
     */
    QueryExpression toPlan(QueryBlock context) throws DriverException {
        for (int i = 0; i < this.fieldCount; ++i) {
            this.columnMap[i] = context.indexOf(metadata.getTargetColumn(i));
            if (-1 == this.columnMap[i]) {
                // This cast assumes the context is a TableReference whenever a target column is
                // missing. The parent's whole map is adopted only when the parent key's source
                // column at the same position is that very object.
                TableReference parent = (TableReference)context;
                if (null != parent.getTable() && metadata.getTargetColumn(i) == parent.getTable().getSourceColumn(i))
                    this.columnMap = parent.getColumnMap();
            }
        }

        final int columnCount = super.metadata.getColumnCount();
        // One binder wraps this table's predicate and every child plan with this foreign key.
        ColumnBinder columnBinder = new ColumnBinder(this.metadata);

        // Bound on a copy, so the cursor's own descriptor tree stays unwrapped.
        QueryExpression result = this.sourceTable.getQueryDescriptor();
        if (result != null)
            result = columnBinder.bind(result.copy());
        // Add a not null clause only if the parent table is restricted
        if (!context.getSourceTable().isUnbounded()) {
            // Only the first target column is tested for null.
            ColumnExpression column = new ColumnExpression(this.metadata.getFirstTargetColumn());
            IsNotNullExpression condition = new IsNotNullExpression(column);
            result = QueryExpression.combineAnd(result, condition);
        }

        boolean[] selected = this.sourceTable.getSelectedFlags();
        for (int ii = 0; ii < columnCount; ++ii) {
            ColumnMapping metadata = super.metadata.getColumn(ii);
            if (selected[ii])
                this.addColumn(metadata);
        }

        // Guarantees at least one selected column by falling back to the table's first column.
        if (getColumnCount() == 0) {
            this.addColumn(super.metadata.getColumn(0));
        }

        for (int ii = 0; ii < getReferenceCount(); ++ii) {
            // Child plans are built against this block after its columns exist. Each is copied and
            // bound again, so a nested predicate gets one TableRefNode layer per ancestor level.
            QueryExpression next = this.getReference(ii).toPlan(this);
            if (next != null)
                result = QueryExpression.combineAnd(result, columnBinder.bind(next.copy()));
        }

        return result;
    }

    /**
     * Creates an IN expression matching the given column against a set of values
     * 
     * @param values
     *          the list of values parsed from the parent index
     * @param column
     *          the index of the column, counting child references
     * 
     * @return the bound IN expression, or null if the column is not found
     */
    InExpression makeValue(CollectedValues values, int column) throws DriverException {
        InExpression result = null;
        ColumnBinder binder = new ColumnBinder(this.metadata);

        // Indexes past this block's own columns address child references in order. Example: with 3
        // own columns and children of 2 and 4 columns, column 6 gives index 3. That skips the
        // first child (3-2=1) and lands at position 1 of the second child.
        if (column >= getColumnCount()) {
            int index = (column - getColumnCount());
            for (int ii = 0; ii < getReferenceCount(); ++ii) {
                TableReference ref = getReference(ii);
                final int count = ref.countColumns();
                if (index < count)
                    return (InExpression)binder.bind(ref.makeValue(values, index));
                index -= count;
            }
        } else {
            ColumnMapping column_meta = getColumn(column);
            result = new InExpression(new ColumnExpression(column_meta), values);
            result = (InExpression)binder.bind(result);
        }

        // Still null when the index runs past every child's columns.
        return result;
    }

    /**
     * Assigns the given values to the given row, with all foreign tables filled out.
     * 
     * @param context
     *          the connection context
     * @param parent
     *          the parent row reference to use
     * @param data
     *          the list of values to assign
     */
    public void assignValues(ConnectionContext context, ParentReference parent, Object[] data) {
        // The row is sized to the whole table and indexed by table column position, not by
        // selected order.
        Object[] row = new Object[super.metadata.getColumnCount()];

        // Fetch the row
        fillRow(row, parent);

        ColumnMapping[] columns = super.metadata.getOrderedColumns();
        // data is matched to the ordered columns by position, so data.length must not exceed their
        // count.
        for (int ii = 0; ii < data.length; ++ii)
            row[super.metadata.getColumnIndex(columns[ii].getName())] = data[ii];

        // write all of the data
        this.sourceTable.insertRow(context, row, true);

        // Child rows are written only after this row. A child is skipped when the parent reference
        // has no entry at its index.
        for (int ii = 0; ii < getReferenceCount(); ++ii) {
            ParentReference ref = parent.getReference(ii);
            if (null != ref) {
                TableReference next = getReference(ii);

                // Get the new values
                final int[] refColumnMap = next.columnMap;
                // Child data is read from this row through the child's columnMap. A -1 entry makes
                // getColumn throw IndexOutOfBoundsException.
                data = new Object[refColumnMap.length];
                for (int jj = 0; jj < refColumnMap.length; ++jj) {
                    ColumnMapping column = getColumn(refColumnMap[jj]);
                    data[jj] = row[super.metadata.getColumnIndex(column.getName())];
                }

                next.assignValues(context, ref, data);
            }
        }
    }

    public void assignRow(ParentReference parent) {
        // Flush the materialized results
        this.sourceTable.flushMaterialized();

        // Recurses only where the parent reference has an entry at the same index.
        for (int ii = 0; ii < getReferenceCount(); ++ii) {
            ParentReference reference = parent.getReference(ii);
            if (null != reference)
                getReference(ii).assignRow(reference);
        }
    }

    /**
     * @return true if this table reference actually provides the requested column, either directly
     *     or through the parent reference
     */
     boolean matchesColumn(String catalog, String schema, String columnName) {
        if (null != getSourceTable().lookupOption(catalog, schema)) {
            ForeignKey fk = getTable();
            // On a name match with this key's first source column, the answer depends only on the
            // sign of the target column's ordinal.
            if (columnName.equals(fk.getFirstSourceColumn().getName()))
                return fk.getFirstTargetColumn().getOrdinal() < 0;
        }

        // Otherwise true only if every child matches, so a reference with no children and no match
        // returns true.
        final int referenceCount = this.getReferenceCount();
        for (int ii = 0; ii < referenceCount; ++ii)
            if (!getReference(ii).matchesColumn(catalog, schema, columnName))
                return false;

        return true;
    }

    /**
     * Creates a copy of a table reference
     * @return the copied reference
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return this.duplicate();
    }
}
