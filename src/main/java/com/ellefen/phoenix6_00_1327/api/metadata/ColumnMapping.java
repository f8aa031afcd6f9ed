/*
 * Describes one mapped column of a MetaTable, built from an AbstractField that must be a
 * NativeMetaField at runtime, plus an optional ColumnMappingEntry override. The constructors fix
 * size, precision and scale once, preferring the entry's values over the column's data type. A
 * negative size later makes the getters fall back to the field's own values. The flag word starts
 * from the field's normalizer flags and holds the key, computed and renamed bits. Values are
 * converted through the data type's ValueConverter unless setConverter replaces it.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.data.DataFactory;
import com.ellefen.phoenix6_00_1327.api.data.DataValue;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;
import com.ellefen.phoenix6_00_1327.convert.ValueConverter;

public class ColumnMapping extends MetadataBase {
  static String footprint = "$Revision$";

  private final MetaTable              table;
  private final AbstractField                 field;
  private final ComplexField                 complex;
  private int                          _index;
  private final short                  size;
  private final short                  scale;
  private final int                    precision;
  private final SqlType              typeKind;

  MetaPath                       path;
  private int                          _flags;
  private ValueConverter<?>             converter;

  /**
   * The cast of getInfo() throws ClassCastException unless f is a NativeMetaField; radical becomes
   * this mapping's own index, kept apart from the field's ordinal.
   */
  public ColumnMapping (String name, MetaTable table, AbstractField f, int radical, ColumnMappingEntry mc) {
    this.name = name;
    this.table = table;
    field = f;
    _index = radical;
    complex = null;
    path = f.storageType;
    _flags = f.getNormalizerFlags ();
    final NativeMetaField column = (NativeMetaField) getInfo ();
    size = computeSize (column, mc);
    precision = computePrecision (table, column, mc);
    scale = computeScale (column, mc);
    converter = column.getDataType ().getJavaConverter ();
    typeKind = column.getDataType ().getDataType ();
  }

  public ColumnMapping (String name, MetaTable table, AbstractField f, ComplexField c, int radical, ColumnMappingEntry mc) {
    this.name = name;
    this.table = table;
    field = f;
    _index = radical;
    complex = c;
    path = f.storageType;
    _flags = f.getNormalizerFlags ();
    final NativeMetaField column = (NativeMetaField) getInfo ();
    size = computeSize (column, mc);
    precision = computePrecision (table, column, mc);
    scale = computeScale (column, mc);
    converter = column.getDataType ().getJavaConverter ();
    typeKind = column.getDataType ().getDataType ();
  }

  /**
   * A positive entry length wins, otherwise the data type's maximum precision; an entry of length
   * 40 gives 40, while a null or zero-length entry takes the type's value.
   */
  private static short computeSize (NativeMetaField column, ColumnMappingEntry mc) {
    if (mc != null && mc.getLength () > 0)
      return (short) mc.getLength ();
    return (short) column.getDataType ().getMaxPrecision ();
  }

  /**
   * Any entry supplies the scale, even when its length is zero; without one, string types store 1
   * for case-sensitive columns and 0 otherwise, which isFixed later reads as scale == 1.
   */
  private static short computeScale (NativeMetaField column, ColumnMappingEntry mc) {
    if (mc != null)
      return (short) mc.getScale ();
    if (column.getDataType ().isString ())
      return column.isCaseSensitive () ? (short) 1 : (short) 0;
    return (short) column.scale;
  }

  /**
   * Uses the entry length as computeSize does, then lets the data type pick the source: 1 means
   * the column's precision, 2 its length, anything else the maximum precision of the type found by
   * native type id through the driver's type factory.
   */
  private static int computePrecision (MetaTable table, NativeMetaField column, ColumnMappingEntry mc) {
    if (mc != null && mc.getLength () > 0)
      return mc.getLength ();
    switch (column.getDataType ().getPrecisionSource ()) {
      case 1:
        return column.getPrecision ();
      case 2:
        return column.getLength ();
      default:
        return table.getMetaNative ().nativeContext.getDriver ().getTypeFactory ().getTypeById (column.getNativeTypeId ()).getMaxPrecision ();
    }
  }

  // Queries

  public boolean isKeyFlagged () {
    return (_flags & 0x8000) != 0;
  }

  public boolean isComputedFlagged () {
    return (_flags & 0x10000) != 0;
  }

  /**
   * Clears bit 0x20000 first so that passing false turns the marker off instead of keeping an
   * earlier true.
   */
  public void setRenamed (boolean isRenamed) {
    _flags = (_flags & ~0x20000) // reset it in any case
           | (isRenamed ? 0x20000 : 0)
           ;
  }

  public boolean isRenamed () {
    return (_flags & 0x20000) != 0;
  }

  public SqlType getTypeKind() {
    return typeKind;
  }

  public int getSqlType () {
    return field.getSqlType ();
  }

  public MetaPath getPath () {
    return path;
  }

  public AbstractField getInfo () {
    return field;
  }

  public MetaTable getTable () {
    return table;
  }

  /**
   * A negative size means the stored values are unused: isFixed, getPrecision, getScale and
   * getSize then read the field directly.
   */
  public boolean hasSize () {
    return size >= 0;
  }

  public boolean isFixed () {
    return size < 0 ? field.isCaseSensitive () : scale == 1;
  }

  public int getPrecision () {
    return size < 0 ? field.getPrecision () : precision;
  }

  public ComplexField getComplex () {
    return complex;
  }

  public int getScale () {
    return size < 0 ? field.getScale () : (int) scale;
  }

  /**
   * With a stored size this returns precision, not size; both hold the entry length when an entry
   * gave one.
   */
  public int getSize () {
    return size < 0 ? field.getLength () : precision;
  }

  public int getIndex () {
    return _index;
  }

  public String getTypeName () {
    return field.getNativeTypeName ();
  }

  public short getRawSize () {
    return size;
  }

  public String getNativeTypeName () {
    return field.getNativeTypeName ();
  }

  public int getNativeTypeId () {
    return field.getNativeTypeId ();
  }

  public boolean isNullable () {
    return field.isNullable ();
  }

  public boolean isSigned () {
    return field.isExternalId ();
  }

  /**
   * Needs the field's generated flag and either a table with exactly one ordered column or the
   * computed bit.
   */
  public boolean isGenerated () {
    return field.isGenerated () && (table.getOrderedColumns ().length == 1 || isComputedFlagged ());
  }

  public boolean hasOption (int mask) {
    return field.supportsTypeFilter (mask);
  }

  public boolean hasFlag (int mask) {
    return field.supportsFilterOp (mask);
  }

  public boolean isSameAs (ColumnMapping mc) {
    return name.equals (mc.name) && field.isSameAs (mc.field);
  }

  public String getDefaultValue () {
    return field.getDefaultValue ();
  }

  public int getOrdinal () {
    return field.getIndex ();
  }

  /**
   * Changes the shared field's index, unlike setIndex, which changes only this mapping's index.
   */
  public void setOrdinal (int value) {
    field.setIndex (value);
  }

  public String getLabel () {
    return field.getAlias ();
  }

  public void setIndex (int index) {
    _index = index;
  }

  public boolean isFilterable () {
    return field.isReadOnly ();
  }

  /**
   * True only when the table has a type override and this column's path starts with it.
   */
  public boolean isOnUnwindPath () {
    return table.typeOverride != null && path.hasPrefix (table.typeOverride);
  }

  // Display

  @Override public String toString () {
    // Table t, column c, field index 2, not renamed, type INT and no path give t.c*2(INT); '&'
    // replaces '*' when renamed.
    final StringBuilder buf = new StringBuilder ();
    buf.append (table.name).append ('.').append (name);
    final int idx = field.getIndex ();
    if (idx >= 0)
      buf.append (isRenamed () ? '&' : '*').append (idx);
    buf.append ("(").append (field.getNativeTypeName ()).append (')');
    if (path != null)
      buf.append (" [").append (path.toUnescapedString ()).append (']');
    return buf.toString ();
  }

  public void setConverter (ValueConverter<?> converter) {
      this.converter = converter;
  }

  /**
   * Passes the effective precision and scale, so with a negative size the field's values go to the
   * converter.
   */
  public Object convertData (RestSession session, DataValue value) {
      return converter.convert (session, this, value, getPrecision (), getScale ());
  }

  /**
   * Wraps the raw value into a DataValue carrying this column's name and typeKind before the given
   * converter sees it.
   */
  public <T> T convertValue (RestSession session, ValueConverter<T> conv, Object value) {
      return conv.convert (session, this, DataFactory.INSTANCE.forceValue (getName (), typeKind, value), getPrecision (), getScale ());
  }


}
