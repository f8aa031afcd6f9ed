/*
 * Stand-in for Salesforce used for local runs and tests: the Bulk API 1.0 (XML job and batch
 * documents, CSV data) under /services/async/VERSION/job. Batches run as soon as they are added, so
 * their first status already tells the outcome; PK chunking splits a query into chunk batches by Id.
 */
package sforcestub;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.w3c.dom.Element;

import com.sun.net.httpserver.HttpExchange;

import sforcestub.Org.FieldDef;
import sforcestub.Org.ObjDef;
import sforcestub.Org.Rec;
import sforcestub.Org.RowError;

class BulkApi {

    static final String NS = "http://www.force.com/2009/06/asyncapi/dataload";
    private static final String DECL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

    private static final class Job {
        String id, operation, object, externalIdFieldName, concurrencyMode = "Parallel", contentType = "CSV",
                state = "Open", apiVersion;
        Instant created;
        Instant modstamp;
        int chunkSize;
        final List<Batch> batches = new ArrayList<>();
    }

    private static final class Batch {
        String id, state = "Queued", stateMessage;
        Instant created;
        int processed, failed;
        String resultCsv;
        final List<String> queryResults = new ArrayList<>();
    }

    private static final class BulkError extends Exception {
        final int status;
        final String code;

        BulkError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private final StandIn server;
    private final Map<String, Job> jobs = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong();

    BulkApi(StandIn server) {
        this.server = server;
    }

    void handle(HttpExchange ex, byte[] body) throws IOException {
        String[] p = StandIn.path(ex).split("/");
        // "", services, async, version, job, jobId, batch, batchId, result, resultId
        try {
            if (!server.validSession(StandIn.sessionOf(ex))) {
                throw new BulkError(400, "InvalidSessionId", "Invalid session id");
            }
            if (p.length < 5 || !p[4].equals("job")) {
                throw new BulkError(404, "InvalidUrl", "unknown resource " + StandIn.path(ex));
            }
            boolean post = ex.getRequestMethod().equalsIgnoreCase("POST");
            synchronized (server.org) {
                if (p.length == 5 && post) {
                    xml(ex, 201, jobInfo(create(ex, body, p[3])));
                    return;
                }
                Job job = p.length > 5 ? jobs.get(p[5]) : null;
                if (job == null) {
                    throw new BulkError(400, "InvalidJob", "Unable to find job");
                }
                if (p.length == 6) {
                    if (post) {
                        change(job, body);
                    }
                    xml(ex, 200, jobInfo(job));
                } else if (p.length == 7 && p[6].equals("batch")) {
                    if (post) {
                        xml(ex, 201, batchInfo(job, addBatch(job, new String(body, StandardCharsets.UTF_8))));
                    } else {
                        StringBuilder sb = new StringBuilder(DECL).append("<batchInfoList xmlns=\"").append(NS)
                                .append("\">");
                        for (Batch b : job.batches) {
                            sb.append(batchInfo(job, b).substring(DECL.length()).replace(" xmlns=\"" + NS + "\"", ""));
                        }
                        xml(ex, 200, sb.append("</batchInfoList>").toString());
                    }
                } else if (p.length >= 8 && p[6].equals("batch")) {
                    Batch b = null;
                    for (Batch x : job.batches) {
                        b = x.id.equals(p[7]) ? x : b;
                    }
                    if (b == null) {
                        throw new BulkError(400, "InvalidBatch", "Unable to find batch");
                    }
                    results(ex, job, b, p);
                } else {
                    throw new BulkError(404, "InvalidUrl", "unknown resource " + StandIn.path(ex));
                }
            }
        } catch (BulkError e) {
            xml(ex, e.status, DECL + "<error xmlns=\"" + NS + "\"><exceptionCode>" + e.code + "</exceptionCode>"
                    + "<exceptionMessage>" + Xml.esc(e.getMessage()) + "</exceptionMessage></error>");
        }
    }

    int jobCount() {
        synchronized (server.org) {
            return jobs.size();
        }
    }

    private static void xml(HttpExchange ex, int status, String body) throws IOException {
        StandIn.send(ex, status, "application/xml", body);
    }

    private void results(HttpExchange ex, Job job, Batch b, String[] p) throws IOException, BulkError {
        if (p.length == 8) {
            xml(ex, 200, batchInfo(job, b));
        } else if (!p[8].equals("result")) {
            throw new BulkError(404, "InvalidUrl", "unknown resource");
        } else if (!"Completed".equals(b.state)) {
            throw new BulkError(400, "InvalidBatch", "Batch not completed");
        } else if (!job.operation.startsWith("query")) {
            StandIn.send(ex, 200, "text/csv; charset=UTF-8", b.resultCsv);
        } else if (p.length == 9) {
            StringBuilder sb = new StringBuilder(DECL).append("<result-list xmlns=\"").append(NS).append("\">");
            for (int i = 0; i < b.queryResults.size(); i++) {
                sb.append("<result>").append(resultId(b, i)).append("</result>");
            }
            xml(ex, 200, sb.append("</result-list>").toString());
        } else {
            for (int i = 0; i < b.queryResults.size(); i++) {
                if (resultId(b, i).equals(p[9])) {
                    StandIn.send(ex, 200, "text/csv; charset=UTF-8", b.queryResults.get(i));
                    return;
                }
            }
            throw new BulkError(400, "InvalidBatch", "Unable to find result " + p[9]);
        }
    }

    private static String resultId(Batch b, int i) {
        return "752" + b.id.substring(3, 15) + "AA" + (char) ('A' + i % 26);
    }

    private Job create(HttpExchange ex, byte[] body, String version) throws BulkError {
        Element root;
        try {
            root = Xml.parse(body).getDocumentElement();
        } catch (Exception e) {
            throw new BulkError(400, "InvalidXML", "XML parsing error: " + e.getMessage());
        }
        Job job = new Job();
        job.operation = Xml.text(root, "operation");
        job.object = Xml.text(root, "object");
        job.externalIdFieldName = Xml.text(root, "externalIdFieldName");
        if (Xml.text(root, "concurrencyMode") != null) {
            // The mode is only stored and echoed; it does not change how batches run in this stub,
            // while the real service treats Serial and Parallel jobs differently.
            job.concurrencyMode = Xml.text(root, "concurrencyMode");
        }
        if (Xml.text(root, "contentType") != null) {
            job.contentType = Xml.text(root, "contentType");
        }
        // The real Bulk API 1.0 also takes hardDelete and queryAll; this stub rejects them as an
        // invalid operation.
        if (job.operation == null || !List.of("insert", "update", "upsert", "delete", "query")
                .contains(job.operation)) {
            throw new BulkError(400, "InvalidJob", "Invalid job operation: " + job.operation);
        }
        ObjDef o = server.org.object(job.object);
        if (o == null) {
            throw new BulkError(400, "InvalidJob", "Unable to find object: " + job.object);
        }
        job.object = o.name;
        // The real Bulk API 1.0 also accepts XML and JSON content types; this stub rejects
        // anything but CSV.
        if (!"CSV".equals(job.contentType)) {
            throw new BulkError(400, "InvalidJob", "This stand-in takes CSV content only");
        }
        if (job.operation.equals("upsert")) {
            FieldDef key = o.field(job.externalIdFieldName);
            if (key == null || !(key.externalId || key.idLookup)) {
                throw new BulkError(400, "InvalidJob", "External ID was blank or not an external id field for "
                        + o.name + ": " + job.externalIdFieldName);
            }
        }
        String pk = ex.getRequestHeaders().getFirst("Sforce-Enable-PKChunking");
        if (pk != null && job.operation.startsWith("query")) {
            job.chunkSize = 100000;
            for (String part : pk.split(";")) {
                part = part.trim();
                if (part.startsWith("chunkSize=")) {
                    // Any chunk size is accepted here, while the real service caps it at 250,000.
                    // Other PK chunking options are ignored.
                    job.chunkSize = Integer.parseInt(part.substring(10).trim());
                } else if (part.equalsIgnoreCase("false")) {
                    job.chunkSize = 0;
                }
            }
        }
        job.id = Org.newId("750", ids.incrementAndGet());
        job.apiVersion = version;
        job.created = job.modstamp = server.org.now();
        jobs.put(job.id, job);
        return job;
    }

    private void change(Job job, byte[] body) throws BulkError {
        String state;
        try {
            state = Xml.text(Xml.parse(body).getDocumentElement(), "state");
        } catch (Exception e) {
            throw new BulkError(400, "InvalidXML", "XML parsing error: " + e.getMessage());
        }
        if (!"Closed".equals(state) && !"Aborted".equals(state)) {
            throw new BulkError(400, "InvalidJob", "Invalid state: " + state);
        }
        if (!job.state.equals("Open") && !job.state.equals(state)) {
            throw new BulkError(400, "InvalidJobState", "Job is " + job.state);
        }
        job.state = state;
        job.modstamp = server.org.now();
    }

    private String jobInfo(Job j) {
        int completed = 0;
        int failed = 0;
        int processed = 0;
        int recordsFailed = 0;
        for (Batch b : j.batches) {
            completed += b.state.equals("Completed") ? 1 : 0;
            failed += b.state.equals("Failed") ? 1 : 0;
            processed += b.processed;
            recordsFailed += b.failed;
        }
        StringBuilder sb = new StringBuilder(DECL).append("<jobInfo xmlns=\"").append(NS).append("\">");
        Xml.el(sb, "id", j.id);
        Xml.el(sb, "operation", j.operation);
        Xml.el(sb, "object", j.object);
        Xml.el(sb, "createdById", server.org.userId);
        Xml.el(sb, "createdDate", Org.format(j.created));
        Xml.el(sb, "systemModstamp", Org.format(j.modstamp));
        Xml.el(sb, "state", j.state);
        if (j.externalIdFieldName != null) {
            Xml.el(sb, "externalIdFieldName", j.externalIdFieldName);
        }
        Xml.el(sb, "concurrencyMode", j.concurrencyMode);
        Xml.el(sb, "contentType", j.contentType);
        // Batches finish when they are added, so the queued and in-progress counts are fixed at
        // zero, while the real service reports live counts.
        Xml.el(sb, "numberBatchesQueued", 0);
        Xml.el(sb, "numberBatchesInProgress", 0);
        Xml.el(sb, "numberBatchesCompleted", completed);
        Xml.el(sb, "numberBatchesFailed", failed);
        Xml.el(sb, "numberBatchesTotal", j.batches.size());
        Xml.el(sb, "numberRecordsProcessed", processed);
        Xml.el(sb, "numberRetries", 0);
        Xml.el(sb, "apiVersion", j.apiVersion);
        Xml.el(sb, "numberRecordsFailed", recordsFailed);
        // Processing times are always zero in this stub, while the real service reports measured
        // times.
        Xml.el(sb, "totalProcessingTime", 0);
        Xml.el(sb, "apiActiveProcessingTime", 0);
        Xml.el(sb, "apexProcessingTime", 0);
        return sb.append("</jobInfo>").toString();
    }

    private static String batchInfo(Job j, Batch b) {
        StringBuilder sb = new StringBuilder(DECL).append("<batchInfo xmlns=\"").append(NS).append("\">");
        Xml.el(sb, "id", b.id);
        Xml.el(sb, "jobId", j.id);
        Xml.el(sb, "state", b.state);
        if (b.stateMessage != null) {
            Xml.el(sb, "stateMessage", b.stateMessage);
        }
        Xml.el(sb, "createdDate", Org.format(b.created));
        // The modification stamp is the creation time, while the real service updates it as the
        // batch changes state.
        Xml.el(sb, "systemModstamp", Org.format(b.created));
        Xml.el(sb, "numberRecordsProcessed", b.processed);
        Xml.el(sb, "numberRecordsFailed", b.failed);
        Xml.el(sb, "totalProcessingTime", 0);
        Xml.el(sb, "apiActiveProcessingTime", 0);
        Xml.el(sb, "apexProcessingTime", 0);
        return sb.append("</batchInfo>").toString();
    }

    private Batch newBatch(Job job) {
        Batch b = new Batch();
        b.id = Org.newId("751", ids.incrementAndGet());
        b.created = server.org.now();
        job.batches.add(b);
        return b;
    }

    private Batch addBatch(Job job, String body) throws BulkError {
        if (!job.state.equals("Open")) {
            throw new BulkError(400, "InvalidJobState", "Job not open");
        }
        Batch b = newBatch(job);
        try {
            if (job.operation.startsWith("query")) {
                query(job, b, body);
            } else {
                load(job, b, body);
                b.state = "Completed";
            }
        } catch (RowError e) {
            b.state = "Failed";
            b.stateMessage = e.code + " : " + e.getMessage();
        }
        return b;
    }

    // ------------------------------------------------------------------ query

    private void query(Job job, Batch b, String soql) throws RowError {
        Org org = server.org;
        Soql.Query q;
        try {
            q = Soql.parse(org, soql.trim());
        } catch (Soql.SoqlException e) {
            throw new RowError("InvalidBatch", "Failed to process query: " + e.code + ": " + e.getMessage(), null);
        }
        if (!q.obj.name.equals(job.object)) {
            throw new RowError("InvalidBatch", "The object of the query does not match the job's object", null);
        }
        if (q.countOnly || q.aggregate) {
            throw new RowError("InvalidBatch", "Aggregate queries are not supported in Bulk API", null);
        }
        for (Soql.Sel s : q.root.kids) {
            if (s.kind == 2) {
                throw new RowError("InvalidBatch", "Failed to process query: FUNCTIONALITY_NOT_ENABLED: "
                        + "Foreign Key Relationships and Aggregate Relationships are not supported in Bulk Query",
                        null);
            }
        }
        List<Rec> rows = Soql.run(org, q, false).rows;
        if (job.chunkSize > 0) {
            b.state = "NotProcessed";
            rows.sort((x, y) -> x.id().compareTo(y.id()));
            for (int from = 0; from == 0 || from < rows.size(); from += job.chunkSize) {
                Batch chunk = newBatch(job);
                List<Rec> part = rows.subList(from, Math.min(rows.size(), from + job.chunkSize));
                chunk.queryResults.add(csv(q, part));
                chunk.processed = part.size();
                chunk.state = "Completed";
            }
        } else {
            // The whole result goes into a single CSV result, while the real service can split
            // large query results across several result files.
            b.queryResults.add(csv(q, rows));
            b.processed = rows.size();
            b.state = "Completed";
        }
    }

    private String csv(Soql.Query q, List<Rec> rows) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < q.itemTexts.size(); i++) {
            sb.append(i > 0 ? "," : "").append(quote(q.itemTexts.get(i)));
        }
        sb.append('\n');
        for (Rec r : rows) {
            for (int i = 0; i < q.itemPaths.size(); i++) {
                Object v = Soql.value(server.org, q.itemPaths.get(i), r);
                sb.append(i > 0 ? "," : "").append(quote(v == null ? "" : Org.format(v)));
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    static String quote(String s) {
        return '"' + s.replace("\"", "\"\"") + '"';
    }

    // ------------------------------------------------------------------ load

    /** Splits CSV text into rows of fields (quoted fields, doubled quotes, CRLF or LF line ends). */
    static List<List<String>> parseCsv(String text) {
        List<List<String>> rows = new ArrayList<>();
        List<String> row = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        boolean any = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (quoted) {
                if (c == '"' && i + 1 < text.length() && text.charAt(i + 1) == '"') {
                    field.append('"');
                    i++;
                } else if (c == '"') {
                    quoted = false;
                } else {
                    field.append(c);
                }
            } else if (c == '"') {
                quoted = true;
                any = true;
            } else if (c == ',') {
                row.add(field.toString());
                field.setLength(0);
                any = true;
            } else if (c == '\n' || c == '\r') {
                if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') {
                    i++;
                }
                if (any || field.length() > 0) {
                    row.add(field.toString());
                    rows.add(row);
                }
                row = new ArrayList<>();
                field.setLength(0);
                any = false;
            } else {
                field.append(c);
                any = true;
            }
        }
        if (any || field.length() > 0) {
            row.add(field.toString());
            rows.add(row);
        }
        return rows;
    }

    private void load(Job job, Batch b, String body) throws RowError {
        Org org = server.org;
        ObjDef o = org.object(job.object);
        List<List<String>> rows = parseCsv(body);
        if (rows.isEmpty()) {
            throw new RowError("InvalidBatch", "Records not found", null);
        }
        List<String> header = rows.get(0);
        // Only the 10,000-record limit is enforced; the real service also limits the size of a
        // batch body (10 MB), which this stub does not check.
        if (rows.size() > 10001) {
            throw new RowError("InvalidBatch", "Records in a batch cannot exceed 10000", null);
        }
        for (String h : header) {
            if (h.contains(".")) {
                FieldDef ref = o.relationship(h.substring(0, h.indexOf('.')));
                if (ref == null) {
                    throw new RowError("InvalidBatch", "Field name not found : " + h, null);
                }
            } else if (o.field(h) == null) {
                throw new RowError("InvalidBatch", "Field name not found : " + h, null);
            }
        }
        int idCol = -1;
        int keyCol = -1;
        for (int i = 0; i < header.size(); i++) {
            idCol = header.get(i).equalsIgnoreCase("Id") ? i : idCol;
            keyCol = header.get(i).equalsIgnoreCase(job.externalIdFieldName) ? i : keyCol;
        }
        if ((job.operation.equals("update") || job.operation.endsWith("elete")) && idCol < 0) {
            throw new RowError("InvalidBatch", "Id field is required for " + job.operation, null);
        }
        if (job.operation.equals("upsert") && keyCol < 0) {
            throw new RowError("InvalidBatch", "External id field " + job.externalIdFieldName + " not in header",
                    null);
        }
        StringBuilder out = new StringBuilder("\"Id\",\"Success\",\"Created\",\"Error\"\n");
        for (List<String> row : rows.subList(1, rows.size())) {
            String id = "";
            boolean created = false;
            RowError err = null;
            try {
                if (row.size() != header.size()) {
                    throw new RowError("INVALID_FIELD", "number of fields in the row doesn't match the header", null);
                }
                Map<String, String> fields = new LinkedHashMap<>();
                Map<String[], String> ext = new LinkedHashMap<>();
                for (int i = 0; i < header.size(); i++) {
                    String v = row.get(i);
                    if (i == idCol || v.isEmpty()) {
                        continue;
                    }
                    String h = header.get(i);
                    v = v.equals("#N/A") ? null : v;
                    if (h.contains(".")) {
                        ext.put(new String[] {h.substring(0, h.indexOf('.')), null, h.substring(h.indexOf('.') + 1)},
                                v);
                    } else {
                        fields.put(h, v);
                    }
                }
                switch (job.operation) {
                    case "insert":
                        id = org.create(o, fields, ext).id();
                        created = true;
                        break;
                    case "update": {
                        Rec r = org.target(o, row.get(idCol));
                        org.change(r, fields, ext);
                        id = r.id();
                        break;
                    }
                    case "upsert": {
                        FieldDef key = o.field(job.externalIdFieldName);
                        String k = row.get(keyCol);
                        Rec match = null;
                        for (Rec r : o.records.values()) {
                            if (!r.deleted && !k.isEmpty() && Soql.compare(key, r.get(key), Org.parse(key, k)) == 0) {
                                if (match != null) {
                                    throw new RowError("DUPLICATE_EXTERNAL_ID", key.name + ": more than one record "
                                            + "found for external id field", key.name);
                                }
                                match = r;
                            }
                        }
                        if (match == null) {
                            id = org.create(o, fields, ext).id();
                            created = true;
                        } else {
                            fields.keySet().removeIf(f -> f.equalsIgnoreCase(key.name) && !key.updateable);
                            org.change(match, fields, ext);
                            id = match.id();
                        }
                        break;
                    }
                    default: {
                        Rec r = org.target(o, row.get(idCol));
                        org.delete(r);
                        id = r.id();
                    }
                }
            } catch (RowError e) {
                err = e;
            } catch (RuntimeException e) {
                err = new RowError("INVALID_FIELD", "bad value: " + e.getMessage(), null);
            }
            b.processed++;
            if (err != null) {
                b.failed++;
                out.append("\"\",\"false\",\"false\",").append(quote(err.code + ":" + err.getMessage() + ":"
                        + (err.field != null ? err.field : "") + " --"));
            } else {
                out.append(quote(id)).append(",\"true\",").append(quote(String.valueOf(created))).append(",\"\"");
            }
            out.append('\n');
        }
        b.resultCsv = out.toString();
    }
}
