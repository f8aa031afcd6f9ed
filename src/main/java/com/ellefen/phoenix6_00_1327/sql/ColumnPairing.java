/*
 * Models a join relationship between two cursors. It is built either from explicit paired column
 * indexes, or from a column-to-column equality join that matches a foreign key in the schema
 * shared by both tables. createPairings yields one pairing per foreign key found and marks the
 * key's column position in a per-column flag bitmap; the combining constructor merges two
 * pairings. The planner fields are set by orient or by the index constructor: left, right,
 * leftColumns, rightColumns, operator and matched. estimateCosts and buildFilter read those fields
 * to weight ranges and push current-row values into the next cursor's filter, while removeMatch
 * and matches work on the foreign-key pairings.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.ForeignKey;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.api.metadata.Schema;
import com.ellefen.phoenix6_00_1327.api.metadata.SchemaDatabase;
import com.ellefen.phoenix6_00_1327.api.query.QueryExpression;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the relationship between two cursors with a set of matching columns.
 */
public class ColumnPairing
{
    static String   footprint  = "$Revision$";

    /* Kinds of Pairings */
    static final int LOCAL     = 0;
    /**
     * createPairings always builds JOINED pairings, and removeMatch considers only those.
     */
    static final int JOINED    = 1;
    static final int SUBQUERY  = 2;

    /**
     * Fixed at construction. The index constructor also stores it as type, and orient copies it
     * into type.
     */
    final int  kind;

    /** The two cursors involved in this relationship */
    final AbstractCursor   leftSource;
    final AbstractCursor   rightSource;

    /** The Expression joining two columns */
    final Expression                    expression;
    /**
     * The expression constructors fill these from their leftTab and rightTab arguments crosswise:
     * rightSide receives leftTab and leftSide receives rightTab.
     */
    public QueryCursor         leftSide, rightSide;

    /**
     * For expression pairings this is the column count of leftTab's table and sizes flags. For the
     * index constructor it is the number of column pairs.
     */
    final int                           columnCount;

    /** A bitmap, 1 entry for each column in this Cursor. A value of
        True means that the reference is part of this relationship
    */
    final boolean[]                     flags;

    /** The reference to the Foreign Key object */
    public ForeignKey             relationship;

    /** The two sides as the join planner orients them, with the paired column indexes. */
    AbstractCursor left, right;
    /**
     * Parallel arrays: leftColumns[i] on left is paired with rightColumns[i] on right.
     */
    int[] leftColumns, rightColumns;
    int type;
    int operator;
    /**
     * Weights add up when two pairings are combined, so merging two unit pairings gives 2.0.
     */
    float weight = 1.0f;

    /** One entry per column pair; a pairing is usable when every pair is matched. */
    boolean[] matched;

    /**
     * A pairing oriented from left to right over the given column pairs.
     */
    ColumnPairing(AbstractCursor left, AbstractCursor right, int[] leftColumns, int[] rightColumns, int type,
            int operator, float weight)
    {
      // The kind doubles as the planner type. flags stays null here, while matches and the
      // combining constructor index into flags, so those need pairings built with an ordinal.
      this.kind = type;
      this.leftSource = left;
      this.rightSource = right;
      this.expression = null;
      this.columnCount = leftColumns.length;
      this.flags = null;
      this.left = left;
      this.right = right;
      this.leftColumns = leftColumns;
      this.rightColumns = rightColumns;
      this.type = type;
      this.operator = operator;
      this.weight = weight;
      // Every pair starts matched, so a pairing built from explicit index arrays is usable at
      // once.
      this.matched = new boolean[leftColumns.length];
      java.util.Arrays.fill(this.matched, true);
    }

    /**
     * Takes the sides from the range variables of the join's two operand nodes when both exist;
     * otherwise it falls back to the source cursors. A null join gives operator 40 and empty
     * column arrays. With both nodes present there is exactly one column pair, read from each
     * node's column index. matched always gets a single true entry, even when the column arrays
     * are empty.
     */
    private void orient(Expression join)
    {
      this.left = leftSource;
      this.right = rightSource;
      if (join != null && join.getLeftNode() != null && join.getLeftNode().getRangeVariable() != null
          && join.getRightNode() != null && join.getRightNode().getRangeVariable() != null) {
        this.left = join.getLeftNode().getRangeVariable();
        this.right = join.getRightNode().getRangeVariable();
      }
      this.type = kind;
      this.operator = join == null ? 40 : join.opType;
      if (join != null && join.getLeftNode() != null && join.getRightNode() != null) {
        this.leftColumns = new int[] { join.getLeftNode().getColumnIndex() };
        this.rightColumns = new int[] { join.getRightNode().getColumnIndex() };
      } else {
        this.leftColumns = new int[0];
        this.rightColumns = new int[0];
      }
      this.matched = new boolean[] { true };
    }

    /**
     * Makes the range that is read per row of the other side the costlier driver.
     */
    void estimateCosts(AbstractCursor[] ranges, int[] costs)
    {
      // Adds the weight, floored at 1 and truncated, to every range identical to right. A weight
      // of 0.5 adds 1; a combined weight of 2.5 adds 2.
      for (int i = 0; i < ranges.length; i++) {
        if (ranges[i] == right) {
          costs[i] += (int) Math.max(1.0f, weight);
        }
      }
    }

    /**
     * ANDs onto filter the equality of next's paired column with the value of previous's column
     * in its current row.
     */
    QueryExpression buildFilter(ConnectionContext context, QueryCursor previous, QueryCursor next,
        QueryExpression filter)
    {
      // The side opposite next supplies the values. If next is right, left's leftColumns feed
      // comparisons on next's rightColumns; otherwise the roles swap.
      AbstractCursor from = next == right ? left : right;
      int[] fromColumns = next == right ? leftColumns : rightColumns;
      int[] toColumns = next == right ? rightColumns : leftColumns;

      for (int i = 0; i < toColumns.length; i++) {
        ColumnRef source = new ColumnRef(from, fromColumns[i]);
        // The value is read from the current row of the opposite cursor and wrapped as a constant,
        // so the filter holds that row's values only.
        RowValue value = new RowValue(source.getValue(context), source.getDataType());
        // Each pair's condition is appended while threading filter through, so k pairs add k
        // conditions. With no pairs, the incoming filter is returned unchanged.
        filter = new LogicalExpression(40, new ColumnRef(next, toColumns[i]), value).appendFilter(context, next, filter);
      }
      return filter;
    }

    /**
     * Creates a pairing that marks a single column of a join expression.
     */
    ColumnPairing(AbstractCursor left, AbstractCursor right, QueryCursor leftTab, QueryCursor rightTab,
        Expression join, ForeignKey refer, int ordinalPosition, int kind)
    {
      // Used by createPairings with kind 1. ordinalPosition must be a valid index into leftTab's
      // columns, or the flag store throws.
      this.kind = kind;
      this.relationship = refer;
      this.leftSource = left;
      this.rightSource = right;
      this.expression = join;
      this.rightSide = leftTab;
      this.leftSide = rightTab;
      this.columnCount = leftTab.getTable().getColumns().length;

      this.flags = new boolean[this.columnCount];
      this.flags[ordinalPosition] = true;
      orient(join);
    }

    /**
     * Same as the ordinal constructor, but it leaves flags null and marks no column.
     */
    ColumnPairing(AbstractCursor left, AbstractCursor right, QueryCursor leftTab, QueryCursor rightTab,
            Expression join, ForeignKey refer, int kind) {
      this.kind = kind; 
      this.leftSource = left;
      this.rightSource = right;
      this.expression = join;
      this.rightSide = leftTab;
      this.leftSide = rightTab;
      this.relationship = refer;
      this.columnCount = leftTab.getTable().getColumns().length;

      this.flags = null;
      orient(join);
    }

    /**
     * Merges two pairings over a's sources. Flags are ORed, the column and matched arrays are
     * concatenated with a's entries first, and the weights add. The expression becomes a compound
     * of both with operator 49. Orientation, type and operator come from a alone, and b's flags
     * must be at least a.columnCount long.
     */
    ColumnPairing(ColumnPairing a, ColumnPairing b)
    {
      this.kind = a.kind;
      this.relationship = a.relationship;
      this.leftSource = a.leftSource;
      this.rightSource = a.rightSource;
      this.expression = new CompoundExpression(49, a.expression, b.expression);

      this.rightSide = a.rightSide;
      this.leftSide = a.leftSide;
      this.columnCount = a.columnCount;

      this.flags = new boolean[a.columnCount];
      for (int i = 0; i < this.columnCount; ++i)
        this.flags[i] = ((a.flags[i]) || (b.flags[i]));
      this.left = a.left;
      this.right = a.right;
      this.type = a.type;
      this.operator = a.operator;
      this.weight = a.weight + b.weight;
      this.leftColumns = concat(a.leftColumns, b.leftColumns);
      this.rightColumns = concat(a.rightColumns, b.rightColumns);
      this.matched = new boolean[a.matched.length + b.matched.length];
      System.arraycopy(a.matched, 0, this.matched, 0, a.matched.length);
      System.arraycopy(b.matched, 0, this.matched, a.matched.length, b.matched.length);
    }

    /**
     * Returns a new array with a's elements followed by b's; for example, {2} and {5} give {2, 5}.
     */
    private static int[] concat(int[] a, int[] b)
    {
      int[] r = new int[a.length + b.length];
      System.arraycopy(a, 0, r, 0, a.length);
      System.arraycopy(b, 0, r, a.length, b.length);
      return r;
    }

    /**
     * Returns null unless all of these hold: both cursors are base tables, the expression is an
     * equality join condition, and its first two operands are column references. It also returns
     * null when the two tables have different owners, the schema is not found, or the key lookup
     * returns null. Otherwise it returns a list, possibly empty, with one JOINED pairing per
     * foreign key found.
     */
    public static ArrayList<ColumnPairing> createPairings(ConnectionContext context, AbstractCursor left,
      AbstractCursor right, Expression matchExpr)
    {
      ArrayList<ColumnPairing> relationships = null;

      boolean constCompare = (matchExpr.isEqualityTest) && (matchExpr.isJoinCondition);

      if ((left.isBaseTable()) && (right.isBaseTable()) && (constCompare) && 
        ((matchExpr.operands[0] instanceof ColumnRef)) && 
        ((matchExpr.operands[1] instanceof ColumnRef)))
      {
        ColumnRef leftC = (ColumnRef)matchExpr.operands[0];
        ColumnRef rightC = (ColumnRef)matchExpr.operands[1];
        // The range variables are cast to QueryCursor, so both column references must range over
        // query cursors.
        QueryCursor columnLeft = (QueryCursor)leftC.rangeVariable;
        QueryCursor columnRight = (QueryCursor)rightC.rangeVariable;

        NameFactory.SchemaObject leftBAO = columnLeft.getTable().tableName;
        NameFactory.SchemaObject rightBAO = columnRight.getTable().tableName;
        // Foreign keys are looked up in a single schema, so a join across owners produces no
        // pairings.
        if (!(leftBAO.owner.equals(rightBAO.owner))) {
          return (ArrayList)null;
        }
        String schemaName = leftBAO.owner.name;
        Schema schema = context.database.metadataRegistry.findSchema(schemaName);
        if (null != schema)
        {
          SchemaDatabase db = schema.getMetadata();

          MetaTable leftTable = ((QueryDescriptor)columnLeft.getTable()).metaTable;
          ColumnMapping leftCol = leftTable.getColumnByName(leftC.getColumnName());
          MetaTable rightTable = ((QueryDescriptor)columnRight.getTable()).metaTable;
          ColumnMapping rightCol = rightTable.getColumnByName(rightC.getColumnName());

          ArrayList refs = db.findRelationshipsByColumns(leftTable, leftCol, rightTable, rightCol);
          if (null != refs)
          {
            relationships = new ArrayList();
            Iterator it = refs.iterator();
            while (it.hasNext())
            {
              ForeignKey refer = (ForeignKey)it.next();
              QueryCursor rightSide = null;
              QueryCursor leftSide = null;

              int sequence = -1;

              // The cursor on the key's source table becomes the pairing's rightSide, because the
              // constructor swaps its tab arguments back. The column pair is looked up in
              // source-first order.
              if (refer.getSourceTable() == leftTable)
              {
                rightSide = columnLeft;
                leftSide = columnRight;
                sequence = refer.indexOfColumnPair(leftCol, rightCol);
              }
              else
              {
                rightSide = columnRight;
                leftSide = columnLeft;
                sequence = refer.indexOfColumnPair(rightCol, leftCol);
              }

              relationships.add(new ColumnPairing(left, right, rightSide, leftSide, matchExpr, refer, sequence, 1));
            }
          }

        }

      }

      return relationships;
    }

    /**
     * Scans in list order and skips null entries and non-JOINED pairings. It removes and returns
     * the first pairing whose key is updatable when isChild is true, or deletable otherwise, and
     * whose rightSide (when isChild) or leftSide (otherwise) is tab. When isChild is false, tab
     * equal to leftSide is refused if leftSide is a left-join cursor or, failing that, rightSide
     * is a right-join cursor. Returns null when nothing qualifies.
     */
    public static ColumnPairing removeMatch(ArrayList<ColumnPairing> relations, QueryCursor tab, boolean isChild)
    {
      for (int i = 0; i < relations.size(); ++i)
      {
        ColumnPairing rel = (ColumnPairing)relations.get(i);
        if ((null != rel) && (rel.kind == 1))
        {
          boolean applicable = true;

          if (isChild)
            applicable = rel.relationship.isUpdatable();
          else
          {
            applicable = rel.relationship.isDeletable();
          }

          if (applicable)
          {
            if (rel.leftSide.isLeftJoin)
            {
              if ((tab == rel.leftSide) && (!isChild))
                applicable = false;
            }
            else if (rel.rightSide.isRightJoin)
            {
              if ((tab == rel.leftSide) && (!isChild))
                applicable = false;

            }

          }

          if (applicable)
          {
            QueryCursor testTab = isChild ? rel.rightSide : rel.leftSide;

            if (testTab == tab)
            {
              return (ColumnPairing)relations.remove(i);
            }
          }
        }
      }
      return null;
    }

    /**
     * Two pairings match only when they share the same foreign key object and the same source
     * cursors by identity, and their flags agree over this.columnCount positions. other's flags
     * must be at least that long.
     */
    public boolean matches(ColumnPairing other)
    {
      if ((this.relationship != other.relationship) || 
        (this.leftSource != other.leftSource) || 
        (this.rightSource != other.rightSource))
      {
        return false;
      }
      for (int i = 0; i < this.columnCount; ++i)
      {
        if (this.flags[i] != other.flags[i])
        {
          return false;
        }
      }
      return true;
    }
}
