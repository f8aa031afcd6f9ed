/*
 * Holds one metadata object: its ordered fields with a name index, the child and parent
 * relationships it takes part in, and a flag word of permissions and states. parse reads an Object
 * element from a StAX reader and hands the Fields, Children and Parents sections to their own
 * parsers. writeXml writes the same shape back, and writes a flag attribute only where it differs
 * from the database's default object, so reading the file back restores the same values. After
 * loading, resolveRelationships gives fields default storage paths, lets each field finish
 * initializing, and drops relationships whose targets cannot be resolved.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.schematool.StringInterner;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;

/**
 * Native representation of a metadata object.
 */
public abstract class MetaObject extends MetadataBase implements FieldContainer {
    static String footprint = "$Revision$";

    /**
     * Owning package; getDatabase and the default object used by parse and writeXml are both
     * reached through it, so it must be non-null.
     */
    protected MetaPackage m_package;
    /**
     * Set to TABLE by the constructor; writeXml emits it only when the kind is not the default.
     */
    protected TableKind m_tableType;
    protected String label;
    protected String m_primaryTableName;

    /* Flag bits: 0x01 canQuery, 0x02 canInsert, 0x04 canUpdate, 0x08 canDelete,
     * 0x10 canQueryDeleted, 0x40 new, 0x80 optimizeIN, 0x100 mustReplace.
     */
    protected int _flags = 0x01 | 0x02 | 0x04 | 0x08 | 0x40;

    /**
     * Ordered top-level fields; this order is the write order and the index order for getFieldAt
     * and getChild.
     */
    private final ArrayList<DbElement> fields;
    /**
     * Name index over the same fields, kept in step by addFields, addChild, removeField and
     * replaceChild; getFields hands out the list itself, so callers that edit it directly bypass
     * this map.
     */
    private final HashMap<String, DbElement> fieldsByName;

    /* Child-relationship where this object is the parent. */
    protected final ArrayList<ChildRelation> _children;

    /* Parent-relationship where this object is the child. */
    protected final ArrayList<ParentRelationship> _parents;

    /**
     * Starts with empty field and relationship lists, no primary table name and the TABLE kind;
     * _flags starts at 0x4F, meaning query, insert, update and delete are allowed and the object
     * is marked new.
     */
    public MetaObject(MetaPackage pkg) {
        super();
        m_package = pkg;
        _parents = new ArrayList<ParentRelationship>();
        _children = new ArrayList<ChildRelation>();
        fieldsByName = new HashMap<String, DbElement>();
        fields = new ArrayList<DbElement>();
        m_primaryTableName = null;
        m_tableType = TableKind.TABLE;
    }

    public NativeMetaDatabase getDatabase() {
        return m_package.getDatabase();
    }

    public MetaPackage getPackage() {
        return m_package;
    }

    @Override
    public MetaObject getRoot() {
        return this;
    }

    /**
     * Clears the bit, then ORs it back only when state is true; e.g. 0x4F with false gives 0x0F,
     * and true again gives 0x4F. All the flag setters below use this pattern.
     */
    public void setNew(boolean state) {
        _flags = (_flags & ~0x40) | (state ? 0x40 : 0);
    }

    public boolean isNew() {
        return (_flags & 0x40) != 0;
    }

    public void setOptimizeIn(boolean state) {
        _flags = (_flags & ~0x80) | (state ? 0x80 : 0);
    }

    /**
     * True if IN-lists should be optimized for this object.
     */
    public boolean isOptimizeIn() {
        return (_flags & 0x80) != 0;
    }

    public void setMustReplace(boolean state) {
        _flags = (_flags & ~0x100) | (state ? 0x100 : 0);
    }

    public boolean isMustReplace() {
        return (_flags & 0x100) != 0;
    }

    public abstract AbstractField createNativeMetaField(FieldContainer parent, String nativeType);

    public abstract ComplexField createComplexField(FieldContainer parent, ComplexKind kind, int arraySize);

    /**
     * Factory hooks that subclasses can override to return their own relationship types; cKeyParts
     * sizes the key-field arrays.
     */
    protected ParentRelationship createNativeMetaParentRelationship(int cKeyParts) {
        return new ParentRelationship(this, cKeyParts);
    }

    protected ChildRelation createChildRelation(int cKeyParts) {
        return new ChildRelation(this, cKeyParts);
    }

    /**
     * Besides the name, copies the flag word, table kind and label; fields and relationships are
     * not copied, and src must be a MetaObject or the cast throws ClassCastException.
     */
    @Override
    protected void copyName(MetadataBase src) {
        super.copyName(src);

        MetaObject obj = (MetaObject) src;
        this._flags = obj._flags;
        m_tableType = obj.m_tableType;
        label = obj.label;
    }

    /**
     * Precondition: the reader is on the Object start element, whose attributes are read before
     * the first next(); on return it sits on that element's end tag.
     */
    protected void parse(XMLStreamReader xmlReader) throws XMLStreamException {
        // A parsed object is no longer new.
        _flags &= ~0x40;
        name = xmlReader.getAttributeValue(null, "name");
        m_primaryTableName = xmlReader.getAttributeValue(null, "PrimaryTableName");

        // An absent attribute takes the default object's value, the mirror of writeXml omitting
        // values equal to the default; e.g. if the default allows insert and canInsert is absent,
        // insert stays allowed, while canInsert="false" turns it off.
        MetaObject defObj = m_package.database.nativeMetaObject; // default object
        setCanQuery(readBooleanAttr(xmlReader, null, "canQuery", defObj.isCanQuery()));
        setCanInsert(readBooleanAttr(xmlReader, null, "canInsert", defObj.isCanInsert()));
        setCanUpdate(readBooleanAttr(xmlReader, null, "canUpdate", defObj.canUpdate()));
        setCanDelete(readBooleanAttr(xmlReader, null, "canDelete", defObj.isCanDelete()));
        setCanQueryDeleted(readBooleanAttr(xmlReader, null, "canQueryDeleted", defObj.isCanQueryDeleted()));
        setOptimizeIn(readBooleanAttr(xmlReader, null, "optimizeIN", defObj.isOptimizeIn()));
        setMustReplace(readBooleanAttr(xmlReader, null, "mustReplace", defObj.isMustReplace()));
        m_tableType = TableKind.parseKind(xmlReader.getAttributeValue(null, "tableType"));
        label = StringInterner.intern(xmlReader.getAttributeValue(null, "label"));
        int currentEvent = xmlReader.next();
        // Each section parser consumes its own end tag, so the first END_ELEMENT seen here is the
        // Object's closing tag; sections may come in any order, and a repeated Fields section is
        // merged through addChildren.
        while (currentEvent != XMLStreamReader.END_ELEMENT) {
            switch (currentEvent) {
            case XMLStreamReader.START_ELEMENT:
                String childName = xmlReader.getLocalName();
                if (childName.compareTo("Fields") == 0) {
                    parseFields(xmlReader, this);
                } else if (childName.compareTo("Children") == 0) {
                    parseChildren(xmlReader);
                } else {
                    // Any element other than Fields or Children is checked by requireElement
                    // against Parents before it is parsed.
                    requireElement(xmlReader, "Parents");
                    parseParents(xmlReader);
                }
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
     * Parse Fields.  Place them into a temporary list.
     * Then set that list into the container.
     */
    protected void parseFields(XMLStreamReader xmlReader, FieldContainer container) throws XMLStreamException {
        DbElement field;
        // Fields are collected locally and handed to the container in one addChildren call, which
        // for this class drops names it already holds.
        ArrayList<DbElement> fields = new ArrayList<DbElement>();
        int currentEvent = xmlReader.next();
        while (currentEvent != XMLStreamReader.END_ELEMENT) {
            switch (currentEvent) {
            case XMLStreamReader.START_ELEMENT:
                requireElement(xmlReader, "Field");
                String nativeType = StringInterner.intern(xmlReader.getAttributeValue(null, "nativeType"));
                // A leading '*' marks a complex field: the rest of the string must name a
                // ComplexKind constant (valueOf throws IllegalArgumentException otherwise), and
                // arraySize defaults to 0 when absent.
                if (nativeType.charAt(0) == '*') {
                    field = this.createComplexField(this
                                , ComplexKind.valueOf(nativeType.substring(1))
                                , readIntAttr(xmlReader, null, "arraySize", 0));
                } else {
                    field = createNativeMetaField(this, nativeType);
                }
                // The field parses its own element, including its end tag, so this loop continues
                // after it.
                field.parse(xmlReader);
                fields.add(field);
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
        container.addChildren(fields);
    }

    /**
     * The reader is positioned at <Children>
     */
    protected void parseChildren(XMLStreamReader xmlReader) throws XMLStreamException {
        ChildRelation rel;
        int currentEvent = xmlReader.next();
        while (currentEvent != XMLStreamReader.END_ELEMENT) {
            switch (currentEvent) {
            case XMLStreamReader.START_ELEMENT:
                requireElement(xmlReader, "Child");
                // keyParts defaults to 1 and fixes the size of the relationship's key arrays
                // before it parses its KeyPart elements.
                rel = createChildRelation(
                    readIntAttr(xmlReader, null, "keyParts", 1));
                rel.parse(xmlReader);
                _children.add(rel);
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
     * The reader is positioned at <Parents>
     */
    protected void parseParents(XMLStreamReader xmlReader) throws XMLStreamException {
        ParentRelationship prel;
        int currentEvent = xmlReader.next();

        while (currentEvent != XMLStreamReader.END_ELEMENT) {
            switch (currentEvent) {
            case XMLStreamReader.START_ELEMENT:
                requireElement(xmlReader, "Parent");
                // As for children, the key-part count must be known before construction because it
                // sizes the arrays that parsing fills.
                int cKeyParts = readIntAttr(xmlReader, null, "keyParts", 1);
                prel = createNativeMetaParentRelationship(cKeyParts);
                prel.parse(xmlReader);
                _parents.add(prel);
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
     * Serialize the object to XML.
     */
    void writeXml(XMLStreamWriter writer) throws XMLStreamException {
        writer.writeStartElement("Object");
        writer.writeAttribute("name", name);
        if (m_primaryTableName != null) {
            writer.writeAttribute("PrimaryTableName", m_primaryTableName);
        }
        // Each flag attribute is written only when it differs from the default object, so a reader
        // that applies the same defaults restores identical flags.
        MetaObject defObj = m_package.database.nativeMetaObject;

        if (isCanQuery() != defObj.isCanQuery()) {
            writer.writeAttribute("canQuery", Boolean.toString(isCanQuery()));
        }
        if (isCanInsert() != defObj.isCanInsert()) {
            writer.writeAttribute("canInsert", Boolean.toString(isCanInsert()));
        }
        if (canUpdate() != defObj.canUpdate()) {
            writer.writeAttribute("canUpdate", Boolean.toString(canUpdate()));
        }
        if (isCanDelete() != defObj.isCanDelete()) {
            writer.writeAttribute("canDelete", Boolean.toString(isCanDelete()));
        }
        if (isCanQueryDeleted() != defObj.isCanQueryDeleted()) {
            writer.writeAttribute("canQueryDeleted", Boolean.toString(isCanQueryDeleted()));
        }
        if (isOptimizeIn() != defObj.isOptimizeIn()) {
            writer.writeAttribute("optimizeIN", Boolean.toString(isOptimizeIn()));
        }
        if (isMustReplace() != defObj.isMustReplace()) {
            writer.writeAttribute("mustReplace", Boolean.toString(isMustReplace()));
        }

        // Table kind is written only when it is not the default, and label only when it is set.
        if (!m_tableType.isDefault()) {
            writer.writeAttribute("tableType", m_tableType.toString());
        }
        if (label != null) {
            writer.writeAttribute("label", label);
        }

        // Subclass hook for extra attributes; it must run here because StAX attributes have to
        // follow the start element before any child element is written.
        persistNativeAttributes(writer);

        // FIELDS:
        writer.writeStartElement("Fields");
        // The Fields element is always emitted, even when empty, while Children and Parents below
        // appear only when non-empty; parse accepts both forms.
        for (DbElement field : this.fields) {
            field.writeXml(writer);
        }
        writer.writeEndElement();

        // CHILDREN:
        int cChildren = _children.size();
        if (cChildren > 0) {
            writer.writeStartElement("Children");
            for (int i = 0; i < cChildren; i++) {
                ChildRelation rel = _children.get(i);
                rel.writeXml(writer);
            }
            writer.writeEndElement();
        }

        // PARENTS:
        int cParents = _parents.size();
        if (cParents > 0) {
            writer.writeStartElement("Parents");
            for (int i = 0; i < cParents; i++) {
                ParentRelationship rel = _parents.get(i);
                rel.writeXml(writer);
            }
            writer.writeEndElement();
        }
        writer.writeEndElement(); // Object
    }

    protected void persistNativeAttributes(XMLStreamWriter writer) throws XMLStreamException {
    }

    /**
     * Add member fields to this object.
     */
    public void addFields(ArrayList<? extends DbElement> list) {
        // Registers each field through assignName with the name map before appending it, so list
        // and map stay aligned; no duplicate-name check is made here.
        for (DbElement field : list) {
            assignName(field, fieldsByName);
            this.fields.add(field);
        }
    }

    /**
     * Add fields, skipping those whose names are already present.
     */
    @Override
    public void addChildren(ArrayList<DbElement> list) {
        if (this.fields == null) {
            this.addFields(list);
        } else {
            // Removes from the caller's list every field whose name this object already holds, so
            // the argument is modified; e.g. existing {id, name} and incoming [id, email] leave
            // [email], and only email is appended. Duplicates within the incoming list are not
            // checked against each other.
            Iterator<DbElement> it = list.iterator();
            while (it.hasNext()) {
                DbElement f = it.next();
                if (fieldsByName.containsKey(f.getName())) {
                    it.remove();
                }
            }
        }
        for (DbElement field : list) {
            assignName(field, fieldsByName);
            this.fields.add(field);
        }
    }

    @Override
    public void addChild(DbElement field) {
        // Appends without a duplicate-name check.
        assignName(field, fieldsByName);
        this.fields.add(field);
    }

    /**
     * Remove the first field matching.
     */
    public void removeField(DbElement field) {
        // List removal uses equals and drops the first match; the map entry is removed only when a
        // field was actually removed.
        if (fields.remove(field)) {
            this.fieldsByName.remove(field.getName());
        }
    }

    /**
     * Replace the field in the list without changing position.
     */
    @Override
    public void replaceChild(DbElement prev, DbElement fieldNew) {
        // Matches by identity; if prev is not present nothing changes. On a match, the new field
        // takes the old position, and the map drops the old name before registering the new field.
        for (int i = 0; i < this.fields.size(); i++) {
            if (fields.get(i) == prev) {
                this.fields.set(i, fieldNew);
                this.fieldsByName.remove(prev.name);
                assignName(fieldNew, fieldsByName);
                return;
            }
        }
    }

    public void moveFieldToIndex(AbstractField field, int index) {
        // Swaps two positions rather than shifting; e.g. [a, b, c] with c moved to 0 gives [c, b,
        // a]. The map is untouched because no names change. The field must be in the list, since
        // indexOf returns -1 otherwise and set then throws.
        int iFrom = this.fields.indexOf(field);
        DbElement rgField0 = this.fields.get(index);
        this.fields.set(index, field);
        this.fields.set(iFrom, rgField0);
    }

    // Accessors
    public void setCanQuery(boolean bFlag) {
        _flags = (_flags & ~0x01) | (bFlag ? 0x01 : 0);
    }

    public boolean isCanQuery() {
        return (_flags & 0x01) != 0;
    }

    public void setCanInsert(boolean bFlag) {
        _flags = (_flags & ~0x02) | (bFlag ? 0x02 : 0);
    }

    public boolean isCanInsert() {
        return (_flags & 0x02) != 0;
    }

    public void setCanDelete(boolean bFlag) {
        _flags = (_flags & ~0x08) | (bFlag ? 0x08 : 0);
    }

    public boolean isCanDelete() {
        return (_flags & 0x08) != 0;
    }

    public void setCanUpdate(boolean bFlag) {
        _flags = (_flags & ~0x04) | (bFlag ? 0x04 : 0);
    }

    public boolean canUpdate() {
        return (_flags & 0x04) != 0;
    }

    public void setCanQueryDeleted(boolean bFlag) {
        _flags = (_flags & ~0x10) | (bFlag ? 0x10 : 0);
    }

    public boolean isCanQueryDeleted() {
        return (_flags & 0x10) != 0;
    }

    /**
     * Return the list of fields.
     */
    public ArrayList<DbElement> getFields() {
        // Returns the live list, not a copy.
        return fields;
    }

    /**
     * Return the number of top level fields.
     */
    public int getFieldCount() {
        return fields.size();
    }

    @Override
    public List<DbElement> getChildren() {
        return fields;
    }

    /**
     * Return the top level field at the given index.
     */
    public DbElement getFieldAt(int index) {
        return fields.get(index);
    }

    @Override
    public DbElement getChild(int index) {
        return fields.get(index);
    }

    @Override
    public DbElement getChildByName(String name) {
        return this.fieldsByName.get(name);
    }

    /**
     * Counts child relationships, not fields; use getFieldCount for fields.
     */
    public int getChildCount() {
        return _children.size();
    }

    public ChildRelation getChildRelationship(int index) {
        return _children.get(index);
    }

    public List<ChildRelation> getChildRelationships() {
        return _children;
    }

    public int getParentCount() {
        return _parents.size();
    }

    /**
     * Linear scan by exact name; the first match wins, and null means none.
     */
    public ParentRelationship getParentByName(String name) {
        ParentRelationship rel;
        int cRelationships = _parents.size();
        for (int iRel = 0; iRel < cRelationships; iRel++) {
            rel = _parents.get(iRel);
            if (name.compareTo(rel.getName()) == 0) {
                return rel;
            }
        }
        return null;
    }

    public ChildRelation getChildRelationshipByName(String name) {
        ChildRelation rel;
        int cRelationships = _children.size();
        for (int iRel = 0; iRel < cRelationships; iRel++) {
            rel = _children.get(iRel);
            if (name.compareTo(rel.getName()) == 0) {
                return rel;
            }
        }
        return null;
    }

    public ParentRelationship getParent(int ordinal) {
        return _parents.get(ordinal);
    }

    /**
     * Return the first parent relationship with the field as its key.
     */
    public ParentRelationship findParentByField(AbstractField field) {
        // Compares only the first key field, by identity, so the other parts of a composite key
        // play no part in the match.
        ParentRelationship rel;
        int cRelationships = _parents.size();
        for (int iRel = 0; iRel < cRelationships; iRel++) {
            rel = _parents.get(iRel);
            if (rel.getKeyField() == field) {
                return rel;
            }
        }
        return null;
    }

    public void addChild(ChildRelation rel) {
        _children.add(rel);
    }

    public void addParent(ParentRelationship rel) {
        _parents.add(rel);
    }

    void removeChildren(ArrayList<ChildRelation> rgRel) {
        _children.removeAll(rgRel);
    }

    /**
     * Find the child relationship matching the given parameters.
     */
    public ChildRelation findChild(AbstractField sourceKey, MetaObject objChild, AbstractField destKey) {
        // All three values are compared by identity, and destKey is checked against the
        // relationship's first parent key only.
        int relchildCount = _children.size();

        for (int iChild = 0; iChild < relchildCount; iChild++) {
            ChildRelation relChild = _children.get(iChild);
            if (relChild.getKeyField() == sourceKey
                    && relChild.getChildObject() == objChild
                    && relChild.getFirstParentKey() == destKey) {
                return relChild;
            }
        }
        return null;
    }

    /**
     * Loop through the list of one object's parent relationships, and
     * find the relationship that matches a ChildRelationship.
     */
    public ParentRelationship findParentForChild(ChildRelation childRel) {
        boolean fMatch;

        // A parent relationship matches when it points at the child relationship's root object,
        // has the same number of key parts, and agrees crosswise: its key field i is the child's
        // parent key i, and its parent key field i is the child's key field i. For a one-part key,
        // the child's key A and parent key B must meet a parent relationship with key B and parent
        // key A.
        final int cKeyParts = childRel.getKeyFieldCount();
        final MetaObject parentObj = childRel.getRoot();
        final int cParents = _parents.size();

        for (int iParent = 0; iParent < cParents; iParent++) {
            ParentRelationship parent = _parents.get(iParent);
            if (parent.getParentObject() != parentObj) {
                continue;
            }
            if (parent.getKeyFieldCount() != cKeyParts) {
                continue;
            }
            fMatch = true;
            // No early exit: once a part mismatches, fMatch stays false for the remaining parts.
            for (int i = 0; i < cKeyParts; i++) {
                if (childRel.getParentKey(i) != parent.getKeyFieldAt(i)) {
                    fMatch = false;
                }
                if (childRel.getKeyFieldAt(i) != parent.getParentKeyFieldAt(i)) {
                    fMatch = false;
                }
            }
            if (fMatch) {
                return parent;
            }
        }
        return null;
    }

    /**
     * Find the parent relationship matching the given parameters.
     */
    public ParentRelationship findParent(AbstractField objectFieldChild, MetaObject objectMP, AbstractField rgFieldMP) {
        int cParents = _parents.size();

        for (int iParent = 0; iParent < cParents; iParent++) {
            ParentRelationship relParent = _parents.get(iParent);
            if (relParent.getKeyField() == objectFieldChild
                    && relParent.getParentObject() == objectMP
                    && relParent.getParentKeyField() == rgFieldMP) {
                return relParent;
            }
        }
        return null;
    }

    public void resolveRelationships(RestSession session) throws PhoenixException {
        ParentRelationship parent;
        ChildRelation child;

        // Give every field without a storage path a default one.
        for (DbElement field : fields) {
            // A field without a storage path gets one built from its own name; simple fields use
            // SqlType.simpleOrdinal, and anything else must be a ComplexField and uses its kind's
            // type code.
            if (field.storageType == null) {
                if (field instanceof AbstractField) {
                    field.storageType = new MetaPath(field.name, SqlType.simpleOrdinal);
                } else {
                    ComplexField cfield = (ComplexField) field;
                    field.storageType = new MetaPath(field.name, cfield.kind.getTypeCode());
                }
            }
            // postInitialize runs for every field, whether or not a path was just assigned, and
            // before any relationship is resolved.
            field.postInitialize(session);
        }

        int cParents = _parents.size();
        CloudLogger logger = this.getDatabase().nativeContext.getLogger();
        // Failed relationships are collected and removed only after the scan, so cParents and the
        // indices stay valid during the loop.
        ArrayList<ParentRelationship> rgBadParents = null;

        for (int iParent = 0; iParent < cParents; iParent++) {
            parent = _parents.get(iParent);
            if (!parent.resolveParent(session)) {
                if (rgBadParents == null) {
                    rgBadParents = new ArrayList<ParentRelationship>();
                }
                // Building the log entry is skipped unless FINEST logging is enabled.
                if (logger.isFinestLoggable()) {
                    logger.withName("Ignoring relationship");
                    logger.withPair("ParentRelationship", parent.getName());
                    logger.withPair("ObjectName", this.getName());
                    logger.log(Level.FINEST, "MetaNativeObject.PostInitialize");
                }
                rgBadParents.add(parent);
            }
        }

        if (rgBadParents != null) {
            _parents.removeAll(rgBadParents);
        }

        ArrayList<ChildRelation> rgBadChildren = null;

        // Children are handled the same way as parents: collected during the scan, logged at
        // FINEST, and removed afterwards.
        for (int iChild = 0, cChildren = _children.size(); iChild < cChildren; iChild++) {
            child = _children.get(iChild);
            if (!child.resolve(session)) {
                if (rgBadChildren == null) {
                    rgBadChildren = new ArrayList<ChildRelation>();
                }
                if (logger.isFinestLoggable()) {
                    logger.withName("Ignoring relationship");
                    logger.withPair("childRelationship", child.getName());
                    logger.withPair("ObjectName", this.getName());
                    logger.log(Level.FINEST, "MetaNativeObject.postInitialize");
                }
                rgBadChildren.add(child);
            }
        }

        if (rgBadChildren != null) {
            _children.removeAll(rgBadChildren);
        }
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPrimaryTableName() {
        return m_primaryTableName;
    }

    public void setPrimaryTableName(String primaryTableName) {
        this.m_primaryTableName = primaryTableName;
    }

    @Override
    public FieldContainer getParent() {
        return null;
    }

    @Override
    public String toString() {
        return name;
    }

    public void setTableType(TableKind type) {
        m_tableType = type;
    }

    public TableKind getTableType() {
        return m_tableType;
    }

    /**
     * Return the name of the object.
     */
    @Override
    public String getPath2() {
        return this.name;
    }

    /**
     * By default there are no index field groups; the returned empty list is immutable.
     */
    public List<List<DbElement>> getIndexFields(RestSession session) {
        return Collections.emptyList();
    }
}
