package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.NameFactory.SchemaObject;
import com.ellefen.phoenix6_00_1327.sql.lib.HashSet;
import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.io.QueryRequest;
import com.ellefen.phoenix6_00_1327.api.io.RowReader;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.api.query.CollectedValues;
import com.ellefen.phoenix6_00_1327.api.query.NestedQuery;
import com.ellefen.phoenix6_00_1327.api.query.QueryExpression;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;
import com.ellefen.phoenix6_00_1327.api.AbstractPagedResult;
import com.ellefen.phoenix6_00_1327.sql.index.Index;
import com.ellefen.phoenix6_00_1327.sql.index.KeyIndex;
import com.ellefen.phoenix6_00_1327.sql.lib.ColumnList;
import com.ellefen.phoenix6_00_1327.sql.lib.ParseNode;
import com.ellefen.phoenix6_00_1327.sql.lib.RowMap;
import com.ellefen.phoenix6_00_1327.sql.navigator.RowNavigator;
import com.ellefen.phoenix6_00_1327.sql.navigator.RowScanner;
import com.ellefen.phoenix6_00_1327.sql.persist.ResultCollector;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

import java.util.ArrayList;
import java.util.Arrays;

public class QueryCursor extends BaseCursor {

	static final int NONE = -1;

	/**
	 * The query sent to the adapter.
	 */
	public NestedQuery query;

	/**
	 * Maps cursor column indexes onto query column indexes.
	 */
	private int columnMap[];

	/**
	 * Metadata for the underlying table.
	 */
	final MetaTable metadata;

	public final QueryDescriptor table;

  /**
   * True once the rows have been copied into a temporary table.
   */
  private boolean materialized;

  /**
   * True if this cursor has already been prepared.
   */
  public boolean prepared;

	public boolean scanBackward;

  public long startKey;

  /**
   * 1.0 without constraints; otherwise the fraction of the constraints the
   * query could use, scaled down by its row estimate.
   */
  float selectivity;

	/**
	 * True if the query is run directly instead of being materialized first.
	 */
	public boolean indexed;

	/**
	 * Key columns of the temporary table, or null.
	 */
	int keyColumns[];

	Expression filters[];

	/**
	 * Names and types of the aggregated columns, or null.
	 */
	String aggregateNames[] = null;
	ColumnDescriptor aggregateTypes[] = null;

	boolean enabled = true;

	public QueryCursor(TableDescriptor decl, NameFactory.Identifier position, ParseNode expr, NameFactory.Identifier[] baseItems,
			SqlParser.OptionSet options)
	{
	  super(decl, position, expr, baseItems, options);
		table = (QueryDescriptor)baseTable;
		metadata = table.metadata;
		// a cached table is read from the rows its cache keeps, so nothing goes to the adapter
		pushdownEnabled = !table.isCacheEnabled();
	}

	/**
	 * If the declaration is no longer valid, forget the materialized rows.
	 */
  @Override
  void reopenIfStale() {
    // Clearing the flag makes the next open run the query again.
    if (!isDeclarationValid())
      materialized = false;
  }

  /**
   * Return the expression of the query.
   */
  public QueryExpression getQueryDescriptor() { return query.getPredicate(); }

  public Object lookupOption(String s, String t) { return null; }

  public boolean isUnbounded() { return unboundedLeft||unboundedRight; }

  @Override
  boolean isScrollable() { return true; }

  @Override
  boolean isUpdatable() { return true; }

	@Override
    public void resetState() { super.resetState(); }

	@Override
    public void applyFlags(boolean flag1, boolean flag2) { super.applyFlags(flag1, flag2); }

	@Override
    public void setBuffer(ParseNode buffer) { super.setBuffer(buffer); }

	@Override
    public void addColumn(int c) { super.addColumn(c); }

	@Override
    public void releaseResources() { super.releaseResources(); }

	@Override
    public void putFilter(String name, Expression filter) {
	    super.putFilter(name, filter);
	}

	@Override
    public ColumnReference lookupColumn(String name) { return super.lookupColumn(name); }

	@Override
    public TableDescriptor getTable() { return table; }

  @Override
public void collectRows(ColumnList v) { super.collectRows(v); }

	@Override
    public int appendColumnsExcluding(ColumnList v, int i, HashSet exc) {
	    TableDescriptor t = getTable();
	    int columnCount = t.getColumnCount();
	    for (int c = 0; c < columnCount; c++) {
	        TableColumn column = t.getColumn(c);
	        // When aliases exist, the exclusion set is checked against the alias, not the column's
	        // own name.
	        String name = columnAliases == null ? column.getDefinition().name : (String) columnAliases.get(c);
	        if (exc == null || !exc.contains(name)) {
	            ColumnReference ref = new ColumnReference(this, c);
	            v.add(i++, ref);
	        }
	    }
	    // Returns the position after the last column added, so callers can keep appending; a null
	    // set excludes nothing.
	    return i;
	}

	@Override
    public void attach(BaseCursor o, Expression f, HashSet h) { super.attach(o, f, h); }

  @Override
  public void clearBuffers() { super.clearBuffers(); }

	@Override
    public Expression getFilter() { return super.getFilter(); }

	@Override
    public void setFilter(Expression f) { super.setFilter(f); }

  @Override
public void finishRefresh() { super.finishRefresh(); }

	@Override
    public void mergeChildren(BaseCursor before[], BaseCursor after[]) { super.mergeChildren(before, after); }

	@Override
    public void bindParameters(
        ConnectionContext context, Parameter in, Parameter out[]) {
	    super.bindParameters(context, in, out);
	}

	@Override
    public String formatValue(ConnectionContext context, int cursorId) { return super.formatValue(context, cursorId); }

	public boolean isColumnSelected(int ordinal) { return columnMap[ordinal] != NONE; }

  public void intersectQuery(QueryExpression f) {
    QueryExpression f1 = query.getPredicate();
    // This ANDs with the current expression, so repeated calls pile up, unlike applyQueryFilter
    // which starts again from the base expression.
    QueryExpression f2 = QueryExpression.combineAnd(f1, f);
    query.setPredicate(f2);
  }

	private ArrayList<CollectedValues> pendingItems;

	void registerItem(CollectedValues item) {
	  // The list is created lazily and stays null until the first item is registered.
	  if (pendingItems == null)
	    pendingItems = new ArrayList<CollectedValues>();
	  pendingItems.add(item);
	}

	/**
	 * If the query can be run directly, run it and return a navigator over its
	 * result.  Otherwise copy the result into a temporary table and return a
	 * navigator for that table.
	 */
	@Override
	public RowNavigator openCursor(ConnectionContext context) {
		RowNavigator result = null;

    // Once materialized, the cursor reads the temporary table through the base class without
    // running the query again.
    if (!materialized) {
			// A direct cursor opens a new reader each time it is opened and honours startKey and
			// scanBackward; the materialized path reads from key 0 forward.
			if (indexed) {
	      ensureQuery(context);
				RowReader r =
				  context.getAdapter(metadata).executeReader(query, startKey, scanBackward);
	      result = new ScanNavigator(context, this, r);
				context.navigators.register(result);
	      return result;
	    } else if (!table.isCacheEnabled()) {
	      // a cached table skips this: its rows are kept in the table itself, which the base
	      // class reads
	      materialize(context);
	    }
		}

		// After materialize, baseTable is the temporary table, so the base class navigates the
		// copied rows.
		result = super.openCursor(context);

    return result;
	}

  /**
   * Run the query through the given adapter and return a navigator over its
   * result.  A materialized cursor is opened as usual.
   */
  public RowNavigator openReaderCursor(AbstractAdapter adapter, QueryRequest request) {
    RowNavigator result = null;

    if (!materialized) {
        // This path does not look at the indexed flag: an unmaterialized cursor always runs the
        // query directly.
        ensureQuery(adapter.getSqlEngine());

        final RowReader r =
          adapter.executeReader(query, startKey, scanBackward);

            // When the request carries a reader, the adapter's reader must be an
            // AbstractPagedResult or the cast fails.
            if (request.getReader() != null) {
                ((AbstractPagedResult) r).onEvent(request);
            }

            result = new ScanNavigator(adapter.getSqlEngine(), this, r);

            adapter.getSqlEngine().navigators.register(result);

            return result;

	    }

    result = super.openCursor(adapter.getSqlEngine());

    return result;
  }

	public RowNavigator openAggregateCursor(ConnectionContext ctx, boolean[] cols,
			String aggregateNames[], ColumnDescriptor[] aggregateTypes) {
		RowNavigator result = null;
		RowReader r;
		int naggs = null == aggregateNames ? 0 : aggregateNames.length;

		// The column map and the aggregate names are built only on the first call; later calls
		// reuse them and only run the query again. query must already exist here.
		if (!prepared) {
			int tcols = metadata.getColumnCount();

			// Build a column mapping for any aggregates we will compute
			columnMap = new int[tcols + naggs];
			Arrays.fill(columnMap, -1);

			if (null != cols) {
				if (naggs == 0) {
					boolean has_at_least_one = false;
					for (boolean b : cols) {
						// column is selected
						if (b) {
							has_at_least_one = true;
							break;
						}
					}
					// With no aggregates and no column selected, every column with a non-negative
					// ordinal is selected so the request is never empty. cols must have at least
					// as many entries as the metadata has columns.
					if (!has_at_least_one) {
						// nothing selected: select every column the source table defines,
						// so that the request is not empty
						for (int i = 0; i < cols.length; i++) {
							if (metadata.getColumn(i).getOrdinal() >= 0) {
								cols[i] = true;
							}
						}
					}
				}

        for (int i = 0; i < tcols; i++) {
          if (cols[i]) {
            ColumnMapping cm = metadata.getColumn(i);

            // The slot is the query's column count before the column is added, so selected columns
            // get consecutive slots starting from the current width.
            columnMap[i] = query.getColumnCount();

            query.addColumn(cm);
          }
        }
      }

      for (int i = 0; i < naggs; i++) {
        columnMap[i + tcols] = NONE;
      }

      //Record for later use
      this.aggregateNames = aggregateNames;
      this.aggregateTypes = aggregateTypes;
    }

    prepared = true;

    // The aggregate query always starts from key 0 and reads forward, whatever startKey and
    // scanBackward hold.
    r = ctx.getAdapter(metadata).executeReader(query, 0, false);

    result = new ScanNavigator(ctx, this, r, naggs);

    ctx.navigators.register(result);
    return result;
  }

  /**
   * Copy the whole query result into a temporary table.
   */
  public void materialize(ConnectionContext context) {
    RowMap cols = new RowMap();
    // Populate the column list for the temporary table to be the same as the real one.
    ColumnDescriptor[] stypes = table.columnTypes;
    int scols = table.columnCount;
    for (int i = 0; i < scols; i++) {
      TableColumn c = table.getColumn(i);
      cols.put(c.getNameString(), c);
    }
    SchemaObject name = context.session.names.getSystemSubquery();
    int[] keyOrder = table.keyOrder;
    LockObject lock = new LockObject(
      context.session, name, 2, stypes, cols, keyOrder);
    if (null != keyColumns) {
      lock.setKeyColumns(context, keyColumns);
    }
    final ResultCollector collector = context.persistence.createCollector(lock, true);
    lock.collector = collector;
    // ensureQuery must come before reading because it builds the column map used in the copy loop
    // below.
    ensureQuery(context);

    final RowReader r =
      context.getAdapter(metadata).executeReader(query, 0, false);

    //  copy to a data item.
    try {
    while (r.read()) {
      Object row[] = new Object[scols];
      for (int e = 0; e < scols; e++) {
          int slot = columnMap[e];
          // Columns mapped to NONE are left null in the copied row.
          if (slot != -1)
              row[e] = r.getData(slot);
      }
      CursorRow item = (CursorRow) collector.createRow(context, row, false);
      collector.addRow(context, item);
    }
    } finally {
      r.close();
    }

    // The temporary table replaces the base table only after every row has been copied, and
    // materialized is set last.
    baseTable = lock;
    materialized = true;
  }

  /**
   * In this mode, we simply add an empty table; its rows will be added
   * later.
   */
  public void prepareMaterialized(ConnectionContext ctx) {
    RowMap cols = new RowMap();

    // Populate the column list for the temporary table to be the same as the real one.
    ColumnDescriptor[] stypes = table.columnTypes;
    int scols = table.columnCount;
    for (int i = 0; i < scols; i++) {
      TableColumn c = table.getColumn(i);
      cols.put(c.getNameString(), c);
    }
    SchemaObject name = ctx.session.names.getSystemSubquery();
    LockObject lock = new LockObject(
			ctx.session, name, 2, stypes, cols, table.keyOrder);

    lock.collector = ctx.persistence.createCollector(lock, true);

    baseTable = lock;
  }

  public void insertRow(
      ConnectionContext ctx, Object[] row, boolean doCheck) {

    // When doCheck is set, a row whose match is already found in the index is dropped without
    // notice. prepareMaterialized must have run first so baseTable has a collector.
    if (doCheck && baseTable.getIndex().find(ctx, baseTable.collector, row).hasNext())
      return;

    final CursorRow item = (CursorRow) baseTable.collector.createRow(ctx, row, false);
    baseTable.collector.addRow(ctx, item);
  }

  public void markPopulated(ConnectionContext ctx) {
    materialized = true;
  }

  /**
   * Create the outgoing query.
   */
  void ensureQuery(ConnectionContext context) {
    // Runs only once: after prepared is set, the query, its column map and its filters stay as
    // built until resetQuery clears the flag.
    if (!prepared) {
      query = new NestedQuery(this);
      int outColumns = metadata.getColumnCount();
      columnMap = new int[outColumns];

      /*
       * Add the columns to the query.  Columns that do not exist in the
       * source table and are not required get mapped to NONE.
       */
      for (int i = 0; i < outColumns; i++) {
        ColumnMapping c = metadata.getColumn(i);
        // Columns with a negative ordinal that are not required get no query column; all others
        // get the next free query slot. For ordinals 0, -1, 2 with the middle column not required,
        // the map is 0, NONE, 1. requiredColumns must have an entry for every metadata column.
        if (c.getOrdinal() < 0  && !requiredColumns[i]) {
          columnMap[i] = NONE;
        } else {
          columnMap[i] = query.getColumnCount();
          query.addColumn(c);
        }
      }

      buildQueryFilters(context);
    }
    prepared = true;
  }

	// Build filters based on existing WHERE clauses
	private void buildQueryFilters(ConnectionContext context) {
		// filterChain must hold at least one filter set; its sets are ORed together.
		QueryExpression q = filterChain[0].toQueryExpression(context);
		for (int i = 1; i < filterChain.length; i++) {
			q = QueryExpression.combineOr(q, filterChain[i].toQueryExpression(context));
		}

		QueryExpression net = null;

		// Don't push down the first filter if this cursor is unbounded
		if (!unboundedLeft && !unboundedRight) {
			net = pushdownFilters[0].toQueryExpression(context);
		}

		// OR together the remaining filters
		for (int i = 1; i < pushdownFilters.length; i++) {
			net = QueryExpression.combineOr(net, pushdownFilters[i].toQueryExpression(context));
		}

		// Take these filters we built and just "AND" them together...
		QueryExpression filter = QueryExpression.combineAnd(q, net);

		// Setting both expressions gives applyQueryFilter a fixed base to AND onto later. If the
		// combined filter is null, the query keeps whatever expression it already had.
		if (filter != null) {
			query.setPredicate(filter);
			query.setBaseExpression(filter);
		}
	}

	void resetQuery(ConnectionContext context) {
		prepared = false;
		query = new NestedQuery(this);

		buildQueryFilters(context);
	}

	/**
	 * Estimate the selectivity of this cursor, which is a measure of how well
	 * we can implement the query (guess).
	 */
	void estimateSelectivity(ArrayList<ColumnPairing> constraints) {
		int nc = 0;

		if (constraints != null) {
			nc = constraints.size();
			query.buildReferences(constraints);
			query.addChildren(constraints);
		}

		query.bindColumns();

		// The selectivity stays 1.0 when no constraints are passed or the list is empty, even
		// though the query is still planned.
		if (nc == 0) {
			selectivity = 1.0f;
		} else {
			// consumeConstraints takes out the constraints the query can use, so this is the
			// fraction used; with 4 constraints and 1 left it is 3/4 = 0.75. If rows are returned
			// after 50 were examined, the result is 0.75 * 0.7 = 0.525, and with none examined it
			// is 0.75 * 0.2 = 0.15.
			selectivity = (float) (nc - constraints.size()) / (float) nc;

			int examined = query.getExaminedCount();
			int returned = query.getReturnedCount();

			/*
			 * Scale down by the examined count.
			 */
			if (returned > 0) {
				if (examined == 0) {
					selectivity *= 0.2f;
				} else if (examined < 100) {
					selectivity *= 0.7f;
				} else {
					selectivity *= 0.9f;
				}
			}
		}
	}

  /**
   * Add a filter to the query.
   */
  public void applyQueryFilter(ConnectionContext context, QueryExpression match) {
    ensureQuery(context);
    if (match != null) {

      // The match is ANDed with the base expression, not the current one, so a new match replaces
      // the previous one instead of piling up on it. A null base expression is passed as it is to
      // combineAnd.
      match = QueryExpression.combineAnd(query.getBaseExpression(), match);
      if (match != null) query.setPredicate(match);
    }
  }

  /**
   * Runs the query just established.
   */
  void runQuery(ConnectionContext context, boolean rowsets) {
    // execution is begun and ended around either kind of execute, and the query counts as prepared
    // afterwards.
    query.bindParams(context);

    if (rowsets) {
      query.readNext(context, null, null);
    } else {
      query.readRows(context, null, null);
    }

    query.clearParams(context);

    prepared = true;
  }

  @Override
  public void propagateFilters(ConnectionContext context, ArrayList<ColumnPairing> constraints) {
      if (null != filterChain) {
          for (FilterSet f : filterChain) {
              f.collectConstraints(context, constraints, this);
          }
      }
  }

  public void flushMaterialized() {
    baseTable.flush(baseTable.collector);
  }

    public void applyCondition(ConnectionContext context, Expression condition) {
        QueryExpression expr = condition.toQueryExpression(context, this);
        query.setPredicate(expr);
    }

    /**
     * Unlike ensureQuery, the map is the identity for kept columns, so query columns must line up
     * with metadata columns. Setting prepared stops ensureQuery from building a new query.
     */
    public void initColumnMap(ConnectionContext context) {
        assert query != null;

        int outColumns = metadata.getColumnCount();

        columnMap = new int[outColumns];
        for (int i = 0; i < outColumns; ++i) {
            if (metadata.getColumn(i).getOrdinal() < 0 && !requiredColumns[i])
                columnMap[i] = NONE;
            else
                columnMap[i] = i;
        }

        prepared = true;
    }

    @Override
    public String getTableName() { return metadata.getName(); }
    
  /**
   * Navigator that puts the query rows into an index and walks that index.
   */
  static class IndexNavigator implements RowNavigator {

    /**
     * Information passed in from the cursor.
     */
    ConnectionContext context;
    int cursorId;

    /**
     * Navigator over the index.
     */
    RowScanner delegate;

    /**
     * My index.
     */
    KeyIndex index;

    /**
     * Storage of the cursor's table.
     */
    ResultCollector persistTable;

    /**
     * The current row in the form passed to the user.
     */
    Object[] currentRow;

    /**
     * The current data item.
     */
    CursorRow currentItem;

    boolean atStart;
    QueryCursor owner;

    /**
     * The query result.
     */
    RowReader reader;

    /**
     * The loaded row... used as a buffer.
     */
    final Object rawRow[];
    final int rawWidth;

    /**
     * Evaluate these filters when advancing.
     */
    FilterSet filterChain[];

    IndexNavigator(ConnectionContext cx,
        QueryCursor o, RowReader r) {
      cursorId = o.cursorId;
      context = cx;
      owner = o;
      currentRow = owner.emptyRow;
      atStart = true;
      reader = r;

      rawWidth = o.query.getColumnCount();
      rawRow = new Object[rawWidth];

      filterChain = o.filterChain;

      QueryDescriptor td = owner.table;
      SchemaObject ds = td.getSchemaObject();
      persistTable = td.getCollector(context);

      // Create an index..
      int indexColumns[] = new int[1];
      indexColumns[0] = 3;
      boolean nulls[] = new boolean[indexColumns.length];
      ColumnDescriptor types[] = new ColumnDescriptor[indexColumns.length];
      types[0] = ColumnDescriptor.INDEX_KEY;
      SchemaObject is = cx.session.names.createKeyed(
          "IDX", ds, td.baseName, 20);
      long root = cx.session.storage.allocateRoot();

      index = new KeyIndex(is, root, td, indexColumns, nulls, nulls, types,
          false, false, false, false);

      // Now read each row, and add it to the index.
      int id = 0;

      // Every row is read and indexed in the constructor, before next is first called; the entries
      // are numbered from 0 in read order.
      while (r.read()) {
        // Start by loading the query result row, and use it to create a table row.
        for (int i = 0; i < rawWidth; ++i) {
          rawRow[i] = r.getData(i);
        }

        currentRow = new Object[o.metadata.getColumnCount()];

        for (int i = 0; i < o.columnMap.length; ++i) {
          int slot = o.columnMap[i];
          // Slots must be less than rawWidth, the query's column count; NONE columns stay null.
          if (slot != -1)
            currentRow[i] = rawRow[slot];
        }

        RowBuffer entry = new RowBuffer(o.table, currentRow, id++, persistTable);

        index.insert(context, persistTable, entry);
      }
    }

    @Override
    public CursorRow fetchItem() { return null; }

    @Override
    public Object[] fetchRow() { return null; }

    @Override
    public boolean hasNext() { return false; }

    @Override
    public void clearState() { }

    @Override
    public boolean advanceTo(boolean[] previousPassCursors) { return false; }

    @Override
    public void release() {
      if (reader != null) {
        reader.close();
      }
      return;
    }

    @Override
    public long getRowId() { return 0; }


    @Override
    public boolean isBeforeFirst() { return false; }

    @Override
    public boolean next() {
      if (atStart) {
        atStart = false;
        openDelegate();
      }

      while (true) {

        // Rows are skipped until the first filter set's condition holds; when none are left, the
        // scan is released and false is returned.
        do {

          /*
           * Use the delegate navigator to walk forward.
           */
          currentItem = delegate.fetchItem();

          if (currentItem == null) {
            delegate.release();
            return false;
          }

          currentRow = currentItem.values;

        } while (filterChain[0].condition != null
            && !filterChain[0].condition.isSatisfied(context));

        return true;
      }
    }

    @Override
    public CursorRow getCurrentItem() { return currentItem; }

    @Override
    public Object[] getCurrentRow() { return currentRow; }

    @Override
    public Object getValueAt(int col) {

      return currentRow == null ? null : currentRow[col];
    }

    @Override
    public void setRow(Object r[]) { }

    @Override
    public Object getCurrentKey() { return null; }


    @Override
    public void reset() {
      if (delegate != null) {
        delegate.release();
      }
      delegate = null;
      currentRow = owner.emptyRow;
      currentItem = null;
      atStart = true;
    }

    @Override
    public int getCursorId() { return cursorId; }

    /**
     * Called the first time someone tries to access data in the navigator.
     */
    protected void openDelegate() {

      delegate = index.openScan(context, persistTable, owner.keyRange);
    }

    @Override
    public void disableFilter() { }
  }

  /**
   * Navigator that reads the rows straight from the query result.
   */
  class ScanNavigator implements RowNavigator {

    /**
     * Information passed in from the cursor.
     */
    ConnectionContext context;
    int cursorId;

    /**
     * The current row in the form passed to the user.
     */
    Object[] currentRow;

    /**
     * The current data item.
     */
    CursorRow currentItem;

    boolean atStart;
    QueryCursor owner;

    /**
     * The query result.
     */
    RowReader reader;

    /**
     * The loaded row... used as a buffer.
     */
    final Object rawRow[];
    final int rawWidth;


    int aggregateCount;

    /**
     * Evaluate these filters when advancing.
     */
    FilterSet filterChain[];

    /**
     * The current row sequence number.
     */
    long rowSequence;

    private ScanNavigator(ConnectionContext cx, QueryCursor o, RowReader r) {
    	this(cx, o, r, 0);
    }

    private ScanNavigator(ConnectionContext cx, QueryCursor o, RowReader r, int naggs) {
      cursorId = o.cursorId;
      context = cx;
      owner = o;
      currentRow = owner.emptyRow;
      atStart = true;
      reader = r;

      rawWidth = o.query.getColumnCount();
      // The aggregate values go after the query columns, so with 3 query columns and 2 aggregates
      // they sit at indexes 3 and 4 of rawRow.
      rawRow = new Object[rawWidth + naggs];

      filterChain = o.filterChain;

      aggregateCount = naggs;
      filterEnabled = true;
    }


    public Object getAggregate(int col) {
      // col counts from 0 among the aggregates and must be less than the aggregate count given to
      // the constructor.
      return rawRow[col + rawWidth];
	}

    @Override
    public CursorRow fetchItem() { return null; }

    @Override
    public Object[] fetchRow() { return null; }

    @Override
    public boolean hasNext() { return false; }

    @Override
    public void clearState() { }

    @Override
    public boolean advanceTo(boolean[] previousPassCursors) { return false; }

    @Override
    public void release() {
      if (reader != null) {
        reader.close();
      }
      return;
    }

    /**
     * If false, this navigator returns every row: no filters
     * will be applied.
     */
    public boolean filterEnabled;


    @Override
    public boolean isBeforeFirst() { return false; }

    @Override
    public boolean next() {
      while (true) {

        if (reader.read()) {
          /*
           * Load the next row of the query result.
           */
          for (int i = 0; i < rawWidth; ++i) {
            rawRow[i] = reader.getData(i);
          }

          if (owner.query.scrollable) {
            table.setLastModified(reader.getLastModifiedTime());
						//Record the latest modification time
					}

          // The position is checked only when the cursor was opened with a non-zero start key.
          if (owner.startKey != 0)
            table.checkPosition(context, rawRow);

          // Deleted rows are skipped only for read-only queries; others return them.
          if (owner.query.readOnly && reader.isRowDeleted()) {
            continue;
          }

					// The loop runs over aggregateNames, so that array must be at least as long as
					// the aggregate count and aggregateTypes must match its length.
					if (aggregateCount > 0) {
						for (int i = 0; i < owner.aggregateNames.length; i++)
							rawRow[rawWidth + i] =
								reader.getDataForAggregatedColumn(rawWidth + i, owner.aggregateTypes[i]);
					}

          currentRow = new Object[owner.metadata.getColumnCount()];

          for (int i = 0; i < owner.columnMap.length; ++i) {
            int slot = owner.columnMap[i];
            if (slot != -1)
              currentRow[i] = rawRow[slot];
          }

          currentItem = new CursorRow(owner.table, currentRow);

          // The number is given before the filters run, so rows that fail a filter still use up a
          // sequence number and the row ids that come back can have gaps. Deleted rows skipped
          // above do not use one.
          currentItem.setRowNumber(rowSequence++);

          // With filtering turned off every row read is returned, including rows that fail the
          // condition; deleted rows of a read-only query are still skipped above.
          if (!filterEnabled) {
            return true;
          } else {
            if (filterChain[0].condition != null
                && !filterChain[0].condition.isSatisfied(context))
                  continue;
          }

          // The second check needs every non-null entry of conditions to hold; null entries are
          // ignored, and a null array lets the row pass.
          boolean passed = true;
          if (filterChain[0].conditions != null) {
            for (Expression f : filterChain[0].conditions) {
              if (f != null && !f.isSatisfied(context)) {
                passed = false;
                break;
              }
            }
          }
          if (passed)
            return true;
        } else {
          return false;
        }
      }
    }

    @Override
    public CursorRow getCurrentItem() { return currentItem; }

    @Override
    public Object[] getCurrentRow() { return currentRow; }

    @Override
    public Object getValueAt(int col) {

      return currentRow == null ? null : currentRow[col];
    }

    @Override
    public void setRow(Object r[]) { }

    @Override
    public long getRowId() {
      // The table id fills the upper 32 bits and the row number the lower ones; for id 5 and row 7
      // this gives 5 * 2^32 + 7 = 21474836487. The cast to long comes before the shift so the id
      // is not shifted as an int. A row number of 2^32 or more would carry into the id part. With
      // no current row the id is 0.
      return currentItem == null ? 0 :
          (((long) owner.baseTable.getId()) << 32) + currentItem.getRowNumber();
    }

    @Override
    public Object getCurrentKey() {
      return currentItem == null ? null :
          ValueFactory.cachedLong(getRowId());
    }


    @Override
    public void reset() { }

    @Override
    public int getCursorId() { return cursorId; }

    /**
     * Turn off filtering of the rows.
     */
    @Override
    public void disableFilter() {
      filterEnabled = false;
    }

  }

	/**
	 * Navigator class which iterates through a temporary table.
	 */
	static class MaterializedNavigator implements RowNavigator {

		/**
		 * Information passed in from the cursor.
		 */
		ConnectionContext context;
		int cursorId;

		/**
		 * Navigator over the index.
		 */
		RowScanner delegate;

		/**
		 * My index.
		 */
		Index index;

		/**
		 * The temporary table that belongs to this cursor.
		 */
		ResultCollector persistTable;

		/**
		 * The current row in the form passed to the user.
		 */
		Object[] currentRow;

		/**
		 * The current data item.
		 */
		CursorRow currentItem;

		boolean atStart;
		QueryCursor owner;

		/**
		 * The query result.
		 */
		RowReader reader;

		/**
		 * The loaded row... used as a buffer.
		 */
		final Object rawRow[];
		final int columnCount;

		/**
		 * Evaluate these filters when advancing.
		 */
		FilterSet filterChain[];

		LockObject materializedTable;
		QueryDescriptor table;

		/**
		 * Copies the query result into a temporary table.
		 */
		MaterializedNavigator(ConnectionContext cx, QueryCursor o, RowReader r) {
			cursorId = o.cursorId;
			context = cx;
			owner = o;
			currentRow = owner.emptyRow;
			atStart = true;
			reader = r;

			// The raw buffer width is the query's column count, while the copied rows use the
			// table's column count.
			columnCount = o.query.getColumnCount();
			rawRow = new Object[columnCount];

			filterChain = o.filterChain;
			table = owner.table;

	    RowMap cols = new RowMap();
	    // Populate the column list for the temporary table to be the same as the real one.
	    ColumnDescriptor[] stypes = table.columnTypes;
	    int scols = table.columnCount;
	    for (int i = 0; i < scols; i++) {
	      TableColumn c = table.getColumn(i);
	      cols.put(c.getNameString(), c);
	    }
	    SchemaObject name = context.session.names.getSystemSubquery();
	    int[] keyOrder = table.keyOrder;
	    materializedTable = new LockObject(
				context.session, name, 2, stypes, cols, keyOrder);

			materializedTable.collector = persistTable =
				context.persistence.createCollector(materializedTable, true);

			// Import data about rows from the reader.
	    while (reader.read()) {
	      Object row[] = new Object[scols];
	      for (int e = 0; e < scols; e++) {
	        int slot = owner.columnMap[e];
	        if (slot != -1) {
	          row[e] = reader.getData(slot);
	        }
	      }
	      CursorRow item = (CursorRow) persistTable.createRow(context, row, false);
	      persistTable.addRow(context, item);
	    }

	    index = materializedTable.getIndex();
		}

		@Override
		public CursorRow fetchItem() {
			return null;
		}

		@Override
		public Object[] fetchRow() {
			return null;
		}

		@Override
		public boolean hasNext() {
			return false;
		}

		@Override
		public void clearState() {
		}

		@Override
		public boolean advanceTo(boolean[] previousPassCursors) {
			return false;
		}

		@Override
		public void release() {
			if (reader != null) {
				reader.close();
			}
			return;
		}

		@Override
		public long getRowId() {
			return 0;
		}

		@Override
		public boolean isBeforeFirst() {
			// True until the first call to next opens the scan.
			return atStart;
		}

		@Override
		public boolean next() {
			if (atStart) {
				atStart = false;
				openDelegate();
			}

			while (true) {
				do {
					/*
					 * Use the delegate navigator to walk forward.
					 */
					currentItem = delegate.fetchItem();

					// The scan is released as soon as it runs out, and reset releases it again if
					// it is still held.
					if (currentItem == null) {
						delegate.release();
						return false;
					}

					currentRow = currentItem.values;

				} while (filterChain[0].condition != null
						&& !filterChain[0].condition.isSatisfied(context));

				return true;
			}
		}

		@Override
		public CursorRow getCurrentItem() {
			return currentItem;
		}

		@Override
		public Object[] getCurrentRow() {
			return currentRow;
		}

		@Override
		public Object getValueAt(int col) {

			return currentRow == null ? null : currentRow[col];
		}

		@Override
		public void setRow(Object r[]) {
		}

		@Override
		public Object getCurrentKey() {
			return null;
		}

		@Override
		public void reset() {
			if (delegate != null) {
				delegate.release();
			}
			delegate = null;
			currentRow = owner.emptyRow;
			currentItem = null;
			atStart = true;
		}

		@Override
		public int getCursorId() {
			return cursorId;
		}

		/**
		 * Called the first time someone tries to access data in the navigator.
		 */
		protected void openDelegate() {
			delegate = index.openScan(context, persistTable, owner.keyRange);
		}

		@Override
		public void disableFilter() {
		}
	}


}
