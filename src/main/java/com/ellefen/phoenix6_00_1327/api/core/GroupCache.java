/*
 * Refreshes a group of cached tables together: the definition's main statement plus every bound
 * child cursor. Each refresh empties all of those tables, records the server time, then refills
 * each table from its own query and marks the state loaded with status 1. Cause and mode are
 * ignored, so every refresh of a group is a full reload.
 */
package com.ellefen.phoenix6_00_1327.api.core;

import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;
import com.ellefen.phoenix6_00_1327.sql.ColumnSet;
import com.ellefen.phoenix6_00_1327.sql.DriverException;
import com.ellefen.phoenix6_00_1327.sql.QueryCursor;
import com.ellefen.phoenix6_00_1327.sql.navigator.RowNavigator;
import com.ellefen.phoenix6_00_1327.sql.persist.ResultCollector;

import java.util.List;

public class GroupCache extends Cache {

    List<Cache> children;

    public GroupCache(final CacheSpec definition) {
        super(definition);
    }

    @Override
    void doRefresh(final ConnectionContext context, final int cause, final int mode)
    throws DriverException {
        refreshAll(context);
    }

    private void refreshAll(final ConnectionContext context) throws DriverException {
        // Read before truncation and stored only once every table is empty.
        final long serverTime = context.getAdapter(definition.table).getServerTime();
        // Status is 0 during truncation, 3 while reloading and 1 when done; a failure part way
        // leaves the intermediate value.
        state.status = 0;
        definition.getStatement().table.truncate(context);
        for(final QueryCursor child : definition.getBindings().values()) {
            child.table.truncate(context);
        }
        state.serverTime = serverTime;
        state.status = 3;
        refreshChildren(context);
    }

    private void refreshChildren(final ConnectionContext context) {
        refreshTable(context, definition.getStatement());
        for(final QueryCursor child : definition.getBindings().values()) {
            refreshTable(context, child);
        }
        state.status = 1;
    }

    private void refreshTable(final ConnectionContext context, final QueryCursor source) {
        final ColumnSet table = source.getTable();
        // Each table gets a fresh collector, and rows are inserted into it as the cursor yields
        // them.
        final ResultCollector collector = table.createCollector(context);
        source.indexed = true;
        final RowNavigator navigator = source.openCursor(context);
        while(navigator.next()) {
            table.insertRow(context, collector, navigator.getRow());
        }
    }
}
