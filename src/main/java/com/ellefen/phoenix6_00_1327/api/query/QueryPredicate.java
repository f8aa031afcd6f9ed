package com.ellefen.phoenix6_00_1327.api.query;

import com.ellefen.phoenix6_00_1327.sql.SqlExpression;

/**
 * Marker interface for query predicates.
 * 
 * @see QueryExpression
 * 
 */
public interface QueryPredicate extends SqlExpression {

}
