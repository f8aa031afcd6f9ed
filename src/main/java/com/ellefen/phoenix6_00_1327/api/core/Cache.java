/*
 * Base for a cache bound to one CacheSpec, tracking its progress in a CacheState of server time,
 * time cached and a status code. refresh() is the entry point: it decides from the cause and the
 * current state whether a reload is due, takes a slot on the connection's call queue, runs the
 * subclass's doRefresh and stamps the time cached only on success. getSetStatement renders a
 * populated state as a SET TABLE ... CACHE command. DISABLED is a NullCache whose overrides ignore
 * all of this.
 */
package com.ellefen.phoenix6_00_1327.api.core;

import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;
import com.ellefen.phoenix6_00_1327.sql.ColumnSet;
import com.ellefen.phoenix6_00_1327.sql.DateTimeParser;
import com.ellefen.phoenix6_00_1327.sql.DriverException;
import com.ellefen.phoenix6_00_1327.sql.QueryDescriptor;

public abstract class Cache {
    static String footprint = "$Revision$";

    public static final Cache DISABLED = new NullCache();

    /**
     * Causes passed to refresh; the MODE_ values are handed through to doRefresh.
     */
    public static final int CAUSE_FIRST_USE = 0;
    public static final int CAUSE_CONNECT = 1;
    public static final int CAUSE_EXPLICIT = 2;

    public static final int MODE_INCREMENTAL = 3;
    public static final int MODE_FULL_RELOAD = 4;

    public final CacheSpec definition;

    /**
     * Null until the first refresh or setState.
     */
    protected CacheState state;

    Cache(final CacheSpec definition) {
        this.definition = definition;
    }

    public boolean isEnabled() {
        return this.definition.enabled;
    }

    public boolean markDirty() {
        // A loaded cache (status 1) becomes a dirty one (status 4)
        if(state != null && state.status == 1) {
            state.status = 4;
        }
        return this.definition.enabled;
    }

    public CacheSpec getDefinition() {
        return definition;
    }

    private boolean hasCachedData() {
        // True only when the persist mode is not 1 and the state holds any non-zero field.
        if(definition != null && state != null
            && definition.effectivePersistMode() != 1) {
                if(state.cachedAt != 0 || state.serverTime != 0
                    || state.status != 0) {
                    return true;
                }
        }
        return false;
    }

    public CacheState getState() {
        return state;
    }

    void setState(final CacheState state) {
        this.state = state;
    }

    public boolean isForTable(final ColumnSet nativeStatement) {
        // Tables are compared by identity, and the argument must be a QueryDescriptor or the cast
        // throws ClassCastException.
        return ((QueryDescriptor)nativeStatement).table == definition.table;
    }

    public String getCacheName(final ColumnSet nativeStatement) {
        if(((QueryDescriptor)nativeStatement).table == definition.table)
            return definition.buildCreateSql(nativeStatement.getDescriptor().statementName);
        else 
            return null;
    }

    String getSetStatement(final ColumnSet nativeStatement) {
        if(hasCachedData()) {
            StringBuilder sb = new StringBuilder(128);
            // E.g. a cache time set, a server time of 0 and status 1 yield "SET TABLE <name> CACHE
            // '<cache time>' NULL 1".
            sb.append("SET").append(' ').append("TABLE").append(' ');
            sb.append(nativeStatement.getDescriptor().statementName);
            sb.append(' ').append("CACHE").append(' ');
            if(state.cachedAt == 0) {
                sb.append("NULL ");
            } else {
                final String cachedAt = DateTimeParser.formatTimestamp(state.cachedAt);
                sb.append("'").append(cachedAt).append("' ");
            }
            if(state.serverTime == 0) {
                sb.append("NULL ");
            } else {
                final String serverTime = DateTimeParser.formatTimestamp(state.serverTime);
                sb.append("'").append(serverTime).append("' ");
            }
            sb.append(state.status);
            return sb.toString();
        } else {
            return null;
        }
    }

    public void refresh(final ConnectionContext context, final int cause, final int mode) throws DriverException {
        // When set, a loaded cache is only refreshed once its refresh interval has passed
        boolean refresh = false;
        // A disabled cache ignores every refresh request; the state is created lazily on the first
        // enabled one.
        if(!definition.enabled) {
            return;
        }
        if(state == null) {
            state = new CacheState();
        }
        // A connect only reloads when the initial check is 2; an explicit request leaves refresh
        // false, so it skips the interval test below and always reloads.
        if(cause == Cache.CAUSE_CONNECT) {
            if(definition.effectiveInitialCheck() == 2) {
                refresh = true;
            } else {
                return;
            }
        } else if(cause == Cache.CAUSE_FIRST_USE) {
            refresh = true;
        }
        // With the RefreshDirtyCache property set, a dirty cache skips the interval test and
        // reloads at once.
        if(state.status == 4 &&
            context.getAdapter(definition.table).getProperties().getBoolean("RefreshDirtyCache")) {
                refresh = false;
        }
        // An interval of 0 means a loaded cache is never reloaded implicitly; with 60000 ms and a
        // cache loaded 30 s ago this returns without reloading.
        if(refresh && (state.status == 1 || state.status == 4)) {
            final long interval = definition.getRefreshIntervalMillis();
            if(interval == 0) {
                return;
            }
            if(System.currentTimeMillis() - state.cachedAt < interval) {
                return;
            }
        }
        // The token is released in the finally block even when doRefresh fails.
        final Object token = context.callQueue.acquire(definition.effectiveCallLimit(),
                1);
        try {
            doRefresh(context, cause, mode);
        } catch (final DriverException ex) {
            // Error 9088 disables the cache unless status is 2; the exception is rethrown either
            // way.
            if(ex.getErrorCode() == 9088
                    && state.status != 2) {
                definition.enabled = false;
                context.logger.finer("" +
                        "CACHE REFRESH FAILED - DISABLING CACHE ON " + definition.table.getName());
            }
            throw ex;
        } finally {
            context.callQueue.release(token);
        }
        // Reached only when doRefresh succeeds, so a failed refresh keeps the previous time
        // cached.
        state.cachedAt = System.currentTimeMillis();
    }

    abstract void doRefresh(final ConnectionContext context, final int cause, final int mode) throws DriverException;

    public static class CacheState {
        public long serverTime;
        public long cachedAt;
        public int status;
    }
}
