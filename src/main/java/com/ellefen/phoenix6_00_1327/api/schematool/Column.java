package com.ellefen.phoenix6_00_1327.api.schematool;

import com.ellefen.phoenix6_00_1327.api.metadata.BaseVersioned;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Column node of the schema view. A nested (complex) column holds child columns; the native
 * types seen for the column are counted in typeCounts.
 */
public class Column extends SchemaNode {
    static String           footprint   = "$Revision$";

    private final String simpleName;
    private final List<Column> children = new ArrayList<>();
    private Column parent;
    /** The table a nested column was split out to, if any. */
    MappedTable owner;
    /** Whether the column holds nested columns (an object or array value). */
    boolean nested;
    /** Counts of the native types seen for this column, one entry per type. */
    TypeCount[] typeCounts;

    public Column(String nativeName, String simpleName, boolean flat) {
        super(nativeName, flat);
        this.simpleName = simpleName;
    }

    public String getSimpleName() { return simpleName; }

    public List<Column> getChildren() { return children; }

    public boolean hasChildren() { return !children.isEmpty(); }

    public void addChild(Column child) {
        children.add(child);
        nested = true;
    }

    public Column getParent() { return parent; }

    public void setParent(Column parent) { this.parent = parent; }

    public int getNumTypes() { return typeCounts == null ? 0 : typeCounts.length; }

    /** The descendant with the given native (or mapped) name, searched depth first. */
    public Column findChild(String name, boolean byNativeName) {
        for (Column child : children) {
            if (name.equals(byNativeName ? child.getNativeName() : child.getMappedName()))
                return child;
            Column found = child.findChild(name, byNativeName);
            if (found != null)
                return found;
        }
        return null;
    }

    public boolean containsNativeName(String name) {
        return findChild(name, true) != null;
    }

    public boolean containsMappedName(String name) {
        return findChild(name, false) != null;
    }

    /** The table's column prefix, then the mapped names from the top-level column down, joined by '.'. */
    public String getQualifiedName(MappedTable table) {
        String own = getMappedName();
        return parent == null ? table.getPrefix() + own : parent.getQualifiedName(table) + '.' + own;
    }

    /** Takes over the view settings, mapped name and, with types, the type counts of source. */
    public void copyFromColumn(Column source, boolean withTypes) {
        copyFrom(source);
        setMappedName(source.getMappedName());
        nested = source.nested;
        if (withTypes && source.typeCounts != null)
            typeCounts = source.typeCounts.clone();
    }

    /**
     * Reads the attributes of the Column element the reader sits on and leaves the reader on its
     * end element.
     */
    public void readXml(XMLStreamReader reader) throws XMLStreamException {
        isVisible = readBooleanAttribute(reader, null, "visible", true);
        nested = readBooleanAttribute(reader, null, "nested", false);
        int depth = 0;
        for (int event = reader.next();; event = reader.next()) {
            if (event == XMLStreamConstants.START_ELEMENT)
                depth++;
            else if (event == XMLStreamConstants.END_ELEMENT) {
                if (depth == 0)
                    break;
                depth--;
            }
        }
    }

    /** Writes one empty Column element; nested columns are written after it by the table. */
    public void writeXml(BaseVersioned writer) throws XMLStreamException {
        writer.writeEmptyElement("Column");
        if (mappedName != null)
            writer.writeAttribute("mappedName", mappedName);
        writer.writeAttribute("nativeName", nativeName);
        if (simpleName != null)
            writer.writeAttribute("simpleName", simpleName);
        writer.writeBooleanAttribute("visible", isVisible);
        if (nested)
            writer.writeBooleanAttribute("nested", true);
    }
}
