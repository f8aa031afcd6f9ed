/*
 * Holds the cache settings for one table, together with the tables that reference it through
 * foreign keys, and turns them into a CREATE CACHE statement. Unset settings keep sentinels (0, or
 * -1 for interval and call limit); the effective* methods map these to class-wide or table
 * defaults, while buildCreateSql leaves them out so the server applies its own. differsFrom
 * decides whether two specs differ in a way that matters, copy makes a new spec that shares the
 * maps, and remapTo rebinds the table and the referencing map to another schema database.
 */
package com.ellefen.phoenix6_00_1327.api.core;

import com.ellefen.phoenix6_00_1327.api.metadata.ForeignKey;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.api.metadata.SchemaDatabase;
import com.ellefen.phoenix6_00_1327.sql.EngineDatabase;
import com.ellefen.phoenix6_00_1327.sql.Expression;
import com.ellefen.phoenix6_00_1327.sql.IdentifierUtil;
import com.ellefen.phoenix6_00_1327.sql.QueryCursor;

import java.util.HashMap;
import java.util.Map;

public class CacheSpec
{
	static String footprint = "$Revision$";
	
	public static final int CALL_MODE_DEFAULT = 0;
	public static final int CALL_MODE_FIRST = 1;
	public static final int CALL_MODE_ALL = 2;
	
	public static final int PERSIST_MEMORY = 0;
	public static final int PERSIST_TEMPORARY = 1;
	public static final int PERSIST_RESERVED = 2;
	public static final int PERSIST_DISK = 3;

	public static final int INITIAL_CHECK_DEFAULT = 0;	
	public static final int INITIAL_CHECK_FIRSTUSE = 1;	
	public static final int INITIAL_CHECK_ONFIRSTCONNECT = 2;
		
	public static final int REFRESH_NONE = 0;
	public static final int REFRESH_ON_USE = 1;
	public static final int REFRESH_ON_CONNECT = 2;
	public static final int REFRESH_PERIODIC = 3;
	public static final int REFRESH_MANUAL = 4;
		
	public static final int DEFAULT_REFRESH_MINUTES = 720;
	
	private static final int DEFAULT_CHECK_VALUE = INITIAL_CHECK_ONFIRSTCONNECT;
	/**
	 * Used by effectiveInitialCheck when initialCheck is unset.
	 */
	private static int defaultInitialCheck = INITIAL_CHECK_FIRSTUSE;	
		
	private static int defaultRefreshMode = REFRESH_ON_USE;
	private static int defaultCallLimit = 0;
		
	public Expression session;
	public String filter; 
	/**
	 * -1 means unset; setRefreshInterval keeps refreshIntervalMillis in step with it.
	 */
	private int refreshInterval = -1;
	/**
	 * 720 minutes * 60 * 1000 = 43,200,000 ms, the interval used until one is set.
	 */
	private long refreshIntervalMillis = DEFAULT_REFRESH_MINUTES * 60 * 1000;
	private int persistMode = PERSIST_MEMORY;
	private int initialCheck = INITIAL_CHECK_DEFAULT;	
	private int refreshMode = 0;
	private int callLimit = -1;
	/**
	 * Maps each referencing table to the foreign key through which it points at table; null means
	 * none, which leaves out the REFERENCING clause.
	 */
	private HashMap<MetaTable,ForeignKey> referencing;
	private HashMap<MetaTable,QueryCursor> bindings;
	public boolean enabled = true;
	private QueryCursor statement;
	public MetaTable table;
	private boolean modified;

	public CacheSpec(MetaTable table)
	{
		this.table = table;
	}
	
	/**
	 * Looks up each table by schema and table name and each foreign key by name in db, replacing
	 * the referencing map with a new one so the old objects are not mixed with the new.
	 */
	public void remapTo(SchemaDatabase db)
	{
		table = db.getTable(table.getSchema().getName(), table.getName());
		
		if (referencing != null)
		{
			HashMap<MetaTable,ForeignKey> refcopy = new HashMap<MetaTable, ForeignKey>();
			for(Map.Entry<MetaTable,ForeignKey> entry : referencing.entrySet())
			{
				MetaTable mt = entry.getKey();
				ForeignKey fk = entry.getValue();
				
				mt = db.getTable(mt.getSchema().getName(), mt.getName());
				fk = db.getRelationshipByName(fk.getName());
				
				refcopy.put(mt, fk);
			}
			referencing = refcopy;
		}
	}
	
	
	/**
	 * referencing, bindings and statement are shared with the copy, so changing one map changes
	 * both; session and modified start unset in the copy.
	 */
	public CacheSpec copy()
	{
		CacheSpec cs = new CacheSpec(this.table);
		cs.filter = this.filter;
		cs.refreshInterval = this.refreshInterval;
		cs.refreshIntervalMillis = this.refreshIntervalMillis;
		cs.persistMode = this.persistMode;
		cs.initialCheck = this.initialCheck;
		cs.refreshMode = this.refreshMode;
		cs.callLimit = this.callLimit;
		cs.enabled = this.enabled;
		cs.statement = this.statement;
		cs.referencing = this.referencing;
		cs.bindings = this.bindings;
		
		return cs;
	}
	
	
	public boolean differsFrom(CacheSpec other)
	{
		// Persist modes count as different only when one side is DISK; TEMPORARY versus an unset
		// mode (effective RESERVED) returns false.
		if ((other.effectivePersistMode() != this.effectivePersistMode()) &&
			(other.effectivePersistMode() == PERSIST_DISK || this.effectivePersistMode() == PERSIST_DISK))
		{
			return true;
		}
		else if ((other.filter != this.filter) && (this.filter == null || !this.filter.equals(other.filter)))
		{
			return true;
		}
		else if (other.referencing != this.referencing)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public void setRefreshMode(int value)
	{
		this.refreshMode = value;		
	}
	
	public int getRefreshMode()
	{
		return this.refreshMode;
	}
	
	/**
	 * An unset mode falls back first to the table's native default, then to REFRESH_ON_USE when
	 * that is also 0.
	 */
	public int effectiveRefreshMode()
	{
		if (this.refreshMode == 0)
		{
			int ns_i = this.table.getMetaNative().getDefaultRefreshMode();
			if (ns_i == 0)
			{
				return defaultRefreshMode;
			}
			else
			{
				return ns_i;
			}
		}
		else
		{
			return this.refreshMode;
		}
	}
	
	public void setPersistMode(int value)
	{
		this.persistMode = value;
	}
	
	public int getPersistMode()
	{
		return this.persistMode;
	}
	
	public int effectivePersistMode()
	{
		if (this.persistMode == 0)
		{
			return PERSIST_RESERVED;
		}
		else
		{
			return this.persistMode;
		}
	}
	
	public void setCallLimit(int value)
	{
		this.callLimit = value;
	}
	
	public int getCallLimit()
	{
		return this.callLimit;
	}
	
	public int effectiveCallLimit()
	{
		if (this.callLimit == -1)
		{
			return defaultCallLimit;
		}
		else
		{
			return this.callLimit;
		}
	}

	public void setInitialCheck(int value)
	{
		this.initialCheck = value;
	}
	
	public int getInitialCheck()
	{
		return this.initialCheck;
	}
	
	public int effectiveInitialCheck()
	{
		if (this.initialCheck == 0)
		{
			return defaultInitialCheck;
		}
		else
		{
			return this.initialCheck;
		}
	}
	
	/**
	 * -1 resets to the 720-minute default; 30 gives 60000 * 30 = 1,800,000 ms, and the long factor
	 * keeps large values from overflowing int.
	 */
	public void setRefreshInterval(int value)
	{
		this.refreshInterval = value;
		int ms = this.refreshInterval;
		if (ms == -1)
		{
			ms = 720;
		}
		this.refreshIntervalMillis = 60000L * ms;
	}
	
	public int getRefreshInterval()
	{
		return this.refreshInterval;
	}
	
	public int effectiveRefreshInterval()
	{
		if (this.refreshInterval == -1)
		{
			return DEFAULT_REFRESH_MINUTES;
		}
		else
		{
			return this.refreshInterval;
		}
	}
	
	long getRefreshIntervalMillis()
	{
		return this.refreshIntervalMillis;
	}

	public HashMap<MetaTable, ForeignKey> getReferencing()
	{
		return referencing;
	}

	public void setReferencing(HashMap<MetaTable, ForeignKey> referencing)
	{
		this.referencing = referencing;
	}

	public HashMap<MetaTable, QueryCursor> getBindings()
	{
		return bindings;
	}

	public void setBindings(HashMap<MetaTable, QueryCursor> bindings)
	{
		this.bindings = bindings;
	}
	
	
	public void setStatement(QueryCursor query_cursor)
	{
		this.statement = query_cursor;
	}
	
	public QueryCursor getStatement()
	{
		return this.statement;
	}
	
	/**
	 * Checks the cached table by identity, then the referencing tables by map key.
	 */
	public boolean containsTable(MetaTable mt)
	{
		if (mt == this.table)
		{
			return true;
		}
		else if (referencing != null)
		{
			return referencing.containsKey(mt);
		}
		else
		{
			return false;
		}
	}
	
	
	/**
	 * Appends a clause only for settings that are set, for example "CREATE CACHE ON <select>
	 * REFRESH_INTERVAL 30 M PERSIST DISK"; referencing entries follow HashMap order.
	 */
	String buildCreateSql(String selectSql)
	{

		StringBuilder createBuffer = new StringBuilder(128);
		createBuffer.append("CREATE").append(' ').append("CACHE").append(' ').append("ON").append(' ');
		createBuffer.append(selectSql);
		

		if (referencing != null)
		{	
			createBuffer.append(' ').append("REFERENCING").append(' ').append("(");
			
			boolean first = true;
			
			for(Map.Entry<MetaTable,ForeignKey> entry : referencing.entrySet())
			{
				MetaTable mt = entry.getKey();
				ForeignKey fk = entry.getValue();
			
				EngineDatabase c = mt.getSchema().getDatabase().getContext().getConnection();
				
				if (!first)
				{
					createBuffer.append(", ");
				}
				else
				{
					first = false;
				}

				String tblName = mt.getName();
				// Quoting is decided per name against the connection of the referencing table's
				// database.
				boolean needQuote = IdentifierUtil.needsQuoting(tblName, c);
				if (needQuote)
				{
					createBuffer.append("\"");
				}
				createBuffer.append(tblName);
				if (needQuote)
				{
					createBuffer.append("\"");
				}
				
				createBuffer.append(".");
				
				String frnkeyName = fk.getName();
				needQuote = IdentifierUtil.needsQuoting(frnkeyName, c);
				if (needQuote)
				{
					createBuffer.append("\"");
				}
				createBuffer.append(frnkeyName);
				if (needQuote)
				{
					createBuffer.append("\"");
				}
				
			}
			
			createBuffer.append(")");
		}
		
		int val = this.getRefreshInterval();
		if (val != -1)
		{
			createBuffer.append(' ').append("REFRESH_INTERVAL").append(' ').append(val).append(' ').append("M");
		}
		
		val = this.getInitialCheck();
		if (val != 0)
		{
			createBuffer.append(' ').append("INITIAL_CHECK").append(' ');
			// Any other nonzero value, including an unknown one, is written as FIRSTUSE.
			if (val == CacheSpec.INITIAL_CHECK_ONFIRSTCONNECT)
			{
				createBuffer.append("ONFIRSTCONNECT");
			}
			else
			{
				createBuffer.append("FIRSTUSE");
			}
		}
		
		val = this.getPersistMode();
		if (val != 0)
		{
			createBuffer.append(' ').append("PERSIST").append(' ');
			// Any other nonzero mode, such as RESERVED, is written as MEMORY.
			if (val == CacheSpec.PERSIST_TEMPORARY)
			{
				createBuffer.append("TEMPORARY");
			}
			else if (val == CacheSpec.PERSIST_DISK)
			{
				createBuffer.append("DISK");
			}
			else
			{
				createBuffer.append("MEMORY");
			}
		}
		
		if (!this.enabled)
		{
			createBuffer.append(' ').append("ENABLED").append(' ').append("FALSE");
		}
		
		val = this.getCallLimit();
		
		if (val != -1)
		{
			createBuffer.append(' ').append("CALL_LIMIT").append(' ').append(val);
		}
		
		val = this.getRefreshMode();
		if (val != 0)
		{
			createBuffer.append(' ').append("REFRESH_MODE").append(' ');
			// The refresh mode is written as its number, for example REFRESH_MODE 3 for periodic.
			createBuffer.append(val);
		}
		
		if (this.filter != null)
		{
			createBuffer.append(' ').append("FILTER").append(' ').append("(");
			createBuffer.append(this.filter);
			createBuffer.append(")");
		}
		
		return createBuffer.toString();
		
	}

	public MetaTable getTable()
	{
		return this.table;
	}
	
	public void setModified(boolean b)
	{
		this.modified = b;		
	}

	public boolean isModified()
	{
		return this.modified;
	}

}
