/*
 * Groups the metadata objects of one package in an ordered list plus a name map that is created on
 * the first addition. parse reads a Package element, builds each Object through the subclass
 * factory createNativeMetaObject, and adds them together once the element is consumed. writeXml
 * emits the package, then each object in list order. resolveObjects runs after loading: every
 * object first resolves its own relationships, then child relationships with no matching parent
 * relationship on the child object are dropped.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;

/**
 * Contains metadata objects and their relationships.
 */
public abstract class MetaPackage extends MetadataBase {
    /**
     * List order is the write order and the order for getObject.
     */
    protected ArrayList<MetaObject> objects;

    /**
     * Stays null until the first addition, which is why getObjectByName checks for null. With
     * duplicate names, the later object replaces the map entry while the list keeps both.
     */
    protected HashMap<String, MetaObject> objectsByName;

    protected final NativeMetaDatabase database;

    // Flag bits: 0x20 default, 0x40 new.
    private int _flags = 0x20 | 0x40;

    /**
     * Both the default and new flags start set, and no name map exists yet.
     */
    protected MetaPackage(NativeMetaDatabase database) {
        super();
        this.database = database;
        objects = new ArrayList<MetaObject>();
    }

    public NativeMetaDatabase getDatabase() {
        return database;
    }

    /** The registry of the connection this package belongs to. */
    public DriverRegistry getContext() {
        return getDatabase().nativeContext;
    }

    public boolean isDefault() {
        return (_flags & 0x20) != 0;
    }

    public void setDefault(boolean state) {
        _flags = (_flags & ~0x20) | (state ? 0x20 : 0);
    }

    public void setNew(boolean state) {
        _flags = (_flags & ~0x40) | (state ? 0x40 : 0);
    }

    public boolean isNew() {
        return (_flags & 0x40) != 0;
    }

    /**
     * Create empty typed object to later call parse().
     */
    public abstract MetaObject createNativeMetaObject();

    public abstract MetaObject createObjectFor(MetaObject root, DbElement field);

    protected void parse(XMLStreamReader xmlReader)
            throws XMLStreamException {
        /* Parse package already consumed the start element.
        ** next() to move the head to a child object.
        */
        _flags &= ~0x40;
        name = xmlReader.getAttributeValue(null, "name");
        // An absent isDefault takes the database's default package value, the mirror of writeXml
        // writing it only when it differs.
        setDefault(readBooleanAttr(xmlReader, null, "isDefault", database.nativePackage.isDefault()));

        ArrayList<MetaObject> rgobjNew = new ArrayList<MetaObject>();
        int currentEvent = xmlReader.next();

        // Each object consumes its own end tag, so the first END_ELEMENT here closes the Package;
        // objects are added only after the loop ends.
        while (currentEvent != XMLStreamReader.END_ELEMENT) { // End package
            switch (currentEvent) {
            case XMLStreamReader.START_ELEMENT:
                requireElement(xmlReader, "Object");
                MetaObject obj = createNativeMetaObject();
                obj.parse(xmlReader);
                rgobjNew.add(obj);
                break;
            // The other event types are ignored.
            default:
                break;
            }
            currentEvent = xmlReader.next();
        }
        addObjects(rgobjNew);
    }

    void writeXml(XMLStreamWriter xmlWriter) throws XMLStreamException {
        xmlWriter.writeStartElement("Package");
        xmlWriter.writeAttribute("name", name);

        if (this.isDefault() != database.nativePackage.isDefault()) {
            xmlWriter.writeAttribute("isDefault", Boolean.toString(this.isDefault()));
        }
        // Subclass hook for extra attributes; it runs before any Object is written because
        // attributes must precede child elements.
        writeExtra(xmlWriter);

        for (MetaObject obj : objects) {
            obj.writeXml(xmlWriter);
        }
        xmlWriter.writeEndElement(); /* Package */
        return;
    }

    protected void writeExtra(XMLStreamWriter xmlWriter) throws XMLStreamException {
    }

    public int getObjectCount() { return objects.size(); }

    public List<MetaObject> getObjects() { return objects; }

    public MetaObject getObject(int index) { return objects.get(index); }

    public void addObjects(List<? extends MetaObject> objectsNew) {
        if (null == objectsByName) {
            objectsByName = new HashMap<String, MetaObject>();
        }
        for (MetaObject obj : objectsNew) {
            objects.add(obj);
            objectsByName.put(obj.getName(), obj);
        }
    }

    public void addObject(MetaObject obj) {
        if (objectsByName == null) {
            objectsByName = new HashMap<String, MetaObject>();
        }
        objects.add(obj);
        objectsByName.put(obj.getName(), obj);
    }

    /**
     * Get the Object from the MetaPackage by its name. If no Object is found, null is returned.
     *
     * @param name The name of the Object of interest
     * @return The Object with the requested name
     */
    public MetaObject getObjectByName(String name) {
        if (objectsByName == null) {
            return null;
        }
        return objectsByName.get(name);
    }

    public void renameObject(MetaObject obj, String nameNew) {
        // Re-keys the map: the old name is removed before the rename and the new one is added
        // after, so the map must already exist, meaning the object was added earlier.
        objectsByName.remove(obj.name);
        obj.setName(nameNew);
        objectsByName.put(obj.name, obj);
    }

    /**
     * After metadata is loaded, resolve the relationships.
     */
    void resolveObjects(RestSession session) {
        int iObject;
        int cObjects;

        // First pass: each object resolves field paths and its own parent and child relationships.
        for (iObject = 0, cObjects = objects.size(); iObject < cObjects; iObject++) {
            objects.get(iObject).resolveRelationships(session);
        }

        CloudLogger logger = this.getDatabase().nativeContext.getLogger();

        // Remove ChildRelations with broken parents.
        for (iObject = 0; iObject < cObjects; iObject++) {
            // Second pass; it reuses cObjects from the first loop, which the first pass does not
            // change.
            MetaObject obj = objects.get(iObject);
            int cChildrenObj = obj.getChildCount();
            ArrayList<ChildRelation> rgBadChildren = null;

            for (int iChild = 0; iChild < cChildrenObj; iChild++) {
                ChildRelation child = obj.getChildRelationship(iChild);
                MetaObject childObj = child.getChildObject();

                AbstractField fieldParent = child.getFirstParentKey();
                // The child object must hold a parent relationship whose key field is this
                // relationship's first parent key, whose parent object is obj, and whose parent
                // key field is this relationship's key field; otherwise the child relationship is
                // discarded.
                ParentRelationship relParent = childObj.findParent(fieldParent, obj, child.getKeyField());
                if (relParent != null) {
                    // Nothing to do.  The relationship is OK.
                } else {
                    if (rgBadChildren == null) {
                        rgBadChildren = new ArrayList<ChildRelation>();
                    }
                    rgBadChildren.add(child);

                    if (logger.isFinestLoggable()) {
                        logger.withName("Ignoring relationship");
                        logger.withPair("childRelationship", child.getName());
                        logger.withPair("parentObject", obj.getName());
                        logger.log(Level.FINEST, "MetaNative.initialize");

                    }
                }
            }
            // Removal happens after the scan, so cChildrenObj and the indices remain valid inside
            // the loop.
            if (rgBadChildren != null) {
                obj.removeChildren(rgBadChildren);
            }
        }
    }

    @Override
    public String toString() {
        // A package named P that is marked default prints as "P (default)".
        return this.isDefault() ? name + " (default)" : name;
    }
}
