/*
 * Cache that does nothing, used as Cache.DISABLED: refresh never runs, the state is null, it
 * reports disabled and matches no table. Its definition is null, so every base method that would
 * read the definition is overridden here.
 */
package com.ellefen.phoenix6_00_1327.api.core;

import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;
import com.ellefen.phoenix6_00_1327.sql.ColumnSet;
import com.ellefen.phoenix6_00_1327.sql.DriverException;

class NullCache extends Cache {

    NullCache() {
        // With a null spec, the overrides below keep the base class from dereferencing the
        // definition.
        super(null);
    }

    @Override
    public void refresh(final ConnectionContext context, final int cause, final int mode) throws DriverException {
        // Always null, never refreshes
    }

    @Override
    void doRefresh(final ConnectionContext context, final int cause, final int mode) throws DriverException {
        // Always null, never refreshes
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean markDirty() {
        // Never set dirty
        return false;
    }

    @Override
    public CacheState getState() {
        return null;
    }

    @Override
    public String getCacheName(final ColumnSet nativeStatement) {
        return null;
    }

    @Override
    String getSetStatement(final ColumnSet nativeStatement) {
        return null;
    }

    @Override
    public boolean isForTable(final ColumnSet nativeStatement) {
        return false;
    }
}
