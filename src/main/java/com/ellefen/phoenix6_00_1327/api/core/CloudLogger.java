/*
 * Builds log messages by chaining calls that append to a per-instance StringBuilder, then turns
 * each finished message into a java.util.logging record for the wrapped Logger. Callers usually
 * clear the buffer with beginSection, withName or withFlagAndLong, append with the with* methods,
 * and finish with log(level, method), which sends the text and empties the buffer. While an
 * instance is disabled, its records go into a static queue shared by all instances. A single
 * dispatcher drains that queue on a TaskScheduler schedule, or at once when setEnabled(true) is
 * called.
 */
package com.ellefen.phoenix6_00_1327.api.core;

import com.ellefen.phoenix6_00_1327.sql.TaskScheduler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public final class CloudLogger implements LogSink
{
    public final static Logger log = Logger.getLogger("datadirect.cloud.common");

    /**
     * Holds the message under construction; each log call empties it after handing its text off.
     */
    private final StringBuilder buffer = new StringBuilder(256);
    private final Logger logger;
    /**
     * True sends records straight to the logger; false parks them in pendingQueue.
     */
    private boolean enabled = true;
    /**
     * Shared by every instance and created once by initialize.
     */
    private static LinkedBlockingQueue<QueuedLogRecord> pendingQueue = null;
    /**
     * Maps each record's thread ID to the name of the thread that built it, so getThreadName can
     * report it later.
     */
    private static final Map<Integer, String> threadNames = new ConcurrentHashMap<Integer, String>();
    private static final int flushPeriod = 50;
    private static LogDispatcher dispatcher = null;

    /**
     * Returns null for an ID that no record has registered.
     */
    public static String getThreadName(int threadID)
    {
        return threadNames.get(threadID);
    }

    public void setEnabled(boolean enabled)
    {
        // Returning early keeps a repeated setEnabled(true) from draining the queue a second time.
        if (this.enabled == enabled)
        {
            return;
        }
        this.enabled = enabled;
        if (this.enabled)
        {
            // Drains the queued records on the caller's thread before returning, without waiting
            // for the next scheduled run.
            dispatcher.run();
        }
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public CloudLogger(Logger logger)
    {
        this.logger = logger;
        initialize();
    }

    /**
     * Synchronized so that concurrent constructors create one queue and one dispatcher and
     * schedule that dispatcher only once.
     */
    private synchronized static void initialize()
    {
        if (pendingQueue == null)
        {
            pendingQueue = new LinkedBlockingQueue<QueuedLogRecord>();
            dispatcher = new LogDispatcher();
            TaskScheduler.getInstance().schedule(0, flushPeriod, dispatcher, true);
        }
    }

    @Override
    public CloudLogger beginSection()
    {
        buffer.setLength(0);
        return this;
    }

    @Override
    public CloudLogger withName(String text)
    {
        buffer.setLength(0);
        buffer.append(text);
        return this;
    }

    @Override
    public CloudLogger withFlagAndLong(boolean success, long ms)
    {
        buffer.setLength(0);
        // ms is a start timestamp; with ms=1000 and a current time of 1250, the buffer becomes
        // "[success=true][ms=250]".
        long millis = System.currentTimeMillis() - ms;
        withBoolean("success", success).withObject("ms", millis);
        return this;
    }

    @Override
    public CloudLogger withLabel(String msg)
    {
        // Opens a section that endSection closes.
        buffer.append(msg);
        buffer.append('{');
        return this;
    }

    @Override
    public CloudLogger endSection()
    {
        buffer.append('}');
        return this;
    }

    @Override
    public CloudLogger withThrowable(Throwable e, boolean all)
    {
        addException(e, 0, all);
        return this;
    }

    @Override
    public void addException(Throwable e, int depth, boolean all)
    {
        withLabel(e.getMessage());
        if (all)
        {
            for (StackTraceElement elem : e.getStackTrace())
            {
                // depth keeps rising into the causes, so if this throwable has 3 frames, its
                // cause's frames are numbered from 3.
                buffer.append('[').append(depth++).append('=').append(elem.toString()).append(']');
            }
        }
        endSection();

        // The self-cause check stops the recursion when a throwable names itself as its cause.
        if (e.getCause() != null && e.getCause() != e)
        {
            addException(e.getCause(), depth, all);
        }
    }

    @Override
    public CloudLogger withObject(String key, Object obj)
    {
        buffer.append('[').append(key).append('=').append(obj).append(']');
        return this;
    }

    @Override
    public CloudLogger withBoolean(String key, boolean value)
    {
        buffer.append('[').append(key).append('=').append(value).append(']');
        return this;
    }

    @Override
    public CloudLogger withPair(String key, String value)
    {
        buffer.append('[').append(key).append('=').append(String.valueOf(value)).append(']');
        return this;
    }

    @Override
    public CloudLogger withArray(String key, String[] values)
    {
        buffer.append('[').append(key).append('=');
        if (values == null)
        {
            buffer.append("null]");
        }
        else if (values.length == 0)
        {
            buffer.append(']');
        }
        else
        {
            for (String value : values)
            {
                buffer.append(value).append(',');
            }
            // The trailing comma becomes the closing bracket, so key "k" with {"a","b"} gives
            // "[k=a,b]".
            buffer.setCharAt(buffer.length() - 1, ']');
        }
        return this;
    }

    @Override
    public CloudLogger withChar(char ch)
    {
        buffer.append(ch);
        return this;
    }

    @Override
    public CloudLogger withLong(long number)
    {
        buffer.append(number);
        return this;
    }

    @Override
    public CloudLogger withText(CharSequence text)
    {
        buffer.append(text);
        return this;
    }

    @Override
    public CloudLogger withTexts(CharSequence... texts)
    {
        for (CharSequence text : texts)
        {
            buffer.append(text);
        }
        return this;
    }

    @Override
    public String toString()
    {
        return buffer.toString();
    }

    @Override
    public boolean isLoggable(Level level)
    {
        return logger.isLoggable(level);
    }

    @Override
    public boolean isSevereLoggable()
    {
        return logger.isLoggable(Level.SEVERE);
    }

    @Override
    public boolean isWarningLoggable()
    {
        return logger.isLoggable(Level.WARNING);
    }

    @Override
    public boolean isInfoLoggable()
    {
        return logger.isLoggable(Level.INFO);
    }

    public boolean isConfigLoggable()
    {
        return logger.isLoggable(Level.CONFIG);
    }

    @Override
    public boolean isFineLoggable()
    {
        return logger.isLoggable(Level.FINE);
    }

    @Override
    public boolean isFinerLoggable()
    {
        return logger.isLoggable(Level.FINER);
    }

    @Override
    public boolean isFinestLoggable()
    {
        return logger.isLoggable(Level.FINEST);
    }

    @Override
    public void log(Level level, String method)
    {
        // The record takes a copy of the text before the buffer is cleared, so clearing it does
        // not change the sent message.
        enqueue(level, method, buffer, null);
        buffer.setLength(0);
    }

    @Override
    public void log(Level level, String method, Throwable throwable)
    {
        enqueue(level, method, buffer, throwable);
        buffer.setLength(0);
    }

    @Override
    @Deprecated
    public void logText(Level level, String method, CharSequence text)
    {
        // Sends the given text and leaves the buffer as it is.
        enqueue(level, method, text, null);
    }

    private void enqueue(Level level, String method, CharSequence text, Throwable throwable)
    {
        // Built before the enabled check, so the timestamp and thread ID come from this call even
        // when the record is only sent later.
        QueuedLogRecord record = new QueuedLogRecord(logger, level, method, text, throwable);
        if (enabled)
        {
            record.logme();
        }
        else
        {
            pendingQueue.add(record);
        }
    }

    private static class LogDispatcher implements Runnable
    {
        @Override
        public void run()
        {
            // An interrupt restores the flag and ends the loop; a later run drains what is left.
            while (!pendingQueue.isEmpty())
            {
                try
                {
                    // A zero-wait poll returns null if another drain took the last record after
                    // the isEmpty check.
                    QueuedLogRecord record = pendingQueue.poll(0, TimeUnit.MILLISECONDS);
                    if (record != null)
                    {
                        record.logme();
                    }
                }
                catch (InterruptedException ex)
                {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    private static class QueuedLogRecord
    {
        private Logger logger;
        private LogRecord record;

        public QueuedLogRecord(Logger logger, Level level, String method, CharSequence message, Throwable throwable)
        {
            this.logger = logger;
            // Converting the message here fixes its text at this moment; a null message throws
            // NullPointerException.
            this.record = new LogRecord(level, message.toString());
            this.record.setSourceClassName(logger.getName());
            this.record.setSourceMethodName(method);
            this.record.setThrown(throwable);
            threadNames.put(this.record.getThreadID(), Thread.currentThread().getName());
        }

        private void logme()
        {
            // The logger applies its own level filter at send time, not when the record was
            // queued.
            logger.log(this.record);
        }
    }
}
