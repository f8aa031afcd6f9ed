/*
 * Models one column of a REST-backed table and parses it from a compact definition string of the
 * form parameter=path,type(precision.scale),flags,label,key=value. The definition constructor
 * matches DEFINITION_PATTERN, turns flag letters into booleans, access rules and bits, and copies
 * the resolved type with the parsed precision and scale. Native attributes are read from and
 * written to XML in the zephyr namespace, with the extended attributes joined into one "k=v,k=v"
 * string. isSameAs compares that same joined string. The copy constructor and copyOf duplicate a
 * column for another owner.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr;

import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.NativeMetaObject;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.metadata.AbstractField;
import com.ellefen.phoenix6_00_1327.api.metadata.MetadataBase;
import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.ValueConverter;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

public class ZephyrColumn
extends NativeMetaField {
    private static String footprint = "$Revision$";
    /**
     * Set only from a label wrapped in backquotes in the definition, or from the exportName XML
     * attribute.
     */
    private String exportName;
    /**
     * Resource path; the definition constructor falls back to the column name when the path part
     * is empty.
     */
    private String path;
    private String parameter;
    private String definition;
    // Definition flag letters: b content, h header, g ignored; c, d, e, t, u, w are kept as bits.
    static final int FLAG_C = 0x01, FLAG_D = 0x02, FLAG_E = 0x04, FLAG_T = 0x08, FLAG_U = 0x10, FLAG_W = 0x20;
    private boolean content;
    private boolean header;
    private boolean ignored;
    /**
     * Bit set built from the FLAG_* constants through setFlag; the flag letters that have no
     * setter of their own land here.
     */
    private int definitionFlags;
    /**
     * Insertion-ordered map, so joinAttributes output and isSameAs depend on the order of the
     * pairs; null when no attribute source was given.
     */
    private Map<String, String> extendedAttributes;
    // Column definition: [parameter=]path,type[(precision|MAX[.scale])][,flags[,label]][,key=value...]
    static final Pattern DEFINITION_PATTERN = Pattern.compile("(?:([^=,]+)(?:=))?([^,]*),([^,(]+)(?:\\((\\d+|MAX)(?:\\.(\\d+))?\\))?(?:,([^,]*)(?:(?:,)([^,]+))?)?((?:,[^=]+=[^,]+)*)");

    /**
     * Builds a column from a type name alone: the type is looked up by upper-case name, falling
     * back to the factory's default string type, and insert/update rights follow the table.
     */
    protected ZephyrColumn(ZephyrTable table, String tn) {
        super(table, tn);
        ZephyrTypeFactory tf = (ZephyrTypeFactory)this.connection.getTypeFactory();
        ZephyrColumnType type = (ZephyrColumnType)tf.findTypeByUpperName(tn);
        this.dataType = type == null ? (ZephyrColumnType)tf.getDefaultStringType(null) : type;
        this.hsqlType = this.dataType.getTypeDescriptor();
        this.extendedAttributes = null;
        this.setCreateable(table.isCanInsert());
        this.setUpdateable(table.canUpdate());
    }

    /**
     * Copy constructor; every native field is carried over and the type descriptor is re-derived
     * from the copied data type.
     */
    public ZephyrColumn(NativeMetaObject owner, ZephyrColumn source) {
        super(owner, source);
        this.definition = source.definition;
        this.content = source.content;
        this.header = source.header;
        this.ignored = source.ignored;
        this.definitionFlags = source.definitionFlags;
        this.exportName = source.exportName;
        this.dataType = source.dataType;
        this.path = source.path;
        this.parameter = source.parameter;
        if (source.extendedAttributes != null) {
            // A new map, so edits to the copy's extended attributes do not reach the source
            // column.
            this.extendedAttributes = new LinkedHashMap<String, String>(source.extendedAttributes);
        }
        this.hsqlType = this.dataType.getTypeDescriptor();
    }

    @Override
    protected ZephyrColumn copyOf(Map<MetadataBase, String> map, boolean encsOnly, int cloneCount) {
        // Clones this column under the same owner and hands it to registerField with the clone
        // bookkeeping arguments.
        return (ZephyrColumn)this.registerField(new ZephyrColumn((NativeMetaObject)this.owner, this), map, encsOnly, cloneCount);
    }

    public ZephyrColumn(ZephyrTable table, String name, String definition) {
        // The super call needs the type label before the body runs, so typeNameOf parses the
        // definition once already; a definition that does not match yields null here and then
        // fails at the match check below.
        super(table, ZephyrColumn.typeNameOf((ZephyrTypeFactory)table.getConnection().getTypeFactory(), definition));
        this.definition = definition;
        Matcher m = DEFINITION_PATTERN.matcher(definition.trim());
        if (!m.matches()) {
            throw new RuntimeException("Internal error in metadata definition for \"" + table.getName() + '.' + name + '=' + definition + '\"');
        }
        this.setName(name);
        this.parameter = m.group(1) == null ? null : m.group(1).trim();
        String p = m.group(2).trim();
        // An empty path part, as in ",T", makes the path equal to the column name.
        this.path = p.length() == 0 ? name : p;
        ZephyrTypeFactory tf = (ZephyrTypeFactory)this.connection.getTypeFactory();
        ZephyrColumnType type = (ZephyrColumnType)tf.findTypeByName(m.group(3).trim());
        // An unknown type name falls back to the default string type rather than failing.
        if (type == null) {
            type = (ZephyrColumnType)tf.getDefaultStringType(null);
        }
        this.setFormatting(type.getTypeName());
        p = "";
        if (m.group(6) != null) {
            p = m.group(6).trim();
        }
        // Each flag letter is tested by contains, so order and repeats in the flag part do not
        // matter; "pr" marks the column as index 0 and read-only.
        this.setContent(p.contains("b"));
        this.setFlagC(p.contains("c"));
        this.setFlagD(p.contains("d"));
        this.setFlagE(p.contains("e"));
        this.setHeader(p.contains("h"));
        this.setIgnored(p.contains("g"));
        this.setMandatory(p.contains("m"));
        this.setNullable(!p.contains("n"));
        // Flag p puts the column at index 0; without it the index is -1.
        this.setIndex(p.contains("p") ? 0 : -1);
        // r blocks both update and insert, o blocks only update, and a generated column or a table
        // without the right is never updateable or createable.
        this.setUpdateable(!(p.contains("r") || this.isGenerated() || p.contains("o") || !table.canUpdate()));
        this.setCreateable(!(p.contains("r") || this.isGenerated() || !table.isCanInsert()));
        // Flag s makes the column not filterable (0); otherwise filterable is 1023.
        this.filterable = p.contains("s") ? 0 : 1023;
        this.setFlagT(p.contains("t"));
        this.setFlagU(p.contains("u"));
        this.setFlagW(p.contains("w"));
        String exportName = null;
        if (m.group(7) != null) {
            exportName = m.group(7).trim();
        }
        // A label such as "`ext`" becomes export name "ext" and leaves the label untouched; any
        // other label, including "``" (length 2), is stored as the label and clears the export
        // name.
        if (exportName != null && exportName.length() > 2 && exportName.charAt(0) == '`' && exportName.charAt(exportName.length() - 1) == '`') {
            this.exportName = exportName.substring(1, exportName.length() - 1);
        } else {
            this.label = exportName;
            this.exportName = null;
        }
        p = null;
        String s = null;
        if (m.group(4) != null) {
            p = m.group(4).trim();
        }
        if (m.group(5) != null) {
            s = m.group(5).trim();
        }
        int ln = type.getLength();
        int ps = type.getMaxPrecision();
        int sc = type.getDecimalScale();
        int ps2;
        int ln2;
        // An explicit precision is ignored when the type's precision source is 3; otherwise "MAX"
        // gives 0xFFFFFF, and a scale is taken only when one is written, e.g. "(10.2)" sets
        // precision 10 and scale 2.
        if (p != null && type.getPrecisionSource() != 3) {
            ln2 = 0;
            if (p.toUpperCase().equals("MAX")) {
                ps2 = 0xFFFFFF;
            } else if (StringUtils.isEmpty(s)) {
                ps2 = Integer.parseInt(p);
            } else {
                ps2 = Integer.parseInt(p);
                sc = Integer.parseInt(s);
            }
            // With precision source 2 the written size also becomes the length, so "(50)" sets
            // both length and precision to 50; other sources keep the type's default length.
            if (type.getPrecisionSource() == 2) {
                ln = ps2;
                ps = ps2;
            } else {
                ps = ps2;
            }
        }
        this.length = ln;
        this.precision = ps;
        this.scale = sc;
        // The column gets its own copy of the type carrying this precision and scale, so the
        // shared type from the factory is not changed.
        this.dataType = tf.copyType(type.getPosition(), type.getPosition(), Long.valueOf(this.precision), Integer.valueOf(this.scale), type.getProfile());
        this.hsqlType = this.dataType.getTypeDescriptor();
        // Group 8 always takes part in a match, so a definition without pairs gets an empty map
        // rather than null.
        this.extendedAttributes = this.parseAttributes(m.group(8));
    }

    public ZephyrColumnType getNativeType() {
        return (ZephyrColumnType)this.dataType;
    }

    public boolean isArray() {
        return this.dataType.isArray();
    }

    /**
     * Resolves only the type label for the super call, using the same fallback as the constructor;
     * returns null when the definition does not match.
     */
    private static String typeNameOf(ZephyrTypeFactory tf, String definition) {
        Matcher m = DEFINITION_PATTERN.matcher(definition.trim());
        if (!m.matches()) {
            return null;
        }
        ZephyrColumnType type = (ZephyrColumnType)tf.findTypeByName(m.group(3).trim());
        return type == null ? ((ZephyrColumnType)tf.getDefaultStringType(null)).getLabel() : type.getLabel();
    }

    /**
     * Returns null for a null or empty map so that writeAttr skips the attribute; otherwise "k=v"
     * pairs in map order joined by commas.
     */
    private String joinAttributes(Map<String, String> attributes) {
        if (attributes == null || attributes.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * Splits on commas, then each piece on '='; ",fmt=x" gives ["", "fmt=x"], and the empty first
     * piece is dropped below.
     */
    private Map<String, String> parseAttributes(String s) {
        if (s == null) {
            return null;
        }
        String[] kvs = s.trim().split(",");
        LinkedHashMap<String, String> attributes = new LinkedHashMap<String, String>();
        String[] stringArray = kvs;
        int n = stringArray.length;
        for (int k = 0; k < n; ++k) {
            String kv = stringArray[k];
            String[] fields = kv.trim().split("=");
            // Pieces without exactly one '=' (empty, "a", "a=b=c") are skipped silently; a
            // repeated key keeps its last value.
            if (fields.length != 2) continue;
            attributes.put(fields[0], fields[1]);
        }
        return attributes;
    }

    @Override
    protected void parseNativeAttributes(XMLStreamReader reader) throws XMLStreamException {
        this.exportName = reader.getAttributeValue("http://vendor.example/cloud/native/zephyr", "exportName");
        this.path = reader.getAttributeValue("http://vendor.example/cloud/native/zephyr", "path");
        this.parameter = reader.getAttributeValue("http://vendor.example/cloud/native/zephyr", "parameter");
        this.setMandatory(this.readBooleanAttr(reader, "http://vendor.example/cloud/native/zephyr", "mandatory", false));
        this.setContent(this.readBooleanAttr(reader, "http://vendor.example/cloud/native/zephyr", "content", false));
        this.setHeader(this.readBooleanAttr(reader, "http://vendor.example/cloud/native/zephyr", "header", false));
        this.setIgnored(this.readBooleanAttr(reader, "http://vendor.example/cloud/native/zephyr", "ignorance", false));
        this.extendedAttributes = this.parseAttributes(reader.getAttributeValue("http://vendor.example/cloud/native/zephyr", "extendedAttributes"));
        super.parseNativeAttributes(reader);
        int type = this.dataType.getSqlType();
        // For these SQL type codes a zero length is filled from the type's maximum precision; this
        // runs after the base parse so it sees the values the base class read.
        if (this.length == 0 && (type == 1 || type == 12 || type == -1)) {
            this.length = this.dataType.getMaxPrecision();
        }
    }

    @Override
    protected void persistNativeAttributes(XMLStreamWriter writer) throws XMLStreamException {
        this.writeAttr(writer, "exportName", this.exportName);
        this.writeAttr(writer, "path", this.path);
        this.writeAttr(writer, "parameter", this.parameter);
        this.writeFlagAttr(writer, "mandatory", this.isMandatory());
        this.writeFlagAttr(writer, "content", this.isContent());
        this.writeFlagAttr(writer, "header", this.isHeader());
        this.writeFlagAttr(writer, "ignorance", this.isIgnored());
        this.writeAttr(writer, "extendedAttributes", this.joinAttributes(this.extendedAttributes));
        super.persistNativeAttributes(writer);
    }

    private void writeAttr(XMLStreamWriter writer, String localName, String value) throws XMLStreamException {
        // Null and empty values are omitted, so on reading they come back as null.
        if (StringUtils.isEmpty(value)) {
            return;
        }
        writer.writeAttribute("z", "http://vendor.example/cloud/native/zephyr", localName, value);
    }

    private void writeFlagAttr(XMLStreamWriter writer, String localName, boolean value) throws XMLStreamException {
        writer.writeAttribute("z", "http://vendor.example/cloud/native/zephyr", localName, value ? "true" : "false");
    }

    @Override
    public boolean isSameAs(AbstractField obj) {
        if (obj instanceof ZephyrColumn) {
            ZephyrColumn other = (ZephyrColumn)obj;
            return super.isSameAs(obj) && this.valuesEqual(this.exportName, other.exportName) && this.valuesEqual(this.path, other.path) && this.valuesEqual(this.parameter, other.parameter) && this.valuesEqual(this.joinAttributes(this.extendedAttributes), this.joinAttributes(other.extendedAttributes));
        }
        return false;
    }

    public ValueConverter<?> getNativeTypeHandler() {
        return (ValueConverter)this.dataType.getConverter();
    }

    /**
     * Null becomes the literal text "null"; any other value goes through the type's converter, and
     * its query form is rendered with toString.
     */
    public String formatValue(Object v, RestSession connection) throws PhoenixException {
        if (v == null) {
            return "null";
        }
        Object fv = ((ValueConverter)this.dataType.getConverter()).toQueryValue(v, this, connection);
        return fv.toString();
    }

    public boolean isContent() { return content; }

    public void setContent(boolean content) { this.content = content; }

    public boolean isHeader() { return header; }

    public void setHeader(boolean header) { this.header = header; }

    public boolean isIgnored() { return ignored; }

    public void setIgnored(boolean ignored) { this.ignored = ignored; }

    void setFlagC(boolean on) { setFlag(FLAG_C, on); }

    void setFlagD(boolean on) { setFlag(FLAG_D, on); }

    void setFlagE(boolean on) { setFlag(FLAG_E, on); }

    void setFlagT(boolean on) { setFlag(FLAG_T, on); }

    void setFlagU(boolean on) { setFlag(FLAG_U, on); }

    void setFlagW(boolean on) { setFlag(FLAG_W, on); }

    /**
     * Sets or clears one bit and leaves the other bits unchanged.
     */
    private void setFlag(int flag, boolean on) {
        definitionFlags = on ? (definitionFlags | flag) : (definitionFlags & ~flag);
    }

    public String getExportName() {
        return this.exportName;
    }

    /**
     * True when the column's native type is user-defined.
     */
    boolean isNativeFlagSet() {
        return ((ZephyrColumnType)this.dataType).isUserDefined();
    }

    String getNativeExtra() {
        return null;
    }

    public String getPath() {
        return this.path;
    }

    public String getParameter() {
        return this.parameter;
    }

    @Override
    public String toString() {
        return this.name + " " + this.dataType;
    }

    public String getDefinition() {
        return this.definition;
    }

    public Map<String, String> getExtendedAttributes() {
        return this.extendedAttributes;
    }

    /**
     * Returns null both when there is no map and when the key is missing.
     */
    public String getExtendedAttribute(String key) {
        return this.extendedAttributes == null ? null : this.extendedAttributes.get(key);
    }

    @Override
    public ColumnMetadata getDataType() {
        return this.getNativeType();
    }

    static class ValueLabel {
        String value;
        String label;
    }
}
