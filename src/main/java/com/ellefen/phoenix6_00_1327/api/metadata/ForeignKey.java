/*
 * Holds a foreign-key link between a source table and a target table: the columns on each side,
 * the child rule and optional parent index it was built from, and a direction kind that decides
 * whether updates and deletes through the key are allowed. Either constructor resolves both column
 * arrays and builds the key's name by joining table and column names around a direction marker.
 * After construction every getter only reads these fixed values.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

/* Describe relationship information between two tables.
 */
public class ForeignKey extends MetadataBase {
	static String footprint = "$Revision$";
	final SchemaDatabase metadata;

	/**
	 * Kept by both constructors; isEnabled reads its cascade-delete flag.
	 */
	final ChildRelation rule;
	/**
	 * Null when the key was built from explicit target columns.
	 */
	final ParentRelationship index;

	private MetaTable       sourceTable;
	private ColumnMapping[] sourceColumns;

	private MetaTable       targetTable;
	private ColumnMapping[] targetColumns;

	private int ruleKind;		// 1=BOTH, 2=DOWN, 3=UP

	private static final int RULE_BOTH = 1;
	private static final int RULE_DOWN = 2;
	private static final int RULE_UP   = 3;
	
	
	// Create key from a parent-child relationship.
	public ForeignKey(SchemaDatabase meta,MetaTable targetTableIn,MetaTable sourceTableIn,ChildRelation childRel,ParentRelationship parent) {
		this.metadata = meta;
		this.rule     = childRel;
		this.index    = parent;
		this.sourceTable = sourceTableIn;
		this.targetTable = targetTableIn;

		// Target columns are looked up in the target table in the parent's key-field order, so
		// position i of targetColumns matches key field i.
		int inxSize = parent.getKeyFieldCount();
		targetColumns = new ColumnMapping[inxSize];
		for (int i=0; i<inxSize; i++)
			targetColumns[i] = targetTable.getColumnByKey(parent.getKeyFieldAt(i));
		
		sourceColumns = sourceTable.getOrderedColumns();
		
		String type = "_B_";
		// Both sides navigable gives BOTH and only the parent side gives UP; every other case,
		// including neither side navigable, falls to DOWN.
		if (parent.isCanNavigate() && childRel.isCanNavigate()) {
			this.ruleKind = RULE_BOTH;
		} else if (parent.isCanNavigate()) {
			this.ruleKind = RULE_UP;
			type = "_U_";
		} else {
			this.ruleKind = RULE_DOWN;
			type = "_D_";
		}

		// Names are joined without separators: source ORDERS with columns ID and CUST, pointing at
		// CUSTOMERS.ID in BOTH mode, gives ORDERSIDCUST_B_CUSTOMERSID.
		StringBuilder ms = new StringBuilder(256);
		ms.append(sourceTable.name);
		for (int i=0; i<sourceColumns.length; i++)
			ms.append(sourceColumns[i].name);
		ms.append(type);
		ms.append(targetTable.name);
		for (int i=0; i<targetColumns.length; i++)	
			ms.append(targetColumns[i].name);

		this.name = ms.toString();
	}

	// Create key from explicitly given target columns, downward only.
	public ForeignKey(SchemaDatabase meta,ChildRelation childRel,MetaTable sourceTableIn,MetaTable targetTableIn,ColumnMapping[] targetColumnsIn) {
		this.metadata = meta;
		this.rule     = childRel;
		this.index    = null;
		this.sourceTable = sourceTableIn;
		this.targetTable = targetTableIn;
		this.targetColumns = targetColumnsIn;
		
		sourceColumns = sourceTable.getOrderedColumns();
		// This form is always downward, so isDeletable reports false for it.
		ruleKind = RULE_DOWN;

		StringBuilder ms = new StringBuilder(256);
		ms.append(sourceTable.name);
		for (int i=0; i<sourceColumns.length; i++)
			ms.append(sourceColumns[i].name);
		ms.append("_to_");
		ms.append(targetTableIn.name);
		for (int i=0; i<targetColumnsIn.length; i++)	
			ms.append(targetColumnsIn[i].name);

		this.name = ms.toString();
	}

	public int getColumnCount() {
		return sourceColumns.length;	// Size should be the same
	}
	public MetaTable getSourceTable()  {
		return sourceTable;
	}
	public ColumnMapping getSourceColumn(int i) {
		return sourceColumns[i];
	}
	public ColumnMapping getFirstSourceColumn() {
		return sourceColumns[0];
	}

	public MetaTable getTargetTable() {
		return targetTable;
	}
	public ColumnMapping getFirstTargetColumn() {
		return targetColumns[0];
	}
	public ColumnMapping getTargetColumn(int i) {
		return targetColumns[i];
	}

	public boolean isEnabled() {
		return rule.isCascadeDelete();		
	}

	public ChildRelation getRule() {
		return rule;
	}

	public ParentRelationship getIndex() {
		return index;
	}

	/**
	 * UP keys are the only ones that refuse updates and DOWN keys the only ones that refuse
	 * deletes; BOTH allows both.
	 */
	public boolean isUpdatable() {
		return ruleKind != RULE_UP; 
	}
	public boolean isDeletable() {
		return ruleKind != RULE_DOWN; 
	}
	
	public Schema getTargetSchema() {
		return targetTable.schema;
	}
	public Schema getSourceSchema() {
		return sourceTable.schema;
	}

	

	// Index of the matching source/target column pair, or -1 if there is none
	public int indexOfColumnPair(ColumnMapping source,ColumnMapping target)	{
		// Matches by reference identity, and the source and target column must sit at the same
		// index in their arrays.
		final int size = this.sourceColumns.length;
		for (int i=0; i<size; i++) {
			if (source != this.sourceColumns[i] || target != this.targetColumns[i])
				continue;
			return i;
		}
		return -1;
	}



}
