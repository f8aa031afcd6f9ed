package com.ellefen.phoenix6_00_1327.api.type;

/**
 * An unordered pair of ints used as a map key: the two values are kept smaller first, so (a, b)
 * and (b, a) are the same key.
 */
public final class OrderedIntPair {
	private final int low;
	private final int high;

	public OrderedIntPair(int a, int b) {
		this.low = Math.min(a, b);
		this.high = Math.max(a, b);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof OrderedIntPair))
			return false;
		OrderedIntPair p = (OrderedIntPair) o;
		return low == p.low && high == p.high;
	}

	@Override
	public int hashCode() {
		return 31 * low + high;
	}

	@Override
	public String toString() {
		return "(" + low + "," + high + ")";
	}
}
