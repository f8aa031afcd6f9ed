package com.ellefen.phoenix6_00_1327.sql.lib;

/**
 * Stopwatch-like accumulator for timing elapsed events spanning 
 * multiple parts of the code. 
 * 
 */
public class Stopwatch {

    private long startTime;
    private long savedTime; 
    private long totalTime;
    
    boolean running = false; 
    
    public Stopwatch() {
        this(true); 
    }

    /**
     * Passing false leaves the stopwatch stopped with a zero total until start() is called.
     */
    public Stopwatch(boolean start) {
        if (start) {
            start();
        }
    }
    
    /**
     * Get total accumulated time, adding in any current active interval
     * started by calling start().  
     */
    public long getTotalTime() {
        if (running) {
            return totalTime + System.currentTimeMillis() - startTime; 
        }
        else {
            return totalTime; 
        }
    }
    
    public long getCurrentElapsed() {
        if (running) {
            return System.currentTimeMillis() - startTime; 
        }
        else {
            return 0; 
        }
    }
    
    /**
     * Clear accumulated time and start accumulation again. 
     */
    public void reset() {
        // Restarts timing even if the stopwatch was stopped.
        totalTime = 0; 
        start();
    }

    /**
     * Start accumulating time by recording the current time as the
     * start of a new interval.
     */
    public void start() {
        // Calling start while running discards the open interval without adding it to the total.
        startTime = System.currentTimeMillis();
        running = true; 
    }

    /**
     * Stop accumulation and add in the interval to the total. 
     */
    public void stop() {
        // The running check keeps repeated stop calls from counting an interval twice.
        if (running) {
            totalTime += System.currentTimeMillis() - startTime; 
            running = false; 
        }
    }
    
    /**
     * Closes the current interval into the total and opens a new one. Example: with a total of 100
     * ms and an open interval of 40 ms, mark gives a total of 140 and an elapsed time of 0.
     */
    public void mark() {
        stop();
        start();
    }
    
    public String formatTotal(String eventName) {
        return eventName + " in " + getTotalTime() + " ms.";
    }
    
    public String formatElapsed(String eventName) {
        return eventName + " in " + getCurrentElapsed() + " ms.";
    }

    public String toString() {
        return super.toString() + "[running=" + running + ", startTime=" + startTime + ", total=" + totalTime + "]";
    }
}
