/*
 * Connection type for the SForce product. It reports the product names, says native bulk load is
 * supported, builds bulk-load objects over the inherited base connection, and turns native type
 * ids into type labels through the type registry.
 */
package com.ellefen.jdbc.sforce;

import com.ellefen.jdbc.base6_00_000632.BaseDDBulkLoad;
import com.ellefen.jdbc.extensions.DDBulkLoad;
import com.ellefen.jdbc.sforce.adapter.SforceColumnType;
import com.ellefen.jdbc.sforce.adapter.SforceTypeRegistry;
import com.ellefen.phoenix6_00_1327.api.RegistryConnection;

import java.sql.SQLException;

public class SForceImplConnection extends RegistryConnection
{
    public static final String PRODUCT_NAME = "SForce";
    public static final String PRODUCT_FULL_NAME = "Salesforce";
    
    @Override
    public String getProductName() {
        return PRODUCT_NAME;
    }

    @Override
    public String getProductFullName() {
        return PRODUCT_FULL_NAME;
    }

    @Override
    public boolean supportsNativeBulkLoad() {
        return true;
    }
    
    @Override
    public DDBulkLoad createBulkLoadObject() throws SQLException {
        return new BaseDDBulkLoad(baseConnection);
    }

    @Override
    public String mapNativeIdToNativeTypeName(int nativeTypeId) {
        // The registry entry is cast to SforceColumnType without a check, so each id passed in
        // must map to such a type.
        return ((SforceColumnType) SforceTypeRegistry.INSTANCE.getTypeById(nativeTypeId)).getLabel();
    }

}
