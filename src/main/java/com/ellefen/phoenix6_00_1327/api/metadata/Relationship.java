package com.ellefen.phoenix6_00_1327.api.metadata;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

/**
 * Base class for relationships between objects.
 */
public abstract class Relationship extends MetadataBase {
    static String footprint = "$Revision$";

    /* Contains either an Object directly, or the parent
     * may be a ComplexField.
     */
    protected FieldContainer parent;
    /**
     * The length is fixed at construction to cKeyParts. getKeyField needs at least one part.
     */
    protected final AbstractField [] keyFields;   // Usually only 1 element
    protected boolean canNavigate;

    protected Relationship(FieldContainer parent, int cKeyParts) {
        super();
        this.canNavigate = true;
        this.parent = parent;
        this.keyFields = new AbstractField[cKeyParts];
    }

    protected void parse(XMLStreamReader xmlReader) throws XMLStreamException {
        /* canNavigate may be optionally omitted, and its absence means true.
        */
        name = xmlReader.getAttributeValue(null, "name");
        canNavigate = readBooleanAttr(xmlReader, null, "canNavigate", true);
    }

    void writeXml(XMLStreamWriter xmlWriter) throws XMLStreamException {
        /* Caller must write the start element.
        */
        xmlWriter.writeAttribute("name", name);
        // The caller has just written the start element, so only attributes may go out here.
        // canNavigate and keyParts are omitted at their parse defaults of true and 1.
        if (canNavigate != true) {
            xmlWriter.writeAttribute("canNavigate", "false");
        }
        if (keyFields.length > 1) {
            xmlWriter.writeAttribute("keyParts", Integer.toString(keyFields.length));
        }
        // Subclass attributes come last. ParentRelationship then adds its own attributes after
        // this returns, before writing the KeyPart elements.
        persistNativeAttributes(xmlWriter);
    }

    /**
     * Persist  subclass attributes having unique XML structure as part of writing a <Parent> or <Child>
     */
    protected void persistNativeAttributes(XMLStreamWriter xmlWriter) throws XMLStreamException {
    }

    /**
     * Returns the root object of the container.
     */
    public MetaObject getRoot() {
        return parent.getRoot();
    }

    /**
     * Gets the FieldContainer that this relationship is within (may be a complex field).
     * Contrast with getRoot.
     */
    public FieldContainer getContainer() {
        return this.parent;
    }

    /**
     * Get the "first" and typically only field.  Use getKeyFieldCount to check.
     */
    public AbstractField getKeyField() {
        return keyFields[0];
    }

    /**
     * Get a field within the composite key.
     */
    public AbstractField getKeyFieldAt(int key) {
        return keyFields[key];
    }

    public int getKeyFieldCount() {
        return keyFields.length;
    }

    public void setKeyField(int key, DbElement field) {
        keyFields[key] = (AbstractField) field;
    }

    public boolean isCanNavigate() {
        return canNavigate;
    }

    public void setCanNavigate(boolean canNavigate) {
        this.canNavigate = canNavigate;
    }

}
