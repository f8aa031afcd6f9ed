package com.ellefen.phoenix6_00_1327.api.core;

import java.io.IOException;

/**
 * Holder of encrypted configuration text. This build carries no key for such text: decrypt
 * reports that the configuration can't be read, and the caller goes on without it.
 */
public final class SecretVault {
	private static final SecretVault INSTANCE = new SecretVault();

	private SecretVault() {
	}

	public static SecretVault getInstance() {
		return INSTANCE;
	}

	public String decrypt(String encrypted) throws IOException {
		throw new IOException("Encrypted configuration (" + encrypted.length() + " characters) can't be read: no key is available");
	}
}
