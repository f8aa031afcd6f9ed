/*
 * Lists the complex column kinds, each tied to a SqlType ordinal, and maps an ordinal back to its
 * kind through a table built once on first use.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import com.ellefen.phoenix6_00_1327.api.type.SqlType;

import java.util.Arrays;

public enum ComplexKind {

  MAP     (SqlType.mapOrdinal),
  LIST    (SqlType.listOrdinal),
  TUPLE   (SqlType.tupleOrdinal),
  UDT     (SqlType.udtOrdinal),
  SET     (SqlType.setOrdinal),
  VARIANT (SqlType.variantOrdinal);

  private static volatile ComplexKind[] lookup = null;

  private final int typeCode;

  private ComplexKind (int typeCode) {
    this.typeCode = typeCode;
  }

  public int getTypeCode () {
    return typeCode;
  }

  public static ComplexKind fromTypeCode (int typeCode) {
    ComplexKind[] table = lookup;
    // The volatile field lets readers skip the lock once the table is published; the second check
    // stops two threads from both building it.
    if (table == null) {
      synchronized (ComplexKind.class) {
        table = lookup;
        if (table == null) {
          // Every kind's type code must be below SqlType.simpleOrdinal, or filling the table
          // throws.
          table = new ComplexKind[SqlType.simpleOrdinal];
          Arrays.fill (table, null);
          for (final ComplexKind k : values ())
            table[k.typeCode] = k;
          lookup = table;
        }
      }
    }
    // Codes past the table, or with no kind, give null; a negative code throws
    // ArrayIndexOutOfBoundsException.
    if (typeCode < table.length)
      return table[typeCode];
    return null;
  }
}
