/*
 * Filters and renames Salesforce metadata while the metadata map is built. It hides objects that
 * cannot be queried or whose name prefix is not known for the configured datastore type, and hides
 * fields by audit setting and native type. When the CustomSuffix setting is 0 it strips the "__c"
 * marker from custom object and field names unless that collides with an existing name, and it
 * maps standard fields to system column names. It also caches the report list and turns child
 * relations into foreign keys. initialize must run first, because it sets the datastore type,
 * audit mode, suffix setting and session the other methods read.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.io.DatabaseType;
import com.ellefen.phoenix6_00_1327.api.metadata.AbstractField;
import com.ellefen.phoenix6_00_1327.api.metadata.DbElement;
import com.ellefen.phoenix6_00_1327.api.metadata.ForeignKey;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaMapBuilder;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaObject;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaPackage;
import com.ellefen.phoenix6_00_1327.api.metadata.Procedure;
import com.ellefen.phoenix6_00_1327.api.metadata.Schema;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SforceMetadataFilter extends MetaMapBuilder {

    public SforceMetadataFilter(DriverBase driver)
    {
        super(driver);
    }

    private static String footprint = "$Revision$";

    /**
     * Custom-name marker after the final "__"; a suffix equal to it, or starting with it followed
     * by "_", counts as custom.
     */
    static private String customMarker = "c";
    
    /**
     * Lower-cases every name so lookups with a lower-cased key ignore case; duplicates collapse in
     * the set.
     */
    private static Set<String> toLowerCaseSet (String... names)
    {
        Set<String> set = new HashSet<String>();
        for (String str : names)
        {
            set.add(str.toLowerCase());
        }
        return set;
    }
    
    /**
     * Suffixes after the last "__" that hideObject treats like the custom marker, compared
     * lower-cased.
     */
    private static Set<String> systemObjectSuffixes = toLowerCaseSet(
                "Feed",                     // CustomObjectFeed
                "History",                  // CustomObjectHistory
                "Share",                    // CustomObjectShare
                "DataCategorySelection",    // CustomObjectDataCategorySelection
                "ViewStat",                 // KnowledgeArticleViewStat
                "VoteStat",                 // KnowledgeArticleVoteStat
                "ka",                       // SomeArticle__ka
                "kav"                       // SomeArticleVersion__kav
                );
    
    /**
     * Per-datastore sets that isKnownObject checks with the lower-cased name.
     */
    private static Set<String> serviceMaxObjects = toLowerCaseSet(
                ""
                );

    private static Set<String> veevaObjects = toLowerCaseSet(
            ""
            );
    
    private static Set<String> financialForceObjects = toLowerCaseSet(
            ""
            );
    
    
    /**
     * Set by initialize; while it is null, isKnownObject accepts every name.
     */
    private DatabaseType datastoreType;
    
	/**
	 * Sets the four fields read by the hide, rename and report methods, so it must precede them;
	 * the datastore type comes from the session's properties, the other settings from the
	 * inherited properties.
	 */
	@Override
	public void initialize(RestSession session) {
	       datastoreType = DatabaseType.fromId(session.getProperties().getInteger("D2CDatastoreID"));

	       auditColumns = properties.getString("AuditColumns");
	       customSuffixSetting = properties.getInteger("CustomSuffix");
	       this.session = session;
	}  

    /**
     * Salesforce and a null type accept any name, the three named datastores accept only names in
     * their own set, and any other type accepts none.
     */
    private boolean isKnownObject (String objectName)
    {
        boolean result = true;
        if (datastoreType != null)
        {
            switch (datastoreType)
            {
            case SERVICEMAX:
                result = serviceMaxObjects.contains(objectName.toLowerCase());
                break;
            case VEEVACRM:
                result = veevaObjects.contains(objectName.toLowerCase());
                break;
            case FINANCIALFORCE:
                result = financialForceObjects.contains(objectName.toLowerCase());
                break;
            case SALESFORCE:
                result = true;
                break;
            default:
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Removes the custom marker after the last "__": "Invoice__c" gives "Invoice" and "a__b__c"
     * gives "a__b", while names without "__" or with another suffix, such as "Owner__r", come back
     * unchanged.
     */
    private static String stripCustomSuffix (String name)
    {
        boolean stripped = false;
        String base = name;
        String suffix = null;
        int idx = name.lastIndexOf("__");
        if (idx != -1)
        {
            base = name.substring(0, idx);
            suffix = name.substring(idx + 2);
            boolean isFullMarker = suffix.equals(customMarker);
            boolean isPartialMarker = suffix.startsWith(customMarker + "_");
            if (isFullMarker || isPartialMarker)
            {
                stripped = true;
                if (isPartialMarker)
                {
                    // Take off the marker so "MyFile__c_Value" shows up as "MyFile__Value"
                    suffix = suffix.substring(2);
                    base += "__";
                    base += suffix;
                }
            }
        }
        return stripped ? base : name;
    }

    @Override
    protected boolean hideObject(MetaObject object) {

        // Objects that cannot be queried are hidden before any name check.
        if (!object.isCanQuery())
        {
            return true;
        }
        
        String name = object.getName();
        int idx = name.lastIndexOf("__");
        // Names without "__" go straight to the base class check.
        boolean skip = (idx == -1);
        if (!skip)
        {
            boolean strip = true;
            String base = name.substring(0, idx);
            String suffix = name.substring(idx + 2);
            boolean isSystemSuffix = systemObjectSuffixes.contains(suffix.toLowerCase());
            boolean isFullMarker = suffix.equals(customMarker);
            boolean isPartialMarker = suffix.startsWith(customMarker + "_");
            // For "ns__Invoice__c" the suffix is the marker, so the base drops to the text before
            // its own last "__", "ns", which must be known; "Invoice__c" has no second "__" and
            // skips the check. Any other suffix, as in "ns__Widget", checks the part before it,
            // "ns".
            if (isSystemSuffix || isFullMarker || isPartialMarker)
            {
                idx = base.lastIndexOf("__");
                strip = (idx >= 0);
                if (strip)
                {
                    // We are dealing with a custom object.
                    // If it's not a known object, skip it if it's one
                    // of the system suffixes we know about
                    base = base.substring(0, idx);
                }
            }
            if (strip)
            {
                if (!isKnownObject(base))
                {
                    return true;
                }
            }
        }
        
        return super.hideObject(object);
    }

    /**
     * Read from the AuditColumns property; any value other than "None", "MasterOnly" or
     * "AuditOnly" hides neither standard columns nor MasterRecordId.
     */
    private String auditColumns;
    /**
     * Zero enables custom-suffix stripping for object and field names; any other value keeps names
     * as they are.
     */
    private int customSuffixSetting;
    
    @Override
    protected boolean hideField(DbElement field) {
        
        SforceColumn column = (SforceColumn)field;
        
        // "None" hides both standard columns and MasterRecordId, "MasterOnly" hides only the
        // standard columns, and "AuditOnly" hides only MasterRecordId.
        if ((auditColumns.equals("None") || auditColumns.equals("MasterOnly")) &&
             column.isStandard())
        {
            return true;
        }
        if ((auditColumns.equals("None") || auditColumns.equals("AuditOnly")) &&
             column.getName().compareTo("MasterRecordId") == 0)
        {
            return true;
        }
            
        // Columns with native type id 0 or 21 are hidden whatever the audit setting.
        if (column.getNativeTypeId() == 0 ||
            column.getNativeTypeId() == 21)
        {
            return true;
        }
        
        return super.hideField(field);
    }
    
    @Override
    protected String adjustObjectName(MetaObject object) {
        

        String originalName = object.getName(); 
        String newName = originalName;
        
        // Only custom objects are renamed, and only when the suffix setting is 0.
        boolean stripCustomSuffix = (customSuffixSetting == 0);
        if (stripCustomSuffix)
        {
            stripCustomSuffix = ((SforceObject)object).isCustom();
        }
        if (stripCustomSuffix)
        {
            newName = stripCustomSuffix(originalName);
        }
        if (!newName.equals(originalName))
        {
            // check if the stripped name is a dupe of an existing name in the same package
            MetaPackage packaje = object.getDatabase().getPackage(0);
            
            if (packaje.getObjectByName(newName) != null)
            {
                newName = originalName;
            }
        }
    
        return newName;
    }
    
    @Override
    protected String adjustFieldName(DbElement field) {

        SforceNativeAdapter adapter = (SforceNativeAdapter)field.getOwner().getDatabase();
        String originalName = field.getName(); 
        String newName = originalName;
        
        // Standard fields take the adapter's column name directly and skip both suffix stripping
        // and normalizeName.
        if (adapter.isStandardField(originalName))
        {
            return adapter.getColumnName(originalName);
        }
        
        boolean stripCustomSuffix = (customSuffixSetting == 0);
        if (stripCustomSuffix)
        {
            stripCustomSuffix = ((SforceColumn)field).isCustom();
        }
        if (stripCustomSuffix)
        {
            newName = stripCustomSuffix(originalName);
        }
        if (!newName.equals(originalName))
        {
            // check if the stripped name is a dupe of an existing name in the same table
            
            boolean duplicate = false;
            MetaObject object = field.getOwner();

            
            int numFields = object.getFieldCount();
            // Compares the stripped name with the names the owner's other visible, non-custom
            // fields would get: standard ones through the adapter, the rest through applyCase. Any
            // match keeps the original name.
            for (int i = 0; i < numFields; i++)
            {
                AbstractField nextField = (AbstractField)object.getFieldAt(i);
                if (nextField == field) continue;
                if (hideField(nextField)) continue;
                SforceColumn nextSforceColumn = (SforceColumn)nextField;
                String nextName = nextSforceColumn.getName();
                String stillMaybeName = null;
                if (nextSforceColumn.isCustom()) continue;
                
                if (adapter.isStandardField(nextName))
                {
                    stillMaybeName = adapter.getColumnName(nextName);
                }
                else
                {
                    stillMaybeName = applyCase(nextName);
                }
                if (newName.equals(stillMaybeName))
                {
                    duplicate = true;
                    break;
                }
            }
            
            if (duplicate)
            {
                newName = originalName;
            }
        }
        // Every non-standard field name passes through normalizeName, whether it was stripped or
        // not.
        return normalizeName(newName);
    }

    RestSession session;
	List<Procedure> reportList;

    /**
     * Built from the session on the first call and reused afterwards; the schema argument is
     * ignored, and the list from Arrays.asList is fixed-size.
     */
    @Override
    protected List<Procedure> getReportList (Schema schemaNotUsed)
    {
        if (reportList == null)
        {
            reportList = Arrays.asList(session.buildReportList());
        }
        return reportList;
    }

    /**
     * Maps exact, case-sensitive Salesforce field names to system column names, for example Id to
     * ROWID.
     */
    private static final HashMap<String, String> sfToSystemColumnNames = new HashMap<String, String>();
    
    static 
    {
        sfToSystemColumnNames.put("Id",                 "ROWID");
        sfToSystemColumnNames.put("Name",               "SYS_NAME");
        sfToSystemColumnNames.put("IsDeleted",          "SYS_ISDELETED");
        sfToSystemColumnNames.put("CreatedDate",        "SYS_CREATEDDATE");
        sfToSystemColumnNames.put("CreatedById",        "SYS_CREATEDBYID");
        sfToSystemColumnNames.put("LastModifiedDate",   "SYS_LASTMODIFIEDDATE");
        sfToSystemColumnNames.put("LastModifiedById",   "SYS_LASTMODIFIEDBYID");
        sfToSystemColumnNames.put("SystemModstamp",     "SYS_SYSTEMMODSTAMP");
        sfToSystemColumnNames.put("LastActivityDate",   "SYS_LASTACTIVITYDATE");
        sfToSystemColumnNames.put("OwnerId",            "SYS_OWNERID");
    }
    
    /**
     * Returns null for any field name not in the map.
     */
    @Override
    protected String getSystemNameForFieldName (DbElement field)
    {
        return sfToSystemColumnNames.get(field.getName());
    }

    /**
     * Builds foreign keys from the child relations of the visible objects,
     * looking up the matching parent relationship on each child object.
     */
    @Override
    protected void buildRelationships(Schema schema, ArrayList<ForeignKey> fkList)
    {
        // Walks every package that is not skipped, every visible object in it and every visible
        // child relation of that object.
        int tableCount = tables.getPackageCount();
        for (int table = 0; table < tableCount; table++)
        {
            com.ellefen.phoenix6_00_1327.api.metadata.MetaPackage metaPkg = tables.getPackage(table);
            if (isSkippedTable(metaPkg))
            {
                continue;
            }
            int objCount = metaPkg.getObjectCount();
            for (int objInd = 0; objInd < objCount; objInd++)
            {
                com.ellefen.phoenix6_00_1327.api.metadata.MetaObject metaObj = metaPkg.getObject(objInd);
                if (hideObject(metaObj))
                    continue;
                
                for (int i = 0; i < metaObj.getChildCount(); i++)
                {
                    com.ellefen.phoenix6_00_1327.api.metadata.ChildRelation metaChild = metaObj.getChildRelationship(i);
                    if (isHiddenRelation(metaChild))
                        continue;
                    
                    com.ellefen.phoenix6_00_1327.api.metadata.ParentRelationship parentRel = metaChild.getChildObject().findParentForChild(metaChild);
                    // A key is added only when the child object has a parent relationship matching
                    // this child relation and at least one side is navigable; the key links the
                    // map tables found for the child and parent objects.
                    if (parentRel != null && (parentRel.isCanNavigate() || metaChild.isCanNavigate()))
                    {
                        com.ellefen.phoenix6_00_1327.api.metadata.ForeignKey foreignKey = new com.ellefen.phoenix6_00_1327.api.metadata.ForeignKey(metaMap, metaMap.findTableBySource(metaChild.getChildObject()), metaMap.findTableBySource(parentRel.getParentObject()), metaChild, parentRel);
                        fkList.add(foreignKey);
                    }
                }
            }
        }
        
    }
        
}
