/*
 * Models a composite column (list, set, map, tuple, UDT or variant) as a node in a metadata tree.
 * Each node keeps its children in order and also indexes them by name. `resolveMode` picks, once
 * per `setMode` call, whether the field is flattened, unwound, normalized or turned into JSON,
 * consulting `canUnwind`, `countCollections`, `canFlattenChildren` and `shouldJsonify`. The node
 * reads and writes itself as an XML `Field` element with nested `Members`. `postInitialize` gives
 * each child a storage path, which `getPath2` then describes, and copies rebase those paths onto
 * the copy.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;

public class ComplexField extends DbElement implements FieldContainer
{
    /**
     * Drives every decision below: validation limits, default mode, storage-path scheme and
     * variant matching.
     */
    public ComplexKind kind;
    /**
     * Set by `setMode`; a top-level LIST without an explicit mode gets its array size stored here
     * by `resolveMode`.
     */
    private int _depth;
    private int arraySize;
    public String nativeTypeName = null;
    /**
     * Ordered children, kept in step with `childrenByName` by `addChild`, `addChildren` and
     * `replaceChild`; `replaceChildren` clears both before refilling.
     */
    private final ArrayList<DbElement> children;
    private final HashMap<String, DbElement> childrenByName;
    /**
     * Null means `resolveMode` chooses a default from `kind`.
     */
    private ComplexTypeStrategy flattenMode = null;
    /**
     * Caches the outcome of `resolveMode`; cleared by `setMode`.
     */
    private boolean resolved = false;

    public ComplexField(FieldContainer container, ComplexKind type, int size) {
        super(container.getRoot());
        // Only a complex container becomes `parent`; for any other container `parent` stays null
        // and `getParent` falls back to `owner`.
        if (container instanceof ComplexField) {
            parent = (ComplexField) container;
        }
        kind = type;
        _depth = 0;
        arraySize = size;
        children = new ArrayList<DbElement>();
        childrenByName = new HashMap<String, DbElement>();
    }

    public void setMode(ComplexTypeStrategy mode, int depth) {
        flattenMode = mode;
        _depth = depth;
        resolved = false;
    }

    /**
     * Recursive check over all descendants: true unless some descendant is a SET, a MAP or a
     * zero-size LIST, or sits below one. Example: a list holding a tuple of (int, set) fails,
     * because the inner set makes the tuple unflattenable.
     */
    private boolean canFlattenChildren(ComplexField field)
    {
        boolean flatten = true;
        for (DbElement child : field.getChildList()) {
            if (child.isSimple()) {
                // simple columns are OK
                continue;
            }
            ComplexField complex = (ComplexField) child;
            if (complex.kind == ComplexKind.SET ||
                    complex.kind == ComplexKind.MAP) {
                // sets and maps cannot be flattened
                flatten = false;
                break;
            }
            if (complex.kind == ComplexKind.LIST &&
                    complex.getArraySize() == 0) {
                flatten = false;
                break;
            }
            if (!canFlattenChildren(complex)) {
                // hierarchical compound is not flattenable
                flatten = false;
                break;
            }
        }
        return flatten;
    }

    /**
     * Precedence is an explicit JSONIFY first, then compound types and fixed-size lists (never
     * JSON), then NORMALIZE (follows the flag), then remaining collections. Those remaining
     * collections become JSON only when the flag is set and `canFlattenChildren` fails.
     */
    private boolean shouldJsonify(boolean verifyWindCanUnwind)
    {
        boolean should = false;
        if (flattenMode == ComplexTypeStrategy.JSONIFY) {
            // explicitly set to JSON
            should = true;
        } else if (kind == ComplexKind.TUPLE ||
                kind == ComplexKind.UDT ||
                kind == ComplexKind.VARIANT) {
            // the compound types always expand by default
            should = false;
        } else if (kind == ComplexKind.LIST && getArraySize() > 0) {
            // fixed length arrays always expand by default
            should = false;
        } else if (flattenMode == ComplexTypeStrategy.NORMALIZE) {
            should = verifyWindCanUnwind;
        } else {
            assert (kind == ComplexKind.LIST ||
                    kind == ComplexKind.SET ||
                    kind == ComplexKind.MAP) :
                "Must be non-flattenable complex type here";
            // JSON unless all child columns can be flattened
            if (!verifyWindCanUnwind) {
                should = false;
            } else {
                should = !canFlattenChildren(this);
            }
        }
        return should;
    }

    /**
     * Chooses the mode once and caches it until `setMode` is called again. Precedence is: a null
     * mode gets a default, a normalized UDT under a normalized parent may switch to FLATTEN, and
     * an explicit UNWIND is rechecked. `shouldJsonify` may then override the result with JSONIFY.
     */
    protected ComplexTypeStrategy resolveMode(boolean verifyWindCanUnwind)
    {
        if (!resolved) {
            if (flattenMode == null) {
                switch (kind) {
                case TUPLE:
                case UDT:
                case VARIANT:
                    // the compound types always expand by default
                    flattenMode = ComplexTypeStrategy.FLATTEN;
                    break;

                case LIST:
                    // LIST columns that can be unwound will be, otherwise normalized
                    if (_depth == 0) {
                        // top level: unwind or normalize
                        setMode(canUnwind(true) ? ComplexTypeStrategy.UNWIND :
                                    ComplexTypeStrategy.NORMALIZE, getArraySize());
                    } else {
                        // a given depth means the list is flattened
                        flattenMode = ComplexTypeStrategy.FLATTEN;
                    }
                    // FLATTEN arrives here only from the branch where `_depth` is non-zero, so
                    // this throws only for a negative depth.
                    if (flattenMode == ComplexTypeStrategy.FLATTEN &&
                            _depth <= 0) {
                        throw ErrorFactory.createErrorWithArgs(
                                9280,
                                new Object[] {"Field '" + getPath2() + "' cannot be flattened"});
                    }
                    break;

                case SET:
                case MAP:
                    // unwind when possible, otherwise normalize
                    flattenMode = canUnwind(true) ? ComplexTypeStrategy.UNWIND :
                        ComplexTypeStrategy.NORMALIZE;
                    break;

                default:
                    flattenMode = ComplexTypeStrategy.JSONIFY;
                    break;
                }
            } else if (kind == ComplexKind.UDT &&
                       parent != null && parent.flattenMode == ComplexTypeStrategy.NORMALIZE &&
                       flattenMode == ComplexTypeStrategy.NORMALIZE) {
                // a normalized UDT follows its normalized parent
                if (parent.kind == ComplexKind.MAP &&
                    parent.getChildAt(1) == this) {
                    // a normalized UDT used as a map value is flattened
                    flattenMode = ComplexTypeStrategy.FLATTEN;
                } else if (parent.kind == ComplexKind.LIST) {
                    flattenMode = ComplexTypeStrategy.FLATTEN;
                }
            } else if (flattenMode == ComplexTypeStrategy.UNWIND &&
                    !canUnwind(false)) {
                throw ErrorFactory.createErrorWithArgs(
                        9280,
                        new Object[]{"Field [" + getPath2() + "] cannot be unwound"});
            }
            if (shouldJsonify(verifyWindCanUnwind)) {
                flattenMode = ComplexTypeStrategy.JSONIFY;
            }
            // Must come after the `setMode` call above, which resets the flag to false.
            resolved = true;
        }
        return flattenMode;
    }

    /**
     * Walks up through tuples, variants, UDTs and flattened lists, which are transparent. The
     * nearest other ancestor decides: a plain list allows unwinding, a set refuses, and a map
     * refuses only when reached through its key (child 0). When `checkForMultiCol` is set, the
     * parent must also hold exactly one countable collection.
     */
    private boolean canUnwind(boolean checkForMultiCol) {
        if (checkForMultiCol) {
            // only a single collection below the parent can be unwound
            if (countCollections(getParent(), 0) != 1) {
                return false;
            }
        }
        // Also true whenever `parent` is null, since `getParent` then returns `owner`, which is
        // what `getRoot` returns.
        if (getParent() == getRoot()) {
            return true;
        }

        ComplexField current = this;
        ComplexField parent = this.parent;
        while (parent != null) {
            if (parent.kind == ComplexKind.TUPLE ||
                    parent.kind == ComplexKind.VARIANT ||
                    parent.kind == ComplexKind.UDT ||
                    (parent.kind == ComplexKind.LIST &&
                            parent.flattenMode == ComplexTypeStrategy.FLATTEN)) {
                current = parent;
                parent = parent.parent;
            } else if (parent.kind == ComplexKind.LIST) {
                return true;
            } else if (parent.kind == ComplexKind.SET) {
                return false;
            } else if (parent.kind == ComplexKind.MAP &&
                    parent.children.get(0) == current) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Adds to `current` the number of unwindable collections below `field`, descending into
     * tuples, variants and UDTs. Children with a non-negative index, fixed-size arrays, JSONIFY
     * fields and a map's key are skipped. Returns -1 when a simple child is met, and stops early
     * once the count exceeds 1.
     */
    private int countCollections(FieldContainer field, int current) {
        boolean isMap = (field instanceof ComplexField &&
                ((ComplexField) field).kind == ComplexKind.MAP);
        int count = current;
        int childIndex = -1;
        for (DbElement child : field.getChildren()) {
            childIndex++;
            if (child.index >= 0) {
                continue;
            } else if (childIndex == 0 && isMap) {
                // map keys are not unwound
                continue;
            } else if (child.isSimple()) {
                return -1;
            } else {
                ComplexField item = (ComplexField)child;
                if (item.getArraySize() > 0 ||
                        item.flattenMode == ComplexTypeStrategy.JSONIFY) {
                    continue;
                }
                switch (item.kind) {
                case TUPLE:
                case VARIANT:
                case UDT:
                    count = countCollections(item, count);
                    if (count == -1) {
                        return -1;
                    }
                    break;
                case LIST:
                case MAP:
                case SET:
                    ++count;
                    break;
                }
                // Callers only distinguish exactly one from more than one, so counting further is
                // unnecessary.
                if (count > 1) {
                    // don't bother proceeding after we know it has enough
                    break;
                }
            }
        }
        return count;
    }

    public int getDepth() {
        return _depth;
    }

    @Override
    public MetaObject getRoot() {
        return owner;
    }

    // copy constructor
    protected ComplexField(ComplexField item) {
        // Copies scalar attributes only; children start empty, and `flattenMode`, `_depth` and
        // `resolved` keep their initial values of null, 0 and false.
        super(item.owner);
        this.arraySize = item.arraySize;
        this._flags = item._flags;
        this.label = item.label;
        this.alias = item.alias;
        this.nativeTypeName = item.nativeTypeName;
        this.parent = item.parent;
        this.storageType = item.storageType;
        this.index = item.index;
        this.kind = item.kind;
        children = new ArrayList<DbElement>();
        childrenByName = new HashMap<String, DbElement>();
    }

    /**
     * Builds the bare copy and lets the final `copyInto` fill in path, name and children; a
     * subclass can supply its own copy the same way.
     */
    protected ComplexField copyNode(Map<MetadataBase, String> names,
            boolean flattenRoot, int index) {
        return copyInto(new ComplexField(this), names, flattenRoot, index);
    }

    protected final ComplexField copyInto(ComplexField into,
            Map<MetadataBase, String> names, boolean flattenRoot, int index) {
        // Index 0 keeps this node's storage path; any other index builds a new path under the
        // parent's storage path from that index and this kind's type code.
        into.storageType = (index == 0) ? this.storageType : new MetaPath(parent.getStorageType(), index, this.kind.getTypeCode());
        if (flattenRoot) {
            into.name = "";
            // With a blank name and no sibling map, `assignName` chooses the name for the
            // flattened root.
            assignName(into, null);
        } else {
            into.name = this.name;
        }
        // Records the final name of each copied node so callers can look it up per copy.
        names.put(into, into.name);
        // each child copy gets its path rebased onto the copy
        for (DbElement child : children) {
            // Children are copied with `flattenRoot` false and index 0, so they keep their names
            // and start from their own storage paths before rebasing.
            DbElement childCopy = child.copyOf(names, false, 0);
            childCopy.parent = this;
            childCopy.storageType = new MetaPath(this.storageType,
                    into.storageType, childCopy.storageType);
            into.addChild(childCopy);
        }
        return into;
    }

    @Override
    public void addChild(DbElement child) {
        // Each child inherits this node's index; `validate` runs after the child is already in the
        // list.
        child.setParent(this);
        child.setIndex(getIndex());
        children.add(child);
        assignName(child, childrenByName);
        validate();
    }

    public int getArraySize() { return arraySize; }

    public void replaceChildren(ArrayList<DbElement> replacement) {
        children.clear();
        childrenByName.clear();
        addChildren(replacement);
    }

    @Override
    public void addChildren(ArrayList<DbElement> list) {
        // `validate` runs once after the whole batch rather than per child.
        children.ensureCapacity(children.size() + list.size());
        for (DbElement child : list) {
            child.setParent(this);
            child.setIndex(this.getIndex());
            assignName(child, childrenByName);
            children.add(child);
        }
        this.validate();
    }

    /**
     * A SET may hold one child (the element) and a MAP two (key and value); other kinds are
     * unbounded. Error 9281 carries the kind, the limit and the actual count.
     */
    private void validate() {
        switch (kind) {
        case SET:
            if (children.size() > 1) {
                throw ErrorFactory.createErrorWithArgs(
                        9281, new Object[] {kind.toString(), 1,
                                children.size()});
            }
            break;
        case MAP:
            if (children.size() > 2) {
                throw ErrorFactory.createErrorWithArgs(
                        9281, new Object[] {kind.toString(), 2,
                                children.size()});
            }
            break;
        }
    }

    /**
     * Returns the first child whose type code matches, with all simple children sharing
     * `SqlType.simpleOrdinal`; non-variant fields always return null.
     */
    public DbElement findVariantByType(int typeCode) {
        if (kind != ComplexKind.VARIANT) {
            return null;
        }
        for (DbElement child : children) {
            if (child.isSimple()) {
                if (typeCode == SqlType.simpleOrdinal) {
                    return child;
                }
            } else {
                ComplexField complex = (ComplexField)child;
                if (typeCode == complex.kind.getTypeCode()) {
                    return child;
                }
            }
        }
        return null;    // null tells caller that no such child exists
    }

    @Override
    public FieldContainer getParent() {
        return (parent == null) ? owner : parent;
    }

    @Override
    public List<DbElement> getChildren() {
        return children;
    }

    /**
     * Returns the same live list as `getChildren`, typed as `ArrayList` for callers such as
     * `canFlattenChildren`.
     */
    public ArrayList<DbElement> getChildList() {
        return children;
    }

    public int getChildCount() {
        return children.size();
    }

    public DbElement getChildAt(int index) {
        return children.get(index);
    }

    @Override
    public DbElement getChild(int index) { return children.get(index); }

    @Override
    public void replaceChild(DbElement original, DbElement replacement) {
        // Matches by identity and replaces only the first occurrence; when `original` is absent,
        // nothing changes. The name map drops the old name before the replacement is registered.
        for (int i = 0; i < children.size(); ++i) {
            if (children.get(i) == original) {
                children.set(i, replacement);
                childrenByName.remove(original.name);
                assignName(replacement, childrenByName);
                break;
            }
        }
    }

    @Override
    public DbElement getChildByName(String name) {
        return findChildByName(name);
    }

    /**
     * Find a named child
     * @param name the child's name
     * @return the child, or null if it can't be found
     */
    public DbElement findChildByName(String name) {
        DbElement child = childrenByName.get(name);
        return child;
    }

    public String getNativeTypeName() {
        return nativeTypeName;
    }

    public void setNativeTypeName(String value) {
        nativeTypeName = value;
    }

    public ComplexKind getKind() {
        return kind;
    }

    @Override
    protected final void parse(XMLStreamReader reader) throws XMLStreamException {
        // Clears one flag bit before the attributes set the others.
        _flags &= ~0x40;
        name = reader.getAttributeValue(null, "name");
        label = reader.getAttributeValue(null, "label");
        alias = reader.getAttributeValue(null, "remark");
        setNullable((readBooleanAttr(reader, null, "nullable", false)));
        setUnique(readBooleanAttr(reader, null, "unique", false));
        setGenerated(readBooleanAttr(reader, null, "generated", false));
        setReadOnly(readBooleanAttr(reader, null, "computed", false));
        // 0 means no fixed size; `writeXml` omits the attribute in that case, so a round trip
        // keeps it 0.
        arraySize = readIntAttr(reader, null, "arraySize", 0);
        // Hook for subclasses to read their own attributes while the reader is still on the start
        // tag.
        readExtra(reader);
        int type = reader.next();
        // Consumes events until `reader.next()` yields an END_ELEMENT. Any `Members` start tag
        // hands the reader to the root, which parses the child fields into this node.
        while (type != XMLStreamConstants.END_ELEMENT) {
            if ((type == XMLStreamConstants.START_ELEMENT) &&
                    reader.getLocalName().equals("Members")) {
                getRoot().parseFields(reader, this);
            }
            type = reader.next();
        }
    }

    protected void readExtra(XMLStreamReader reader) throws XMLStreamException {
    }

    @Override
    protected void writeXml(XMLStreamWriter writer) throws XMLStreamException {
        writer.writeStartElement("Field");
        writer.writeAttribute("name", name);
        // The kind is written with a leading '*' in the `nativeType` attribute.
        writer.writeAttribute("nativeType", '*' + kind.toString());
        // Optional attributes are written only when they differ from the defaults that `parse`
        // assumes.
        if (arraySize > 0) {
            writer.writeAttribute("arraySize", Integer.toString(arraySize));
        }
        if (getNativeTypeName() != null) {
            writer.writeAttribute("nativeTypeName", getNativeTypeName());
        }
        if (isNullable()) {
            writer.writeAttribute("nullable", "true");
        }
        if (isUnique()) {
            writer.writeAttribute("unique", "true");
        }
        if (isGenerated()) {
            writer.writeAttribute("generated", "true");
        }
        if (isReadOnly()) {
            writer.writeAttribute("computed", "true");
        }
        if (label != null) {
            writer.writeAttribute("label", label);
        }
        if (alias != null) {
            writer.writeAttribute("remark", alias);
        }
        // Hook for subclass attributes; it must run before `Members` opens, since attributes
        // cannot follow a child element.
        writeExtra(writer);
        writer.writeStartElement("Members");
        for (DbElement child : children) {
            child.writeXml(writer);
        }
        writer.writeEndElement();   // </Members>
        writer.writeEndElement();   // </Field>
    }

    protected void writeExtra(XMLStreamWriter writer) throws XMLStreamException {
    }

    @Override
    protected void postInitialize(RestSession restSession) {
        // Assigns a storage path to each child that lacks one, then recurses. Sets and variants
        // use position -1, UDTs use the child's name, and other kinds use the child's position; in
        // a map, for example, the key gets 0 and the value 1. The type code is the child's kind
        // code, or `simpleOrdinal` for simple children.
        int index = 0;
        for (DbElement child : children) {
            int code = child instanceof ComplexField ?
                    ((ComplexField)child).kind.getTypeCode() :
                        SqlType.simpleOrdinal;
            if (child.storageType == null) {
                switch (kind) {
                case SET:
                case VARIANT:
                    child.storageType = new MetaPath(this.storageType, -1, code);
                    break;
                case UDT:
                    child.storageType = new MetaPath(this.storageType, child.name, code);
                    break;
                default:
                    child.storageType = new MetaPath(this.storageType, index, code);
                }
            }
            child.postInitialize(restSession);
            ++index;
        }
    }

    @Override
    public String toString()
    {
        return getPath2() + " (" + kind + ')';
    }

    @Override
    public String getPath2() {
        // Produces the root name, a dot, then either the storage path's own description or, before
        // `postInitialize` has assigned one, just this field's name.
        StringBuilder sb = new StringBuilder();
        if (getRoot().name != null) {
            MetaPath.escapeInto(sb, getRoot().name, true);
        }
        sb.append('.');
        // without a storage path, fall back to the local name
        if (this.storageType == null) {
            if (name != null) {
                MetaPath.escapeInto(sb, name, true);
            }
        } else {
            storageType.describe(sb);
        }
        return sb.toString();
    }

    @Override
    protected DbElement copyOf(Map names, boolean copyChildren, int index) {
        return copyNode(names, copyChildren, index);
    }
}
