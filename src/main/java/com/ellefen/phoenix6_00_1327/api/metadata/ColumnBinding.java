/*
 * Pairs one column mapping with the foreign key it belongs to; both are set once in the
 * constructor and only read back afterward.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

public class ColumnBinding
{
	static String footprint="$Revision$";
	public ColumnBinding(ForeignKey relationship, ColumnMapping sourceColumn)
	{
		this.relationship = relationship;
		this.column = sourceColumn;
	}

	public ColumnMapping getColumn()
	{
		return column;
	}

	public ForeignKey getRelationship()
	{
		return relationship;
	}


	private final ColumnMapping column;
	private final ForeignKey relationship;
}
