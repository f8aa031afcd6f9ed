/*
 * Holds one Salesforce object's metadata: its query and change permissions, label, custom flag,
 * key prefix and retrievable flag, plus one SforceColumn per typed field. It is filled either from
 * a describe result, where each field's type is mapped through the database adapter, or from
 * persisted XML. In the XML case, parse reads the Salesforce-specific attributes before the base
 * parse, and persistNativeAttributes writes them back.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.NativeMetaObject;
import com.ellefen.phoenix6_00_1327.api.metadata.FieldContainer;
import com.ellefen.phoenix6_00_1327.api.metadata.ParentRelationship;
import com.sforce.soap.partner.DescribeSObjectResult;
import com.sforce.soap.partner.Field;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

class SforceObject extends NativeMetaObject {

	static String footprint = "$Revision$";

	private boolean custom;
	private String keyPrefix;
	private boolean retrievable = true;

	SforceObject(SforceCatalog catalog) {
		super(catalog);
		// Replacement is the default until a describe result decides otherwise.
		setMustReplace(true);
	}

	void applyDescribeResult(DescribeSObjectResult results) {
		setName(results.getName());
		setCanQuery(results.isQueryable());
		setCanInsert(results.isCreateable());
		setCanUpdate(results.isUpdateable());
		setCanDelete(results.isDeletable());

		// Only an object named exactly "User" is marked not to be replaced; every other described
		// object is.
		boolean skipOverwrite = name.equals("User");
		setMustReplace(!skipOverwrite);
		label = results.getLabel();

		custom = results.isCustom();
		keyPrefix = results.getKeyPrefix();
		retrievable = results.isRetrieveable();

		List<Field> fields = results.getFields();
		int colCount = fields.size();
		ArrayList<SforceColumn> cols = new ArrayList<SforceColumn>(colCount);
		for (int j = 0; j < colCount; j++) {
			Field sfColumn = fields.get(j);
			if (null == sfColumn.getType()) {
				// Skip fields that the describe call returned without a type.
				continue;
			}

			// getDatabase must be the SforceNativeAdapter, which maps the field type and then
			// fills the column from the field and its owning describe result.
			SforceColumnType ct = ((SforceNativeAdapter) getDatabase()).mapFieldType(sfColumn);
			SforceColumn col = new SforceColumn(this, ct);
			col.populateFrom((SforceNativeAdapter) getDatabase(), sfColumn, results);
			cols.add(col);
		}

		addFields(cols);
	}

	@Override
	public NativeMetaField createNativeMetaField(
			FieldContainer container,
			String upperCaseTypeName) {
		// The type is looked up by its upper-case name in the shared type registry and the result
		// is cast to SforceColumnType.
		SforceColumnType columnType = (SforceColumnType) SforceTypeRegistry.INSTANCE.findTypeByUpperName(upperCaseTypeName);
		return new SforceColumn(container, columnType);
	}

	@Override
	protected ParentRelationship createNativeMetaParentRelationship(int ordinal) {
		return new SforceParentRelationship(this, ordinal);
	}

	@Override
	protected void parse(XMLStreamReader stream) throws XMLStreamException {
		// Absent attributes fall back to false, null and true, the same defaults
		// persistNativeAttributes leaves out, so default values round-trip without being written.
		custom = readBooleanAttr(stream, SforceNativeAdapter.SFORCE_NAMESPACE, "custom", false);
		keyPrefix = stream.getAttributeValue(SforceNativeAdapter.SFORCE_NAMESPACE, "keyPrefix");
		retrievable = readBooleanAttr(stream, SforceNativeAdapter.SFORCE_NAMESPACE, "canRetrieve", true);
		super.parse(stream);
	}

	@Override
	protected void persistNativeAttributes(XMLStreamWriter out) throws XMLStreamException {
		if (custom) {
			out.writeAttribute("sf", SforceNativeAdapter.SFORCE_NAMESPACE, "custom", "true");
		}
		if (!retrievable) {
			out.writeAttribute("sf", SforceNativeAdapter.SFORCE_NAMESPACE, "canRetrieve", "false");
		}
		if (keyPrefix != null) {
			out.writeAttribute("sf", SforceNativeAdapter.SFORCE_NAMESPACE, "keyPrefix", keyPrefix);
		}
	}

	boolean isCustom() {
		return custom;
	}

	String getKeyPrefix() {
		return keyPrefix;
	}

	boolean isRetrievable() {
		return retrievable;
	}

	/**
	 * Changed and deleted rows can be found (as getCacheDeletedRows does) only on an object that
	 * has both the IsDeleted and the LastModifiedDate field.
	 */
	boolean hasChangeTracking() {
		return getChildByName("IsDeleted") != null && getChildByName("LastModifiedDate") != null;
	}

	@Override
	public String getLabel() {
		return label;
	}
}
