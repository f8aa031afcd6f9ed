package com.ellefen.util6_00_000341.logging;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayDeque;
import java.util.Date;

import com.ellefen.util6_00_000341.logging.LogEntry.StreamLogEntry;

/**
 * The last records of a just-in-time log: at most maxElements entries, and the bytes of stream
 * entries in a ring of maxBytes. When the ring is full the oldest stream bytes are dropped; the
 * entries they belonged to then report those bytes as no longer cached.
 */
public class CircularJitRecordQueue {
	private final int maxElements;
	private final byte[] data;
	private final int bytesPerLine;
	private final boolean showAscii;
	private final ArrayDeque<LogEntry> entries = new ArrayDeque<LogEntry>();
	/** Next write position in the ring. */
	private int writePos;
	/** Bytes of the ring held by queued stream entries. */
	private int used;

	public CircularJitRecordQueue(final int maxElements, final int maxBytes, final int bytesPerLine, final boolean showAscii) {
		this.maxElements = maxElements;
		this.data = new byte[maxBytes];
		this.bytesPerLine = bytesPerLine;
		this.showAscii = showAscii;
	}

	public synchronized void add(final LogEntry entry) {
		entries.addLast(entry);
		while (entries.size() > maxElements) {
			final LogEntry dropped = entries.removeFirst();
			if (dropped instanceof StreamLogEntry) {
				used -= ((StreamLogEntry) dropped).bytesConsumed;
			}
		}
	}

	/**
	 * Queues a stream entry with its bytes: entry.byteCount bytes of bytes from entry.bufferOffset.
	 * Only the last maxBytes of them are kept.
	 */
	public synchronized void addStream(final StreamLogEntry entry, final byte[] bytes) {
		final int count = entry.byteCount;
		final int kept = Math.min(count, data.length);
		final int from = entry.bufferOffset + (count - kept);
		reclaim(used + kept - data.length);
		entry.bufferOffset = writePos;
		for (int i = 0; i < kept; i++) {
			data[writePos++] = bytes[from + i];
			if (writePos == data.length) {
				writePos = 0;
			}
		}
		entry.bytesConsumed = kept;
		used += kept;
		add(entry);
	}

	/** Drops the oldest need bytes from the entries that hold them. */
	private void reclaim(int need) {
		for (final LogEntry e : entries) {
			if (need <= 0) {
				break;
			}
			if (e instanceof StreamLogEntry) {
				final StreamLogEntry s = (StreamLogEntry) e;
				final int d = Math.min(need, s.bytesConsumed);
				s.bytesConsumed -= d;
				s.bufferOffset = data.length == 0 ? 0 : (s.bufferOffset + d) % data.length;
				used -= d;
				need -= d;
			}
		}
	}

	/** Writes the queued entries in order: log lines as text, stream bytes as hex dumps. */
	public synchronized void writeTo(final OutputStreamWriter writer) throws IOException {
		final HexDumpWriter dump = new HexDumpWriter(writer, data, data.length, bytesPerLine, showAscii);
		for (final LogEntry e : entries) {
			if (e instanceof StreamLogEntry) {
				if (e.entryType == LogEntry.EntryType.ATTEMPTING_READ) {
					dump.beginRead();
				} else {
					dump.writeEntry((StreamLogEntry) e);
				}
			} else {
				dump.flushOutput(true);
				writer.write(new Date(e.timestamp) + " [" + e.threadId + "] " + e.context + '\n');
			}
		}
		dump.flushOutput(true);
		writer.flush();
	}

	public synchronized void reset() {
		entries.clear();
		writePos = 0;
		used = 0;
	}
}
