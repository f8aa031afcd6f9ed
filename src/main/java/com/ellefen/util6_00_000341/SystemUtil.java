package com.ellefen.util6_00_000341;

/**
 * The platform facts of {@link SystemInfo}, under the name some callers use.
 */
public class SystemUtil extends SystemInfo {
}
