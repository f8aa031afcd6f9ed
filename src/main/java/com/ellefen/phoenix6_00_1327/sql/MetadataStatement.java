/*
 * Sends SQL to an adapter as a native query and shapes the result through a QueryRequest. It also
 * turns metadata SQL into JDBC-style metadata calls on the adapter. The result field is shared by
 * execute, getResultMetaData and executeScrollable, so each new run replaces what the last one
 * stored. getResultMetaData fills that field lazily when nothing has run yet. Transaction control
 * calls and isValid are passed straight to the adapter.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.ExceptionFactory;
import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.io.QueryRequest;
import com.ellefen.phoenix6_00_1327.sql.lib.ObjectSet;
import com.ellefen.phoenix6_00_1327.sql.lib.StringUtil;
import com.ellefen.phoenix6_00_1327.sql.navigator.ForwardNavigator;
import com.ellefen.phoenix6_00_1327.sql.result.Result;
import com.ellefen.phoenix6_00_1327.sql.result.ResultMetadata;

import java.sql.SQLException;

public class MetadataStatement extends StatementBase {
   private Result result;
   private AbstractAdapter source;
   private QueryRequest handler;
   private String sqlText;

   public MetadataStatement(QueryRequest request, String sql, AbstractAdapter adapter) {
      super(85, 2003, adapter.getSqlEngine().getCurrentSchema());
      source = adapter;
      handler = request;
      sqlText = sql;
      setSql(sql);
      // When the caller gives no request, one is looked up from the adapter using the SQL text.
      if (handler == null) {
         handler = adapter.findTable(sql);
      }

      statementReturnType = 2;
   }

   @Override
   public Result execute(ConnectionContext context) {
      // The raw result has to be stored before executeStatement runs, because executeStatement
      // reads the field rather than taking the result as an argument.
      result = source.executeNativeQuery(context, handler, sqlText);
      result.setStatement(this);
      return executeStatement(context);
   }

   @Override
   Result executeStatement(ConnectionContext context) {
      // A result with no columns is returned as it is. Any other result is rebuilt by the request
      // from the adapter and the raw result.
      return result.metaData.columns.length == 0 ? result : handler.buildResult(context, source, result);
   }

   @Override
   public ResultMetadata getResultMetaData() {
      if (result == null) {
         // This runs only when no result is cached yet. It goes through the adapter's engine as a
         // native update rather than a query, and it also takes that result's resultInfo.
         result = source.executeNativeUpdate(source.getSqlEngine(), handler, sqlText);
         result.setStatement(this);
         resultInfo = result.resultInfo;
      }

      return result.metaData;
   }

   @Override
   void collectLocks(ObjectSet locks) {
   }

   @Override
   void collectUnlocks(ObjectSet locks) {
   }

   public Result fetchMetadata() {
      // parts[3] names the metadata call, the following parts are its arguments
      String[] parts = SqlUtil.splitTokens(sqlText);

      try {
         switch(parts[3]) {
         case "BESTROWIDENTIFIER":
            // Token 7 must be an integer and token 8 counts as true only when it is exactly
            // "true". Any other text, including "TRUE", gives false.
            return source.getBestRowIdentifier(StringUtil.parseNullable(parts[4]), StringUtil.parseNullable(parts[5]), StringUtil.parseNullable(parts[6]), Integer.valueOf(parts[7]), "true".equals(parts[8]));
         case "CATALOGS":
            return source.getCatalogs();
         case "COLUMNPRIVILEGES":
            return source.getColumnPrivileges(StringUtil.parseNullable(parts[4]), StringUtil.parseNullable(parts[5]), StringUtil.parseNullable(parts[6]), StringUtil.parseNullable(parts[7]));
         case "COLUMNS":
            return source.getColumns(StringUtil.parseNullable(parts[4]), StringUtil.parseNullable(parts[5]), StringUtil.parseNullable(parts[6]), StringUtil.parseNullable(parts[7]));
         case "CROSSREFERENCE":
            return source.getCrossReference(StringUtil.parseNullable(parts[4]), StringUtil.parseNullable(parts[5]), StringUtil.parseNullable(parts[6]), StringUtil.parseNullable(parts[7]), StringUtil.parseNullable(parts[8]), StringUtil.parseNullable(parts[9]));
         case "EXPORTEDKEYS":
            return source.getExportedKeys(StringUtil.parseNullable(parts[4]), StringUtil.parseNullable(parts[5]), StringUtil.parseNullable(parts[6]));
         case "FUNCTIONCOLUMNS":
            return source.getFunctionColumns(StringUtil.parseNullable(parts[4]), StringUtil.parseNullable(parts[5]), StringUtil.parseNullable(parts[6]), StringUtil.parseNullable(parts[7]));
         case "FUNCTIONS":
            return source.getFunctions(StringUtil.parseNullable(parts[4]), StringUtil.parseNullable(parts[5]), StringUtil.parseNullable(parts[6]));
         case "IMPORTEDKEYS":
            return source.getImportedKeys(StringUtil.parseNullable(parts[4]), StringUtil.parseNullable(parts[5]), StringUtil.parseNullable(parts[6]));
         case "INDEXINFO":
            // The last flag is optional. When there are only eight tokens, the length check stops
            // parts[8] from being read and the flag is false.
            return source.getIndexInfo(StringUtil.parseNullable(parts[4]), StringUtil.parseNullable(parts[5]), StringUtil.parseNullable(parts[6]), "true".equals(parts[7]), parts.length > 8 && "true".equals(parts[8]));
         case "PRIMARYKEYS":
            return source.getPrimaryKeys(StringUtil.parseNullable(parts[4]), StringUtil.parseNullable(parts[5]), StringUtil.parseNullable(parts[6]));
         case "PROCEDURECOLUMNS":
            return source.getProcedureColumns(StringUtil.parseNullable(parts[4]), StringUtil.parseNullable(parts[5]), StringUtil.parseNullable(parts[6]), StringUtil.parseNullable(parts[7]));
         case "PROCEDURES":
            return source.getProcedures(StringUtil.parseNullable(parts[4]), StringUtil.parseNullable(parts[5]), StringUtil.parseNullable(parts[6]));
         case "SCHEMAS":
            // With six or more tokens, the catalog and schema pattern come from tokens 4 and 5.
            // With fewer, both are null.
            return parts.length > 5 ? source.getSchemas(StringUtil.parseNullable(parts[4]), StringUtil.parseNullable(parts[5])) : source.getSchemas((java.lang.String)null, (java.lang.String)null);
         case "TABLEPRIVILEGES":
            return source.getTablePrivileges(StringUtil.parseNullable(parts[4]), StringUtil.parseNullable(parts[5]), StringUtil.parseNullable(parts[6]));
         case "TABLES":
            String typeList = StringUtil.parseNullable(parts[7]);
            // The first and last characters of the list are dropped and the rest is split on
            // commas. For example, "[TABLE,VIEW]" becomes {"TABLE","VIEW"}, and a null token
            // leaves the type filter null.
            Object types = typeList == null ? null : typeList.substring(1, typeList.length() - 1).split(",");
            return source.getTables(StringUtil.parseNullable(parts[4]), StringUtil.parseNullable(parts[5]), StringUtil.parseNullable(parts[6]), (String[])((String[])types));
         case "TABLETYPES":
            return source.getTableTypes();
         case "TYPEINFO":
            return source.getTypeInfo();
         case "VERSIONCOLUMNS":
            return source.getVersionColumns(StringUtil.parseNullable(parts[4]), StringUtil.parseNullable(parts[5]), StringUtil.parseNullable(parts[6]));
         }
      } catch (SQLException e) {
         // The checked SQLException is rethrown through ExceptionFactory, keeping its message, SQL
         // state and vendor code.
         throw ExceptionFactory.createException(e.getMessage(), e.getSQLState(), e.getErrorCode());
      }

      // A keyword that matches no case returns null instead of a result.
      return null;
   }

   public void setAutoCommit(boolean autoCommit) {
      source.setAutoCommit(autoCommit);
   }

   public void rollback() {
      source.rollback();
   }

   public void commit() {
      source.commit();
   }

   @Override
   public boolean isValid() {
      // Whether this statement counts as valid depends only on the adapter's support for batch
      // transactions.
      return source.supportsBatchTransactions();
   }

   @Override
   public Result executeScrollable(ConnectionContext context, ForwardNavigator navigator) {
      // The scrollable path stores the adapter's navigator result directly. Unlike execute, it
      // skips the request's buildResult step.
      result = source.executeNavigatorQuery(context, handler, navigator);
      result.setStatement(this);
      return result;
   }
}
