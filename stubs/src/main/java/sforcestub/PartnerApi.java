/*
 * Stand-in for Salesforce used for local runs and tests: the partner SOAP API at
 * /services/Soap/u/VERSION (login, describes, query and its paging, retrieve, create, update,
 * upsert, delete, replication calls, emptyRecycleBin, convertLead). Query and retrieve answers are
 * written compact, record fields in SELECT order, as the driver's streaming reader wants them.
 */
package sforcestub;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.sun.net.httpserver.HttpExchange;

import sforcestub.Org.FieldDef;
import sforcestub.Org.ObjDef;
import sforcestub.Org.Rec;
import sforcestub.Org.RowError;

class PartnerApi {

    static final String SOAPENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String ENVELOPE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\""
            + SOAPENV + "\" xmlns=\"urn:partner.soap.sforce.com\" xmlns:xsi=\"" + Xml.XSI
            + "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:sf=\"urn:sobject.partner.soap.sforce.com\""
            + " xmlns:fns=\"urn:fault.partner.soap.sforce.com\"><soapenv:Body>";
    private static final String END = "</soapenv:Body></soapenv:Envelope>";
    static final int MAX_RECORDS = 200;

    /** A SOAP fault: detail element name (LoginFault ...), exception code and message. */
    static class Fault extends Exception {
        final String type;
        final String code;

        Fault(String type, String code, String message) {
            super(message);
            this.type = type;
            this.code = code;
        }
    }

    /** An open query: the records still to send, rendered, and the total size. */
    private static final class Cursor {
        final List<String> records;
        int pos;

        Cursor(List<String> records) {
            this.records = records;
        }
    }

    private final StandIn server;
    private final Map<String, Cursor> cursors = new ConcurrentHashMap<>();
    private final AtomicLong cursorIds = new AtomicLong();

    PartnerApi(StandIn server) {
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
                throw new Fault("UnexpectedErrorFault", "UNKNOWN_EXCEPTION", "The request is not well-formed XML: " + e);
            }
            Element env = doc.getDocumentElement();
            Element header = Xml.child(env, "Header");
            Element op = Xml.children(Xml.child(env, "Body")).isEmpty() ? null
                    : Xml.children(Xml.child(env, "Body")).get(0);
            if (op == null) {
                throw new Fault("UnexpectedErrorFault", "INVALID_OPERATION", "No operation in the request body");
            }
            String name = op.getLocalName();
            String version = version(StandIn.path(ex));
            StringBuilder sb = new StringBuilder(ENVELOPE);
            sb.append('<').append(name).append("Response>");
            if (name.equals("login")) {
                login(ex, op, version, sb);
            } else {
                if (!server.validSession(Xml.text(Xml.child(header, "SessionHeader"), "sessionId"))) {
                    throw new Fault("UnexpectedErrorFault", "INVALID_SESSION_ID",
                            "Invalid Session ID found in SessionHeader: Illegal Session");
                }
                String batch = Xml.text(Xml.child(header, "QueryOptions"), "batchSize");
                synchronized (server.org) {
                    call(name, op, batch, sb);
                }
            }
            sb.append("</").append(name).append("Response>").append(END);
            out = sb.toString();
        } catch (Fault f) {
            status = 500;
            out = fault(f);
        }
        StandIn.send(ex, status, "text/xml; charset=utf-8", out);
    }

    static String version(String path) {
        String[] parts = path.split("/");
        return parts.length > 4 ? parts[4] : "48.0";
    }

    static String fault(Fault f) {
        StringBuilder sb = new StringBuilder(ENVELOPE);
        sb.append("<soapenv:Fault><faultcode>fns:").append(f.code).append("</faultcode><faultstring>")
                .append(Xml.esc(f.code + ": " + f.getMessage())).append("</faultstring><detail><fns:")
                .append(f.type).append("><fns:exceptionCode>").append(f.code).append("</fns:exceptionCode>")
                .append("<fns:exceptionMessage>").append(Xml.esc(f.getMessage())).append("</fns:exceptionMessage>")
                .append("</fns:").append(f.type).append("></detail></soapenv:Fault>").append(END);
        return sb.toString();
    }

    private void call(String name, Element op, String batch, StringBuilder sb) throws Fault {
        switch (name) {
            case "describeGlobal": describeGlobal(sb); break;
            case "describeSObjects": describeSObjects(op, sb); break;
            case "query": query(Xml.text(op, "queryString"), false, batch, sb); break;
            case "queryAll": query(Xml.text(op, "queryString"), true, batch, sb); break;
            case "queryMore": queryMore(Xml.text(op, "queryLocator"), batch, sb); break;
            case "retrieve": retrieve(op, sb); break;
            case "create": create(op, sb); break;
            case "update": update(op, sb); break;
            case "upsert": upsert(op, sb); break;
            case "delete": delete(op, sb); break;
            case "getServerTimestamp":
                sb.append("<result>");
                Xml.el(sb, "timestamp", Org.format(server.org.now())).append("</result>");
                break;
            case "getUpdated": getUpdated(op, sb, false); break;
            case "getDeleted": getUpdated(op, sb, true); break;
            case "emptyRecycleBin": emptyRecycleBin(op, sb); break;
            case "convertLead": convertLead(op, sb); break;
            default:
                throw new Fault("UnexpectedErrorFault", "INVALID_OPERATION", "Operation " + name
                        + " is not supported by this stand-in");
        }
    }

    // ------------------------------------------------------------------ login

    private void login(HttpExchange ex, Element op, String version, StringBuilder sb) throws Fault {
        Org org = server.org;
        if (!server.checkLogin(Xml.text(op, "username"), Xml.text(op, "password"))) {
            throw new Fault("LoginFault", "INVALID_LOGIN",
                    "Invalid username, password, security token; or user locked out.");
        }
        String sid = server.newSession();
        String base = server.base(ex);
        sb.append("<result>");
        Xml.el(sb, "metadataServerUrl", base + "/services/Soap/m/" + version + "/" + org.orgId);
        Xml.el(sb, "passwordExpired", "false");
        Xml.el(sb, "sandbox", "false");
        Xml.el(sb, "serverUrl", base + "/services/Soap/u/" + version + "/" + org.orgId);
        Xml.el(sb, "sessionId", sid);
        Xml.el(sb, "userId", org.userId);
        sb.append("<userInfo>");
        userInfo(org, sb);
        sb.append("</userInfo></result>");
    }

    /**
     * Most of these values are fixed here: currency symbol, time zone, profile id, session length,
     * skin and the multi-currency and person-account flags never change. Salesforce reports them
     * from the settings of the org and the logged-in user.
     */
    static void userInfo(Org org, StringBuilder sb) {
        Map<String, Object> user = org.find(org.userId).values;
        Xml.el(sb, "accessibilityMode", "false");
        Xml.el(sb, "currencySymbol", "$");
        Xml.el(sb, "orgAttachmentFileSizeLimit", "5242880");
        Xml.el(sb, "orgDefaultCurrencyIsoCode", "USD");
        Xml.el(sb, "orgDisallowHtmlAttachments", "false");
        Xml.el(sb, "orgHasPersonAccounts", "false");
        Xml.el(sb, "organizationId", org.orgId);
        Xml.el(sb, "organizationMultiCurrency", "false");
        Xml.el(sb, "organizationName", org.orgName);
        Xml.el(sb, "profileId", "00e000000000001AAA");
        Xml.el(sb, "roleId", null);
        Xml.el(sb, "sessionSecondsValid", "7200");
        Xml.el(sb, "userDefaultCurrencyIsoCode", null);
        Xml.el(sb, "userEmail", user.get("email"));
        Xml.el(sb, "userFullName", user.get("name"));
        Xml.el(sb, "userId", org.userId);
        Xml.el(sb, "userLanguage", org.find(org.orgId).values.get("languagelocalekey"));
        Xml.el(sb, "userLocale", user.get("localesidkey"));
        Xml.el(sb, "userName", org.userName);
        Xml.el(sb, "userTimeZone", "GMT");
        Xml.el(sb, "userType", "Standard");
        Xml.el(sb, "userUiSkin", "Theme3");
    }

    // ------------------------------------------------------------------ describe

    private ObjDef object(String name) throws Fault {
        ObjDef o = server.org.object(name);
        if (o == null) {
            throw new Fault("InvalidSObjectFault", "INVALID_TYPE", "sObject type '" + name + "' is not supported.");
        }
        return o;
    }

    private void describeGlobal(StringBuilder sb) {
        sb.append("<result>");
        Xml.el(sb, "encoding", "UTF-8");
        Xml.el(sb, "maxBatchSize", MAX_RECORDS);
        for (ObjDef o : server.org.allObjects()) {
            sb.append("<sobjects>");
            flags(o, sb);
            sb.append("</sobjects>");
        }
        sb.append("</result>");
    }

    /**
     * Here activateable, customSetting, feedEnabled, mergeable and mruEnabled are always false,
     * and layoutable, replicateable, retrieveable, searchable and triggerable always true, for
     * every object. Salesforce reports each of these per object.
     */
    private static void flags(ObjDef o, StringBuilder sb) {
        Xml.el(sb, "activateable", "false");
        Xml.el(sb, "createable", o.createable);
        Xml.el(sb, "custom", o.custom);
        Xml.el(sb, "customSetting", "false");
        Xml.el(sb, "deletable", o.deletable);
        Xml.el(sb, "deprecatedAndHidden", "false");
        Xml.el(sb, "feedEnabled", "false");
        Xml.el(sb, "keyPrefix", o.keyPrefix);
        Xml.el(sb, "label", o.label);
        Xml.el(sb, "labelPlural", o.labelPlural);
        Xml.el(sb, "layoutable", "true");
        Xml.el(sb, "mergeable", "false");
        Xml.el(sb, "mruEnabled", "false");
        Xml.el(sb, "name", o.name);
        Xml.el(sb, "queryable", o.queryable);
        Xml.el(sb, "replicateable", "true");
        Xml.el(sb, "retrieveable", "true");
        Xml.el(sb, "searchable", "true");
        Xml.el(sb, "triggerable", "true");
        Xml.el(sb, "undeletable", o.deletable);
        Xml.el(sb, "updateable", o.updateable);
    }

    private void describeSObjects(Element op, StringBuilder sb) throws Fault {
        List<String> names = Xml.texts(op, "sObjectType");
        if (names.size() > 100) {
            throw new Fault("InvalidSObjectFault", "EXCEEDED_ID_LIMIT", "describeSObjects: too many types");
        }
        for (String n : names) {
            describeSObject(object(n), sb);
        }
    }

    /**
     * The describe written here has no recordTypeInfos, urls, supportedScopes or named layout
     * infos, which Salesforce includes in describeSObjects results.
     */
    private void describeSObject(ObjDef o, StringBuilder sb) {
        sb.append("<result>");
        Xml.el(sb, "activateable", "false");
        for (Object[] cr : server.org.childRelationships(o)) {
            FieldDef f = (FieldDef) cr[1];
            sb.append("<childRelationships>");
            Xml.el(sb, "cascadeDelete", f.cascadeDelete);
            Xml.el(sb, "childSObject", ((ObjDef) cr[0]).name);
            Xml.el(sb, "deprecatedAndHidden", "false");
            Xml.el(sb, "field", f.name);
            Xml.el(sb, "relationshipName", f.childRelationshipName);
            Xml.el(sb, "restrictedDelete", "false");
            sb.append("</childRelationships>");
        }
        Xml.el(sb, "compactLayoutable", "true");
        Xml.el(sb, "createable", o.createable);
        Xml.el(sb, "custom", o.custom);
        Xml.el(sb, "customSetting", "false");
        Xml.el(sb, "deletable", o.deletable);
        Xml.el(sb, "deprecatedAndHidden", "false");
        Xml.el(sb, "feedEnabled", "false");
        for (FieldDef f : o.fields.values()) {
            sb.append("<fields>");
            field(f, sb);
            sb.append("</fields>");
        }
        Xml.el(sb, "hasSubtypes", "false");
        Xml.el(sb, "isSubtype", "false");
        Xml.el(sb, "keyPrefix", o.keyPrefix);
        Xml.el(sb, "label", o.label);
        Xml.el(sb, "labelPlural", o.labelPlural);
        Xml.el(sb, "layoutable", "true");
        Xml.el(sb, "mergeable", "false");
        Xml.el(sb, "mruEnabled", "false");
        Xml.el(sb, "name", o.name);
        Xml.el(sb, "queryable", o.queryable);
        Xml.el(sb, "replicateable", "true");
        Xml.el(sb, "retrieveable", "true");
        Xml.el(sb, "searchLayoutable", "true");
        Xml.el(sb, "searchable", "true");
        Xml.el(sb, "triggerable", "true");
        Xml.el(sb, "undeletable", o.deletable);
        Xml.el(sb, "updateable", o.updateable);
        sb.append("</result>");
    }

    private static void field(FieldDef f, StringBuilder sb) {
        boolean text = f.isText();
        Xml.el(sb, "aggregatable", !"textarea".equals(f.type));
        Xml.el(sb, "autoNumber", f.autoNumber);
        Xml.el(sb, "byteLength", text ? f.length * 3 : 0);
        Xml.el(sb, "calculated", f.calculated);
        Xml.el(sb, "cascadeDelete", f.cascadeDelete);
        Xml.el(sb, "caseSensitive", f.caseSensitive);
        Xml.el(sb, "createable", f.createable);
        Xml.el(sb, "custom", f.custom);
        if (f.defaultValue != null && !"picklist".equals(f.type)) {
            Xml.el(sb, "defaultValueFormula", f.defaultValue);
        }
        Xml.el(sb, "defaultedOnCreate", f.defaultedOnCreate || f.defaultValue != null || "boolean".equals(f.type));
        Xml.el(sb, "dependentPicklist", "false");
        Xml.el(sb, "deprecatedAndHidden", "false");
        Xml.el(sb, "digits", f.digits);
        Xml.el(sb, "externalId", f.externalId);
        Xml.el(sb, "filterable", f.filterable);
        Xml.el(sb, "groupable", !"textarea".equals(f.type));
        Xml.el(sb, "htmlFormatted", f.htmlFormatted);
        Xml.el(sb, "idLookup", f.idLookup || f.externalId);
        Xml.el(sb, "label", f.label);
        Xml.el(sb, "length", text ? f.length : 0);
        Xml.el(sb, "name", f.name);
        Xml.el(sb, "nameField", f.nameField);
        Xml.el(sb, "namePointing", "false");
        Xml.el(sb, "nillable", f.nillable);
        Xml.el(sb, "permissionable", f.custom && f.nillable);
        for (String v : f.picklist) {
            sb.append("<picklistValues>");
            Xml.el(sb, "active", "true");
            Xml.el(sb, "defaultValue", v.equals(f.defaultValue));
            // Each picklist value gets a label equal to its value and is always active. Salesforce
            // reports the configured label, which can differ from the API value, as well as the
            // inactive values.
            Xml.el(sb, "label", v);
            Xml.el(sb, "value", v);
            sb.append("</picklistValues>");
        }
        // Here a reference field always names a single target object and polymorphicForeignKey is
        // always false. In Salesforce polymorphic lookups, such as owner or activity fields, list
        // several referenceTo objects and report true.
        Xml.el(sb, "polymorphicForeignKey", "false");
        Xml.el(sb, "precision", f.isNumber() && !"int".equals(f.type) ? f.precision : 0);
        if (f.referenceTo != null) {
            Xml.el(sb, "referenceTo", f.referenceTo);
        }
        if (f.relationshipName != null) {
            Xml.el(sb, "relationshipName", f.relationshipName);
        }
        Xml.el(sb, "restrictedPicklist", "false");
        Xml.el(sb, "scale", f.isNumber() && !"int".equals(f.type) ? f.scale : 0);
        Xml.el(sb, "soapType", f.soapType());
        Xml.el(sb, "sortable", !"textarea".equals(f.type));
        Xml.el(sb, "type", f.type);
        Xml.el(sb, "unique", f.unique);
        Xml.el(sb, "updateable", f.updateable);
    }

    // ------------------------------------------------------------------ query

    static int batchSize(String batch) {
        int n = 500;
        if (batch != null) {
            try {
                n = Integer.parseInt(batch.trim());
            } catch (NumberFormatException e) {
                n = 500;
            }
        }
        return n <= 0 ? 500 : Math.min(n, 2000);
    }

    static Fault queryFault(Soql.SoqlException e) {
        String type = e.code.equals("INVALID_FIELD") ? "InvalidFieldFault"
                : e.code.equals("INVALID_TYPE") ? "InvalidSObjectFault" : "MalformedQueryFault";
        return new Fault(type, e.code, e.getMessage());
    }

    private void query(String soql, boolean all, String batch, StringBuilder sb) throws Fault {
        Org org = server.org;
        Soql.Result res;
        try {
            res = Soql.run(org, Soql.parse(org, soql), all);
        } catch (Soql.SoqlException e) {
            throw queryFault(e);
        }
        List<String> records = new ArrayList<>();
        if (res.aggRows != null) {
            for (Object[] row : res.aggRows) {
                StringBuilder r = new StringBuilder();
                aggregate(res.query.root, row, r);
                records.add(r.toString());
            }
        } else {
            for (Rec rec : res.rows) {
                StringBuilder r = new StringBuilder();
                record(org, res.query.root, rec, all, r);
                records.add(r.toString());
            }
        }
        page(new Cursor(records), res.size, batch, sb);
    }

    private void queryMore(String locator, String batch, StringBuilder sb) throws Fault {
        Cursor c = locator == null ? null : cursors.get(locator);
        if (c == null) {
            throw new Fault("InvalidQueryLocatorFault", "INVALID_QUERY_LOCATOR", "invalid query locator");
        }
        cursors.remove(locator);
        page(c, c.records.size(), batch, sb);
    }

    private void page(Cursor c, int size, String batch, StringBuilder sb) {
        int n = batchSize(batch);
        int end = Math.min(c.records.size(), c.pos + n);
        boolean done = end >= c.records.size();
        sb.append("<result>");
        Xml.el(sb, "done", done);
        String locator = null;
        if (!done) {
            locator = "01g" + Org.newId("", cursorIds.incrementAndGet()).substring(0, 15) + "-" + end;
            cursors.put(locator, c);
        }
        Xml.el(sb, "queryLocator", locator);
        for (int i = c.pos; i < end; i++) {
            sb.append("<records xsi:type=\"sf:sObject\">").append(c.records.get(i)).append("</records>");
        }
        c.pos = end;
        Xml.el(sb, "size", size);
        sb.append("</result>");
    }

    /** Writes the content of one sObject: type, Id, then the selected elements in order. */
    private void record(Org org, Soql.Sel node, Rec r, boolean all, StringBuilder sb) {
        sb.append("<sf:type>").append(r.obj.name).append("</sf:type>");
        boolean idSelected = false;
        for (Soql.Sel k : node.kids) {
            idSelected |= k.kind == 0 && "Id".equals(k.field.name);
        }
        sb.append(idSelected ? "<sf:Id>" + r.id() + "</sf:Id>" : "<sf:Id xsi:nil=\"true\"/>");
        for (Soql.Sel k : node.kids) {
            String el = "sf:" + k.name;
            if (k.kind == 0) {
                Xml.el(sb, el, Org.format(r.get(k.field)));
            } else if (k.kind == 1) {
                Rec p = org.parent(r, k.ref);
                if (p == null) {
                    Xml.el(sb, el, null);
                } else {
                    sb.append('<').append(el).append(" xsi:type=\"sf:sObject\">");
                    record(org, k, p, all, sb);
                    sb.append("</").append(el).append('>');
                }
            } else {
                Soql.Result sub = Soql.run(org, k.sub, all, r);
                if (sub.rows.isEmpty()) {
                    Xml.el(sb, el, null);
                } else {
                    // A child subquery here always comes back complete, with done true, no locator
                    // and every matching child row. Salesforce can page large child results,
                    // giving done false and a locator for queryMore.
                    sb.append('<').append(el).append(" xsi:type=\"QueryResult\"><done>true</done>")
                            .append("<queryLocator xsi:nil=\"true\"/>");
                    for (Rec c : sub.rows) {
                        sb.append("<records xsi:type=\"sf:sObject\">");
                        record(org, k.sub.root, c, all, sb);
                        sb.append("</records>");
                    }
                    sb.append("<size>").append(sub.size).append("</size></").append(el).append('>');
                }
            }
        }
    }

    private static void aggregate(Soql.Sel root, Object[] row, StringBuilder sb) {
        sb.append("<sf:type>AggregateResult</sf:type><sf:Id xsi:nil=\"true\"/>");
        for (int i = 0; i < row.length; i++) {
            Soql.Sel s = root.kids.get(i);
            if (row[i] == null) {
                Xml.el(sb, "sf:" + s.name, null);
            } else {
                sb.append("<sf:").append(s.name).append(" xsi:type=\"").append(Soql.xsdType(s, row[i])).append("\">")
                        .append(Xml.esc(Org.format(row[i]))).append("</sf:").append(s.name).append('>');
            }
        }
    }

    private void retrieve(Element op, StringBuilder sb) throws Fault {
        Org org = server.org;
        ObjDef o = object(Xml.text(op, "sObjectType"));
        String fieldList = Xml.text(op, "fieldList");
        List<String> ids = Xml.texts(op, "ids");
        if (ids.size() > 2000) {
            throw new Fault("InvalidIdFault", "EXCEEDED_ID_LIMIT", "too many ids");
        }
        Soql.Query q;
        try {
            q = Soql.parse(org, "SELECT " + fieldList + " FROM " + o.name);
        } catch (Soql.SoqlException e) {
            throw queryFault(e);
        }
        for (String id : ids) {
            Rec r = org.findLive(id);
            if (r == null || r.obj != o) {
                sb.append("<result xsi:nil=\"true\"/>");
            } else {
                sb.append("<result xsi:type=\"sf:sObject\">");
                record(org, q.root, r, false, sb);
                sb.append("</result>");
            }
        }
    }

    // ------------------------------------------------------------------ changes

    /** Reads the fields of an sObject element: plain values, fieldsToNull and external id references. */
    private static void readSObject(Element s, Map<String, String> fields, Map<String[], String> extRefs) {
        for (Element c : Xml.children(s)) {
            String n = c.getLocalName();
            if (n.equals("type") || n.equals("Id")) {
                continue;
            }
            if (n.equals("fieldsToNull")) {
                fields.put(c.getTextContent().trim(), null);
            } else if (!Xml.children(c).isEmpty()) {
                String type = null;
                for (Element k : Xml.children(c)) {
                    if (k.getLocalName().equals("type")) {
                        type = k.getTextContent();
                    } else {
                        extRefs.put(new String[] {n, type, k.getLocalName()}, k.getTextContent());
                    }
                }
                for (Map.Entry<String[], String> e : extRefs.entrySet()) {
                    if (e.getKey()[0].equals(n) && e.getKey()[1] == null) {
                        e.getKey()[1] = type;
                    }
                }
            } else {
                fields.put(n, Xml.isNil(c) ? null : c.getTextContent());
            }
        }
    }

    private static List<Element> sObjects(Element op) throws Fault {
        List<Element> list = Xml.children(op, "sObjects");
        if (list.size() > MAX_RECORDS) {
            throw new Fault("UnexpectedErrorFault", "EXCEEDED_ID_LIMIT",
                    "record limit reached. cannot submit more than 200 records into this call");
        }
        return list;
    }

    private static void saveResult(StringBuilder sb, String id, RowError err, Boolean created) {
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
        if (created != null) {
            Xml.el(sb, "created", created);
        }
        Xml.el(sb, "id", err == null ? id : null);
        Xml.el(sb, "success", err == null);
        sb.append("</result>");
    }

    private void create(Element op, StringBuilder sb) throws Fault {
        Org org = server.org;
        for (Element s : sObjects(op)) {
            try {
                ObjDef o = org.object(Xml.text(s, "type"));
                if (o == null) {
                    throw new RowError("INVALID_TYPE", "sObject type '" + Xml.text(s, "type")
                            + "' is not supported.", null);
                }
                if (Xml.text(s, "Id") != null) {
                    throw new RowError("INVALID_FIELD_FOR_INSERT_UPDATE", "cannot specify Id in an insert call",
                            "Id");
                }
                Map<String, String> fields = new LinkedHashMap<>();
                Map<String[], String> ext = new LinkedHashMap<>();
                readSObject(s, fields, ext);
                saveResult(sb, org.create(o, fields, ext).id(), null, null);
            } catch (RowError e) {
                saveResult(sb, null, e, null);
            }
        }
    }

    private void update(Element op, StringBuilder sb) throws Fault {
        Org org = server.org;
        for (Element s : sObjects(op)) {
            String id = Xml.text(s, "Id");
            try {
                Rec r = org.target(org.object(Xml.text(s, "type")), id);
                Map<String, String> fields = new LinkedHashMap<>();
                Map<String[], String> ext = new LinkedHashMap<>();
                readSObject(s, fields, ext);
                org.change(r, fields, ext);
                saveResult(sb, r.id(), null, null);
            } catch (RowError e) {
                saveResult(sb, id, e, null);
            }
        }
    }

    private void upsert(Element op, StringBuilder sb) throws Fault {
        Org org = server.org;
        String extName = Xml.text(op, "externalIDFieldName");
        for (Element s : sObjects(op)) {
            try {
                ObjDef o = org.object(Xml.text(s, "type"));
                if (o == null) {
                    throw new RowError("INVALID_TYPE", "sObject type '" + Xml.text(s, "type")
                            + "' is not supported.", null);
                }
                FieldDef key = o.field(extName);
                if (key == null || !(key.externalId || key.idLookup)) {
                    throw new Fault("InvalidFieldFault", "INVALID_FIELD", "Field name provided, " + extName
                            + " is not an External ID or indexed field for " + o.name);
                }
                Map<String, String> fields = new LinkedHashMap<>();
                Map<String[], String> ext = new LinkedHashMap<>();
                readSObject(s, fields, ext);
                String keyText = key.name.equals("Id") ? Xml.text(s, "Id") : null;
                for (Map.Entry<String, String> e : fields.entrySet()) {
                    if (e.getKey().equalsIgnoreCase(key.name)) {
                        keyText = e.getValue();
                    }
                }
                if ((keyText == null || keyText.isEmpty()) && key.name.equals("Id")) {
                    saveResult(sb, org.create(o, fields, ext).id(), null, Boolean.TRUE);
                    continue;
                }
                if (keyText == null || keyText.isEmpty()) {
                    throw new RowError("MISSING_ARGUMENT", key.name + " not specified", key.name);
                }
                Object keyValue;
                try {
                    keyValue = Org.parse(key, keyText);
                } catch (RuntimeException e) {
                    throw new RowError("INVALID_TYPE_ON_FIELD_IN_RECORD", key.name + ": bad value " + keyText,
                            key.name);
                }
                List<Rec> matches = new ArrayList<>();
                for (Rec r : o.records.values()) {
                    if (!r.deleted && Soql.compare(key, r.get(key), keyValue) == 0) {
                        matches.add(r);
                    }
                }
                if (matches.size() > 1) {
                    throw new RowError("DUPLICATE_EXTERNAL_ID", key.name + ": more than one record found for "
                            + "external id field", key.name);
                }
                if (matches.isEmpty()) {
                    if (key.name.equals("Id")) {
                        throw new RowError("INVALID_CROSS_REFERENCE_KEY", "invalid cross reference id", null);
                    }
                    saveResult(sb, org.create(o, fields, ext).id(), null, Boolean.TRUE);
                } else {
                    Rec r = matches.get(0);
                    fields.keySet().removeIf(k -> k.equalsIgnoreCase(key.name) && !key.updateable);
                    org.change(r, fields, ext);
                    saveResult(sb, r.id(), null, Boolean.FALSE);
                }
            } catch (RowError e) {
                saveResult(sb, null, e, null);
            }
        }
    }

    private void delete(Element op, StringBuilder sb) throws Fault {
        Org org = server.org;
        List<String> ids = Xml.texts(op, "ids");
        if (ids.size() > MAX_RECORDS) {
            throw new Fault("UnexpectedErrorFault", "EXCEEDED_ID_LIMIT",
                    "record limit reached. cannot submit more than 200 records into this call");
        }
        for (String id : ids) {
            try {
                Rec r = org.target(null, id);
                if (!r.obj.deletable) {
                    throw new RowError("INVALID_TYPE", "entity type " + r.obj.name + " does not support delete",
                            null);
                }
                org.delete(r);
                saveResult(sb, r.id(), null, null);
            } catch (RowError e) {
                saveResult(sb, id, e, null);
            }
        }
    }

    // ------------------------------------------------------------------ replication, recycle bin, leads

    private void getUpdated(Element op, StringBuilder sb, boolean deleted) throws Fault {
        Org org = server.org;
        ObjDef o = object(Xml.text(op, "sObjectType"));
        Instant start;
        Instant end;
        try {
            start = Org.parseDateTime(Xml.text(op, "startDate"));
            end = Org.parseDateTime(Xml.text(op, "endDate"));
        } catch (RuntimeException e) {
            throw new Fault("UnexpectedErrorFault", "INVALID_REPLICATION_DATE", "bad start or end date");
        }
        if (!end.isAfter(start)) {
            throw new Fault("UnexpectedErrorFault", "INVALID_REPLICATION_DATE",
                    "startDate must chronologically precede endDate");
        }
        Instant now = org.now();
        Instant latest = end.isAfter(now) ? now : end;
        FieldDef stamp = o.field("SystemModstamp");
        sb.append("<result>");
        if (deleted) {
            for (Rec r : o.records.values()) {
                if (r.deleted && !r.deletedDate.isBefore(start) && r.deletedDate.isBefore(end)) {
                    sb.append("<deletedRecords>");
                    Xml.el(sb, "deletedDate", Org.format(r.deletedDate));
                    Xml.el(sb, "id", r.id());
                    sb.append("</deletedRecords>");
                }
            }
            // The earliest available date is always the epoch here. Salesforce reports the
            // earliest date for which deleted records can still be replicated, and it rejects
            // start dates older than that with INVALID_REPLICATION_DATE.
            Xml.el(sb, "earliestDateAvailable", Org.format(Instant.EPOCH));
        } else {
            for (Rec r : o.records.values()) {
                Instant t = (Instant) r.get(stamp);
                if (!r.deleted && t != null && !t.isBefore(start) && t.isBefore(end)) {
                    Xml.el(sb, "ids", r.id());
                }
            }
        }
        Xml.el(sb, "latestDateCovered", Org.format(latest));
        sb.append("</result>");
    }

    private void emptyRecycleBin(Element op, StringBuilder sb) throws Fault {
        Org org = server.org;
        List<String> ids = Xml.texts(op, "ids");
        if (ids.size() > MAX_RECORDS) {
            throw new Fault("UnexpectedErrorFault", "EXCEEDED_ID_LIMIT", "cannot empty more than 200 records");
        }
        for (String id : ids) {
            Rec r = org.find(id);
            if (r == null || !r.deleted) {
                saveResult(sb, id, new RowError("INVALID_ID_FIELD", r == null ? "invalid record id"
                        : "the record is not in the recycle bin", null), null);
            } else {
                r.obj.records.remove(r.id());
                saveResult(sb, r.id(), null, null);
            }
        }
    }

    private void convertLead(Element op, StringBuilder sb) throws Fault {
        Org org = server.org;
        List<Element> converts = Xml.children(op, "leadConverts");
        if (converts.size() > 100) {
            throw new Fault("UnexpectedErrorFault", "EXCEEDED_ID_LIMIT", "cannot convert more than 100 leads");
        }
        for (Element c : converts) {
            String leadId = Xml.text(c, "leadId");
            String accountId = null;
            String contactId = null;
            String oppId = null;
            RowError err = null;
            try {
                Rec lead = org.target(org.object("Lead"), leadId);
                if (Boolean.TRUE.equals(lead.get(lead.obj.field("IsConverted")))) {
                    throw new RowError("CANNOT_UPDATE_CONVERTED_LEAD", "cannot reference converted lead", null);
                }
                String status = Xml.text(c, "convertedStatus");
                // Any value in the Lead Status picklist is accepted here. Salesforce accepts only
                // a lead status marked as converted.
                if (status == null || !lead.obj.field("Status").picklist.contains(status)) {
                    throw new RowError("INVALID_STATUS", "invalid convertedStatus: " + status, null);
                }
                Rec account = Xml.text(c, "accountId") != null
                        ? org.target(org.object("Account"), Xml.text(c, "accountId")) : null;
                Rec contact = Xml.text(c, "contactId") != null
                        ? org.target(org.object("Contact"), Xml.text(c, "contactId")) : null;
                String owner = Xml.text(c, "ownerId");
                if (account == null) {
                    Map<String, String> f = new LinkedHashMap<>();
                    f.put("Name", (String) lead.get(lead.obj.field("Company")));
                    if (owner != null) {
                        f.put("OwnerId", owner);
                    }
                    account = org.create(org.object("Account"), f, new LinkedHashMap<>());
                }
                accountId = account.id();
                if (contact == null) {
                    // Only FirstName, LastName and Email are copied to the new contact, and only
                    // Company becomes the account name. Salesforce's standard lead conversion also
                    // maps other standard lead fields, such as phone, title and address.
                    Map<String, String> f = new LinkedHashMap<>();
                    f.put("FirstName", (String) lead.get(lead.obj.field("FirstName")));
                    f.put("LastName", (String) lead.get(lead.obj.field("LastName")));
                    f.put("Email", (String) lead.get(lead.obj.field("Email")));
                    f.put("AccountId", accountId);
                    contact = org.create(org.object("Contact"), f, new LinkedHashMap<>());
                }
                contactId = contact.id();
                if (!"true".equals(Xml.text(c, "doNotCreateOpportunity"))) {
                    Map<String, String> f = new LinkedHashMap<>();
                    String name = Xml.text(c, "opportunityName");
                    f.put("Name", name != null ? name : lead.get(lead.obj.field("Company")) + "-");
                    f.put("AccountId", accountId);
                    f.put("StageName", org.object("Opportunity").field("StageName").picklist.get(0));
                    f.put("CloseDate", LocalDate.now(ZoneOffset.UTC).plusMonths(1).toString());
                    oppId = org.create(org.object("Opportunity"), f, new LinkedHashMap<>()).id();
                }
                lead.put(lead.obj.field("IsConverted"), Boolean.TRUE);
                lead.put(lead.obj.field("Status"), status);
                lead.put(lead.obj.field("ConvertedDate"), LocalDate.now(ZoneOffset.UTC));
                lead.put(lead.obj.field("ConvertedAccountId"), accountId);
                lead.put(lead.obj.field("ConvertedContactId"), contactId);
                lead.put(lead.obj.field("ConvertedOpportunityId"), oppId);
                org.stamp(lead, org.now(), false);
            } catch (RowError e) {
                err = e;
            }
            sb.append("<result>");
            Xml.el(sb, "accountId", err == null ? accountId : null);
            Xml.el(sb, "contactId", err == null ? contactId : null);
            if (err != null) {
                sb.append("<errors>");
                Xml.el(sb, "message", err.getMessage());
                Xml.el(sb, "statusCode", err.code);
                sb.append("</errors>");
            }
            Xml.el(sb, "leadId", leadId);
            Xml.el(sb, "opportunityId", err == null ? oppId : null);
            Xml.el(sb, "success", err == null);
            sb.append("</result>");
        }
    }
}
