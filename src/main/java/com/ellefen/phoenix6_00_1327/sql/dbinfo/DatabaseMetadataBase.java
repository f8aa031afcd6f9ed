/*
 * Maps the names of the engine's system metadata tables to small integer indexes, and decides
 * which tables and schemas are in scope for two of those views. The index constants 0 to 56 and
 * SYSTEM_TABLE_NAMES run in the same order. A static initializer loads every name with its
 * position into NAME_TO_INDEX when the class loads, so getSystemTableIndex and isSystemTable are
 * plain lookups in that map. forConnection builds a DatabaseMetadata for the given EngineDatabase;
 * in this class describeTable returns null and populate does nothing. The isInScope overloads
 * share one rule: CROSS_REFERENCE accepts native tables or schemas, SYSTEM_COLUMNS accepts
 * non-native ones outside INFORMATION_SCHEMA and SYSTEM_LOBS, and every other case is out of
 * scope.
 */
package com.ellefen.phoenix6_00_1327.sql.dbinfo;

import com.ellefen.phoenix6_00_1327.api.metadata.ComplexTypeStrategy;
import com.ellefen.phoenix6_00_1327.api.metadata.Schema;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;
import com.ellefen.phoenix6_00_1327.sql.ColumnSet;
import com.ellefen.phoenix6_00_1327.sql.QueryDescriptor;
import com.ellefen.phoenix6_00_1327.sql.EngineDatabase;
import com.ellefen.phoenix6_00_1327.sql.lib.StringIntMap;
import com.ellefen.phoenix6_00_1327.sql.persist.ResultCollector;

/**
 * Handles requests for Metadata.
 */
public class DatabaseMetadataBase {

	// Indexes into SYSTEM_TABLE_NAMES.
	
	protected static final int BEST_ROW_IDENTIFIER = 0 ;
	/**
	 * Each value must equal the position of the matching name in SYSTEM_TABLE_NAMES:
	 * SYSTEM_COLUMNS is 1 because "SYSTEM_COLUMNS" is the second entry, so
	 * getSystemTableIndex("SYSTEM_COLUMNS") returns 1.
	 */
	protected static final int SYSTEM_COLUMNS = 1 ;
	/**
	 * CROSS_REFERENCE and SYSTEM_COLUMNS are the only two values for which the isInScope overloads
	 * can answer true.
	 */
	protected static final int CROSS_REFERENCE = 2 ;
	protected static final int INDEX_INFO = 3 ;
	protected static final int PRIMARY_KEYS = 4 ;
	protected static final int PARAMETERS = 5 ;
	protected static final int PROCEDURES = 6 ;
	protected static final int SCHEMAS = 7 ;
	protected static final int SYSTEM_TABLES = 8 ;
	protected static final int TABLE_TYPES = 9 ;
	protected static final int TYPE_INFO = 10 ;
	protected static final int UDTS = 11 ;
	protected static final int USERS = 12 ;
	protected static final int VERSION_COLUMNS = 13 ;
	protected static final int SEQUENCES = 14 ;
	protected static final int CACHE_INFO = 15 ;
	protected static final int PROPERTIES = 16 ;
	protected static final int SESSION_INFO = 17 ;
	protected static final int SESSIONS = 18 ;
	protected static final int TEXT_TABLES = 19 ;
	protected static final int AUTHORIZATIONS = 20 ;
	protected static final int CHECK_ROUTINE_USAGE = 21 ;
	protected static final int CHECK_CONSTRAINTS = 22 ;
	protected static final int COLLATIONS = 23 ;
	protected static final int COLUMN_PRIVILEGES = 24 ;
	protected static final int CATALOGS = 25 ;
	protected static final int ROLE_AUTHORIZATION_DESCRIPTORS = 26 ;
	protected static final int SCHEMATA = 27 ;
	protected static final int TABLE_CONSTRAINTS = 28 ;
	protected static final int TABLE_PRIVILEGES = 29 ;
	protected static final int TRIGGERS = 30 ;
	protected static final int USAGE_PRIVILEGES = 31 ;
	protected static final int VIEW_COLUMN_USAGE = 32 ;
	protected static final int VIEW_ROUTINE_USAGE = 33 ;
	protected static final int VIEW_TABLE_USAGE = 34 ;
	protected static final int VIEWS = 35 ;
	protected static final int SUPERTABLES = 36 ;
	protected static final int SUPERTYPES = 37 ;
	protected static final int UDT_ATTRIBUTES = 38 ;
	protected static final int ALIASES = 39;
	protected static final int CLASS_PRIVILEGES = 40;
	protected static final int TRIGGER_COLUMNS = 41;
	protected static final int ALL_TYPE_INFO = 42;
	protected static final int CHECK_COLUMN_USAGE = 43;
	protected static final int CHECK_TABLE_USAGE = 44;
	protected static final int FUNCTIONS = 45;
	protected static final int LOCAL_TYPE_INFO = 46;
	protected static final int PARAMETER_CHOICES = 47;
	protected static final int REMOTE_SESSIONS = 48;
	protected static final int SELECTION_LIST_CHOICES = 49;
	protected static final int CACHES = 50;
	protected static final int CACHE_REFERENCES = 51;
	protected static final int REST_EVENTS = 52;
	protected static final int CONNECTION_OPTIONS =53;
	protected static final int TABLES_INTERNAL = 54;
	protected static final int COLUMNS_INTERNAL = 55;
	/**
	 * This is the last index: SYSTEM_TABLE_NAMES has 57 entries, 0 to 56, so a new table name goes
	 * at the end of the array and gets the next number, 57, here.
	 */
	protected static final int COLUMNS_REQUIRED_FILTERS = 56;

	/**
	 * From here on the values start at 1016 and are not positions in SYSTEM_TABLE_NAMES, whose
	 * range ends at 56; getSystemTableIndex only returns 0 to 56 or -1, so none of these values
	 * ever comes back from it.
	 */
	protected static final int INFO_1016 = 1016;
	protected static final int INFO_1017 = 1017;
	protected static final int INFO_1018 = 1018;
	protected static final int INFO_1023 = 1023;
	protected static final int INFO_1024 = 1024;
	protected static final int INFO_1025 = 1025;
	protected static final int INFO_1026 = 1026;
	protected static final int INFO_1028 = 1028;
	protected static final int INFO_1032 = 1032;
	protected static final int INFO_1033 = 1033;
	protected static final int INFO_1035 = 1035;
	/**
	 * COLUMNS (1036) is a different value from SYSTEM_COLUMNS (index 1), and isInScope compares
	 * which against SYSTEM_COLUMNS only, so passing COLUMNS there yields false.
	 */
	protected static final int COLUMNS = 1036;
	protected static final int INFO_1037 = 1037;
	protected static final int INFO_1038 = 1038;
	protected static final int INFO_1039 = 1039;
	protected static final int INFO_1040 = 1040;
	protected static final int INFO_1041 = 1041;
	protected static final int INFO_1042 = 1042;
	protected static final int ENABLED_ROLES = 1043;
	protected static final int INFO_1045 = 1045;
	protected static final int INFO_1046 = 1046;
	protected static final int INFO_1047 = 1047;
	protected static final int INFO_1048 = 1048;
	protected static final int INFO_1049 = 1049;
	protected static final int INFO_1050 = 1050;
	protected static final int INFO_1051 = 1051;
	protected static final int INFO_1052 = 1052;
	protected static final int INFO_1053 = 1053;
	protected static final int INFO_1054 = 1054;
	protected static final int INFO_1056 = 1056;
	protected static final int INFO_1057 = 1057;
	protected static final int INFO_1058 = 1058;
	protected static final int INFO_1059 = 1059;
	protected static final int INFO_1060 = 1060;
	protected static final int INFO_1061 = 1061;
	protected static final int INFO_1062 = 1062;
	protected static final int INFO_1063 = 1063;
	protected static final int ROUTINE_PRIVILEGES = 1064;
	protected static final int INFO_1065 = 1065;
	protected static final int INFO_1066 = 1066;
	protected static final int INFO_1067 = 1067;
	protected static final int INFO_1068 = 1068;
	protected static final int INFO_1070 = 1070;
	protected static final int INFO_1071 = 1071;
	protected static final int INFO_1072 = 1072;
	protected static final int INFO_1073 = 1073;
	protected static final int INFO_1074 = 1074;
	protected static final int INFO_1075 = 1075;
	protected static final int INFO_1076 = 1076;
	/**
	 * Likewise TABLES (1079) is distinct from SYSTEM_TABLES (index 8); the numbering skips from
	 * 1076 to 1079 and carries on at 1080 below.
	 */
	protected static final int TABLES = 1079;

	protected static final int INFO_1080 = 1080;
	protected static final int INFO_1081 = 1081;
	protected static final int INFO_1082 = 1082;
	protected static final int INFO_1083 = 1083;
	protected static final int INFO_1084 = 1084;
	protected static final int INFO_1085 = 1085;
	protected static final int INFO_1087 = 1087;
	protected static final int UDT_PRIVILEGES = 1088;
	protected static final int INFO_1090 = 1090;

	/**
	 * The names of the system tables, indexed by the constants above.
	 */
	protected static final String[] SYSTEM_TABLE_NAMES = new String[] {
			"SYSTEM_BESTROWIDENTIFIER",
			"SYSTEM_COLUMNS",
			"SYSTEM_CROSSREFERENCE",
			"SYSTEM_INDEXINFO",
			"SYSTEM_PRIMARYKEYS",
			"SYSTEM_PARAMETERS",
			"SYSTEM_PROCEDURES",
			"SYSTEM_SCHEMAS",
			"SYSTEM_TABLES",
			"SYSTEM_TABLETYPES",
			"SYSTEM_TYPEINFO",
			"SYSTEM_UDTS",
			"SYSTEM_USERS",
			"SYSTEM_VERSIONCOLUMNS",
			"SYSTEM_SEQUENCES",
			"SYSTEM_CACHEINFO",
			"SYSTEM_PROPERTIES",
			"SYSTEM_SESSIONINFO",
			"SYSTEM_SESSIONS",
			"SYSTEM_TEXTTABLES",
			"SYSTEM_AUTHORIZATIONS",
			"SYSTEM_CHECK_ROUTINE_USAGE",
			"SYSTEM_CHECK_CONSTRAINTS",
			"SYSTEM_COLLATIONS",
			"SYSTEM_COLUMNPRIVILEGES",
			"SYSTEM_CATALOGS",
			"SYSTEM_ROLE_AUTHORIZATION_DESCRIPTORS",
			"SYSTEM_SCHEMATA",
			"SYSTEM_TABLE_CONSTRAINTS",
			"SYSTEM_TABLEPRIVILEGES",
			"SYSTEM_TRIGGERS",
			"SYSTEM_USAGE_PRIVILEGES",
			"SYSTEM_VIEW_COLUMN_USAGE",
			"SYSTEM_VIEW_ROUTINE_USAGE",
			"SYSTEM_VIEW_TABLE_USAGE",
			"SYSTEM_VIEWS",
			"SYSTEM_SUPERTABLES",
			"SYSTEM_SUPERTYPES",
			"SYSTEM_UDTATTRIBUTES",
			"SYSTEM_ALIASES",
			"SYSTEM_CLASSPRIVILEGES",
			"SYSTEM_TRIGGERCOLUMNS",
			"SYSTEM_ALLTYPEINFO",
			"SYSTEM_CHECK_COLUMN_USAGE",
			"SYSTEM_CHECK_TABLE_USAGE",
			"SYSTEM_FUNCTIONS",
			"SYSTEM_LOCALTYPEINFO",
			"SYSTEM_PARAMETER_CHOICES",
			"SYSTEM_REMOTE_SESSIONS",
			"SYSTEM_SELECTION_LIST_CHOICES",
			"SYSTEM_CACHES",
			"SYSTEM_CACHE_REFERENCES",
			"SYSTEM_REST_EVENTS",
			"SYSTEM_CONNECTION_OPTIONS",
			"SYSTEM_TABLES_INTERNAL",
			"SYSTEM_COLUMNS_INTERNAL",
			"SYSTEM_COLUMNS_REQUIRED_FILTERS",
		};
	
	/**
	 * Holds the 57 names of SYSTEM_TABLE_NAMES, each with its array position; it is filled once by
	 * the static initializer below and only read afterwards.
	 */
	protected static final StringIntMap NAME_TO_INDEX;
	
	static {
		synchronized ( DatabaseMetadataBase.class ) {
			NAME_TO_INDEX = new StringIntMap( 98 );
			for ( int i = 0; i < SYSTEM_TABLE_NAMES.length; i++ ) {
				// Because each name is stored with its array position, the map and the index
				// constants agree only while the array order matches the constants.
				NAME_TO_INDEX.put( SYSTEM_TABLE_NAMES[ i ], i );
			}
		}
	}
	
	protected final EngineDatabase connection;
	protected boolean schemaMode = false ;
	
	/**
	 * Returns the index of the named system table, or -1 if it is not one.
	 */
	static int getSystemTableIndex( String tableName ) {
		// An unknown name gets the default -1 rather than an exception; for example
		// "SYSTEM_TABLES" gives 8 and "ORDERS" gives -1.
		return NAME_TO_INDEX.get( tableName, -1 );
	}
	
	public static final DatabaseMetadataBase forConnection( EngineDatabase conn ) {
		// Returns a new DatabaseMetadata on each call; the base constructor is package-private, so
		// code outside this package gets instances through this method.
		return new DatabaseMetadata( conn );
	}
	
	DatabaseMetadataBase( EngineDatabase connection ) {
		this.connection = connection;
	}
	
	final boolean isSystemTable( final String tableName ) {
		// Uses the same map as getSystemTableIndex but answers membership only: true exactly when
		// getSystemTableIndex would return 0 or more.
		return NAME_TO_INDEX.containsKey( tableName );
	}
	
	public ColumnSet describeTable( ConnectionContext ctx, String tableName ) {
		// Returns null in this class, so callers working through the base type must handle a null
		// ColumnSet.
		return null;
	}

	/**
	 * Adds nothing to the collector in this class.
	 */
	public void populate( ConnectionContext ctx, ColumnSet desc, ResultCollector collector ) {
	}
	
	public final void setSchemaMode(boolean schemaMode)
	{
		this.schemaMode = schemaMode ;
	}
	
	public static boolean isInScope(int which, ColumnSet desc)
	{
	    // This stays null unless desc is a QueryDescriptor, the only kind of ColumnSet whose table
	    // this overload can reach.
	    MetaTable table = null ;
	    
	    if ( null != desc )
	    {
	        // A ColumnSet that is not a query descriptor ends up asking about a null table, just
	        // like a null desc, and the MetaTable overload answers that with false.
	        if (desc.isQueryDescriptor())
	        {
	            table = ((QueryDescriptor) desc).metaTable ;
	        }
	    }

        return isInScope(which, table) ;
	}
	
	public static boolean isInScope(int which, MetaTable table)
	{
	    if (table != null)
        {	        
    	    // Native tables are in scope for CROSS_REFERENCE.
    	    if (which == CROSS_REFERENCE && ComplexTypeStrategy.NATIVE == table.getMapping())
    	    {
    	        return true ;
    	    }
    
            // Non-native tables outside INFORMATION_SCHEMA and SYSTEM_LOBS are in scope for SYSTEM_COLUMNS.
    	    if (which == SYSTEM_COLUMNS && ComplexTypeStrategy.NATIVE != table.getMapping())
    	    {
    	        // Schema names are compared with equals, so the match is exact and case-sensitive:
    	        // "information_schema" in lower case counts as an ordinary schema here.
    	        String schema = table.getSchema().getName();
    	        boolean is_sys_table = false;
                is_sys_table = (schema.equals("INFORMATION_SCHEMA"));
                is_sys_table = (is_sys_table || (schema.equals("SYSTEM_LOBS")));
                // For example, a non-native table in schema SALES asked about SYSTEM_COLUMNS
                // reaches this point with is_sys_table false and returns true; the same table
                // asked about CROSS_REFERENCE returns false.
                if (!is_sys_table)
                    return true ;
    	    }
        }

	    // Any other cases are out of scope
	    return false ;
	}
	
	public static boolean isInScope(int which, Schema schema )
    {
        // Applies the same rule as the MetaTable overload, but nativeness comes from
        // schema.isNative() instead of the table's ComplexTypeStrategy mapping; a null schema is
        // out of scope.
        if ( null != schema )
        {
        	// Native schemas are in scope for CROSS_REFERENCE.
        	if (which == CROSS_REFERENCE && schema.isNative())
            {
        	    // A native schema is in scope only for CROSS_REFERENCE; asked about SYSTEM_COLUMNS
        	    // it falls through to false.
        	    return true ;
            }

            // Non-native schemas other than INFORMATION_SCHEMA and SYSTEM_LOBS are in scope for SYSTEM_COLUMNS.
            if (which == SYSTEM_COLUMNS && !(schema.isNative()))
            {
                String name = schema.getName();
                boolean is_sys_table = false;
                is_sys_table = ( name.equals("INFORMATION_SCHEMA"));
                is_sys_table = ( is_sys_table || name.equals("SYSTEM_LOBS"));
                if (!is_sys_table)
                {
                    return true ;
                }
            }
        }
        // Any other cases are out of scope
        return false ;
    }
}
