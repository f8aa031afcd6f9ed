package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.navigator.ForwardNavigator;
import com.ellefen.phoenix6_00_1327.sql.navigator.RowSetNavigator;
import com.ellefen.phoenix6_00_1327.sql.result.Result;
import com.ellefen.phoenix6_00_1327.sql.result.ResultMetadata;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.logging.Level;

/**
 * Asynchronous result handling for a statement.
 * A bounded blocking queue limits the number of blocks held at a time.
 * Once the queue is full, the producer is blocked until the consumer
 * takes an entry out of the queue.
 */
public class AsyncContext implements Runnable
{
    final ConnectionContext session;
    Result result; // The result that we should process.
    private ArrayBlockingQueue<Object> queue; // The queue for posting fetch results.
    int queueCapacity; // Remembers the capacity of the queue, as ArrayBlockingQueue does not provide accessor.
    volatile long rowOffset; // Current data offset for rows/navigator
    int blockSize; // Fetch block size.
    int rowCount; // Total number of rows fetched by this async context, used to set the start index in navigator.
    private ResultMetadata header; // Most recently received header.
    boolean hasMore; // Indicating if there are more results on the queue.
    volatile boolean canceled; // Cancel flag.
    long sessionId; // Session whose statement fills the queue.
    private boolean fromNavigator; // Indicate if the most recently returned result was from navigator or Result.
    static final int STATE_IDLE = 0;
    static final int STATE_ACTIVE = 1;

    static final int DEFAULT_QUEUE_SIZE = 20;

    /**
     * The producer posts navigators, headers and a final Result into the queue. The consumer takes
     * them in order, and a Result always ends the stream.
     */
    AsyncContext(ConnectionContext session)
    {
        this.session = session;
    }

    /**
     * Initialize the async context with the result that is used as model for the inbound async results.
     * @param result the model result
     */
    void initResult(Result result)
    {
        this.result = result;
        int fetchSize = result.getFetchSize();
        // Clamps the fetch size to the session limit when a limit is set. blockSize is read after
        // the clamp.
        if (session.fetchSizeLimit != 0 && fetchSize > session.fetchSizeLimit) result.setFetchSize(session.fetchSizeLimit);
        blockSize = result.getFetchSize();
        int newQueueSize = session.maxQueue;

        if (newQueueSize == 0)
        {
            if (session.fetchSizeLimit != 0)
            {
                // default is a quarter of the blocks within the fetch size limit, but not more than 20
                newQueueSize = (session.fetchSizeLimit / result.getFetchSize()) / 4;
                if (newQueueSize > DEFAULT_QUEUE_SIZE) newQueueSize = DEFAULT_QUEUE_SIZE;
            }
            else
            {
                newQueueSize = DEFAULT_QUEUE_SIZE;
            }
        }

        if (newQueueSize < 1) newQueueSize = 1; // we need at least one slot on the queue

        // An existing queue of the same capacity is reused, not cleared.
        if (this.queue == null || this.queueCapacity != newQueueSize)
        {
            queue = new ArrayBlockingQueue<Object>(newQueueSize);
            queueCapacity = newQueueSize;
        }

        // Per-result state is reset so a reused context starts counting rows from zero.
        result.asyncContext = this;
        hasMore = true;
        canceled = false;
        rowCount = 0;
    }

    @Override
    public void run()
    {
        Result result = this.session.prepareResult(this.result);

        try
        {
            if (session.cloudLogger.isLoggable(Level.FINE))
            {
                session.cloudLogger.beginSection();
                result.describeTo(session.cloudLogger, false);
                session.cloudLogger.log(Level.FINE, "AsyncContext.addObject");
            }

            ForwardNavigator navi = result.getNavigator();
            if (navi != null)
            {
                // Start rows follow the running count, so rows number continuously across blocks.
                // Blocks of 100 start at 0, 100, 200.
                navi.setStartRow(rowCount);
                rowCount += navi.getSize();
            }

            // This posts a Result, which the consumer treats as the end of the stream. put()
            // blocks while the queue is full.
            this.queue.put(result);
        }
        catch(InterruptedException ie)
        {
            if (session.cloudLogger.isLoggable(Level.CONFIG))
            {
                session.cloudLogger.withName("Result Put Interrupted");
                session.cloudLogger.log(Level.CONFIG, "AsyncContext.run", ie);
            }
            // The final Result still has to reach the consumer, which waits for it.
            putUninterruptibly(result);
            Thread.currentThread().interrupt();
        }
    }

    private void putUninterruptibly(Object data)
    {
        boolean interrupted = false;
        while (true)
        {
            try
            {
                this.queue.put(data);
                break;
            }
            catch (InterruptedException e)
            {
                interrupted = true;
            }
        }
        if (interrupted) Thread.currentThread().interrupt();
    }

    /**
     * Producer side: blocks while the queue is full. An interrupt is turned into error 458.
     */
    public void addObject(Object data)
    {
        try
        {
            // navigators get their start row from the running row count
            ForwardNavigator navi = null;

            if (data instanceof ForwardNavigator)
            {
                navi = (ForwardNavigator)data;
            }
            else if (data instanceof Result)
            {
                navi = ((Result)data).getNavigator();
            }

            if (navi != null)
            {
                navi.setStartRow(rowCount);
                rowCount += navi.getSize();
            }

            if (session.cloudLogger.isLoggable(Level.FINE))
            {
                session.cloudLogger.beginSection();
                if (data instanceof ResultMetadata)
                {
                    session.cloudLogger.withObject("queueCapacity", Integer.valueOf(queueCapacity));
                    ((ResultMetadata)data).describeTo(session.cloudLogger);
                }
                else if (data instanceof ForwardNavigator)
                {
                    ((ForwardNavigator)data).describeTo(session.cloudLogger, null);
                }
                else if (data instanceof Result)
                {
                    ((Result)data).describeTo(session.cloudLogger, false);
                }
                session.cloudLogger.log(Level.FINE, "AsyncContext.addObject");
            }

            this.queue.put(data);
        }
        catch (InterruptedException ie)
        {
            throw SqlErrorFactory.createErrorWithCause(458, ie);
        }
    }

    /**
     * Blocks until the next result object is posted and returns it.
     */
    public Result nextResult()
    {
        Result chunk = null;
        fromNavigator = false;
        try
        {
            // A header entry is kept for this and later navigator blocks. Only one header is
            // consumed before a block.
            Object res = this.queue.take();
            if (res instanceof ResultMetadata)
            {
                // a header precedes the next block
                header = (ResultMetadata)res;
                res = this.queue.take();
            }

            // Any failure, including an interrupt, is returned as an error Result rather than
            // thrown.
            if (res instanceof RowSetNavigator)
            {
                // must return a result based on a navigator.
                RowSetNavigator navi = (RowSetNavigator)res;
                chunk = Result.ofNavigator(navi);
                chunk.metaData = header;
                chunk.setOffset(rowOffset);
                chunk.blockType = 1;
                fromNavigator = true;
            }
            else if (res instanceof Result)
            {
                // if queue gives a result, we are done, return it as is.
                chunk = (Result) res;
                hasMore = false;
            }
            else
            {
                throw SqlErrorFactory.createErrorByCode(458);
            }
        }
        catch (Throwable ex)
        {
            chunk = Result.ofError(ex);
        }
        return chunk;
    }

    /**
     * Blocks until the next block is posted and returns it as a result.
     */
    public Result nextBlock()
    {
        Result result = null;
        try
        {
            Object res = this.queue.take();

            // As in nextResult, a header entry is kept for this and later navigator blocks.
            if (res instanceof ResultMetadata)
            {
                // a header precedes the next block
                header = (ResultMetadata)res;
                res = this.queue.take();
            }

            if (res instanceof RowSetNavigator)
            {
                // must return a result based on a navigator.
                RowSetNavigator navi = (RowSetNavigator)res;
                result = Result.ofNavigator(navi);
                result.metaData = header;
                result.setOffset(rowOffset);
                result.blockType = 1;
            }
            else if (res instanceof Result)
            {
                // if queue gives a result, we are done.
                result = (Result) res;
                hasMore = false;

                // a data result is rewrapped as a navigator based result
                if (result.isData())
                {
                    Result res2 = Result.ofNavigator(result.getNavigator());
                    res2.metaData = header;
                    res2.setOffset(rowOffset);
                    res2.blockType = 0;
                    result = res2;
                }
            }
            else
            {
                throw SqlErrorFactory.createErrorByCode(458);
            }
        }
        catch (Throwable ex)
        {
            result = Result.ofError(ex);
        }
        return result;
    }

    /**
     * Fetches all remaining blocks and hands them to the session
     * as a single navigator result.
     */
    public Result fetchAll()
    {
        // Returns null on success, because the combined rows go to session.resultSink. Header
        // entries in the queue are skipped, and the header is not updated.
        RowSetNavigator combinedNavi = null;
        try
        {
            do
            {
                Object res = this.queue.take();
                RowSetNavigator navi = null;
                if (res instanceof RowSetNavigator)
                {
                    navi = (RowSetNavigator)res;
                    combinedNavi = mergeNavigators(combinedNavi, navi);
                }
                else if (res instanceof Result)
                {
                    Result result = (Result) res;
                    hasMore = false;

                    if (result.isData())
                    {
                        navi = (RowSetNavigator)result.getNavigator();
                        combinedNavi = mergeNavigators(combinedNavi, navi);
                    }
                    else if (result.isError())
                    {
                        // if there was an error, give the error result back.
                        return result;
                    }
                    else
                    {
                        if (session.logger.isLoggable(Level.CONFIG))
                        {
                            CloudLogger l = new CloudLogger(session.logger);
                            l.withName("Unexepected async result");
                            result.describeTo(l, false);
                            l.log(Level.CONFIG, "AsyncContext.clearResult");
                        }
                    }
                }

                if (!hasMore)
                {
                    Result res2 = Result.ofNavigator(combinedNavi);
                    res2.metaData = header;
                    res2.setOffset(rowOffset);
                    session.resultSink.accept(res2);
                    return null;
                }
            }
            while (true);
        }
        catch(Throwable ex)
        {
            return Result.ofError(ex);
        }
    }

    private RowSetNavigator mergeNavigators(RowSetNavigator a, RowSetNavigator b)
    {
        // Appends b's rows into a, so the first navigator grows and b is consumed.
        if (a == null) return b;
        while (b.hasNext())
        {
            a.add(b.getNext());
        }
        return a;
    }

    /**
     * Cancels a fetch process.
     * Drains the queue, in order to let the processing
     * thread finish, clearing up the result.
     */
    public Result cancelFetch()
    {
        Result result = null;
        // The flag is set before draining so the producer can see it through isCanceled().
        // Draining discards blocks until the final Result and frees a producer blocked in put().
        // DONE is returned whatever the final Result was.
        canceled = true;
        try
        {
            do
            {
                Object res = this.queue.take();
                if (res instanceof Result)
                {
                    hasMore = false;
                    result = Result.DONE;
                    break;
                }
            } while (true);
        }
        catch (Throwable ex)
        {
            result = Result.ofError(ex);
        }
        return result;
    }

    public int getBlockSize()
    {
        return blockSize;
    }

    public void setRowOffset(long rowOffset)
    {
        this.rowOffset = rowOffset;
    }

    public boolean isCanceled()
    {
        return canceled;
    }
}
