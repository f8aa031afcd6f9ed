package com.ellefen.phoenix6_00_1327.api.metadata;

/**
 * This enum represents a policy for dealing with complex data types
 * when they have to be represented in tabular form.
 */
public enum ComplexTypeStrategy {
    /**
     * Represent this column as normalized parent/child rows.<br/>
     * Applies to {@link ComplexKind#LIST}, {@link ComplexKind#MAP}, {@link ComplexKind#SET} and {@link ComplexKind#UDT}.
     */
    NORMALIZE{
        @Override
        protected boolean appliesTo(ComplexKind ck) {
            // A null kind throws NullPointerException from the switch; any kind not listed returns
            // false.
            switch(ck) {
                case LIST:
                case MAP:
                case SET:
                case UDT:
                    return true;
                default:
                    return false;
            }
        }
    },
    /**
     * Flatten a single-member datatype to become its member directly.<br/>
     * Applies to {@link ComplexKind#LIST}, {@link ComplexKind#TUPLE}, {@link ComplexKind#UDT} and {@link ComplexKind#VARIANT}.
     */
    FLATTEN {
        @Override
        protected boolean appliesTo(ComplexKind ck) {
            // TUPLE and VARIANT are accepted here, but NORMALIZE and UNWIND reject them.
            switch(ck) {
                case LIST:
                case TUPLE:
                case UDT:
                case VARIANT:
                    return true;
                default:
                    return false;
            }
        }
    },
    /**
     * Explode a complex type down to its scalar values in multiple rows.<br/>
     * Applies to {@link ComplexKind#LIST}, {@link ComplexKind#MAP} and {@link ComplexKind#SET}.
     */
    UNWIND {
        @Override
        protected boolean appliesTo(ComplexKind ck) {
            // UNWIND accepts the same kinds as NORMALIZE, except UDT.
            switch(ck) {
                case LIST:
                case MAP:
                case SET:
                    return true;
                default:
                    return false;
            }
        }
    },
    /**
     * Generate (encode) the equivalent JSON document for this complex
     * value.<br/>
     * Applies to all kinds.
     */
    JSONIFY{
        // There is no switch here, so even a null kind returns true instead of throwing.
        @Override
        protected boolean appliesTo(ComplexKind ck) { return true; }
    },
    /**
     * Keep the native representation; applies to no kind.
     */
    NATIVE{
        // This returns false even for null, so the strategy never applies to any kind.
        @Override
        protected boolean appliesTo(ComplexKind ck) { return false; }
    };

    /**
     * Test whether the given complex type satisfies the type condition for this strategy.
     * For {@link #NATIVE} it is false; for {@link #UNWIND} it is true for all LIST, MAP and SET.
     * @param ck The {@link ComplexKind}
     * @return true if this strategy applies to the kind.
     */
    protected abstract boolean appliesTo(ComplexKind ck);
}
