package com.ellefen.phoenix6_00_1327.api.type;

/**
 * A CharSequence over a char array (a secret kept out of Strings); the array is shared, not copied.
 */
public final class CharArraySequence implements CharSequence {
	private final char[] chars;
	private final int start;
	private final int end;

	public CharArraySequence(char[] chars) {
		this(chars, 0, chars.length);
	}

	private CharArraySequence(char[] chars, int start, int end) {
		this.chars = chars;
		this.start = start;
		this.end = end;
	}

	/** The characters (the whole backing array of a sequence made from an array). */
	public char[] getArray() {
		if (start == 0 && end == chars.length)
			return chars;
		char[] r = new char[end - start];
		System.arraycopy(chars, start, r, 0, r.length);
		return r;
	}

	@Override
	public int length() {
		return end - start;
	}

	@Override
	public char charAt(int index) {
		if (index < 0 || index >= length())
			throw new IndexOutOfBoundsException(Integer.toString(index));
		return chars[start + index];
	}

	@Override
	public CharSequence subSequence(int from, int to) {
		if (from < 0 || to > length() || from > to)
			throw new IndexOutOfBoundsException(from + ".." + to);
		return new CharArraySequence(chars, start + from, start + to);
	}

	@Override
	public String toString() {
		return new String(chars, start, end - start);
	}
}
