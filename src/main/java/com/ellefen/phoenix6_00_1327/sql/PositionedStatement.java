/*
 * Applies a positioned delete, update or insert at a cursor row. setup must run first to supply
 * the cursor result, operation code, target table, column descriptors and column map.
 * executeStatement checks access rights, takes the values from the session's dynamic arguments and
 * finds the row through its bookmark. It then either passes a ChangeNavigator to deleteRows or
 * updateRows, or inserts a new row. execute calls cleanup on both success and failure, and any
 * Throwable is turned into an error result.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.lib.ArrayUtil;
import com.ellefen.phoenix6_00_1327.sql.navigator.ChangeNavigator;
import com.ellefen.phoenix6_00_1327.sql.navigator.DataNavigator;
import com.ellefen.phoenix6_00_1327.sql.persist.ResultCollector;
import com.ellefen.phoenix6_00_1327.sql.result.Result;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

public class PositionedStatement extends PositionedBase
{

    @Override
    public String getSqlText(ConnectionContext context)
    {
        return "";
    }

    CursorRow findRowBookmark(ConnectionContext context, Object values[])
    {
        CursorRow cursorrow = null;
        int columnCount = rowResult.metaData.getColumnCount();
        // the bookmark follows the visible columns of the row
        Long bookmark = (Long)values[columnCount];
        ResultCollector resultcollector = targetTable.getCollector(context);
        // When the extended column count is exactly two more than the visible count, the cursor
        // row is read from index columnCount + 1 of the navigator's row data. For example, 3
        // visible and 5 extended puts it at index 4. Otherwise the bookmark is used as an int
        // position in the table's collector.
        if(columnCount + 2 == rowResult.metaData.getExtendedColumnCount())
        {
            Object rowData[] = ((DataNavigator)rowResult.getNavigator()).findRow(bookmark);
            if(rowData != null)
                cursorrow = (CursorRow)rowData[columnCount + 1];
        } else
        {
            cursorrow = (CursorRow)resultcollector.getRow(bookmark.intValue(), false);
        }
        // The cursor result is cleared after one lookup, so another call needs a new setup first.
        rowResult = null;
        return cursorrow;
    }

    @Override
    public Result execute(ConnectionContext context)
    {
        Result result;
        try
        {
            result = executeStatement(context);
            cleanup(context);
        }
        catch(Throwable throwable)
        {
            cleanup(context);
            result = Result.newErrorResult(throwable, null);
        }
        return result;
    }

    @Override
    Result executeStatement(ConnectionContext context)
    {
        checkAccessRights(context);
        Object values[] = context.sessionContext.dynamicArguments;
        ResultCollector resultcollector = targetTable.getCollector(context);
        switch(opCode)
        {
        case 18:
        {
            CursorRow cursorrow = findRowBookmark(context, values);
            // A row that cannot be found, or one that is already deleted, raises error 3621 before
            // anything is changed.
            if(cursorrow == null || cursorrow.isDeleted(context, resultcollector))
                throw SqlErrorFactory.createErrorByCode(3621);
            ChangeNavigator navigator = context.sessionContext.newChangeNavigator();
            navigator.addDeletedRow(cursorrow);
            navigator.finishData();
            deleteRows(context, targetTable, navigator);
            break;
        }

        case 81:
        {
            CursorRow cursorrow1 = findRowBookmark(context, values);
            if(cursorrow1 == null || cursorrow1.isDeleted(context, resultcollector))
                throw SqlErrorFactory.createErrorByCode(3621);
            ChangeNavigator navigator = context.sessionContext.newChangeNavigator();
            // The row data is copied, so the stored row keeps its old values until updateRows
            // applies the navigator.
            Object newData[] = (Object[])ArrayUtil.copyArray(cursorrow1.getData());
            boolean columnCheck[] = targetTable.getNewColumnCheckList();
            // A column whose descriptor is unchangedValue keeps its old value and is not flagged.
            // For example, with columnMap {2,0} and the second entry unchanged, only table column
            // 2 is written and listed in changedColumns.
            for(int i = 0; i < columnMap.length; i++)
                if(types[i] != ColumnDescriptor.unchangedValue)
                {
                    newData[columnMap[i]] = values[i];
                    columnCheck[columnMap[i]] = true;
                }

            int changedColumns[] = ArrayUtil.trueIndexes(columnCheck);
            navigator.addUpdatedRow(context, cursorrow1, newData, targetTable.getColumnTypes(), changedColumns);
            navigator.finishData();
            updateRows(context, targetTable, navigator, null);
            break;
        }

        case 50:
            Object rowData[] = targetTable.getNewRowData(context);
            // The loop runs over the full width of the table row, so values and columnMap must
            // hold at least that many entries.
            for(int j = 0; j < rowData.length; j++)
                rowData[columnMap[j]] = values[j];

            return insertRow(context, resultcollector, rowData);
        }
        // Delete, update and any operation code without a case all return the shared update
        // result.
        return Result.updateResult;
    }

    void setup(Result result, int i, ColumnSet columnset, ColumnDescriptor columnDescriptors[], int columns[])
    {
        rowResult = result;
        opCode = i;
        targetTable = columnset;
        types = columnDescriptors;
        columnMap = columns;
        tableNames[0] = columnset.getName();
    }

    @Override
    void checkAccessRights(ConnectionContext context)
    {
        // Rights are checked by the statement type, not by opCode. Type 128 needs both insert and
        // update rights, and a type without a case checks nothing.
        switch(type)
        {
        default:
            break;

        case 19:
            context.getGrantee().checkDelete(baseTableName);
            break;

        case 50:
            context.getGrantee().checkInsert(baseTableName, insertCheckColumns);
            break;

        case 82:
            context.getGrantee().checkUpdate(baseTableName, updateCheckColumns);
            break;

        case 128: 
            context.getGrantee().checkInsert(baseTableName, insertCheckColumns);
            context.getGrantee().checkUpdate(baseTableName, updateCheckColumns);
            break;
        }
    }

    PositionedStatement()
    {
        // The single slot is filled with the target table's name in setup.
        tableNames = new NameFactory.SchemaObject[1];
        setCompileTimestamp(0x7fffffffffffffffL);
    }

    Result rowResult;
    int opCode;
    ColumnDescriptor types[];
}
