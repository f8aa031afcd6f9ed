/*
 * Writes timestamped trace lines to a file or to System.out, filtered by a numeric level. Setting
 * the level drives ensureWriter: LEVEL_OFF closes and drops the writer, and any other level opens
 * one if none exists. A null path means console output, and a file that cannot be opened also
 * falls back to the console. The log, logPair and logException methods share one StringBuilder
 * under the object's lock, and they return silently while the writer is null.
 */
package com.ellefen.phoenix6_00_1327.sql.lib;

import com.ellefen.phoenix6_00_1327.sql.DateTimeParser;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Facility for controlled logging of various engine operation. 
 */
public class TraceLogger {
    
    /**
     * Levels are ordered, and a message is written when its level is at or below the current
     * level. For example, at LEVEL_NORMAL (2), ERROR (1) and NORMAL lines print but DETAIL (3) is
     * dropped.
     */
    public static final int LEVEL_OFF = 0;
    public static final int LEVEL_ERROR = 1;
    public static final int LEVEL_NORMAL = 2;
    public static final int LEVEL_DETAIL = 3;
    public static final int LEVEL_RESULT = 4;
    
    public static final String ENGINE_LABEL = "ENGINE";

    /**
     * These arrays are indexed by level value, so their order must match the constants 0 to 4,
     * with index 0 paired with LEVEL_OFF.
     */
    public static final String[] LEVEL_LABELS = { "", "ERROR ", "NORMAL", "DETAIL", "RESULT" };
    public static final String[] BASIC_LEVEL_LABELS = { "", "BASIC ", "NORMAL", "DETAIL", "RESULT" }; 
    
    private PrintWriter writer;    
    private int level; 
    private boolean consoleOutput;
    private boolean basicFormat;
    String[] levelNames;
    private String fileName;
    /**
     * Every logging method reuses this builder and resets its length to zero after printing, so no
     * text carries over into the next line.
     */
    private StringBuilder lineBuffer;
    
    /**
     * Create a logger with the given output file (null for console output), level and format.
     */
    public TraceLogger(String path, int newLevel, boolean basic) {
        consoleOutput = (path == null);
        fileName = path; 
        basicFormat = basic; 
        levelNames = basic ? BASIC_LEVEL_LABELS : LEVEL_LABELS;
        lineBuffer = new StringBuilder(256); 
        // This runs last because ensureWriter reads consoleOutput and fileName, which must already
        // be set.
        setLevel(newLevel); 
    }
    
    private void ensureWriter() {
        // Turning logging off closes a file writer and nulls the reference, so later log calls
        // return early.
        if (level == TraceLogger.LEVEL_OFF) {
            this.close(); 
            return; 
        }
        // A writer is only opened when none exists, so changing from ERROR to DETAIL keeps the
        // current writer.
        if (writer == null) {
            if (consoleOutput) {
                writer = new PrintWriter(System.out);
            }
            else {
                openFile(new File(fileName)); 
            }
        }
    }
    
    private void openFile(File logFile) {
        try {
            FileSystemHelper.getInstance().prepareFile(logFile);
            // The file is opened in append mode, so earlier trace content is kept, and autoflush
            // is enabled.
            writer = new PrintWriter(new FileWriter(logFile, true), true);
        }
        catch (Exception writeException) {
            // Any failure while preparing or opening the file switches this logger to the console,
            // so a later close will not close System.out.
            consoleOutput = true;
            writer = new PrintWriter(System.out);
        }
    }

    public int getLevel() {
        return level; 
    }
    
    /**
     * The lock keeps the level change and the opening or closing of the writer together with
     * respect to the synchronized logging methods.
     */
    public synchronized void setLevel(int n) {
        this.level = n; 
        ensureWriter(); 
    }

    /**
     * The current writer (may be null)
     */
    public PrintWriter getPrintWriter() {
        return writer;
    }

    
    /**
     * Log the provided trace string. 
     */
    public synchronized void log(int traceLevel, String message) {
        if (level < traceLevel) {
            return; 
        }
        if (writer == null) {
            return;
        }
        
        lineBuffer.append(DateTimeParser.currentTimestamp()).append(' '); 
        // In basic format a line carries only the timestamp and the message.
        if (basicFormat == false) {
            lineBuffer.append(levelNames[traceLevel]).append(' ');
        }
        lineBuffer.append(message); 
        writer.println(lineBuffer.toString()); 
        lineBuffer.setLength(0); 
        // Each line is flushed so it appears at once, including on the console writer, which has
        // no autoflush.
        writer.flush();
    }

    /**
     * Log a trace string and key-value pair. 
     */
    public synchronized void logPair(int traceLevel, String message, String key, String value) {
        if (level < traceLevel) {
            return; 
        }
        if (writer == null) {
            return;
        }
        
        lineBuffer.append(DateTimeParser.currentTimestamp()).append(' '); 
        if (basicFormat == false) {
            lineBuffer.append(levelNames[traceLevel]).append(' ');
        }
        lineBuffer.append(message).append(' '); 
        lineBuffer.append(key).append(' ').append(value); 
        writer.println(lineBuffer.toString()); 
        lineBuffer.setLength(0); 
        writer.flush();
    }

    
    /**
     * Format the context of an Exception: call stack, messages, etc..
     */
    public synchronized void logException(Throwable t, String message, int traceLevel) {
        // Only LEVEL_OFF suppresses this method, so the exception is written for any traceLevel
        // while logging is on.
        if (level == LEVEL_OFF) {
            return; 
        }
        if (writer == null) {
            return;
        }

        lineBuffer.append(DateTimeParser.currentTimestamp()).append(' ');
        if (basicFormat == false) {
            lineBuffer.append(levelNames[traceLevel]).append(' ');
        }
        lineBuffer.append(message);
        // In a fresh Throwable's stack, frame 0 is this method and frame 1 is its caller.
        Throwable base = new Throwable(); 
        StackTraceElement[] trace = base.getStackTrace(); 
        if (trace.length > 1) {
            lineBuffer.append(' '); 
            // The method that called this one
            lineBuffer.append(trace[1].getClassName()).append('.'); 
            lineBuffer.append(trace[1].getMethodName()); 
        }
        // Frame 0 of the passed throwable is where its stack trace was filled in.
        trace = t.getStackTrace();
        if (trace.length > 0) {
            lineBuffer.append(' ');
            // The frame where the throwable was created
            lineBuffer.append(trace[0].getClassName()).append('.');
            lineBuffer.append(trace[0].getMethodName());
        }
        lineBuffer.append(' ').append(t.toString());
        writer.println(lineBuffer.toString()); 
        lineBuffer.setLength(0); 
        writer.flush();
    }


    public void flush() {
        if (writer != null) {
            writer.flush();
        }
    }
    
    public void close() {
        // The console writer is not closed, so System.out stays usable. The reference is dropped
        // either way, and the next ensureWriter call reopens a writer.
        if (writer != null && consoleOutput == false) {
            writer.flush();
            writer.close(); 
        }
        writer = null; 
    }

}
