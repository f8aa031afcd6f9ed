package com.ellefen.jdbc.sforce.adapter;

import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.logging.Level;

/**
 * Buffers CSV data for the Salesforce Bulk API. Data is kept in memory until it grows past a threshold; after that it
 * is written to a temporary file on disk and read back when the client library is ready to process it.
 *
 */
public class BulkDataBuffer {

  static String footprint = "$Revision$";

  /** The content length at which the {@link Writer} is used. */
  private static final int THRESHOLD = 1024 * 256;

  /**
   * Both entity kinds use this type. The spilled file is always written as UTF-8 in openWriter(),
   * while StringEntity encodes in-memory content with StringUtils.CHARSET.
   */
  private static final ContentType csvContentType = ContentType.create("text/csv", StringUtils.CHARSET);

  private final SForceErrorMapper context;

  /**
   * Set to null once its content moves into the writer. After that every append goes to the
   * writer, so this field is not read again.
   */
  private StringBuilder buffer = new StringBuilder();

  private File tempFile;

  private Writer writer;

  private FileInputStream tempInput;

  /**
   * Set only by finish(), and only when nothing was spilled. It stays null before that, so
   * getLocation() and toHttpEntity() must come after finish().
   */
  private String content;

  /**
   * Create a {@link BulkDataBuffer} instance.
   *
   * @param context the owner whose logger is used
   */
  BulkDataBuffer(final SForceErrorMapper context) {
    this.context = context;
  }

  /**
   * Append character data into the buffer.
   *
   * @param sequence the data to append
   * @throws PhoenixException if writing to the temporary file fails
   */
  void append(final CharSequence sequence) throws PhoenixException {
    // Once spilled, all further data goes straight to the file, which keeps the rows in order.
    if (writer != null) {
      try {
        writer.append(sequence);
      } catch (final IOException e1) {
        // The only exception the writer would have thrown here would be if we
        // were writing
        // against a closed Writer - so just wrap and throw.
        throw ErrorFactory.fromIoException(e1);
      }
      return;
    }
    // The check comes before appending, so memory can exceed 256 * 1024 = 262144 chars by one
    // sequence. For example, 262000 held plus a 1000-char row stays in memory, and the next append
    // spills.
    if (buffer.length() > THRESHOLD) {
      openWriter();
      try {
        // Earlier content is written before the new sequence to keep order, and the in-memory copy
        // is then dropped.
        writer.append(buffer);
        buffer = null;
        writer.append(sequence);
      } catch (final IOException e1) {
        // The only exception the writer would have thrown here would be if we
        // were writing
        // against a closed Writer - so just wrap and throw.
        throw ErrorFactory.fromIoException(e1);
      }
      return;
    }
    buffer.append(sequence);
  }

  /**
   * Finish populating the buffer, no more content can be added after this method is called.
   *
   * @throws PhoenixException if flushing or closing the writer fails
   */
  void finish() throws PhoenixException {
    if (writer != null) {
      try {
        // Flushing and closing here puts every character into the file before toHttpEntity() reads
        // its length and contents.
        writer.flush();
        writer.close();
        writer = null;
      } catch (final IOException e1) {
        // The only exception we should have here is writer trying to write
        // against a closed
        // stream, so just wrap and throw
        throw ErrorFactory.fromIoException(e1);
      }
    } else {
      // Only the in-memory path sets content. On the file path it stays null and tempFile is used
      // instead.
      this.content = buffer.toString();
    }
  }

  /**
   * Close any underlying streams and delete any temporaray content.
   *
   * @throws PhoenixException if closing a stream fails
   */
  void close() throws PhoenixException {
    // Each resource is nulled after release, so a second call does nothing.
    try {
      if (writer != null) {
        writer.close();
        writer = null;
      }
      if (tempInput != null) {
        tempInput.close();
        tempInput = null;
      }
      if (tempFile != null) {
        // A failed delete is only logged, and the file is left on disk.
        if (!tempFile.delete() && context.logger.isLoggable(Level.FINE)) {
          context.logger.log(Level.FINE, "Bulk temp file could not be deleted: " + tempFile.getCanonicalPath());
        }
        tempFile = null;
      }
    } catch (final IOException e1) {
      // No errors should arise from delete so we assume that this error was
      // thrown from the
      // Writer or InputStream - so just wrap and throw.
      throw ErrorFactory.fromIoException(e1);
    }
  }

  /**
   * Return either the path on disk which contain the content or the content itself.
   *
   * @return the path on disk which contain the content
   * @see #toHttpEntity()
   */
  String getLocation() throws PhoenixException {
    // The file path is returned whenever data was spilled; otherwise the CSV text itself is
    // returned. Callers therefore get either a path or the data.
    if (tempFile != null) {
      try {
        return tempFile.getCanonicalPath();
      } catch (final IOException e1) {
        // Resolving the canonical path failed - so just wrap and throw.
        throw ErrorFactory.fromIoException(e1);
      }
    } else {
      return content;
    }
  }

  /**
   * Create a temporary file and open a writer against it.
   *
   * @throws PhoenixException if the file or writer cannot be created
   */
  private void openWriter() throws PhoenixException {
    FileOutputStream out = null;
    Writer writer = null;
    try {
      // A null suffix makes File.createTempFile use ".tmp" in the default temporary directory.
      tempFile = File.createTempFile("BULK", null);
      if (this.context.logger.isLoggable(Level.FINER)) {
        this.context.logger.log(Level.FINER, "Bulk temp file created: " + tempFile.getCanonicalPath());
      }
      out = new FileOutputStream(tempFile);
      writer = new OutputStreamWriter(out, "utf-8");
      this.writer = new BufferedWriter(writer);
    } catch (final IOException e1) {
      // this.writer is assigned only as the last step, so on failure the raw stream is closed
      // instead.
      try {
        if (this.writer != null) {
          this.writer.close();
          this.writer = null;
        } else if (out != null) {
          out.close();
        }
        tempFile.delete();
        tempFile = null;
      } catch (final IOException e2) {
        // Swallow any IOException here and throw e1.
      }
      throw ErrorFactory.fromIoException(e1);
    }
  }

  /**
   * Convert the instance state into an {@link AbstractHttpEntity}.
   *
   * @return the {@link AbstractHttpEntity}
   * @throws PhoenixException if the temporary file cannot be opened
   */
  AbstractHttpEntity toHttpEntity() throws PhoenixException {
    try {
      final AbstractHttpEntity entity;
      if (tempFile != null) {
        // The stream is kept in tempInput so close() can release it later. The length is the file
        // size in bytes, not the character count.
        tempInput = new FileInputStream(tempFile);
        final long length = tempFile.length();
        entity = new InputStreamEntity(tempInput, length, csvContentType);
      } else {
        // content is set only by finish() and is null before it.
        entity = new StringEntity(content, csvContentType);
      }
      return entity;
    } catch (final IOException e1) {
      // The only exception expected here is from creating the FileInputStream.
      throw ErrorFactory.fromIoException(e1);
    }
  }
}
