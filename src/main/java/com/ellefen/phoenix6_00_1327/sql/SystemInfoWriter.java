/*
 * Fills a system table with rows drawn from engine metadata; each writer builds rows with
 * newRowData and hands them to addRow with the result collector. The table and mapping writers
 * walk the schema manager's objects of type 3 and report only those whose cache belongs to the
 * table and has a definition. writeRemoteTables describes each such cache's settings and state.
 * writeMapEntries lists each source table and foreign key in the cache's referencing map.
 * writeProcedureChoices resolves a procedure named in the current statement and emits one row per
 * parameter choice. The last two mark the table populated.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.ExceptionFactory;
import com.ellefen.phoenix6_00_1327.api.core.Cache;
import com.ellefen.phoenix6_00_1327.api.core.CacheSpec;
import com.ellefen.phoenix6_00_1327.api.metadata.ForeignKey;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.api.metadata.Parameter;
import com.ellefen.phoenix6_00_1327.api.metadata.Procedure;
import com.ellefen.phoenix6_00_1327.sql.dbinfo.TableNameFormat;
import com.ellefen.phoenix6_00_1327.sql.lib.ObjectIterator;
import com.ellefen.phoenix6_00_1327.sql.lib.ObjectList;
import com.ellefen.phoenix6_00_1327.sql.persist.ResultCollector;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;
import com.ellefen.phoenix6_00_1327.sql.types.DateTimeValue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A ColumnSet that fills system tables with rows describing remote tables,
 * their mappings and the parameter choices of procedures.
 */

public class SystemInfoWriter extends ColumnSet
{
  public SystemInfoWriter(EngineDatabase conn, NameFactory.SchemaObject virtTab)
  {
    super(conn, virtTab, 1);
  }

  public void writeRemoteTables(ConnectionContext context, ResultCollector rr)
  {
    ObjectIterator tables = database.schemaManager.getObjectIterator(3);
    TableNameFormat nameFormat = new TableNameFormat();
    while (tables.hasNext())
    {
      ColumnSet t = (ColumnSet)tables.next();
      Cache cache = t.getCache();
      CacheSpec spec = cache.getDefinition();
      if ((cache.isForTable(t)) && (spec != null))
      {
        nameFormat.setTable(t);
        Object[] row = newRowData();
        row[0] = database.getCatalog().name;
        row[1] = t.getSchemaName().name;
        row[2] = nameFormat.getName();
        // The kind is REMOTE RELATIONAL whenever the cache definition has a referencing map.
        row[3] = (spec.getReferencing() != null ? "REMOTE RELATIONAL" : "REMOTE TABLE");
        row[4] = spec.effectiveRefreshInterval();
        row[5] = spec.effectiveInitialCheck() == 1 ? "FIRSTUSE" : "ONFIRSTCONNECT";
        int pmode = spec.effectivePersistMode();
        // Persist modes 1 and 2 map to TEMPORARY and MEMORY; every other value reports DISK.
        row[6] = (pmode == 1 ? "TEMPORARY" : pmode == 2 ? "MEMORY" : "DISK");
        row[7] = spec.enabled;
        row[8] = spec.effectiveCallLimit();
        row[9] = spec.effectiveRefreshMode();
        row[10] = spec.filter;
        Cache.CacheState state = cache.getState();
        if (state != null)
        {
          long l = state.cachedAt;
          // cachedAt is divided by 1000 before wrapping, and a zero value leaves column 11 unset.
          if (l != 0L)
            row[11] = new DateTimeValue(l / 1000L);
        }
        // A missing state counts as status 0 and reports new; codes outside 0 to 4 report unknown.
        int i = state == null ? 0 : state.status;
        row[12] = (i == 0 ? "new" : i == 1 ? "initialized" : i == 2 ? "load aborted" : i == 3 ? "invalid" : i == 4 ? "dirty" : "unknown");

        addRow(context, rr, row);
      }

    }

    return;
  }

  public void writeMapEntries(ConnectionContext context, ResultCollector rr)
  {
    ObjectIterator tables = database.schemaManager.getObjectIterator(3);
    TableNameFormat nameFormat = new TableNameFormat();
    while (tables.hasNext())
    {
      ColumnSet t = (ColumnSet)tables.next();
      Cache cache = t.getCache();
      CacheSpec spec = cache.getDefinition();
      if ((cache.isForTable(t)) && (spec != null))
      {
        HashMap maps = spec.getReferencing();
        if (maps != null)
        {
          // One row per map entry, so a cache with three referenced source tables yields three
          // rows.
          for (Map.Entry entry : (Set<Map.Entry>) maps.entrySet())
          {
            MetaTable source = (MetaTable)entry.getKey();
            ForeignKey relationship = (ForeignKey)entry.getValue();
            nameFormat.setTable(t);
            Object[] row = newRowData();
            row[0] = database.getCatalog().name;
            row[1] = t.getSchemaName().name;
            row[2] = nameFormat.getName();
            row[3] = source.getName();
            row[4] = relationship.getName();
            addRow(context, rr, row);
          }
        }
      }
    }

    setPopulated(true);
  }
  public void writeProcedureChoices(ConnectionContext context, ResultCollector rr) {
    // This table's own name is passed as the column owner to match in the statement's comparisons.
    // findProcedure throws when no procedure name can be found, so the table is marked populated
    // only after that lookup succeeds. A name that resolves to no stored procedure still leaves an
    // empty, populated table.
    StoredProcedure proc = findProcedure(context, getObjectName().name);
    if (proc != null)
    {
      Procedure spec = proc.getProcedureInfo();
      int parmCount = spec.getParameterCount();
      for (int p = 0; p < parmCount; ++p)
      {
        Parameter parm = spec.getParameter(p);
        int choiceCount = parm.getChoiceCount();
        for (int ic = 0; ic < choiceCount; ++ic)
        {
          Object[] row = newRowData();
          row[0] = database.getCatalog().name;
          row[1] = proc.getSchemaName().name;
          row[2] = proc.getObjectName().name;
          row[3] = parm.getName();
          row[4] = parm.getChoice(ic);
          addRow(context, rr, row);
        }
      }
    }

    setPopulated(true);
  }

  /**
   * Searches first in comparisons on the statement's first range. Only if no name turns up there
   * does it search the statement-state conditions, and that also replaces the schema value. A
   * missing name raises error 9269; a missing schema falls back to the session default.
   */
  private StoredProcedure findProcedure(ConnectionContext context, String colName) {
    StoredProcedure proc = null;
    String procName = null;
    String schemaName = null;

    RequestInfo info = (context.statementState.statement instanceof RequestInfo) ? (RequestInfo)context.statementState.statement : null;

    if ((info != null) && (info.querySpec != null))
    {
      AbstractCursor[] selColumns = info.querySpec.getRanges();
      if ((selColumns != null) && (selColumns.length > 0))
      {
        procName = lookupProcedureArg(context, colName, "PROCEDURE_NAME", selColumns[0]);
        schemaName = lookupProcedureArg(context, colName, "PROCEDURE_SCHEM", selColumns[0]);
      }
    }
    if (null == procName) {
      ObjectList fargs = context.statementState.getConditions();

      if (null != fargs)
      {
        ArrayList matches = new ArrayList();

        for (int i = 0; i < fargs.size(); ++i)
        {
          Expression foo = (Expression)fargs.get(i);
          foo.collectComparisons(colName, "PROCEDURE_NAME", matches);
        }
        procName = firstProcedureValue(context, colName, "PROCEDURE_NAME", matches);
        // The list is reused, so it is cleared to keep name comparisons out of the schema search.
        matches.clear();

        for (int i = 0; i < fargs.size(); ++i)
        {
          Expression foo = (Expression)fargs.get(i);
          foo.collectComparisons(colName, "PROCEDURE_SCHEM", matches);
        }
        schemaName = firstProcedureValue(context, colName, "PROCEDURE_SCHEM", matches);
      }
    }
    if (null == procName) {
      throw ExceptionFactory.fromErrorCode(9269, new Object[] { colName, "PROCEDURE_NAME" });
    }

    if (null == schemaName)
      schemaName = context.defaultSchema.name;

    SchemaEntry baseSource = database.schemaManager.findObject(procName, schemaName, 17);
    if (baseSource != null) {
      // Only the first routine of the group is examined, and it must be a stored procedure. When
      // its info reports no parameters, they are loaded through remote session 0 first.
      Routine minion = ((RoutineGroup)baseSource).getRoutines()[0];
      if ((minion instanceof StoredProcedure)) {
        proc = (StoredProcedure)minion;
        Procedure proto = proc.getProcedureInfo();
        if (!proto.hasParameters()) {
          context.remoteSessions.getSession(0).loadReportParameterInfo(proto);
        }
      }
    }

    return proc;
  }

  private String lookupProcedureArg(ConnectionContext context, String colName, String argName, AbstractCursor info)
    throws DriverException
  {
    ArrayList matches = new ArrayList();
    info.collectComparisons(colName, argName, matches);
    return firstProcedureValue(context, colName, argName, matches);
  }

  /**
   * For each comparison, one operand must be of type 2 and the other of type 1, in either order,
   * and the type 2 side must refer to colName and infoName. The other side's value is read as
   * VARCHAR through remote session 0. The first non-null value wins, and null is returned when
   * none is found.
   */
  private String firstProcedureValue(ConnectionContext context, String colName, String infoName, ArrayList<Expression> matches)
  {
    Iterator it = matches.iterator();
    while (it.hasNext())
    {
      Expression expr = (Expression)it.next();
      int na = -1; int nb = -1;
      Expression[] clauses = (Expression[])expr.getOperandArray();

      if ((clauses[0].getType() == 2) && (clauses[1].getType() == 1))
      {
        na = 0;
        nb = 1;
      }
      else if ((clauses[1].getType() == 2) && (clauses[0].getType() == 1))
      {
        na = 1;
        nb = 0;
      }
      if ((na != -1) && 
        (nb != -1) && 
        (clauses[na].refersToColumn(colName, infoName)))
      {
        String value = (String)clauses[nb].getValue(context.remoteSessions.getSession(0), ColumnDescriptor.VARCHAR);

        if (null != value)
          return (value);
      }
    }
    return null;
  }
}
