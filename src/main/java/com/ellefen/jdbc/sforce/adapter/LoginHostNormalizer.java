/*
 * Fills the property being normalized with a login host: first a non-empty LoginHost, then a
 * non-empty servername, and otherwise login.salesforce.com. validate accepts any value.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.props.PropertyDefinition;
import com.ellefen.phoenix6_00_1327.api.props.PropertyNormalizer;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;

class LoginHostNormalizer implements PropertyNormalizer {
	
	static final LoginHostNormalizer instance = new LoginHostNormalizer();

	@Override
	public void normalize( DriverBase driverBase, PropertyDefinition definition, PropertyStore store) {
		String loginHost = store.getString( "LoginHost"); //$NON-NLS-1$
		// Null and empty strings both count as unset, so an empty LoginHost falls through to
		// servername.
		if (loginHost != null && loginHost.length() > 0) {
			store.set( definition.getName(), loginHost);
			return;
		}
		loginHost = store.getString( "servername"); //$NON-NLS-1$
		if (loginHost != null && loginHost.length() > 0) {
			store.set( definition.getName(), loginHost);
			return;
		}
		// Reached only when neither property holds text, so the target property is never left
		// unset.
		loginHost = "login.salesforce.com"; //$NON-NLS-1$
		store.set( definition.getName(), loginHost);
	}

	@Override
	public void validate(DriverBase driverBase, PropertyDefinition propDef, PropertyStore properties) {
	}
}
