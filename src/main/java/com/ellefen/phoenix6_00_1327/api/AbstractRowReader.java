/*
 * Turns source rows into output rows and fills one DataValue per query column by walking each
 * column's encoded metadata path through the current row's nested values. A stack of Level2
 * cursors, one per tree depth, remembers the value and child index reached at each depth. When the
 * root path leads into collections, advanceLevels steps these cursors like an odometer, so that
 * one source row can yield several output rows. read applies the row offset and limit on top of
 * advanceRow, and advanceRow picks one of three modes: nested, unwinding a root path, or one row
 * per source row. Subclasses supply source rows through nextSourceRow and share one RowData buffer
 * with every child reader through newRowBuffer.
 */
package com.ellefen.phoenix6_00_1327.api;

import com.ellefen.phoenix6_00_1327.api.core.LogSink;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.data.CompositeValue;
import com.ellefen.phoenix6_00_1327.api.data.DataFactory;
import com.ellefen.phoenix6_00_1327.api.data.DataValue;
import com.ellefen.phoenix6_00_1327.api.data.ObjectValue;
import com.ellefen.phoenix6_00_1327.api.data.RowData;
import com.ellefen.phoenix6_00_1327.api.data.TupleData;
import com.ellefen.phoenix6_00_1327.api.data.UdtData;
import com.ellefen.phoenix6_00_1327.api.io.RowReader;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.ComplexTypeStrategy;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaPath;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.api.type.ColumnTypeInfo;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;

/**
 * Reads rows of data from a result set.
 */
public abstract class AbstractRowReader extends AbstractPagedResult {
    // row processing data
    private static final com.ellefen.phoenix6_00_1327.api.data.DataValue[] NULL_VALUES = new com.ellefen.phoenix6_00_1327.api.data.DataValue[]{null,
            new com.ellefen.phoenix6_00_1327.api.data.UdtData("NULL"), new com.ellefen.phoenix6_00_1327.api.data.UdtData("NULL"), new com.ellefen.phoenix6_00_1327.api.data.TupleData("NULL"),
            new com.ellefen.phoenix6_00_1327.api.data.SetData("NULL"), new com.ellefen.phoenix6_00_1327.api.data.ListValue("NULL"), new com.ellefen.phoenix6_00_1327.api.data.MapData("NULL")};

    /**
     * Child readers share this reader's row buffer through setRowBuffer; getChildReader and
     * getReader index straight into this array.
     */
    protected AbstractRowReader[] childReaders = null;
    /**
     * Cursor per tree depth: index 0 is the row itself and index n is the value reached after n
     * path steps, each with the child index being iterated there.
     */
    private Level2[] levels = null;
    /**
     * Current output row, one slot per query column plus one per result alias; fillColumns
     * rewrites the first getFieldCount() slots on each produced row.
     */
    protected final DataValue[] values;
    protected final com.ellefen.phoenix6_00_1327.api.ColumnMapping options;
    protected final LogSink logger;
    protected boolean nested;
    /**
     * First value found at the end of the root path for the current cursor state; null means none
     * has been found yet, so advanceRow keeps reading and advancing.
     */
    private com.ellefen.phoenix6_00_1327.api.data.DataValue pending2;
    /**
     * Depth of the value readValue is currently working on; readValue raises it on each nested
     * call and lowers it again in its finally block.
     */
    private int level;
    /**
     * Depth at which readValue last stopped on a non-typed read (end of path or a null), used by
     * fillColumns to resume column paths from pending2.
     */
    private int position;

    /**
     * True when the table maps complex types with the UNWIND strategy; only then do missing values
     * become the typed placeholders in NULL_VALUES instead of null.
     */
    private final boolean unwind;
    protected boolean skipCurrent;
    /**
     * Encoded root path of the result, or null when the result has no default type, which selects
     * the one-row-per-source-row mode in advanceRow.
     */
    private byte[] data;
    /**
     * Row currently being unwound; null means the current source row is used up, so the unwinding
     * mode fetches the next one through nextSourceRow.
     */
    private RowData rowBuffer;

    // constructor
    public AbstractRowReader(com.ellefen.phoenix6_00_1327.api.query.NestedQuery result, RestSession session, com.ellefen.phoenix6_00_1327.api.ColumnMapping options) {
        super(result, session);

        // use the session's logger
        this.logger = session.logger;
        this.options = options;
        // The cursor stack must be deep enough for the root path and for every column path, so the
        // deepest level count among them all is taken.
        MetaTable mt = result.getMetadata();
        int numLevels = 0;

        // metadata of the result's root path
        com.ellefen.phoenix6_00_1327.api.metadata.MetaPath root = getResultMetadata(mt);
        // Read once here; getNullValue relies on it for every missing value.
        unwind = mt.getMapping() == ComplexTypeStrategy.UNWIND;

        if (root != null) {
            data = root.getEncoded();
            numLevels = root.getNumLevels();
        } else {
            data = null;
        }

        // find the deepest tree level over all columns
        int columnCount = getFieldCount();
        for (int i = 0; i < columnCount; i++) {
            ColumnMapping c = this.query.getColumn(i);
            com.ellefen.phoenix6_00_1327.api.metadata.MetaPath path = getColumnMetadata(c);
            if (numLevels < path.getNumLevels()) {
                numLevels = path.getNumLevels();
            }
        }

        // One extra level because level 0 holds the row itself before any path step is taken; with
        // a deepest path of 2 levels, three cursors are created.
        int num = numLevels + 1;
        levels = new Level2[num];
        for (int i = 0; i < num; i++) {
            levels[i] = new Level2();
        }

        int numColumns;
        if (null == result.aliases) {
            numColumns = 0;
        } else {
            numColumns = result.aliases.length;
        }

        // A result without aliases gets exactly getFieldCount() slots.
        values = new com.ellefen.phoenix6_00_1327.api.data.DataValue[getFieldCount() + numColumns];
    }

    /**
     * Hook for subclasses; by default the root path is the table's default type, and a null result
     * disables unwinding.
     */
    protected MetaPath getResultMetadata(MetaTable mt) {
        return mt.getDefaultType();
    }

    /**
     * Hook for subclasses that take a column's path from somewhere other than the column itself.
     */
    protected MetaPath getColumnMetadata(ColumnMapping c) {
        return c.getPath();
    }

    public AbstractRowReader getChildReader(int index) throws PhoenixException {
        return childReaders[index];
    }

    @Override
    public int getReaderCount() {
        return childReaders.length;
    }

    @Override
    public Object getData(int columnIndex) throws PhoenixException {
        // An empty slot is returned as null without looking up the column or converting.
        if (values[columnIndex] == null) {
            return null;
        }

        // Conversion is left to the column mapping; failures other than PhoenixException are
        // wrapped as error 9925, while PhoenixException passes through unchanged.
        try {
            ColumnMapping col = query.getColumn(columnIndex);
            return col.convertData(session, values[columnIndex]);
        } catch (PhoenixException e) {
            throw e;
        } catch (Exception e) {
            throw ErrorFactory.createErrorWithContext(null, e, 9925);
        }
    }

    @Override
    public Object getDataForAggregatedColumn(int columnIndex, ColumnTypeInfo columnMetadata) throws PhoenixException {
        // Reads the raw slot like getData, but converts by the caller's column metadata rather
        // than by the query column.
        DataValue value = values[columnIndex];
        if (value == null) {
            return null;
        }

        try {
            // The target type comes from getRadix(), and precision and scale come from casting the
            // metadata to ColumnDescriptor; any other metadata class throws ClassCastException,
            // which surfaces as error 9925.
            SqlType sqlType = SqlType.forSqlType(columnMetadata.getRadix());
            return sqlType.getConverter().convert(session, null, value, ((ColumnDescriptor) columnMetadata)
                    .precision, ((ColumnDescriptor) columnMetadata).scale);
        } catch (PhoenixException e) {
            throw e;
        } catch (Exception e) {
            throw ErrorFactory.createErrorWithContext(null, e, 9925);
        }
    }

    /**
     * Reopens the reader and empties every cursor, so the next read starts from the first value of
     * the current row buffer again.
     */
    public void reset() {
        _closed = false;
        clearLevels(0);
    }

    private void clearLevels(int start) {
        for (int i = start; i < levels.length; i++) {
            levels[i].clear();
        }
    }

    /**
     * t is a path type ordinal used as an index into NULL_VALUES: ordinal 0 maps to null, 1 and 2
     * to UDT placeholders, 3 to a tuple, 4 to a set, 5 to a list and 6 to a map.
     */
    private DataValue getNullValue(int t) {
        if (unwind) {
            return NULL_VALUES[t];
        }

        return null;
    }

    /**
     * Follows the encoded path from pathOffset over value and returns what it reaches. A null
     * value means start from the row buffer at level 0. With typedValues the final composite is
     * rendered as a string value; without it the composite itself is returned and its depth is
     * stored in position. Each step reads the child selector and then a varint type ordinal that
     * decides whether to descend, stop or check a variant.
     */
    protected DataValue readValue(byte[] paths, int pathOffset, DataValue value, boolean typedValues) {
        SqlType valueType = null;
        CompositeValue cv = null;
        DataValue v = null;
        int path = -1;
        boolean positionRequested = false;
        boolean levelRaised = value != null;

        // Starting from the row, level stays unchanged; otherwise the nested call moves one level
        // deeper. Level2.setValue keeps an existing cursor's index, so iteration state survives
        // repeated walks.
        if (value == null) {
            valueType = SqlType.Row;
            value = rowBuffer;
            levels[0].setValue(value);
        } else {
            level++;
            valueType = value.getType();
            levels[level].setValue(value);
        }
        try {

            if (valueType == SqlType.UDT || valueType == SqlType.Row) {
                // Path used up on a record: either render it as text or stop here and remember the
                // depth.
                if (pathOffset == paths.length) {
                    if (typedValues) {
                        StringBuilder sb = ((ObjectValue) value).appendTo(new StringBuilder(), false);
                        // A rendered value is complete, so the cursors from this depth down are
                        // reset, but only when this value is the one the cursor holds.
                        if (value == levels[level].value) {
                            clearLevels(level);
                        }
                        return DataFactory.INSTANCE.unnamedStringValue(sb);
                    } else {
                        position = level;
                        return value;
                    }
                } else {
                    // Record steps are a length-prefixed name segment followed by a varint type
                    // ordinal.
                    byte[] segment = com.ellefen.phoenix6_00_1327.api.metadata.MetaPath.readSegment(paths, pathOffset);
                    String alias = new String(segment, StringUtils.CHARSET);
                    pathOffset += com.ellefen.phoenix6_00_1327.api.metadata.MetaPath.segmentLength(paths, pathOffset);
                    path = com.ellefen.phoenix6_00_1327.api.metadata.MetaPath
                            .readVarInt(paths, pathOffset);
                    pathOffset += com.ellefen.phoenix6_00_1327.api.metadata.MetaPath
                            .varIntLength(paths, pathOffset);

                    // return internals rather than ~ alias
                    if (path == 6 && alias.equals("~")) {
                        v = ((ObjectValue) value).toRecord();
                    } else {
                        v = ((ObjectValue) value).findChild(alias);
                    }
                }
            } else if (valueType == SqlType.Tuple) {
                TupleData tv = (TupleData) value;

                if (pathOffset == paths.length) {
                    if (typedValues) {
                        StringBuilder sb = tv.appendTo(new StringBuilder(), false);
                        if (value == levels[level].value) {
                            clearLevels(level);
                        }
                        return DataFactory.INSTANCE.unnamedStringValue(sb);
                    } else {
                        position = level;
                        return value;
                    }
                } else {
                    // Tuple steps carry a fixed child number before the type ordinal, so tuples
                    // are not iterated by the cursor index.
                    int num = com.ellefen.phoenix6_00_1327.api.metadata.MetaPath.readVarInt(paths, pathOffset);
                    pathOffset += com.ellefen.phoenix6_00_1327.api.metadata.MetaPath.varIntLength(paths, pathOffset);
                    path = com.ellefen.phoenix6_00_1327.api.metadata.MetaPath.readVarInt(paths, pathOffset);
                    pathOffset += com.ellefen.phoenix6_00_1327.api.metadata.MetaPath.varIntLength(paths, pathOffset);

                    if (tv.getChildCount() == 0) {
                        return null;
                    }

                    v = ((ObjectValue) value).getChild(num);
                }
            } else if (valueType == SqlType.Set) {
                cv = (CompositeValue) value;
                if (pathOffset == paths.length) {
                    if (typedValues) {
                        StringBuilder sb = cv.appendTo(new StringBuilder(), false);
                        if (value == levels[level].value) {
                            clearLevels(level);
                        }
                        return DataFactory.INSTANCE.unnamedStringValue(sb);
                    } else {
                        // An empty set counts as no value, even though position is still recorded.
                        position = level;
                        if (cv.getChildCount() == 0) {
                            return null;
                        } else {
                            return value;
                        }
                    }
                } else {
                    // Set steps carry no child number: the child is the one at this level's cursor
                    // index, which advanceLevels moves across rows.
                    path = com.ellefen.phoenix6_00_1327.api.metadata.MetaPath.readVarInt(paths, pathOffset);
                    pathOffset += com.ellefen.phoenix6_00_1327.api.metadata.MetaPath.varIntLength(paths, pathOffset);
                    v = ((CompositeValue) value).getChild(levels[level].index);
                }
            } else if (valueType == SqlType.Map) {
                cv = (CompositeValue) value;

                if (pathOffset == paths.length) {
                    if (typedValues) {
                        StringBuilder sb = cv.appendTo(new StringBuilder(), false);
                        if (value == levels[level].value) {
                            clearLevels(level);
                        }
                        return DataFactory.INSTANCE.unnamedStringValue(sb);
                    } else {
                        position = level;
                        if (cv.getChildCount() == 0) {
                            return null;
                        } else {
                            return value;
                        }
                    }
                } else {
                    // Map steps carry a child number that is applied to the map entry chosen by
                    // the cursor index.
                    int num = com.ellefen.phoenix6_00_1327.api.metadata.MetaPath.readVarInt(paths, pathOffset);
                    pathOffset += com.ellefen.phoenix6_00_1327.api.metadata.MetaPath.varIntLength(paths, pathOffset);
                    path = com.ellefen.phoenix6_00_1327.api.metadata.MetaPath.readVarInt(paths, pathOffset);
                    pathOffset += com.ellefen.phoenix6_00_1327.api.metadata.MetaPath.varIntLength(paths, pathOffset);

                    if (cv.getChildCount() == 0) {
                        return null;
                    }

                    ObjectValue e = (ObjectValue) cv.getChild(levels[level].index);
                    v = e.getChild(num);
                    // A missing entry child leaves nothing deeper to iterate, so the deeper
                    // cursors are cleared; otherwise the path type is replaced by the child's
                    // actual type.
                    if (v == null) {
                        clearLevels(level + 1);
                    } else {
                        path = v.getType().ordinal();
                    }
                }
            } else if (valueType == SqlType.List) {
                cv = (CompositeValue) value;

                if (pathOffset == paths.length) {
                    if (typedValues) {
                        StringBuilder sb = cv.appendTo(new StringBuilder(), false);
                        if (value == levels[level].value) {
                            clearLevels(level);
                        }
                        return DataFactory.INSTANCE.unnamedStringValue(sb);
                    } else {
                        position = level;
                        if (cv.getChildCount() == 0) {
                            return null;
                        } else {
                            return value;
                        }
                    }
                } else {
                    // List steps carry num, where 0 means iterate with the cursor index and n
                    // above 0 means the fixed element n-1.
                    int num = com.ellefen.phoenix6_00_1327.api.metadata.MetaPath.readVarInt(paths, pathOffset);
                    pathOffset += com.ellefen.phoenix6_00_1327.api.metadata.MetaPath.varIntLength(paths, pathOffset);
                    path = com.ellefen.phoenix6_00_1327.api.metadata.MetaPath.readVarInt(paths, pathOffset);
                    pathOffset += com.ellefen.phoenix6_00_1327.api.metadata.MetaPath.varIntLength(paths, pathOffset);

                    // A position-typed step returns the cursor index itself as a Position value
                    // rather than an element.
                    if (path == SqlType.positionOrdinal) {
                        return DataFactory.INSTANCE.forceValue(null, SqlType.Position, levels[level].index);
                    }

                    if (cv.getChildCount() == 0) {
                        return null;
                    }

                    if (num == 0) {
                        v = cv.getChild(levels[level].index);
                    } else {
                        // For example num 3 selects element index 2; a list of two elements
                        // returns null.
                        --num;

                        // an explicit (1-based) index is read once at this level
                        positionRequested = true;
                        // Marking the level finished makes remaining() report 1, so advanceLevels
                        // does not iterate a list that was addressed by index.
                        levels[level].finished = true;

                        if (num >= cv.getChildCount()) {
                            return null;
                        }
                        v = cv.getChild(num);
                    }
                }
            }

            // For composite path types reached by iteration, a UDT is read as a record and an
            // empty composite is treated as missing.
            if (v != null && path > SqlType.tupleOrdinalAlias
                    && path < SqlType.simpleOrdinal
                    && !positionRequested) {
                if (v.getType() == SqlType.UDT) {
                    v = ((UdtData) v).toRecord();
                }

                if (v.getType().isComposite() && ((CompositeValue) v).getChildCount() == 0) {
                    v = (value == cv) ? null : null;
                }
            }

            // leading '^' markers refer to values of enclosing levels
            if (valueType.getTypeCode() == 'c' && pathOffset < paths.length) {
                // Counts '^' bytes (value 94) right after the varint; one marker picks the value
                // held at the current level, two the level above, and so on, as long as the count
                // stays within level + 1.
                int f = com.ellefen.phoenix6_00_1327.api.metadata.MetaPath.readVarInt(paths, pathOffset);
                int i = 0;

                while (i <= f && paths[pathOffset + i + 1] == 94) {
                    i++;
                }

                if (i > 0 && i <= level + 1) {
                    v = levels[level + 1 - i].value;
                    path = v.getType().ordinal();
                }
            }

            // A missing value ends the walk; non-typed reads substitute the placeholder for the
            // expected type and record the depth.
            if (v == null) {
                if (!typedValues) {
                    v = getNullValue(path);
                    position = level;
                }
                return v;
            } else if (path >= SqlType.simpleOrdinal) {
                return v;
            } else if (path == SqlType.variantOrdinal) {
                // For a variant step the next varint names the expected type; a composite on
                // either side must match exactly to continue, otherwise a placeholder for the
                // expected type is returned.
                int num = com.ellefen.phoenix6_00_1327.api.metadata.MetaPath.readVarInt(paths, pathOffset);
                if (v.getType().ordinal() < SqlType.simpleOrdinal
                        || num < SqlType.simpleOrdinal) {
                    if (v.getType().ordinal() == num) {
                        pathOffset += com.ellefen.phoenix6_00_1327.api.metadata.MetaPath
                                .varIntLength(paths, pathOffset);
                        return readValue(paths, pathOffset, v, typedValues);
                    } else {
                        return getNullValue(num);
                    }
                } else {
                    return v;
                }
            } else {
                // Any other composite type descends one level with the remaining path.
                return readValue(paths, pathOffset, v, typedValues);
            }
        } finally {
            // Only calls that raised the level lower it, so the starting depth is restored on
            // every return and exception.
            if (levelRaised) {
                level--;
            }
        }
    }

    /**
     * Steps the cursors like an odometer from the deepest level up. Levels reporting 0 are
     * skipped. When a level runs past its count it is cleared, with everything below it, and the
     * next shallower level is stepped. Example with counts 1 and 3: the deeper index goes 1, 2,
     * then 3 clears it; level 0 then goes to 1, is cleared, and false is returned, after three
     * rows in all.
     */
    private boolean advanceLevels() {
        for (int i = levels.length - 1; i >= 0; i--) {
            int max = levels[i].remaining();
            if (max > 0) {
                levels[i].index++;
                if (max > levels[i].index) {
                    return true;
                }
                // A fresh root value must be searched for after any level wraps.
                pending2 = null;
                clearLevels(i);
            }
        }
        return false;
    }

    @Override
    public final boolean read() {
        if (_closed) {
            if (logger.isFinestLoggable()) {
                logger.beginSection();
                logger.withPair("status", "closed");
                logger.log(Level.FINEST, "read");
            }
            return false;
        }

        // skip initial rows
        while (rowOffset > 0) {
            if (!advanceRow()) {
                if (logger.isFinestLoggable()) {
                    logger.beginSection();
                    logger.withPair("status", "skipped");
                    logger.log(Level.FINEST, "read");
                }
                return false;
            }
            rowOffset--;
        }

        if (rowCount < rowLimit) {
            if (advanceRow()) {
                rowCount++;

                // log row
                if (logger.isFinestLoggable()) {
                    logger.beginSection();
                    logger.withObject("row", rowCount);
                    logger.withLabel("row");
                    int colNum = 0;
                    // The logged value for each column goes through getData, so logging at this
                    // level also runs the column conversions.
                    for (DataValue value : values) {
                        logger.withPair(value == null ? "" : value.getName(),
                                String.valueOf(getData(colNum++)));
                    }
                    logger.endSection();
                    logger.log(Level.FINEST, "read");
                }

                return true;
            } else {
                if (logger.isFinestLoggable()) {
                    logger.beginSection();
                    logger.withPair("status", "not found");
                    logger.log(Level.FINEST, "read");
                }
                return false;
            }
        }

        _closed = true;

        if (logger.isFinestLoggable()) {
            logger.beginSection();
            logger.withPair("status", "closing");
            logger.log(Level.FINEST, "read");
        }
        return false;
    }

    /**
     * Produces the next row in one of three modes and returns true when values holds a row (or a
     * skipped row); it closes the reader when the source is used up.
     */
    private boolean advanceRow() {
        if (_closed) {
            return false;
        }

        if (nested) {
            // initialize level counts
            while (pending2 == null) {
                pending2 = readValue(data, 0, null, false);
                if (pending2 == null && !advanceLevels()) {
                    _closed = true;
                    return false;
                }
            }
            fillColumns();
            // The row just filled is still returned; the reader closes only for the following
            // call.
            if (!advanceLevels()) {
                _closed = true;
            }
            return true;
        } else if (data != null) {
            // A null buffer means a new source row is needed before unwinding can start.
            if (rowBuffer == null && !nextSourceRow()) {
                _closed = true;
                return false;
            }

            // A skipped row is counted as produced but not filled, and its buffer is dropped so
            // the next call fetches a new source row.
            if (skipCurrent) {
                rowBuffer = null;
                return true;
            }

            while (pending2 == null) {
                pending2 = readValue(data, 0, null, false);
                // When every cursor state of this source row yields nothing, the next source row
                // is tried; the loop ends only on a found value or on the end of the source.
                if (pending2 == null && !advanceLevels()) {
                    rowBuffer = null;
                    if (!nextSourceRow()) {
                        {
                            _closed = true;
                        }
                        return false;
                    }
                }
            }

            fillColumns();
            lastIndex++;
            // When the cursors wrap, the buffer is dropped so the next call moves on to the next
            // source row.
            if (!advanceLevels()) {
                rowBuffer = null;
            }

            return true;
        } else {
            if (!nextSourceRow()) {
                _closed = true;
                return false;
            }

            if (skipCurrent) {
                rowBuffer = null;
                return true;
            }

            // Without a root path each source row gives exactly one output row.
            return fillColumns();
        }
    }

    private boolean fillColumns() {
        DataValue value;
        MetaPath p;

        // column values supplied through the options, if any
        int columnCount = getFieldCount();
        // An empty or missing value map is reduced to null so that getColumnValue skips the
        // lookup.
        Map<ColumnMapping, Object> values = (null == options || null == options.getValues() || options
                .getValues().isEmpty()) ? null
                : options.getValues();

        if (nested) {
            for (int colNum = 0; colNum < columnCount; colNum++) {
                ColumnMapping c = query.getColumn(colNum);
                p = getColumnMetadata(c);
                // Values supplied for internal columns always take precedence over anything read
                // from the row.
                value = getColumnValue(c, values);
                if (value != null) {
                    this.values[colNum] = value;
                } else if (c.isRenamed()) {
                    // Renamed columns are read from the row root rather than from the unwound
                    // value.
                    level = 0;
                    this.values[colNum] = readValue(p.getEncoded(), 0, null, true);
                } else {
                    if (pending2 == null) {
                        this.values[colNum] = null;
                    } else {
                        // readValue raises the level by one, so starting at position - 1 places
                        // pending2 back at the depth where it was found; the offset data.length
                        // skips as many path bytes as the root path has.
                        level = position - 1;
                        this.values[colNum] = readValue(p.getEncoded(), data.length, pending2, true);
                        level = 0;
                    }
                }
            }
        } else {
            for (int colNum = 0; colNum < columnCount; colNum++) {
                ColumnMapping c = query.getColumn(colNum);
                p = getColumnMetadata(c);
                value = getColumnValue(c, values);

                if (value != null) {
                    this.values[colNum] = value;
                } else {
                    // Outside nested mode every column path is walked from the row root with typed
                    // results, so composite columns arrive as string values.
                    DataValue v = readValue(p.getEncoded(), 0, null, true);

                    try {
                        this.values[colNum] = v;
                    }
                    catch (ArrayStoreException ase) {
                        throw ErrorFactory.createErrorWithContextArgs(
                                null,
                                ase,
                                9947,
                                new Object[]{
                                        v.getType().name(),
                                        c.getTypeKind().name(),
                                        c.getTable().getName() + '.' + c.getName()});
                    }
                }
            }
        }

        return true;
    }

    /**
     * Returns a value only for internal columns: the supplied value forced to the column's type
     * kind, else the column's default as a string, else null, in which case fillColumns reads the
     * column from the row.
     */
    private DataValue getColumnValue(ColumnMapping column, Map<ColumnMapping, Object> values) {
        // return null for all non-internal columns
        if (!column.getInfo().isInternal()) {
            return null;
        }

        if (values != null) {
            // retrieve column value
            Object value = values.get(column);

            // use the value supplied for this column
            if (value != null) {
                return DataFactory.INSTANCE.forceValue(
                        column.getInfo().getName(),
                        column.getTypeKind(),
                        value);
            }
        }

        // otherwise fall back to the column's default value
        String defaultValue = column.getInfo().getDefaultValue();
        if (defaultValue != null) {
            return DataFactory.INSTANCE.stringValue(column.getInfo().getName(), defaultValue);
        }

        return null;
    }

    /**
     * Creates a new row buffer and hands it to this reader and, through setRowBuffer, to all child
     * readers.
     */
    protected RowData newRowBuffer() {
        setRowBuffer(new RowData());
        return rowBuffer;
    }

    /**
     * Recurses through the child readers, so every reader in the tree sees the same buffer.
     */
    private void setRowBuffer(RowData rowBuffer) {
        this.rowBuffer = rowBuffer;

        // set child readers
        if (childReaders != null) {
            for (AbstractRowReader reader : childReaders) {
                reader.setRowBuffer(rowBuffer);
            }
        }
    }

    /**
     * Must advance to the next source row and return false when there is none.
     */
    protected abstract boolean nextSourceRow();

    @Override
    public RowReader getReader(int recordIndex) {
        return getChildReader(recordIndex);
    }

    /**
     * Cursor for one tree depth: the value reached there, the child index being iterated, and
     * whether the level was addressed by an explicit index.
     */
    static class Level2 {
        com.ellefen.phoenix6_00_1327.api.data.DataValue value;
        int index;
        boolean finished;

        /**
         * Number of index values to iterate at this level: 1 for a finished level or a
         * non-composite value, 0 when empty, otherwise the composite's child count.
         */
        int remaining() {
            if (finished) {
                return 1;
            } else if (value == null) {
                return 0;
            } else {
                int o = value.getType().ordinal();
                if (o > SqlType.tupleOrdinalAlias && o < SqlType.simpleOrdinal) {
                    return ((CompositeValue) value).getChildCount();
                } else {
                    return 1;
                }
            }
        }

        /**
         * An empty cursor takes the value with index 0; a filled cursor only swaps in a value with
         * the same name, keeping its index, and ignores a value with a different name.
         */
        void setValue(com.ellefen.phoenix6_00_1327.api.data.DataValue value) {
            if (this.value == null) {
                index = 0;
                this.value = value;
            }

            // update reference only, iterate value
            if (value != null && Objects.equals(value.getName(), this.value.getName())) {
                this.value = value;
            }
        }

        /**
         * Returns the cursor to its empty state so the next setValue starts iterating from index
         * 0.
         */
        void clear() {
            value = null;
            index = 0;
            finished = false;
        }
    }
}
