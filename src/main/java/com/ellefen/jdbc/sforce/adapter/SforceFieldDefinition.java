/*
 * Turns one column definition from a table-definition statement into a Salesforce metadata API
 * CustomField, and writes existing column mappings back out as definition text. parseAnsi reads a
 * field name and then a type token; native SQL names such as VARCHAR are first translated through
 * NATIVE_TO_SFORCE_TYPE. It then reads an optional (size[,scale]) and trailing attributes, filling
 * customField step by step and raising errors for unsupported combinations. The constraint setters
 * and finishParse read state that parseAnsi sets (nativeType, primaryKeyFlag, foreignKeyFlag,
 * objectName, and customField's type and length), so they give meaningful results only after it
 * has run. The static append methods go the other way and use the same per-FieldType capability
 * helpers, so those helpers decide both what is accepted and what is emitted.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.io.SchemaElement;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.metadata.AbstractMetaTable;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.ForeignKey;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.api.parser.ParseNode;
import com.ellefen.phoenix6_00_1327.api.parser.ParseOptions;
import com.ellefen.phoenix6_00_1327.api.parser.Parser;
import com.sforce.soap._2006._04.metadata.CustomField;
import com.sforce.soap._2006._04.metadata.EncryptedFieldMaskChar;
import com.sforce.soap._2006._04.metadata.EncryptedFieldMaskType;
import com.sforce.soap._2006._04.metadata.FieldType;

import java.util.HashMap;
import java.util.List;

class SforceFieldDefinition extends SchemaElement implements SforceTypeCodes
{
  static String footprint = "$Revision$";

  private static final String REQUIRED_KEYWORD        = "REQUIRED";
  private static final String T_UNIQUE                = "UNIQUE";
  private static final String MASTER_DETAIL_KEYWORD   = "MASTERDETAIL";
  private static final String LOOKUP_KEYWORD          = "LOOKUP";

  private static final String T_BOOLEAN               = "BOOLEAN";
  private static final String T_DECIMAL               = "DECIMAL";
  private static final String T_INTEGER               = "INTEGER";
  private static final String T_VARCHAR_IGNORECASE    = "VARCHAR_IGNORECASE";
  private static final String T_VARCHAR               = "VARCHAR";

  /**
   * Maps native SQL type names to the tokens used to search the type registry. Both VARCHAR
   * variants map to TEXT, and parseAnsi uses a hit on either one to allow promotion to
   * LONG_TEXT_AREA.
   */
  private static final HashMap<String,String> NATIVE_TO_SFORCE_TYPE = new HashMap<String,String>();
  static
  {
    NATIVE_TO_SFORCE_TYPE.put(T_BOOLEAN,               "CHECKBOX");
    NATIVE_TO_SFORCE_TYPE.put(T_DECIMAL,               "NUMBER");
    NATIVE_TO_SFORCE_TYPE.put(T_INTEGER,               "INT");
    NATIVE_TO_SFORCE_TYPE.put(T_VARCHAR_IGNORECASE,    "TEXT");
    NATIVE_TO_SFORCE_TYPE.put(T_VARCHAR,               "TEXT");
  }

  /**
   * Created once per definition and filled in place by parseAnsi and the constraint setters;
   * getCustomField returns this same object.
   */
  private final CustomField customField = new CustomField();
  private String objectName;
  /**
   * Set by setReferencingConstraint; finishParse checks it for null to decide whether a reference
   * column becomes plain text.
   */
  private AbstractMetaTable referencingTable;

  /**
   * Set in parseAnsi by looking up the upper-cased column name on the table's SforceNativeAdapter:
   * isNameColumn gives autoNumberFlag, hasColumn gives foreignKeyFlag and removeAttribute gives
   * primaryKeyFlag.
   */
  boolean autoNumberFlag;
  boolean foreignKeyFlag;
  boolean primaryKeyFlag;

  /**
   * Registry position of the parsed type, taken from getPosition. It is 0 until parseAnsi runs,
   * and finishParse may reset it to 22.
   */
  private int nativeType;

  private SforceTypeRegistry nativeTypeInfo;


  CustomField getCustomField()
  {
    return customField;
  }

  /**
   * PERCENT, NUMBER and CURRENCY take precision and scale, and maxLengthFor caps their precision
   * at 18.
   */
  private static boolean isNumericType(FieldType fieldType)
  {
    if (
        fieldType == FieldType.PERCENT
        ||
        fieldType == FieldType.NUMBER
        ||
        fieldType == FieldType.CURRENCY
       )
      return true;

    return false;
  }


  /**
   * TEXT, ENCRYPTED_TEXT and both long text types take a LENGTH.
   */
  private static boolean isTextType(FieldType fieldType)
  {
    if (
        fieldType == FieldType.TEXT
        ||
        fieldType == FieldType.ENCRYPTED_TEXT
        ||
        fieldType == FieldType.LONG_TEXT_AREA
        ||
        fieldType == FieldType.HTML
       )
    {
      return true;
    }

    return false;
  }


  /**
   * LONG_TEXT_AREA and HTML must be sized from 256 up to 131072, and they refuse REQUIRED, UNIQUE
   * and EXT_ID.
   */
  private static boolean isLongTextType(FieldType fieldType)
  {
    if (
        fieldType == FieldType.LONG_TEXT_AREA
        ||
        fieldType == FieldType.HTML
       )
    {
      return true;
    }

    return false;
  }


  //
  //  Return 'true' if the field type accepts a size specifier.
  //
  private static boolean isSizedType(FieldType fieldType)
  {
    if (isNumericType(fieldType))
      return true;

    if (isTextType(fieldType))
      return true;

    return false;
  }


  //
  //  Return 'true' if the field type takes a PRECISION.
  //
  private static boolean isPrecisionType(FieldType fieldType)
  {
    if (isNumericType(fieldType))
      return true;

    return false;
  }


  //
  //  Return 'true' if the field type takes either
  //  a LENGTH or a PRECISION ...
  //
  private static boolean isScalableType(FieldType fieldType)
  {
    if (isNumericType(fieldType))
      return true;

    if (isTextType(fieldType))
      return true;

    return false;
  }


  //
  //  Return 'true' if the field type takes the REQUIRED definition.
  //
  private static boolean isRequirableType(FieldType fieldType)
  {
    // Returns false for long text, checkbox, auto-number, master-detail and lookup types; every
    // other type counts as requirable, including a null type.
    if (isLongTextType(fieldType))
      return false;

    if (fieldType == FieldType.CHECKBOX)
      return false;

    if (fieldType == FieldType.AUTO_NUMBER)
      return false;

    if (fieldType == FieldType.MASTER_DETAIL)
      return false;

    if (fieldType == FieldType.LOOKUP)
      return false;

    return true;
  }


  //
  //  Return 'true' if the field type takes the UNIQUE definition.
  //
  private static boolean isUniqueCapable(FieldType fieldType)
  {
    // Only long text types are refused, so a null field type counts as unique-capable.
    if (isLongTextType(fieldType))
      return false;

    return true;
  }


  //
  //  Return 'true' if the field type takes the EXT_ID definition.
  //
  private static boolean isExternalIdCapable(FieldType fieldType)
  {
    if (isLongTextType(fieldType))
      return false;

    return true;
  }


  //
  //  Return the maximum supported LENGTH or PRECISION
  //  value for the indicated field type, or 0 if the
  //  field type takes no size parameter at all.
  //
  private static int maxLengthFor(FieldType fieldType)
  {
    //
    //  All numeric types allow a precision value up
    //  to 18.
    //
    if (isNumericType(fieldType))
      return 18;

    //
    //  TEXT fields allow a LENGTH up to 255.
    //
    if (fieldType == FieldType.TEXT)
      return 255;

    //
    //  ENCRYPTED_TEXT fields allow a LENGTH up
    //  to 175.
    //
    if (fieldType == FieldType.ENCRYPTED_TEXT)
      return 175;

    //
    //  Long text fields allow a LENGTH up to 131072.
    //
    if (isLongTextType(fieldType))
      return 131072;

    //
    //  If we got this far, then we just don't know ...
    //
    return 0;
  }



  /**
   * Expects the parser on the field name and leaves it on the ',' or ')' that ends the definition,
   * or on an empty token at end of input. The tableName argument is used as the field name
   * throughout.
   */
  @Override
  public void parseAnsi(RestSession session, AbstractMetaTable metaTable, String tableName, Parser parser)
    throws PhoenixException
  {
    nativeTypeInfo = ((SForceDriver)((SForceDriver)session.getServerInfo())).getTypeFactoryImpl();
    SforceSession sforceSession = (SforceSession)session;
    SforceNativeAdapter metaNative = (SforceNativeAdapter)metaTable.getMetaNative();
    String nsPrefix = sforceSession.getNamespacePrefix();


    // Fields on TASK or EVENT are created on ACTIVITY, and the label gets the original object as a
    // prefix. For example, native name Task and field Due give the label TASK.Due on ACTIVITY.
    String objName = metaTable.getNativeName();
    String sysObjName;
    String sfLabel = tableName;

    if (objName != null)
    {
      objName = objName.toUpperCase();

      if ("TASK".equals(objName) || "EVENT".equals(objName))
      {
        sfLabel = objName + "." + tableName;
        objName = "ACTIVITY";
      }
    }

    // With a namespace prefix, both names get prefix__ in front; for example, prefix ns and native
    // name Account give ns__Account. objectName keeps the native case, while sysObjName uses the
    // upper-cased form, which may have been mapped to ACTIVITY.
    if (nsPrefix == null || nsPrefix.length() <= 0)
    {
      objectName = metaTable.getNativeName();
      sysObjName = objName;
    }
    else
    {
      objectName = nsPrefix + "__" + metaTable.getNativeName();
      sysObjName = nsPrefix + "__" + objName;
    }

    String upperCaseName = tableName.toUpperCase();

    autoNumberFlag = metaNative.isNameColumn(upperCaseName);
    foreignKeyFlag = metaNative.hasColumn(upperCaseName);
    primaryKeyFlag = metaNative.removeAttribute(upperCaseName);

    customField.setLabel(sfLabel);
    // The full name has the form object.field__c; for example, field Score on native name Account
    // with no prefix gives ACCOUNT.Score__c.
    customField.setFullName(sysObjName + "." + tableName + "__c");

    setName(tableName);

    parser.advance(); //                               Skip over the field name.

    String token = parser.currentToken().getString();
    int size = 0;
    int precision = 0;
    boolean foreignKeyOptimization = false;
    boolean integerType = false;
    String inputToken = token;

    SforceColumnType fieldInfo;
    // SQL names are translated first. Only VARCHAR and VARCHAR_IGNORECASE turn on the later switch
    // to LONG_TEXT_AREA for sizes above 255.
    if (NATIVE_TO_SFORCE_TYPE.containsKey(token))
    {
      String nativeType = token;
      token = NATIVE_TO_SFORCE_TYPE.get(nativeType);

      if (nativeType.equals(T_VARCHAR) ||
          nativeType.equals(T_VARCHAR_IGNORECASE))
      {
        foreignKeyOptimization = true;
      }
    }

    // An unknown token raises error 9515 carrying the token as the user wrote it, not its
    // translation.
    fieldInfo = (SforceColumnType)nativeTypeInfo.findTypeByUpperName(token);
    if (fieldInfo == null)
    {
      throw sforceSession.getErrorFactory().createError(null, 9515, new Object[]
               { inputToken });
    }

    nativeType = fieldInfo.getPosition();

    //
    //  Integer columns take no size specifier and
    //  have a fixed precision of 9.
    //
    if (nativeType == 9)
    {
      integerType = true;
      size = 9;
    }

    FieldType fieldType = fieldInfo.getFieldType();

    // A type with no FieldType is either position 4, which becomes LOOKUP, or position 13, which
    // anything else cannot be. Position 13 requires primaryKeyFlag, skips the optional tokens
    // accepted by codes 214 and 427, and returns early, leaving customField without a type.
    if (fieldType == null)
    {
      if (nativeType == 4)
        fieldType = FieldType.LOOKUP;
      else
      {
        if (nativeType == 13)
        {
          if (!primaryKeyFlag)
            throw sforceSession.errorFactory2.rowIdColumnRequired(metaNative.getRowIdColumnName());

          parser.advance(); //                         Skip over the type name.

          if (parser.accept(214))
            parser.accept(427);

          token = parser.currentToken().getString();

          if (!token.equals(",") && !token.equals(")"))
            throw parser.syntaxError(token);

          return;
        }
        else
        {
          throw sforceSession.errorFactory2.
                        createError(null, 9515, new Object[]
               { inputToken });
        }
      }
    }

    parser.advance(); //                               Skip over the type name.

    int maxLength = 0;

    //
    //  See if there is a LENGTH or PRECISION specifier
    //  of the form (nnn) or (nnn,nnn).
    //
    if (parser.accept(816)) // (
    {
      if (integerType  ||  !isSizedType(fieldType))
        throw parser.syntaxError("(");

      size = parser.readInteger();

      if (size < 0)
        throw sforceSession.errorFactory2.createError(null, 5592);

      if (foreignKeyOptimization && size > 255)
        fieldType = FieldType.LONG_TEXT_AREA;

      maxLength = maxLengthFor(fieldType);

      if (size > maxLength)
        throw sforceSession.errorFactory2.createError(null, 5592);
      if (isLongTextType(fieldType) && size < 256)
        throw sforceSession.errorFactory2.createError(null, 5592);

      // A second number after a comma is the scale; for non-numeric types the comma is passed to
      // rejectToken before the number is read.
      if (parser.accept(804)) // ,
      {
        if (!isPrecisionType(fieldType))
          parser.rejectToken();

        precision = parser.readInteger();
      }

      parser.accept(802); // )
    }
    else if (!integerType)
    {
      if (isScalableType(fieldType))
      {
        throw sforceSession.errorFactory2.createError(null, 5599);
      }
    }

    // The size becomes the precision and the second number becomes the scale, and the scale must
    // be strictly smaller. NUMBER(10,2) gives precision 10 and scale 2, while NUMBER(5,5) fails
    // with error 9535.
    if (isNumericType(fieldType))
    {
      if (precision >= size)
      {
        throw sforceSession.errorFactory2.createError(null, 9535);
      }

      customField.setPrecision(size);
      customField.setScale(precision);
    }

    // Applies extras by type: 3 or 11 visible lines for the long text types, a false default for
    // checkboxes, and full asterisk masking for encrypted text.
    if (isTextType(fieldType))
      customField.setLength(size);
    if (fieldType == FieldType.LONG_TEXT_AREA)
      customField.setVisibleLines(3);
    else if (fieldType == FieldType.HTML)
      customField.setVisibleLines(11);
    else if (fieldType == FieldType.CHECKBOX)
      customField.setDefaultValue("false");
    else if (fieldType == FieldType.ENCRYPTED_TEXT)
    {
      customField.setMaskChar(EncryptedFieldMaskChar.ASTERISK);
      customField.setMaskType(EncryptedFieldMaskType.ALL);
    }

    //
    //  Parse out any additional field attributes
    //  (e.g., null property, default value, etc).
    //
    for (
          token = parser.currentToken().getString();
          !(token.equals(",") || token.equals(")") || token.length() == 0);
          token = parser.currentToken().getString()
        )
    {
      // Each branch must advance the parser, because the loop re-reads the current token and stops
      // only at ',', ')' or an empty token. Any unrecognised word ends in a syntax error.
      if (token.equals("NULL"))
      {
        parser.advance(); //                             Skip over NULL.

        customField.setRequired(false);
      }
      else if (token.equals("NOT"))
      {
        parser.advance(); //                             Skip over NOT.
        parser.accept(186); // NULL

        // NOT NULL on a LOOKUP upgrades it to MASTER_DETAIL without setting required. On checkbox,
        // auto-number or master-detail types it is accepted and has no effect, and only long text
        // types reject it.
        if (fieldType == FieldType.LOOKUP)
          fieldType = FieldType.MASTER_DETAIL;
        else if (isRequirableType(fieldType))
        {
          customField.setRequired(true);
        }
        else if (isLongTextType(fieldType))
        {
          throw sforceSession.errorFactory2.invalidTypeOption("NOT NULL", inputToken);
        }
      }
      else if (token.equals("EXT_ID"))
      {
        parser.advance();

        // Long text types cannot be external ids, so EXT_ID on them raises an invalid-option error
        // naming the input type.
        if (isExternalIdCapable(fieldType))
        {
          customField.setExternalId(true);
        }
        else
        {
          throw sforceSession.errorFactory2.invalidTypeOption("EXT_ID", inputToken);
        }
      }
      else if (token.equals("DEFAULT"))
      {
        // For types where isNullable3 is true, the default is evaluated against a copy of the type
        // sized to the declared size, while parsing still uses the original type descriptor.
        SforceColumnType fieldInfo2 = fieldInfo;

        if (fieldInfo.isNullable3())
        {
          fieldInfo2 = (SforceColumnType)nativeTypeInfo.copyType(nativeType, nativeType, Long.valueOf(size), null, null);
        }

        parser.advance(); //                         DEFAULT.
        ParseNode defaultParseTree = parser.parseDefault(fieldInfo.getTypeDescriptor());
        int defaultNativeType = defaultParseTree.getType();
        // For result type 1, the evaluated value is turned into text by the type's converter, and
        // a null value leaves the default unset. Result type 28 is accepted only for keywords 661
        // (TODAY()) or 716 and 67 (NOW()). Every other case raises error 9046.
        if (defaultNativeType == 1)
        {
          BaseTypeConverter converter = (BaseTypeConverter)fieldInfo2.getConverter();
          Object o = defaultParseTree.evaluate(session, fieldInfo2.getTypeDescriptor());
          if (o != null)
          {
            String defaultValue = converter.toQueryString(o, null, null);
            customField.setDefaultValue(defaultValue);
          }
        }
        else if (defaultNativeType == 28)
        {
          if (defaultParseTree.isKeyword(661))
          {
            customField.setDefaultValue("TODAY()");
          }
          else if (defaultParseTree.isKeyword(716)
                   || defaultParseTree.isKeyword(67))
          {
            customField.setDefaultValue("NOW()");
          }
          else
          {
            throw sforceSession.errorFactory2.createError(null, 9046);
          }
        }
        else
        {
          throw sforceSession.errorFactory2.createError(null, 9046);
        }
      }
      else if (token.equals("START"))
      {
        // START WITH n is read for every type but applied only to AUTO_NUMBER; any other type
        // fails after the number has been consumed.
        parser.advance(); //                         START.
        parser.accept(319); // WITH
        int startNumber = parser.readInteger();

        if (fieldType == FieldType.AUTO_NUMBER)
        {
          customField.setStartingNumber(startNumber);
        }
        else
        {
          throw sforceSession.errorFactory2.invalidTypeOption("START WITH", inputToken);
        }
      }
      else
      {
        throw parser.syntaxError(token);
      }
    }

    // The type is set only after the attribute loop, so it includes the LOOKUP to MASTER_DETAIL
    // change made by NOT NULL.
    customField.setType(fieldType);

    // A name column must end up as AUTO_NUMBER or as TEXT of length 80, or error 9519 is raised. A
    // column the adapter already reports must keep the registry position that getColumnSize
    // returns for it, or a type mismatch naming the expected label is raised.
    if (autoNumberFlag)
    {
      if (!isAutoNumberLike())
      {
        throw sforceSession.errorFactory2.createError(null, 9519);
      }
    }
    else if (foreignKeyFlag)
    {
      int expectedFieldType = metaNative.getColumnSize(tableName);
      if (nativeType != expectedFieldType)
      {
        SforceColumnType expectedTypeInfo =
          (SforceColumnType)nativeTypeInfo.getTypeById(expectedFieldType);

        throw sforceSession.errorFactory2.
            typeMismatch(tableName, expectedTypeInfo.getLabel());
      }
    }
  }



  private boolean isAutoNumberLike()
  {
    // Returns true for AUTO_NUMBER or for TEXT whose length is exactly 80, so VARCHAR(80)
    // qualifies and VARCHAR(79) does not.
    FieldType fieldType = customField.getType();

    if (fieldType != FieldType.AUTO_NUMBER)
    {
      if (fieldType == FieldType.TEXT)
      {
        if (customField.getLength() == 80)
          return true;
      }

      return false;
    }

    return true;
  }



  void applyParsedOptions(RestSession session, MetaTable metaTable,
                          String tableName, ParseOptions sdo)
    throws PhoenixException
  {
  }


  //-------------------------------------------------------------------------------
  // static

  static void appendColumnDefinition(
        StringBuilder sb,
        ColumnMapping metaColumn)
    throws PhoenixException
  {
    // Writes the name, the type label, an optional (size[,scale]), NOT NULL, EXT_ID and DEFAULT,
    // following the grammar parseAnsi reads. For example, a numeric column with precision 10 and
    // scale 2 that is not nullable gets (10,2) NOT NULL after its label.
    sb.append(metaColumn.getName());
    sb.append(" ");

    SforceColumn column = (SforceColumn)metaColumn.getInfo();
    SforceColumnType fieldInfo;
    int nativeType = column.getNativeTypeId();
    // Native ids 1 and 2 are written with the label and FieldType rules of id 8.
    if (nativeType == 1 ||
        nativeType == 2)
    {
      nativeType = 8;
    }

    fieldInfo = (SforceColumnType)SforceTypeRegistry.INSTANCE.getTypeById(nativeType);

    sb.append(fieldInfo.getLabel());

    boolean notNullFlag = column.isNullable() == false;

    FieldType fieldType = fieldInfo.getFieldType();
    // Position 13 stops right after the label, matching parseAnsi's early return. Position 4
    // writes NOT NULL itself when the column is not nullable, because MASTER_DETAIL is not
    // requirable and the later NOT NULL check would skip it.
    if (fieldType == null)
    {
      if (nativeType == 13)
      {
        return;
      }
      else if (nativeType == 4)
      {
        if (notNullFlag)
        {
          fieldType = FieldType.MASTER_DETAIL;
          sb.append(" ");
          sb.append("NOT");
          sb.append(" ");
          sb.append("NULL");
        }
        else
          fieldType = FieldType.LOOKUP;
      }
      else
      {
        throw ErrorFactory.createErrorWithArgs(9515, column.getNativeTypeName());
      }
    }
    else
    {
      boolean numericFlag = isNumericType(fieldType);

      // Id 9 never gets a size, because parseAnsi rejects one for it. Numeric types print their
      // precision and text types print their length.
      boolean sizedFlag = nativeType != 9 && isSizedType(fieldType);
      if (sizedFlag)
      {
        sb.append("(");
        int size = column.getLength();
        if (numericFlag)
          size = column.getPrecision();
        sb.append(size);

        // Only numeric types add ',scale', as in (10,2); a text column gives just its length, as
        // in (255).
        if (isPrecisionType(fieldType))
        {
          sb.append(",");
          sb.append(column.getScale());
        }

        sb.append(")");
      }
    }

    if (notNullFlag && isRequirableType(fieldType))
    {
      sb.append(" ");
      sb.append("NOT");
      sb.append(" ");
      sb.append("NULL");
    }

    if (column.isExternalId() && isExternalIdCapable(fieldType))
    {
      sb.append(" ");
      sb.append("EXT_ID");
    }

    // The stored default text is appended as it is, without quoting.
    String defaultValue = column.getDefaultValue();

    if (defaultValue != null)
    {
      sb.append(" ");
      sb.append("DEFAULT");
      sb.append(" ");
      sb.append(defaultValue);
    }
  }


  static void appendTableConstraints(
        StringBuilder sb,
        ColumnMapping metaColumn)
    throws PhoenixException
  {
    // Appends at most one constraint, starting with ', '. It writes PRIMARY KEY for id 13; for
    // columns that the adapter's hasColumn does not report, it writes FOREIGN KEY for id 4 or
    // UNIQUE for unique-capable unique columns.
    SforceColumn column = (SforceColumn)metaColumn.getInfo();
    SforceNativeAdapter metaNative =
        (SforceNativeAdapter)column.getOwner().getDatabase();

    int nativeType = column.getNativeTypeId();

    if (nativeType == 13)
    {
      sb.append(", ");
      sb.append("PRIMARY");
      sb.append(" ");
      sb.append("KEY");
      sb.append(" (");
      sb.append(metaColumn.getName());
      sb.append(")");
    }
    else if (!metaNative.hasColumn(metaColumn.getName()))
    {
      if (nativeType == 4)
      {
        //
        //  Native type 4 marks a foreign key column.
        //
        sb.append(", ");
        sb.append("FOREIGN");
        sb.append(" ");
        sb.append("KEY");
        sb.append(" (");
        sb.append(metaColumn.getName());
        sb.append(") ");
        sb.append("REFERENCES");
        sb.append(" ");

        // Only the first relationship is used, and the referenced column is always the adapter's
        // row-id column; if there is no relationship, error 9265 is raised.
        List<ForeignKey> fkeys = metaColumn.getTable().getSchemaNative().getRelationshipsByColumn(metaColumn);

        if (fkeys.isEmpty())
        {
          throw ErrorFactory.createErrorWithArgs(9265, metaColumn.getName());
        }

        ForeignKey fkey = fkeys.get(0);

        sb.append(fkey.getSourceTable().getName());
        sb.append(" (");
        sb.append(metaNative.getRowIdColumnName());
        sb.append(")");
      }
      else if (column.isUnique())
      {
        SforceColumnType typeInfo =
            (SforceColumnType)SforceTypeRegistry.INSTANCE.getTypeById(nativeType);

        FieldType fieldType = typeInfo.getFieldType();

        if (isUniqueCapable(fieldType))
        {
          sb.append(", ");
          sb.append(T_UNIQUE);
          sb.append(" (");
          sb.append(metaColumn.getName());
          sb.append(")");
        }
      }
    }
  }


  static void appendColumnSpec(
        StringBuilder sb,
        ColumnMapping metaColumn)
    throws PhoenixException
  {
    // Unlike appendColumnDefinition, writes REQUIRED, UNIQUE, MASTERDETAIL and LOOKUP inline. It
    // picks reference columns by isRefId rather than by native id 4.
    sb.append(metaColumn.getName());
    sb.append(" ");

    SforceColumn column = (SforceColumn)metaColumn.getInfo();
    int nativeType = column.getNativeTypeId();

    if (nativeType == 1 ||
        nativeType == 2)
    {
      nativeType = 8;
    }

    SforceColumnType fieldInfo =
           (SforceColumnType)SforceTypeRegistry.INSTANCE.getTypeById(nativeType);

    sb.append(fieldInfo.getLabel());
    sb.append(" ");

    FieldType fieldType;
    boolean notNullFlag = column.isNullable() == false;
    boolean isForeignKey = column.isRefId();

    // A non-nullable reference becomes MASTERDETAIL and a nullable one LOOKUP, followed by the
    // first related table's name. Neither type is requirable or sized, so no size or REQUIRED
    // follows.
    if (isForeignKey)
    {
      if (notNullFlag)
      {
        fieldType = FieldType.MASTER_DETAIL;
        sb.append(MASTER_DETAIL_KEYWORD);
      }
      else
      {
        fieldType = FieldType.LOOKUP;
        sb.append(LOOKUP_KEYWORD);
      }
      sb.append(" ");

      List<ForeignKey> fkeys = metaColumn.getTable().getSchemaNative().getRelationshipsByColumn(metaColumn);

      if (fkeys.isEmpty())
      {
        throw ErrorFactory.createErrorWithArgs(9265, metaColumn.getName());
      }

      ForeignKey fkey = fkeys.get(0);
      sb.append(fkey.getSourceTable().getName());
    }
    else
    {
      fieldType = fieldInfo.getFieldType();
      if (fieldType == null)
      {
        throw ErrorFactory.createErrorWithArgs(9515, column.getNativeTypeName());
      }
    }

    boolean numericFlag = isNumericType(fieldType);

    boolean sizedFlag = nativeType != 9 && isSizedType(fieldType);
    if (sizedFlag)
    {
      sb.append("(");
      int size = column.getLength();
      if (numericFlag)
        size = column.getPrecision();
      sb.append(size);

      if (isPrecisionType(fieldType))
      {
        sb.append(",");
        sb.append(column.getScale());
      }

      sb.append(")");
    }

    if (notNullFlag && isRequirableType(fieldType))
    {
      sb.append(" ");
      sb.append(REQUIRED_KEYWORD);
    }

    if (column.isUnique() && isUniqueCapable(fieldType))
    {
      sb.append(" ");
      sb.append(T_UNIQUE);
    }

    if (column.isExternalId() && isExternalIdCapable(fieldType))
    {
      sb.append(" ");
      sb.append("EXT_ID");
    }

    String defaultValue = column.getDefaultValue();

    if (defaultValue != null)
    {
      sb.append(" ");
      sb.append("DEFAULT");
      sb.append(" ");
      sb.append(defaultValue);
    }
  }
  //
  // end static
  //-------------------------------------------------------------------------------




  @Override
  public boolean isPrimaryKey()
  {
    return primaryKeyFlag;
  }

  @Override
  public void setPrimaryKeyConstraint()
      throws PhoenixException
  {
    // Accepted only when parseAnsi marked the column as a primary key; otherwise raises error 9515
    // with the type's label.
    if (primaryKeyFlag)
    {
      return;
    }
    else
    {
      SforceColumnType fieldInfo =
          (SforceColumnType)SforceTypeRegistry.INSTANCE.getTypeById(nativeType);
      String typeText = fieldInfo.getLabel();

      throw ErrorFactory.createErrorWithArgs(9515, typeText);
    }
  }


  @Override
  public void setReferencingConstraint(AbstractMetaTable referencingTable)
      throws PhoenixException
  {
    this.referencingTable = referencingTable;

    // A TEXT column of length 18 becomes a reference: MASTER_DETAIL with relationship order 0 if
    // required, otherwise LOOKUP, with length and required cleared. A LOOKUP or MASTER_DETAIL
    // column is kept as it is, and any other type raises error 9515.
    FieldType fieldType = customField.getType();
    if (fieldType == FieldType.TEXT  &&  customField.getLength() == 18)
    {
      customField.setLength(null);
      Boolean isRequired = customField.isRequired();

      if (isRequired != null && isRequired)
      {
        customField.setRelationshipOrder(0);
        fieldType = FieldType.MASTER_DETAIL;
      }
      else
      {
        fieldType = FieldType.LOOKUP;
      }

      customField.setRequired(null);
      customField.setType(fieldType);
    }
    else if (fieldType == FieldType.MASTER_DETAIL
             ||
             fieldType == FieldType.LOOKUP)
    {
      // Okay.
    }
    else
    {
      throw ErrorFactory.createErrorWithArgs(9515, fieldType.toString());
    }

    customField.setReferenceTo(referencingTable.getNativeName());

    // The relationship name is objectName without a trailing __c plus the field name, cut to 40
    // characters. For example, Invoice__c with field Account gives InvoiceAccount.
    String relationshipName = objectName;

    if (relationshipName.endsWith("__c"))
    {
      relationshipName = relationshipName.substring(0,
          relationshipName.length() - 3);
    }

    relationshipName += getName();

    if (relationshipName.length() > 40)
    {
      relationshipName = relationshipName.substring(0, 40);
    }

    customField.setRelationshipName(relationshipName);
    customField.setRelationshipLabel(relationshipName);
  }


  @Override
  public void setUniqueConstraint()
      throws PhoenixException
  {
    // Does nothing for long text types.
    if (isUniqueCapable(customField.getType()))
      customField.setUnique(true);
  }



  @Override
  public AbstractMetaTable getReferencing()
  {
    return referencingTable;
  }


  @Override
  public void finishParse(RestSession session)
    throws PhoenixException
  {
    //
    //  A reference column that never got a referenced
    //  table is stored as an 18-character text field.
    //
    if (nativeType == 4  &&
        referencingTable == null  &&
        !foreignKeyFlag)
    {
      customField.setType(FieldType.TEXT);
      nativeType = 22;
      customField.setLength(18);
    }
  }

}
