/*
 * Holds one schema entry of the mapping document: native package name, renamed schema name, the
 * default and passthru switches and its table mappings in document order. read parses it from a
 * reader positioned on its start element and hands each table-like child to TableMapping.read.
 * write emits the same attributes from a live Schema, so both methods must keep their attribute
 * names in step.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import com.ellefen.phoenix6_00_1327.api.type.TypeFactory;
import com.ellefen.util6_00_000341.TextUtils;

import java.util.Iterator;
import java.util.LinkedList;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

class SchemaMapping extends XmlMetaBase implements Iterable<TableMapping> {
  final String packageName;
  public final boolean isDefault;
  public final boolean passthru;

  private final LinkedList<TableMapping> tables;

  private SchemaMapping (String name, boolean isDf, boolean isPt) {
    packageName = name;
    isDefault = isDf;
    passthru = isPt;
    tables = new LinkedList<> ();
  }

  @Override public Iterator<TableMapping> iterator () {
    return tables.iterator ();
  }

  static SchemaMapping read (XMLStreamReader sr, TypeFactory<?> tf)
  throws XMLStreamException {
    // The reader must be on the schema's start element; native becomes packageName and rename the
    // mapped schema name, both unescaped through MetaPath.
    final String pkg = MetaPath.unescape (sr.getAttributeValue (null, "native"));
    final SchemaMapping sm = new SchemaMapping (
      pkg, TextUtils.toBoolean (sr.getAttributeValue (null, "default")),
      TextUtils.toBoolean (sr.getAttributeValue (null, "passthru"))
    );
    sm.schemaName = MetaPath.unescape (sr.getAttributeValue (null, "rename"));
    final String local = sr.getLocalName ();
    int ev = sr.next ();
    // Runs until the end tag with this element's local name; children other than Table, Normalize
    // and Unwind, and text events, are skipped.
    while (ev != XMLStreamConstants.END_ELEMENT || ! sr.getLocalName ().equals (local)) {
      if (! isElementOneOf (sr, "Table", "Normalize", "Unwind")) {
        ev = sr.next ();
        continue;
      }
      final TableMapping mt = TableMapping.read (sr, tf);
      sm.tables.add (mt);
      ev = sr.next ();
    }
    return sm;
  }

  static void write (Schema schema, TypeFactory<?> tf, DatabaseConfigWriter dcw)
  throws XMLStreamException {
    dcw.writeStartElement ("Schema");
    dcw.writeAttribute ("native", MetaPath.escape (schema.database.name));
    dcw.writeAttribute ("rename", MetaPath.escape (schema.name));
    if (schema.isDefault)
      dcw.writeBooleanAttribute ("default", true);
    if (schema.nativeSchema)
      dcw.writeBooleanAttribute ("passthru", true);
    final int ns = schema.getTableCount ();
    for (int i = 0; i < ns; ++ i) {
      final MetaTable mt = schema.getTable (i);
      // Tables with the NATIVE strategy are left out, so reading the output back does not bring
      // them back.
      if (mt.getMapping () == ComplexTypeStrategy.NATIVE)
        continue;
      TableMapping.write (mt, tf, dcw);
    }
    dcw.writeEndElement ();
  }

  /**
   * Package p, mapped s and default only give [package=p][mapped=s][default=true]; passthru is
   * shown as native=true.
   */
  @Override public String toString () {
    final StringBuilder buf = new StringBuilder ();
    buf.append ("[package="); MetaPath.escapeInto (buf, packageName, true);
    buf.append ("][mapped="); MetaPath.escapeInto (buf, schemaName, true);
    if (isDefault)
      buf.append ("][default=true");
    if (passthru)
      buf.append ("][native=true");
    buf.append (']');
    return buf.toString ();
  }
}
