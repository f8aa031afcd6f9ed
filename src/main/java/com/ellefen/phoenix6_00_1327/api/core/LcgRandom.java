package com.ellefen.phoenix6_00_1327.api.core;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

/**
 * Process-wide pseudo-random numbers and the factory of the secure generators the property
 * encryptor uses.
 */
public final class LcgRandom {
	private static final Random RANDOM = new Random();

	private LcgRandom() {
	}

	public static long nextLong() {
		return RANDOM.nextLong();
	}

	/** A number from lo to hi, both included. */
	public static int nextInt(int lo, int hi) {
		return lo + RANDOM.nextInt(hi - lo + 1);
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
