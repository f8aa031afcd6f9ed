package com.ellefen.phoenix6_00_1327.sql;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * The engine's open sessions, found by the ids of their connect reply, and a timer for
 * background tasks of the engine.
 */
public final class TaskScheduler
{
    private static final ConcurrentHashMap<Long, ConnectionContext> sessions = new ConcurrentHashMap<Long, ConnectionContext>();
    private static final TaskScheduler instance = new TaskScheduler();

    private final ScheduledExecutorService timer;

    private TaskScheduler()
    {
        timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r)
            {
                Thread t = new Thread(r, "engine-timer");
                t.setDaemon(true);
                return t;
            }
        });
    }

    public static TaskScheduler getInstance()
    {
        return instance;
    }

    static void register(ConnectionContext session)
    {
        sessions.put(Long.valueOf(session.sessionId), session);
    }

    static void unregister(ConnectionContext session)
    {
        sessions.remove(Long.valueOf(session.sessionId));
    }

    /**
     * The session a connect reply named; error 1303 when no such session is open.
     */
    public static ConnectionContext createSession(long connectionId, long sessionId)
    {
        ConnectionContext session = sessions.get(Long.valueOf(sessionId));
        if (session == null || session.connectionId != connectionId) {
            throw com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory.createErrorByCode(1303);
        }
        return session;
    }

    /**
     * Runs task after delay milliseconds, then every period milliseconds when period is positive.
     * With fixedRate the periods are counted from each start, otherwise from each end.
     */
    public ScheduledFuture<?> schedule(long delay, long period, Runnable task, boolean fixedRate)
    {
        if (period <= 0) {
            return timer.schedule(task, delay, TimeUnit.MILLISECONDS);
        }
        if (fixedRate) {
            return timer.scheduleAtFixedRate(task, delay, period, TimeUnit.MILLISECONDS);
        }
        return timer.scheduleWithFixedDelay(task, delay, period, TimeUnit.MILLISECONDS);
    }
}
