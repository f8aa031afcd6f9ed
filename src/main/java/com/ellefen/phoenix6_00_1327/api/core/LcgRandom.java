package com.ellefen.phoenix6_00_1327.api.core;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Process-wide pseudo-random numbers (a linear congruential generator seeded from the clock) and
 * the factory of the secure generators the property encryptor uses.
 */
public final class LcgRandom {
	private static final long MULTIPLIER = 0x5DEECE66DL;
	private static final long ADDEND = 0xBL;
	private static final long MASK = (1L << 48) - 1;

	private static long seed = (System.nanoTime() ^ MULTIPLIER) & MASK;

	private LcgRandom() {
	}

	private static synchronized int next(int bits) {
		seed = (seed * MULTIPLIER + ADDEND) & MASK;
		return (int) (seed >>> (48 - bits));
	}

	public static long nextLong() {
		return ((long) next(32) << 32) + next(32);
	}

	/** A number from lo to hi, both included. */
	public static int nextInt(int lo, int hi) {
		long span = (long) hi - lo + 1;
		return (int) (lo + ((next(31) & 0xffffffffL) % span));
	}

	/**
	 * The secure generator of the property encryptor: generator "Strong" takes the platform's
	 * strongest; otherwise ("SecureRandom", the default) the named algorithm ("algorithm" or
	 * "algorithm:provider") or, with none named, the default SecureRandom.
	 */
	public static SecureRandom getSecureRandom(String generator, String algorithm) {
		if ("Strong".equalsIgnoreCase(generator)) {
			try {
				return SecureRandom.getInstanceStrong();
			} catch (NoSuchAlgorithmException e) {
				return new SecureRandom();
			}
		}
		if (algorithm != null && !algorithm.isEmpty()) {
			try {
				int colon = algorithm.indexOf(':');
				if (colon > 0)
					return SecureRandom.getInstance(algorithm.substring(0, colon), algorithm.substring(colon + 1));
				return SecureRandom.getInstance(algorithm);
			} catch (Exception e) {
				// the default generator below
			}
		}
		return new SecureRandom();
	}
}
