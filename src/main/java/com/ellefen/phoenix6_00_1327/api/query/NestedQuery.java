package com.ellefen.phoenix6_00_1327.api.query;

import com.ellefen.phoenix6_00_1327.api.AbstractRowReader;
import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.io.ParentReference;
import com.ellefen.phoenix6_00_1327.api.io.RowReader;
import com.ellefen.phoenix6_00_1327.api.metadata.AbstractField;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.ComplexField;
import com.ellefen.phoenix6_00_1327.api.metadata.DbElement;
import com.ellefen.phoenix6_00_1327.api.metadata.ForeignKey;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaPath;
import com.ellefen.phoenix6_00_1327.sql.ColumnInfo;
import com.ellefen.phoenix6_00_1327.sql.ColumnPairing;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;
import com.ellefen.phoenix6_00_1327.sql.DriverException;
import com.ellefen.phoenix6_00_1327.sql.QueryCursor;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A query block over one table, with nested child blocks for related tables.
 */
public class NestedQuery extends QueryBlock {
  static String footprint = "$Revision$";

  //
  // Constructors
  //

  /**
   * Call this constructor to create a top-level block for the given table.
   */
  public NestedQuery(QueryCursor sourceTable) {
    super(sourceTable);
    parentRef = null;
	// A top-level block creates the path lookup table; child blocks built with the second
	// constructor share this same map.
	this.nodeByKey = new HashMap<MetaPath, DbElement>();
	// Runs only after nodeByKey is assigned, because buildColumnIndex writes into it.
	buildColumnIndex();
  }

  /**
   * Used by sub-blocks to configure themselves,
   * this constructor shares the complex path lookup table of the top query.
   */
  public NestedQuery(NestedQuery topQuery, QueryCursor sourceTable, ForeignKey parentRef) {
    super(sourceTable);
    this.parentRef = parentRef;
    // Sharing the map means paths registered by any block in the tree are seen by all, so
    // buildColumnIndex stops early at paths another block already added.
    this.nodeByKey = topQuery.nodeByKey;
	buildColumnIndex();
  }

  /**
   * Call this constructor to deep-copy a query
   */
  private NestedQuery(NestedQuery toCopy) {
    super(toCopy);
	parentRef = toCopy.parentRef;
    nodeByKey = toCopy.nodeByKey;
	buildColumnIndex();

    // Children are copied recursively so the copy owns its own child blocks, while the path lookup
    // table stays shared with the original.
    for(int ct=0; ct < toCopy.children.size(); ct++)
      addChild(toCopy.children.get(ct).copy() );

    if(toCopy.predicate != null)
      this.predicate = toCopy.predicate.copy();

    if(toCopy.resultState != null)
      this.resultState = toCopy.resultState.copy();
  }

  /**
   * Call this to deep-copy a query
   */
  public NestedQuery copy() {
    return new NestedQuery(this);
  }

  /**
   * Add a child block for each relationship that matches the source table
   */
  public void addChildren(ArrayList<ColumnPairing> relationships) {
    // The loop ends only when removeMatch returns null, so it relies on each call taking the
    // returned match out of the list.
    for(ColumnPairing thisRef = ColumnPairing.removeMatch(relationships, sourceTable, true); thisRef != null; thisRef = ColumnPairing.removeMatch(relationships, sourceTable, true)) {
      // The relationship's left side becomes the child's source table, and the relationship
      // becomes its parent reference.
      NestedQuery thisNest = new NestedQuery(this, thisRef.leftSide, thisRef.relationship);
      addChild(thisNest);
    }
  }

  /**
   * Add a child block
   */
  public void addChild(NestedQuery child) {
    children.add(child);
  }

  /**
   * Get a child block
   */
  public NestedQuery getChild(int idx) {
    return children.get(idx);
  }

  /**
   * Get the count of child blocks
   */
  public int childCount() {
    return children.size();
  }

  /**
   * Lookup the meta model elements referred to by complex columns.
   * This lookup table is shared with subqueries.
   */
	private void buildColumnIndex() {
    ColumnMapping thisCol;
    DbElement model;
    MetaPath path;
    // For each column, registers its element and every ancestor reached through getParent2. The
    // first step is keyed by the column's own path and later steps by the element's path. A walk
    // stops at the first path already present, because that chain was registered by an earlier
    // walk.
    for (int c = getColumnCount() - 1; c >= 0; c--) {
      thisCol = getColumn(c);
      model = thisCol.getInfo();
			path = null;
      while (model != null) {
				if (path == null) {
					path = thisCol.getPath();
				} else {
					path = model.getStorageType();
				}
        if (nodeByKey.containsKey(path))
          break;
        nodeByKey.put(path, model);
        model = model.getParent2();
      }
    }
  }

  /**
   * Use this to lookup objects mapped to a given root.
   * May also return null link fields.
   */
	public AbstractField getLinkField(MetaPath path) {
    // Gives null both for an unknown path and for an element that is not an AbstractField.
    DbElement review = nodeByKey.get(path);
    return review instanceof AbstractField ? (AbstractField) review : null;
  }

  /**
   * Use this to lookup object values corresponding to a given root.
   * May return complex values.
   */
	public ComplexField getValueField(MetaPath path) {
    // An unknown path gives null, as does an AbstractField; any element that is neither an
    // AbstractField nor a ComplexField throws ClassCastException.
    DbElement review = nodeByKey.get(path);
    return review instanceof AbstractField ? null : (ComplexField) review;
  }

  //
  // Internal services
  //

  /**
   * Add the used columns, build the predicate from the references
   * and bind all sub-blocks.
   */
  public void bindColumns() throws DriverException {
    // claims is indexed by result column position, the same pos used in the loop below.
    boolean[] claims = this.sourceTable.getRequiredColumns();
    int colCt = this.metadata.getColumnCount();
    ColumnMapping thisCol, parentMapping;
    if (parentRef == null)
      parentMapping = null;
    else
      parentMapping = parentRef.getFirstTargetColumn();
    // Columns with an ordinal of 0 or more are always added. Other columns are added only when the
    // source table claims them, and the column receiving the parent key (matched by identity) is
    // skipped entirely.
    for (int pos = 0; pos < colCt; pos++) {
      thisCol = this.metadata.getColumn(pos);
      if (thisCol.getOrdinal() >= 0) {
        // All explicit columns are mapped
        addColumn(thisCol);
      } else if (parentMapping != thisCol) {
        if (claims[pos])
          addColumn(thisCol);
      }
    }
    // With a native source, each reference becomes a plan that is ANDed into the WHERE clause.
    // Otherwise the reference binds to this block and adds nothing to the predicate.
    boolean hasNativeSource = this.metadata.getMetaNative().isSupported();
    QueryExpression whereClause = sourceTable.getQueryDescriptor();
    QueryExpression querySpec;
    for (int ref = 0; ref < getReferenceCount(); ref++) {
      TableReference boundQuery = getReference(ref);
      if (hasNativeSource) {
        querySpec = boundQuery.toPlan(this);
        whereClause = QueryExpression.combineAnd(whereClause, querySpec);
      } else {
        boundQuery.bindTo(this);
      }
    }
    // This block's predicate is set before any child is bound; each child builds its own predicate
    // in its own bindColumns call.
    setPredicate(whereClause);
    // Match sub-blocks
    for (int sub = 0; sub < this.children.size(); sub++) {
      NestedQuery nestPlan = children.get(sub);
      nestPlan.bindColumns();
    }
  }

	public void setResultState(FlaggedColumn flags) {
    resultState = flags;
  }

  public void setBaseExpression(QueryExpression expression) {
    this.baseExpression = expression;
  }

  public QueryExpression getBaseExpression() {
    return baseExpression;
  }

  public int getExaminedCount() {
    return examinedCount;
  }

  public int getReturnedCount() {
    return returnedCount;
  }

  public FlaggedColumn getResultState() {
    return resultState;
  }

	public boolean isNested() {
    return this.parentRef != null;
  }

  /**
   * Get the reference to an enclosing block
   */
	public ForeignKey getParentRef() {
    return parentRef;
  }

  /**
   * Get the full column count
   */
  public int countAllColumns() {
    // Layout is this block's columns first, then each child's full subtree in order;
    // findColumnIndex and getColumnType rely on this same layout.
    int tot = countColumns();
    for (int idx = 0; idx < children.size(); idx++) {
      tot += children.get(idx).countAllColumns();
    }
    return tot;
  }

  @Override
  public int findColumnIndex(String catalog, String schema, String colPath) {
    // first checking this sub-plan...
    int idx = super.findColumnIndex(catalog, schema, colPath);
    if (idx != -1) {
      return idx;
    }

    // A child's indices are offset by every column before it. With 3 own columns and a first child
    // spanning 4, index 1 in the second child maps to 3 + 4 + 1 = 8.
    int colCt = countColumns();
    for (int ct = 0; ct < children.size(); ct++) {
      NestedQuery this_sub = children.get(ct);
      idx = this_sub.findColumnIndex(catalog, schema, colPath);
      if (idx != -1) {
        return idx+colCt;
        }
      if (this_sub.getSourceTable().lookupOption(catalog, schema) != null) {
        ForeignKey req_ref = this_sub.getParentRef();
        if (colPath.equals(req_ref.getFirstTargetColumn().getName())) {
          // A child's parent-key target column resolves to the matching source column in this
          // block rather than to a child position.
          return super.findColumnIndex(null, null, req_ref.getFirstSourceColumn().getName());
        }
      }
      colCt += this_sub.countAllColumns();

    }
    return -1;
  }

  /** look-up column tables at all nesting levels */
  @Override
  public QueryCursor findTable(String catalog, String schema) {
    QueryCursor search = super.findTable(catalog, schema);
    if (search != null) {
      return search;
    }

    for (int ct = 0; ct < children.size(); ct++) {
      NestedQuery this_sub = children.get(ct);
      search = this_sub.findTable(catalog, schema);
      if (search != null) {
        return search;
      }
    }
    return null;
  }

  @Override
  public ColumnInfo getColumnType(int idx) {
    // Walks the same layout as countAllColumns; an index past every subtree gives null.
    int colCt = countColumns();
    if (idx < colCt) {
      return super.getColumnType(idx);
    }
    idx -= colCt;
    for (int ct = 0; ct < children.size(); ct++) {
      NestedQuery this_sub = children.get(ct);
      colCt = this_sub.countAllColumns();
      if (idx < colCt) {
        return this_sub.getColumnType(idx);
      }
      idx -= colCt;
    }
    return null;
  }

  /**
   * Return the tables as a flat list.
   */
  @Override
	public void collectTables(ArrayList<QueryCursor> collection) {
    super.collectTables(collection);
    for (int idx = 0; idx < children.size(); idx++) {
      NestedQuery this_sub = children.get(idx);
      this_sub.collectTables(collection);
    }
  }

  /**
   * Return a cost estimate, for operation ordering.
   */
	public int getCost() {
    if (this.predicate == null)
      return 0;
    else
      return this.predicate.getCost();
  }

  @Override
	public boolean isColumnNullable(int idx) {
    if (idx < this.metadata.getColumnCount()) {
      // Only indices within the result columns read the column flag; higher indices fall back to
      // the base class.
      return metadata.getColumn(idx).hasFlag(30);
    }
    return super.isColumnNullable(idx);
  }

	public InExpression resolveColumn(CollectedValues complexValues) throws DriverException {
    // The index counts result columns first, then each reference's columns in order. With 5 result
    // columns and references of 2 and 3 columns, index 8 is position 1 of the second reference. An
    // index past all of them gives null.
    int idx = complexValues.index;
    int curCt = metadata.getColumnCount();
    if (idx >= curCt) {
      idx -= curCt;
      TableReference sourceTable;
      for (int i = 0; i < getReferenceCount(); i++) {
        sourceTable = getReference(i);
        curCt = sourceTable.countColumns();
        if (idx < curCt) {
          return sourceTable.makeValue(complexValues, idx);
        }
        idx -= curCt;
      }
    } else {
      ColumnMapping col = metadata.getColumn(idx);
      return new InExpression(new ColumnExpression(col), complexValues);
    }
    return null;
  }

  //
  // QueryBlock implementation
  //
  @Override
  public void bindParams(ConnectionContext ctx) {
    super.bindParams(ctx);

    NestedQuery thisChild;
    for (int ct = 0; ct < children.size(); ct++) {
      thisChild = children.get(ct);
      thisChild.bindParams(ctx);
    }
  }

  @Override
  public void clearParams(ConnectionContext ctx) {
    super.clearParams(ctx);

    NestedQuery thisChild;
    for (int ct = 0; ct < children.size(); ct++) {
      thisChild = children.get(ct);
      thisChild.clearParams(ctx);
    }
  }

  /**
   * Insert the rows returned by 'onReader' into this plan's own
   * source table, and request the corresponding rows
   * from each child block.
   */
	public void readRows(ConnectionContext ctx, RowReader cursor,
                              Object parentColValue) {
    AbstractAdapter onAdapter = ctx.getAdapter(metadata);
    RowReader onReader = cursor;
    if (cursor == null)
      onReader = onAdapter.executeReader(this, 0, false);
    RowReader subReader;
    Object idValue;
    ColumnMapping[] ids;

    while (onReader.read()) {
      // Insert this new record
      Object[] values = new Object[metadata.getColumnCount()];
      fillRow(values, onReader);
      if (parentColValue != null) {
        // This must be slotted correctly before insertion...
        ColumnMapping parentColumn = parentRef.getFirstTargetColumn();
        // The parent value overwrites the parent-key slot before insertion, so each inserted row
        // carries the link to its parent.
        values[metadata.getColumnIndex(parentColumn.getName())] = parentColValue;
      }
      sourceTable.insertRow(ctx, values, false);
      // Include any links
      TableReference linkTable;
      ParentReference linkRow;
      for (int i = 0; i < this.getReferenceCount(); i++) {
        linkRow = onReader.getReference(i);
        if (linkRow != null) {
          linkTable = getReference(i);
          // Column map entries are positions in this block, but the values are found by column
          // name in the result row.
          int[] srcPos = linkTable.getColumnMap();
          Object[] fkValues = new Object[srcPos.length];
          for (int j = 0; j < fkValues.length; j++) {
            ColumnMapping key = getColumn(srcPos[j]);
            fkValues[j] = values[this.metadata.getColumnIndex(key.getName())];
          }
          linkTable.assignValues(ctx, linkRow, fkValues);
        }
      }
      // Request children
      for (int ct = 0; ct < children.size(); ct++) {
        subReader = onReader.getReader(ct);
        if (subReader != null) {
          // Read sub-rows
          NestedQuery child = children.get(ct);
          ids = metadata.getOrderedColumns();
          idValue = values[metadata.getColumnIndex(ids[0].getName())];
          // Children are read in full with the value of the first key column as their parent
          // value. Their preBound flag is this table's isWrapped, so a parent without child rows
          // can still get one placeholder child row.
          child.readAll(ctx, subReader, idValue, sourceTable.isWrapped());
          subReader.close();
        }
      }
    }
    onReader.close();
  }

  /**
   * Populate the source table with the next row from onReader.
   */
	public void readNext(ConnectionContext ctx, RowReader cursor,
                              Object parentColValue) {
    AbstractAdapter onAdapter = ctx.getAdapter(metadata);
    RowReader onReader = cursor;
    if (cursor == null) {
      onReader = onAdapter.executeReader(this, 0, false);
      // Only a reader opened here is remembered, and fetchNext later continues with it.
      this.activeReader = onReader;
      this.reading = true;
    }

    if (onReader.read()) {
      // Insert this new record
      Object[] values = new Object[metadata.getColumnCount()];
      fillRow(values, onReader);
      if (parentColValue != null) {
        // This must be slotted correctly before insertion...
        ColumnMapping parentColumn = parentRef.getFirstTargetColumn();
        values[metadata.getColumnIndex(parentColumn.getName())] = parentColValue;
      }
      sourceTable.insertRow(ctx, values, false);
      // Include any links
      TableReference linkTable;
      ParentReference linkRow;
      for (int i = 0; i < this.getReferenceCount(); i++) {
        linkRow = onReader.getReference(i);
        if (linkRow != null) {
          linkTable = getReference(i);
          int[] srcPos = linkTable.getColumnMap();
          Object[] fkValues = new Object[srcPos.length];
          for (int j = 0; j < fkValues.length; j++) {
            ColumnMapping key = getColumn(srcPos[j]);
            fkValues[j] = values[this.metadata.getColumnIndex(key.getName())];
          }
          linkTable.assignValues(ctx, linkRow, fkValues);
        }
      }
      // Request children
      RowReader subReader;
      Object idValue;
      ColumnMapping[] ids;
      for (int ct = 0; ct < children.size(); ct++) {
        subReader = onReader.getReader(ct);
        if (subReader != null) {
          // Read sub-rows
          NestedQuery child = children.get(ct);
          ids = metadata.getOrderedColumns();
          idValue = values[metadata.getColumnIndex(ids[0].getName())];
          child.readAll(ctx, subReader, idValue, sourceTable.isWrapped());
          subReader.close();
        }
      }
    } else {
      // Clearing reading at end of data is what makes fetchNext return false.
      onReader.close();
      this.reading = false;
    }
  }

  /**
   * Populate the source table with all rows that are returned by onReader.
   * If no row is read and preBound is set, a row holding only the
   * parent value is inserted.
   */
	public void readAll(ConnectionContext ctx, RowReader cursor,
                             Object parentColValue, boolean preBound) {
    AbstractAdapter onAdapter = ctx.getAdapter(metadata);
    RowReader onReader = cursor;
    int parentColPos = -1;
    int count = 0;
    if (cursor == null) {
      onReader = onAdapter.executeReader(this, 0, false);
      this.reading = true;
    } else if (cursor.isClosed() && (cursor instanceof AbstractRowReader)) {
      // A closed AbstractRowReader is reset and reused instead of being reopened; any other closed
      // reader is read as it is.
      AbstractRowReader arr = (AbstractRowReader) cursor;
      arr.reset();
      this.reading = true;
    }
    Object[] values;

    int colCt = metadata.getColumnCount();
    boolean wasRead;
    // The parent column position is resolved once, and every row below starts with the parent
    // value already in place.
    if (parentColValue != null) {
      // This must be slotted correctly before insertion...
      ColumnMapping parentColumn = parentRef.getFirstTargetColumn();
      parentColPos = metadata.getColumnIndex(parentColumn.getName());
    }
    // Each pass starts a fresh row. If the first read already fails and preBound is set, that row
    // holding only the parent value is inserted. With zero rows this gives one inserted row; with
    // two rows it gives exactly two.
    do {
      values = new Object[colCt];
      if (parentColValue != null)
        values[parentColPos] = parentColValue;
      wasRead = onReader.read();
      if (wasRead) {
        fillRow(values, onReader);
        // Insert this new record
        sourceTable.insertRow(ctx, values, false);
        count++;
        examinedCount++;
        returnedCount++;
      } else if ((count == 0) && preBound) {
        sourceTable.insertRow(ctx, values, false);
      }
    } while (wasRead);
    onReader.close();
    this.reading = false;
  }

  /**
   * Read the next row from the active reader, after resetting the links
   * and child blocks. Returns whether reading is still in progress.
   */
	public boolean fetchNext(ConnectionContext ctx) {
    // Needs activeReader from an earlier readNext that opened its own reader. The flush comes
    // first so the table holds only the row fetched next.
    sourceTable.flushMaterialized();
    // Start with links
    ParentReference linkRow;
    for (int i = 0; i < this.getReferenceCount(); i++) {
      linkRow = activeReader.getReference(i);
      if (linkRow != null) {
        getReference(i).assignRow(linkRow);
      }
    }
    // Refresh the child directives
    for (int ct = 0; ct < children.size(); ct++) {
      if (activeReader.getReader(ct) != null) {
        NestedQuery child =  children.get(ct);
        child.resetReaders();
      }
    }
    // Use the cursor
    readNext(ctx, this.activeReader, null);
    return this.reading;
  }

  /**
   * Flush the source table and reassign the links, for this block
   * and its active child blocks.
   */
	public void resetReaders() {
    // Uses this block's own activeReader; a block filled by readAll has none and is only flushed.
    sourceTable.flushMaterialized();
    if (activeReader == null)
      return;
    // Start with links
    ParentReference linkRow;
    for (int i = 0; i < this.getReferenceCount(); i++) {
      linkRow = activeReader.getReference(i);
      if (linkRow != null) {
        getReference(i).assignRow(linkRow);
      }
    }
    // Refresh the child directives
    for (int ct = 0; ct < children.size(); ct++) {
      if (activeReader.getReader(ct) != null) {
        NestedQuery child =  children.get(ct);
        child.resetReaders();
      }
    }
  }

  //
  // Overrides
  //

  /**
   * Same as copy().
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return copy();
  }

  //
  // Members
  //
  private final ForeignKey parentRef;
  private final ArrayList<NestedQuery> children = new ArrayList<NestedQuery>();
  public QueryExpression[] filters;
  public String[] aliases;
  public ColumnDescriptor[] valueTypes;
  public QueryExpression[] joinConditions;
  public QueryExpression whereClause;
  /** Set by a cache refresh: read every row again (reloadAll), recompute derived values (recalculate). */
  public boolean reloadAll, recalculate;
  /** Set when the server applies the LIMIT (limitPushed) or the OFFSET (offsetPushed) of the query. */
  public boolean limitPushed, offsetPushed;
  /** The filter the query started from; later matches are ANDed onto it. */
  private QueryExpression baseExpression;
  /** Rows read from the adapter and rows put into the source table by readAll, over all runs. */
  private int examinedCount, returnedCount;
  private FlaggedColumn resultState;
  public boolean outer,
                      required,
                      sorted,
                      readOnly,
                      scrollable;
  /**
   * Set only by readNext when it opens its own reader.
   */
  private RowReader activeReader;
  boolean reading;
	private final Map<MetaPath, DbElement> nodeByKey;
}
