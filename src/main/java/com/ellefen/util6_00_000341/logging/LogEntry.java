/*
 * Holds one queued log item: the base class carries a timestamp, thread id and text for plain
 * logger messages, and StreamLogEntry decodes a LogRecord's parameter array into stream metadata
 * for the hex dump. entryType tells apart plain text, incoming, outgoing and read-attempt entries.
 */
package com.ellefen.util6_00_000341.logging;

import java.util.LinkedList;
import java.util.logging.LogRecord;

import com.ellefen.jdbcsnoop6_00_000341.HexDump.MarkerEvent;

public class LogEntry {
	enum EntryType { LOGGER, IN_STREAM, OUT_STREAM, ATTEMPTING_READ }

	EntryType entryType;
	long timestamp;
	int threadId;
	String context;

	public static class StreamLogEntry extends LogEntry {
		public static final int DIRECTION_IN = 0;
		public static final int DIRECTION_OUT = 1;
		public static final int KIND_DATA = 0;
		public static final int KIND_MARKER = 1;

		public static final int FLAG_ATTEMPTING_READ = 0x10;

		public final int flags;
		public final int byteCount;
		/**
		 * Not assigned here, so it starts at 0.
		 */
		public int bytesConsumed;
		public int bufferOffset;
		protected final LinkedList<MarkerEvent> events;

		@SuppressWarnings("unchecked")
		public StreamLogEntry(final LogRecord record) {
			super(record.getMillis(), null, record.getThreadID());
			final Object[] params = record.getParameters();

			this.timestamp = record.getMillis();
			// Parameters are read by position: 0 flags, 2 buffer offset, 3 byte count, 4 marker
			// events; index 1, the data, is read by the handler.
			this.flags = (Integer)params[0];
			this.bufferOffset = (Integer)params[2];
			this.byteCount = (Integer)params[3];
			final LinkedList<MarkerEvent> incomingEvents = (LinkedList<MarkerEvent>)params[4];
			// A shallow clone keeps later changes to the caller's list out of this entry; an empty
			// or null list becomes null.
			this.events = null != incomingEvents && !incomingEvents.isEmpty() ? (LinkedList<MarkerEvent>)incomingEvents.clone() : null;

			// The read-attempt bit wins over direction: flags 0x11 give ATTEMPTING_READ, 0x01
			// gives OUT_STREAM and 0x00 gives IN_STREAM.
			if (0 != (FLAG_ATTEMPTING_READ & this.flags)) {
				this.entryType = EntryType.ATTEMPTING_READ;
			} else {
				this.entryType = 1 == (1 & this.flags) ? EntryType.OUT_STREAM : EntryType.IN_STREAM;
			}
		}
	}

	public LogEntry(final long timestamp, final String context, final int threadId) {
		this.timestamp = timestamp;
		this.context = context;
		this.threadId = threadId;
		this.entryType = EntryType.LOGGER;
	}
}
