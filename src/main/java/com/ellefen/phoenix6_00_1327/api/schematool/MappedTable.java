/*
 * Holds one table's columns, which may nest, and serves them either as a top-level list or as a
 * cached pre-order flat list. Columns come lazily from a SchemaSource on getColumns, from XML via
 * readColumns, or one at a time from addColumn, which reruns the mapped-name uniqueness pass. The
 * flat list drives writeXml and the recursive visibility, selection and state setters. getRowCount
 * caches a row total summed from type counts: either from the table's own id column or, for a
 * user-defined table, through the native table with the same native name in the parent schema.
 */
package com.ellefen.phoenix6_00_1327.api.schematool;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.io.ConnectionFactory;
import com.ellefen.phoenix6_00_1327.api.metadata.BaseVersioned;
import com.ellefen.phoenix6_00_1327.api.metadata.NameUtil;
import com.ellefen.phoenix6_00_1327.api.parser.Keywords;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class MappedTable extends SchemaNode { 
    
   static String           footprint   = "$Revision$";
    /**
     * Source of Column entities contained by this table
     */
    private final SchemaSource           source;

    /**
     * Constructor. Stores the column source and parent schema and calls the superconstructor.
     * 
     * @param entityName name of table
     * @param parentTable parent schema
     * @param source source of the columns of this table
     * @param isFlat create "flat"?
     */
    public MappedTable(String entityName, MappedSchema parentTable, SchemaSource source, boolean isFlat) {
        super(entityName, isFlat);
        this.source = source;
        this.parentTable = parentTable;
        // Every table starts as native; readTables and readColumns can reset the flag afterwards.
        nativeTable = true;
    }
    
    public String getPrefix() { return prefix; }
    
    public String getParentNativeName() { return parentTable.getNativeName(); }
    
    public String getParentName() { return parentTable.getMappedName(); }
    
    public void setNativeTable(boolean isNative) { nativeTable = isNative; }
    
    public boolean isNative() { return nativeTable; }

    @Override
    public void copyFrom(SchemaNode other) {
        super.copyFrom(other);
    }
    
    

    /**
     * Table columns
     */
    ArrayList<Column>      columns;
    
    /**
     * Cached pre-order flattening of columns, built on demand by getFlatColumns and null until
     * then.
     */
    ArrayList<Column>      flatColumns;

    /**
     * Reference to parent Schema
     */
    public MappedSchema    parentTable;
    
    /* Optional column name prefix */
    protected String       prefix = "";
    
    /**
     * Null means not yet computed; only successful counts are stored, so a result of -1 is
     * computed again on the next call.
     */
    protected Integer rowCount = null;
    
    
    public ArrayList<Column> getColumns()  throws PhoenixException {
        // Loaded once; with no source the list is empty, and only columns loaded from the source
        // pass through makeNamesUnique here.
        if (null == columns) {
           if (source == null) columns = new ArrayList<>();
           else {
                columns = source.loadColumns(this);
                makeNamesUnique(columns);
           }
        }
        return  columns;
    }
    
    public ArrayList<Column> getFlatColumns() throws PhoenixException {
        if (flatColumns != null) return flatColumns;
        if (null == columns) {
            getColumns();
        }
        // Each top-level column appears before its descendants, and columns with children are
        // included too. Example: a, and b with children c and d, where d has child e, gives a, b,
        // c, d, e. Once built, the list is only extended by addColumn.
        flatColumns = new ArrayList<>();
        for (Column column : columns) {
            if (column.getChildren().isEmpty()) {
                flatColumns.add(column);
            }
            else collectFlatColumns(column);
        }
        return flatColumns;
    }
    
    private void collectFlatColumns(Column parent) {
        flatColumns.add(parent);
        for (Column column : parent.getChildren()) {
            if (column.getChildren().isEmpty()) {
                flatColumns.add(column);
            }
            else collectFlatColumns(column);
        }
    }

    public Column findColumn(String name) throws PhoenixException {
            return findColumnBy (name, true);
    }
    
    /**
     * Searches top-level columns in order; a nested column is looked up through findChild only
     * when its top-level ancestor reports that it contains the name. name must be non-null.
     */
    public Column findColumnBy(String name, boolean byNativeName) throws PhoenixException {
        getColumns();
        Column result;
        for (Column column : columns) {
            if (byNativeName) {
                if (name.equals(column.getNativeName())) {
                    return column;
                }
                else if (column.hasChildren()) {
                    if (column.containsNativeName(name)) {
                        result = column.findChild(name, byNativeName);
                        if (null != result) return result;
                    }
                }
            }
            else {
                if (name.equals(column.getMappedName())) {
                    return column;
                }
                else if (column.hasChildren()) {
                    if (column.containsMappedName(name)) {
                        result= column.findChild(name, byNativeName);
                        if (null != result) return result;
                    }
                }
            }
        }
        return  null;
    }
    

    /**
     * Expects the reader on the Table start element and appends to any columns already present.
     * The type attribute must be present, since its interned value is compared with NATIVE; any
     * other value makes the table user-defined.
     */
    public void readColumns(XMLStreamReader xmlRead, ConnectionFactory factory) throws XMLStreamException, PhoenixException {
        
        
        if (null == columns) columns =  new ArrayList<>();
        isVisible = readBooleanAttribute(xmlRead, null, "visible", true);
        nativeTable = (0 == StringInterner.intern(xmlRead.getAttributeValue(null, "type")).compareTo("NATIVE")); 
        this.readExtras(xmlRead);
        
        //get first Column:
        int n = xmlRead.next();
        // Each child element must be a Column; the loop stops at the first END_ELEMENT returned
        // here, so each readXml call must leave the reader at its own column's end element.
        while (n != XMLStreamReader.END_ELEMENT) {
            if (n == XMLStreamReader.START_ELEMENT) {
                requireStartElement(xmlRead, "Column");
                String mappedName = xmlRead.getAttributeValue(null, "mappedName");
                String nativeName = StringInterner.intern(xmlRead.getAttributeValue(null, "nativeName"));
                String simpleName = StringInterner.intern(xmlRead.getAttributeValue(null, "simpleName"));
                // The mapped name is kept as read; the native and simple names go through the
                // shared intern pool.
                Column aColumn = factory.createSchemaLoader(nativeName, simpleName, flat);
                aColumn.setMappedName(mappedName);
                aColumn.readXml(xmlRead);
                columns.add(aColumn);
            } //end have a start element
            n = xmlRead.next();
        } //end until end element
    }
    
    public void writeXml(BaseVersioned xmlWriter) throws XMLStreamException, PhoenixException {
        xmlWriter.writeStartElement("Table");
        // This matches readColumns: NATIVE for native tables, USER_DEFINED otherwise.
        xmlWriter.writeAttribute("type", nativeTable ? "NATIVE" : "USER_DEFINED");
        if (null != super.mappedName) xmlWriter.writeAttribute("mappedName", mappedName);
        xmlWriter.writeAttribute("nativeName", nativeName); 
        xmlWriter.writeBooleanAttribute("visible", isVisible);
        this.writeExtras(xmlWriter);
        // Columns are written from the flat list, nested ones included; the list is built, and
        // columns loaded, if needed.
        if (null == flatColumns) getFlatColumns();
        for (Column column : flatColumns) {
                    column.writeXml(xmlWriter);
        }
        xmlWriter.writeEndElement(); //end table
    }
    
    /** Hook for derived classes*/
    public void writeExtras(BaseVersioned xmlWriter) throws XMLStreamException {
        
    }
    
    public void readExtras(XMLStreamReader xmlRead) throws XMLStreamException {
        
    }
    
    
    /**
     * The total is derived from per-type counts. A column list that is unloaded or empty yields 0,
     * and that 0 is cached.
     */
    public int getRowCount() throws PhoenixException {
        if (rowCount != null) return rowCount;
        if (columns != null && ! columns.isEmpty()) {
            if (isNative()) {
                int total = 0;
                Column column = this.findColumn(this.getRowIdColumn());
                if (column == null) return -1;
                int numTypes = column.getNumTypes();
                // Sums the counts in the id column's type slots, skipping null slots. Example:
                // slots 5, null, 3 give 8.
                for (int idx = 0; idx < numTypes; ++idx) {
                    if (null != column.typeCounts[idx])
                    total+= column.typeCounts[idx].count;
                }
                rowCount = total;
                return rowCount;
            }
            else {
                List<Column> columns = this.getColumns();
                boolean found = false;
                String colname = null;
                for (Column col : columns) {
                    // A top-level column with no owner and the nested flag marks this table as
                    // built from a nested column of the native table.
                    if (col.owner == null && col.nested) {
                        found = true;
                        colname = col.getNativeName();
                        break;
                    }
                }
                if (found) {
                    List<MappedTable> tables = this.parentTable.getTables();
                    MappedTable nat = null;
                    for (MappedTable table : tables) {
                        if (table.isNative() && table.getNativeName().equals(this.getNativeName())) {
                            nat = table;
                            break;
                        }
                    }
                    // A missing native table or column gives -1, which is not cached.
                    if (nat == null) return -1;
                    Column theColumn = nat.findColumn(colname);
                    if (theColumn == null) return -1;
                    List<Column> nestedCols = theColumn.getChildren();
                    int total = 0;
                    // The row count is the sum of the type counts of all children of that native
                    // column.
                    for (Column column : nestedCols) {
                        int numTypes = column.getNumTypes();
                        for (int i = 0; i < numTypes; ++i) {
                            if (null != column.typeCounts[i])
                            total+= column.typeCounts[i].count;
                        }
                    }
                    rowCount = total;
                    return rowCount;
                }
                else {
                    // Otherwise the count is the native sibling table's count, cached here only
                    // when it is not -1.
                    for (MappedTable table : this.parentTable.getTables()) {
                        if (table.isNative() && table.getNativeName().equals(this.getNativeName())) {
                            int count = table.getRowCount();
                            if (count != -1) rowCount = count;
                            return count;
                        }
                    }
                    return -1;
                }
            }
        }
        else  {
            rowCount = 0;
            return rowCount;
        }
    }

    /**
     * Native name of the column whose type counts give the row count; subclasses may override it.
     */
    protected  String getRowIdColumn() {
        return  "_id";
    }
    
    boolean nativeTable;
    
    /**
     * A new column also joins an already built flat list, but only itself and not its children.
     * The uniqueness pass then runs over all top-level columns and may rename it.
     */
    public void addColumn(Column column) throws PhoenixException {
        if (columns == null) {
            columns = new ArrayList<Column>();
            columns.add(column);
        }
        else columns.add(column);
        if (flatColumns != null) flatColumns.add(column);
        makeNamesUnique(columns);
        
    }
    
    /**
     * Checks mapped names only. Tries nativeName, then nativeName__1, nativeName__2 and so on, and
     * returns the first unused one; for example, with id and id__1 taken, id__2 is returned.
     */
    public String uniqueColumnName(String nativeName) throws PhoenixException {
        if (null == findColumnBy(nativeName, false)) return nativeName;
        String prefix = nativeName + "__";
        int i = 1;
        String next = null;
        do {
            next = prefix + Integer.toString(i);
            if (null == findColumnBy(next, false)) return next;
            ++i;
        } while (true);
    }
    
     /**
     * Hook for derived classes; does nothing here.
     */
    public void collectRows(AbstractAdapter adapter, MappedSchema parent, int maxRows, ArrayList<MappedTable> tables) {
    }
    
    /**
     * A new column is shown with state 2 unless some ancestor is hidden and not new; a new column
     * under a hidden existing parent stays as it was.
     */
    public void refreshColumnVisibility() {
        boolean visible;
        for (Column column : getFlatColumns()) {
            if (column.isNew()) {
                visible = true;
                Column next = column.getParent();
                while (null != next) {
                    if (! next.isVisible() && ! next.isNew()) {
                        visible = false;
                        break;
                    }
                    next = next.getParent();
                }
                if (visible) {
                    column.setIsVisible(true);
                    column.setState(2);
                }
            }//end found new column
        }//end column loop

    }
    
    public void setVisibleRecursive(boolean visible) {
        setIsVisible(visible);
        ArrayList<Column> columns;
        // Only loaded columns are touched, and every flat column, nested ones included, gets the
        // same visibility.
        if (null != this.columns) {
            columns = getFlatColumns();
            if (null != columns) for (Column column : columns) {
                column.setIsVisible(visible);
            }
        }
    }
    
    public void setSelectedRecursive(boolean selected) {
        setSelected(selected);
        ArrayList<Column> columns;
        if (null != this.columns) {
            columns = getFlatColumns();
            if (null != columns) for (Column column : columns) {
                column.setSelected(selected);
            }
        }
    }
    
    public void setStateRecursive(int state) {
        setState(state);
        ArrayList<Column> columns;
        // As with visibility, columns are not loaded here; when loaded, every flat column gets the
        // state.
        if (null != this.columns) {
            columns = getFlatColumns();
            if (null != columns) for (Column column : columns) {
                column.setState(state);
            }
        }
    }
    
    
    public void collectRowsSimple(AbstractAdapter adapter, MappedSchema parent, ArrayList<MappedTable> collected) {
        
    }
    
    /**
     * Compares qualified names relative to parent against top-level columns only; the first match
     * wins.
     */
    public Column findColumnByName(String mappedName, MappedTable parent) throws PhoenixException {
        getColumns();
        for (Column column : columns) {
            if (column.getQualifiedName(parent).equals(mappedName)) return column;
        }
        return null;
    }
    
    /**
     * Uses the same two passes as the schema's version, with two differences: the reserved-word
     * test is on the mapped name, and the suffix is appended without checking whether it is
     * already there. Columns whose mapped name equals their native name reserve that name; the
     * others are renamed by NameUtil.makeUnique on a clash and flagged nameChanged.
     */
    private void makeNamesUnique(ArrayList<Column> columns) {
        HashSet<String> oldNames = new HashSet<>();
        String suffix;
        for (Column column : columns) {
            suffix = Identifiers.getNameSuffix();
            if (suffix != "" && Keywords.isReserved(column.getMappedName())) {
                column.setMappedName(column.getMappedName().concat(suffix));
            }
            if (column.getMappedName().equals(column.getNativeName())) {
                oldNames.add(column.getMappedName());
            }
        }
        for (Column column : columns) {
            // Columns still named as they are natively are never renamed, even if two of them
            // share a name.
            if (column.getMappedName().equals(column.getNativeName())) continue;
            if (oldNames.contains(column.getMappedName()) && ! column.getMappedName().equals(column.getNativeName())) {
                String newName = NameUtil.makeUnique(column.getMappedName(), oldNames);
                column.setMappedName(newName);
                column.nameChanged = true; //mark name changed
                oldNames.add(newName);
            } else oldNames.add(column.mappedName);
        }
    }
    
}
