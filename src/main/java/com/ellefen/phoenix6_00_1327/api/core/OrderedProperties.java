package com.ellefen.phoenix6_00_1327.api.core;

import com.ellefen.util6_00_000341.DecodeException;
import com.ellefen.util6_00_000341.ResourceFile;
import com.ellefen.util6_00_000341.TextUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.PrivilegedActionException;
import java.util.LinkedHashMap;
import java.util.Map;

/**********************************************************************************************************************
 * IMMUTABLE substitute for java.util.Properties that preserves the ordering of keys according to the order in which
 * they appear in the properties source. The map can only be modified while it is being loaded by the constructor; all
 * mutating methods throw afterwards so that the object remains logically immutable. Parsing follows the rules of
 * java.util.Properties.load(Reader).
 *
 */
public final class OrderedProperties extends LinkedHashMap<String,String>
{
  /**
   * Changing this breaks deserialization of instances serialized with the current value.
   */
  private static final long serialVersionUID = -7961726062232266818L;
  /**
   * True only while the constructor runs load(). Every overridden mutator checks it, so after
   * construction they throw instead of changing the map.
   */
  private boolean loading = false;
  /**
   * Scratch space that unescape() reuses for every key and value. It grows on demand and never
   * shrinks.
   */
  private char[] decodeBuffer = null;

  /**
   *
   * Constructor simultaneously loads the properties object from the supplied source, and then makes it
   * immutable.
   *
   * @param p_is - the source from which the properties will be read
   *
   * @throws DecodeException -
   * @throws IOException -
   * @throws PrivilegedActionException -
   */
  public OrderedProperties(final ResourceFile p_is)
    throws DecodeException, IOException, PrivilegedActionException
  {
    super();

    // The flag must be set before load() and cleared after it, because load() stores entries
    // through the guarded put(). If load() throws, the constructor throws and no instance is
    // returned.
    loading = true;
    try (Reader v_reader = new InputStreamReader(p_is.openStream(), StringUtils.CHARSET)) {
      load(v_reader);
    }
    loading = false;

    /* logically immutable past this point */
  }

  /**
   * Returns the value for the key, or the default if the key is not present.
   */
  public String get(
    final String p_key,
    final String p_default)
  {
    // Presence of the key decides, not its value: a key loaded with an empty value returns ""
    // rather than the default.
    return (containsKey(p_key)) ?
        get(p_key) : p_default;
  } /* END get(x,y) */

  /**
   * Returns the value for the key as a Boolean, or the default if there is no value.
   */
  public Boolean getBoolean(
    final String p_key,
    final Boolean p_default)
  {
    final String v_value = get(p_key);
    if (v_value == null) {
      return p_default;
    }
    return TextUtils.toBoolean(v_value);
  } /* END getBoolean(x, y) */

  /**
   * Returns the value for the key as an Integer, or the default if there is no value or it is not a number.
   */
  public Integer getInteger(
    final String p_key,
    final Integer p_default)
  {
    final String v_value = get(p_key);
    try {
      // Integer.parseInt does not trim, so a value with trailing blanks, such as "5 ", yields the
      // default. load() strips only leading blanks from values.
      return (v_value == null) ? p_default :
          Integer.parseInt(v_value);
    }
    catch (final NumberFormatException v_ignored) {
      return p_default;
    }
  } /* END getInteger(x,y) */

  /*******************************************************************************************************************
   * Minimal line reader that assembles logical lines from a Reader, following the rules of java.util.Properties.
   *
   */
  private static class LineReader
  {
    Reader reader = null;
    /**
     * The line buffer starts at 1024 chars and doubles when full, so a logical line of any length
     * fits.
     */
    char readBuffer[] = new char[8192], lineBuffer[] = new char[1024];

    int bufferLimit = 0, bufferPos = 0;

    LineReader(
      final Reader p_reader)
    {
      reader = p_reader;
    } /* END CTOR(x) */

    char[] buffer()
    {
      return lineBuffer;
    } /* END buffer() */

    /*******************************************************************************************************************
     * Reads the next logical line (skipping comments and blank lines, joining continued lines) into the line buffer.
     *
     * @return - The number of characters in the logical line, or -1 at end of input.
     *
     * @throws IOException -
     */
    int readLogicalLine()
      throws IOException
    {
      int v_length = 0;
      char v_c = 0;
      boolean v_skipWhiteSpace = true;
      boolean v_isCommentLine = false;
      boolean v_isNewLine = true;
      boolean v_appendedLineBegin = false;
      boolean v_precedingBackslash = false;
      boolean v_skipLF = false;

      while (true) {
        // Read new bytes if needed
        if (bufferPos >= bufferLimit) {
          // A read of 0 or -1 counts as end of input. If nothing was collected, or only a comment,
          // the result is -1.
          bufferLimit = reader.read(readBuffer);
          bufferPos = 0;
          if (bufferLimit <= 0) {
            if (v_length == 0 || v_isCommentLine) {
              return -1;
            }
            if (v_precedingBackslash) {
              v_length--;
            }
            return v_length;
          }
        }

        v_c = readBuffer[bufferPos++];

        // After a continued line ended by "\r\n", the '\n' belongs to the same break and is
        // dropped.
        if (v_skipLF) {
          v_skipLF = false;
          if (v_c == '\n') {
            continue;
          }
        }
        // Leading blanks are skipped. Line breaks are skipped too, except right after a
        // continuation, so an empty line after a trailing backslash ends the logical line.
        if (v_skipWhiteSpace) {
          if (v_c == ' ' || v_c == '\t' || v_c == '\f' ||
              (!v_appendedLineBegin && (v_c == '\r' || v_c == '\n'))) {
            continue;
          }
          v_skipWhiteSpace = false;
          v_appendedLineBegin = false;
        }
        // Only the first non-blank char of a logical line can start a comment; a '#' on a
        // continued line is data.
        if (v_isNewLine) {
          v_isNewLine = false;
          if (v_c == '#' || v_c == '!') {
            v_isCommentLine = true;
            continue;
          }
        }

        if (v_c != '\n' && v_c != '\r') {
          lineBuffer[v_length++] = v_c;
          if (v_length == lineBuffer.length) {
            // Doubling past 2^30 chars overflows int, so the size is clamped to Integer.MAX_VALUE.
            int v_newLength = lineBuffer.length * 2;
            if (v_newLength < 0) {
              v_newLength = Integer.MAX_VALUE;
            }
            char v_buffer[] = new char[v_newLength];
            System.arraycopy(lineBuffer, 0, v_buffer, 0, lineBuffer.length);
            lineBuffer = v_buffer;
          }
          // flip the preceding backslash flag
          if (v_c == '\\') {
            v_precedingBackslash = !v_precedingBackslash;
          }
          else {
            v_precedingBackslash = false;
          }
        }
        else {
          // reached EOL
          if (v_isCommentLine || v_length == 0) {
            v_isCommentLine = false;
            v_isNewLine = true;
            v_skipWhiteSpace = true;
            v_length = 0;
            continue;
          }
          // Refill here so that end of input right after a line break ends the logical line, even
          // when the line ended with a backslash.
          if (bufferPos >= bufferLimit) {
            bufferLimit = reader.read(readBuffer);
            bufferPos = 0;
            if (bufferLimit <= 0) { // EOF
              return v_length;
            }
          }
          if (v_precedingBackslash) {
            // Drop the continuation backslash before joining the next physical line.
            v_length -= 1;
            // skip the leading whitespace characters in following line
            v_skipWhiteSpace = true;
            v_appendedLineBegin = true;
            v_precedingBackslash = false;
            if (v_c == '\r') {
              v_skipLF = true;
            }
          }
          else {
            return v_length;
          }
        }
      }
    } /* END readLogicalLine() */
  } /* END CLASS LineReader */

  /**
   * Reads a property list (key and element pairs) from the input character stream, keeping the keys in the order in
   * which they appear.
   *
   * @param p_reader - the source of the properties
   *
   * @throws IOException - on read errors or a malformed \\uxxxx escape
   */
  public synchronized void load(
    final Reader p_reader)
    throws IOException
  {
    // The key ends at the first unescaped '=', ':' or blank. Then blanks and at most one separator
    // are skipped: "a = b" and "a b" give "b", "a==b" gives "=b", and a lone "a" gives "". A
    // repeated key overwrites its value but keeps its first position. After construction, any line
    // read here throws through put().
    final LineReader v_lr = new LineReader(p_reader);
    int v_limit, v_keyLen, v_valueStart, v_valueLen;
    char v_c;
    boolean v_hasSep;

    while ((v_limit = v_lr.readLogicalLine()) >= 0) {
      v_keyLen = 0;
      v_valueLen = 0;
      v_valueStart = v_limit;
      v_hasSep = false;

      boolean v_precedingBackslash = false;

      for (; v_keyLen < v_limit; ++v_keyLen) {
        v_c = v_lr.buffer()[v_keyLen];

        if ((v_c == '=' || v_c == ':') && !v_precedingBackslash) {
          v_valueStart = v_keyLen + 1;
          v_hasSep = true;
          break;
        }
        else if ((v_c == ' ' || v_c == '\t' || v_c == '\f') && !v_precedingBackslash) {
          v_valueStart = v_keyLen + 1;
          break;
        }
        if (v_c == '\\') {
          v_precedingBackslash = !v_precedingBackslash;
        }
        else {
          v_precedingBackslash = false;
        }
      }

      for (; v_valueStart < v_limit; ++v_valueStart) {
        v_c = v_lr.buffer()[v_valueStart];
        if (v_c != ' ' && v_c != '\t' && v_c != '\f') {
          // A blank ended the key, so one '=' or ':' after it is still a separator; a second one
          // is value text.
          if (!v_hasSep && (v_c == '=' || v_c == ':')) {
            v_hasSep = true;
          }
          else {
            break;
          }
        }
      }

      v_valueLen = v_limit - v_valueStart;

      try {
        put(unescape(v_lr.buffer(), 0, v_keyLen),
            unescape(v_lr.buffer(), v_valueStart, v_valueLen));
      }
      catch (final IllegalArgumentException v_e) {
        throw new IOException(v_e);
      }
    }
  } /* END load(x) */

  private String unescape(
    final char[] p_buffer,
    final int p_start,
    final int p_length)
  {
    // Escapes only shrink text, so p_length chars always hold the output.
    if (decodeBuffer == null || decodeBuffer.length < p_length) {
      int newLength = p_length * 2;
      if (newLength < 0) {
        newLength = Integer.MAX_VALUE;
      }
      decodeBuffer = new char[newLength];
    }
    int outPosn = 0;
    int aPosn = p_start;
    final int v_end = p_start + p_length;

    while (aPosn < v_end) {
      char aChar = p_buffer[aPosn++];
      if (aChar != '\\') {
        decodeBuffer[outPosn++] = aChar;
        continue;
      }
      aChar = p_buffer[aPosn++];
      switch (aChar) {
        case 'u' :
          int value = 0;
          for (int ii = 0; ii < 4; ii++) {
            aChar = p_buffer[aPosn++];
            switch (aChar) {
              case '0' :
              case '1' :
              case '2' :
              case '3' :
              case '4' :
              case '5' :
              case '6' :
              case '7' :
              case '8' :
              case '9' :
                value = (value << 4) + aChar - '0';
              break;
              case 'a' :
              case 'b' :
              case 'c' :
              case 'd' :
              case 'e' :
              case 'f' :
                value = (value << 4) + 10 + aChar - 'a';
              break;
              case 'A' :
              case 'B' :
              case 'C' :
              case 'D' :
              case 'E' :
              case 'F' :
                value = (value << 4) + 10 + aChar - 'A';
              break;
              default :
                throw new IllegalArgumentException("Malformed \\uxxxx encoding.");
            } /* END switch - aChar */
          } /* END for loop */
          decodeBuffer[outPosn++] = (char) value;
        break;
        case 't' :
          decodeBuffer[outPosn++] = '\t';
        break;
        case 'r' :
          decodeBuffer[outPosn++] = '\r';
        break;
        case 'n' :
          decodeBuffer[outPosn++] = '\n';
        break;
        case 'f' :
          decodeBuffer[outPosn++] = '\f';
        break;
        default :
          // Any other escaped char stands for itself: "\=" gives '=' and "\b" gives 'b'.
          decodeBuffer[outPosn++] = aChar;
        break;
      }
    }
    return (new String(decodeBuffer, 0, outPosn));
  } /* END unescape(x,y,z) */

  // mutators throw once loading has finished (to ensure immutability)

  @Override
  public void clear()
  {
    if (loading) {
      super.clear();
    }
    else {
      throw new RuntimeException("OrderedProperties.clear() not allowed; object is immutable");
    }
  } /* END clear() */

  /**
   * LinkedHashMap calls this after each insertion. While loading, the inherited answer is false,
   * so no entry is evicted.
   */
  @Override
  protected boolean removeEldestEntry(
    final java.util.Map.Entry<String,String> p_eldest)
  {
    if (loading) {
      return super.removeEldestEntry(p_eldest);
    }
    throw new RuntimeException(
                               "OrderedProperties.removeEldestEntry(Entry<String,String> eldest) not allowed; object is immutable");
  } /* END removeEldestEntry(x) */

  @Override
  public String put(
    final String p_key,
    final String p_value)
  {
    if (loading) {
      return super.put(p_key, p_value);
    }
    throw new RuntimeException("OrderedProperties.put(String key,String value) not allowed; object is immutable");
  } /* END put(x,y) */

  @Override
  public void putAll(
    final Map<? extends String,? extends String> p_m)
  {
    if (loading) {
      super.putAll(p_m);
    }
    else {
      throw new RuntimeException(
                                 "OrderedProperties.putAll(Map<? extends String,? extends String> m) not allowed; object is immutable");
    }
  } /* END putAll(x) */

  @Override
  public String remove(
    final Object p_key)
  {
    if (loading) {
      return super.remove(p_key);
    }
    throw new RuntimeException("OrderedProperties.remove(Object key) not allowed; object is immutable");
  } /* END remove(x) */

} /* END CLASS OrderedProperties */
