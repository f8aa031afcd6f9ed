/*
 * A fetch task that reads from a fixed row offset rather than by pages. It always reports state 0
 * and returns the inherited count as its maximum row count. Any request for a page size throws, so
 * callers must not ask for one.
 */
package com.ellefen.phoenix6_00_1327.api.core;

import com.ellefen.phoenix6_00_1327.api.AbstractPagedResult;
import com.ellefen.phoenix6_00_1327.api.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.FetchTask;
import com.ellefen.phoenix6_00_1327.api.RestSession;

public class SkipTakePlan extends FetchTask {

private final int offset;

public SkipTakePlan(RestSession session, AbstractPagedResult response, ColumnMapping columnMapping,
                    PageCursor cursor, int offset, int maxRows, boolean serverSideSkipTakeSupported) {
    super(session, response, columnMapping, cursor, serverSideSkipTakeSupported, maxRows);
    this.offset = offset;
}

@Override
public int offset() {
    return offset;
}

@Override
public int resolveState() {
    return 0;
}

@Override
public int resolveMaxRows() {
    return count;
}

@Override
public int getPageSize() {
    throw new UnsupportedOperationException("Pages not used in SkipTake plan");
}

}
