/*
 * Turns result metadata into a binary record and back, with write and read handling the same
 * fields in the same order. write puts the two counts first. It then writes each extended column's
 * type through writeType, then each visible column's label, name, base index and optional
 * descriptor, and last the two parameter byte arrays through writeBytes. read takes the same
 * sequence and rebuilds the types with readType before the descriptors, because each descriptor
 * takes its data type from the type read at its index. A change to one side must be made to the
 * other, or every later field is read from the wrong bytes.
 */
package com.ellefen.phoenix6_00_1327.sql.result;

import com.ellefen.phoenix6_00_1327.sql.ColumnDescriptorInfo;
import com.ellefen.phoenix6_00_1327.sql.PhoenixException;
import com.ellefen.phoenix6_00_1327.sql.rowio.BinaryRowOutput;
import com.ellefen.phoenix6_00_1327.sql.rowio.RowReader;
import com.ellefen.phoenix6_00_1327.sql.types.BooleanDataType;
import com.ellefen.phoenix6_00_1327.sql.types.CharDataType;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;
import com.ellefen.phoenix6_00_1327.sql.types.DateTimeDataType;
import com.ellefen.phoenix6_00_1327.sql.types.DecimalDataType;
import com.ellefen.phoenix6_00_1327.sql.types.ExtendedSimpleDataType;
import com.ellefen.phoenix6_00_1327.sql.types.NullDataType;
import com.ellefen.phoenix6_00_1327.sql.types.NumericDataType;
import com.ellefen.phoenix6_00_1327.sql.types.SimpleDataType;
import com.ellefen.phoenix6_00_1327.sql.types.Type;
import com.ellefen.phoenix6_00_1327.sql.types.TypeConstants;

import java.io.IOException;

/**
 * Binary form of result metadata: int column count, int extended column count, per extended
 * column its type (a present flag, type code, precision, scale, type id, case flag), per visible
 * column label, name, base column index and description, then the parameter modes and
 * nullability when present.
 */
final class MetaDataForm {
    private MetaDataForm() {
    }

    static void write(BinaryRowOutput w, ResultMetaData md) {
        w.writeInt(md.getColumnCount());
        w.writeInt(md.getExtendedColumnCount());
        for (int i = 0; i < md.getExtendedColumnCount(); i++) {
            // The types go before the per-column section so that read already has them when it
            // attaches types to the column descriptors.
            writeType(w, md.columnTypes[i]);
        }
        for (int i = 0; i < md.getColumnCount(); i++) {
            w.writeNullableString(md.columnLabels[i]);
            w.writeNullableString(md.columnNames[i]);
            w.writeInt(md.colIndexes[i]);
            ColumnDescriptorInfo c = md.columns[i];
            // A 0 byte marks a column without a descriptor; a 1 byte is followed by catalog,
            // schema, table and column name, then the nullability byte.
            if (c == null) {
                w.writeByte(0);
            } else {
                w.writeByte(1);
                w.writeNullableString(c.getCatalogNameString());
                w.writeNullableString(c.getSchemaNameString());
                w.writeNullableString(c.getTableNameString());
                w.writeNullableString(c.getNameString());
                w.writeByte(c.getNullability());
            }
        }
        writeBytes(w, md.paramModes);
        writeBytes(w, md.paramNullable);
    }

    static ResultMetadata read(RowReader r) throws IOException {
        int count = r.readInt();
        int extended = r.readInt();
        ResultMetadata md = new ResultMetadata(count, extended);
        for (int i = 0; i < extended; i++) {
            md.columnTypes[i] = readType(r);
        }
        for (int i = 0; i < count; i++) {
            md.columnLabels[i] = r.readNullableString();
            md.columnNames[i] = r.readNullableString();
            md.colIndexes[i] = r.readInt();
            if (r.readByte() != 0) {
                String catalog = r.readNullableString();
                String schema = r.readNullableString();
                String table = r.readNullableString();
                String name = r.readNullableString();
                PhoenixException c = new PhoenixException(catalog, schema, table, name);
                // The descriptor of visible column i gets the type of extended column i, which the
                // earlier loop has already filled.
                c.setDataType(md.columnTypes[i]);
                c.setNullability((byte) r.readByte());
                md.columns[i] = c;
            }
        }
        md.paramModes = readBytes(r);
        md.paramNullable = readBytes(r);
        return md;
    }

    /**
     * A null array is written as the int -1; readBytes turns any negative length back into null,
     * and otherwise reads that many bytes.
     */
    private static void writeBytes(BinaryRowOutput w, byte[] b) {
        if (b == null) {
            w.writeInt(-1);
        } else {
            w.writeByteArray(b);
        }
    }

    private static byte[] readBytes(RowReader r) throws IOException {
        int n = r.readInt();
        return n < 0 ? null : r.readBytes(n);
    }

    static void writeType(BinaryRowOutput w, ColumnDescriptor t) {
        if (t == null) {
            w.writeByte(0);
            return;
        }
        w.writeByte(1);
        w.writeInt(t.typeCode);
        w.writeLong(t.precision);
        w.writeInt(t.scale);
        w.writeInt(t.getNativeTypeId());
        TypeConstants c = t.getCollation();
        // The case byte is 0 when there is no collation, 2 when the collation is case sensitive
        // and 1 when it is not.
        w.writeByte(c == null ? 0 : (c.isCaseSensitive() ? 2 : 1));
        // The group int is written for every present type, 0 when it is not a date-time type, so
        // every type record has the same layout.
        w.writeInt(t instanceof DateTimeDataType ? ((DateTimeDataType) t).typeGroup : 0);
    }

    static ColumnDescriptor readType(RowReader r) throws IOException {
        if (r.readByte() == 0) {
            return null;
        }
        int code = r.readInt();
        long precision = r.readLong();
        int scale = r.readInt();
        int typeId = r.readInt();
        int caseFlag = r.readByte();
        // The group is read even for types that ignore it, so the reader stays aligned with
        // writeType's layout.
        int group = r.readInt();
        // Any nonzero case flag makes a char type, whatever the code. Flag 1 passes TRUE_VALUE,
        // and any other nonzero flag, in practice 2, passes FALSE_VALUE.
        if (caseFlag != 0) {
            return new CharDataType(caseFlag == 1 ? TypeConstants.TRUE_VALUE : TypeConstants.FALSE_VALUE, code, precision,
                    typeId);
        }
        switch (code) {
            case Type.SQL_ALL_TYPES:
                return NullDataType.getInstance();
            case Type.SQL_BOOLEAN:
                return new BooleanDataType(typeId);
            case Type.SQL_NUMERIC:
            case Type.SQL_DECIMAL:
                // Only decimal and numeric types and the numeric types below keep the scale read
                // from the stream.
                return DecimalDataType.create(code, precision, scale, typeId);
            case Type.TINYINT:
            case Type.SQL_SMALLINT:
            case Type.SQL_INTEGER:
            case Type.SQL_BIGINT:
            case Type.SQL_FLOAT:
            case Type.SQL_REAL:
            case Type.SQL_DOUBLE:
                return new NumericDataType(code, precision, scale, typeId);
            case Type.SQL_DATE:
            case Type.SQL_TIME:
            case Type.SQL_TIMESTAMP:
            case Type.SQL_TIME_WITH_TIME_ZONE:
            case Type.SQL_TIMESTAMP_WITH_TIME_ZONE:
                return new DateTimeDataType(group, code, scale, typeId);
            case Type.SQL_BIT:
                return new ExtendedSimpleDataType(code, precision, typeId);
            // Any code not listed, for example a character code written without a collation,
            // becomes a SimpleDataType, and its scale and group are dropped.
            default:
                return new SimpleDataType(code, precision, typeId);
        }
    }
}
