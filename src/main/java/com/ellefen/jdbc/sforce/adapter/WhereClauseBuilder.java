package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.metadata.AbstractField;
import com.ellefen.phoenix6_00_1327.api.query.ComparisonExpression;
import com.ellefen.phoenix6_00_1327.api.query.ColumnExpression;
import com.ellefen.phoenix6_00_1327.api.query.Conjunction;
import com.ellefen.phoenix6_00_1327.api.query.CompositeNode;
import com.ellefen.phoenix6_00_1327.api.query.FunctionCall;
import com.ellefen.phoenix6_00_1327.api.query.GroupNode;
import com.ellefen.phoenix6_00_1327.api.query.InExpression;
import com.ellefen.phoenix6_00_1327.api.query.IsNotNullExpression;
import com.ellefen.phoenix6_00_1327.api.query.ProjectNode;
import com.ellefen.phoenix6_00_1327.api.query.QueryExpression;
import com.ellefen.phoenix6_00_1327.api.query.QueryVisitor;
import com.ellefen.phoenix6_00_1327.api.query.TableRefNode;

/**
 * Builds where expression for sforce query language.
 */
public class WhereClauseBuilder extends QueryVisitor
{

  /**
   * class footprint.
   */
  static String footprint = "$Revision$";

  /**
   * Where clause text being built.
   */
  private final StringBuilder sql = new StringBuilder();

  /**
   * This is true while a relationship chain is being written, so only the outermost TableRefNode
   * of a chain writes the parent table name.
   */
  private boolean inQualifiedColumn;
  
  private final RestSession context;


  /**
   * The text is added to whatever is already built. Call reset between queries, or the new clause
   * follows the old one.
   */
  String build(QueryExpression query) throws PhoenixException
  {
    query.accept(this);
    return sql.toString();
  }

  public void reset()
  {
    sql.setLength(0);
  }

  /**
   * Create new query builder instance.
   */
  WhereClauseBuilder(RestSession ctx)
  {
    context = ctx;
  }

  // The visitor implementations below append Sforce query fragments
  // according to the different AST nodes.
  @Override
  public void visit(Conjunction node) throws PhoenixException
  {
    // Each operand is put in parentheses so that nested OR and NOT keep their grouping, for
    // example (a = 1) AND ((b = 2) OR (c = 3)).
    boolean first = true;
    int opCnt = node.getOperandCount();
    for (int i = 0; i < opCnt; i++)
    {
      if (!first)
      {
        // AND the operands.
        sql.append(" AND ");
      }
      QueryExpression op = node.getOperand(i);
      sql.append("(");
      op.accept(this);
      sql.append(")");
      first = false;
    }
  }

  /**
   * Any OR in the filter turns PK chunking off for the session, and nothing in this class turns it
   * back on.
   */
  @Override
  public void visit(CompositeNode node) throws PhoenixException
  {
    // Disable PK chunking
    ((SforceSession)context).setPkChunkingEnabled(false);
    
    boolean first = true;
    for (int i = 0; i < node.getOperandCount(); i++)
    {
      if (!first)
      {
        // OR the operands.
        sql.append(" OR ");
      }
      QueryExpression op = node.getOperand(i);
      sql.append("(");
      op.accept(this);
      sql.append(")");
      first = false;
    }
  }
  
  @Override
  public void visit(ComparisonExpression node) throws PhoenixException
  {
    QueryExpression child = node.getChild();

    // Append the table/column name and operator
    child.accept(this);
    sql.append(operatorSql(node.getKind()));

    SforceColumn c = (SforceColumn)child.getColumn().getInfo();
    // Ask for the vaule of the right-side expression as a value of the types that we're
    // comparing to.
    Object other = node.evaluate(context, c.getHsqlType());

    // Ask the column to format the value
    c.appendValue(sql, other);
  }

  @Override
  public void visit(InExpression node) throws PhoenixException
  {
    QueryExpression child = node.getChild();
    child.accept(this);

    SforceColumn c = (SforceColumn)child.getColumn().getInfo();
    // Get the right-hand-side expression's possible values and append them all
    sql.append(" IN (");
    Object[] values = node.evaluateValues(context, c.getHsqlType());
    // For example, an empty list gives Name IN (null).
    if (values.length == 0) {
      // An empty list is written as null so the clause is not left empty.
      sql.append("null");
    }
    else {
      boolean first = true;
      for (Object value : values)
      {
        if (!first)
        {
          sql.append(",");
        }
        // Ask the column to format the value
        c.appendValue(sql, value);
        first = false;
      }
    }
    sql.append(")");
  }

  @Override
  public void visit(ProjectNode node) throws PhoenixException
  {
    node.getChild().accept(this);
    // The child's text is followed by " = null", for example Email = null.
    sql.append(" = null");
  }
  
  @Override
  public void visit(FunctionCall call) throws PhoenixException
  {
    // Nothing is appended for function calls.
  }

  /**
   * NOT turns PK chunking off just as OR does. A conjunction child gives, for example, NOT ((a =
   * 1) AND (b = 2)).
   */
  @Override
  public void visit(GroupNode node) throws PhoenixException
  {
    // Disable PK chunking
    ((SforceSession)context).setPkChunkingEnabled(false);

    sql.append("NOT (");
    node.getChild().accept(this);
    sql.append(")");
  }

  /**
   * Return the SQL representation of an operator, such as the comparison
   * operator (=) or other operator.
   * 
   * @param kind
   *          a constant representing a kind of comparison operator expression.
   * @return the string representing the operator required by the server.
   */
  private static String operatorSql(int kind)
  {
    // The comparison kinds of QueryExpression map to operators. Any other kind returns null, which
    // StringBuilder.append would write as the text "null".
    switch (kind)
    {
    case QueryExpression.EQUAL:
      return " = ";
    case QueryExpression.GREATER_OR_EQUAL:
      return " >= ";
    case QueryExpression.GREATER_THAN:
      return " > ";
    case QueryExpression.LESS_THAN:
      return " < ";
    case QueryExpression.LESS_OR_EQUAL:
      return " <= ";
    case QueryExpression.NOT_EQUAL:
      return " != ";
    case QueryExpression.LIKE:
      return " LIKE ";
    default:
      return null;
    }
  }

  @Override
  public void visit(TableRefNode node) throws PhoenixException
  {
    // The table's relationship must be a SforceParentRelationship, or the cast throws.
    SforceParentRelationship c = (SforceParentRelationship)node.getTable().getIndex();
    if (!inQualifiedColumn)
    {
      // This is the first column of this chain, so print the name of the object that holds the
      // relationship first
      sql.append(c.getRoot().getName());
      sql.append(".");
      inQualifiedColumn = true;
    }
    // Append the relationship name and "." to prepare for
    // child's value
    sql.append(c.getSforceName());
    sql.append(".");
    node.getChild().accept(this);
    // The flag is cleared once the whole chain is written, so the next column reference starts a
    // new chain. For example, one relationship gives Contact.Account.Name.
    inQualifiedColumn = false;
  }

  @Override
  public void visit(ColumnExpression node) throws PhoenixException
  {
    AbstractField c = node.getColumn().getInfo();
    // Only the field name is written here. Any table or relationship prefix comes from an
    // enclosing TableRefNode.
    sql.append(c.getName());
  }

  @Override
  public void visit(IsNotNullExpression node) throws PhoenixException
  {
    node.getChild().accept(this);
    sql.append(" != null");
  }
}
