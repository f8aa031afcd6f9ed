/*
 * Runs a short-lived local web portal for the driver. listen() binds a server socket on a random
 * port on the address that getByName(null) returns (the loopback address), starts this thread and
 * opens a browser at the JDBC or ODBC page. run() hands each accepted connection to its own
 * PortalRequestHandler thread. It keeps going until stopRequested is set, the expiry deadline
 * passes or accept fails, then closes the socket and releases the latch that await() blocks on.
 * expiryMillis is guarded by the synchronized timeout methods, so handler threads can move the
 * deadline.
 */
package com.ellefen.phoenix6_00_1327.portal;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ellefen.jdbc.base6_00_000632.StringHelper;
import com.ellefen.phoenix6_00_1327.api.PhoenixDriver;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.core.LcgRandom;

import java.awt.Desktop;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class PortalServer extends Thread
{
    static final int INITIAL_TIMEOUT_SECONDS = 5;
    /**
     * Cap of one hour: extendTimeout stops pushing the deadline once this many seconds remain.
     */
    static final int MAX_TIMEOUT_SECONDS = 60 * 60;

    final PhoenixDriver driver;
    final String driverLabel;
    final boolean odbc;

    /**
     * Counted down once, at the end of run(), so await() returns only after the socket is closed.
     */
    final CountDownLatch stopLatch = new CountDownLatch(1);
    /**
     * Volatile because openBrowser sets it from the listening thread while run() polls it on the
     * portal thread.
     */
    volatile boolean stopRequested = false;

    InetAddress localAddress = null;
    ServerSocket serverSocket = null;
    /**
     * Starts at zero, so secondsRemaining is hugely negative until the first extendTimeout sets a
     * real deadline.
     */
    long expiryMillis;

    int mode;
    String driverName;
    ObjectNode options = StringUtils.objectMapper.createObjectNode();
    Map<String, Session> sessions = new HashMap<String, PortalServer.Session>();

    public PortalServer(PhoenixDriver driver, boolean odbc)
    {
        this.driver = driver;
        this.odbc = odbc;
        this.driverLabel = StringHelper.stripSuffix(driver.toString(), "Driver");
    }

    public int listen()
    {
        try
        {
            localAddress = InetAddress.getByName(null);
        }
        catch (UnknownHostException uhe)
        {
            /* ignore */
        }

        // Retries until a bind succeeds, picking a fresh random port each time, e.g. after a port
        // is already in use.
        while (serverSocket == null)
        {
            try
            {
                int port = LcgRandom.nextInt(49152, 61000);
                serverSocket = new ServerSocket(port, 0/*default backlog*/, localAddress);
                // A timed-out accept throws SocketTimeoutException, an IOException, which ends the
                // loop in run().
                serverSocket.setSoTimeout(INITIAL_TIMEOUT_SECONDS * 1000);
            }
            catch (Exception e)
            {
                /* not much we can do about it */
            }
        }

        // Must precede start(): with expiryMillis still zero, run() would see no time remaining
        // and exit at once.
        extendTimeout(INITIAL_TIMEOUT_SECONDS);
        start();

        String uriSuffix = odbc ? "odbc.html" : "jdbc.html";
        // On Windows the ODBC portal opens no browser, since this flag becomes openBrowser's
        // skipBrowser.
        boolean useOdbc = odbc && System.getProperty("os.name").startsWith("Windows");
        openBrowser(uriSuffix, useOdbc);

        return serverSocket.getLocalPort();
    }

    @Override
    public void run()
    {
        Thread.currentThread().setName(driverLabel + ' ' + (odbc ? "ODBC" : "JDBC") + " Portal");

        // The deadline is checked again after each accepted connection or timeout, so an extension
        // made meanwhile keeps the loop alive.
        while (!stopRequested && secondsRemaining() > 0)
        {
            try
            {
                PortalRequestHandler t;
                t = new PortalRequestHandler(this, serverSocket.accept());
                t.start();
            }
            catch (IOException sis)
            {
                /* time to quit */
                break;
            }
        }

        try
        {
            serverSocket.close();
        }
        catch (IOException ioe)
        {
            /* ignore */
        }

        stopLatch.countDown();
    }

    public void await()
    {
        try
        {
            stopLatch.await();
        }
        catch (InterruptedException ex)
        {
            Thread.currentThread().interrupt();
        }
    }

    private void openBrowser(String page, boolean skipBrowser)
    {
        if (!skipBrowser)
        {
            try
            {
                URI uri;
                uri = new URI("http://" + localAddress.getHostAddress() + ":" + serverSocket.getLocalPort() + '/' + page);
                Desktop.getDesktop().browse(uri);
            }
            catch (UnsupportedOperationException uoe)
            {
                /* no browser available, stop the portal */
                stopRequested = true;
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace(System.err);
            }
            catch (URISyntaxException use)
            {
                use.printStackTrace(System.err);
            }
        }
    }

    synchronized private int secondsRemaining()
    {
        // Integer division truncates toward zero: 4999 ms left gives 4, and -500 ms gives 0, which
        // already ends the run loop.
        return (int) ((expiryMillis - System.currentTimeMillis()) / 1000);
    }

    synchronized void extendTimeout(int seconds)
    {
        // While at least an hour remains, the call is ignored; otherwise max() keeps the deadline
        // from moving earlier, so with 10 s left an extension of 5 s changes nothing.
        if (secondsRemaining() < MAX_TIMEOUT_SECONDS)
        {
            expiryMillis = Math.max(expiryMillis, System.currentTimeMillis() + seconds * 1000L);
        }
    }

    synchronized boolean applyTimeout(int seconds, int retries)
    {
        boolean ok = false;

        // Makes retries + 1 attempts in total, sleeping 100 ms after each failure; for example,
        // retries = 2 allows up to three attempts.
        while (retries >= 0)
        {
            try
            {
                // Skips the call when the socket already has this timeout, which also counts as
                // success.
                if (seconds * 1000 != serverSocket.getSoTimeout())
                {
                    serverSocket.setSoTimeout(seconds * 1000);
                }
                ok = true;
            }
            catch (Exception e)
            {
                try
                {
                    Thread.currentThread().sleep(100);
                }
                catch (InterruptedException e1)
                {
                    /* ignore */
                }
            }
            if (ok) break;
            retries--;
        }

        return ok;
    }

    public void parseOptions(int mode, char[] name, char[] options)
    {
        this.mode = mode;
        this.driverName = new String(name);

        StringBuilder value = new StringBuilder();
        String optName = null;

        // options are NUL separated name/value pairs
        for (char ch : options)
        {
            // A NUL ends the current token, which alternates between name and value:
            // "a\0x\0b\0y\0" yields a=x and b=y. Text after the last NUL, or a name with no value,
            // is dropped, and a repeated name overwrites the earlier value.
            if (ch == 0)
            {
                if (optName == null)
                {
                    optName = value.toString();
                }
                else
                {
                    this.options.put(optName, value.toString());
                    optName = null;
                }
                value.setLength(0);
            }
            else
            {
                value.append(ch);
            }
        }
    }

    static class Session
    {
        String user = null;
        String password = null;
        String database = null;
        URI uri = null;
        String clientName = null;
        String clientVersion = null;
        String sessionId = null;
        String token = null;
        String language = null;
        /**
         * Unlike the other fields, encoding starts as an empty string rather than null.
         */
        String encoding = "";

        /**
         * Volatile so a close seen on one thread is visible to other request threads.
         */
        volatile boolean closed = false;
    }
}
