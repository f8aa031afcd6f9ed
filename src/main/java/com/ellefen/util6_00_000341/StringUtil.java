package com.ellefen.util6_00_000341;

/**
 * The boolean word tests of {@link TextUtils}, under the name some callers use.
 */
public class StringUtil extends TextUtils {
}
