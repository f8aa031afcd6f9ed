/*
 * Creates and names schema objects. Each object takes an id from its factory's counter, and that
 * id alone decides equality, hashing and ordering. A shared root factory, whose ids count up from
 * Integer.MIN_VALUE, backs the static creators and a table of 32 ready-made column names C1 to
 * C32. Instance factories count ids from 1 and hold the PUBLIC schema and a SYSTEM_SUBQUERY
 * holder. Each object keeps its plain name plus a statement form that is quoted when needed, and
 * its owner and parent links shape the qualified statement name. Generated names take numeric
 * suffixes from nameCounter, which setName raises past any SYS_ suffix it parses.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.parser.Keywords;
import com.ellefen.phoenix6_00_1327.api.parser.ObjectName;
import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.lib.StringConverter;
import com.ellefen.phoenix6_00_1327.sql.rights.AccessRights;

public final class NameFactory
{
  /**
   * The static block sets this factory's counter to Integer.MIN_VALUE before any predefined object
   * is built from it.
   */
  private static final NameFactory rootFactory = new NameFactory();
  private static final SchemaObject[] predefinedObjects;
  private static final String[] predefinedNames;

  static
  {
    rootFactory.nextId = Integer.MIN_VALUE;

    // Indexes 0 to 31 get the names C1 to C32 and the index strings "0" to "31", built once and
    // reused by the lookups below.
    predefinedObjects = new SchemaObject[32];
    predefinedNames = new String[predefinedObjects.length];
    for (int i = 0; i < predefinedObjects.length; ++i)
    {
      predefinedObjects[i] = new SchemaObject(rootFactory, "C" + (i + 1), 0, false);
      predefinedNames[i] = String.valueOf(i);
    }
  }

  /**
   * Each new SchemaObject takes this value and post-increments it.
   */
  private int nextId        = 1;
  private SchemaObject publicSchema;
  /**
   * When true, setName rejects names longer than 1024 characters.
   */
  private boolean      checkLimits;
  SchemaObject systemSubquery;

  public NameFactory()
  {
    super();
    this.checkLimits = true;
  }

  public NameFactory(EngineDatabase conn)
  {
    super();
    this.publicSchema = new NameFactory.SchemaObject(this, "PUBLIC", 1, false);
    this.checkLimits = conn.checkLimits;

    // Built through the constructor that calls setName. Objects whose parent bears this name are
    // left unqualified by getQualifiedStatementName.
    this.systemSubquery = new NameFactory.SchemaObject(this, "SYSTEM_SUBQUERY", false, 3);
    this.systemSubquery.owner = SchemaConstants.SUBQUERY_SCHEMA;
  }

  public SchemaObject getPublicSchema()
  {
    return this.publicSchema;
  }

  public void setCheckLimits(boolean limitOn)
  {
    this.checkLimits = limitOn;
  }

  public static SchemaObject createNamed(String identName, int type)
  {
    return new SchemaObject(rootFactory, identName, type, false);
  }

  public static SchemaObject createChild(String name, SchemaObject parent)
  {
    // A child gets its owner from SYSTEM_SCHEMA rather than from its parent, unlike createDerived.
    SchemaObject so = new SchemaObject(rootFactory, name, false, 9);
    so.owner = SchemaConstants.SYSTEM_SCHEMA;
    so.parent = parent;
    return so;
  }

  public static SchemaObject createSystemDefault(String name)
  {
    SchemaObject so = new SchemaObject(rootFactory, name, 3, false);
    so.owner = SchemaConstants.SYSTEM_SCHEMA;
    return so;
  }

  public static SchemaObject createSystemAlternate(String name)
  {
    SchemaObject so = new SchemaObject(rootFactory, name, 3, false);
    so.owner = SchemaConstants.ALTERNATE_SCHEMA;
    return so;
  }

  public static SchemaObject createStatic(String identName, boolean quoted, int type)
  {
    SchemaObject so = new SchemaObject(rootFactory, identName, type, quoted);
    so.owner = SchemaConstants.SYSTEM_SCHEMA;
    return so;
  }

  public SchemaObject createAttached(SchemaObject parentOwner, String identName, int type)
  {
    SchemaObject so = new SchemaObject(this, identName, type, false);
    so.owner = parentOwner;
    return so;
  }

  public SchemaObject newObject(String identName, boolean quoted, int type)
  {
    return new SchemaObject(this, identName, quoted, type);
  }

  public SchemaObject createOwned(SchemaObject parentOwner, String identName, boolean quoted, int type)
  {
    SchemaObject so = new SchemaObject(this, identName, quoted, type);
    so.owner = parentOwner;
    return so;
  }

  public SchemaObject createQualified(SchemaObject parentOwner, String identName, boolean quoted, int type, SchemaObject parent)
  {
    SchemaObject so = new SchemaObject(this, identName, quoted, type);
    so.owner = parentOwner;
    so.parent = parent;
    return so;
  }

  public SchemaObject createFromIdentifier(SchemaObject parent, NameFactory.Identifier ident)
  {
    return createDerived(parent, ident.name, ident.quoted);
  }

  /**
   * The owner is copied from the parent, so a name placed under a table inherits the table's
   * schema.
   */
  public SchemaObject createDerived(SchemaObject parent, String identName, boolean quoted)
  {
    SchemaObject so = new NameFactory.SchemaObject(this, identName, quoted, 9);
    so.owner = parent.owner;
    so.parent = parent;
    return so;
  }

  public SchemaObject getSystemSubquery()
  {
    return this.systemSubquery;
  }

  public SchemaObject createKeyed(String type, SchemaObject recordSet, SchemaObject col, int constr)
  {
    return createSystemName(type, null, recordSet, col, constr);
  }

  /**
   * Appends the next counter value. With nameCounter at 10000, column AMOUNT becomes AMOUNT_10001.
   * Quoting follows the source column, and the name bypasses setName.
   */
  public SchemaObject createSuffixed(SchemaObject colName)
  {
    StringBuilder nameBuf = new StringBuilder();
    nameBuf.append(colName.name).append('_').append(++this.nameCounter);
    SchemaObject newObject = new SchemaObject(this, nameBuf.toString(), 24, colName.quoted);
    newObject.parent = colName;
    newObject.owner = colName.owner;
    return newObject;
  }

  public static SchemaObject fromIdentifier(NameFactory.Identifier ident)
  {
    return new SchemaObject(rootFactory, ident.name, ident.quoted, 9);
  }

  /**
   * Below 32 the shared predefined object is returned; past that, a fresh object with the same
   * style of name is built, so index 40 gives C41. The fresh objects have type 9 while the shared
   * ones have type 0. A negative index reaches the array and throws.
   */
  public static SchemaObject getPredefined(int index)
  {
    if (index < predefinedObjects.length)
      return predefinedObjects[index];

    return new NameFactory.SchemaObject(rootFactory, "C" + (index + 1), 9, false);
  }

  public static String getPredefinedName(int index)
  {
    if (index < predefinedObjects.length)
      return predefinedObjects[index].name;

    return "C" + (index + 1);
  }

  public static String getPredefinedIndex(int index)
  {
    if (index < predefinedObjects.length)
      return predefinedNames[index];

    return String.valueOf(index);
  }

  /**
   * For example, raw 123 with checksum 7 gives S123_7.
   */
  public static String createSystemGenerated(long raw, int checksum)
  {
    StringBuilder buf = new StringBuilder("S");
    buf.append(raw).append('_').append(checksum);
    return buf.toString();
  }

  /**
   * Shared by createSystemName and createSuffixed. Both pre-increment it, so the first generated
   * suffix is 10001.
   */
  private int nameCounter = 10000;

  /**
   * A null constrType makes columnExpression the whole name, and an empty one makes the name
   * empty. PK names read PK_[expression_][schema_]parent. Any other type reads
   * SYS_type_[expression_]counter, so FK with no expression and a counter of 10005 gives
   * SYS_FK_10006. In every case the owner is schemaName and the parent is parent.
   */
  public NameFactory.SchemaObject createSystemName(String constrType, String columnExpression, NameFactory.SchemaObject schemaName, NameFactory.SchemaObject parent, int type)
  {
    StringBuilder nameBuf = new StringBuilder();

    if (constrType != null)
    {
      if (constrType.length() != 0)
      {
        if (!(constrType.equals("PK")))
          nameBuf.append("SYS_");
        nameBuf.append(constrType);
        nameBuf.append('_');
        if (columnExpression != null)
        {
          nameBuf.append(columnExpression);
          nameBuf.append('_');
        }
        if (constrType.equals("PK"))
        {
          if (schemaName != null)
          {
            nameBuf.append(schemaName.getNameString());
            nameBuf.append('_');
          }
          if (parent != null)
          {
            String colName = parent.getNameString();
            // If appending the parent name would push the buffer past 128 characters, the name is
            // shortened first by StringUtils.shortenName.
            if (nameBuf.length() + colName.length() > 128)
            {
              colName = StringUtils.shortenName(colName);
              nameBuf.append(colName);
            }
            else
              nameBuf.append(colName);
          }
        }
        else
        {
          nameBuf.append(++this.nameCounter);
        }
      }
    }
    else
      nameBuf.append(columnExpression);

    SchemaObject newObject = new SchemaObject(this, nameBuf.toString(), type, false);
    newObject.owner = schemaName;
    newObject.parent = parent;
    return newObject;
  }

  public static NameFactory.Identifier newIdentifier(String name, boolean quoted)
  {
    return new NameFactory.Identifier(name, quoted);
  }

  /**
   * Equality, hash and compareTo use objectId only. Two objects are equal when their ids match,
   * whatever their names, and ids are handed out in sequence per factory.
   */
  public static final class SchemaObject extends NameFactory.Identifier implements ObjectName
  {
    static SchemaObject[] EMPTY_CHILDREN = new SchemaObject[0];

    public String statementName;
    public String sqlText;
    public SchemaObject owner;
    public SchemaObject parent;
    public AccessRights rightsInfo;

    public final int type;

    private final int objectId;
    NameFactory factory;

    private SchemaObject(NameFactory factory, int type)
    {
      super(); this.factory = factory;
      this.type = type;
      this.objectId = this.factory.nextId++;
    }

    /**
     * Goes through setName, so the length limit and the counter update both apply.
     */
    private SchemaObject(NameFactory factory, String identName, boolean quoted, int type)
    {
      this(factory, type);
      setName(identName, quoted);
    }

    /**
     * Sets the fields directly and skips setName's length check and counter update.
     */
    private SchemaObject(NameFactory factory, String identName, int type, boolean quoted)
    {
      this(factory, type);
      this.name = identName;
      this.statementName = identName;
      this.quoted = quoted;
      if (this.quoted)
        this.statementName = StringConverter.toQuotedString(identName, '"', true);
    }

    public String getStatementName()
    {
      return this.statementName;
    }

    /**
     * Types 22 and 23 are never qualified. Type 9 yields owner.parent.name when its parent is set
     * and not SYSTEM_SUBQUERY, leaving out the owner part when owner is null. Any other type
     * yields owner.name, or the bare name without an owner. For example, a type 9 PRICE under
     * table ITEMS owned by PUBLIC gives PUBLIC.ITEMS.PRICE, using each link's possibly quoted
     * statement name.
     */
    public String getQualifiedStatementName()
    {
      switch (this.type)
      {
      case 22:
      case 23:
        return this.statementName;
      case 9:
        if (this.parent != null && !"SYSTEM_SUBQUERY".equals(this.parent.name))
        {
          StringBuilder dName = new StringBuilder();
          if (this.owner != null)
          {
            dName.append(this.owner.getStatementName());
            dName.append('.');
          }
          dName.append(this.parent.getStatementName());
          dName.append('.');
          dName.append(this.statementName);
          return dName.toString();
        }
        return this.statementName;
      }
      if (this.owner == null)
        return this.statementName;
      StringBuilder dName = new StringBuilder();
      if (this.owner != null)
      {
        dName.append(this.owner.getStatementName());
        dName.append('.');
      }
      dName.append(this.statementName);

      return dName.toString();
    }

    /**
     * newName must be a SchemaObject. The id is kept, so equality with existing references
     * survives the rename.
     */
    public void rename(ObjectName newName)
    {
      setName(((SchemaObject)newName).name, ((SchemaObject)newName).quoted);
    }

    public void setName(String identName, boolean quoted)
    {
      // The limit depends on this object's factory; root factory objects always run with it on.
      if ((this.factory.checkLimits) && (identName.length() > 1024))
      {
        throw SqlErrorFactory.buildError(5501, identName);
      }
      this.name = new String(identName);
      this.statementName = this.name;
      this.quoted = quoted;
      if (this.quoted)
      {
        this.statementName = StringConverter.toQuotedString(identName, '"', true);
      }
      // keep the counter above the numeric suffix of any system-generated name
      if (identName.startsWith("SYS_"))
      {
        // SYS_CT_10042 parses 10042 and raises nameCounter to it if higher, so the next generated
        // suffix is at least 10043. A non-numeric tail such as SYS_IDX_T1 is ignored.
        int startName = identName.lastIndexOf('_') + 1;
        try
        {
          int newCount = Integer.parseInt(identName.substring(startName));
          if (newCount > this.factory.nameCounter)
          {
            this.factory.nameCounter = newCount;
          }
        }
        catch (NumberFormatException nfe) {
        }
      }
    }

    /**
     * Prefix SYS_IDX with name T1 gives SYS_IDX_T1, which then passes through setName's checks.
     */
    void setCompositeName(String prefix, String identName, boolean quoted)
    {
      StringBuilder nameBuf = new StringBuilder(prefix);
      nameBuf.append('_');
      nameBuf.append(identName);
      setName(nameBuf.toString(), quoted);
    }

    /**
     * Only the first owner sticks, and the argument must be a SchemaObject.
     */
    public void setSchemaIfNull(ObjectName super_)
    {
      if (this.owner == null)
      {
        this.owner = ((SchemaObject)super_);
      }
    }

    public boolean equals(Object obj)
    {
      if ((obj instanceof SchemaObject))
      {
        return this.objectId == ((SchemaObject)obj).objectId;
      }
      return false;
    }

    public int hashCode()
    {
      return this.objectId;
    }

    static final String[] SYSTEM_PREFIXES = { "SYS_IDX_", "PK_", "SYS_REF_", "SYS_CT_", "SYS_FK_" };

    /**
     * Returns the length of the first prefix in list order that matches: 8 for SYS_IDX_PRIMARY,
     * and 0 when none match.
     */
    static int getPrefixLength(String name)
    {
      for (int i = 0; i < SYSTEM_PREFIXES.length; ++i)
        if (name.startsWith(SYSTEM_PREFIXES[i]))
          return SYSTEM_PREFIXES[i].length();

      return 0;
    }

    static boolean isSystemPrefixed(String name)
    {
      return getPrefixLength(name) > 0;
    }

    boolean isSystemName()
    {
      return isSystemPrefixed(this.name);
    }

    public String toString()
    {
      StringBuilder buf = new StringBuilder();
      buf.append(super.getClass().getName());
      buf.append(super.hashCode());
      buf.append("[this.hashCode()=");
      buf.append(this.objectId);
      buf.append(", name=");
      buf.append(this.name);
      buf.append(", name.hashCode()=");
      buf.append(this.name.hashCode());
      buf.append(", isNameQuoted=");
      buf.append(this.quoted);
      buf.append("]");
      return buf.toString();
    }

    /**
     * Compares against obj.hashCode(), which is the id for another SchemaObject and the plain hash
     * for anything else.
     */
    public int compareTo(Object obj)
    {
      int otherId = obj.hashCode();
      return this.objectId < otherId ? -1 : (this.objectId == otherId ? 0 : 1);
    }

    /**
     * True only when every character is an uppercase ASCII letter, a digit, or an underscore past
     * the first position, and the name is not a keyword. 1ABC passes the character test, while
     * _ABC and abc fail it.
     */
    static boolean isPlainIdentifier(String name)
    {
      int len = name.length();
      for (int i = 0; i < len; ++i)
      {
        char c = name.charAt(i);
        if (((c >= 'A') && (c <= 'Z')) || ((c == '_') && (i > 0)) || ((c >= '0') && (c <= '9')))
          continue;
        return false;
      }
      return !(Keywords.isKeyword(name));
    }
  }

  /**
   * Equality needs the same name and quoting, and the hash uses the name alone; SchemaObject
   * overrides both with its id.
   */
  public static class Identifier
  {
    public String  name;
    public boolean quoted;

    private Identifier()
    {
    }

    private Identifier(String identName, boolean ident)
    {
      this.name = new String(identName);
      this.quoted = ident;
    }

    public int hashCode()
    {
      return this.name.hashCode();
    }

    public boolean equals(Object obj)
    {
      if ((obj instanceof Identifier))
      {
        return (((Identifier)obj).quoted == this.quoted) && (((Identifier)obj).name.equals(this.name));
      }

      return false;
    }

    public String getStatementName()
    {
      // Quotes on every call. SchemaObject overrides this to return its stored statement form.
      return this.quoted ? StringConverter.toQuotedString(this.name, '"', true) : this.name;
    }

    public String getNameString()
    {
      return this.name;
    }
  }
}
