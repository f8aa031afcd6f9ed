/*
 * Native schema package that keeps the root's connection. On both creation paths it builds a
 * ZephyrTable when that connection is a ZephyrDriver, and a NativeMetaObject otherwise. It also
 * removes objects by name and tests whether a name exists.
 */
package com.ellefen.phoenix6_00_1327.api;

import java.util.Iterator;

import com.ellefen.phoenix6_00_1327.api.metadata.DbElement;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaObject;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaPackage;
import com.ellefen.phoenix6_00_1327.api.zephyr.ZephyrDriver;
import com.ellefen.phoenix6_00_1327.api.zephyr.ZephyrTable;

public class NativeMetaSchema extends MetaPackage {
	protected final DriverBase connection;

	public NativeMetaSchema(NativeMetaData root) {
		super(root);
		this.connection = root.getConnection();
	}

	@Override
	public NativeMetaObject createNativeMetaObject() {
		if(connection instanceof ZephyrDriver)
			return new ZephyrTable(this);
		return new NativeMetaObject(this);
	}

	public DriverBase getConnection() {
		return this.connection;
	}

	/**
	 * Lookup is exact-case, and a found object is dropped from both the name map and the object
	 * list. An unknown name returns null.
	 */
	public Object removeMetaObject(String name) {
		if(!objectsByName.containsKey(name))
			return null;

		MetaObject mObj = objectsByName.get(name);
		objectsByName.remove(name);
		objects.remove(mObj);

		return mObj;
	}

	/**
	 * Scans every key ignoring case, so a name can be found here while removeMetaObject, given the
	 * same name in different case, returns null.
	 */
	public boolean containsMetaObject(String name) {
		Iterator iter = objectsByName.keySet().iterator();
		while(iter.hasNext()) {
			String str = (String)iter.next();
			if(str.equalsIgnoreCase(name))
				return true;
		}
		return false;
	}

	@Override
	public MetaObject createObjectFor(MetaObject parentObject, DbElement element) {
		if(connection instanceof ZephyrDriver)
			return new ZephyrTable(this);
		return new NativeMetaObject(this);
	}
}
