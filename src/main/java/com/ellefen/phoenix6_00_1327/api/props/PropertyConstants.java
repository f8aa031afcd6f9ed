/*
 * Names of configuration properties and the allowed values of the enumerated ones, each with index
 * constants for positions in its VALUES array. Interface fields are implicitly public static
 * final; ConfigProperties implements the interface to use them unqualified.
 */
package com.ellefen.phoenix6_00_1327.api.props;

public interface PropertyConstants
{
    String CUSTOM_PREFIX = "CustomPrefix";
    String CUSTOM_PREFIX_STRIP = "Strip";
    String CUSTOM_PREFIX_INCLUDE = "Include";
    /**
     * Indexes match array order, so CUSTOM_PREFIX_VALUES[CUSTOM_PREFIX_INCLUDE_INDEX] is
     * "Include"; reordering an array means changing its indexes.
     */
    String[] CUSTOM_PREFIX_VALUES = {CUSTOM_PREFIX_STRIP, CUSTOM_PREFIX_INCLUDE};
    int CUSTOM_PREFIX_STRIP_INDEX = 0;
    int CUSTOM_PREFIX_INCLUDE_INDEX = 1;
    String CUSTOM_PREFIX_NAME = "CustomPrefixName";

    String CUSTOM_SUFFIX = "CustomSuffix";
    /**
     * Same strings as the prefix values, so one check can serve both.
     */
    String CUSTOM_SUFFIX_STRIP = "Strip";
    String CUSTOM_SUFFIX_INCLUDE = "Include";
    String[] CUSTOM_SUFFIX_VALUES = {CUSTOM_SUFFIX_STRIP, CUSTOM_SUFFIX_INCLUDE};
    int CUSTOM_SUFFIX_STRIP_INDEX = 0;
    int CUSTOM_SUFFIX_INCLUDE_INDEX = 1;

    String DELETED_ROWS_BEHAVIOR = "DeletedRowsBehavior";
    String DELETED_ROWS_BEHAVIOR_INCLUDE = "Include";
    String DELETED_ROWS_BEHAVIOR_EXCLUDE = "Exclude";
    String[] DELETED_ROWS_BEHAVIOR_VALUES = {DELETED_ROWS_BEHAVIOR_INCLUDE, DELETED_ROWS_BEHAVIOR_EXCLUDE};
    int DELETED_ROWS_BEHAVIOR_INCLUDE_INDEX = 0;
    int DELETED_ROWS_BEHAVIOR_EXCLUDE_INDEX = 1;
    String IDENTIFIER_CASE = "IdentifierCase";
    String IDENTIFIER_CASE_UPPER = "Upper";
    String IDENTIFIER_CASE_LOWER = "Lower";
    String[] IDENTIFIER_CASE_VALUES = {IDENTIFIER_CASE_UPPER, IDENTIFIER_CASE_LOWER};
    int IDENTIFIER_CASE_UPPER_INDEX = 0;
    int IDENTIFIER_CASE_LOWER_INDEX = 1;
    String KEYWORD_CONFLICT_SUFFIX = "KeywordConflictSuffix";
    String LOCAL_TABLES = "LocalTables";
    String MAP_SYSTEM_COLUMN_NAMES = "MapSystemColumnNames";
    String PERSIST_META_MAP = "PersistMetaMap";
    String POSITION_NAME = "PositionName";
    String SHOW_INTERNAL_TABLES = "ShowInternalTables";
    String SPECIAL_CHAR_BEHAVIOR = "SpecialCharBehavior";
    String SPECIAL_CHAR_BEHAVIOR_STRIP = "Strip";
    String SPECIAL_CHAR_BEHAVIOR_INCLUDE = "Include";
    String SPECIAL_CHAR_BEHAVIOR_REPLACE = "Replace";
    /**
     * Three values, indexes 0 to 2.
     */
    String[] SPECIAL_CHAR_BEHAVIOR_VALUES = {SPECIAL_CHAR_BEHAVIOR_STRIP, SPECIAL_CHAR_BEHAVIOR_INCLUDE, SPECIAL_CHAR_BEHAVIOR_REPLACE};
    int SPECIAL_CHAR_BEHAVIOR_STRIP_INDEX = 0;
    int SPECIAL_CHAR_BEHAVIOR_INCLUDE_INDEX = 1;
    int SPECIAL_CHAR_BEHAVIOR_REPLACE_INDEX = 2;
    String SUBTRACT_TABLES = "SubtractTables";
    String UPPERCASE_IDENTIFIERS = "UppercaseIdentifiers";
    String USE_INTEGRATION_NAMES = "UseIntegrationNames";
}
