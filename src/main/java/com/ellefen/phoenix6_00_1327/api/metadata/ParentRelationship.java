/*
 * Describes the link from the object that holds it, through one or more key fields, to a parent
 * object or to a complex field inside one. parse reads the relationship's names and KeyPart
 * elements: this side's key fields are resolved at once against the owning root, while the parent
 * side is kept only as names and paths. resolveParent later looks up the package, object,
 * container and parent key fields in the database and reports failure with false. writeXml uses
 * the resolved parent container, so resolveParent or setParent must have run first.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;

/**
 * Represents a parent-to-this-child relationship.
 */
public class ParentRelationship extends Relationship {
    static String footprint = "$Revision$";

    /* The parent container: an object, or a complex field within it. */
    private FieldContainer parentContainer;
    /**
     * Filled by resolveParent or setParentKeyField, one slot per key part, parallel to
     * parentKeyPaths and keyFields.
     */
    private final AbstractField[] parentKeyFields;
    protected boolean cascadeDelete;
    /* The parentKeyPath might be a path to a simple non-complex field,
     * simple within a top-level complex, or a path within nested complexes
     * together with a key.
     */
    protected MetaPath parentComplexPath;
    /**
     * Names read from XML; a null package name means the owning object's own package when
     * resolveParent runs.
     */
    protected String parentObjectName;
    protected String parentPackageName;
    /**
     * One path per key part, each resolved against the parent's root object rather than the
     * complex container.
     */
    protected final MetaPath[] parentKeyPaths;

    /**
     * Create a ParentRelationship.
     */
    public ParentRelationship(MetaObject obj, int cKeyParts) {
        // Sizes both parent-side arrays to the key-part count, matching keyFields in the base
        // class.
        super(obj, cKeyParts);

        parentKeyPaths = new MetaPath[cKeyParts];
        parentKeyFields = new AbstractField[cKeyParts];
    }

    @Override
    protected void parse(XMLStreamReader xmlReader) throws XMLStreamException {
        // The base class reads name and canNavigate; the reader must be on the Parent start
        // element.
        super.parse(xmlReader);

        // Complex parent:
        String sPath = xmlReader.getAttributeValue(null, "parentComplex");
        this.parentComplexPath = MetaPath.fromString(sPath);

        // Parent object name:
        parentObjectName = MetaPath.unescape(xmlReader.getAttributeValue(null, "parentObject"));

        // Parent package name:
        parentPackageName = MetaPath.unescape(xmlReader.getAttributeValue(null, "parentPackage"));

        // The slot index advances once per KeyPart, so the nth KeyPart element fills slot n.
        int currentEvent = xmlReader.next();
        int iKeyPart = 0;
        while (currentEvent != XMLStreamReader.END_ELEMENT) {
            switch (currentEvent) {
            case XMLStreamReader.START_ELEMENT:
                xmlReader.require(XMLStreamReader.START_ELEMENT, null, "KeyPart");
                parseKeyPart(xmlReader, iKeyPart++);
                break;
            // The following events are ignored.
            case XMLStreamReader.CHARACTERS:
            case XMLStreamReader.ATTRIBUTE:
            case XMLStreamReader.START_DOCUMENT:
            case XMLStreamReader.END_DOCUMENT:
            case XMLStreamReader.COMMENT:
                break;
            default:
                break;
            }
            currentEvent = xmlReader.next();
        }
        return;
    }


    /**
     * Parse a key part.
     */
    protected void parseKeyPart(XMLStreamReader xmlReader, int iKeyPart)
            throws XMLStreamException {
        MetaPath path = MetaPath.fromString(xmlReader.getAttributeValue(null, "path"));
        MetaPath parentPath = MetaPath.fromString(xmlReader.getAttributeValue(null, "parentKeyPath"));
        // This side's path is resolved now against the owning root; writeXml emits Fields before
        // Parents, so files it writes have the fields in place. The parent side is stored only as
        // a path until resolveParent runs.
        this.keyFields[iKeyPart] = (AbstractField) path.resolve(parent.getRoot(), false);
        this.parentKeyPaths[iKeyPart] = parentPath;

        // Advances to the KeyPart's end tag so the caller's loop resumes after it.
        int eventType = xmlReader.getEventType();
        while (eventType != XMLStreamReader.END_ELEMENT) {
            eventType = xmlReader.next();
        }
    }

    @Override
    void writeXml(XMLStreamWriter xmlWriter) throws XMLStreamException {
        xmlWriter.writeStartElement("Parent");
        super.writeXml(xmlWriter);  // Writes the common relationship attributes.

        // The parent object's name is taken from the resolved container's root, and parentComplex
        // is added only when the container is a complex field.
        xmlWriter.writeAttribute("parentObject", MetaPath.escape(parentContainer.getRoot().name));
        if (parentContainer instanceof ComplexField) {
            ComplexField cx = (ComplexField) parentContainer;
            xmlWriter.writeAttribute("parentComplex", cx.storageType.toUnescapedString());
        }
        xmlWriter.writeAttribute("parentPackage", MetaPath.escape(parentContainer.getRoot().getPackage().name));

        // Write the key parts:
        for (int iKeyPart = 0; iKeyPart < keyFields.length; iKeyPart++) {
            // Each key part is written as an empty element, with its two paths as attributes.
            xmlWriter.writeEmptyElement("KeyPart");
            xmlWriter.writeAttribute("path", keyFields[iKeyPart].storageType.toUnescapedString());
            xmlWriter.writeAttribute("parentKeyPath", parentKeyPaths[iKeyPart].toUnescapedString());
        }
        xmlWriter.writeEndElement();	 // Parent
        return;
    }

    /**
     * Returns the parent container if it is a complex field, otherwise null.
     */
    public ComplexField getComplexParent() {
        // For a parent that is a complex field inside an object, this returns that field; for a
        // plain object parent, it returns null.
        return this.parentContainer instanceof ComplexField ? (ComplexField) this.parentContainer : null;
    }

    /**
     * Gets the root object of the parent container.
     */
    public MetaObject getParentObject() {
        return this.parentContainer.getRoot();
    }

    /**
     * Gets the package that the relationship's parent root object is in.
     */
    public MetaPackage getParentPackage() {
        return this.parentContainer.getRoot().m_package;
    }

    /**
     * In a multi-field relationship, gets the first field.
     */
    public AbstractField getParentKeyField() {
        return parentKeyFields[0];
    }

    public AbstractField getParentKeyFieldAt(int key) {
        return parentKeyFields[key];
    }

    public void setParentObject(String name, MetaPath complexPath) {
        this.parentComplexPath = complexPath;
        this.parentObjectName = name;
    }

    public void setParentObjectName(String name) {
        // Clearing the complex path makes resolveParent use the parent object itself as the
        // container.
        this.parentComplexPath = null;
        this.parentObjectName = name;
    }

    public void setParentPackageName(String name) {
        this.parentPackageName = name;
    }

    public void setParentKeyPath(int ordinal, MetaPath path) {
        this.parentKeyPaths[ordinal] = path;
    }

    public void setParentKeyPathName(int ordinal, String name) {
        // Builds a simple path from the name with SqlType.simpleOrdinal, the same form
        // resolveRelationships gives fields that have no path.
        this.parentKeyPaths[ordinal] = new MetaPath(name, SqlType.simpleOrdinal);
    }

    public void setParent(FieldContainer parent) {
        this.parentContainer = parent;
    }

    public void setParentKeyField(int key, AbstractField field) {
        this.parentKeyFields[key] = field;
    }

    /**
     * Resolve the parent package, object, container and key fields after parsing.
     * Returns false if any of them cannot be found.
     */
    boolean resolveParent(AbstractAdapter engine) {
        NativeMetaDatabase db = this.parent.getRoot().getDatabase();
        MetaPackage packageInternal;

        // No package name means the parent lives in the same package as the owning object.
        if (parentPackageName == null) {
            packageInternal = this.parent.getRoot().m_package;
        } else {
            packageInternal = db.getPackageByName(parentPackageName);
        }

        if (packageInternal == null) {
            return false;
        }

        MetaObject parentObject;
        // Without a complex path, the container is the object; otherwise the path is resolved
        // inside that object to find the complex field.
        if (parentComplexPath == null) {
            parentObject = packageInternal.getObjectByName(parentObjectName);
            this.parentContainer = parentObject;
        } else {
            parentObject = packageInternal.getObjectByName(parentObjectName);
            this.parentContainer = (FieldContainer) parentComplexPath.resolve(parentObject, false);
        }

        // A missing package, object or complex field ends resolution with false, which makes the
        // owning object drop this relationship.
        if (this.parentContainer == null) {
            return false;
        }
        MetaPath paths[] = parentKeyPaths;
        int length = paths.length;
        for (int i = 0; i < length; i++) {
            // Paths resolve against the parent root object; at the first missing field the method
            // returns false, leaving any earlier slots filled.
            parentKeyFields[i] = (AbstractField) parentKeyPaths[i].resolve(parentObject, false);

            if (parentKeyFields[i] == null) {
                return false;
            }
        }
        return true;
    }
}
