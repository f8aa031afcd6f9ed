/*
 * Checks that the DeletedRowsBehavior and AuditColumns connection properties fit together.
 * normalize leaves the store untouched, and validate rejects any DeletedRowsBehavior other than 1
 * unless AuditColumns is "All" or "AuditOnly".
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.props.ConfigProperties;
import com.ellefen.phoenix6_00_1327.api.props.PropertyDefinition;
import com.ellefen.phoenix6_00_1327.api.props.PropertyNormalizer;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;

/**
 * Validate that combinations of the AuditColumns and DeletedRowsBehavior properties
 * are valid when required.
 */
class AuditColumnsValidator implements PropertyNormalizer {
    
    /**
     * Shared instance; the class has no fields, so one object can serve every property store.
     */
    static final AuditColumnsValidator instance = new AuditColumnsValidator();

	/* (non-Javadoc)
	 * @see com.ellefen.phoenix6_00_1327.api.props.PropertyNormalizer#normalize(com.ellefen.phoenix6_00_1327.api.DriverBase, com.ellefen.phoenix6_00_1327.api.props.PropertyDefinition, com.ellefen.phoenix6_00_1327.api.props.PropertyStore)
	 */
	@Override
	public void normalize(DriverBase driverBase, PropertyDefinition propDef, PropertyStore properties) {
	}

	/* (non-Javadoc)
	 * @see com.ellefen.phoenix6_00_1327.api.props.PropertyNormalizer#validate(com.ellefen.phoenix6_00_1327.api.DriverBase, com.ellefen.phoenix6_00_1327.api.props.PropertyDefinition, com.ellefen.phoenix6_00_1327.api.props.PropertyStore)
	 */
	@Override
	public void validate(DriverBase driverBase, PropertyDefinition propDef, PropertyStore properties) {
		// The integer is also used as an index into ConfigProperties.DELETED_ROWS_BEHAVIOR_VALUES
		// when the error is built, so the message names the option by its text rather than its
		// number.
		int deletedRows = properties.getInteger("DeletedRowsBehavior"); //$NON-NLS-1$
		String auditColumns = properties.getString("AuditColumns"); //$NON-NLS-1$
		// For example, 0 with "All" passes, 0 with any other AuditColumns value throws, and 1
		// passes whatever AuditColumns holds.
		if (deletedRows != 1 && !auditColumns.equals("All") //$NON-NLS-1$
				&& !auditColumns.equals("AuditOnly")) //$NON-NLS-1$
			throw new SForceErrorMapper(null).incompatibleConfigOptions("DeletedRowsBehavior", ConfigProperties.DELETED_ROWS_BEHAVIOR_VALUES[deletedRows], "AuditColumns",  //$NON-NLS-1$ //$NON-NLS-2$
					auditColumns); 
	}
}
