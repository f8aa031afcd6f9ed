/*
 * Declares a logging sink. Every begin-, end- and with- method returns a CloudLogger; the rest are
 * level checks against java.util.logging levels and plain log calls that take a level, a message
 * and an optional throwable or text.
 */
package com.ellefen.phoenix6_00_1327.api.core;

import java.util.logging.Level;

public interface LogSink
{
  CloudLogger beginSection();

  CloudLogger withName(String name);

  CloudLogger withFlagAndLong(boolean flag, long value);

  CloudLogger withLabel(String label);

  CloudLogger endSection();

  CloudLogger withThrowable(Throwable ex, boolean nested);

  /**
   * Unlike the with- methods it returns void, and it takes an explicit depth.
   */
  void addException(Throwable ex, int depth, boolean nested);

  CloudLogger withObject(String tag, Object obj);

  CloudLogger withBoolean(String tag, boolean flag);

  CloudLogger withPair(String tag, String value);

  CloudLogger withArray(String tag, String[] arr);

  CloudLogger withChar(char ch);

  CloudLogger withLong(long value);

  CloudLogger withText(CharSequence text);

  CloudLogger withTexts(CharSequence... text);

  boolean isLoggable(Level level);

  boolean isSevereLoggable();

  boolean isWarningLoggable();

  boolean isInfoLoggable();

  boolean isFineLoggable();

  boolean isFinerLoggable();

  boolean isFinestLoggable();

  void log(Level level, String message);

  void log(Level level, String message, Throwable ex);

  void logText(Level level, String message, CharSequence text);
}
