/*
 * Collects java.util.logging records in a CircularJitRecordQueue and writes them to a new file
 * only when a message equal to flushTrigger arrives. publish passes records that carry parameters
 * to writeStreamRecord as byte-stream entries and turns other records into text entries with an
 * optional stack trace. On the trigger it creates a fresh numbered file through createLogFile,
 * writes the queue into it and resets the queue. A write failure is queued as an entry and then
 * rethrown as a RuntimeException.
 */
package com.ellefen.util6_00_000341.logging;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import com.ellefen.util6_00_000341.logging.LogEntry.StreamLogEntry;

/**
 * A log handler that collects records in a queue and writes them to a new
 * log file whenever it receives the flush trigger message.
 */
public class JitLogHandler extends Handler	{

	public static final int IDLE = 0;
	public static final int ACTIVE = 1;
	public static final int PAUSED = 2;
	public static final int ERROR = 3;
	public static final int CLOSED = 4;

	private final CircularJitRecordQueue queue;
	/**
	 * With a null queue, publish ignores every record.
	 */
	private final boolean hasQueue;
	public final String flushTrigger;
	private final String filePrefix;

	private int fileIndex = 0;
	/**
	 * Shared trace buffer; publish locks it and clears it before each use so traces from
	 * concurrent callers do not mix.
	 */
	StringWriter stackTraceBuffer = new StringWriter();
	PrintWriter stackTraceWriter = new PrintWriter(stackTraceBuffer);


	JitLogHandler(final CircularJitRecordQueue queue, final String flushTrigger, final String filePrefix) {
		this.queue = queue;
		this.hasQueue = null != queue;
		this.flushTrigger = flushTrigger;
		this.filePrefix = filePrefix;
	}

	/**
	 * Blocks construction without a queue; the handler has to be built with the three-argument
	 * constructor.
	 */
	@SuppressWarnings("unused")
	JitLogHandler() {
		throw new UnsupportedOperationException("Please use JitLogHandler(CircularJitRecordQueue jitQueue)");
	}

	@Override
	public void publish(final LogRecord record) {
		if (hasQueue && null != record) {
			if (null != record.getParameters()) {
				writeStreamRecord(record);
			} else {
				final StringBuilder sb = new StringBuilder(256);
				final String msg = record.getMessage();

				if (msg.equals(flushTrigger)) {
					FileWriter writer = null;
					try {
						writer = createLogFile();
						queue.writeTo(writer);
						writer.close();
						// The queue is reset only after the file has been written and closed, so a
						// failed write leaves the records queued.
						queue.reset();
					} catch (final Exception e) {
						sb.setLength(0);
						sb.append("JitLogHandler.publish - Error writing ")
								.append(filePrefix)
								.append(" - ")
								.append(e.toString());
						// The error is queued before throwing so that it appears in the next dump.
						queue.add(new LogEntry(record.getMillis(), sb.toString(), record.getThreadID()));
						throw new RuntimeException(sb.toString());
					} finally {
			    		if (null != writer) {
			    			try {
								writer.close();
							} catch (final IOException e) {
							}
			    		}
					}
				} else {
					sb.append(record.getSourceMethodName())
					.append(" - ")
					.append(msg);

					final Throwable th = record.getThrown();
					if (null != th) {
						synchronized (stackTraceBuffer) {
							stackTraceBuffer.getBuffer().setLength(0);
							writeStackTrace(th);
							stackTraceWriter.flush();
							sb.append('\n');
							sb.append(stackTraceBuffer.toString());
						}
					}
					queue.add(new LogEntry(record.getMillis(), sb.toString(), record.getThreadID()));
				}
			}
		}
	}

	/**
	 * Prints the throwable; printStackTrace already includes each cause in the chain.
	 */
	void writeStackTrace(final Throwable th) {
		th.printStackTrace(stackTraceWriter);
	}

	@Override
	public void flush() {
		//do nothing, records are written only when the flush trigger arrives
	}

	@Override
	public void close () throws SecurityException {
		//do nothing, we don't keep the stream open
	}

	private FileWriter createLogFile() throws IOException {
		File file;
		// Example: with prefix "jit" and jit0.log already present, createNewFile fails and
		// jit1.log is tried; fileIndex keeps counting across dumps, so existing files are not
		// overwritten.
		do {
			final StringBuilder stringBuilder = new StringBuilder (filePrefix)
					.append (fileIndex++)
					.append (".log");

			file = new File (stringBuilder.toString ());
		}
		while (!file.createNewFile ());

		return new FileWriter (file);
	}

	private void writeStreamRecord(final LogRecord record) {
		final StringBuilder sb = new StringBuilder();

		try {
			// Parameter 1 holds the payload bytes, which go to the queue alongside the entry.
			queue.addStream(new StreamLogEntry(record), (byte[])record.getParameters()[1]);
		} catch (final Exception e) {
			sb.append("JitLogHandler.publish - Error writing ")
					.append(filePrefix)
					.append(" - ")
					.append(e.toString());
			queue.add(new LogEntry(record.getMillis(), sb.toString(), record.getThreadID()));
			throw new RuntimeException(sb.toString());
		}
	}
}
