/*
 * Reads rows for a keyed lookup by turning a NestedQuery into SOQL of the form SELECT columns FROM
 * table WHERE (other conditions) AND (key [NOT] IN (values)). buildQuery writes the fixed prefix
 * once and remembers where the value list starts. executeNextBatch then refills that list with as
 * many key values as fit under the session's SOQL length limit and runs the query. read() walks
 * the shared ResultCursor and moves on to the next batch when the current one is exhausted, so
 * buildQuery must run before the first read.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.io.ParentReference;
import com.ellefen.phoenix6_00_1327.api.io.RecordSource;
import com.ellefen.phoenix6_00_1327.api.io.RowReader;
import com.ellefen.phoenix6_00_1327.api.metadata.AbstractField;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaObject;
import com.ellefen.phoenix6_00_1327.api.query.ColumnExpression;
import com.ellefen.phoenix6_00_1327.api.query.CompositeExpression;
import com.ellefen.phoenix6_00_1327.api.query.GroupNode;
import com.ellefen.phoenix6_00_1327.api.query.InExpression;
import com.ellefen.phoenix6_00_1327.api.query.NestedQuery;
import com.ellefen.phoenix6_00_1327.api.query.QueryExpression;
import com.ellefen.phoenix6_00_1327.api.type.ColumnTypeInfo;
import com.sforce.soap.partner.QueryResult;

import java.util.HashSet;
import java.util.Set;

/**
 * Exposes a flat record source: there are no child readers or parent references, and deletion and
 * modification metadata are not tracked.
 */
public class SforceQueryReader implements RowReader, RecordSource {
    static String footprint = "$Revision$"; //$NON-NLS-1$

    private final SforceSession connection;
    private final NestedQuery query;
    private final SforceColumn[] fields;
    private final StringBuilder sql;
    private final ResultCursor rowReader;
    private SforceColumn keyField;
    private Object[] values;
    private boolean closed;
    private int whereEndIndex, keyPosition;
    private final int deletedRowsBehavior;
    private final int maxLength;
    /**
     * Shared with the ResultCursor built from it, so setting entityName here is visible to the
     * cursor.
     */
    private final ColumnIndexes queryState;
    
    SforceQueryReader(SforceSession connection, NestedQuery query) {
        this.connection = connection;
        this.query = query;
        this.sql = new StringBuilder();
        this.queryState = new ColumnIndexes();
        this.rowReader = new ResultCursor(connection, query, queryState);
        // Read once per reader; a value of 0 is passed as true to every querySObjects call.
        this.deletedRowsBehavior = connection.getProperties2().getInteger("DeletedRowsBehavior"); //$NON-NLS-1$
        // Leave room for the closing parentheses
        this.maxLength = connection.maxSoqlLength - 2;

        // Each column's metadata is cast to SforceColumn, so the query must carry Salesforce
        // column info.
        int nbrColumns = query.getColumnCount();
        fields = new SforceColumn[nbrColumns];
        for (int i = 0; i < nbrColumns; i++) {
            ColumnMapping mapping = query.getColumn(i);
            fields[i] = (SforceColumn)mapping.getInfo();
        }
    }

    void buildQuery(Object[] v) throws PhoenixException {
        boolean distinct = false;
        // Duplicates are removed only when present, and the HashSet does not keep the input order;
        // for example, [a, b, a] becomes two values in set order.
        Set<Object> unique = new HashSet<Object>();
        for (Object obj : v) {
            if (!unique.add(obj))
                distinct = true;
        }
        if (distinct)
            values = unique.toArray();
        else 
            values = v;

        SforceObject table = (SforceObject)getMetaObject();
        // Stays false, so column names are written without the table prefix.
        boolean qualifyColumns = false;
        sql.append("SELECT "); //$NON-NLS-1$

        boolean first = true;
        for (int i = 0; i < query.getColumnCount(); i++) {
            if (!first)
                sql.append(", "); //$NON-NLS-1$
            AbstractField field = query.getColumn(i).getInfo();
            if (qualifyColumns) {
                sql.append(table.getName());
                sql.append("."); //$NON-NLS-1$
            }
            sql.append(field.getName());
            first = false;
        }
        sql.append(" FROM "); //$NON-NLS-1$
        sql.append(table.getName());

        boolean containsWhere = false;
        ColumnExpression column;
        InExpression in = null;
        QueryExpression predicate = query.getPredicate();
        boolean invertMatches = false;
        // Kind 20 is a NOT around the IN, so the key list is written with NOT IN.
        if (predicate.getKind() == 20) { // NOT wrapping the IN expression
            GroupNode notOp = (GroupNode) predicate;
            in = (InExpression) notOp.getChild();
            invertMatches = true;
            // With no values to exclude, the bare SELECT ... FROM runs. keyPosition stays equal to
            // the length of values, so read() closes once this result is drained.
            if (values.length == 0) { // Return all rows if there are no parameters
                String qs = sql.toString();
                this.queryState.entityName = qs;
                QueryResult result = this.connection.querySObjects(qs, deletedRowsBehavior == 0);
                rowReader.setQueryResult(result);
                return;
            }
        } else if (predicate.getKind() == 28) { // conjunction of conditions
            // Every operand other than the IN (kind 30) is rendered on its own, wrapped in
            // parentheses and joined by AND; the builder is reset before each one.
            WhereClauseBuilder builder = new WhereClauseBuilder(connection);
            CompositeExpression where = (CompositeExpression)predicate;
            for (int i = 0; i < where.getOperandCount(); i++) {
                if (where.getOperand(i).getKind() != 30) // not the IN expression
                {
                    if (containsWhere)
                        sql.append(" AND ("); //$NON-NLS-1$
                    else {
                        sql.append(" WHERE ("); //$NON-NLS-1$
                        containsWhere = true;
                    }
                    builder.reset();
                    sql.append(builder.build(where.getOperand(i)));
                    sql.append(")"); //$NON-NLS-1$
                } else
                    in = (InExpression)where.getOperand(i);
            }
        }
        // This parenthesis and the one after IN are both closed by the "))" in executeNextBatch,
        // which is why maxLength keeps two characters back.
        if (containsWhere)
            sql.append(" AND ("); //$NON-NLS-1$
        else
            sql.append(" WHERE ("); //$NON-NLS-1$
        // No wrapper and no conjunction means the predicate is the IN expression itself.
        if (in == null)
            in = (InExpression)predicate;
        column = (ColumnExpression)in.getChild();
        keyField = (SforceColumn)column.getColumn().getInfo();
        sql.append(keyField.getName());
        if (invertMatches)
            sql.append(" NOT"); //$NON-NLS-1$
        sql.append(" IN ("); //$NON-NLS-1$
        // Marks where the value list begins; each batch truncates back to this point before
        // appending its values.
        whereEndIndex = sql.length();

        // An empty set of values for a plain IN matches nothing, so no query is sent and read()
        // returns false.
        if (values.length == 0)
            closed = true;      // Ignore empty parameter sets
        else
            executeNextBatch();
    }

    private void executeNextBatch() throws PhoenixException {
        // Releases the previous batch's cursor before its result is replaced.
        rowReader.close();
        sql.setLength(whereEndIndex);
        boolean firstRow = true;
        while (keyPosition < values.length) {
            int lengthBeforeAppend = sql.length();
            if (!firstRow)
                sql.append(","); //$NON-NLS-1$
            
            this.keyField.appendValue(sql, values[keyPosition]);
            // The first value of a batch is always kept, even if it is too long, so keyPosition
            // advances at least one step per batch and the loop ends. Example: with maxLength 98,
            // if the SQL is at 95 and appending ",'x1'" would reach 100, it is cut back to 95 and
            // that value starts the next batch.
            if (!firstRow && sql.length() > maxLength) {
                sql.setLength(lengthBeforeAppend);     // Restore previous length            
                break;
            }
            firstRow = false;
            keyPosition++;
        }
        sql.append("))"); //$NON-NLS-1$
        String qs = sql.toString();
        this.queryState.entityName = qs;
        QueryResult result = this.connection.querySObjects(qs, deletedRowsBehavior == 0);
        rowReader.setQueryResult(result);
    }

    @Override
    public int getFieldCount() {
        return fields.length;
    }

    @Override
    public int getReaderCount() { return 0; }

    @Override
    public int getReferenceCount() { return 0; }

    @Override
    public RowReader getReader(int reader) throws PhoenixException {return null; }

    @Override
    public ParentReference getReference(int reference) throws PhoenixException { return null; }

    @Override
    public AbstractField getMetaField(int field) {
        return fields[field];
    }
    
    @Override
    public MetaObject getMetaObject() {
        return this.query.getMetadata().getTableDef();
    }

    @Override
    public Object getData(int field) throws PhoenixException {
        return rowReader.getData(field);
    }

    @Override
    public boolean read() throws PhoenixException {
        if (closed)
            return false;
        boolean valid = rowReader.read();
        if (!valid) {
            // Batches that return no rows are skipped; the loop stops at the first row found or
            // when all values are used up.
            while (keyPosition < values.length) {
                executeNextBatch();
                valid = rowReader.read();
                if (valid)
                    break;
            }
            if (!valid)
                closed = true;
        }
        return valid;
    }

    @Override
    public boolean isClosed() {
        // Reflects the cursor's state, not the closed flag set by read() or close().
        return rowReader == null || rowReader.isClosed();
    }

    @Override
    public void close() throws PhoenixException {
        // Setting the flag makes later read() calls return false without touching the cursor.
        closed = true;
        if (rowReader != null)
            rowReader.close();
    }

    @Override
    public boolean isRowDeleted() throws PhoenixException {
        return false;
    }

    @Override
    public long getLastModifiedTime() throws PhoenixException {
        return 0;
    }

    @Override
    public Object getDataForAggregatedColumn(int field, ColumnTypeInfo desiredType) throws PhoenixException {
        return null;
    }
}
