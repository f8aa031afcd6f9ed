/*
 * Declares the names, allowed values, index constants and defaults for this adapter's connection
 * properties. The private constructor of the single INSTANCE registers all of them. Each
 * registration passes getRegistry() a long name, a short alias and a numeric code. It also passes
 * a default and then either a value list (enums), a length or value range (strings, integers) or
 * nothing more (booleans), followed by an optional validator or normalizer. The *_INDEX constants
 * give each value's position in its matching array, so any comparison by index relies on those
 * arrays keeping the order written here.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.props.ConfigProperties;
import com.ellefen.phoenix6_00_1327.api.props.PropertyNormalizer;

public class SForceLocalProperties extends ConfigProperties
{

  // The columns appended to the table for auditing.
  public static final String AUDIT_COLUMNS_PROP = "AuditColumns";
  /**
   * Values accepted for AuditColumns; the default, All, sits at AUDIT_ALL_INDEX, which is 1.
   */
  public static final String AUDIT_NONE = "None";
  public static final String AUDIT_ALL = "All";
  public static final String AUDIT_ONLY = "AuditOnly";
  public static final String AUDIT_MASTER_ONLY = "MasterOnly";

  /**
   * Positions in AUDIT_COLUMNS_VALUES. Reordering that array without updating these would make
   * index-based lookups pick the wrong value.
   */
  public static final int AUDIT_NONE_INDEX = 0;
  public static final int AUDIT_ALL_INDEX = 1;
  public static final int AUDIT_ONLY_INDEX = 2;
  public static final int AUDIT_MASTER_ONLY_INDEX = 3;

  public static final String[] AUDIT_COLUMNS_VALUES =
  { 
    AUDIT_NONE,     // AUDIT_NONE_INDEX
    AUDIT_ALL,      // AUDIT_ALL_INDEX
    AUDIT_ONLY,     // AUDIT_ONLY_INDEX
    AUDIT_MASTER_ONLY, // AUDIT_MASTER_ONLY_INDEX
    null,
    null
  };
  
  public static final String AUDIT_DEFAULT = AUDIT_ALL;

  // How to handle Currency data types
  public static final String CURRENCY_DESCRIBE_TYPE_PROP = "CurrencyDescribeType";
  public static final String CURRENCY_DECIMAL            = "Decimal";
  public static final String CURRENCY_DOUBLE             = "Double";

  /**
   * Slots in CURRENCY_VALUES: Decimal at 0 and Double at 1, with Decimal as the default.
   */
  public static final int CURRENCY_DECIMAL_INDEX = 0;
  public static final int CURRENCY_DOUBLE_INDEX = 1;

  public static final String[] CURRENCY_VALUES = 
  { 
    CURRENCY_DECIMAL,     // CURRENCY_DECIMAL_INDEX
    CURRENCY_DOUBLE       // CURRENCY_DOUBLE_INDEX
  };
  
  public static final String CURRENCY_DEFAULT = CURRENCY_DECIMAL;

  // The tables names are qualified with a prefix.
  public static final String CUSTOM_PREFIX_INCLUDE = "Include";
  public static final String CUSTOM_PREFIX_DEFAULT = CUSTOM_PREFIX_INCLUDE;
  public static final String CUSTOM_PREFIX_EXCLUDE = "Exclude";
  
  // Identifier case mapping support
  public static final String IDENTIFIER_CASE_UPPER = "Upper";
  
  public static final int IDENTIFIER_CASE_INDEX = 0;
  /**
   * Passed as the maximum length of the KeywordConflictSuffix string, so a suffix may be 0 to 5
   * characters long.
   */
  public static final int KEYWORD_CONFLICT_SUFFIX_MAX = 5;

  public static final boolean LOCAL_TABLES_DEFAULT  = false;
  public static final boolean MAP_SYSTEM_COLUMN_NAMES_DEFAULT = false;

  // The maximum amount of MultiSelectPickListField data to retrieve
  public static final String MULTI_SELECT_PICKLIST_LENGTH_PROP = "MultiSelectPickListLength";
  /**
   * The default of 4000 lies inside the 255 to 4099 range given to addInteger.
   */
  public static final int MULTI_SELECT_PICKLIST_DEFAULT_LENGTH = 4 * 1000;
  public static final int MULTI_SELECT_PICKLIST_MIN_LENGTH = 255;
  public static final int MULTI_SELECT_PICKLIST_MAX_LENGTH = 4099;

  /**
   * Name under which the number mapping choice is registered; its values come from
   * NUMBER_MAPPING_VALUES, and the default EmulateInteger sits at index 0.
   */
  public static final String NUMBER_FIELD_MAPPING_PROP = "NumberFieldMapping";
  
  public static final String NUMBER_MAPPING_EMULATE_INTEGER = "EmulateInteger";   // Emulate Integer behavior
  public static final String NUMBER_MAPPING_ALWAYS_DOUBLE = "AlwaysDouble";
  public static final String NUMBER_MAPPING_ALWAYS_DECIMAL = "AlwaysDecimal";

  /**
   * Must match the order of NUMBER_MAPPING_VALUES below.
   */
  public static final int NUMBER_MAPPING_EMULATE_INTEGER_INDEX = 0;
  public static final int NUMBER_MAPPING_ALWAYS_DOUBLE_INDEX = 1;
  public static final int NUMBER_MAPPING_ALWAYS_DECIMAL_INDEX = 2;

  public static final String[] NUMBER_MAPPING_VALUES = 
  { 
    NUMBER_MAPPING_EMULATE_INTEGER,
    NUMBER_MAPPING_ALWAYS_DOUBLE,
    NUMBER_MAPPING_ALWAYS_DECIMAL
  };

  public static final String NUMBER_MAPPING_DEFAULT = NUMBER_MAPPING_EMULATE_INTEGER;

  // How to handle Percent data types
  public static final String PERCENT_DESCRIBE_TYPE_PROP = "PercentDescribeType";
  /**
   * Percent uses the same Decimal and Double strings as currency but keeps its own constants,
   * indexes and array.
   */
  public static final String PERCENT_DECIMAL = "Decimal";
  public static final String PERCENT_DOUBLE = "Double";

  public static final int PERCENT_DECIMAL_INDEX = 0;
  public static final int PERCENT_DOUBLE_INDEX  = 1;

  public static final String[] PERCENT_VALUES = { PERCENT_DECIMAL, PERCENT_DOUBLE };

  public static final String PERCENT_DEFAULT = PERCENT_DECIMAL;
  
  public static final boolean PERSIST_META_MAP_DEFAULT = false;
  
  /**
   * Default for PositionName; its 8 characters fall inside the 1 to 20 length bounds set by
   * POSITION_NAME_MIN and POSITION_NAME_MAX.
   */
  public static final String POSITION_NAME_VALUE = "position";
  
  public static final int POSITION_NAME_MIN = 1;
  public static final int POSITION_NAME_MAX = 20;
  
  public static final boolean SHOW_INTERNAL_TABLES_DEFAULT  = false;

  // Strip characters with no valid conversion.
  public static final String SPECIAL_CHAR_STRIP = "Strip";   

  /**
   * Default values for the UppercaseIdentifiers and UseIntegrationNames boolean properties.
   */
  public static final boolean UPPERCASE_IDENTIFIERS_DEFAULT = true;
  public static final boolean USE_INTEGRATION_NAMES_DEFAULT  = true;

  /**
   * Declared after the value arrays, so those arrays are already initialized when class
   * initialization runs the constructor. Moving this field above them would hand null arrays to
   * the registry.
   */
  public final static SForceLocalProperties INSTANCE = new SForceLocalProperties();
  
  /**
   * Private, so INSTANCE is the only object of this class.
   */
  private SForceLocalProperties()
  {
    super("com.ellefen.jdbc.sforce.SForceLocal");

    // AuditColumns is an enum property that defaults to All and is checked by
    // AuditColumnsValidator.
    getRegistry().addEnum(AUDIT_COLUMNS_PROP, 
          "audc", 
          3, 
          AUDIT_DEFAULT, 
          AUDIT_COLUMNS_VALUES, 
          AuditColumnsValidator.instance);

    // CurrencyDescribeType takes Decimal or Double, defaults to Decimal and has no validator.
    getRegistry().addEnum(CURRENCY_DESCRIBE_TYPE_PROP,
          "cdt",
          11, 
          CURRENCY_DEFAULT, 
          CURRENCY_VALUES, 
          null /* validator */);

    getRegistry().addEnum("CustomPrefix",
          "cpx",
          11,
          CUSTOM_PREFIX_DEFAULT,
          CUSTOM_PREFIX_VALUES,
          null);

    // CustomPrefixName has no default and accepts any length from 0 up to Integer.MAX_VALUE.
    getRegistry().addString("CustomPrefixName",
          "cpxn",
          11,
          null,
          0,
          Integer.MAX_VALUE,
          null /* validator */);
            
    getRegistry().addEnum("CustomSuffix",
          "csx",
          3,
          "Include",
          CUSTOM_SUFFIX_VALUES,
          AuditColumnsValidator.instance);

    // DeletedRowsBehavior defaults to the literal Exclude rather than to a named default constant.
    getRegistry().addEnum("DeletedRowsBehavior",
          "drb",
          3,
          "Exclude",      // default "Exclude"
          DELETED_ROWS_BEHAVIOR_VALUES,
          null /* validator */);

    getRegistry().addEnum("IdentifierCase",
          "idc",
          11,
          IDENTIFIER_CASE_UPPER /* default */,
          IDENTIFIER_CASE_VALUES,
          null /* validator */);

    // KeywordConflictSuffix has no default and is limited to KEYWORD_CONFLICT_SUFFIX_MAX
    // characters.
    getRegistry().addString("KeywordConflictSuffix",
          "kcs",
          3,
          null /* default */,
          0, 
          KEYWORD_CONFLICT_SUFFIX_MAX,
          null /* validator */);

    getRegistry().addBoolean("LocalTables",
          "ltb",
          11, 
          LOCAL_TABLES_DEFAULT, 
          null /* validator */);

    getRegistry().addBoolean("MapSystemColumnNames",
          "mscn",
          3,
          MAP_SYSTEM_COLUMN_NAMES_DEFAULT,
          null /* validator */);
    
    getRegistry().addInteger(MULTI_SELECT_PICKLIST_LENGTH_PROP, 
          "mspl", 
          11, 
          MULTI_SELECT_PICKLIST_DEFAULT_LENGTH, 
          MULTI_SELECT_PICKLIST_MIN_LENGTH, 
          MULTI_SELECT_PICKLIST_MAX_LENGTH, 
          null);

    getRegistry().addEnum(NUMBER_FIELD_MAPPING_PROP, 
          "nfm", 
          3, 
          NUMBER_MAPPING_DEFAULT, 
          NUMBER_MAPPING_VALUES, 
          null);

    getRegistry().addEnum(PERCENT_DESCRIBE_TYPE_PROP, 
          "pdt", 
          11, 
          PERCENT_DEFAULT,
          PERCENT_VALUES,
          null /* validator */);

    getRegistry().addBoolean("PersistMetaMap", 
           "pmap", 
           11, 
           PERSIST_META_MAP_DEFAULT, 
           null /* validator */);

    // PositionName defaults to position, and its length is bounded by POSITION_NAME_MIN and
    // POSITION_NAME_MAX.
    getRegistry().addString("PositionName", 
          "posn", 
          11, 
          POSITION_NAME_VALUE, 
          POSITION_NAME_MIN, 
          POSITION_NAME_MAX,
          null /* validator */);

    getRegistry().addBoolean("ShowInternalTables", 
          "sit", 
          11, 
          SHOW_INTERNAL_TABLES_DEFAULT, 
          null /* validator */);

    getRegistry().addEnum("SpecialCharBehavior", 
          "scb", 
          11, 
          SPECIAL_CHAR_STRIP, 
          SPECIAL_CHAR_BEHAVIOR_VALUES,
          null /* validator */);

    // Unlike the other addString registrations, which pass null, SubtractTables passes
    // ConfigProperties.Validators.TABLE_LIST, cast to PropertyNormalizer.
    getRegistry().addString("SubtractTables", 
          "subt", 
          11, 
          null /* default */,
          0, 
          Integer.MAX_VALUE,
          (PropertyNormalizer) ConfigProperties.Validators.TABLE_LIST);

    getRegistry().addBoolean("UppercaseIdentifiers", 
          "uci", 
          11, 
          UPPERCASE_IDENTIFIERS_DEFAULT,
          null /* validator */);

    getRegistry().addBoolean("UseIntegrationNames",
          "uin",
          11,
          USE_INTEGRATION_NAMES_DEFAULT,
          null /* validator */);
  }
}
