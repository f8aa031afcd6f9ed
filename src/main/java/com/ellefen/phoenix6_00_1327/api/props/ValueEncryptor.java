/*
 * Reversibly scrambles char arrays with a random key that belongs to one instance and is built
 * lazily on the first encrypt or decrypt. In the default mode each char is XORed with a 128-byte
 * key chosen by output position, and a random filler char fills every seventh slot from index 1.
 * In AES mode a nested helper seals the chars with AES-GCM, using the first 16 key bytes. The
 * generator names must be set before the first call, because initKey builds the key and the random
 * source only once. The key is kept only in this object, so only the same instance can decrypt
 * what it encrypted.
 */
package com.ellefen.phoenix6_00_1327.api.props;

import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.core.LcgRandom;
import com.ellefen.util6_00_000341.ByteArrayUtil;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class ValueEncryptor {

	static final String RANDOM_GENERATOR_KEY = "RANDOMGENERATOR";
	static final String SECURE_RANDOM_ALGORITHM_KEY = "SECURERANDOMALGORITHM";

	// do not change the value KEY_LENGTH
	private static final int KEY_LENGTH = 128;

	// do not change the value ENCRYPTED_BLOCK_INDEX
	private static final int ENCRYPTED_BLOCK_INDEX = 1;

	// do not change the value BLOCK_PERIOD
	private static final int BLOCK_PERIOD = ENCRYPTED_BLOCK_INDEX + 6;

	private final DriverBase context;
	private String randomGenerator = null;
	private String secureRandomAlgorithm = null;
	/**
	 * Filled once by initKey. It is shared by both XOR directions and, in AES mode, by the helper.
	 */
	private byte[] keyBytes;
	private SecureRandom random;
	private final boolean useAes;
	private CipherHelper aesHelper;

	ValueEncryptor(DriverBase context) {
		this.context = context;
		this.useAes = false;
	}

	ValueEncryptor(DriverBase context, boolean useAes) {
		this.context = context;
		this.useAes = useAes;
	}

	char[] encrypt(char[] chars) {
		return encryptValue(chars, randomGenerator, secureRandomAlgorithm);
	}

	char[] decrypt(char[] chars) {
		return decryptValue(chars, randomGenerator, secureRandomAlgorithm);
	}

	void setRandomGenerator(String value) {
		this.randomGenerator = value;
	}

	void setSecureRandomAlgorithm(String value) {
		this.secureRandomAlgorithm = value;
	}

	String getRandomGenerator() {
		return randomGenerator;
	}

	String getSecureRandomAlgorithm() {
		return secureRandomAlgorithm;
	}

	DriverBase getContext() {
		return context;
	}

	private char[] encryptValue(char[] chars, String rnd, String sra) {
		initKey(rnd, sra);
		if (useAes) {
			return aesHelper.encryptAes(chars);
		}

		// a random filler byte is inserted at every BLOCK_PERIOD-th position
		int len;
		// Arrays of zero or one char get no filler slot. Otherwise n chars need n+1+(n-1)/6 slots:
		// for n=8 that is 10 slots, with fillers at 1 and 8.
		if (chars.length <= ENCRYPTED_BLOCK_INDEX) {
			len = chars.length;
		} else {
			len = chars.length + 1 + (chars.length - 1)
					/ (BLOCK_PERIOD - ENCRYPTED_BLOCK_INDEX);		
		}
		char[] encrypted = new char[len];
		int k = 0;		
		for (int i = 0; i < len; ++i) {
			// The key byte is chosen by output position, so filler slots also use up key
			// positions. decryptValue indexes the key the same way, which keeps the two directions
			// aligned.
			byte key = this.keyBytes[i % KEY_LENGTH];
			if (i % BLOCK_PERIOD == ENCRYPTED_BLOCK_INDEX) { 
				// The filler is a random byte sign-extended into a char. It carries no data and
				// decryptValue skips it.
				encrypted[i] = (char) (byte) random.nextInt(); 
			} else {
				// The byte key is sign-extended before the XOR, so a negative key also flips the
				// high eight bits; the second XOR in decryptValue restores them.
				encrypted[i] = (char) (chars[k++] ^ key);
			}
		}
		return encrypted;
	}

	private char[] decryptValue(char[] chars, String rnd, String sra) {
		initKey(rnd, sra);
		if (useAes) {
			return aesHelper.decryptAes(chars);
		}
		
		// the inserted filler bytes are skipped
		int len;
		if (chars.length <= ENCRYPTED_BLOCK_INDEX) {
			len = chars.length;
		} else {
			// Inverts the encrypt length. For 10 chars, 10-1-8/7 gives 8 data chars.
			len = chars.length - 1 - 
					(chars.length - 2) / BLOCK_PERIOD;		
		}
		char[] decrypted = new char[len];
		int k = 0;
		for (int i = 0; i < chars.length; ++i) {
			byte key = this.keyBytes[i % KEY_LENGTH];
			if (i % BLOCK_PERIOD == ENCRYPTED_BLOCK_INDEX) { 
				continue; 
			}
			decrypted[k++] =  (char) (chars[i] ^ key);	
		}
		return decrypted;
	}
	
	/**
	 * Synchronized and effective only once, so later changes to the generator names do not replace
	 * a key that already exists.
	 */
	private synchronized void initKey(String rnd, String sra) {
		if (keyBytes == null) {
			SecureRandom srnd = LcgRandom.getSecureRandom(rnd, sra);
			keyBytes = new byte[KEY_LENGTH];
			srnd.nextBytes(keyBytes);
			random = srnd;
			
			if (useAes) {
				if (aesHelper == null) {
					aesHelper = new CipherHelper(keyBytes, srnd);
				}
			}
		}
	}
	
	private static class CipherHelper {
		private static final int AES_KEY_BYTES = 16;
		private static final int IV_LENGTH = 12;
		private static final int TAG_BITS = 128;
		private SecretKey key;
		private Cipher cipher;
		private final SecureRandom random;
		
		private CipherHelper(byte[] keyBytes, SecureRandom random) {
			this.random = random;
			try {
				// Only the first 16 of the 128 key bytes form the AES key.
				key = new SecretKeySpec(keyBytes, 0, AES_KEY_BYTES, "AES");
				
				cipher = Cipher.getInstance("AES/GCM/NoPadding");
			} catch (Exception x) {
				x.printStackTrace();
			}
		}
		
		private synchronized char[] encryptAes(char[] chars) {
			try {
				// A fresh random 12-byte IV on each call keeps GCM from reusing an IV under the
				// same key.
				byte[] iv = new byte[IV_LENGTH];
				random.nextBytes(iv);
				
				cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
				
				byte[] bytes = ByteArrayUtil.charsToBytes(chars, 0, chars.length);
				byte[] sealed = cipher.doFinal(bytes);
				// The output is the IV followed by the ciphertext and its 128-bit tag, packed two
				// bytes per char.
				byte[] encrypted = new byte[iv.length + sealed.length];
				System.arraycopy(iv, 0, encrypted, 0, iv.length);
				System.arraycopy(sealed, 0, encrypted, iv.length, sealed.length);
				char[] result = new char[encrypted.length / 2];
				ByteArrayUtil.bytesToChars(encrypted, 0, result, 0, encrypted.length);
				return result;
			} catch (Exception x) {
				x.printStackTrace();
			}
			return null;
		}
		
		private synchronized char[] decryptAes(char[] chars) {
			try {
				byte[] bytes = ByteArrayUtil.charsToBytes(chars, 0, chars.length);
				
				// The IV is read back from the first 12 bytes. doFinal checks the tag, and any
				// failure, such as a wrong key or altered data, lands in the catch and gives a
				// null result.
				cipher.init(Cipher.DECRYPT_MODE, key,
						new GCMParameterSpec(TAG_BITS, bytes, 0, IV_LENGTH));
				
				byte[] decrypted = cipher.doFinal(bytes, IV_LENGTH,
						bytes.length - IV_LENGTH);
				char[] result = new char[decrypted.length / 2];
				ByteArrayUtil.bytesToChars(decrypted, 0, result, 0, decrypted.length);
				return result;
			} catch (Exception x) {
				x.printStackTrace();
			}
			return null;
		}
	}
}
