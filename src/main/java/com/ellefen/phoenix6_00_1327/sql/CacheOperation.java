package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.core.Cache;
import com.ellefen.phoenix6_00_1327.api.core.CacheSpec;
import com.ellefen.phoenix6_00_1327.api.core.TableCache;
import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;

/**
 * Creates, reloads and drops the local cache of an adapter table. The cached rows are kept in the
 * table's store; the cache object decides when they are read again.
 */
class CacheOperation
{
    private final ConnectionContext context;
    private final ColumnSet table;

    CacheOperation(ConnectionContext context, ColumnSet table)
    {
        this.context = context;
        this.table = table;
    }

    /**
     * Sets up the cache described by spec and loads it.
     */
    void create(CacheSpec spec)
    {
        QueryCursor cursor = new QueryCursor((QueryDescriptor) table, null, null, null, new SqlParser.OptionSet(context));
        // the cache keeps every column, and sets its refresh options on the cursor's query, so the
        // query is built first
        boolean[] columns = new boolean[table.getColumnCount()];
        java.util.Arrays.fill(columns, true);
        cursor.registerItem(columns);
        cursor.ensureQuery(context);
        if (spec.session != null)
        {
            // the filter's columns are the cached table's, and the adapter reads only its rows
            if (spec.session.resolveColumnReferences(context, new EvalContext.RangeGroup(new AbstractCursor[] { cursor },
                null), 1, EvalContext.EMPTY_ARRAY, null, false) != null)
                throw SqlErrorFactory.buildError(5501, table.getName().name);
            spec.session.resolveTypes(context, null);
            cursor.applyCondition(context, spec.session);
        }
        Cache cache = new TableCache(spec, cursor);
        table.setCache(cache);
        cache.refresh(context, Cache.CAUSE_EXPLICIT, Cache.MODE_FULL_RELOAD);
    }

    /**
     * Reloads the cache; a table without one gets it created from spec, or with the default
     * settings when the statement gave none.
     */
    void refresh(CacheSpec spec)
    {
        Cache cache = table.getCache();
        if (cache == null || cache == Cache.DISABLED) {
            create(spec != null ? spec : new CacheSpec(((QueryDescriptor) table).metaTable));
            return;
        }
        cache.refresh(context, Cache.CAUSE_EXPLICIT, Cache.MODE_FULL_RELOAD);
    }

    /**
     * Removes the cache and the rows it kept.
     */
    void drop()
    {
        table.setCache(null);
        table.truncate(context);
    }
}
