/*
 * Stand-in for Salesforce used for local runs and tests: the metadata SOAP API at
 * /services/Soap/m/VERSION (describeMetadata, listMetadata, readMetadata, createMetadata,
 * updateMetadata, deleteMetadata). Custom objects and custom fields it creates or deletes change
 * the org's objects, so describes and queries see them at once.
 */
package sforcestub;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.sun.net.httpserver.HttpExchange;

import sforcestub.Org.FieldDef;
import sforcestub.Org.ObjDef;
import sforcestub.Org.Rec;
import sforcestub.Org.RowError;

/**
 * Answers Metadata API calls against the shared in-memory org, holding the org's lock for each
 * operation, but covers far fewer types than Salesforce. Listing and reading see only Profiles.
 * Create builds only CustomObject and CustomField, update changes only Profile field permissions,
 * and delete removes only custom objects and custom fields. Any other type gives an empty result
 * or an INVALID_TYPE row error, where Salesforce would handle it.
 */
class MetadataApi {

    static final String NS = "http://soap.sforce.com/2006/04/metadata";
    private static final String ENVELOPE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\""
            + PartnerApi.SOAPENV + "\" xmlns=\"" + NS + "\" xmlns:md=\"" + NS + "\" xmlns:xsi=\"" + Xml.XSI
            + "\"><soapenv:Body>";
    private static final String END = "</soapenv:Body></soapenv:Envelope>";
    private static final int LIMIT = 10;

    private final StandIn server;
    private int prefixes;

    MetadataApi(StandIn server) {
        this.server = server;
    }

    void handle(HttpExchange ex, byte[] body) throws IOException {
        String out;
        int status = 200;
        try {
            Document doc;
            try {
                doc = Xml.parse(body);
            } catch (Exception e) {
                throw new PartnerApi.Fault(null, "UNKNOWN_EXCEPTION", "The request is not well-formed XML");
            }
            Element env = doc.getDocumentElement();
            Element header = Xml.child(env, "Header");
            List<Element> ops = Xml.children(Xml.child(env, "Body"));
            if (ops.isEmpty()) {
                throw new PartnerApi.Fault(null, "INVALID_OPERATION", "No operation in the request body");
            }
            Element op = ops.get(0);
            if (!server.validSession(Xml.text(Xml.child(header, "SessionHeader"), "sessionId"))) {
                throw new PartnerApi.Fault(null, "INVALID_SESSION_ID",
                        "Invalid Session ID found in SessionHeader: Illegal Session");
            }
            boolean allOrNone = "true".equals(Xml.text(Xml.child(header, "AllOrNoneHeader"), "allOrNone"));
            String name = op.getLocalName();
            StringBuilder sb = new StringBuilder(ENVELOPE);
            sb.append('<').append(name).append("Response>");
            synchronized (server.org) {
                switch (name) {
                    case "describeMetadata": describeMetadata(sb); break;
                    case "listMetadata": listMetadata(op, sb); break;
                    case "readMetadata": readMetadata(op, sb); break;
                    case "createMetadata": save(op, sb, true, allOrNone); break;
                    case "updateMetadata": save(op, sb, false, allOrNone); break;
                    case "deleteMetadata": delete(op, sb, allOrNone); break;
                    default:
                        throw new PartnerApi.Fault(null, "INVALID_OPERATION", "Operation " + name
                                + " is not supported by this stand-in");
                }
            }
            sb.append("</").append(name).append("Response>").append(END);
            out = sb.toString();
        } catch (PartnerApi.Fault f) {
            status = 500;
            out = ENVELOPE + "<soapenv:Fault><faultcode>sf:" + f.code + "</faultcode><faultstring>"
                    + Xml.esc(f.code + ": " + f.getMessage()) + "</faultstring></soapenv:Fault>" + END;
            out = out.replace("<soapenv:Fault>", "<soapenv:Fault xmlns:sf=\"" + NS + "\">");
        }
        StandIn.send(ex, status, "text/xml; charset=utf-8", out);
    }

    /**
     * The result holds only the namespace and two fixed flags, with no metadataObjects list,
     * unlike Salesforce, which describes each metadata type the org supports.
     */
    private void describeMetadata(StringBuilder sb) {
        sb.append("<result>");
        Xml.el(sb, "organizationNamespace", server.org.namespace);
        Xml.el(sb, "partialSaveAllowed", "true");
        Xml.el(sb, "testRequired", "false");
        sb.append("</result>");
    }

    /**
     * Created and last modified dates are both the current time on every call, unlike Salesforce,
     * which reports when the component was really created and last changed.
     */
    private void fileProperties(StringBuilder sb, String type, String fullName, String id) {
        Org org = server.org;
        String now = Org.format(org.now());
        sb.append("<result>");
        Xml.el(sb, "createdById", org.userId);
        Xml.el(sb, "createdByName", "Local User");
        Xml.el(sb, "createdDate", now);
        Xml.el(sb, "fileName", "profiles/" + fullName + ".profile");
        Xml.el(sb, "fullName", fullName);
        Xml.el(sb, "id", id);
        Xml.el(sb, "lastModifiedById", org.userId);
        Xml.el(sb, "lastModifiedByName", "Local User");
        Xml.el(sb, "lastModifiedDate", now);
        Xml.el(sb, "manageableState", "unmanaged");
        Xml.el(sb, "type", type);
        sb.append("</result>");
    }

    private void listMetadata(Element op, StringBuilder sb) {
        Org org = server.org;
        int n = 0;
        for (Element q : Xml.children(op, "queries")) {
            String type = Xml.text(q, "type");
            // A query for any type other than Profile adds no entries in this stub, unlike
            // Salesforce, which lists components of many types such as CustomObject.
            if ("Profile".equals(type)) {
                for (String p : org.profiles.keySet()) {
                    fileProperties(sb, type, p, Org.newId("00e", ++n));
                }
            }
        }
    }

    /**
     * Only Profiles are read here, and other types give an empty result. Each profile carries just
     * its field permissions plus ModifyAllData and ViewAllData, enabled only for the profile named
     * Admin, unlike Salesforce, which returns the profile's stored settings.
     */
    private void readMetadata(Element op, StringBuilder sb) {
        Org org = server.org;
        String type = Xml.text(op, "type");
        sb.append("<result>");
        for (String name : Xml.texts(op, "fullNames")) {
            if ("Profile".equals(type) && org.profiles.containsKey(name)) {
                sb.append("<records xsi:type=\"md:Profile\">");
                Xml.el(sb, "fullName", name);
                for (Map.Entry<String, boolean[]> e : org.profiles.get(name).entrySet()) {
                    sb.append("<fieldPermissions>");
                    Xml.el(sb, "editable", e.getValue()[1]);
                    Xml.el(sb, "field", e.getKey());
                    Xml.el(sb, "readable", e.getValue()[0]);
                    sb.append("</fieldPermissions>");
                }
                for (String perm : new String[] {"ModifyAllData", "ViewAllData"}) {
                    sb.append("<userPermissions>");
                    Xml.el(sb, "enabled", name.equals("Admin"));
                    Xml.el(sb, "name", perm);
                    sb.append("</userPermissions>");
                }
                sb.append("</records>");
            }
        }
        sb.append("</result>");
    }

    private FieldDef field(String fullName) {
        int dot = fullName.indexOf('.');
        ObjDef o = dot < 0 ? null : server.org.object(fullName.substring(0, dot));
        FieldDef f = o == null ? null : o.field(fullName.substring(dot + 1));
        return f != null && f.custom ? f : null;
    }

    // ------------------------------------------------------------------ changes

    private void result(StringBuilder sb, String fullName, RowError err) {
        sb.append("<result>");
        if (err != null) {
            sb.append("<errors>");
            if (err.field != null) {
                Xml.el(sb, "fields", err.field);
            }
            Xml.el(sb, "message", err.getMessage());
            Xml.el(sb, "statusCode", err.code);
            sb.append("</errors>");
        }
        Xml.el(sb, "fullName", fullName);
        Xml.el(sb, "success", err == null);
        sb.append("</result>");
    }

    private void save(Element op, StringBuilder sb, boolean create, boolean allOrNone) throws PartnerApi.Fault {
        List<Element> items = Xml.children(op, "metadata");
        if (items.size() > LIMIT) {
            throw new PartnerApi.Fault(null, "LIMIT_EXCEEDED", "Cannot " + (create ? "create" : "update")
                    + " more than " + LIMIT + " metadata components in one call");
        }
        List<Runnable> undo = new ArrayList<>();
        List<Object[]> results = new ArrayList<>();
        boolean failed = false;
        for (Element m : items) {
            String type = Xml.xsiType(m);
            String fullName = Xml.text(m, "fullName");
            RowError err = null;
            try {
                if (fullName == null || fullName.isEmpty()) {
                    throw new RowError("FIELD_INTEGRITY_EXCEPTION", "Must specify a non-empty label", "fullName");
                }
                if ("CustomObject".equals(type) && create) {
                    undo.add(createObject(m, fullName));
                } else if ("CustomField".equals(type) && create) {
                    int dot = fullName.indexOf('.');
                    ObjDef o = dot < 0 ? null : server.org.object(fullName.substring(0, dot));
                    if (o == null) {
                        throw new RowError("INVALID_CROSS_REFERENCE_KEY", "In field: fullName - no CustomObject named "
                                + (dot < 0 ? fullName : fullName.substring(0, dot)) + " found", "fullName");
                    }
                    FieldDef f = createField(o, m, fullName.substring(dot + 1), true);
                    undo.add(() -> server.org.dropField(o, f));
                } else if ("Profile".equals(type) && !create) {
                    updateProfile(m, fullName);
                } else {
                    // Updating a CustomObject or CustomField also lands here with INVALID_TYPE,
                    // unlike Salesforce, where updateMetadata accepts both.
                    throw new RowError("INVALID_TYPE", "Metadata type " + type + " is not supported by this stand-in",
                            null);
                }
            } catch (RowError e) {
                err = e;
                failed = true;
            }
            results.add(new Object[] {fullName, err});
        }
        if (failed && allOrNone) {
            for (int i = undo.size() - 1; i >= 0; i--) {
                undo.get(i).run();
            }
        }
        for (Object[] r : results) {
            RowError err = (RowError) r[1];
            if (err == null && failed && allOrNone) {
                err = new RowError("ALL_OR_NONE_OPERATION_ROLLED_BACK", "Record rolled back because not all"
                        + " records were valid and the request was using AllOrNone header", null);
            }
            result(sb, (String) r[0], err);
        }
    }

    private static RowError integrity(String message, String field) {
        return new RowError("FIELD_INTEGRITY_EXCEPTION", message, field);
    }

    private Runnable createObject(Element m, String fullName) throws RowError {
        Org org = server.org;
        if (!fullName.matches("[A-Za-z][A-Za-z0-9_]*__c")) {
            throw integrity("The Custom Object API Name can only contain underscores and alphanumeric characters"
                    + " and must end with __c", "fullName");
        }
        if (org.object(fullName) != null) {
            throw new RowError("DUPLICATE_DEVELOPER_NAME", "There is already a Custom Object named " + fullName,
                    "fullName");
        }
        String label = Xml.text(m, "label");
        if (label == null || label.isEmpty()) {
            throw new RowError("REQUIRED_FIELD_MISSING", "Required field is missing: label", "label");
        }
        Element nf = Xml.child(m, "nameField");
        if (nf == null) {
            throw new RowError("REQUIRED_FIELD_MISSING", "Required field is missing: nameField", "nameField");
        }
        String plural = Xml.text(m, "pluralLabel");
        // The key prefix is a0 plus one base-36 digit from a counter taken modulo 36. Counts 0 and
        // 36 both give a00, so the 37th object created reuses the first prefix, unlike Salesforce,
        // which gives each object its own prefix.
        ObjDef o = Seed.object(org, fullName, label, plural != null ? plural : label + "s",
                "a0" + Character.toUpperCase(Character.forDigit(prefixes++ % 36, 36)), true, true);
        FieldDef name = Seed.field(o, "Name", Xml.text(nf, "label") != null ? Xml.text(nf, "label") : label + " Name",
                "string", 80);
        name.nameField = true;
        name.defaultedOnCreate = true;
        if ("AutoNumber".equalsIgnoreCase(Xml.text(nf, "type"))) {
            name.autoNumber = true;
            name.createable = false;
            name.updateable = false;
            name.nillable = false;
            name.defaultedOnCreate = true;
            name.length = 30;
            String start = Xml.text(nf, "startingNumber");
            name.autoNext = start != null ? Integer.parseInt(start) : 1;
        }
        try {
            for (Element f : Xml.children(m, "fields")) {
                String fn = Xml.text(f, "fullName");
                createField(o, f, fn.contains(".") ? fn.substring(fn.indexOf('.') + 1) : fn, true);
            }
        } catch (RowError e) {
            org.dropObject(o);
            throw e;
        }
        return () -> org.dropObject(o);
    }

    /** Maps a metadata field type to the partner field type. */
    private static String partnerType(String mdType) {
        switch (mdType) {
            case "Text": case "AutoNumber": return "string";
            case "TextArea": case "LongTextArea": case "Html": return "textarea";
            case "Email": return "email";
            case "Phone": return "phone";
            case "Url": return "url";
            case "Checkbox": return "boolean";
            case "Number": return "double";
            case "Currency": return "currency";
            case "Percent": return "percent";
            case "Date": return "date";
            case "DateTime": return "datetime";
            case "Time": return "time";
            case "Picklist": return "picklist";
            case "MultiselectPicklist": return "multipicklist";
            case "EncryptedText": return "encryptedstring";
            case "Lookup": case "MasterDetail": return "reference";
            // Types not listed, such as Summary or Location, give null and are refused by
            // createField, unlike Salesforce, which supports them.
            default: return null;
        }
    }

    private FieldDef createField(ObjDef o, Element m, String name, boolean create) throws RowError {
        Org org = server.org;
        if (!name.matches("[A-Za-z][A-Za-z0-9_]*__c")) {
            throw integrity("The Custom Field API Name can only contain underscores and alphanumeric characters"
                    + " and must end with __c: " + name, "fullName");
        }
        if (o.field(name) != null) {
            throw new RowError("DUPLICATE_DEVELOPER_NAME", "There is already a field named " + name + " on "
                    + o.name, "fullName");
        }
        String mdType = Xml.text(m, "type");
        String type = mdType == null ? null : partnerType(mdType);
        if (type == null) {
            throw integrity("Field type " + mdType + " is not supported", "type");
        }
        FieldDef f = new FieldDef();
        f.name = name;
        f.mdType = mdType;
        f.type = type;
        f.custom = true;
        f.label = Xml.text(m, "label") != null ? Xml.text(m, "label") : name.replace("__c", "");
        apply(o, f, m);
        o.add(f);
        return f;
    }

    private static int intOf(Element m, String name, int dflt) throws RowError {
        String t = Xml.text(m, name);
        try {
            return t == null || t.isEmpty() ? dflt : Integer.parseInt(t.trim());
        } catch (NumberFormatException e) {
            throw integrity(name + ": not a number: " + t, name);
        }
    }

    /** Applies the settings of a CustomField element to a field, checking them as the service does. */
    private void apply(ObjDef o, FieldDef f, Element m) throws RowError {
        Org org = server.org;
        String mdType = f.mdType;
        f.length = intOf(m, "length", f.length);
        switch (mdType) {
            case "Text":
            case "EncryptedText":
                if (f.length < 1 || f.length > 255) {
                    throw integrity("Length must be between 1 and 255", "length");
                }
                break;
            case "TextArea":
                f.length = 255;
                break;
            case "LongTextArea":
            case "Html":
                if (f.length < 256 || f.length > 131072) {
                    throw integrity("Length must be between 256 and 131072", "length");
                }
                f.htmlFormatted = mdType.equals("Html");
                break;
            case "Email":
                f.length = 80;
                break;
            case "Phone":
                f.length = 40;
                break;
            case "Url":
                f.length = 255;
                break;
            case "AutoNumber":
                f.length = 30;
                f.autoNumber = true;
                f.createable = false;
                f.updateable = false;
                f.nillable = false;
                f.autoNext = intOf(m, "startingNumber", 1);
                break;
            case "Number":
            case "Currency":
            case "Percent":
                f.precision = intOf(m, "precision", 18);
                f.scale = intOf(m, "scale", 0);
                if (f.precision < 1 || f.precision > 18 || f.scale < 0 || f.scale > f.precision) {
                    throw integrity("Precision must be between 1 and 18 and scale no more than the precision",
                            "precision");
                }
                f.length = 0;
                break;
            case "Picklist":
            case "MultiselectPicklist":
                f.length = mdType.equals("Picklist") ? 255 : 4099;
                f.picklist.clear();
                List<Element> values = new ArrayList<>();
                Element vs = Xml.child(m, "valueSet");
                if (vs != null) {
                    values.addAll(Xml.children(Xml.child(vs, "valueSetDefinition"), "value"));
                }
                values.addAll(Xml.children(Xml.child(m, "picklist"), "picklistValues"));
                for (Element v : values) {
                    f.picklist.add(Xml.text(v, "fullName"));
                    if ("true".equals(Xml.text(v, "default"))) {
                        f.defaultValue = Xml.text(v, "fullName");
                    }
                }
                break;
            case "Lookup":
            case "MasterDetail":
                f.length = 18;
                String to = Xml.text(m, "referenceTo");
                ObjDef parent = org.object(to);
                if (parent == null) {
                    throw integrity("referenceTo: no such object " + to, "referenceTo");
                }
                String rel = Xml.text(m, "relationshipName");
                if (rel == null || rel.isEmpty()) {
                    throw new RowError("REQUIRED_FIELD_MISSING", "Required field is missing: relationshipName",
                            "relationshipName");
                }
                f.referenceTo = parent.name;
                f.relationshipName = f.name.substring(0, f.name.length() - 3) + "__r";
                f.childRelationshipName = rel.replaceAll("__r$", "") + "__r";
                for (Object[] cr : org.childRelationships(parent)) {
                    FieldDef other = (FieldDef) cr[1];
                    if (other != f && f.childRelationshipName.equalsIgnoreCase(other.childRelationshipName)) {
                        throw integrity("Child Relationship Name " + rel + " is already used on " + parent.name,
                                "relationshipName");
                    }
                }
                if (mdType.equals("MasterDetail")) {
                    f.nillable = false;
                    f.cascadeDelete = true;
                    for (Rec r : o.records.values()) {
                        if (!r.deleted && r.get(f) == null) {
                            throw integrity("A master-detail field can't be added to an object with records",
                                    "type");
                        }
                    }
                }
                break;
            case "Checkbox":
                f.nillable = false;
                f.defaultValue = Xml.text(m, "defaultValue") != null ? Xml.text(m, "defaultValue") : "false";
                f.length = 0;
                break;
            default:
                f.length = 0;
        }
        if (!mdType.equals("Checkbox") && Xml.text(m, "defaultValue") != null) {
            f.defaultValue = Xml.text(m, "defaultValue").replaceAll("^([\"'])(.*)\\1$", "$2");
        }
        if ("true".equals(Xml.text(m, "required")) && !mdType.equals("Checkbox")) {
            f.nillable = false;
        }
        f.unique = "true".equals(Xml.text(m, "unique"));
        f.externalId = "true".equals(Xml.text(m, "externalId"));
        f.caseSensitive = "true".equals(Xml.text(m, "caseSensitive"));
        if (f.externalId && !(f.isText() || f.isNumber()) || f.externalId && "reference".equals(f.type)) {
            throw integrity("Only text, number, email and auto number fields can be external ids", "externalId");
        }
    }

    private void updateProfile(Element m, String fullName) throws RowError {
        LinkedHashMap<String, boolean[]> perms = server.org.profiles.get(fullName);
        if (perms == null) {
            throw new RowError("INVALID_CROSS_REFERENCE_KEY", "no Profile named " + fullName, "fullName");
        }
        for (Element fp : Xml.children(m, "fieldPermissions")) {
            String field = Xml.text(fp, "field");
            if (field == null || field(field) == null) {
                throw new RowError("INVALID_CROSS_REFERENCE_KEY", "In field: field - no CustomField named " + field
                        + " found", "field");
            }
            perms.put(field, new boolean[] {"true".equals(Xml.text(fp, "readable")),
                    "true".equals(Xml.text(fp, "editable"))});
        }
    }

    private void delete(Element op, StringBuilder sb, boolean allOrNone) throws PartnerApi.Fault {
        Org org = server.org;
        String type = Xml.text(op, "type");
        List<String> names = Xml.texts(op, "fullNames");
        if (names.size() > LIMIT) {
            throw new PartnerApi.Fault(null, "LIMIT_EXCEEDED", "Cannot delete more than " + LIMIT
                    + " metadata components in one call");
        }
        List<RowError> errors = new ArrayList<>();
        boolean failed = false;
        for (String n : names) {
            RowError err = null;
            if ("CustomObject".equals(type)) {
                ObjDef o = org.object(n);
                if (o == null || !o.custom) {
                    err = new RowError("INVALID_CROSS_REFERENCE_KEY", "no CustomObject named " + n + " found", null);
                }
            } else if ("CustomField".equals(type)) {
                if (field(n) == null) {
                    err = new RowError("INVALID_CROSS_REFERENCE_KEY", "no CustomField named " + n + " found", null);
                }
            } else {
                // Only custom objects and custom fields can be deleted here, while Salesforce's
                // deleteMetadata also takes many other types.
                err = new RowError("INVALID_TYPE", "Deleting " + type + " is not supported by this stand-in", null);
            }
            failed |= err != null;
            errors.add(err);
        }
        for (int i = 0; i < names.size(); i++) {
            RowError err = errors.get(i);
            if (err == null && failed && allOrNone) {
                err = new RowError("ALL_OR_NONE_OPERATION_ROLLED_BACK", "Record rolled back because not all"
                        + " records were valid and the request was using AllOrNone header", null);
            } else if (err == null) {
                String n = names.get(i);
                if ("CustomObject".equals(type)) {
                    org.dropObject(org.object(n));
                } else {
                    FieldDef f = field(n);
                    if (f != null) {
                        org.dropField(org.object(n.substring(0, n.indexOf('.'))), f);
                    }
                }
            }
            result(sb, names.get(i), err);
        }
    }
}
