/*
 * Parses and holds an endpoint specification of the form "[METHOD] uri [target]", and expands its
 * URI template into concrete specs by substituting column values. parse splits the text and maps
 * an optional leading method word onto HttpMethod; the IDENTITY keyword is sent as GET. It also
 * decides the options set from which the constructors compute the bare flag. expand replaces
 * {field} placeholders one field at a time, builds the cross product of all supplied values, and
 * records in each resulting spec which column received which converted value.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr;

import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.core.HttpMethod;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.data.DataFactory;
import com.ellefen.phoenix6_00_1327.api.data.DataValue;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.api.RestSession;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ResourceSpec {

    private final HttpMethod method;
    private final String uri;
    private final String target;
    private final boolean identity;
    private final boolean bare;
    
    static private final Set<String> emptyOptions = Collections.emptySet();
    
    /**
     * Comma-separated list "IDENTITY" followed by every HttpMethod name in declaration order, so a
     * token's position minus one is its HttpMethod ordinal.
     */
    static private final String methodNames;
    /**
     * Ordinal of GET; used as the method for IDENTITY and to leave GET out of toString.
     */
    static private final int getOrdinal;

    static {
        StringBuilder sb = new StringBuilder("IDENTITY");
        int getOrd = -1;
        for (HttpMethod m : HttpMethod.values()) {
            sb.append(',').append(m.name());
            if (m == HttpMethod.GET) {
                getOrd = m.ordinal();
            }
        }
        methodNames = sb.toString();
        getOrdinal = getOrd;
    }
    
    /**
     * Column-to-value bindings; null except on specs made by expand that substituted at least one
     * variable.
     */
    private Map<ColumnMapping, Object> map;

    public ResourceSpec(DriverBase driver, String spec, boolean identity) {
        ParsedSpec parsedSpec = parse(driver, spec, false);
        this.method = parsedSpec.method;
        this.uri = parsedSpec.uriTemplate;
        this.target = parsedSpec.target;
        // Identity is set by either the argument or an IDENTITY keyword in the text.
        this.identity = (identity || parsedSpec.identity);
        // parse runs with injectURI false here, so options is the empty set exactly when the URI
        // has no '{'. Bare therefore means no identity and no braces.
        this.bare = (!identity && !parsedSpec.identity && (parsedSpec.options != null && parsedSpec.options.isEmpty()));
    }

    public ResourceSpec(ParsedSpec parsedSpec) {
        this.method = parsedSpec.method;
        this.uri = parsedSpec.uriTemplate;
        this.target = parsedSpec.target;
        this.identity = parsedSpec.identity;
        // Here options may come from parse with injectURI true; then it is empty when the URI has
        // no complete {...} pair.
        this.bare = (!parsedSpec.identity && (parsedSpec.options != null && parsedSpec.options.isEmpty()));
    }
    
    /**
     * Parses a specification of the form "[METHOD] uri [target]"
     * 
     * @param injectURI
     *            when true, the names of all URI variables are collected
     *            into the options
     * @return the parsed parts of the specification
     */
    public static ParsedSpec parse(DriverBase driver, String specText, boolean injectURI) {
        String spec = specText.trim();
        // Splits the trimmed text on spaces into the method, URI and target pieces.
        String[] pieces = StringUtils.split(spec, 0, ' ', 3, true);

        int methodOffset = 0;
        boolean identity = false;
        int mord = -1;
        // A lone word is always the URI, so "GET" on its own is not read as a method.
        if (pieces.length > 1) {
            // Example: for "POST /orders/{id} items" the method is found, methodOffset moves to 1,
            // the URI is "/orders/{id}" and the target is "items".
            mord = StringUtils.indexOfToken(methodNames, pieces[methodOffset].toUpperCase(), ',');
            if (mord > -1) {
                ++methodOffset;
            }
        }
        // the first entry of methodNames is IDENTITY, which is sent as GET; the others are shifted by one
        if (mord == 0) {
            mord = getOrdinal;
            identity = true;
        } else if (mord > 0) {
            // Example: a token at position 3 of methodNames selects HttpMethod.values()[2].
            mord--;
        }
        final String uri = pieces[methodOffset++];
        String target = null;
        if (methodOffset < pieces.length) {
            target = pieces[methodOffset];
        } else if (driver instanceof ZephyrDriver) {
            target = ((ZephyrDriver)driver).getResults();
        }
        
        int p = uri.indexOf('{');
        Set<String> options = null;
        if (injectURI) {
            options = new HashSet<>();
            // Each pass takes the text between a '{' and the next '}'; a '{' with no closing brace
            // ends the scan. Example: "/a/{x}/b/{y}" yields x and y.
            int q = (p == -1 ? -1 : uri.indexOf('}', p + 1));
            while (q > -1) {
                options.add(uri.substring(p + 1, q));
                p = (p == -1 ? -1 : uri.indexOf('{', q + 1));
                q = (p == -1 ? -1 : uri.indexOf('}', p + 1));
            }
        } else if (p == -1) {
            options = emptyOptions;
        }
        // With no method word, GET is used.
        return new ParsedSpec(mord == -1 ? HttpMethod.GET : HttpMethod.values()[mord], uri, target, options, identity);
    }
    
    /**
     * Used by expand: keeps this spec's method, target and flags, but takes the substituted URI
     * and its bindings.
     */
    private ResourceSpec(Expansion ex, ResourceSpec base) {
        this.method = base.method;
        this.uri = ex.uri;
        this.map = ex.map;
        this.target = base.target;
        this.identity = base.identity;
        this.bare = base.bare;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (identity) {
            sb.append("IDENTITY ");
        } else if (method.ordinal() != getOrdinal) {
            sb.append(method).append(' ');
        }
        sb.append(uri.replace("/*}", "}"));
        if (target != null) {
            sb.append(' ').append(target);
        }
        return sb.toString();
    }

    public HttpMethod getMethod() {
        return method;
    }

    public String uri() {
        return uri;
    }

    public String getTarget() {
        return target;
    }

    public boolean isIdentity() {
        return identity;
    }

    /**
     * When true, the specification is not an identity specification and its
     * URI has no variables to substitute
     */
    public boolean isBare() {
        return bare;
    }

    public Map<ColumnMapping, Object> getBindings() {
        return map;
    }
    
    /**
     * Returns an array of new ResourceSpec that contain actual values in their
     * URI
     * 
     * @param bulkValues path elements mapped to an array of values; this is used when URI
     * variables depend on bulk parameters
     * @param params    path elements mapped to single values; this is used when URI variables
     * depend on scalar parameters
     */
    public ResourceSpec[] expand(
        RestSession session,
        MetaTable table,
        Map<ColumnMapping, String[]> bulkValues,
        Map<String, String> params
    ) {
        List<Expansion> in = new LinkedList<Expansion>();
        // Starts from one expansion holding the raw template; the next line turns empty maps into
        // null, so they count as absent.
        in.add(new Expansion(uri));

        return expandRecursive(session, table, in, (bulkValues == null || bulkValues.size() == 0 ? null : bulkValues), (params == null || params.size() == 0 ? null : params));
    }
    
    /**
     * Returns an array of new ResourceSpec that contain actual values in their
     * URI, or null when variables remain that no value is left for
     * 
     * @param in expanded URI list at given level
     * @param bulkValues path elements mapped to an array of values that are not
     * yet substituted
     * @param params    path elements mapped to single values that are not yet
     * substituted
     */
    private ResourceSpec[] expandRecursive(
        RestSession session,
        MetaTable table,
        List<Expansion> in,
        Map<ColumnMapping, String[]> bulkValues,
        Map<String, String> params
    ) {
        if (in == null) {
            return null;
        }
        // All expansions at one level come from the same template with the same placeholders
        // replaced, so the first one shows whether any placeholder remains.
        if (in.get(0).uri.indexOf('{') == -1) {
            final ResourceSpec[] out = new ResourceSpec[in.size()];
            int offset = 0;
            for (Expansion ex : in) {
                out[offset++] = new ResourceSpec(ex, this);
            }
            return out;
        }
        // Placeholders remain but no values are left, so no concrete URI can be built and null is
        // returned.
        if (bulkValues == null && params == null) {
            return null;
        }
        
        ColumnMapping cmi = null;
        String field;
        String[] values;
        // Bulk values are used up before scalar params, one entry per recursion level.
        if (bulkValues == null) {
            Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
            Map.Entry<String, String> entry = iter.next();
            field = entry.getKey();
            // The column is found by matching its unescaped path to the parameter name; if none
            // matches, cmi stays null.
            for (ColumnMapping cm : table.getColumns()) {
                if (cm.getPath().toUnescapedString().equals(field)) {
                    cmi = cm;
                    break;
                }
            }
            values = new String[] { entry.getValue() };
            // The remaining entries are copied into a new map instead of being removed, so the
            // caller's maps are never changed.
            if (params.size() == 1) {
                params = null;
            } else {
                params = new HashMap<String, String>();
                while (iter.hasNext()) {
                    entry = iter.next();
                    ((Map<String, String>)params).put(entry.getKey(), entry.getValue());
                }
            }
        } else {
            Iterator<Map.Entry<ColumnMapping, String[]>> iter = bulkValues.entrySet().iterator();
            Map.Entry<ColumnMapping, String[]> entry = iter.next();
            cmi = entry.getKey();
            field = cmi.getPath().toUnescapedString();
            values = entry.getValue();
            if (bulkValues.size() == 1) {
                bulkValues = null;
            } else {
                bulkValues = new HashMap<ColumnMapping, String[]>();
                while (iter.hasNext()) {
                    entry = iter.next();
                    ((Map<ColumnMapping, String[]>)bulkValues).put(entry.getKey(), entry.getValue());
                }
            }
        }
        final String uriField = '{' + field + '}';
        // A field that does not occur in the template is dropped, and the next entry is tried.
        if (!in.get(0).uri.contains(uriField)) {
            return expandRecursive(session, table, in, bulkValues, params);
        }
        final List<Expansion> current = new LinkedList<Expansion>();
        // Cross product: each existing URI is combined with each value. Example: "/u/{a}/{b}" with
        // a mapped to [1,2] and b to [x,y,z] yields six specs, such as "/u/1/x".
        for (Expansion ex : in) {
            for (String value : values) {
                current.add(new Expansion(session, ex, cmi, uriField, value));
            }
        }
        return expandRecursive(session, table, current, bulkValues, params);
    }

    /**
     * One partly substituted URI, plus the column bindings made on the way to it.
     */
    private static class Expansion {
        String uri;
        Map<ColumnMapping, Object> map;

        public Expansion(String uri) {
            this.uri = uri;
        }

        public Expansion(RestSession session, Expansion ex, ColumnMapping cmi, String field, String value) {
            // Replaces every occurrence of the placeholder.
            this.uri = ex.uri.replace(field, value);
            final boolean identical = this.uri.equals(ex.uri);
            // The parent's bindings are copied, so sibling expansions never share a map. A URI
            // that this field leaves unchanged gets no new binding and may keep a null map.
            if (ex.map != null) {
                this.map = new HashMap<ColumnMapping, Object>(ex.map);
            } else if (!identical) {
                this.map = new HashMap<ColumnMapping, Object>();
            }
            if (!identical) {
                // The substituted string is wrapped as a data value for the column and converted
                // by the column before it is stored.
                final DataValue dataValue = DataFactory.INSTANCE.stringValue(cmi.getName(), value);
                this.map.put(cmi, cmi.convertData(session, dataValue));
            }
        }
    }

}
