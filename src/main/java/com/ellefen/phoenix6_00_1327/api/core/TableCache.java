/*
 * Caches the rows of one table, filling the cursor's table from that cursor's query. doRefresh
 * does a full load unless the cache is loaded (status 1) or dirty (status 4); in those cases the
 * adapter picks a mode: append, incremental, full reload or, for any other value, a counter-based
 * refresh. Each strategy fills a RefreshParams, which applyRefresh copies onto the cursor before
 * reading rows into the table's row store and setting status 1. serverTime records where the next
 * append or incremental refresh starts.
 */
package com.ellefen.phoenix6_00_1327.api.core;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.api.query.FlaggedColumn;
import com.ellefen.phoenix6_00_1327.sql.AbstractCursor;
import com.ellefen.phoenix6_00_1327.sql.ColumnSet;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;
import com.ellefen.phoenix6_00_1327.sql.DriverException;
import com.ellefen.phoenix6_00_1327.sql.QueryCursor;
import com.ellefen.phoenix6_00_1327.sql.RequestInfo;
import com.ellefen.phoenix6_00_1327.sql.navigator.RowNavigator;
import com.ellefen.phoenix6_00_1327.sql.persist.ResultCollector;

import java.util.logging.Level;

public class TableCache extends Cache {
    /**
     * Its query supplies the rows and its table receives them.
     */
    private final QueryCursor table;

    public TableCache(final CacheSpec definition, final QueryCursor table) {
        super(definition);
        this.table = table;
    }

    @Override
    void doRefresh(final ConnectionContext context, final int cause, final int mode)
    throws DriverException {
        final boolean traceLog = context.logger.isLoggable(Level.FINER);
        if(state.status == 1
               || state.status == 4) {
            final AbstractAdapter adapter = context.getAdapter(definition.table);
            // The adapter may replace the requested mode based on the definition.
            final int targetMode = adapter.getActualRefreshMode(mode, definition);
            if(traceLog) {
                final String causeString;
                switch(cause) {
                    case Cache.CAUSE_FIRST_USE:
                        causeString = "implicit from first use";
                        break;
                    case Cache.CAUSE_CONNECT:
                        causeString = "implicit from connect";
                        break;
                    default:
                        causeString = "explicit from command";
                        break;
                }
                context.logger.finer("" +
                    "CACHEREFRESH("+ definition.table.getName() +") CAUSE: " + causeString + " MODE: " + targetMode);
            }
            // Values other than 2, 3 and 4 fall through to the counter-based refresh.
            switch(targetMode) {
                case 2:
                    refreshAppend(context);
                    break;
                case Cache.MODE_INCREMENTAL:
                    refreshIncremental(context);
                    break;
                case Cache.MODE_FULL_RELOAD:
                    loadFull(context);
                    break;
                default:
                    refreshByCounter(context);
            }
        } else {
            if(traceLog) {
                context.logger.finer("" +
                    "CACHEINIT("+ definition.table.getName() +")");
            }
            loadFull(context);
        }
    }

    private void loadFull(final ConnectionContext context) throws DriverException {
        final AbstractAdapter adapter = context.getAdapter(definition.table);
        boolean pullStatus = false;
        RefreshParams params = new RefreshParams();
        // For a resumable source, status 2 with a recorded server time resumes the earlier load,
        // and reuseExisting makes applyRefresh stop at the first row already cached.
        if(definition.table.getMetaNative().isResumable()) {
            if(state.status == 2 && state.serverTime != 0) {
                pullStatus = true;
                state.status = 3;
                params.reuseExisting = true;
            } else {
                final long serverTime = adapter.getServerTime();
                // Status stays 2 if applyRefresh then fails, so the next full load resumes instead
                // of truncating again.
                state.status = 0;
                table.table.truncate(context);
                state.serverTime = serverTime;
                state.status = 2;
            }
            final ColumnMapping[] columns = definition.table.getOrderedColumns();
            // The first ordered column, flagged with whether this is a resume, becomes the result
            // state set on the query.
            params.query = new FlaggedColumn(columns[0], pullStatus);
        } else {
            // Non-resumable sources always truncate; status 3 lasts until applyRefresh sets 1.
            final long serverTime = adapter.getServerTime();
            state.status = 0;
            table.table.truncate(context);
            state.serverTime = serverTime;
            state.status = 3;
        }
        applyRefresh(context, params);
    }

    private void refreshIncremental(final ConnectionContext context) throws DriverException {
        final AbstractAdapter adapter = context.getAdapter(definition.table);
        // Read before fetching and stored only after applyRefresh succeeds, so after a failure the
        // next refresh starts again from the old point.
        final long serverTime = adapter.getServerTime();
        table.table.prepareIncremental(context, table.query.getPredicate(), state.serverTime);
        RefreshParams params = new RefreshParams();
        params.sinceTime = state.serverTime;
        applyRefresh(context, params);
        state.serverTime = serverTime;
    }

    private void refreshAppend(final ConnectionContext context) throws DriverException {
        final AbstractAdapter adapter = context.getAdapter(definition.table);
        final long serverTime = adapter.getServerTime();
        RefreshParams params = new RefreshParams();
        params.reloadAll = true;
        params.refreshBatch = true;
        params.sinceTime = state.serverTime;
        applyRefresh(context, params);
        state.serverTime = serverTime;
    }

    private void refreshByCounter(final ConnectionContext context) throws DriverException {
        final MetaTable metaTable = definition.table;
        if(metaTable.getMetaNative().supportsCounterRefresh(metaTable)) {
            // Reset so that a non-zero value afterwards can only come from this refresh; if it
            // stays 0, serverTime is left unchanged.
            table.table.highWaterMark = 0L;
            RefreshParams params = new RefreshParams();
            params.reloadAll = true;
            params.recalculate = true;
            params.refreshBatch = true;
            params.sinceTime = state.serverTime;
            applyRefresh(context, params);
            if(table.table.highWaterMark != 0L) {
                state.serverTime = table.table.highWaterMark;
            }
        } else {
            // Raises error 9087 with the argument REFRESH_MODE when the native layer cannot
            // refresh by counter.
            throw ErrorFactory.createErrorWithArgs(9087,
                    new Object[]{"REFRESH_MODE"});
        }
    }

    private void applyRefresh(final ConnectionContext context, RefreshParams params)
            throws DriverException {
        // Fields a strategy leaves unset keep false, 0 or null, so each refresh overwrites every
        // flag an earlier one set.
        table.query.reloadAll = params.reloadAll;
        table.query.recalculate = params.recalculate;
        table.scanBackward = params.refreshBatch;
        table.startKey = params.sinceTime;
        table.query.setResultState(params.query);
        final ColumnSet columnSet = table.getTable();
        // the store the table keeps: emptied by a full load, kept by the other refreshes
        final ResultCollector collector = columnSet.getRowStore(context);
        table.indexed = true;
        // Uses the batch of the current request's cursor for the same table when there is one.
        table.batchId = findBatchId(context);
        final RowNavigator navigator = table.openCursor(context);
        while(navigator.next()) {
            final Object[] row = navigator.getRow();
            // Stop at the first row that is already cached
            if(params.reuseExisting
                    && columnSet.getPrimaryIndex().find(context, collector, row).hasNext()) {
                break;
            }
            columnSet.insertRow(context, collector, row);
        }
        // Reached only after every row is inserted; an exception leaves the earlier status in
        // place.
        state.status = 1;
    }

    private int findBatchId(final ConnectionContext context) {
        int batchId = table.batchId;
        final RequestInfo requestInfo = (RequestInfo) context.session.request;
        // The first cursor whose table descriptor equals this table's wins; without one the
        // cursor's current batchId is kept.
        if(requestInfo.cursors != null) {
            for(final AbstractCursor cursor : requestInfo.cursors) {
                if(cursor.table.getDescriptor().equals(table.table.getDescriptor())) {
                    batchId = cursor.batchId;
                    break;
                }
            }
        }
        return batchId;
    }

    /**
     * Created fresh for each refresh; unset fields keep their Java defaults.
     */
    private static class RefreshParams {
        boolean reloadAll;
        boolean recalculate;
        boolean refreshBatch;
        boolean reuseExisting;
        long sinceTime;
        FlaggedColumn query;
    }
}
