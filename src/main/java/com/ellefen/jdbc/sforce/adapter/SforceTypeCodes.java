/*
 * Gathers the numeric ids of the remote field types, each next to its lowercase native name and
 * uppercase SQL name, plus fixed size limits. The ids run from 0 to 29 without gaps.
 * SforceColumnType switches on them through getPosition(), and SforceTypeRegistry passes each id
 * and name pair to its factory methods. A new type therefore needs an id here, a registry field
 * and, where relevant, cases in SforceColumnType.
 */
package com.ellefen.jdbc.sforce.adapter;

// Type ids grouped with their native and SQL type names.
public interface SforceTypeCodes {
    /**
     * Id 0 backs the registry's unknownType, which initialize leaves with no FieldType and with
     * nullable2 set to true.
     */
    int      UNKNOWN_TYPE_ID         = 0;
    String   UNKNOWN_TYPE_NAME       = "unknown";
    String   T_UNKNOWN               = "UNKNOWN";
    
    int      PICKLIST_TYPE_ID        = 1;
    String   PICKLIST_TYPE_NAME      = "picklist";
    String   PICKLIST_SQL_NAME       = "PICKLIST";
    
    int      MULTIPICKLIST_TYPE_ID   = 2;
    String   MULTIPICKLIST_TYPE_NAME = "multipicklist";
    String   MULTIPICKLIST_SQL_NAME  = "MULTISELECTPICKLIST";
    
    int      COMBOBOX_TYPE_ID        = 3;
    String   COMBOBOX_TYPE_NAME      = "combobox";
    String   COMBOBOX_SQL_NAME       = "COMBOBOX";
    
    /**
     * alterDropColumn checks for this id to decide whether the parent object must also be
     * refreshed.
     */
    int      REFERENCE_TYPE_ID       = 4;
    String   REFERENCE_TYPE_NAME     = "reference";
    String   REFERENCE_SQL_NAME      = "REFERENCE";

    int      BASE64_TYPE_ID          = 5;
    String   BASE64_TYPE_NAME        = "base64";
    String   T_BINARY                = "BINARY";
    
    int      BOOLEAN_TYPE_ID         = 6;
    String   BOOLEAN_NAME            = "boolean";
    String   BOOLEAN_SQL_NAME        = "CHECKBOX";
    
    int      CURRENCY_TYPE_ID        = 7;
    String   CURRENCY_TYPE_NAME      = "currency";
    String   CURRENCY_SQL_NAME       = "CURRENCY";
    
    int      TEXTAREA_TYPE_ID        = 8;
    String   TEXTAREA_TYPE_NAME      = "textarea";
    String   TEXTAREA_SQL_NAME        = "TEXTAREA";
    
    int      INT_TYPE_ID             = 9;
    String   INT_TYPE_NAME           = "int";
    String   T_INT                   = "INT";
    
    int      DOUBLE_TYPE_ID          = 10;
    String   DOUBLE_NAME             = "double";
    String   T_NUMBER                = "NUMBER";

    int      PERCENT_TYPE_ID         = 11;
    String   PERCENT_TYPE_NAME       = "percent";    
    String   T_PERCENT               = "PERCENT";
    
    
    
    int      PHONE_TYPE_ID         = 12;
    String   PHONE_TYPE_NAME         = "phone";
    String   PHONE_SQL_NAME          = "PHONE";
    

    int      ID_TYPE_ID              = 13;
    String   ID_TYPE_NAME            = "id";    
    String   ID_SQL_NAME             = "ID";
    
    int      DATE_TYPE_ID            = 14;
    String   DATE_NAME               = "date";    
    String   T_DATE                  = "DATE";
    
    int      TIME_TYPE_ID            = 15;
    String   TIME_NAME               = "time";    
    String   T_TIME                  = "TIME";
    

    int      DATETIME_TYPE_ID        = 16;
    String   DATETIME_TYPE_NAME      = "datetime";    
    String   T_DATETIME              = "DATETIME";
    
    int      URL_TYPE_ID             = 17;
    String   URL_TYPE_NAME           = "url";    
    String   URL_SQL_NAME            = "URL";
    
    int      EMAIL_TYPE_ID           = 18;
    String   EMAIL_TYPE_NAME         = "email";    
    String   EMAIL_SQL_NAME          = "EMAIL";
    
    int      ENCRYPTED_STRING_TYPE_ID        = 19;
    String   ENCRYPTED_STRING_TYPE_NAME      = "encryptedstring";    
    String   ENCRYPTED_STRING_SQL_NAME       = "ENCRYPTEDTEXT";
    
    int      DATACATEGORYGROUPREFERENCE_TYPE_ID        = 20;
    String   DATACATEGORYGROUPREFERENCE_TYPE_NAME      = "datacategorygroupreference";    
    String   DATACATEGORYGROUPREFERENCE_SQL_NAME       = "DATACATEGORYGROUPREFERENCE";

    
    int      LOCATION_TYPE_ID        = 21;
    String   LOCATION_TYPE_NAME      = "location";    
    String   LOCATION_SQL_NAME       = "LOCATION";
    
    /**
     * The text type's native name is "string", not "text"; its SQL name is TEXT.
     */
    int      TEXT_TYPE_ID            = 22;
    String   TEXT_TYPE_NAME          = "string";    
    String   T_TEXT                  = "TEXT";
    
    int      HTML_TYPE_ID            = 23;
    String   HTML_TYPE_NAME          = "html";    
    String   HTML_SQL_NAME           = "HTML";
    
    int      LONGTEXTAREA_TYPE_ID    = 24;
    String   LONGTEXTAREA_TYPE_NAME  = "longtextarea";    
    String   LONGTEXTAREA_SQL_NAME   = "LONGTEXTAREA";


    int      AUTONUMBER_TYPE_ID      = 25;
    String   AUTONUMBER_TYPE_NAME    = "autonumber";    
    String   AUTONUMBER_SQL_NAME     = "AUTONUMBER";
    
    /**
     * The currency and percent double variants map to the same CURRENCY and PERCENT field types as
     * their decimal forms, but they are registered as double types.
     */
    int      CURRENCY_DOUBLE_TYPE_ID = 26;
    String   CURRENCY_DOUBLE_TYPE_NAME = "currencyDouble";    
    String   CURRENCY_DOUBLE_SQL_NAME  = "CURRENCYDOUBLE";

    
    int      PERCENT_DOUBLE_TYPE_ID = 27;
    String   PERCENT_DOUBLE_TYPE_NAME   = "percentDouble";    
    String   PERCENT_DOUBLE_SQL_NAME   = "PERCENTDOUBLE";

    
    int      NUMBER_DECIMAL_TYPE_ID     = 28;
    String   NUMBER_DECIMAL_TYPE_NAME   = "numberDecimal";    
    String   NUMBER_DECIMAL_SQL_NAME   = "NUMBERDECIMAL";
    
    int      ANYTYPE_TYPE_ID         = 29;
    String   ANYTYPE_TYPE_NAME       = "anyType";    
    String   ANYTYPE_SQL_NAME        = "ANYTYPE";

    
    String   T_BIGINT                = "BIGINT";
    /**
     * Length of an id value. It is used for the id and reference types, and alterAddForeignKey
     * requires it of a column being turned into a foreign key.
     */
    int      ID_LENGTH               = 18;
    /**
     * Serves both as the precision and as the maximum scale of the decimal and double types.
     */
    int      DECIMAL_MAX_PRECISION   = 18;
    int      MAX_STRING_LENGTH          = 255;  // hex ff value for size of string field
    int      ENCRYPTED_MAX_LENGTH       = 175;    
    /**
     * Equal to 128 × 1024; it is the limit for the long text area and html types.
     */
    int      MAX_LONG_TEXT_LENGTH       = 131072;
    int      MAX_PICKLIST_LENGTH        = 256;
    /**
     * Relationship names built by alterAddForeignKey are cut to this many characters.
     */
    int      RELATIONSHIP_NAME_LENGTH   = 40;
    
    
    int      MAX_BINARY_LENGTH          = 5242880;   // 5 Mb
    /**
     * Digit count for int columns, used both as the registry length and as the precision set in
     * initialize.
     */
    int      INT_DIGITS                 = 9;
    
}
