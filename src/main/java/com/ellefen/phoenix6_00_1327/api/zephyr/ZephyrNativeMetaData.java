/*
 * Answers database metadata queries for the connector: type attributes chosen by SQL type code,
 * column precision and scale, and database version details. initializeNativeMetaData builds the
 * single schema from the connection and records the server's build version. The version getters
 * read the parts stored there, so they need that call to have run first. Type lookups go through
 * the connection's type factory by numeric type id.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr;

import com.ellefen.phoenix6_00_1327.api.metadata.MetaPackage;

import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.NativeMetaData;
import com.ellefen.phoenix6_00_1327.api.NativeMetaSchema;
import com.ellefen.phoenix6_00_1327.api.metadata.AbstractField;
import com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;
import com.ellefen.phoenix6_00_1327.api.RestSession;

import java.util.ArrayList;

public class ZephyrNativeMetaData
extends NativeMetaData {
    public static final int FORMAT_VERSION = 2;
    public static final String PATH_ATTR = "path";
    public static final String PATHS_ATTR = "paths";
    public static final String IDENTITY_PATH_ATTR = "identityPath";
    public static final String FIELD_LIST_ATTR = "fieldList";
    public static final String FILTER_ATTR = "filter";
    public static final String PAGE_SIZE_ATTR = "pageSize";
    public static final String START_ROW_ATTR = "startRow";
    public static final String PAGE_NUMBER_ATTR = "pageNumber";
    public static final String PAGE_ROWS_ATTR = "pageRows";
    public static final String NEXT_PAGE_ATTR = "nextPage";
    public static final String NEXT_PARAM_ATTR = "nextParam";
    public static final String TOTAL_RESULTS_ATTR = "totalResults";
    public static final String HAS_MORE_ATTR = "hasMore";
    public static final String CAN_RETRIEVE_ATTR = "canRetrieve";
    public static final String NAME_ATTR = "name";
    public static final String SINGULAR_ATTR = "singular";
    public static final String PLURAL_ATTR = "plural";
    public static final String DATABASE_VERSION_NUMBER_ATTR = "databaseVersionNumber";
    public static final String EXPORT_NAME_ATTR = "exportName";
    public static final String BULKABLE_ATTR = "bulkable";
    public static final String CSV_HEADERS_ATTR = "csvHeaders";
    public static final String PARAMETER_ATTR = "parameter";
    public static final String MANDATORY_ATTR = "mandatory";
    public static final String CONTENT_ATTR = "content";
    public static final String IGNORANCE_ATTR = "ignorance";
    public static final String EXTENDED_ATTRIBUTES_ATTR = "extendedAttributes";
    public static final String NOSERVER_ATTR = "noserver";
    private String databaseVersion;
    /**
     * Filled only by initializeNativeMetaData; the version getters index into it, so before that
     * call they fail on null, and they assume at least four parts.
     */
    private int[] databaseVersionParts;

    public ZephyrNativeMetaData(DriverRegistry s, DriverBase driver, PropertyStore p) {
        super(s, driver, p);
    }

    private ZephyrColumnType typeAt(int at) {
        // Resolves a native type id through the connection's type factory; the result is cast to
        // ZephyrColumnType.
        return (ZephyrColumnType)this.connection.getTypeFactory().getTypeById(at);
    }

    @Override
    public Boolean getTypesUnsignedAttribute(int at) {
        // Numeric-style codes report not unsigned; every other code yields null, meaning the
        // attribute is not applicable.
        switch (this.getTypeSqlType(at)) {
            case -6: 
            case 3: 
            case 4: 
            case 5: 
            case 6: 
            case 8: 
            case 25: {
                return Boolean.FALSE;
            }
        }
        return null;
    }

    @Override
    public Boolean getTypeFixedPrecScale(int at) {
        return Boolean.FALSE;
    }

    @Override
    public Boolean getTypeAutoIncrement(int at) {
        return false;
    }

    @Override
    public String getTypeLocalName(int at) {
        return this.typeAt(at).getLabel();
    }

    @Override
    public Integer getTypeMinScale(int at) {
        // Same code set as the unsigned check plus 93, for which the minimum scale is 0; other
        // codes give null.
        switch (this.getTypeSqlType(at)) {
            case -6: 
            case 3: 
            case 4: 
            case 5: 
            case 6: 
            case 8: 
            case 25: 
            case 93: {
                return 0;
            }
        }
        return null;
    }

    @Override
    public Integer getTypeMaxScale(int at) {
        return this.typeAt(at).getScale();
    }

    @Override
    public Integer getTypeNumPrecRadix(int at) {
        // Radix 10 for the numeric-style codes, 2 for code 60, null otherwise.
        switch (this.getTypeSqlType(at)) {
            case -6: 
            case 3: 
            case 4: 
            case 5: 
            case 6: 
            case 8: 
            case 25: {
                return 10;
            }
            case 60: {
                return 2;
            }
        }
        return null;
    }

    @Override
    public Integer getColumnPrecision(AbstractField column) {
        // Precision source 1 takes the column's precision, 2 its length, and any other source
        // falls back to the type's maximum precision, so a type with source 3 reports its max even
        // when a size was written.
        int nativeTypeId = column.getNativeTypeId();
        int n = 0;
        switch (this.typeAt(nativeTypeId).getPrecisionSource()) {
            case 1: {
                n = column.getPrecision();
                break;
            }
            case 2: {
                n = column.getLength();
                break;
            }
            default: {
                n = this.typeAt(nativeTypeId).getMaxPrecision();
            }
        }
        return n;
    }

    @Override
    public Integer getColumnScale(AbstractField column) {
        // Scale is reported only for the numeric-style codes and 93; other columns get null.
        switch (column.getSqlType()) {
            case -6: 
            case 3: 
            case 4: 
            case 5: 
            case 6: 
            case 8: 
            case 25: 
            case 93: {
                return column.getScale();
            }
        }
        return null;
    }

    @Override
    public int getExpectedVersion() {
        return 2;
    }

    @Override
    public String getRowIdColumnName() {
        // With MapSystemColumnNames set the row id column is "ROWID", otherwise "id".
        return this.properties.isTrue("MapSystemColumnNames") ? "ROWID" : "id";
    }

    public int[] getVersionParts() {
        return this.databaseVersionParts;
    }

    public int getDatabaseMajorVersion() {
        return this.databaseVersionParts[0];
    }

    public int getDatabaseMinorVersion() {
        return this.databaseVersionParts[1];
    }

    public int getDatabaseServicePack() {
        return this.databaseVersionParts[2];
    }

    public int getDatabaseBuildNumber() {
        return this.databaseVersionParts[3];
    }

    @Override
    protected void initializeNativeMetaData(RestSession s) {
        ProductVersion pv;
        ArrayList<MetaPackage> schemas = new ArrayList<MetaPackage>();
        // Exactly one package is created and populated by the connection before being installed as
        // the only schema.
        NativeMetaSchema schema = (NativeMetaSchema) this.createNativePackage();
        ((ZephyrConnection)s).populateSchema(schema);
        schemas.add(schema);
        this.setPackages(schemas);
        // The version string and its numeric parts both come from the same build status object, so
        // they stay consistent with each other.
        this.databaseVersionParts = (pv = ((ZephyrConnection)s).getBuildStatus()).getParts();
        this.databaseVersion = pv.toString();
    }

    @Override
    public String getDatabaseVersion() {
        return this.databaseVersion;
    }

    @Override
    public String getNativeAdapterVersion() {
        return this.connection.getBuildNumber();
    }

    @Override
    public boolean supportsNativeFilter() {
        // Native filtering is never offered, whatever the driver settings.
        return false;
    }
}
