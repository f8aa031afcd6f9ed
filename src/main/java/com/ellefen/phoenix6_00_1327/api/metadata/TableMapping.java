/*
 * Holds one table entry of the mapping document: native table name, rename, optional path and
 * unpath, the strategy they imply and the column entries in document order. read picks the
 * strategy from which attributes are present, while write picks the element name from the
 * MetaTable's type override and default type. A written Unwind or Normalize element therefore
 * reads back as the same strategy.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import com.ellefen.phoenix6_00_1327.api.type.TypeFactory;

import java.util.Iterator;
import java.util.LinkedList;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

class TableMapping extends XmlMetaBase implements Iterable<ColumnMappingEntry> {
  final String          name;
  final MetaPath        path;
  final MetaPath        unpath;
  private final ComplexTypeStrategy         kind;
  private final LinkedList<ColumnMappingEntry> columns;

  private TableMapping (String name) {
    this (name, null, null, null);
  }

  private TableMapping (String name, MetaPath path, MetaPath unpath, ComplexTypeStrategy kind) {
    this.name = name;
    this.path = path;
    this.unpath = unpath;
    this.kind = kind;
    columns = new LinkedList<> ();
  }

  @Override public Iterator<ColumnMappingEntry> iterator () {
    return columns.iterator ();
  }

  /**
   * No strategy means a plain table, NORMALIZE and UNWIND map to their own kinds, and any other
   * strategy gives null.
   */
  public ObjectKind getMappedType () {
    if (kind == null)
      return ObjectKind.TABLE;
    switch (kind) {
      case NORMALIZE:
        return ObjectKind.NORMALIZED;
      case UNWIND:
        return ObjectKind.UNWOUND;
    }
    return null;
  }

  ComplexTypeStrategy getKind () {
    return kind;
  }

  static TableMapping read (XMLStreamReader sr, TypeFactory<?> tf)
  throws XMLStreamException {
    final String tname = MetaPath.unescape (sr.getAttributeValue (null, "native"));
    final MetaPath path = MetaPath.fromString (sr.getAttributeValue (null, "path"));
    final MetaPath unpath = MetaPath.fromString (sr.getAttributeValue (null, "unpath"));
    final TableMapping mt;
    // unpath decides first: with it the entry is UNWIND even when path is also set; path alone
    // gives NORMALIZE; with neither, path and strategy stay null.
    if (unpath != null)
      mt = new TableMapping (tname, path, unpath, ComplexTypeStrategy.UNWIND);
    else
    if (path != null)
      mt = new TableMapping (tname, path, null, ComplexTypeStrategy.NORMALIZE);
    else
      mt = new TableMapping (tname);
    mt.schemaName = MetaPath.unescape (sr.getAttributeValue (null, "rename"));
    final String local = sr.getLocalName ();
    int ev = sr.next ();
    // Runs until this element's own end tag, reading each Column, Jsonify or Position child as a
    // ColumnMappingEntry in order and skipping other events.
    while (ev != XMLStreamConstants.END_ELEMENT || ! sr.getLocalName ().equals (local)) {
      if (! isElementOneOf (sr, "Column", "Jsonify", "Position")) {
        ev = sr.next ();
        continue;
      }
      final ColumnMappingEntry mc = ColumnMappingEntry.readColumn (sr, tf);
      mt.columns.add (mc);
      ev = sr.next ();
    }
    return mt;
  }

  static void write (MetaTable table, TypeFactory<?> tf, DatabaseConfigWriter dcw)
  throws XMLStreamException {
    // typeOverride selects Unwind, with an optional path from defaultType and a required unpath;
    // defaultType alone selects Normalize; otherwise Table.
    if (table.typeOverride != null) {
      dcw.writeStartElement ("Unwind");
      if (table.defaultType != null)
        dcw.writeAttribute ("path", table.defaultType.toUnescapedString ());
      dcw.writeAttribute ("unpath", table.typeOverride.toUnescapedString ());
    } else
    if (table.defaultType != null) {
      dcw.writeStartElement ("Normalize");
      dcw.writeAttribute ("path", table.defaultType.toUnescapedString ());
    } else
      dcw.writeStartElement ("Table");
    dcw.writeAttribute ("native", MetaPath.escape (table.tableDef.name));
    dcw.writeAttribute ("rename", MetaPath.escape (table.name));
    // Every column is written, in the order getColumns returns them.
    final ColumnMapping[] columns = table.getColumns ();
    for (final ColumnMapping column : columns)
      ColumnMappingEntry.writeColumn (column, tf, dcw);
    dcw.writeEndElement ();
  }

  @Override public String toString () {
    final StringBuilder buf = new StringBuilder ();
    buf.append ("[table="); MetaPath.escapeInto (buf, name, true);
    buf.append ("][mapped=["); MetaPath.escapeInto (buf, schemaName, true);
    buf.append (']');
    if (path != null)
      buf.append ("[path=").append (path.toString ()).append (']');
    if (unpath != null)
      buf.append ("[unpath=").append (unpath.toString ()).append (']');
    if (kind != null)
      buf.append ('[').append (kind.toString ()).append (']');
    return buf.toString ();
  }
}
