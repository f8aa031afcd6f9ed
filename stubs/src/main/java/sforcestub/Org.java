/*
 * Stand-in for Salesforce used for local runs and tests: the in-memory org (object and field
 * descriptions, records, the recycle bin) and the record changes the APIs make.
 */
package sforcestub;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The org: objects, their fields and records. Callers hold the monitor of the Org while they use it. */
public class Org {

    /** A described field. Types are the partner API field type names (string, reference, int ...). */
    public static class FieldDef {
        String name, label, type;
        int length, precision, scale, digits;
        boolean nillable = true, createable = true, updateable = true, unique, idLookup, externalId,
                custom, nameField, autoNumber, calculated, cascadeDelete, caseSensitive, htmlFormatted,
                defaultedOnCreate, filterable = true;
        String referenceTo, relationshipName, childRelationshipName, defaultValue, mdType;
        List<String> picklist = new ArrayList<>();
        int autoNext = 1;

        boolean isText() {
            switch (type) {
                case "boolean": case "int": case "double": case "currency": case "percent": case "date":
                case "datetime": case "time":
                    return false;
                default:
                    return true;
            }
        }

        boolean isNumber() {
            return type.equals("int") || type.equals("double") || type.equals("currency") || type.equals("percent");
        }

        String soapType() {
            switch (type) {
                case "id": case "reference": return "tns:ID";
                case "boolean": return "xsd:boolean";
                case "int": return "xsd:int";
                case "double": case "currency": case "percent": return "xsd:double";
                case "date": return "xsd:date";
                case "datetime": return "xsd:dateTime";
                case "time": return "xsd:time";
                case "base64": return "xsd:base64Binary";
                default: return "xsd:string";
            }
        }
    }

    /** A described object. */
    public static class ObjDef {
        String name, label, labelPlural, keyPrefix;
        boolean custom, createable = true, updateable = true, deletable = true, queryable = true;
        final LinkedHashMap<String, FieldDef> fields = new LinkedHashMap<>();
        final LinkedHashMap<String, Rec> records = new LinkedHashMap<>();
        long nextId = 1;

        FieldDef field(String name) {
            return name == null ? null : fields.get(name.toLowerCase(Locale.ROOT));
        }

        FieldDef relationship(String relName) {
            for (FieldDef f : fields.values()) {
                if (f.relationshipName != null && f.relationshipName.equalsIgnoreCase(relName)) {
                    return f;
                }
            }
            return null;
        }

        FieldDef nameField() {
            for (FieldDef f : fields.values()) {
                if (f.nameField) {
                    return f;
                }
            }
            return null;
        }

        void add(FieldDef f) {
            fields.put(f.name.toLowerCase(Locale.ROOT), f);
        }
    }

    /** A record; values are String, Boolean, BigDecimal, LocalDate, Instant or LocalTime by field type. */
    public static class Rec {
        final ObjDef obj;
        final Map<String, Object> values = new HashMap<>();
        boolean deleted;
        Instant deletedDate;

        Rec(ObjDef obj) {
            this.obj = obj;
        }

        Object get(FieldDef f) {
            return values.get(f.name.toLowerCase(Locale.ROOT));
        }

        void put(FieldDef f, Object v) {
            if (v == null) {
                values.remove(f.name.toLowerCase(Locale.ROOT));
            } else {
                values.put(f.name.toLowerCase(Locale.ROOT), v);
            }
        }

        String id() {
            return (String) values.get("id");
        }
    }

    /** A failed record change: status code, message and the fields concerned. */
    public static class RowError extends Exception {
        final String code;
        final String field;

        RowError(String code, String message, String field) {
            super(message);
            this.code = code;
            this.field = field;
        }
    }

    static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .withZone(ZoneOffset.UTC);

    final LinkedHashMap<String, ObjDef> objects = new LinkedHashMap<>();
    final String orgId;
    final String orgName;
    String userId;
    String userName;
    String password;
    String namespace = "";
    /** Profile name -> field full name -> {readable, editable}. */
    final LinkedHashMap<String, LinkedHashMap<String, boolean[]>> profiles = new LinkedHashMap<>();
    /** Report id -> definition: object, columns (field paths), filter field paths and filter values. */
    final Map<String, ReportDef> reports = new HashMap<>();
    private long clock;

    static class ReportDef {
        String object;
        List<String> columns = new ArrayList<>();
        List<String> filterFields = new ArrayList<>();
        List<String> filterValues = new ArrayList<>();
    }

    Org(String userName, String password) {
        this.userName = userName;
        this.password = password;
        this.orgName = "Local Stand-in Org";
        this.orgId = "00D000000000001AAA";
        Seed.seed(this);
    }

    // ---------------------------------------------------------------- time and ids

    /** Current time, strictly increasing by at least a millisecond between calls. */
    Instant now() {
        long t = Instant.now().truncatedTo(ChronoUnit.MILLIS).toEpochMilli();
        clock = Math.max(clock + 1, t);
        return Instant.ofEpochMilli(clock);
    }

    String newId(ObjDef obj) {
        return newId(obj.keyPrefix, obj.nextId++);
    }

    static String newId(String prefix, long n) {
        String digits = Long.toString(n, 36).toUpperCase(Locale.ROOT);
        StringBuilder sb = new StringBuilder(prefix);
        for (int i = digits.length(); i < 12; i++) {
            sb.append('0');
        }
        // The 18-character id always ends in AAA here, while Salesforce derives the last three
        // characters from the letter case of the first fifteen. Ids whose base-36 digits contain
        // letters therefore carry a suffix Salesforce would not produce.
        return sb.append(digits).append("AAA").toString();
    }

    ObjDef object(String name) {
        return name == null ? null : objects.get(name.toLowerCase(Locale.ROOT));
    }

    void addObject(ObjDef obj) {
        objects.put(obj.name.toLowerCase(Locale.ROOT), obj);
    }

    /** Finds a record of any object by id (15 or 18 characters); deleted ones too. */
    Rec find(String id) {
        if (id == null || id.length() < 15) {
            return null;
        }
        String prefix = id.substring(0, 3);
        for (ObjDef o : objects.values()) {
            if (prefix.equals(o.keyPrefix)) {
                if (id.length() == 18) {
                    return o.records.get(id);
                }
                for (Rec r : o.records.values()) {
                    if (r.id().startsWith(id)) {
                        return r;
                    }
                }
            }
        }
        return null;
    }

    Rec findLive(String id) {
        Rec r = find(id);
        return r == null || r.deleted ? null : r;
    }

    /** The parent record a reference field of a record points at, or null. */
    Rec parent(Rec r, FieldDef ref) {
        Object id = r.get(ref);
        return id == null ? null : findLive((String) id);
    }

    /** Child relationships of an object: {child object, field} pairs of references to it. */
    List<Object[]> childRelationships(ObjDef parent) {
        List<Object[]> list = new ArrayList<>();
        for (ObjDef o : objects.values()) {
            for (FieldDef f : o.fields.values()) {
                if ("reference".equals(f.type) && parent.name.equalsIgnoreCase(f.referenceTo)) {
                    list.add(new Object[] {o, f});
                }
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- values

    /** Converts wire text to the field's value type; throws IllegalArgumentException when it doesn't fit. */
    static Object parse(FieldDef f, String text) {
        if (text == null) {
            return null;
        }
        switch (f.type) {
            case "boolean":
                if (text.equalsIgnoreCase("true") || text.equals("1")) {
                    return Boolean.TRUE;
                }
                if (text.equalsIgnoreCase("false") || text.equals("0") || text.isEmpty()) {
                    return Boolean.FALSE;
                }
                throw new IllegalArgumentException(text);
            case "int":
            case "double":
            case "currency":
            case "percent":
                if (text.isEmpty()) {
                    return null;
                }
                return new BigDecimal(text.trim());
            case "date":
                if (text.isEmpty()) {
                    return null;
                }
                return text.length() > 10 ? LocalDate.ofInstant(parseDateTime(text), ZoneOffset.UTC)
                        : LocalDate.parse(text);
            case "datetime":
                if (text.isEmpty()) {
                    return null;
                }
                return parseDateTime(text);
            case "time":
                if (text.isEmpty()) {
                    return null;
                }
                String t = text.endsWith("Z") ? text.substring(0, text.length() - 1) : text;
                return LocalTime.parse(t);
            default:
                return text;
        }
    }

    static Instant parseDateTime(String text) {
        String t = text.trim().replace(' ', 'T');
        try {
            if (t.length() == 10) {
                return LocalDate.parse(t).atStartOfDay().toInstant(ZoneOffset.UTC);
            }
            if (t.endsWith("Z") || t.matches(".*[+-]\\d\\d:?\\d\\d$")) {
                if (t.matches(".*[+-]\\d\\d\\d\\d$")) {
                    t = t.substring(0, t.length() - 2) + ":" + t.substring(t.length() - 2);
                }
                return OffsetDateTime.parse(t).toInstant();
            }
            return LocalDateTime.parse(t).toInstant(ZoneOffset.UTC);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException(text);
        }
    }

    /** The wire text of a value. */
    static String format(Object v) {
        if (v == null) {
            return null;
        }
        if (v instanceof Instant) {
            return DATETIME.format((Instant) v);
        }
        if (v instanceof BigDecimal) {
            return ((BigDecimal) v).toPlainString();
        }
        if (v instanceof LocalTime) {
            return ((LocalTime) v).format(DateTimeFormatter.ofPattern("HH:mm:ss.SSS")) + "Z";
        }
        return v.toString();
    }

    // ---------------------------------------------------------------- record changes

    /** Sets one field from wire text (null = set to null), checking type, length and the reference. */
    void setField(Rec r, FieldDef f, String text, boolean insert) throws RowError {
        if (f.calculated || f.autoNumber || "id".equals(f.type) || (insert ? !f.createable : !f.updateable)) {
            throw new RowError("INVALID_FIELD_FOR_INSERT_UPDATE", "Unable to create/update fields: " + f.name
                    + ". Please check the security settings of this field and verify that it is read/write for"
                    + " your profile or permission set.", f.name);
        }
        Object v;
        try {
            v = parse(f, text);
        } catch (RuntimeException e) {
            throw new RowError("INVALID_TYPE_ON_FIELD_IN_RECORD", f.label + ": value not of required type: " + text,
                    f.name);
        }
        if (v instanceof String && f.length > 0 && ((String) v).length() > f.length) {
            throw new RowError("STRING_TOO_LONG", f.label + ": data value too large: " + text + " (max length="
                    + f.length + ")", f.name);
        }
        if (v instanceof BigDecimal && f.precision > 0) {
            BigDecimal d = (BigDecimal) v;
            if (d.precision() - d.scale() > f.precision - f.scale) {
                throw new RowError("NUMBER_OUTSIDE_VALID_RANGE", f.label + ": value outside of valid range on numeric"
                        + " field: " + text, f.name);
            }
        }
        if ("int".equals(f.type) && v != null) {
            try {
                v = new BigDecimal(((BigDecimal) v).intValueExact());
            } catch (ArithmeticException e) {
                throw new RowError("INVALID_TYPE_ON_FIELD_IN_RECORD", f.label + ": value not of required type: "
                        + text, f.name);
            }
        }
        if ("reference".equals(f.type) && v != null) {
            Rec p = findLive((String) v);
            if (p == null || !p.obj.name.equalsIgnoreCase(f.referenceTo)) {
                throw new RowError(((String) v).length() == 15 || ((String) v).length() == 18
                        ? "INVALID_CROSS_REFERENCE_KEY" : "MALFORMED_ID",
                        f.label + ": id value of incorrect type: " + v, f.name);
            }
            v = p.id();
        }
        if (v == null && !f.nillable && !"boolean".equals(f.type)) {
            throw new RowError("REQUIRED_FIELD_MISSING", "Required fields are missing: [" + f.name + "]", f.name);
        }
        if ("boolean".equals(f.type) && v == null) {
            v = Boolean.FALSE;
        }
        r.put(f, v);
    }

    /** Points a reference at the parent found by the value of an external id field of the parent. */
    void setByExternalId(Rec r, String relName, String parentType, String extField, String value, boolean insert)
            throws RowError {
        FieldDef ref = r.obj.relationship(relName);
        if (ref == null) {
            throw new RowError("INVALID_FIELD", "No such relation '" + relName + "' on entity '" + r.obj.name + "'",
                    relName);
        }
        ObjDef po = object(parentType != null ? parentType : ref.referenceTo);
        FieldDef ef = po == null ? null : po.field(extField);
        if (ef == null || !(ef.externalId || ef.idLookup)) {
            throw new RowError("INVALID_FIELD", "Field " + extField + " is not an external id field", relName);
        }
        Rec found = null;
        Object key = parse(ef, value);
        for (Rec p : po.records.values()) {
            if (!p.deleted && key != null && Soql.compare(ef, p.get(ef), key) == 0) {
                if (found != null) {
                    throw new RowError("DUPLICATE_EXTERNAL_ID", "More than one record found for external id field: "
                            + value, relName);
                }
                found = p;
            }
        }
        if (found == null) {
            throw new RowError("INVALID_FIELD", "Foreign key external ID: " + value + " not found for field "
                    + extField + " in entity " + po.name, relName);
        }
        setField(r, ref, found.id(), insert);
    }

    /** Fills defaults and audit fields of a new record and checks required fields; then stores it. */
    Rec insert(Rec r) throws RowError {
        Instant t = now();
        for (FieldDef f : r.obj.fields.values()) {
            if (r.get(f) == null) {
                if (f.autoNumber) {
                    // Auto-number values always take the form A- plus a counter of at least four
                    // digits (A-0001, A-0002 ...), whatever the field's display format. Salesforce
                    // formats each auto-number with the display format set on that field.
                    r.put(f, String.format("A-%04d", f.autoNext++));
                } else if (f.defaultValue != null) {
                    try {
                        r.put(f, parse(f, f.defaultValue));
                    } catch (RuntimeException e) {
                        // a default formula the stand-in doesn't evaluate leaves the field empty
                    }
                } else if ("boolean".equals(f.type)) {
                    r.put(f, Boolean.FALSE);
                } else if ("OwnerId".equals(f.name) || "CreatedById".equals(f.name)
                        || "LastModifiedById".equals(f.name)) {
                    r.put(f, userId);
                } else if (!f.nillable && f.createable && !f.defaultedOnCreate) {
                    throw new RowError("REQUIRED_FIELD_MISSING", "Required fields are missing: [" + f.name + "]",
                            f.name);
                }
            }
        }
        derive(r);
        checkUnique(r);
        String id = newId(r.obj);
        r.values.put("id", id);
        FieldDef name = r.obj.nameField();
        if (r.obj.custom && name != null && r.get(name) == null) {
            r.put(name, id);
        }
        stamp(r, t, true);
        r.obj.records.put(id, r);
        return r;
    }

    /** Computes the full name of person objects from the first and last name. */
    static void derive(Rec r) {
        FieldDef name = r.obj.field("Name");
        FieldDef last = r.obj.field("LastName");
        if (name != null && name.calculated && last != null) {
            Object first = r.get(r.obj.field("FirstName"));
            r.put(name, (first != null ? first + " " : "") + r.get(last));
        }
    }

    void stamp(Rec r, Instant t, boolean insert) {
        for (String n : insert ? new String[] {"CreatedDate", "LastModifiedDate", "SystemModstamp"}
                : new String[] {"LastModifiedDate", "SystemModstamp"}) {
            FieldDef f = r.obj.field(n);
            if (f != null) {
                r.put(f, t);
            }
        }
        FieldDef by = r.obj.field("LastModifiedById");
        if (by != null) {
            r.put(by, userId);
        }
    }

    void checkUnique(Rec r) throws RowError {
        for (FieldDef f : r.obj.fields.values()) {
            Object v = r.get(f);
            if (v != null && f.unique) {
                for (Rec o : r.obj.records.values()) {
                    boolean self = o == r || r.id() != null && r.id().equals(o.id());
                    if (!self && !o.deleted && Soql.compare(f, o.get(f), v) == 0) {
                        throw new RowError("DUPLICATE_VALUE", "duplicate value found: " + f.name
                                + " duplicates value on record with id: " + o.id(), f.name);
                    }
                }
            }
        }
    }

    /** Applies field values to a copy of a stored record, checks it and stores the change. */
    void update(Rec stored, Map<FieldDef, String> changes, Map<String[], String> extRefs) throws RowError {
        Rec copy = new Rec(stored.obj);
        copy.values.putAll(stored.values);
        for (Map.Entry<FieldDef, String> e : changes.entrySet()) {
            setField(copy, e.getKey(), e.getValue(), false);
        }
        for (Map.Entry<String[], String> e : extRefs.entrySet()) {
            setByExternalId(copy, e.getKey()[0], e.getKey()[1], e.getKey()[2], e.getValue(), false);
        }
        for (FieldDef f : copy.obj.fields.values()) {
            if (copy.get(f) == null && !f.nillable && f.updateable && !"boolean".equals(f.type)) {
                throw new RowError("REQUIRED_FIELD_MISSING", "Required fields are missing: [" + f.name + "]", f.name);
            }
        }
        derive(copy);
        checkUnique(copy);
        stored.values.clear();
        stored.values.putAll(copy.values);
        stamp(stored, now(), false);
    }

    /** Moves a record (and the records whose cascade-delete references point at it) to the recycle bin. */
    void delete(Rec r) {
        Instant t = now();
        r.deleted = true;
        r.deletedDate = t;
        r.put(r.obj.field("IsDeleted"), Boolean.TRUE);
        stamp(r, t, false);
        for (Object[] cr : childRelationships(r.obj)) {
            ObjDef child = (ObjDef) cr[0];
            FieldDef f = (FieldDef) cr[1];
            for (Rec c : new ArrayList<>(child.records.values())) {
                if (!c.deleted && r.id().equals(c.get(f))) {
                    if (f.cascadeDelete) {
                        delete(c);
                    } else if (f.nillable && f.createable) {
                        c.put(f, null);
                    }
                }
            }
        }
    }

    Collection<ObjDef> allObjects() {
        return objects.values();
    }

    /** Removes an object and the references other objects make to it. */
    void dropObject(ObjDef obj) {
        objects.remove(obj.name.toLowerCase(Locale.ROOT));
        for (ObjDef o : objects.values()) {
            for (FieldDef f : new ArrayList<>(o.fields.values())) {
                if ("reference".equals(f.type) && obj.name.equalsIgnoreCase(f.referenceTo)) {
                    dropField(o, f);
                }
            }
        }
        String prefix = obj.name + ".";
        for (Map<String, boolean[]> perms : profiles.values()) {
            perms.keySet().removeIf(k -> k.startsWith(prefix));
        }
    }

    void dropField(ObjDef o, FieldDef f) {
        o.fields.remove(f.name.toLowerCase(Locale.ROOT));
        for (Rec r : o.records.values()) {
            r.put(f, null);
        }
        for (Map<String, boolean[]> perms : profiles.values()) {
            perms.remove(o.name + "." + f.name);
        }
    }

    /** The field of an object a change names; unknown ones fail the row. */
    static FieldDef fieldFor(ObjDef obj, String name) throws RowError {
        FieldDef f = obj.field(name);
        if (f == null) {
            throw new RowError("INVALID_FIELD", "No such column '" + name + "' on entity '" + obj.name + "'", name);
        }
        return f;
    }

    /** Creates a record from field texts (null = no value) and external id references {rel, type, field}. */
    Rec create(ObjDef obj, Map<String, String> fields, Map<String[], String> extRefs) throws RowError {
        if (!obj.createable) {
            throw new RowError("INVALID_TYPE", "entity type " + obj.name + " does not support insert", null);
        }
        Rec r = new Rec(obj);
        for (Map.Entry<String, String> e : fields.entrySet()) {
            FieldDef f = fieldFor(obj, e.getKey());
            if (e.getValue() != null) {
                setField(r, f, e.getValue(), true);
            }
        }
        for (Map.Entry<String[], String> e : extRefs.entrySet()) {
            setByExternalId(r, e.getKey()[0], e.getKey()[1], e.getKey()[2], e.getValue(), true);
        }
        return insert(r);
    }

    /** Changes a live record from field texts (null = set to null) and external id references. */
    void change(Rec stored, Map<String, String> fields, Map<String[], String> extRefs) throws RowError {
        if (!stored.obj.updateable) {
            throw new RowError("INVALID_TYPE", "entity type " + stored.obj.name + " does not support update", null);
        }
        Map<FieldDef, String> changes = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            changes.put(fieldFor(stored.obj, e.getKey()), e.getValue());
        }
        update(stored, changes, extRefs);
    }

    /** Finds the live record an update or delete names, failing the row as the service does. */
    Rec target(ObjDef obj, String id) throws RowError {
        if (id == null || id.isEmpty()) {
            throw new RowError("MISSING_ARGUMENT", "Id not specified in an update call", "Id");
        }
        Rec r = find(id);
        if (r == null || obj != null && r.obj != obj) {
            throw new RowError(id.length() == 15 || id.length() == 18 ? "INVALID_CROSS_REFERENCE_KEY" : "MALFORMED_ID",
                    "invalid cross reference id", null);
        }
        if (r.deleted) {
            throw new RowError("ENTITY_IS_DELETED", "entity is deleted", null);
        }
        return r;
    }
}
