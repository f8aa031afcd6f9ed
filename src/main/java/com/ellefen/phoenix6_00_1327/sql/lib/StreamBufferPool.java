package com.ellefen.phoenix6_00_1327.sql.lib;

import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This thread safe pool provides a simple alternative to memory management for large arrays.
 * The byte[] is wrapped in an instance of StreamBuffer.
 * If no StreamBuffer is available, one will be created.
 * If the pool is full (i.e. the queue is full), the byte[] will be dropped.
 *
 */
public class StreamBufferPool {
    
    final static int DEFAULT_MAX_QUEUE_SIZE = 10;
    final static int DEFAULT_INIT_BIG_BUFFER_SIZE = 32 * 1024;
    
    static Logger log = Logger.getLogger("datadirect.cloud.common");
    
    /**
     * Bounded by queueSize. poll and offer never block, so acquire and release never wait.
     */
    final ArrayBlockingQueue<StreamBuffer> pool;
    final int bufferSize;

    // non-synchronized pool stats -- for logging 
    private int poolHits;
    private int buffersCreated;
    private int buffersDiscarded;
    
    public StreamBufferPool(int queueSize, int newBufferSize) {
        pool = new ArrayBlockingQueue<StreamBuffer>(queueSize);
        bufferSize = newBufferSize; 
    }
    
    public StreamBuffer acquire() {
        // An empty pool returns null here, and a new buffer of bufferSize bytes is made instead.
        StreamBuffer streamBuffer = pool.poll();
        if (streamBuffer == null) {
            streamBuffer = new StreamBuffer(bufferSize);
            buffersCreated++;
            if (log.isLoggable(Level.FINE)) {
                CloudLogger logger = new CloudLogger(log);
                logger.withName("buffer created");
                logStats(logger);
                logger.log(Level.FINE, "StreamBuffer.getBigBuffer");
            }
        }
        else {
            poolHits++; 
        }
        // A pooled buffer keeps its previous contents, count and any growth; callers start over
        // through getOutputStream or load.
        return streamBuffer;
    }
    
    public void release(StreamBuffer streamBuffer) {
        // If pool is full the buffer will be dropped
        if (pool.offer(streamBuffer) == false) {
            buffersDiscarded++; 
            if (log.isLoggable(Level.FINE)) {
                CloudLogger logger = new CloudLogger(log);
                logger.withName("buffer discarded");
                logStats(logger);
                logger.withObject("bytes", streamBuffer.getBuffer().length);
                logger.log(Level.FINE, "StreamBuffer.putBigBuffer");
            }
        }
    }
    
    private void logStats(CloudLogger logger) {
        logger.withObject("poolHits", poolHits);
        logger.withObject("buffersCreated", buffersCreated);
        logger.withObject("buffersDiscarded", buffersDiscarded);
    }

}
