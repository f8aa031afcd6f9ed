/*
 * Builds a tree of MetaFamily nodes that decides how each element of a schema package becomes a
 * SQL table, a column or a nested structure, and derives column names from that tree. The root
 * constructor walks the schema's table mappings and then the package's objects. Each table node
 * walks its configured columns and then its fields. The complex-field constructor expands a field
 * by its mode: jsonified as one value, flattened into the parent, unwound into the parent, or
 * normalized into a sibling table that inherits the parent's key nodes. Each constructor ends by
 * registering its node in the context's nodesByObject map, and a later registration of the same
 * element replaces the earlier one. buildName and getNativeName climb from a node through that map
 * using each element's parent or owner, so they need the tree to be built first.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.ExceptionFactory;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.core.Inflector;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

/**
 * A node in the tree that maps {@link MetadataBase} elements of a schema
 * to tables and columns, and builds the names used for them.
 */
class MetaFamily {
    //region Delegates
    private final CloudLogger log;
    //endregion
    //region Fields
    private final MetaFamily parent;
    /**
     * Builder state shared by every node of the tree: logger, database options, objectNames, the
     * nodesByObject map, pendingLists and the hide rules.
     */
    private final MetaMapBuilder context;
    /**
     * A MetaPackage for the root, a MetaObject for a table node, and a DbElement (a field or
     * complex field) for every other node.
     */
    final MetadataBase schemaNode;
    /**
     * Null for nodes that cannot hold children: simple nodes, jsonified complex fields, and
     * flattened or default-mode complex fields whose sub-nodes go to the parent instead. addChild
     * on such a node would fail.
     */
    final List<MetaFamily> children;
    /**
     * Set on a table node when it is unwound, either from the table mapping's unpath or when one
     * of its complex fields resolves to UNWIND.
     */
    ComplexField unwindSource;
    /**
     * Preset from the mapping's schemaName, or from the schema name for the root. buildName fills
     * it in and returns the cached value on later calls.
     */
    String alias;
    final KeyType role;
    /**
     * Not final: an UNWIND complex field rewrites its parent's destiny to UNWOUND after the parent
     * was built.
     */
    ObjectKind destiny;
    /**
     * Null for the root, for table nodes, and for complex nodes that are built from a
     * TableMapping.
     */
    final ColumnMappingEntry mapping;
    /**
     * -1 for the root, -2 for a table node, otherwise the absolute value of the position passed
     * in. Example: -3 is stored as 3, with indexed set.
     */
    private final int _position;
    /**
     * True when the constructor received a negative position, which marks a copied list element.
     * Name building then appends the stored index.
     */
    private final boolean indexed;
    //endregion
    //region Constructors
    //region Knot Constructor
    /**
     * Builds the root node for a schema and creates the nodes for the mapped
     * tables and for the objects of its package.
     * @param context holds the current context for building metadata objects.
     * @param schema the Schema currently being processed.
     * @param schemaMapping the table mappings of the schema, or null.
     */
    MetaFamily(MetaMapBuilder context, Schema schema, SchemaMapping schemaMapping) {
        // The logger must be taken from the context before the debug block below uses it.
        log = context.logger;
        MetaPackage metaPackage = schema.database;
        this.context = context;
        this.parent = null;
        this.schemaNode = metaPackage;
        this.alias = schema.name;
        this.children = new LinkedList<MetaFamily>();
        this._position = -1;
        this.destiny = ObjectKind.PACKAGE;
        this.role = KeyType.DONT_EVEN_TRY;
        this.indexed = false;
        this.unwindSource = null;
        this.mapping = null;
        // Mapped tables whose path root resolves to NORMALIZE or UNWIND are held back here so that
        // they are created after all direct and jsonified or flattened tables.
        List<TableMapping> deferredTables = new ArrayList<TableMapping>();
        // region [knot] Verbose Debugging Rules
        if (log.isFinestLoggable()) {
            log.beginSection();
            log.withPair("schema", schema.name);
            log.withPair("package", schema.database.name);
            if (schemaMapping != null) {
                log.withLabel("cxs");
                log.withText(schemaMapping.toString());
                log.endSection();
            }
            log.log(Level.FINEST,"MetaFamily[schema]");
        }
        // endregion
        //Create the mapped tables without a path or with a jsonified or flattened root first:
        if (schemaMapping != null) {
            for (TableMapping table : schemaMapping) {
                MetaObject object = metaPackage.getObjectByName(table.name);
                // A mapping whose object no longer exists in the package is skipped silently.
                if (object == null) continue;
                // Defaults to true so that a table mapping without a path maps the whole object
                // directly.
                boolean isComplex = true;
                ComplexField objectRoot = null;
                if (table.path != null) {
                    // The cast requires the mapping path to lead to a complex field.
                    objectRoot = (ComplexField) table.path.resolve(object,false);
                    // The mode is resolved with the root's own role, since the root holds no key.
                    ComplexTypeStrategy mode = objectRoot.resolveMode(role.isKey());
                    switch (mode) {
                        case JSONIFY:
                        case FLATTEN:
                            isComplex = true;
                            break;
                        default:
                            isComplex = false;
                            break;
                    }
                }
                if (isComplex) {
                    // Clearing the new flag keeps this object out of the ad_hoc pass at the end of
                    // this constructor, so a mapped object is not created a second time when only
                    // new elements are wanted.
                    object.setNew(false);
                    if (objectRoot!=null) {
                        // A complex root that is mapped to its own table goes to the complex-field
                        // constructor with the TableMapping as its source, at position 0 and depth
                        // 0.
                        new MetaFamily(this,objectRoot,0,KeyType.FIELD,0,table);
                    } else {
                        // A mapping without a path creates a table node for the whole object.
                        new MetaFamily(this, object, table);
                    }
                } else {
                    deferredTables.add(table);
                }
            }
            //Add the remaining mapped tables afterwards:
            for (TableMapping table : deferredTables) {
                // No null check is needed here: the same name was already resolved to a non-null
                // object in the first loop.
                MetaObject object = metaPackage.getObjectByName(table.name);
                object.setNew(false);
                // The path is non-null here, because only mappings with a path can reach the
                // deferred list.
                ComplexField objectRoot = (ComplexField) table.path.resolve(object,false);
                new MetaFamily(this,objectRoot,0,KeyType.FIELD,0,table);
            }
        }
        //Add the objects of the package; when ad_hoc is set, only the new ones:
        boolean ad_hoc = this.context.database.newElementsOnly();
        for (MetaObject object : metaPackage.getObjects()) {
            if (!ad_hoc || object.isNew()) {
                // Objects hidden by the context get no node at all.
                if (!this.context.hideObject(object)) {
                    new MetaFamily(this, object, null);
                }
            }
        }
        // The root registers itself last. Its children reach it through their parent field, not
        // through this map.
        this.context.nodesByObject.put(this.schemaNode,this);
    }

    //endregion
    //region Branch Constructor
    /**
     * Creates the node for a {@link MetaObject} mapped to a table and the nodes for its fields.
     *
     * @param parent the schema node
     * @param schemaNode {@link MetaObject} in {@link MetaPackage} hierarchy mapped to a SQL <i>TABLE</i>
     * @param table the table mapping, or null
     */
    private MetaFamily(MetaFamily parent, MetaObject schemaNode, TableMapping table) {
        context = parent.context;
        log = context.logger;
        this.parent = parent;
        this.schemaNode = schemaNode;
        // Only a mapped table brings a preset alias. An unmapped object's name is derived later by
        // buildName.
        this.alias = (table == null) ? null : table.schemaName;
        this.children = new LinkedList<MetaFamily>();
        this._position = -2;
        this.destiny = ObjectKind.TABLE;
        this.role = KeyType.DONT_EVEN_TRY;
        this.indexed = false;
        this.unwindSource = null;
        this.mapping = null;
        // Column entries whose field resolves to NORMALIZE or UNWIND. They are mapped after all
        // other columns.
        List<ColumnMappingEntry> indirectEntries = new ArrayList<ColumnMappingEntry>();
        // Schema fields that resolve to NORMALIZE or UNWIND. They are mapped last, after every
        // other field.
        List<ComplexField> complexFields = new ArrayList<ComplexField>();
        boolean ad_hoc = context.database.newElementsOnly();
        //region [branch] Verbose Debugging Rules
        if (log.isFinestLoggable()) {
            log.beginSection();
            log.withPair("object", schemaNode.name);
            if (table != null) {
                log.withLabel("cxt");
                log.withText(table.toString());
                log.endSection();
            }
            log.log(Level.FINEST,"MetaFamily[table]");
        }
        // endregion
        parent.addChild(this);
        // Running position counter, incremented before each mapped item. Example with columns A, B
        // (normalized) and C: A gets 0; B is counted as 1, reverted to 0 and deferred; C gets 1; B
        // is finally placed at 2.
        int i = -1;
        // Together with the next flag, this allows at most one UNWIND field per table, and no mix
        // of UNWIND and NORMALIZE fields.
        boolean only_one_complex_field_can_have_the_unwound_destiny = false;
        boolean structs_can_be_normalized_or_unwound_but_not_both = false;
        //The configured columns of a mapped table come first:
        if (table!=null) {
            // Columns whose path lies outside this path become INHERITED keys instead of PRIMARY
            // ones.
            MetaPath itemsPath = table.path;
            //A table with an unwind path is unwound:
            if (table.unpath!=null) {
                // An unpath makes the table an unwound one. Key prefixes are then checked against
                // the unwind path.
                this.destiny = ObjectKind.UNWOUND;
                this.unwindSource = (ComplexField) table.unpath.resolve(schemaNode,false);
                itemsPath = table.unpath;
            }
            for (ColumnMappingEntry column : table) {
                DbElement mappedField = column.path.resolve(schemaNode,false);
                if (mappedField == null) {
                    //The mapped field no longer exists:
                    continue;
                }
                // Counted only after the field has resolved, so vanished fields take no position.
                i++;
                if (mappedField.storageType.equals(column.path)) {
                    // A column that points exactly at the field's own storage path marks the field
                    // as mapped, which keeps it out of the ad_hoc field pass below.
                    mappedField.setNew(false);
                }
                if (!mappedField.storageType.equals(column.path)) {
                    //Map a copy that carries the column's path:
                    mappedField = mappedField.copyOf(context.objectNames,false,0);
                    mappedField.storageType = column.path;
                }
                if (column.isPosition()) {
                    // A position column becomes an INHERITED key with the POSITION destiny,
                    // whatever key setting the column has.
                    new MetaFamily(this,mappedField,i, KeyType.INHERITED, ObjectKind.POSITION,column);
                    continue;
                }
                if (column.isJsonified()) {
                    KeyType thisKey = KeyType.FIELD;
                    if (column.getKey() >= 0) {
                        //keys outside the path of the table are inherited:
                        thisKey = ((itemsPath!=null)&&(!column.path.hasPrefix(itemsPath)))?KeyType.INHERITED:KeyType.PRIMARY;
                    }
                    // The complex-field constructor receives the column as its source, which makes
                    // the node a single jsonified value with no children.
                    new MetaFamily(this,(ComplexField)mappedField,i,thisKey,0,column);
                    continue;
                }
                KeyType thisKey = KeyType.FIELD;
                if (column.getKey() >= 0) {
                    //keys outside the path of the table are inherited:
                    thisKey = ((itemsPath!=null)&&(!column.path.hasPrefix(itemsPath)))?KeyType.INHERITED:KeyType.PRIMARY;
                }
                // Simple fields and complex fields in JSONIFY or FLATTEN mode are mapped in place.
                // Other complex modes are deferred.
                boolean isInjectable = true;
                ComplexField objectRoot = null;
                if (mappedField instanceof ComplexField) {
                    objectRoot = (ComplexField) mappedField;
                    ComplexTypeStrategy mode = objectRoot.resolveMode(thisKey.isKey());
                    switch (mode) {
                        case JSONIFY:
                        case FLATTEN:
                            isInjectable = true;
                            break;
                        default:
                            isInjectable = false;
                            break;
                    }
                }
                if (isInjectable) {
                    if (objectRoot!=null) {
                        // A directly mapped complex field is represented by the child that
                        // findVariantByType returns for the simple ordinal type, mapped as a plain
                        // FIELD.
                        DbElement child = objectRoot.findVariantByType(SqlType.simpleOrdinal);
                        new MetaFamily(this,child,i,thisKey,ObjectKind.FIELD,column);
                    } else {
                        new MetaFamily(this,mappedField,i,thisKey,ObjectKind.FIELD,column);
                    }
                } else {
                    // The position taken above is given back, so the deferred column is renumbered
                    // after the direct ones.
                    i--;
                    indirectEntries.add(column);
                }
            }
            //Add the deferred columns afterwards:
            for (ColumnMappingEntry indirectFieldAttr : indirectEntries) {
                i++;
                ComplexField objectRoot = (ComplexField) indirectFieldAttr.path.resolve(schemaNode,false);
                // Deferred columns are also reduced to their simple-ordinal variant and mapped as
                // plain FIELD nodes.
                DbElement child = objectRoot.findVariantByType(SqlType.simpleOrdinal);
                KeyType thisKey = KeyType.FIELD;
                if (indirectFieldAttr.getKey() >=0) {
                    //keys outside the path of the table are inherited:
                    thisKey = ((itemsPath!=null)&&(!indirectFieldAttr.path.hasPrefix(itemsPath)))?KeyType.INHERITED:KeyType.PRIMARY;
                }
                new MetaFamily(this,child,i, thisKey,ObjectKind.FIELD,indirectFieldAttr);
            }
        }
        //When ad_hoc is set, only the new fields are mapped:
        for (DbElement field : schemaNode.getFields()) {
            if (!ad_hoc || field.isNew()) {
                i++;
                // A hidden field still consumes a position, because the counter moves first.
                // Example: fields a, hidden b, c give a position 0 and c position 2.
                if (context.hideField(field)) { continue; }
                // A non-negative index on the field marks it as part of the primary key.
                KeyType thisKey = (field.index>=0)? KeyType.PRIMARY : KeyType.FIELD;
                boolean isComplex = true;
                ComplexField objectRoot = null;
                if (field instanceof ComplexField) {
                    objectRoot = (ComplexField) field;
                    ComplexTypeStrategy mode = objectRoot.resolveMode(thisKey.isKey());
                    switch (mode) {
                        case JSONIFY:
                        case FLATTEN:
                            isComplex = true;
                            break;
                        default:
                            isComplex = false;
                            break;
                    }
                }
                if (isComplex) {
                    if (objectRoot!=null) {
                        // JSONIFY or FLATTEN complex fields are expanded now, at depth 0, with no
                        // mapping source.
                        new MetaFamily(this,objectRoot,i, thisKey, 0,null);
                    } else {
                        new MetaFamily(this,field, i, thisKey, ObjectKind.FIELD,null);
                    }
                } else {
                    i--;
                    complexFields.add((ComplexField) field);
                }
            }
        }
        //The normalized and unwound fields are added last:
        for (ComplexField objectNode : complexFields) {
            i++;
            KeyType thisKey = (objectNode.index>=0)? KeyType.PRIMARY : KeyType.FIELD;
            ComplexTypeStrategy mode = objectNode.resolveMode(thisKey.isKey());
            switch (mode) {
                // Cases, in order of appearance: a second UNWIND fails, UNWIND after NORMALIZE
                // fails, NORMALIZE after UNWIND fails, and any number of NORMALIZE fields is
                // allowed. Each failure raises error 9923 with the field, its kind and its
                // container's path.
                case UNWIND:
                    if (only_one_complex_field_can_have_the_unwound_destiny)
                        throw ErrorFactory.createErrorWithArgs(9923,new Object[]{objectNode.getPath2(),objectNode.kind,"UNWOUND",(objectNode.parent==null)? objectNode.owner.getPath2():objectNode.parent.getPath2(),"UNWOUND"});
                    if (structs_can_be_normalized_or_unwound_but_not_both)
                        throw ErrorFactory.createErrorWithArgs(9923,new Object[]{objectNode.getPath2(),objectNode.kind,"UNWOUND",(objectNode.parent==null)? objectNode.owner.getPath2():objectNode.parent.getPath2(),"NORMALIZED"});
                    only_one_complex_field_can_have_the_unwound_destiny = true;
                    break;
                case NORMALIZE:
                    if (only_one_complex_field_can_have_the_unwound_destiny)
                        throw ErrorFactory.createErrorWithArgs(9923,new Object[]{objectNode.getPath2(),objectNode.kind,"NORMALIZED",(objectNode.parent==null)? objectNode.owner.getPath2(): objectNode.parent.getPath2(),"UNWOUND"});
                    structs_can_be_normalized_or_unwound_but_not_both = true;
                    break;
                default:
                    break;
            }
            // Created at depth 0. Normalized nodes are queued in pendingLists by that depth.
            new MetaFamily(this, objectNode,i, thisKey, 0,null);
        }
        this.context.nodesByObject.put(this.schemaNode,this);
    }
    //endregion
    //region Leaf Constructor
    /**
     * Creates the node for a {@link ComplexField} and, depending on its mode,
     * the nodes for its children.
     * @param parent parent node in the metadata tree structure
     * @param schemaNode the complex field in the schema structure
     * @param position position of this node relative to others in the same parent; a negative value marks an element index
     * @param role {@link KeyType} indicator of the function of this field relative to the key of the parent object
     * @param depth level in the metadata structure that this node will be placed
     * @param source optional column mapping entry or table mapping for this node
     */
    private MetaFamily(MetaFamily parent, ComplexField schemaNode, int position, KeyType role, int depth, XmlMetaBase source) {
        this.context = parent.context;
        this.log = context.logger;
        this.parent = parent;
        ComplexTypeStrategy mode = null;
        this.schemaNode = schemaNode;
        this.alias = (source==null)? null : source.schemaName;
        // Negative positions come from copied list elements, numbered -1, -2, ... by the flatten
        // branch.
        this._position = (position < 0) ? -position : position;
        this.role = role;
        this.indexed = (position<0) ? true : false;
        this.unwindSource = null;
        // The cast assumes that any source other than a TableMapping is a ColumnMappingEntry.
        this.mapping = (source instanceof TableMapping) ? null : (ColumnMappingEntry) source;
        List<ComplexField> objectsToNormalize = new ArrayList<ComplexField>();
        //When ad_hoc is set, only the new fields are mapped.
        boolean ad_hoc = context.database.newElementsOnly();
        //region [leaf] Verbose Debugging Rules
        if (log.isFinestLoggable()) {
            log.beginSection();
            log.withPair("parent",parent.schemaNode.toString());
            log.withPair("complex",schemaNode.name);
            log.withPair("path",schemaNode.storageType.toString());
            log.withObject("index",position);
            log.withPair("key",role.toString());
            log.withObject("depth",depth);
            if (source!=null) {
                log.withLabel((source instanceof TableMapping)?"cxt":"cxc");
                log.withText(source.toString());
                log.endSection();
            }
            log.log(Level.FINEST,"MetaFamily[complex]");
        }
        // endregion
        if (source instanceof TableMapping) {
            // A table-mapped complex field takes its mode from the mapping rather than from the
            // field.
            mode = ((TableMapping)source).getKind();
        } else {
            //Otherwise the mode is resolved from the field:
            mode = schemaNode.resolveMode(this.role.isKey());
        }
        // Without a source, the mode decides where the node and its sub-nodes are attached.
        if (source == null) {
            // Only NORMALIZE nodes hold their own children. UNWIND nodes get a list too, but their
            // sub-nodes are attached to the parent.
            switch (mode) {
                case NORMALIZE:
                case UNWIND:
                    this.children = new LinkedList<MetaFamily>();
                    break;
                default:
                    this.children = null;
            }
            switch (mode) {
                case JSONIFY:
                    this.destiny = ObjectKind.JSONIFIED;
                    // A jsonified field is one column of the parent and gets no children.
                    parent.addChild(this);
                    break;
                case FLATTEN:
                    // A flattened node is not added to its parent. Its sub-nodes become the
                    // parent's children, and the node is still registered at the end so that name
                    // building can climb through it.
                    this.destiny = parent.destiny;
                    //A flattened list gets one node per element:
                    if (schemaNode.kind==ComplexKind.LIST) {
                        DbElement entry = schemaNode.getChildAt(0);
                        // The element count comes from getDepth and, when that is zero, from
                        // getArraySize with a floor of 1. Example: depth 0 and array size 0 give
                        // one element; depth 0 and size 3 give three.
                        int arraySize = schemaNode.getDepth();
                        if (arraySize == 0) {
                            arraySize = Math.max(1,schemaNode.getArraySize());
                        }
                        if (entry instanceof AbstractField) {
                            for (int k=1; k<=arraySize; k++) {
                                // Each element is copied with its 1-based number k and created at
                                // position -k, so the node is indexed and stores k.
                                AbstractField field = (AbstractField) entry.copyOf(context.objectNames,true, k);
                                // A key list passes its role to every element. Otherwise each
                                // element's own index decides between PRIMARY and FIELD.
                                KeyType fieldRole = role.isKey()? role : ((field.index >= 0)? KeyType.PRIMARY : KeyType.FIELD);
                                new MetaFamily(parent,field,-k,fieldRole, ObjectKind.FIELD,null);
                            }
                        } else {
                            for (int k=1; k<=arraySize; k++) {
                                ComplexField complex = (ComplexField) entry.copyOf(context.objectNames,true, k);
                                KeyType complexRole = role.isKey()? role : ((complex.index >= 0)? KeyType.PRIMARY : KeyType.FIELD);
                                new MetaFamily(parent, complex,-k, complexRole,depth+1,null);
                            }
                        }
                        // Lists end here and never reach the field loop below.
                        break;
                    }
                    // Same deferral scheme as the table constructor: hidden and non-new fields
                    // still consume a position, and NORMALIZE or UNWIND children are renumbered
                    // after the others.
                    int i = -1;
                    for (DbElement field : schemaNode.getChildList()) {
                        i++;
                        if (context.hideField(field)) {
                            continue;
                        }
                        if (ad_hoc && !field.isNew()) {
                            continue;
                        }
                        // A key role of the flattened field propagates to all of its sub-fields.
                        KeyType thisKey = this.role;
                        if (!thisKey.isKey()) {
                            thisKey = (field.index>=0)? KeyType.PRIMARY : KeyType.FIELD;
                        }
                        boolean isComplex = true;
                        ComplexField objectRoot = null;
                        if (field instanceof ComplexField) {
                            objectRoot = (ComplexField) field;
                            ComplexTypeStrategy mode2 = objectRoot.resolveMode(thisKey.isKey());
                            switch (mode2) {
                                case JSONIFY:
                                case FLATTEN:
                                    isComplex = true;
                                    break;
                                default:
                                    isComplex = false;
                                    break;
                            }
                        }
                        if (isComplex) {
                            if (objectRoot!=null) {
                                // Sub-nodes go to the parent, one level deeper in depth.
                                new MetaFamily(parent,objectRoot,i, thisKey,depth+1,null);
                            } else {
                                new MetaFamily(parent,field, i, thisKey, ObjectKind.FIELD,null);
                            }
                        } else {
                            i--;
                            objectsToNormalize.add((ComplexField)field);
                        }
                    }
                    for (ComplexField objectNode : objectsToNormalize) {
                        i++;
                        KeyType thisKey = this.role;
                        if (!thisKey.isKey()) {
                            thisKey = (objectNode.index>=0)? KeyType.PRIMARY : KeyType.FIELD;
                        }
                        new MetaFamily(parent,objectNode,i, thisKey,depth+1,null);
                    }
                    break;
                case UNWIND:
                    // The parent becomes the unwound table and remembers this field as its unwind
                    // source. This node is not added to the parent.
                    parent.destiny = ObjectKind.UNWOUND;
                    parent.unwindSource = schemaNode;
                    this.destiny = ObjectKind.UNWOUND;
                    // The variables i, field and thisKey belong to the whole switch block. They
                    // are assigned here, and the NORMALIZE case reuses them.
                    i = 0;
                    DbElement field = schemaNode.getChildAt(0);
                    // Element keys take the parent's key role when it has one. Otherwise the first
                    // child's index decides.
                    KeyType thisKey = parent.role.isKey()?parent.role:((field.index>=0)? KeyType.PRIMARY : KeyType.FIELD);
                    switch (schemaNode.kind) {
                        case MAP:
                            if (field instanceof AbstractField) {
                                // A map unwinds into an APPENDED KEY node built from child 0,
                                // followed by a value node built from child 1.
                                new MetaFamily(parent, (AbstractField) field,i++, KeyType.APPENDED, ObjectKind.KEY,null);
                            } else {
                                new MetaFamily(parent, (ComplexField) field,i++, KeyType.APPENDED, depth+1,null);
                            }
                            field = schemaNode.getChildAt(1);
                            if (field instanceof AbstractField) {
                                new MetaFamily(parent, (AbstractField) field,i++, thisKey, ObjectKind.VALUE,null);
                            } else {
                                new MetaFamily(parent, (ComplexField) field,i++, thisKey, depth+1,null);
                            }
                            break;
                        case LIST:
                            // A list gets an APPENDED POSITION node and then the element node.
                            // Both are built from the same element, so the map entry for that
                            // element ends up pointing at the second node.
                            new MetaFamily(parent, field,i++, KeyType.APPENDED, ObjectKind.POSITION,null);
                            if (field instanceof AbstractField) {
                                new MetaFamily(parent, (AbstractField) field,i++, thisKey, ObjectKind.FIELD,null);
                            } else {
                                new MetaFamily(parent, (ComplexField) field,i++, thisKey,depth+1,null);
                            }
                            break;
                        case SET:
                            if (field instanceof AbstractField) {
                                // A set's element itself is the APPENDED key, since no position
                                // exists.
                                new MetaFamily(parent, (AbstractField) field,i++, KeyType.APPENDED, ObjectKind.FIELD,null);
                            } else {
                                new MetaFamily(parent, (ComplexField) field,i++, KeyType.APPENDED,depth+1,null);
                            }
                            break;
                        default:
                            // Any other kind cannot be unwound and raises error 9943.
                            throw ErrorFactory.createErrorWithArgs(9943,new Object[]{ComplexTypeStrategy.UNWIND.toString(),schemaNode.getPath2()+" "+schemaNode.kind});
                    }
                    break;
                case NORMALIZE:
                    this.destiny = ObjectKind.NORMALIZED;
                    // A normalized field becomes a separate table beside its parent, attached to
                    // the parent's parent. The parent must therefore not be the root.
                    parent.parent.addChild(this);
                    // pendingLists grows to depth + 1 lists before indexing. Example: size 0 and
                    // depth 2 add three lists, then this node goes into list 2.
                    while (context.pendingLists.size()<=depth) {
                        context.pendingLists.add(new LinkedList<MetaFamily>());
                    }
                    context.pendingLists.get(depth).add(this);
                    //The key nodes of the parent are inherited:
                    i = 0;
                    // Copies every key node the parent holds so far as INHERITED nodes. The
                    // deferral of normalized fields makes sure all keys exist by now.
                    for (MetaFamily siblingMap : parent.children) {
                        if (siblingMap.role.isKey()) {
                            if (siblingMap.destiny==ObjectKind.POSITION) {
                                new MetaFamily(this, (DbElement) siblingMap.schemaNode, i++, KeyType.INHERITED, ObjectKind.POSITION,null);
                            } else if (siblingMap.schemaNode instanceof AbstractField) {
                                new MetaFamily(this, (AbstractField) siblingMap.schemaNode, i++, KeyType.INHERITED, ObjectKind.FIELD,null);
                            } else {
                                new MetaFamily(this, (ComplexField) siblingMap.schemaNode, i++, KeyType.INHERITED, depth + 1,null);
                            }
                        }
                    }
                    // Also carries over non-key fields that are mandatory, internal and have a
                    // non-empty default value, as plain FIELD nodes.
                    for (MetaFamily siblingMap : parent.children) {
                        if (siblingMap.schemaNode instanceof AbstractField) {
                            AbstractField siblingField = (AbstractField) siblingMap.schemaNode;
                            boolean includeField = false;
                            if (!siblingMap.role.isKey()) {
                                //Mandatory non-key fields with a default value are carried over:
                                if (siblingField.isMandatory()) {
                                    if (siblingField.isInternal()) {
                                        if (!StringUtils.isEmpty(siblingField.getDefaultValue())) {
                                            includeField = true;
                                        }
                                    }
                                }
                            }
                            if (includeField) {
                                new MetaFamily(this,siblingField,i++, KeyType.FIELD, ObjectKind.FIELD,null);
                            }
                        }
                    }
                    field = schemaNode.getChildAt(0);
                    // Element nodes take this node's key role when it has one, otherwise their own
                    // index decides.
                    thisKey = this.role.isKey()?this.role:((field.index>=0)? KeyType.PRIMARY : KeyType.FIELD);
                    switch (schemaNode.kind) {
                        case MAP:
                            if (field instanceof AbstractField) {
                                // Same layout as for unwinding, but the new key columns are ADDED
                                // nodes of this table instead of APPENDED nodes of the parent.
                                new MetaFamily(this, (AbstractField) field,i++, KeyType.ADDED, ObjectKind.KEY,null);
                            } else {
                                new MetaFamily(this, (ComplexField) field,i++, KeyType.ADDED, depth+1,null);
                            }
                            field = schemaNode.getChildAt(1);
                            if (field instanceof AbstractField) {
                                new MetaFamily(this, (AbstractField) field,i++, thisKey, ObjectKind.VALUE,null);
                            } else {
                                new MetaFamily(this, (ComplexField) field,i++, thisKey, depth+1,null);
                            }
                            break;
                        case LIST:
                            new MetaFamily(this, field,i++, KeyType.ADDED, ObjectKind.POSITION,null);
                            if (field instanceof AbstractField) {
                                new MetaFamily(this, (AbstractField) field,i++, thisKey, ObjectKind.FIELD,null);
                            } else {
                                new MetaFamily(this, (ComplexField) field,i++, thisKey,depth+1,null);
                            }
                            break;
                        case SET:
                            if (field instanceof AbstractField) {
                                new MetaFamily(this, schemaNode.getChildAt(0),i++, KeyType.ADDED, ObjectKind.FIELD,null);
                            } else {
                                new MetaFamily(this, (ComplexField) schemaNode.getChildAt(0),i++, KeyType.ADDED,depth+1,null);
                            }
                            break;
                        case UDT:
                            // A UDT has no element key: each of its children becomes a plain FIELD
                            // of the new table.
                            for (DbElement child : schemaNode.getChildList()) {
                                if (child instanceof AbstractField) {
                                    new MetaFamily(this, (AbstractField) child,i++, KeyType.FIELD, ObjectKind.FIELD,null);
                                } else {
                                    new MetaFamily(this, (ComplexField) child,i++, KeyType.FIELD,depth+1,null);
                                }
                            }
                            break;
                        default:
                            // Any other kind cannot be normalized and raises error 9943.
                            throw ErrorFactory.createErrorWithArgs(9943,new Object[]{ComplexTypeStrategy.NORMALIZE.toString(),schemaNode.getPath2()+" "+schemaNode.kind});
                    }
                    break;
                default:
                    // Any other mode leaves the node without a destiny and outside its parent's
                    // children, though it is still registered below.
                    this.destiny = null;
            }
        } else if(source instanceof TableMapping) {
            TableMapping table = (TableMapping) source;
            this.children = new LinkedList<MetaFamily>();
            // A complex root mapped to its own table takes its destiny from the mapping.
            this.destiny = table.getMappedType();
            parent.addChild(this);
            ObjectKind subDestiny;
            KeyType thisKey;
            // Column paths are resolved against the owning object, not against this complex field.
            MetaObject object = schemaNode.getRoot();
            // Counting starts at the given position and moves up before each column. Example:
            // position 0 puts the first column at 1.
            int i = position;
            //Map the configured columns of the table:
            for (ColumnMappingEntry column : table) {
                DbElement mappedField = column.path.resolve(object,false);
                if (mappedField == null) {
                    //The mapped field no longer exists:
                    continue;
                }
                i++;
                if (mappedField.storageType.equals(column.path)) {
                    mappedField.setNew(false);
                }
                if (!mappedField.storageType.equals(column.path)) {
                    //Map a copy that carries the column's path:
                    mappedField = mappedField.copyOf(context.objectNames,true,0);
                    mappedField.storageType = column.path;
                }
                if (column.isPosition()) {
                    new MetaFamily(this,mappedField, i, KeyType.INHERITED, ObjectKind.POSITION,column);
                    continue;
                }
                if (column.isJsonified()) {
                    // A negative key means a plain field. A key under the table path is PRIMARY,
                    // and any other key is INHERITED.
                    thisKey = (column.getKey() < 0) ? KeyType.FIELD : ((column.path.hasPrefix(table.path)) ? KeyType.PRIMARY : KeyType.INHERITED);
                    new MetaFamily(this, mappedField, i, thisKey, ObjectKind.JSONIFIED,column);
                    continue;
                }
                thisKey = KeyType.FIELD;
                if (column.getKey() >= 0) {
                    thisKey = (column.path.hasPrefix(table.path)) ? KeyType.PRIMARY : KeyType.INHERITED;
                }
                subDestiny = ObjectKind.FIELD;
                new MetaFamily(this, mappedField, i, thisKey, subDestiny,column);
            }
        } else {
            //A mapped column keeps the complex field as a single jsonified value.
            this.children = null;
            this.destiny = ObjectKind.JSONIFIED;
            parent.addChild(this);
        }
        // Reached by every mode of this constructor, including those that do not attach the node
        // to a parent.
        this.context.nodesByObject.put(this.schemaNode,this);
    }
    //endregion
    //region Simple Constructor
    private MetaFamily(MetaFamily parent, DbElement schemaNode, int position, KeyType role, ObjectKind destiny, ColumnMappingEntry mapping) {
        context = parent.context;
        this.log = context.logger;
        this.parent = parent;
        this.schemaNode = schemaNode;
        this.alias = (mapping==null)? null : mapping.schemaName;
        children = null;
        this._position = (position < 0) ? -position : position;
        this.destiny = destiny;
        this.role = role;
        this.indexed = (position<0) ? true : false;
        this.unwindSource = null;
        this.mapping = mapping;
        //region [simple] Verbose Debugging Rules
        if (log.isFinestLoggable()) {
            log.beginSection();
            log.withPair("parent",parent.schemaNode.toString());
            log.withPair((schemaNode.isSimple())?"simple":"complex",schemaNode.name);
            log.withPair("path",schemaNode.storageType.toString());
            log.withObject("index",position);
            log.withPair("key",role.toString());
            log.withPair("destiny",destiny.toString());
            if (mapping!=null) {
                log.withLabel("cxc");
                log.withText(mapping.toString());
                log.endSection();
            }
            log.log(Level.FINEST,"MetaFamily[simple]");
        }
        // endregion
        parent.addChild(this);
        this.context.nodesByObject.put(this.schemaNode,this);
    }
    //endregion
    //endregion
    //region State Properties
    private boolean isIndex() { return indexed; }
    //endregion
    //region set Methods
    private void addChild(MetaFamily child) { children.add(child); }
    //endregion
    //region get Methods
    private String resolveName(Boolean plural, boolean flatten) {
        if (this.schemaNode instanceof AbstractField) {
            ComplexField parentContainer = ((AbstractField) this.schemaNode).parent;
            if (parentContainer != null) {
                if ((parentContainer.kind==ComplexKind.SET)||(parentContainer.kind==ComplexKind.LIST)) {
                    // An element of a set or list contributes an empty part when its name was
                    // generated.
                    return (MetadataBase.isGeneratedName(this.schemaNode.name)) ? "" : this.schemaNode.name;
                }
            }
        } else if (this.schemaNode instanceof ComplexField) {
            ComplexField objectContainer = (ComplexField) this.schemaNode;
            if (objectContainer.resolveMode(role.isKey())!=ComplexTypeStrategy.NORMALIZE) {
                ComplexField parentContainer = objectContainer.parent;
                if (parentContainer != null) {
                    if ((parentContainer.kind == ComplexKind.SET) || (parentContainer.kind == ComplexKind.LIST)) {
                        // A complex element inside a set or list contributes nothing unless it is
                        // normalized into its own table.
                        return "";
                    }
                }
            }
        }
        if (flatten&&(alias!=null)&&(plural==null)) {
            return alias;
        }
        String ret = context.objectNames.get(this.schemaNode);
        if (plural!=null) {
            // A generated name is replaced by the alias before inflection, since it cannot be
            // inflected itself.
            if (MetadataBase.isGeneratedName(ret)) ret = alias;
            ret = (plural)? Inflector.singularize(ret):Inflector.pluralize(ret);
        }
        return ret;
    }

    /**
     * Derives a column or table name by climbing through the schema containers of this node and
     * joining their parts with underscores. The result is made unique against reserved and then
     * cached in alias.
     */
    public String buildName(Set<String> reserved, int traveller) {
        if (alias!=null) {
            // A cached name is added to reserved again so that later names still avoid it.
            reserved.add(alias);
            return alias;
        }
        if (this.schemaNode instanceof MetaObject) {
            // A table node uses its own resolved name, made unique.
            alias = MetaMapBuilder.makeUniqueName(context,resolveName(null,true),reserved,true);
            return alias;
        }
        StringBuilder buffer = new StringBuilder();
        MetaFamily current = this;
        MetaFamily traversal = null;
        boolean named = false;
        int budget;
        // Normalized tables prepend named ancestors until the name is no longer reserved. Example:
        // for tags under post, the result is tags, or post_tags when tags is already reserved.
        if (current.destiny == ObjectKind.NORMALIZED) {
            while (current!=null) {
                if (!MetadataBase.isGeneratedName(current.resolveName(null,false))) {
                    named = true;
                    prefixUnderscore(buffer);
                    buffer.insert(0, current.resolveName(null,true));
                } else if (isTuple(current.schemaNode) || (current.destiny==ObjectKind.POSITION)) {
                    prefixUnderscore(buffer);
                    buffer.insert(0, (current._position + 1));
                }
                if (current.isIndex()) {
                    prefixUnderscore(buffer);
                    // Indexed list copies add their stored 1-based element number.
                    buffer.insert(0, current._position);
                }
                if (current.schemaNode instanceof DbElement) {
                    traversal = context.nodesByObject.get(targetOf(current.schemaNode));
                } else if (current.schemaNode instanceof MetaObject) {
                    traversal = null;
                }
                current = traversal;
                if (named && !reserved.contains(buffer.toString())) {
                    break;
                }
            }
        } else {
            boolean ok = true;
            boolean soggy_sibling = false;
            boolean starts_at_position = current.destiny==ObjectKind.POSITION;
            boolean has_position = false;
            boolean wasFieldish = false;
            // Inherited keys get a budget of two named parts, counted only on levels whose destiny
            // is FIELD, NORMALIZED or UNWOUND. Other nodes start at zero, and the budget is only
            // checked for inherited keys.
            budget = (starts_at_position || role!= KeyType.INHERITED)?0:2;
            if (starts_at_position) {
                // A position node starts from the context's position name and the traveller.
                // Example: traveller 3 gives the position name followed by _3.
                buffer.insert(0, traveller).insert(0, '_').insert(0, context.positionName);
                named = true;
            }
            while (current!=null) {
                if (current.destiny==ObjectKind.JSONIFIED) {
                    // After a jsonified level, no later part is inflected.
                    soggy_sibling = true;
                }
                String name = current.resolveName(null, false);
                boolean isFieldish = true;
                if (current.destiny == ObjectKind.POSITION) {
                    has_position = true;
                } else if (name.isEmpty() || MetadataBase.isGeneratedName(name)) {
                    if (!isNotTuple(current.schemaNode)) {
                        prefixUnderscore(buffer);
                        buffer.insert(0, (current._position + 1));
                    }
                } else {
                    isFieldish = false;
                    prefixUnderscore(buffer);
                    ComplexField objectNode = (current.schemaNode instanceof ComplexField)?(ComplexField) current.schemaNode:null;
                    // The inflected form is used for an unwound complex ancestor other than this
                    // node, for a tuple, for a complex field other than UDT or VARIANT right above
                    // a level that added no name, or for an object.
                    boolean includePlural = (objectNode!=null)&&(current.destiny==ObjectKind.UNWOUND)&&(current!=this) ||
                                            ((objectNode!=null)&&(objectNode.kind == ComplexKind.TUPLE) ||
                                            ((wasFieldish && (objectNode!=null) && (objectNode.kind!=ComplexKind.UDT)&&(objectNode.kind!=ComplexKind.VARIANT)||(current.schemaNode instanceof MetaObject)))
                            );
                    if (soggy_sibling||role==KeyType.INHERITED) includePlural=false;
                    named = true;
                    // Once one part has been inflected, no further part is inflected.
                    soggy_sibling |= (includePlural);
                    has_position = false;
                    // Passing true singularizes the name. Otherwise the raw name or the alias is
                    // used.
                    String valueOut = current.resolveName((includePlural)?true:null, true);
                    buffer.insert(0, valueOut);
                    if (current.destiny == ObjectKind.FIELD || current.destiny == ObjectKind.NORMALIZED || current.destiny == ObjectKind.UNWOUND) {
                        budget--;
                    }
                }
                if (current.isIndex()) {
                    prefixUnderscore(buffer);
                    buffer.insert(0, current._position);
                }
                wasFieldish = isFieldish;
                traversal = null;
                if (current.schemaNode instanceof DbElement) {
                    traversal = context.nodesByObject.get(targetOf(current.schemaNode));
                    // An inherited key starting at a position keeps climbing only while position
                    // levels appear. Otherwise it stops once its budget is spent.
                    if (role==KeyType.INHERITED) {
                        if (starts_at_position) {
                            if (!has_position) {
                                ok = false;
                            }
                        } else if (budget == 0) {
                            ok = false;
                        }
                    }  else if (this.schemaNode instanceof AbstractField && ((AbstractField) this.schemaNode).label!=null){
                        String key = buffer.toString();
                        if (context.isUppercaseIdentifiers()) {
                            key = key.toUpperCase();
                        }
                        if (!reserved.contains(key)) {
                            ok = false;
                        }
                    } else if (traversal.role != KeyType.ADDED) {
                        if (traversal.schemaNode instanceof MetaObject) {
                            traversal = null;
                        } else if (traversal.destiny == ObjectKind.UNWOUND) {
                            ok = false;
                        } else if (traversal.destiny == ObjectKind.NORMALIZED) {
                            ok = false;
                            MetadataBase eNode = traversal.schemaNode;
                            if (eNode instanceof ComplexField) {
                                ok = ((ComplexField)eNode).resolveMode(traversal.role.isKey())==ComplexTypeStrategy.FLATTEN;}
                        }
                    }
                }
                current = traversal;
                // The walk ends once a part has been named and a stop condition hit. Key and value
                // nodes also stop when nothing has been named yet.
                if (named && !ok && buffer.length()>0) {
                    break;
                }
                if (!ok && ((this.destiny==ObjectKind.KEY) || (this.destiny==ObjectKind.VALUE))) {
                    break;
                }
            }
            if (this.destiny==ObjectKind.KEY) {
                if (buffer.length()==0) {
                    // An element key or value without any named level falls back to a fixed word.
                    buffer.append("key");
                }
            } else if (this.destiny==ObjectKind.VALUE) {
                if (buffer.length()==0) {
                    buffer.append("value");
                }
            }
        }
        String ret = buffer.toString();
        //Names longer than 128 characters lose their leading parts, then get truncated:
        int i = ret.indexOf('_');
        while ((ret.length()>128)&&(i>-1)) {
            ret = ret.substring(i+1);
            i = ret.indexOf('_');
        }
        if (ret.length() > 128) ret = ret.substring(0,120);
        // Position nodes are passed false for the final flag of makeUniqueName, every other node
        // true.
        alias = MetaMapBuilder.makeUniqueName(context, ret, reserved, !(destiny==ObjectKind.POSITION));
        return alias;
    }

    /**
     * Adds a separator only when the buffer is not empty and does not already start with an
     * underscore, so parts never get doubled separators. Returns the same buffer.
     */
    private StringBuilder prefixUnderscore(StringBuilder buffer) {
        if (buffer.length()>0) {
            if (buffer.charAt(0) != '_') {
                buffer.insert(0, '_');
            }
        }
        return buffer;
    }


    /**
     * Builds a readable path from the package down to this node for debugging and toString. Each
     * level gets a type tag, then its name or tuple position, then an index in brackets when it is
     * indexed. The destiny comes after a colon, and a key role after an asterisk.
     */
    public String getNativeName() {
        StringBuilder buffer = new StringBuilder();
        MetaFamily current = this;
        MetaFamily traversal = null;
        while (current!=null) {
            if (buffer.length() > 1) {
                buffer.insert(0, '.');
            }
            if (current.isIndex()) {
                // Inserting the position at offset 1 places it between the brackets. Example: 2
                // gives [2].
                buffer.insert(0, "[]").insert(1, current._position);
            }
            if (!MetadataBase.isGeneratedName(current.schemaNode.name)) {
                buffer.insert(0,  current.schemaNode.name);
            } else {
                if (!isNotTuple(current.schemaNode)) {
                    buffer.insert(0, (current._position+1));
                }
            }
            buffer.insert(0, typeTag(current.schemaNode));
            if (current.schemaNode instanceof DbElement) {
                traversal = context.nodesByObject.get(targetOf(current.schemaNode));
            } else if (current.schemaNode instanceof MetaObject) {
                // An object climbs to the root node through its package, and the package ends the
                // walk.
                traversal = context.nodesByObject.get(((MetaObject)current.schemaNode).m_package);
            } else if (current.schemaNode instanceof MetaPackage) {
                traversal = null;
            }
            current = traversal;
        }
        buffer.append(':').append(this.destiny);
        if (role.isKey()) {
            buffer.append('*').append(role.name());
        }
        return buffer.toString();
    }
    /**
     * MetaPackage is tested before MetaObject, and complex fields before plain fields. Null gives
     * an empty tag, and any other type gives <X>.
     */
    private static String typeTag(MetadataBase h1) {
        if (h1 instanceof MetaPackage)  {
            return "<P>";
        } else if (h1 instanceof MetaObject)  {
            return "<O>";
        } else if (h1 instanceof ComplexField) {
            return '<'+((ComplexField) h1).kind.toString()+'>';
        } else if (h1 instanceof AbstractField) {
            return "<F>";
        }
        else if (h1==null) {
            return "";
        }
        return "<X>";
    }
    /**
     * An element's container is its enclosing complex field, or its owning object when it has no
     * parent. The cast requires a DbElement.
     */
    private MetadataBase targetOf(MetadataBase h1) {
        return ((DbElement) h1).parent == null ? ((DbElement) h1).owner : ((DbElement) h1).parent;
    }
    /**
     * False when the argument is not a DbElement, or when its container is not a complex field.
     */
    private boolean isTuple(MetadataBase h1) {
        if (!(h1 instanceof DbElement)) return false;
        DbElement eNode = (DbElement) h1;
        MetadataBase parent = (eNode.parent==null)?eNode.owner:eNode.parent;
        return (parent instanceof ComplexField)?((ComplexField)parent).kind== ComplexKind.TUPLE:false;
    }
    /**
     * Not the negation of isTuple: both return false when the container is not a complex field.
     */
    private boolean isNotTuple(MetadataBase h1) {
        if (!(h1 instanceof DbElement)) return false;
        DbElement eNode = (DbElement) h1;
        MetadataBase parent = (eNode.parent==null)?eNode.owner:eNode.parent;
        return (parent instanceof ComplexField)?((ComplexField)parent).kind != ComplexKind.TUPLE:false;
    }
    //endregion
    //region ToString Method

    @Override
    public String toString() {
        // Returns the native path, so log output shows where a node sits in the schema.
        return getNativeName();
    }
    //endregion
}
