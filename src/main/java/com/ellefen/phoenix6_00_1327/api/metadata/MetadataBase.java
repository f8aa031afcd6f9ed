/*
 * Base for named metadata objects, holding the mutable name and the shared vocabulary of the XML
 * metadata formats: file suffixes, element and attribute names, namespace URIs and single-bit
 * masks. Static helpers read integer and boolean attributes with defaults and assert the current
 * start element. assignName gives an unnamed DbElement a synthetic name framed by guillemets and
 * registers each element by name in a caller's map; isGeneratedName recognises that shape
 * afterwards.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import com.ellefen.phoenix6_00_1327.api.core.LcgRandom;
import com.ellefen.phoenix6_00_1327.api.type.Base64Codec;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;

import java.util.HashMap;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public abstract class MetadataBase {
  /**
   * May be replaced by setName, copyName or, for unnamed elements, assignName.
   */
  protected String            name;

  /**
   * File name suffixes for the four document kinds: config, map, native and script.
   */
  public static final String CONFIG_SUFFIX       = ".config";
  public static final String MAP_SUFFIX          = ".map";
  public static final String NATIVE_SUFFIX       = ".native";
  public static final String SCRIPT_SUFFIX       = ".script";

  /**
   * Element and attribute names used by the readers and writers; attribute lookups match these
   * strings exactly, so changing a value changes which XML is accepted.
   */
  public final static String DATABASE_TAG        = "Database";
  public final static String SCHEMA_TAG          = "Schema";
  public final static String USE_SCHEMA_TAG      = "UseSchema";
  public final static String CONFIG_OPTIONS_TAG  = "ConfigOptions";
  public final static String SESSION_OPTIONS_TAG = "SessionOptions";
  public final static String USER_TAG            = "User";
  public final static String PROPERTY_TAG        = "Property";

  public final static String DEFAULT_SCHEMA_ATTR = "defaultSchema";
  public final static String TYPE_ATTR           = "type";
  public final static String MODE_ATTR           = "mode";

  public final static String MAPPING_TAG         = "Mapping";
  public final static String MAP_TAG             = "Map";
  public final static String TABLE_TAG           = "Table";
  public final static String COLUMN_TAG          = "Column";
  public final static String RELATIONSHIP_TAG    = "Relationship";
  public final static String EXPORTED_KEYS_TAG   = "ExportedKeys";
  public final static String IMPORTED_KEYS_TAG   = "ImportedKeys";
  public final static String EXPORTED_KEY_TAG    = "ExportedKey";
  public final static String IMPORTED_KEY_TAG    = "ImportedKey";

  public final static String SCHEMA_ATTR         = "schema";
  public final static String NATIVE_TAG_         = "Native";
  public final static String PACKAGE_TAG         = "Package";
  public final static String PACKAGES_TAG        = "Packages";
  public final static String OBJECT_TAG          = "Object";
  public final static String FIELD_TAG           = "Field";
  public final static String FIELDS_TAG          = "Fields";
  public final static String MEMBERS_TAG         = "Members";
  public final static String PARENTS_TAG         = "Parents";
  public final static String PARENT_TAG          = "Parent";
  public final static String PRIMARY_TABLE_NAME_TAG = "PrimaryTableName";
  public final static String CHILDREN_TAG        = "Children";
  public final static String CHILD_TAG           = "Child";
  public final static String OPTIONS_TAG         = "Options";
  public final static String OPTION_TAG          = "Option";
  public final static String OPTION_SET_TAG      = "OptionSet";
  public final static String KEY_PART_TAG        = "KeyPart";

  /**
   * Capability attributes; when absent they take the default passed to readBooleanAttr.
   */
  public final static String CAN_QUERY_ATTR         = "canQuery";
  public final static String CAN_INSERT_ATTR        = "canInsert";
  public final static String CAN_UPDATE_ATTR        = "canUpdate";
  public final static String CAN_DELETE_ATTR        = "canDelete";
  public final static String CAN_QUERY_DELETED_ATTR = "canQueryDeleted";
  public final static String OPTIMIZE_IN_ATTR       = "optimizeIN";
  public final static String MUST_REPLACE_ATTR      = "mustReplace";

  public final static String NAME_ATTR              = "name";
  public final static String NATIVE_TYPE_ATTR       = "nativeType";
  public final static String NORMALIZATION_TYPE_ATTR = "normalizationType";
  public final static String ARRAY_SIZE_ATTR        = "arraySize";
  public final static String LOWER_ATTR             = "lower";
  public final static String UPPER_ATTR             = "upper";
  public final static String ARRAYS_ATTR            = "arrays";
  public final static String OBJECTS_ATTR           = "objects";
  public final static String NATIVE_TYPE_NAME_ATTR  = "nativeTypeName";
  public final static String NULLABLE_ATTR          = "nullable";
  public final static String FILTERABLE_ATTR        = "filterable";
  public final static String UNIQUE_ATTR            = "unique";
  public final static String UPDATEABLE_ATTR        = "updateable";
  public final static String CREATEABLE_ATTR        = "createable";
  public final static String GENERATED_ATTR         = "generated";
  public final static String COMPUTED_ATTR          = "computed";
  public final static String ECHOED_ATTR            = "echoed";
  public final static String LENGTH_ATTR            = "length";
  public final static String CASE_SENSITIVE_ATTR    = "caseSensitive";
  public final static String PRECISION_ATTR         = "precision";
  public final static String SCALE_ATTR             = "scale";
  public final static String REF_ID_ATTR            = "refid";
  public final static String ROW_ID_ATTR            = "rowid";
  public final static String PRIMARY_KEY_ORDINAL_ATTR = "primaryKeyOrdinal";

  public final static String ID_ATTR                = "id";
  public final static String EXTERNAL_ID_ATTR       = "externalId";

  public final static String PARENT_COMPLEX_ATTR    = "parentComplex";
  public final static String PARENT_OBJECT_ATTR     = "parentObject";
  public final static String PARENT_PACKAGE_ATTR    = "parentPackage";
  public final static String PARENT_FIELD_ATTR      = "parentField";
  public final static String CHILD_COMPLEX_ATTR     = "childComplex";
  public final static String CHILD_OBJECT_ATTR      = "childObject";
  public final static String CHILD_PACKAGE_ATTR     = "childPackage";
  public final static String CHILD_FIELD_ATTR       = "childField";
  public final static String CASCADE_DELETE_ATTR    = "cascadeDelete";

  public final static String PARENT_REF_ATTR        = "parent";
  public final static String CHILD_REF_ATTR         = "child";

  public final static String PATH_ATTR              = "path";
  public final static String CHILD_KEY_PATH_ATTR    = "childKeyPath";
  public final static String PARENT_KEY_PATH_ATTR   = "parentKeyPath";

  public final static String KEY_PARTS_ATTR         = "keyParts";
  public final static String OPTION_SET_ATTR        = "optionSet";
  public final static String DEFAULT_VALUE_ATTR     = "defaultValue";
  public final static String LABEL_ATTR             = "label";
  public final static String REMARK_ATTR            = "remark";
  public final static String IS_DEFAULT_ATTR        = "isDefault";

  public final static String TABLE_TYPE_ATTR        = "tableType";

  public final static String OBJECT_NAME_ATTR       = "objectName";
  public final static String FIELD_NAME_ATTR        = "fieldName";
  public final static String SQL_TYPE_ATTR          = "sqlType";
  public final static String PRIMARY_KEY_ATTR       = "primaryKey";
  public final static String FOREIGN_KEY_ATTR       = "foreignKey";
  public final static String FK_SCHEMA_ATTR         = "fkSchema";
  public final static String PK_SCHEMA_ATTR         = "pkSchema";
  public final static String FK_TABLE_ATTR          = "fkTable";
  public final static String PK_TABLE_ATTR          = "pkTable";
  public final static String FK_COLUMN_ATTR         = "fkColumn";
  public final static String PK_COLUMN_ATTR         = "pkColumn";
  public final static String CAN_NAVIGATE_ATTR      = "canNavigate";
  public final static String PARENT_TO_CHILD_ATTR   = "parentToChild";
  public final static String CHILD_TO_PARENT_ATTR   = "childToParent";

  public final static String VERSION_ATTR           = "version";
  public final static String NATIVE_VERSION_ATTR    = "nativeVersion";
  public final static String NATIVE_TIMESTAMP_ATTR  = "nativeTimestamp";

  public final static String VALUE_ATTR             = "value";

  public final static String CENSUS_ATTR            = "census";

  public final static String URL_FORMATTING_ATTR    = "urlFormatting";
  public final static String URL_DEFAULT_VALUE_ATTR = "urlDefaultValue";

  /**
   * Protected single-bit masks for subclasses; each name ends in its value, so any set of them can
   * be OR-ed into one int and tested with &.
   */
  protected final static int FLAG_A_1   = 1;
  protected final static int FLAG_A_2   = 2;
  protected final static int FLAG_A_4   = 4;
  protected final static int FLAG_A_8   = 8;
  protected final static int FLAG_A_16  = 16;
  protected final static int FLAG_A_32  = 32;
  protected final static int FLAG_A_64  = 64;
  protected final static int FLAG_A_128 = 128;
  protected final static int FLAG_A_256 = 256;

  /**
   * Second group of single-bit masks; values such as 1 and 2 repeat those of the FLAG_A group, so
   * a mask from one group is meaningful only against the flag word that group belongs to.
   */
  protected final static int FLAG_B_1       =        1;
  protected final static int FLAG_B_2       =        2;
  protected final static int FLAG_B_4       =        4;
  protected final static int FLAG_B_8       =        8;
  protected final static int FLAG_B_16      =       16;
  protected final static int FLAG_B_64      =       64;
  protected final static int FLAG_B_128     =      128;
  protected final static int FLAG_B_256     =      256;
  protected final static int FLAG_B_512     =      512;
  protected final static int FLAG_B_1024    =     1024;
  protected final static int FLAG_B_2048    =     2048;
  protected final static int FLAG_B_4096    =     4096;
  protected final static int FLAG_B_8192    =     8192;
  protected final static int FLAG_B_16384   =    16384;
  protected final static int FLAG_B_32768   =    32768;
  protected final static int FLAG_B_65536   =    65536;
  protected final static int FLAG_B_131072  =   131072;
  protected final static int FLAG_B_262144  =   262144;
  protected final static int FLAG_B_4194304  =  4194304;
  protected final static int FLAG_B_8388608  =  8388608;
  protected final static int FLAG_B_33554432  = 33554432;
  protected final static int FLAG_B_67108864  = 67108864;
  protected final static int FLAG_B_134217728 = 134217728;

  /**
   * Namespace URIs, one per document kind, in the same order as the suffixes.
   */
  public final static String NATIVE_NAMESPACE = "http://vendor.example/cloud/native";
  public final static String MAP_NAMESPACE = "http://vendor.example/cloud/map";
  public final static String CONFIG_NAMESPACE = "http://vendor.example/cloud/config";
  public final static String SCRIPT_NAMESPACE = "http://vendor.example/cloud/script";

  public final static String SCHEMA_VIEW_TAG = "SchemaView";

  public final static int VIEW_VERSION = 2;

  public static final String MAPPED_SCHEMA_TAG = "MappedSchema";

  public static final String META_PATH_ATTR = "metaPath";
  public static final String NORMALIZER_ATTR = "normalizer";

  /**
   * The guillemets frame synthetic names from assignName and are what isGeneratedName checks for.
   */
  public static final char OPEN_GUILLEMET = '\u00AB';

  public static final char CLOSE_GUILLEMET = '\u00BB';
  /**
   * Two guillemets, one kind character and four filler characters: 2 + 1 + 4 = 7.
   */
  private static final int GENERATED_NAME_LENGTH = 7;

  // Accessors

  public String getName () {
    return name;
  }

  public void setName (String name) {
    this.name = name;
  }

  /**
   * Shares the other object's name; since strings are immutable, a later setName on either object
   * leaves the other unchanged.
   */
  protected void copyName (MetadataBase that) {
    name = that.name;
  }

  // Parsers

  public static int readIntAttr (XMLStreamReader sr, String ns, String attr, int def) {
    // Returns def only when the attribute is missing; a present but non-numeric value throws
    // NumberFormatException instead of falling back.
    final String value = sr.getAttributeValue (ns, attr);
        if (value == null)
      return def;
    return Integer.parseInt (value);
  }

  protected static boolean readBooleanAttr (XMLStreamReader sr, String ns, String attr, boolean def) {
    // Boolean.parseBoolean gives true only for "true" in any letter case, so a present "yes" or
    // "1" reads as false, not as def.
    final String value = sr.getAttributeValue (ns, attr);
    if (value == null)
      return def;
    return Boolean.parseBoolean (value);
  }

  protected static void requireElement (XMLStreamReader sr, String e)
  throws XMLStreamException {
    // Throws XMLStreamException unless the reader is on a start element with local name e; the
    // null namespace lets any namespace match.
    sr.require (XMLStreamConstants.START_ELEMENT, null, e);
  }

  // Assigning synthetic name

  protected final static void assignName (DbElement e, HashMap<String, DbElement> existing) {
    // Only an empty name is replaced, and a null name throws here.
    if (e.name.isEmpty ()) {
      // Index 0 and the last index hold the guillemets, index 1 a kind character, and the
      // positions between them receive random filler.
      final char[] buf = new char[GENERATED_NAME_LENGTH];
      buf[0] = OPEN_GUILLEMET;
      buf[GENERATED_NAME_LENGTH - 1] = CLOSE_GUILLEMET;
      // Composite elements get the type code of the SqlType whose ordinal is their complex kind's
      // code, so the second character tells complex kinds apart.
      if (e.isComposite ()) {
        final ComplexField c = (ComplexField) e;
        buf[1] = SqlType.values ()[c.kind.getTypeCode ()].getTypeCode ();
      } else {
        // Other elements get a digit or lowercase letter: n = 3 gives '3', n = 12 gives 'a' + 2 =
        // 'c'.
        final int n = LcgRandom.nextInt (0, 35);
        buf[1] = (char)((n < 10 ? ('0' + n) : ('a' + (n - 10))));
      }
      // Draws new filler until the name is absent from existing; with a null map the first draw is
      // kept.
      for (String s;;) {
        s = new String (Base64Codec.fillRandom (buf, 2, GENERATED_NAME_LENGTH - 1));
        if (existing == null || ! existing.containsKey (s)) {
          e.name = s;
          break;
        }
      }
    }
    // Registers the element even when it already had a name, so an earlier element with the same
    // name is replaced in the map.
    if (existing != null)
      existing.put (e.name, e);
  }

  /**
   * Tests only the shape, so any seven-character name framed by guillemets matches, whether or not
   * assignName made it; a null name throws.
   */
  public static boolean isGeneratedName (String name) {
    return name.length () == GENERATED_NAME_LENGTH && name.charAt (0) == OPEN_GUILLEMET && name.charAt (GENERATED_NAME_LENGTH - 1) == CLOSE_GUILLEMET;
  }

}
