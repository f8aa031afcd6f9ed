/*
 * Stand-in for Salesforce used for local runs and tests: a small SOQL parser and evaluator over the
 * in-memory org (select lists with relationship paths and child subqueries, WHERE with AND/OR/NOT,
 * comparisons, LIKE, IN, INCLUDES, null, ORDER BY, LIMIT/OFFSET, COUNT() and aggregates with GROUP BY).
 */
package sforcestub;

import java.math.BigDecimal;
import java.math.MathContext;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sforcestub.Org.FieldDef;
import sforcestub.Org.ObjDef;
import sforcestub.Org.Rec;

/**
 * Parses SOQL text into a Query made of Sel trees and predicate Nodes, then filters, sorts, groups
 * and windows the in-memory records. Unlike Salesforce, it has no HAVING, no IN with a subquery,
 * no date literals other than TODAY, YESTERDAY and TOMORROW, and no FOR or WITH clauses. Each of
 * these ends in a MALFORMED_QUERY error here.
 */
public final class Soql {

    /** A query that can't be run: code is MALFORMED_QUERY, INVALID_FIELD or INVALID_TYPE. */
    public static class SoqlException extends Exception {
        final String code;

        SoqlException(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A resolved field path: the references walked, then the field. */
    static final class Path {
        final List<FieldDef> rels = new ArrayList<>();
        FieldDef field;
        String text;
    }

    /** One output element of a record: field (0), parent (1), child query (2), aggregate column (3). */
    static final class Sel {
        int kind;
        String name;
        FieldDef field;
        FieldDef ref;
        ObjDef obj;
        Query sub;
        Path path;
        String fn;
        final List<Sel> kids = new ArrayList<>();
    }

    /** A parsed query. */
    static final class Query {
        ObjDef obj;
        String text;
        final List<String> itemTexts = new ArrayList<>();
        final List<Path> itemPaths = new ArrayList<>();
        final Sel root = new Sel();
        Node where;
        final List<Path> groupBy = new ArrayList<>();
        final List<Object[]> orderBy = new ArrayList<>();
        int limit = -1;
        int offset;
        boolean countOnly;
        boolean aggregate;
        FieldDef childField;
        String relationshipName;
    }

    /** The outcome: records (or aggregate rows) and the row count. */
    static final class Result {
        Query query;
        List<Rec> rows = new ArrayList<>();
        List<Object[]> aggRows;
        int size;
    }

    interface Node {
        boolean test(Org org, Rec r);
    }

    // ------------------------------------------------------------------ tokens

    private static final Pattern TOKEN = Pattern.compile("\\s*(?:"
            + "(\\d{4}-\\d{2}-\\d{2}(?:T\\d{2}:\\d{2}:\\d{2}(?:\\.\\d+)?(?:Z|[+-]\\d{2}:?\\d{2})?)?)(?![\\w.])"
            + "|([-+]?\\d+(?:\\.\\d*)?(?:[eE][-+]?\\d+)?|[-+]?\\.\\d+)"
            + "|([A-Za-z_][A-Za-z0-9_]*(?:\\.[A-Za-z_][A-Za-z0-9_]*)*)"
            + "|('(?:[^'\\\\]|\\\\.)*')"
            + "|(!=|<>|<=|>=|[=<>(),:*]))");

    private final Org org;
    private final List<String[]> toks = new ArrayList<>();
    private int pos;

    private Soql(Org org, String text) throws SoqlException {
        this.org = org;
        Matcher m = TOKEN.matcher(text);
        int at = 0;
        while (at < text.length()) {
            if (text.substring(at).trim().isEmpty()) {
                break;
            }
            if (!m.find(at) || m.start() != at) {
                throw new SoqlException("MALFORMED_QUERY", "unexpected token: '" + text.substring(at).trim() + "'");
            }
            for (int g = 1; g <= 5; g++) {
                if (m.group(g) != null) {
                    toks.add(new String[] {"DNWSO".substring(g - 1, g), m.group(g)});
                }
            }
            at = m.end();
        }
        toks.add(new String[] {"E", "<end>"});
    }

    /** Parses and checks a query against the org's objects. */
    static Query parse(Org org, String text) throws SoqlException {
        Soql p = new Soql(org, text);
        Query q = p.query(null);
        p.expect("E", null);
        q.text = text;
        return q;
    }

    private String[] peek() {
        return toks.get(pos);
    }

    private boolean isWord(String word) {
        String[] t = peek();
        return t[0].equals("W") && t[1].equalsIgnoreCase(word);
    }

    private boolean accept(String word) {
        String[] t = peek();
        if ((t[0].equals("W") || t[0].equals("O")) && t[1].equalsIgnoreCase(word)) {
            pos++;
            return true;
        }
        return false;
    }

    private String expect(String kind, String word) throws SoqlException {
        String[] t = peek();
        if (!t[0].equals(kind) || word != null && !t[1].equalsIgnoreCase(word)) {
            throw new SoqlException("MALFORMED_QUERY", "unexpected token: '" + t[1] + "'"
                    + (word != null ? ", expecting '" + word + "'" : ""));
        }
        pos++;
        return t[1];
    }

    private static final Set<String> KEYWORDS = new HashSet<>(Arrays.asList("FROM", "WHERE", "AND", "OR", "NOT",
            "ORDER", "GROUP", "BY", "LIMIT", "OFFSET", "LIKE", "IN", "ASC", "DESC", "NULLS", "FIRST", "LAST",
            "HAVING", "INCLUDES", "EXCLUDES", "FOR", "WITH"));

    // ------------------------------------------------------------------ parser

    private Query query(ObjDef parent) throws SoqlException {
        Query q = new Query();
        expect("W", "SELECT");
        List<Object[]> items = new ArrayList<>();
        do {
            if (accept("(")) {
                int start = pos;
                int depth = 1;
                while (depth > 0) {
                    String[] t = toks.get(pos++);
                    if (t[0].equals("E")) {
                        throw new SoqlException("MALFORMED_QUERY", "unexpected end of query in subquery");
                    }
                    depth += t[1].equals("(") ? 1 : t[1].equals(")") ? -1 : 0;
                }
                items.add(new Object[] {"SUB", start});
            } else {
                String name = expect("W", null);
                if (accept("(")) {
                    String fn = name.toUpperCase(Locale.ROOT);
                    String arg = peek()[1].equals(")") ? null : expect("W", null);
                    expect("O", ")");
                    String alias = null;
                    if (peek()[0].equals("W") && !KEYWORDS.contains(peek()[1].toUpperCase(Locale.ROOT))) {
                        alias = expect("W", null);
                    }
                    items.add(new Object[] {"FN", fn, arg, alias, name + "(" + (arg == null ? "" : arg) + ")"});
                } else {
                    String alias = null;
                    if (peek()[0].equals("W") && !KEYWORDS.contains(peek()[1].toUpperCase(Locale.ROOT))) {
                        alias = expect("W", null);
                    }
                    items.add(new Object[] {"F", name, alias});
                }
            }
        } while (accept(","));
        expect("W", "FROM");
        String from = expect("W", null);
        if (parent != null) {
            for (Object[] cr : org.childRelationships(parent)) {
                FieldDef f = (FieldDef) cr[1];
                if (f.childRelationshipName != null && f.childRelationshipName.equalsIgnoreCase(from)) {
                    q.obj = (ObjDef) cr[0];
                    q.childField = f;
                    q.relationshipName = f.childRelationshipName;
                }
            }
            if (q.obj == null) {
                throw new SoqlException("INVALID_TYPE", "Didn't understand relationship '" + from
                        + "' in FROM part of query call.");
            }
        } else {
            q.obj = org.object(from);
            if (q.obj == null || !q.obj.queryable) {
                throw new SoqlException("INVALID_TYPE", "sObject type '" + from + "' is not supported.");
            }
        }
        if (peek()[0].equals("W") && !KEYWORDS.contains(peek()[1].toUpperCase(Locale.ROOT))) {
            pos++; // alias of the object: paths may not use it here
        }
        q.root.obj = q.obj;
        if (accept("WHERE")) {
            q.where = cond(q.obj);
        }
        if (accept("GROUP")) {
            expect("W", "BY");
            do {
                q.groupBy.add(path(q.obj, expect("W", null)));
            } while (accept(","));
        }
        if (accept("ORDER")) {
            expect("W", "BY");
            do {
                String[] t = peek();
                Object key;
                String w = expect("W", null);
                if (accept("(")) {
                    String arg = peek()[1].equals(")") ? null : expect("W", null);
                    expect("O", ")");
                    key = (w + "(" + (arg == null ? "" : arg) + ")").toUpperCase(Locale.ROOT);
                } else {
                    key = t[1];
                }
                boolean desc = false;
                if (accept("DESC")) {
                    desc = true;
                } else {
                    accept("ASC");
                }
                boolean nullsLast = desc;
                if (accept("NULLS")) {
                    nullsLast = accept("LAST");
                    if (!nullsLast) {
                        expect("W", "FIRST");
                    }
                }
                q.orderBy.add(new Object[] {key, desc, nullsLast, null});
            } while (accept(","));
        }
        if (accept("LIMIT")) {
            q.limit = Integer.parseInt(expect("N", null));
        }
        if (accept("OFFSET")) {
            // OFFSET has no upper bound here, whereas Salesforce rejects an OFFSET above 2000.
            q.offset = Integer.parseInt(expect("N", null));
        }
        buildSelect(q, items);
        if (!q.aggregate) {
            for (Object[] o : q.orderBy) {
                o[3] = path(q.obj, (String) o[0]);
            }
        }
        return q;
    }

    private void buildSelect(Query q, List<Object[]> items) throws SoqlException {
        boolean anyFn = false;
        for (Object[] it : items) {
            anyFn |= it[0].equals("FN");
        }
        q.aggregate = anyFn || !q.groupBy.isEmpty();
        if (items.size() == 1 && items.get(0)[0].equals("FN") && items.get(0)[1].equals("COUNT")
                && items.get(0)[2] == null && q.groupBy.isEmpty()) {
            q.countOnly = true;
            q.aggregate = false;
            return;
        }
        int expr = 0;
        for (Object[] it : items) {
            if (it[0].equals("SUB")) {
                if (q.aggregate) {
                    throw new SoqlException("MALFORMED_QUERY", "Nested queries are not supported in aggregate queries");
                }
                int save = pos;
                pos = (Integer) it[1];
                Query sub = query(q.obj);
                expect("O", ")");
                pos = save;
                Sel s = new Sel();
                s.kind = 2;
                s.name = sub.relationshipName;
                s.sub = sub;
                q.root.kids.add(s);
                q.itemTexts.add(sub.relationshipName);
                q.itemPaths.add(null);
            } else if (it[0].equals("FN")) {
                String fn = (String) it[1];
                if (!Arrays.asList("COUNT", "COUNT_DISTINCT", "SUM", "AVG", "MIN", "MAX").contains(fn)) {
                    throw new SoqlException("MALFORMED_QUERY", "Unknown function: " + fn);
                }
                Sel s = new Sel();
                s.kind = 3;
                s.fn = fn;
                s.path = it[2] == null ? null : path(q.obj, (String) it[2]);
                if (s.path == null && !fn.equals("COUNT")) {
                    throw new SoqlException("MALFORMED_QUERY", fn + "() needs a field");
                }
                s.name = it[3] != null ? (String) it[3] : "expr" + expr++;
                q.root.kids.add(s);
                q.itemTexts.add(((String) it[4]).toUpperCase(Locale.ROOT));
                q.itemPaths.add(s.path);
            } else {
                Path p = path(q.obj, (String) it[1]);
                q.itemTexts.add((String) it[1]);
                q.itemPaths.add(p);
                if (q.aggregate) {
                    boolean grouped = false;
                    for (Path g : q.groupBy) {
                        grouped |= samePath(g, p);
                    }
                    if (!grouped) {
                        throw new SoqlException("MALFORMED_QUERY", "Field must be grouped or aggregated: "
                                + p.field.name);
                    }
                    Sel s = new Sel();
                    s.kind = 3;
                    s.path = p;
                    s.name = it[2] != null ? (String) it[2] : p.field.name;
                    q.root.kids.add(s);
                    continue;
                }
                Sel cur = q.root;
                for (FieldDef ref : p.rels) {
                    Sel next = null;
                    for (Sel k : cur.kids) {
                        if (k.kind == 1 && k.ref == ref) {
                            next = k;
                        }
                    }
                    if (next == null) {
                        next = new Sel();
                        next.kind = 1;
                        next.ref = ref;
                        next.name = ref.relationshipName;
                        next.obj = org.object(ref.referenceTo);
                        cur.kids.add(next);
                    }
                    cur = next;
                }
                Sel s = new Sel();
                s.kind = 0;
                s.field = p.field;
                s.name = p.field.name;
                cur.kids.add(s);
            }
        }
    }

    private static boolean samePath(Path a, Path b) {
        return a.field == b.field && a.rels.equals(b.rels);
    }

    /** Resolves a dotted path against an object; a leading object name is dropped. */
    Path path(ObjDef obj, String text) throws SoqlException {
        List<String> segs = new ArrayList<>(Arrays.asList(text.split("\\.")));
        if (segs.size() > 1 && segs.get(0).equalsIgnoreCase(obj.name) && obj.relationship(segs.get(0)) == null) {
            segs.remove(0);
        }
        Path p = new Path();
        p.text = text;
        ObjDef cur = obj;
        for (int i = 0; i < segs.size() - 1; i++) {
            FieldDef ref = cur.relationship(segs.get(i));
            if (ref == null) {
                throw new SoqlException("INVALID_FIELD", "Didn't understand relationship '" + segs.get(i)
                        + "' in field path. If you are attempting to use a custom relationship, be sure to append the"
                        + " '__r' after the custom relationship name.");
            }
            p.rels.add(ref);
            cur = org.object(ref.referenceTo);
        }
        p.field = cur.field(segs.get(segs.size() - 1));
        if (p.field == null) {
            throw new SoqlException("INVALID_FIELD", "No such column '" + segs.get(segs.size() - 1)
                    + "' on entity '" + cur.name + "'. If you are attempting to use a custom field, be sure to append"
                    + " the '__c' after the custom field name.");
        }
        return p;
    }

    private Node cond(ObjDef obj) throws SoqlException {
        List<Node> ors = new ArrayList<>();
        ors.add(and(obj));
        while (accept("OR")) {
            ors.add(and(obj));
        }
        if (ors.size() == 1) {
            return ors.get(0);
        }
        return (org, r) -> {
            for (Node n : ors) {
                if (n.test(org, r)) {
                    return true;
                }
            }
            return false;
        };
    }

    private Node and(ObjDef obj) throws SoqlException {
        List<Node> ands = new ArrayList<>();
        ands.add(unary(obj));
        while (accept("AND")) {
            ands.add(unary(obj));
        }
        if (ands.size() == 1) {
            return ands.get(0);
        }
        return (org, r) -> {
            for (Node n : ands) {
                if (!n.test(org, r)) {
                    return false;
                }
            }
            return true;
        };
    }

    private Node unary(ObjDef obj) throws SoqlException {
        if (accept("NOT")) {
            Node n = unary(obj);
            return (org, r) -> !n.test(org, r);
        }
        if (accept("(")) {
            Node n = cond(obj);
            expect("O", ")");
            return n;
        }
        Path p = path(obj, expect("W", null));
        FieldDef f = p.field;
        boolean not = accept("NOT");
        if (accept("IN") || isWord("INCLUDES") || isWord("EXCLUDES")) {
            boolean includes = false;
            boolean excludes = false;
            if (isWord("INCLUDES") || isWord("EXCLUDES")) {
                includes = accept("INCLUDES");
                excludes = !includes && accept("EXCLUDES");
            }
            expect("O", "(");
            List<Object> values = new ArrayList<>();
            do {
                values.add(literal(f));
            } while (accept(","));
            expect("O", ")");
            if (includes || excludes) {
                boolean inc = includes;
                return (org, r) -> {
                    Object v = value(org, p, r);
                    Set<String> have = new HashSet<>();
                    if (v != null) {
                        for (String s : v.toString().split(";")) {
                            have.add(s.trim().toLowerCase(Locale.ROOT));
                        }
                    }
                    boolean any = false;
                    for (Object want : values) {
                        boolean all = want != null;
                        for (String s : want == null ? new String[0] : want.toString().split(";")) {
                            all &= have.contains(s.trim().toLowerCase(Locale.ROOT));
                        }
                        any |= all;
                    }
                    return inc == any;
                };
            }
            boolean neg = not;
            return (org, r) -> {
                Object v = value(org, p, r);
                boolean in = false;
                for (Object want : values) {
                    in |= want == null ? v == null : v != null && compare(f, v, want) == 0;
                }
                return in != neg;
            };
        }
        if (accept("LIKE")) {
            Object pat = literal(f);
            Pattern like = likePattern(pat == null ? "" : pat.toString());
            boolean neg = not;
            return (org, r) -> {
                Object v = value(org, p, r);
                // LIKE is applied here to the formatted value of any field type, whereas
                // Salesforce accepts LIKE only on string fields.
                return v != null && like.matcher(Org.format(v)).matches() != neg;
            };
        }
        if (not) {
            throw new SoqlException("MALFORMED_QUERY", "unexpected token: 'NOT'");
        }
        String op = expect("O", null);
        if (!Arrays.asList("=", "!=", "<>", "<", "<=", ">", ">=").contains(op)) {
            throw new SoqlException("MALFORMED_QUERY", "unexpected token: '" + op + "'");
        }
        Object lit = literal(f);
        return (org, r) -> {
            Object v = value(org, p, r);
            switch (op) {
                case "=":
                    return lit == null ? v == null : v != null && compare(f, v, lit) == 0;
                case "!=":
                case "<>":
                    return lit == null ? v != null : v == null || compare(f, v, lit) != 0;
                default:
                    if (v == null || lit == null) {
                        return false;
                    }
                    int c = compare(f, v, lit);
                    return op.equals("<") ? c < 0 : op.equals("<=") ? c <= 0 : op.equals(">") ? c > 0 : c >= 0;
            }
        };
    }

    static Pattern likePattern(String pat) {
        StringBuilder re = new StringBuilder();
        for (int i = 0; i < pat.length(); i++) {
            char c = pat.charAt(i);
            if (c == '\\' && i + 1 < pat.length()) {
                re.append(Pattern.quote(String.valueOf(pat.charAt(++i))));
            } else if (c == '%') {
                re.append(".*");
            } else if (c == '_') {
                re.append('.');
            } else {
                re.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL | Pattern.UNICODE_CASE);
    }

    /** Reads a literal and converts it to the type of the field it is compared with. */
    private Object literal(FieldDef f) throws SoqlException {
        String[] t = toks.get(pos++);
        String text;
        switch (t[0]) {
            case "S":
                text = unescape(t[1].substring(1, t[1].length() - 1));
                if (f.isText() || f.type.equals("boolean")) {
                    return text;
                }
                break;
            case "N":
            case "D":
                text = t[1];
                break;
            case "W":
                String w = t[1].toUpperCase(Locale.ROOT);
                if (w.equals("NULL")) {
                    return null;
                }
                if (w.equals("TRUE") || w.equals("FALSE")) {
                    text = w.toLowerCase(Locale.ROOT);
                    break;
                }
                // These literals are fixed UTC calendar days here, and a datetime is matched
                // against them by its UTC date, whereas Salesforce evaluates date literals in the
                // running user's time zone.
                if (w.equals("TODAY") || w.equals("YESTERDAY") || w.equals("TOMORROW")) {
                    LocalDate d = LocalDate.now(ZoneOffset.UTC).plusDays(w.equals("TODAY") ? 0
                            : w.equals("YESTERDAY") ? -1 : 1);
                    return d;
                }
                if ((w.equals("DATEVALUE") || w.equals("DATETIMEVALUE")) && accept("(")) {
                    String s = expect("S", null);
                    expect("O", ")");
                    text = s.substring(1, s.length() - 1);
                    if (w.equals("DATEVALUE")) {
                        return LocalDate.ofInstant(Org.parseDateTime(text), ZoneOffset.UTC);
                    }
                    if (f.type.equals("date")) {
                        return Org.parseDateTime(text);
                    }
                    break;
                }
                throw new SoqlException("MALFORMED_QUERY", "unexpected token: '" + t[1] + "'");
            default:
                throw new SoqlException("MALFORMED_QUERY", "unexpected token: '" + t[1] + "'");
        }
        if (f.isText()) {
            return text;
        }
        // A datetime literal against a date field, or a date-only literal against a datetime
        // field, is accepted here and later compared by UTC calendar day, whereas Salesforce
        // rejects both with a type error.
        if (f.type.equals("date") && t[0].equals("D") && text.length() > 10) {
            return Org.parseDateTime(text);
        }
        if (f.type.equals("datetime") && t[0].equals("D") && text.length() == 10) {
            return LocalDate.parse(text);
        }
        try {
            return Org.parse(f, text);
        } catch (RuntimeException e) {
            throw new SoqlException("MALFORMED_QUERY", "value of filter criterion for field '" + f.name
                    + "' must be of type " + f.type + " and should not be enclosed in quotes");
        }
    }

    static String unescape(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char n = s.charAt(++i);
                switch (n) {
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case '%': case '_': sb.append('\\').append(n); break;
                    // Any other escaped character is kept as itself here, whereas Salesforce
                    // treats a backslash before an unlisted character as an error.
                    default: sb.append(n);
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ evaluation

    static Object value(Org org, Path p, Rec r) {
        Rec cur = r;
        for (FieldDef ref : p.rels) {
            cur = org.parent(cur, ref);
            if (cur == null) {
                return null;
            }
        }
        return cur.get(p.field);
    }

    /** Orders two non-null values of a field: text without case (ids with case), numbers, dates. */
    static int compare(FieldDef f, Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Instant && b instanceof LocalDate) {
            return LocalDate.ofInstant((Instant) a, ZoneOffset.UTC).compareTo((LocalDate) b);
        }
        if (a instanceof LocalDate && b instanceof Instant) {
            return ((LocalDate) a).compareTo(LocalDate.ofInstant((Instant) b, ZoneOffset.UTC));
        }
        if (a instanceof String || b instanceof String) {
            String x = Org.format(a);
            String y = Org.format(b);
            if (f != null && ("id".equals(f.type) || "reference".equals(f.type))) {
                int n = Math.min(15, Math.min(x.length(), y.length()));
                return x.length() >= 15 && y.length() >= 15 ? x.substring(0, n).compareTo(y.substring(0, n))
                        : x.compareTo(y);
            }
            return x.compareToIgnoreCase(y);
        }
        @SuppressWarnings("unchecked")
        Comparable<Object> c = (Comparable<Object>) a;
        return c.compareTo(b);
    }

    /** Runs a query; with all, deleted records count too. */
    static Result run(Org org, Query q, boolean all) {
        return run(org, q, all, null);
    }

    static Result run(Org org, Query q, boolean all, Rec parent) {
        Result res = new Result();
        res.query = q;
        List<Rec> rows = new ArrayList<>();
        for (Rec r : q.obj.records.values()) {
            if ((all || !r.deleted) && (parent == null || parent.id().equals(r.get(q.childField)))
                    && (q.where == null || q.where.test(org, r))) {
                rows.add(r);
            }
        }
        if (q.countOnly) {
            int n = Math.max(0, rows.size() - q.offset);
            res.size = q.limit >= 0 ? Math.min(n, q.limit) : n;
            return res;
        }
        if (q.aggregate) {
            res.aggRows = aggregate(org, q, rows);
            res.size = res.aggRows.size();
            return res;
        }
        if (!q.orderBy.isEmpty()) {
            List<Comparator<Rec>> cmps = new ArrayList<>();
            for (Object[] o : q.orderBy) {
                Path p = (Path) o[3];
                cmps.add(order(p.field, (boolean) o[1], (boolean) o[2], r -> value(org, p, r)));
            }
            rows.sort((a, b) -> {
                for (Comparator<Rec> c : cmps) {
                    int x = c.compare(a, b);
                    if (x != 0) {
                        return x;
                    }
                }
                return 0;
            });
        }
        res.rows = window(rows, q);
        res.size = res.rows.size();
        return res;
    }

    private static <T> List<T> window(List<T> rows, Query q) {
        int from = Math.min(q.offset, rows.size());
        int to = q.limit >= 0 ? Math.min(rows.size(), from + q.limit) : rows.size();
        return new ArrayList<>(rows.subList(from, to));
    }

    private static <T> Comparator<T> order(FieldDef f, boolean desc, boolean nullsLast,
            java.util.function.Function<T, Object> get) {
        return (a, b) -> {
            Object x = get.apply(a);
            Object y = get.apply(b);
            if (x == null || y == null) {
                if (x == y) {
                    return 0;
                }
                return (x == null) == nullsLast ? 1 : -1;
            }
            int c = compare(f, x, y);
            return desc ? -c : c;
        };
    }

    /** Groups the rows and computes one value per select item (group values and aggregates). */
    private static List<Object[]> aggregate(Org org, Query q, List<Rec> rows) {
        LinkedHashMap<List<Object>, List<Rec>> groups = new LinkedHashMap<>();
        for (Rec r : rows) {
            List<Object> key = new ArrayList<>();
            for (Path g : q.groupBy) {
                Object v = value(org, g, r);
                key.add(v instanceof String ? ((String) v).toLowerCase(Locale.ROOT) : v);
            }
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(r);
        }
        if (groups.isEmpty() && q.groupBy.isEmpty()) {
            groups.put(new ArrayList<>(), new ArrayList<>());
        }
        List<Object[]> out = new ArrayList<>();
        for (List<Rec> members : groups.values()) {
            List<Sel> kids = q.root.kids;
            Object[] row = new Object[kids.size()];
            for (int i = 0; i < row.length; i++) {
                Sel s = kids.get(i);
                if (s.fn == null) {
                    row[i] = value(org, s.path, members.get(0));
                    continue;
                }
                List<Object> vals = new ArrayList<>();
                for (Rec r : members) {
                    Object v = s.path == null ? Boolean.TRUE : value(org, s.path, r);
                    if (v != null) {
                        vals.add(v);
                    }
                }
                row[i] = fold(s, vals);
            }
            out.add(row);
        }
        if (!q.orderBy.isEmpty()) {
            List<Comparator<Object[]>> cmps = new ArrayList<>();
            for (Object[] o : q.orderBy) {
                String key = (String) o[0];
                for (int i = 0; i < q.root.kids.size(); i++) {
                    Sel s = q.root.kids.get(i);
                    boolean match = q.itemTexts.get(i).equalsIgnoreCase(key) || s.name.equalsIgnoreCase(key)
                            || s.path != null && s.fn == null && key.equalsIgnoreCase(s.path.text);
                    if (match) {
                        int at = i;
                        cmps.add(order(s.path != null ? s.path.field : null, (boolean) o[1], (boolean) o[2],
                                r -> r[at]));
                        break;
                    }
                }
            }
            out.sort((a, b) -> {
                for (Comparator<Object[]> c : cmps) {
                    int x = c.compare(a, b);
                    if (x != 0) {
                        return x;
                    }
                }
                return 0;
            });
        }
        return window(out, q);
    }

    private static Object fold(Sel s, List<Object> vals) {
        switch (s.fn) {
            case "COUNT":
                return new BigDecimal(vals.size());
            case "COUNT_DISTINCT":
                Set<String> seen = new HashSet<>();
                for (Object v : vals) {
                    seen.add(Org.format(v).toLowerCase(Locale.ROOT));
                }
                return new BigDecimal(seen.size());
            case "SUM":
            case "AVG":
                if (vals.isEmpty()) {
                    return null;
                }
                BigDecimal sum = BigDecimal.ZERO;
                for (Object v : vals) {
                    sum = sum.add((BigDecimal) v);
                }
                return s.fn.equals("SUM") ? sum : sum.divide(new BigDecimal(vals.size()), MathContext.DECIMAL64);
            default:
                Object best = null;
                for (Object v : vals) {
                    if (best == null || (compare(s.path.field, v, best) < 0) == s.fn.equals("MIN")) {
                        best = v;
                    }
                }
                return best;
        }
    }

    /** The XML schema type an aggregate column is sent with. */
    static String xsdType(Sel s, Object v) {
        if ("COUNT".equals(s.fn) || "COUNT_DISTINCT".equals(s.fn)) {
            return "xsd:int";
        }
        if ("SUM".equals(s.fn) || "AVG".equals(s.fn)) {
            return "xsd:double";
        }
        return s.path.field.soapType().replace("tns:ID", "xsd:string");
    }
}
