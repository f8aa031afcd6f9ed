package com.ellefen.phoenix6_00_1327.api.io;

/**
 * Common interface to track web service calls.
 */
public interface WebServiceCallTracker {
    /**
     * Get the number of REST calls to skip.
     *
     * @return the number of REST calls to skip.
     */
    public int getRestSkipCount();

    /**
     * Enable/disable counting.
     *
     * @param enabled true if counting is enabled.
     */
    public void setCountingEnabled(boolean enabled);

    /**
     * Set the REST call count.
     *
     * @param count REST count.
     */
    public void setRestCallCount(int count);

    /**
     * Get the total number of webservice calls.
     *
     * @return the total number of webservice calls.
     */
    public int getTotalWebServiceCallCount();

    /**
     * Get the total number of REST calls.
     *
     * @return the total number of REST calls.
     */
    public int getTotalRestCallCount();   

    /**
     * Get the total elapsed time.
     *
     * @return the total elapsed time.
     */
    public long getElapsedTime();

    /**
     * Set the webservice call count.
     *
     * @param count webservice count.
     */
    public void setWebServiceCallCount(int count);

    /**
     * Add to the total elapsed time.
     *
     * @param time elapsed time to add.
     */
    public void addElapsedTime(long time);

    /**
     * Get the number of REST calls that can be issued.
     *
     * @return the number of REST calls that can be issued.
     */
    public int getRestLimitCount();

    /**
     * Reset all counts.
     */
    public void resetCounts();

    /**
     * Increments the number of REST call made.
     */
    public void incrementRestCallCount();

    /**
     * Set the number of REST calls to skip.
     *
     * @param count the number of REST calls to skip.
     */
    public void setRestSkipCount(int count);

    /**
     * Get the number of webservice call to skip.
     *
     * @return the number of webservice call to skip.
     */
    public int getWebServiceSkipCount();

    /**
     * Increments the number of webservice calls made.
     */
    public void incrementWebServiceCallCount();

    /**
     * Reset the webservice instrumentation.
     */
    public void resetWebServiceCounters();

    /**
     * Sets the number of webservice calls to skip.
     *
     * @param count the number of webservice calls to skip.
     */
    public void setWebServiceSkipCount(int count);

    /**
     * Get the number of webservice calls that can be made.
     *
     * @return the number of webservice calls that can be made.
     */
    public int getWebServiceLimitCount();

    /**
     * Decrement call limit.
     */
    public void decrementWebServiceLimit();

    /**
     * Resets the limit.
     */
    public void resetWebServiceLimit();

    /**
     * Set the webservice limit count.
     *
     * @param count limit count for webservice calls.
     */
    public void setWebServiceLimitCount(int count);
}
