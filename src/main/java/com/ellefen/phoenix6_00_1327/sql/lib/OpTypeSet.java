/*
 * Records the given operation numbers as bits once, at construction, and afterwards only answers
 * membership.
 */
package com.ellefen.phoenix6_00_1327.sql.lib;

import java.util.BitSet;

/**
 * A fixed set of expression operation numbers.
 */
public class OpTypeSet {
    private final BitSet members = new BitSet();

    public OpTypeSet(int[] opTypes) {
        for (int op : opTypes) {
            members.set(op);
        }
    }

    public boolean contains(int opType) {
        // A negative number is answered false here, since BitSet.get throws for negative indexes.
        return opType >= 0 && members.get(opType);
    }

    public boolean isEmpty() {
        return members.isEmpty();
    }
}
