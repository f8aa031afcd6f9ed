package com.ellefen.phoenix6_00_1327.api.schematool;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * A node of the schema view (schema, table or column): its native name, the relational name it
 * is mapped to, and its visibility, selection and state in the view. Nodes sort by mapped name.
 */
public abstract class SchemaNode implements Comparable<SchemaNode> {
    static String           footprint   = "$Revision$";

    /** State of a node found since the view was last saved. */
    public static final int STATE_NEW = 2;

    protected final String nativeName;
    protected String mappedName;
    protected final boolean flat;
    protected boolean isVisible = true;
    protected boolean nameChanged;
    private boolean selected;
    private int state;

    protected SchemaNode(String nativeName, boolean flat) {
        this.nativeName = nativeName;
        this.mappedName = nativeName;
        this.flat = flat;
    }

    public String getNativeName() { return nativeName; }

    public String getMappedName() { return mappedName; }

    public void setMappedName(String mappedName) {
        // A view without a mapped name keeps the native one.
        this.mappedName = mappedName == null ? nativeName : mappedName;
    }

    public boolean isVisible() { return isVisible; }

    public void setIsVisible(boolean visible) { this.isVisible = visible; }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }

    public int getState() { return state; }

    public void setState(int state) { this.state = state; }

    public boolean isNew() { return state == STATE_NEW; }

    /** Takes over the view settings of other (not its names). */
    public void copyFrom(SchemaNode other) {
        this.isVisible = other.isVisible;
        this.selected = other.selected;
        this.state = other.state;
    }

    @Override
    public int compareTo(SchemaNode other) {
        return String.valueOf(mappedName).compareToIgnoreCase(String.valueOf(other.mappedName));
    }

    protected static boolean readBooleanAttribute(XMLStreamReader reader, String namespace, String name, boolean dflt) {
        String value = reader.getAttributeValue(namespace, name);
        return value == null || value.isEmpty() ? dflt : Boolean.parseBoolean(value);
    }

    protected static void requireStartElement(XMLStreamReader reader, String name) throws XMLStreamException {
        reader.require(XMLStreamConstants.START_ELEMENT, null, name);
    }
}
