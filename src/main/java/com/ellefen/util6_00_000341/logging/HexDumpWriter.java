/*
 * Renders logged stream traffic as a hex dump. Each StreamLogEntry is copied from the shared
 * circular array data, starting at its bufferOffset, into a one-line buffer, and every full line
 * is written as hex, printable and optional ASCII columns. writeEntry writes a Send/Receive header
 * when the direction changes, reports bytes no longer cached, merges outgoing marker events, then
 * calls writeBytes, which runs applyEvents before each byte. linePos, totalBytes and skipCount
 * carry over between entries, so a line can span several same-direction entries until flushOutput
 * or a new header ends it.
 */
package com.ellefen.util6_00_000341.logging;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.LinkedList;

import com.ellefen.jdbcsnoop6_00_000341.HexDump;
import com.ellefen.jdbcsnoop6_00_000341.HexDump.MarkerEvent;
import com.ellefen.util6_00_000341.logging.LogEntry.StreamLogEntry;

public class HexDumpWriter
{
	private OutputStreamWriter output;
	private final byte[] data;
	private final int dataLength;
	LogEntry.EntryType entryType;
	private boolean showAscii;
	private final int lineLength;
	private final byte[] lineBuffer;

	/**
	 * @return the output
	 */
	public OutputStreamWriter getOutput() {
		return output;
	}

	/**
	 * @param output the output to set
	 */
	public void setOutput(OutputStreamWriter output) {
		this.output = output;
	}

	/**
	 * @param showAscii the showAscii to set
	 */
	public void setShowAscii(boolean showAscii) {
		this.showAscii = showAscii;
	}

	private int linePos = 0;
	private int totalBytes = 0;
	private int skipCount = 0;
	/**
	 * Bytes of the current entry no longer held in data; while nonzero, positions are counted but
	 * nothing is copied.
	 */
	private int missingBytes = 0;
	/**
	 * Shared by formatLine, applyEvents, writeHeader and writeEntry, each of which clears it
	 * first, so its text must be written out before another of them runs.
	 */
	private final StringBuilder lineBuilder = new StringBuilder();
	protected LinkedList<MarkerEvent> events = new LinkedList<MarkerEvent>();


	public HexDumpWriter(
			final OutputStreamWriter output,
			final byte[] data,
			final int dataLength,
			final int lineLength,
			final boolean showAscii) {
		this.data = data;
		this.dataLength = dataLength;
		this.showAscii = showAscii;
		this.lineLength = lineLength;
		this.lineBuffer = new byte[lineLength];
		this.output = output;
	}

	/**
	 * Flushes the partial line and total before a read attempt; setting ATTEMPTING_READ here means
	 * an ATTEMPTING_READ entry arriving next gets no new header.
	 */
	public void beginRead() throws IOException {
		flushOutput(true);
		entryType = LogEntry.EntryType.ATTEMPTING_READ;
	}

	public void writeEntry(final StreamLogEntry entry) throws IOException {
		// Example: byteCount 100 and bytesConsumed 60 give 40 missing bytes; writeBytes counts
		// those first 40 positions without copying, then copies the other 60.
		this.missingBytes = entry.byteCount - entry.bytesConsumed;

		if (this.entryType != entry.entryType) {
			writeHeader(entry);
		}

		if (0 != this.missingBytes) {
			this.lineBuilder.setLength(0);
			this.lineBuilder.append("*** The next ")
					.append(this.missingBytes)
					.append(" bytes are no longer in the cache ***\n");
			this.output.write(this.lineBuilder.toString());
		}

		if (LogEntry.EntryType.OUT_STREAM == entry.entryType
				&& null != entry.events
				&& !entry.events.isEmpty()) {
			// events is null right after writeHeader, so the first batch adopts the entry's list
			// and later batches are appended to it.
			if (null == events) {
				events = entry.events;
			} else {
				for (final MarkerEvent event : entry.events) {
					events.add(event);
				}
			}
		}

		this.writeBytes(entry);
	}

	void writeBytes(final StreamLogEntry entry) throws IOException {
		// Copied, masked and missing positions all count in totalBytes, which is what marker
		// offsets are matched against.
		for (int entriesPos = 0; entriesPos < entry.byteCount; entriesPos++) {
			applyEvents(entry);

			if (this.skipCount > 0) {
				this.skipCount--;
				this.lineBuffer[this.linePos++] = 0x2A;
				//if skipping while there's no data available, do not advance the offset
				//but if skipping else, advance the offset to not mess up subsequent writes
				if (0 == this.missingBytes) {
					entry.bufferOffset++;
				}
			} else if (0 == this.missingBytes) {
				this.lineBuffer[this.linePos++] = this.data[entry.bufferOffset++];
			}
			//handle wraparound at the copy buffer size
			if (entry.bufferOffset >= this.dataLength) {
				entry.bufferOffset = 0;
			}
			if (this.linePos == lineLength) {
				this.output.write(formatLine(lineBuffer, lineLength));
				this.linePos = 0;
			}
			if (0 != missingBytes) {
				this.missingBytes--;
			}

			this.totalBytes++;
		}
	}


	/**
	 * Only the head event is checked and at most one is consumed per call, so events are expected
	 * in ascending offset order.
	 */
	protected void applyEvents(final StreamLogEntry entry) throws IOException {
		//events: only applied to outgoing data
		if (LogEntry.EntryType.OUT_STREAM == entry.entryType
				&& null != this.events
				&& !this.events.isEmpty()) {
			final MarkerEvent event = this.events.getFirst();
			if (event.offset == this.totalBytes) {
				if (null != event.text) {
					// The pending line is flushed before lineBuilder is reused, since formatLine
					// clears it; when the event asks for totals, totalBytes is printed and
					// restarts at zero.
					this.flushOutput(event.showTotalBytes && this.totalBytes > 0);

					this.lineBuilder.setLength(0);
					this.lineBuilder.append(event.text);
					if (linePos > 0) {
						this.lineBuilder.append(" (at offset ")
								.append(this.linePos)
								.append(')');
					}
					this.lineBuilder.append('\n');

					this.output.write(this.lineBuilder.toString());
				}
				//type 1 masks the next event.length bytes with '*'
				if (event.type == 1) {
					this.skipCount = event.length;
				}
				this.events.removeFirst();
			}
		}
	}

	protected void writeHeader(final StreamLogEntry entry) throws IOException	{
		if (LogEntry.EntryType.ATTEMPTING_READ != entry.entryType) {
			flushOutput(true);
		}

		this.lineBuilder.setLength(0);
		this.lineBuilder.append('\n');
		if (LogEntry.EntryType.OUT_STREAM == entry.entryType) {
			this.lineBuilder.append("Send :");
		} else {
			this.lineBuilder.append("Receive :");
		}
		final Date date = new Date(entry.timestamp);
		this.lineBuilder.append(date.toString() + " : " + date.getTime());
		this.lineBuilder.append('\n');
		this.output.write(this.lineBuilder.toString());

		// Starts a new block: markers, masking and the byte count from the previous direction do
		// not carry over.
		this.events = null;
		this.skipCount = 0;
		this.totalBytes = 0;
		this.entryType = entry.entryType;
	}

	protected String formatLine(final byte[] dataChunk, final int size) {

		// Example: lineLength 16 and size 10 give 6 blanks, padded with 18 spaces in the hex
		// column and 6 before the ASCII column, keeping short lines aligned with full ones.
		final int blankCount = this.lineLength - size;
		this.lineBuilder.setLength(0);

		for (int pos = 0; pos < size; pos++) {
			char[] hex = HexDump.hexValues(dataChunk[pos]);
			this.lineBuilder.append(Character.toString(hex[0]))
					.append(Character.toString(hex[1]))
					.append(' ');
		}
		for (int pos = 0; pos < blankCount; pos++) {
			this.lineBuilder.append("   ");
		}

		this.lineBuilder.append("    ");
		for (int pos = 0; pos < size; pos++) {
			this.lineBuilder.append(Character.toString(HexDump.printableChar(dataChunk[pos])));
		}

		if (this.showAscii) {
			for (int pos = 0; pos < blankCount; pos++) {
				this.lineBuilder.append(' ');
			}
			this.lineBuilder.append("    ");

			for (int pos = 0; pos < size; pos++) {
				this.lineBuilder.append(Character.toString(HexDump.asciiChar(dataChunk[pos])));
			}
		}

		this.lineBuilder.append('\n');

		return this.lineBuilder.toString();
	}

	/**
	 * totalBytes is reset only when showTotalBytes is true; otherwise counting continues past the
	 * flush.
	 */
	public void flushOutput(final boolean showTotalBytes) throws IOException {
		if (0 != this.linePos) {
			final String fLine = formatLine(lineBuffer, this.linePos);
			this.output.write(fLine);
			this.linePos = 0;
		}
		//optionally report the byte total of the current block
		if (showTotalBytes)	{
			if (0 != this.totalBytes) {
				this.lineBuilder.setLength(0);
				this.lineBuilder.append("Bytes ")
						.append((this.entryType == LogEntry.EntryType.OUT_STREAM) ? "Sent" : "Received")
						.append(" : ")
						.append(this.totalBytes)
						.append("\n");
				this.output.write(this.lineBuilder.toString());
			}
			this.totalBytes = 0;
		}
	}
}
