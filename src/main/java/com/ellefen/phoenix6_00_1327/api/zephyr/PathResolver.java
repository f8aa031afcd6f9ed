/*
 * Works out which resource path or paths a query should call by filling path placeholders from the
 * query's filter values. It reads the query predicate, which is either one comparison or a
 * conjunction of them. For each usable comparison it evaluates the value, formats it through the
 * column and records it in identityFields by column. Columns with a parameter, or marked internal,
 * also get their raw value written into the caller's placeholderValues map. The fixed paths are
 * then expanded in order and the first non-null result is returned; otherwise the code falls back
 * to the last fixed path.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr;

import com.ellefen.phoenix6_00_1327.api.QueryExecutor;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.query.ComparisonExpression;
import com.ellefen.phoenix6_00_1327.api.query.Conjunction;
import com.ellefen.phoenix6_00_1327.api.query.NestedQuery;
import com.ellefen.phoenix6_00_1327.api.query.QueryExpression;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PathResolver extends QueryExecutor
{

    @Override
    protected ResourceSpec[] executeQuery(RestSession conn, NestedQuery query, Map<ColumnMapping, Object> placeholderValues, ResourceSpec[] fixedPaths, Map<String,String> requestFormat)
    {
        // Maps each usable column to a one-element array with its formatted value; expand matches
        // this against path placeholders, and it stays empty when nothing qualifies.
        final Map<ColumnMapping, String[]> identityFields = new HashMap<ColumnMapping, String[]>();

        // Collect comparisons of columns with plain values that can fill placeholders in the path
        QueryExpression expression = query.getPredicate();
        if (expression != null)  switch (expression.getKind())
        {
            case 21:
            case 27:  // 27 is checked for wildcards
                final ComparisonExpression elem = (ComparisonExpression)expression;
                // If the compared operand is not of kind 34, no placeholder can be filled, so the
                // last fixed path is returned at once and no expansion is tried.
                if (elem.getChild().getKind() != 34)  return new ResourceSpec[] { fixedPaths[fixedPaths.length - 1] };

                final ColumnMapping logical = elem.getColumn();
                final ZephyrColumn column = (ZephyrColumn)logical.getInfo();

                // The value is converted to the column's HSQL type; a null result leaves
                // identityFields empty, so the paths below are tried with no values.
                final Object filterId = elem.evaluate(conn, column.getHsqlType());
                if (filterId == null)  break;
                final String idString = column.formatValue(filterId, conn);

                // A kind-27 comparison whose formatted value contains a wildcard is not used to
                // fill the path.
                if (expression.getKind() == 27 && containsWildcard(idString)) break;

                identityFields.put(logical, new String[] { idString });
                // Only columns with a parameter or marked internal hand their raw, unformatted
                // value back through placeholderValues.
                if (column.getParameter() != null || column.isInternal())  {
                    placeholderValues.put(elem.getColumn(), filterId);
                }
                expression.accept(this);
                break;

            case 28:
                List<Integer> toRemove = new LinkedList<Integer>();
                final Conjunction junction = (Conjunction)expression;

                for (int i = 0; i < junction.getOperandCount(); i++) {
                    expression = junction.getOperand(i);
                    // Unlike the single-comparison case, an unsuitable operand is skipped instead
                    // of forcing the fallback, so one usable operand is enough.
                    if (expression.getKind() != 21 && expression.getKind() != 27)  continue;

                    final ComparisonExpression kelem = (ComparisonExpression)expression;
                    if (kelem.getChild().getKind() != 34)  continue;

                    final ColumnMapping klogical = kelem.getColumn();
                    final ZephyrColumn kcolumn = (ZephyrColumn)klogical.getInfo();

                    final Object anId = kelem.evaluate(conn, kcolumn.getHsqlType());
                    if (anId == null)  continue;
                    final String str = kcolumn.formatValue(anId, conn);

                    if (expression.getKind() == 27 && containsWildcard(str))  continue;

                    identityFields.put(klogical, new String[] { str });
                    if (kcolumn.getParameter() != null || kcolumn.isInternal()) {
                        placeholderValues.put(kelem.getColumn(), anId);
                    }
                    toRemove.add(i);
                }

                // The whole conjunction is visited first, then each operand that supplied a value.
                junction.accept(this);

                // Pass each operand that was used for the path to this executor
                for (int j : toRemove) {
                    junction.getOperand(j).accept(this);
                }
                break;
            default:
                // Any other predicate kind skips expansion and returns only the last fixed path.
                return new ResourceSpec[] { fixedPaths[fixedPaths.length - 1] };
        }

        // Earlier entries take precedence, because the first non-null expansion wins.
        for (ResourceSpec tryPath : fixedPaths) {
            final ResourceSpec[] realPath = tryPath.expand(conn, query.getMetadata(), identityFields, requestFormat);
            if (realPath != null)  return realPath;
        }

        if (fixedPaths[fixedPaths.length - 1].uri().indexOf('{') > -1)  return null;
        return new ResourceSpec[] { fixedPaths[fixedPaths.length - 1] };
    }
}
