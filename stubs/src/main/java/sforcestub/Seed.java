/*
 * Stand-in for Salesforce used for local runs and tests: the standard objects the org starts with
 * (their describe metadata), its user, two profiles, a report folder with two reports, and a few
 * records.
 */
package sforcestub;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;

import sforcestub.Org.FieldDef;
import sforcestub.Org.ObjDef;
import sforcestub.Org.Rec;

/**
 * Builds the schema and sample data of the local org: object() adds the shared system fields and
 * registers each object, the field helpers add fields to it, and seed() defines a small set of
 * standard objects and then inserts records, a folder with two report definitions, and two
 * profiles. Unlike a real Salesforce org, whose standard objects carry many more fields, only the
 * fields listed here exist, so describe calls and queries see just these.
 */
final class Seed {

    private Seed() {
    }

    /** Builds an object with the system fields every object has. */
    static ObjDef object(Org org, String name, String label, String plural, String prefix, boolean custom,
            boolean owned) {
        ObjDef o = new ObjDef();
        o.name = name;
        o.label = label;
        o.labelPlural = plural;
        o.keyPrefix = prefix;
        o.custom = custom;
        FieldDef id = field(o, "Id", "Record ID", "id", 18);
        id.nillable = false;
        id.createable = false;
        id.updateable = false;
        id.idLookup = true;
        id.defaultedOnCreate = true;
        id.caseSensitive = true;
        if (owned) {
            FieldDef owner = field(o, "OwnerId", "Owner ID", "reference", 18);
            owner.referenceTo = "User";
            owner.relationshipName = "Owner";
            owner.nillable = false;
            owner.defaultedOnCreate = true;
        }
        FieldDef del = field(o, "IsDeleted", "Deleted", "boolean", 0);
        readOnly(del);
        for (String[] a : new String[][] {{"CreatedDate", "Created Date"}, {"LastModifiedDate", "Last Modified Date"},
                {"SystemModstamp", "System Modstamp"}}) {
            readOnly(field(o, a[0], a[1], "datetime", 0));
        }
        for (String[] a : new String[][] {{"CreatedById", "Created By ID", "CreatedBy"},
                {"LastModifiedById", "Last Modified By ID", "LastModifiedBy"}}) {
            FieldDef f = readOnly(field(o, a[0], a[1], "reference", 18));
            f.referenceTo = "User";
            f.relationshipName = a[2];
        }
        org.addObject(o);
        return o;
    }

    static FieldDef readOnly(FieldDef f) {
        f.createable = false;
        f.updateable = false;
        f.nillable = false;
        f.defaultedOnCreate = true;
        return f;
    }

    static FieldDef field(ObjDef o, String name, String label, String type, int length) {
        FieldDef f = new FieldDef();
        f.name = name;
        f.label = label;
        f.type = type;
        f.length = length;
        if (type.equals("int")) {
            f.digits = 9;
        } else if (type.equals("double") || type.equals("currency") || type.equals("percent")) {
            f.precision = 18;
            f.scale = 2;
        }
        o.add(f);
        return f;
    }

    static FieldDef ref(ObjDef o, String name, String label, String to, String rel, String childRel) {
        FieldDef f = field(o, name, label, "reference", 18);
        f.referenceTo = to;
        f.relationshipName = rel;
        f.childRelationshipName = childRel;
        return f;
    }

    static FieldDef pick(ObjDef o, String name, String label, String... values) {
        FieldDef f = field(o, name, label, "picklist", 40);
        f.picklist.addAll(Arrays.asList(values));
        return f;
    }

    static FieldDef name(ObjDef o, String label, int length) {
        FieldDef f = field(o, "Name", label, "string", length);
        f.nameField = true;
        f.nillable = false;
        return f;
    }

    static void seed(Org org) {
        ObjDef org0 = object(org, "Organization", "Organization", "Organizations", "00D", false, false);
        name(org0, "Name", 80);
        field(org0, "IsSandbox", "Is Sandbox", "boolean", 0);
        field(org0, "OrganizationType", "Edition", "string", 40);
        field(org0, "LanguageLocaleKey", "Locale", "string", 40);
        org0.createable = org0.deletable = org0.updateable = false;

        ObjDef user = object(org, "User", "User", "Users", "005", false, false);
        field(user, "Username", "Username", "string", 80).unique = true;
        user.field("Username").nillable = false;
        field(user, "FirstName", "First Name", "string", 40);
        field(user, "LastName", "Last Name", "string", 80).nillable = false;
        FieldDef uname = readOnly(field(user, "Name", "Full Name", "string", 121));
        uname.nameField = true;
        uname.calculated = true;
        field(user, "Email", "Email", "email", 128).nillable = false;
        field(user, "IsActive", "Active", "boolean", 0);
        field(user, "LocaleSidKey", "Locale", "string", 40);
        user.deletable = false;

        ObjDef account = object(org, "Account", "Account", "Accounts", "001", false, true);
        name(account, "Account Name", 255);
        ref(account, "ParentId", "Parent Account ID", "Account", "Parent", "ChildAccounts");
        // The standard picklists here (Account Type and Industry, Opportunity StageName, Lead
        // Status and LeadSource) hold shorter value lists than a new Salesforce org's defaults;
        // for example, Salesforce's Industry list has far more entries.
        pick(account, "Type", "Account Type", "Prospect", "Customer - Direct", "Customer - Channel", "Partner",
                "Other");
        pick(account, "Industry", "Industry", "Agriculture", "Banking", "Education", "Energy", "Technology",
                "Other");
        field(account, "AnnualRevenue", "Annual Revenue", "currency", 0);
        field(account, "NumberOfEmployees", "Employees", "int", 0);
        field(account, "Phone", "Account Phone", "phone", 40);
        field(account, "Website", "Website", "url", 255);
        field(account, "BillingCity", "Billing City", "string", 40);
        field(account, "Description", "Account Description", "textarea", 32000);
        field(account, "AccountNumber", "Account Number", "string", 40);

        ObjDef contact = object(org, "Contact", "Contact", "Contacts", "003", false, true);
        ref(contact, "AccountId", "Account ID", "Account", "Account", "Contacts");
        field(contact, "FirstName", "First Name", "string", 40);
        field(contact, "LastName", "Last Name", "string", 80).nillable = false;
        FieldDef cname = readOnly(field(contact, "Name", "Full Name", "string", 121));
        cname.nameField = true;
        cname.calculated = true;
        field(contact, "Email", "Email", "email", 80);
        field(contact, "Phone", "Business Phone", "phone", 40);
        field(contact, "Title", "Title", "string", 128);
        field(contact, "Birthdate", "Birthdate", "date", 0);

        ObjDef opp = object(org, "Opportunity", "Opportunity", "Opportunities", "006", false, true);
        name(opp, "Name", 120);
        FieldDef oppAcc = ref(opp, "AccountId", "Account ID", "Account", "Account", "Opportunities");
        oppAcc.cascadeDelete = true;
        pick(opp, "StageName", "Stage", "Prospecting", "Qualification", "Negotiation/Review", "Closed Won",
                "Closed Lost").nillable = false;
        field(opp, "CloseDate", "Close Date", "date", 0).nillable = false;
        field(opp, "Amount", "Amount", "currency", 0);
        field(opp, "Probability", "Probability (%)", "percent", 0).precision = 3;
        opp.field("Probability").scale = 0;
        field(opp, "IsWon", "Won", "boolean", 0);
        opp.field("IsWon").createable = false;
        opp.field("IsWon").updateable = false;

        ObjDef lead = object(org, "Lead", "Lead", "Leads", "00Q", false, true);
        field(lead, "FirstName", "First Name", "string", 40);
        field(lead, "LastName", "Last Name", "string", 80).nillable = false;
        FieldDef lname = readOnly(field(lead, "Name", "Full Name", "string", 121));
        lname.nameField = true;
        lname.calculated = true;
        field(lead, "Company", "Company", "string", 255).nillable = false;
        field(lead, "Email", "Email", "email", 80);
        pick(lead, "Status", "Lead Status", "Open - Not Contacted", "Working - Contacted", "Closed - Converted",
                "Closed - Not Converted").defaultValue = "Open - Not Contacted";
        lead.field("Status").nillable = false;
        lead.field("Status").defaultedOnCreate = true;
        pick(lead, "LeadSource", "Lead Source", "Web", "Phone Inquiry", "Partner Referral", "Other");
        field(lead, "IsConverted", "Converted", "boolean", 0).updateable = false;
        field(lead, "ConvertedDate", "Converted Date", "date", 0).createable = false;
        lead.field("ConvertedDate").updateable = false;
        for (String[] a : new String[][] {{"ConvertedAccountId", "Account", "ConvertedAccount"},
                {"ConvertedContactId", "Contact", "ConvertedContact"},
                {"ConvertedOpportunityId", "Opportunity", "ConvertedOpportunity"}}) {
            FieldDef f = ref(lead, a[0], a[0], a[1], a[2], null);
            f.createable = false;
            f.updateable = false;
        }

        ObjDef folder = object(org, "Folder", "Folder", "Folders", "00l", false, false);
        name(folder, "Name", 40);
        field(folder, "DeveloperName", "Folder Unique Name", "string", 80);
        pick(folder, "Type", "Type", "Report", "Dashboard", "Document", "Email");
        folder.createable = folder.deletable = folder.updateable = false;

        ObjDef report = object(org, "Report", "Report", "Reports", "00O", false, false);
        name(report, "Report Name", 40);
        field(report, "Description", "Description", "string", 255);
        field(report, "DeveloperName", "Report Unique Name", "string", 80);
        ref(report, "OwnerId", "Owner ID", "Folder", "Owner", null);
        pick(report, "Format", "Format", "Tabular", "Summary", "Matrix", "MultiBlock");
        report.createable = report.deletable = report.updateable = false;
        for (FieldDef f : report.fields.values()) {
            f.createable = false;
            f.updateable = false;
        }
        for (FieldDef f : folder.fields.values()) {
            f.createable = false;
            f.updateable = false;
        }

        // records
        Rec u = new Rec(user);
        u.values.put("username", org.userName);
        u.values.put("firstname", "Local");
        u.values.put("lastname", "User");
        u.values.put("name", "Local User");
        u.values.put("email", "user@example.com");
        u.values.put("isactive", Boolean.TRUE);
        u.values.put("localesidkey", "en_US");
        add(org, u);
        org.userId = u.id();
        u.values.put("createdbyid", u.id());
        u.values.put("lastmodifiedbyid", u.id());
        Rec o = new Rec(org0);
        o.values.put("name", org.orgName);
        o.values.put("issandbox", Boolean.FALSE);
        // Edition, sandbox flag and locale are fixed values, whereas a real org's Organization
        // record reports that org's own settings.
        o.values.put("organizationtype", "Developer Edition");
        o.values.put("languagelocalekey", "en_US");
        o.values.put("id", org.orgId);
        add(org, o);

        String acme = add(org, rec(account, "Name", "Acme", "Type", "Customer - Direct", "Industry", "Technology",
                "AnnualRevenue", "1500000.00", "NumberOfEmployees", "250", "BillingCity", "Boston"));
        String globex = add(org, rec(account, "Name", "Globex", "Type", "Prospect", "Industry", "Energy",
                "AnnualRevenue", "820000.00", "NumberOfEmployees", "90", "BillingCity", "Denver"));
        add(org, rec(account, "Name", "Initech", "Type", "Partner", "Industry", "Technology", "NumberOfEmployees",
                "40", "BillingCity", "Austin", "ParentId", acme));
        add(org, rec(contact, "FirstName", "Ada", "LastName", "Lovelace", "Email", "ada@acme.example", "Title",
                "Engineer", "AccountId", acme, "Birthdate", "1985-12-10"));
        add(org, rec(contact, "FirstName", "Alan", "LastName", "Turing", "Email", "alan@acme.example", "Title",
                "Scientist", "AccountId", acme, "Birthdate", "1982-06-23"));
        add(org, rec(contact, "FirstName", "Grace", "LastName", "Hopper", "Email", "grace@globex.example",
                "AccountId", globex));
        add(org, rec(opp, "Name", "Acme renewal", "AccountId", acme, "StageName", "Negotiation/Review",
                "CloseDate", "2026-03-31", "Amount", "120000.00", "Probability", "60"));
        add(org, rec(opp, "Name", "Globex pilot", "AccountId", globex, "StageName", "Prospecting", "CloseDate",
                "2026-06-30", "Amount", "45000.00", "Probability", "10"));
        add(org, rec(lead, "FirstName", "Linus", "LastName", "Lee", "Company", "Umbrella", "Email",
                "linus@umbrella.example", "LeadSource", "Web"));
        add(org, rec(lead, "FirstName", "Mia", "LastName", "Moss", "Company", "Hooli", "LeadSource", "Phone Inquiry"));

        String fid = add(org, rec(folder, "Name", "Sales Reports", "DeveloperName", "Sales_Reports", "Type", "Report"));
        Org.ReportDef accounts = new Org.ReportDef();
        accounts.object = "Account";
        accounts.columns.addAll(Arrays.asList("Name", "Industry", "AnnualRevenue", "BillingCity"));
        accounts.filterFields.add("Industry");
        accounts.filterValues.add("");
        report(org, report, fid, "Accounts by Industry", "Accounts_by_Industry", "Accounts with their industry",
                accounts);
        Org.ReportDef opps = new Org.ReportDef();
        opps.object = "Opportunity";
        opps.columns.addAll(Arrays.asList("Name", "Account.Name", "StageName", "Amount", "CloseDate"));
        report(org, report, fid, "Open Opportunities", "Open_Opportunities", "Opportunities and their stage", opps);

        LinkedHashMap<String, boolean[]> admin = new LinkedHashMap<>();
        org.profiles.put("Admin", admin);
        org.profiles.put("Standard", new LinkedHashMap<>());
    }

    private static void report(Org org, ObjDef report, String folderId, String name, String dev, String desc,
            Org.ReportDef def) {
        String id = add(org, rec(report, "Name", name, "DeveloperName", dev, "Description", desc, "Format",
                "Tabular"));
        Rec r = org.find(id);
        r.values.put("ownerid", folderId);
        org.reports.put(id, def);
    }

    private static Rec rec(ObjDef o, String... kv) {
        Rec r = new Rec(o);
        for (int i = 0; i < kv.length; i += 2) {
            FieldDef f = o.field(kv[i]);
            r.put(f, Org.parse(f, kv[i + 1]));
        }
        FieldDef name = o.field("Name");
        if (name != null && name.calculated) {
            r.put(name, (kv.length > 0 && r.get(o.field("FirstName")) != null ? r.get(o.field("FirstName")) + " "
                    : "") + r.get(o.field("LastName")));
        }
        return r;
    }

    private static String add(Org org, Rec r) {
        try {
            if (r.id() != null) {
                String id = r.id();
                r.values.remove("id");
                org.insert(r);
                r.obj.records.remove(r.id());
                r.values.put("id", id);
                r.obj.records.put(id, r);
                return id;
            }
            return org.insert(r).id();
        } catch (Org.RowError e) {
            throw new IllegalStateException(r.obj.name.toLowerCase(Locale.ROOT) + ": " + e.getMessage(), e);
        }
    }
}
