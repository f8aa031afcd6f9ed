package com.ellefen.phoenix6_00_1327.api.metadata;

/**
    Kinds of metadata objects; the complex kinds carry the strategy that produced them.
 */
enum ObjectKind {
	PACKAGE(null),
	TABLE(null),
	FIELD(null),
	JSONIFIED(ComplexTypeStrategy.JSONIFY),
	NORMALIZED(ComplexTypeStrategy.NORMALIZE),
	UNWOUND(ComplexTypeStrategy.UNWIND),
	FLATTENED(ComplexTypeStrategy.FLATTEN), 
	POSITION(null),
	KEY(null),
	VALUE(null),
	INDEX(null);
	/**
	 * operation is null for every kind except the four complex ones.
	 */
	private ObjectKind(ComplexTypeStrategy operation){ this.operation = operation; }
	
	public ComplexTypeStrategy getOperation(){ return operation; }
	private ComplexTypeStrategy operation;
}
