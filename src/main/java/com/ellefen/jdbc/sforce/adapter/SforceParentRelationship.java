/*
 * Parent relationship that can carry a Salesforce-side name separate from its own, stored as an
 * optional sf:sforceName XML attribute.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.metadata.ParentRelationship;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

public class SforceParentRelationship extends ParentRelationship {

	static String footprint = "$Revision$";

	private String sforceName;

	SforceParentRelationship(SforceObject object, int ordinal) {
		super(object, ordinal);
	}

	@Override
	protected void parse(XMLStreamReader stream) throws XMLStreamException {
		sforceName = stream.getAttributeValue(SforceNativeAdapter.SFORCE_NAMESPACE, "sforceName");
		super.parse(stream);
	}

	@Override
	protected void persistNativeAttributes(XMLStreamWriter out) throws XMLStreamException {
		if (sforceName != null) {
			out.writeAttribute("sf", SforceNativeAdapter.SFORCE_NAMESPACE, "sforceName", sforceName);
		}
	}

	String getSforceName() {
		// Falls back to the relationship's own name when no Salesforce name was set or read; the
		// attribute is only written when set, so reading it back keeps null.
		return (sforceName == null) ? name : sforceName;
	}

	void setSforceName(String sforceName) {
		this.sforceName = sforceName;
	}
}
