/*
 * Native table metadata object that takes its connection from the schema root and creates native
 * and complex fields for parent containers. Its server info and row array are null here, so
 * getServerVersion returns 0 unless getServerInfo is overridden.
 */
package com.ellefen.phoenix6_00_1327.api;

import com.ellefen.phoenix6_00_1327.api.core.PagingParams;
import com.ellefen.phoenix6_00_1327.api.metadata.ComplexField;
import com.ellefen.phoenix6_00_1327.api.metadata.ComplexKind;
import com.ellefen.phoenix6_00_1327.api.metadata.FieldContainer;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaObject;
import com.ellefen.phoenix6_00_1327.api.zephyr.ResourceSpec;

public class NativeMetaObject extends MetaObject {
	protected final DriverBase connection;

	public NativeMetaObject(NativeMetaSchema root) {
		super(root);
		this.connection = root.getConnection();
	}

	@Override
	public NativeMetaField createNativeMetaField(FieldContainer parent, String name) {
		return new NativeMetaField(parent, name);
	}

	@Override
	public ComplexField createComplexField(FieldContainer parent, ComplexKind type, int flags) {
		return new ComplexField(parent, type, flags);
	}

	public DriverBase getConnection() {
		return this.connection;
	}

	public String getMetaName() {
		return getName();
	}

	public PagingParams getServerInfo() {
		return null;
	}

	public int getServerVersion() {
		// Returns the server info's max page size, or 0 when there is no server info.
		return getServerInfo() == null ? 0 : getServerInfo().getMaxPageSize();
	}

	public ResourceSpec [] getRowArray() {
		return null;
	}
}
