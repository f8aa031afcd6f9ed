/*
 * Routes PrintWriter output to a java.util.logging Logger at FINER level. The print overloads only
 * collect text in buf, and println sends that text as one FINER record and empties buf, so nothing
 * printed is logged until println follows. The write overloads skip buf and log each call as its
 * own record. The printf overloads throw UnsupportedOperationException.
 */
package com.ellefen.phoenix6_00_1327.jdbc;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.logging.Logger;

public class CloudCommonLoggingWriter extends PrintWriter {

	static String footprint = "$Revision$";

	Logger logger;

	/**
	 * Text from print calls waiting for the next println, which resets it to empty.
	 */
	StringBuilder buf;

	public CloudCommonLoggingWriter(final String name) {
		// The overridden print, println and write methods never write to this CharArrayWriter;
		// their text goes to the logger.
		super(new CharArrayWriter());
		logger = Logger.getLogger(name);
		buf = new StringBuilder();
	}

	public void print(boolean x) {
		buf.append(x);
	}

	public void print(char x) {
		buf.append(x);
	}

	public void print(char[] x) {
		buf.append(x);
	}

	public void print(double x) {
		buf.append(x);
	}

	public void print(float x) {
		buf.append(x);
	}

	public void print(int x) {
		buf.append(x);
	}

	public void print(long x) {
		buf.append(x);
	}

	public void print(Object x) {
		buf.append(x);
	}

	public void print(String x) {
		buf.append(x);
	}

	public void println() {

		// newline at the beginning of the buffered text => remove this newline, logger.finer an empty str (-> identical newline )
		if ( buf.length() > 0 && buf.charAt(0) == '\n' ) {
			buf.deleteCharAt(0);
			logger.finer("");
		}

		logger.finer(buf.toString());
		buf.setLength(0);
	}

	/** all following println() methods print their argument and then call println() */

	public void println(boolean x) {
		print(x);
		println();
	}

	public void println(char x) {
		print(x);
		println();
	}

	public void println(char[] x) {
		print(x);
		println();
	}

	public void println(double x) {
		print(x);
		println();
	}

	public void println(float x) {
		print(x);
		println();
	}

	public void println(int x) {
		print(x);
		println();
	}

	public void println(long x) {
		print(x);
		println();
	}

	public void println(Object x) {
		print(x);
		println();
	}

	public void println(String x) {
		print(x);
		println();
	}

	/* write() methods usually do not include a terminating line seperator */

	public void write(char[] buf, int off, int len) {
		String msg = new String(buf, off, len);
		logger.finer(msg);
	}

	public void write(int c) {
		// c is taken as a Unicode code point, so 65 logs "A"; an invalid code point makes the
		// String constructor throw IllegalArgumentException.
		int[] copt = new int[1];
		copt[0] = c;
		String msg = new String(copt, 0, 1);
		logger.finer(msg);
	}

	public void write(String str, int off, int len) {
		// subSequence takes the end index off + len, so off 2 and len 3 on "abcdef" logs "cde".
		logger.finer(str.subSequence(off, off + len).toString());
	}

	public java.io.PrintWriter printf(Locale l, String format, Object... args) {
		throw new UnsupportedOperationException(
				"printf functionality not currently supported in SpyLog4JWriter");
	}

	public java.io.PrintWriter printf(String format, Object... args) {
		throw new UnsupportedOperationException(
				"printf functionality not currently supported in SpyLog4JWriter");
	}

}
