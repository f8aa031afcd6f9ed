package com.ellefen.phoenix6_00_1327.api.props;

/**
 * The choices of the RandomGenerator property, in the order of their enum index.
 */
public final class RandomGenerator {
	public static final String[] VALUES = { "SecureRandom", "Strong" };

	private RandomGenerator() {
	}
}
