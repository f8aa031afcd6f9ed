package com.ellefen.phoenix.api.core;

/**
 * Text forms used in recorded exchanges.
 */
public final class ColumnTypeResolver {
	private ColumnTypeResolver() {
	}

	/** A duration as h:mm:ss.mmm, for example 3723004 ms gives "1:02:03.004". */
	public static String formatDuration(long millis) {
		long ms = millis % 1000;
		long s = millis / 1000;
		return String.format("%d:%02d:%02d.%03d", s / 3600, (s / 60) % 60, s % 60, ms);
	}
}
