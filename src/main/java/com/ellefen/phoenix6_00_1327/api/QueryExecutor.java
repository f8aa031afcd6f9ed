/*
 * Abstract query runner and query visitor. queryAll first calls the subclass executeQuery with an
 * empty option map. Only if that returns null does it call again with the session's default query
 * options plus each column's non-null default value, keyed by the column's unescaped path.
 * queryOne takes the first result. The visit methods do nothing, so subclasses override only the
 * nodes they handle.
 */
package com.ellefen.phoenix6_00_1327.api;

import java.util.HashMap;
import java.util.Map;

import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.query.ColumnExpression;
import com.ellefen.phoenix6_00_1327.api.query.ComparisonExpression;
import com.ellefen.phoenix6_00_1327.api.query.CompositeNode;
import com.ellefen.phoenix6_00_1327.api.query.Conjunction;
import com.ellefen.phoenix6_00_1327.api.query.FunctionCall;
import com.ellefen.phoenix6_00_1327.api.query.GroupNode;
import com.ellefen.phoenix6_00_1327.api.query.InExpression;
import com.ellefen.phoenix6_00_1327.api.query.IsNotNullExpression;
import com.ellefen.phoenix6_00_1327.api.query.NestedQuery;
import com.ellefen.phoenix6_00_1327.api.query.ProjectNode;
import com.ellefen.phoenix6_00_1327.api.query.QueryVisitor;
import com.ellefen.phoenix6_00_1327.api.query.TableRefNode;
import com.ellefen.phoenix6_00_1327.api.zephyr.ResourceSpec;

// Runs a query first with no options, then again with the columns' default values.
public abstract class QueryExecutor extends QueryVisitor {
	/**
	 * One map shared by every instance and every first attempt.
	 */
	private final static Map<String,String> emptyParams = new HashMap<String,String>();

	public final ResourceSpec queryOne(
			RestSession session, NestedQuery query, Map<ColumnMapping,Object> cmd,
			ResourceSpec[] nativeUri, boolean required) {
		ResourceSpec[] results = queryAll(session, query, cmd, nativeUri, required);
		if(results == null || results.length == 0)
			return null;
		return results[0];
	}

	public final ResourceSpec[] queryAll(
			RestSession session, NestedQuery query, Map<ColumnMapping,Object> cmd,
			ResourceSpec[] nativeUri, boolean required) {
		ResourceSpec[] results = executeQuery(session, query, cmd, nativeUri, emptyParams);
		if (results == null) {
			// Column defaults are written straight into the map the session returns.
			Map defaultOptions = session.getDefaultQueryOptions();
			for (ColumnMapping column: query.getMetadata().getColumns()) {
				if(column.getDefaultValue() != null)
					defaultOptions.put(column.getPath().toUnescapedString(), column.getDefaultValue());
			}
			results = executeQuery(session, query, cmd, nativeUri, defaultOptions);
		}

		// Only a null result throws when required is set; an empty array becomes null without
		// throwing. Example: the first try returns null, the retry returns an empty array and
		// required is true, so the caller gets null.
		if(results == null && required)
			throw session.getErrorFactory().noUriMatch(query.getMetadata().getTableDef(), nativeUri);
		if(results == null || results.length == 0)
			return null;

		return results;
	}

	protected abstract ResourceSpec[] executeQuery(
			RestSession session, NestedQuery query, Map<ColumnMapping,Object> cmd,
			ResourceSpec[] nativeUri, Map<String,String> defaultOptions);

	/**
	 * Detects the SQL LIKE wildcards and the backslash escape: "a_b" gives true, while "abc" and
	 * "" give false.
	 */
	protected static boolean containsWildcard(String value) {
		for(int i=0; i<value.length(); i++) {
			char ch = value.charAt(i);
			if(ch == '%' || ch == '_' || ch == '\\')
				return true;
		}
		return false;
	}


	public void visit(Conjunction element) {
	}

	public void visit(CompositeNode element) {
	}

	public void visit(ComparisonExpression element) {
	}

	public void visit(InExpression element) {
	}

	public void visit(ProjectNode element) {
	}

	public void visit(IsNotNullExpression element) {
	}

	public void visit(GroupNode element) {
	}

	public void visit(TableRefNode element) {
	}

	public void visit(ColumnExpression element) {
	}

	public void visit(FunctionCall element) {
	}
}
