/*
 * Abstract binding between a query's columns and API metadata. The constructor sizes the column
 * arrays from the query's column count and takes the connection from the session's server info. It
 * then hands the session to the subclass's bindMetadata, the one step that can fill the arrays and
 * the role indexes. Everything else reads that state back through getters.
 */
package com.ellefen.phoenix6_00_1327.api;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.ellefen.phoenix6_00_1327.api.core.HttpMethod;
import com.ellefen.phoenix6_00_1327.api.query.NestedQuery;

// Binds the columns of a query to the API metadata; indexes are NONE when unset.
public abstract class ColumnMapping {
	public static final int NONE = -1;

	protected final NestedQuery query;
	protected final DriverBase connection;
	protected int position;

	protected List<UrlBuilder> bindings = new LinkedList<UrlBuilder>();
	protected QueryExecutor executor = null;
	protected boolean identity;
	protected String alias;
	protected String sourceName;
	protected HttpMethod resultInfo;

	protected final int[] columnIndexes;
	protected final com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping[] columns;
	protected int columnTotal;
	protected Map<com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping, Object> _values;

	protected int primaryKeyIndex = NONE;
	protected int identityIndex = NONE;
	protected int versionIndex = NONE;
	protected int timestampIndex = NONE;
	protected int deleteFlagIndex = NONE;
	protected int notKeyIndex = NONE;

	/**
	 * A null query gives zero-length arrays, and a null session skips bindMetadata, so every role
	 * index stays NONE. bindMetadata runs inside this constructor, before any subclass field
	 * initializers, so overrides must not rely on their own fields being set.
	 */
	protected ColumnMapping(NestedQuery query, RestSession session) {
		this.query = query;
		this.connection = session == null ? null : session.getServerInfo();
		this.alias = null;

		int size = query == null ? 0 : query.getColumnCount();
		columnIndexes = new int[size];
		columns = new com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping[size];
		// columnTotal starts at 0 whatever the arrays' length is.
		columnTotal = 0;

		if(session != null) bindMetadata(session);
	}

	protected abstract void bindMetadata(RestSession binder);

	public NestedQuery getQuery() { return query; }

	/**
	 * Returns null when the query or its metadata is missing. Otherwise it casts the table
	 * definition, which throws ClassCastException if that is not a NativeMetaObject.
	 */
	public NativeMetaObject getNativeMeta() {
		if(query == null) return null;
		if(query.getMetadata() == null) return null;
		return (NativeMetaObject)query.getMetadata().getTableDef();
	}

	public boolean isIdentity() { return identity; }
	public String getSourceName() { return sourceName; }
	/**
	 * The internal arrays themselves are returned, so a caller's writes change this mapping.
	 */
	public int[] getColumnIndexes() { return columnIndexes; }
	public int getColumnIndex(int index) { return columnIndexes[index]; }
	public com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping[] getColumns() { return columns; }
	public int getColumnTotal() { return columnTotal; }

	public int getPrimaryKeyIndex() { return primaryKeyIndex; }
	public int getIdentityIndex() { return identityIndex; }
	public int getVersionIndex() { return versionIndex; }
	public int getTimestampIndex() { return timestampIndex; }
	public int getDeleteFlagIndex() { return deleteFlagIndex; }
	public int getNotKeyIndex() { return notKeyIndex; }

	public Map<com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping, Object> getValues() { return _values; }

	public void setAlias(String alias) { this.alias = alias; }
	public String getAlias() { return alias; }
}
