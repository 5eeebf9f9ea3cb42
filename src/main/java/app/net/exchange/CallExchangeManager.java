package app.net.exchange;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import og.n_2;
import og.v_2;
import og.x_2;
import og.y_2;

import app.capture.p2_2;

/**
 * Coordinates a call's exchange with the connection pool: tracks the current
 * exchange and connection, cancels them, releases the connection once the
 * exchange is done and reports a timeout of the call.
 */
public final class CallExchangeManager {
    public final v_2 client;
    public final ConnectionPool connectionPool;
    public final og.d_2 call;
    public final n_2 listener;
    public final zg.c_2 timeout;
    public ExchangeFinder exchangeFinder;
    public Connection releasedConnection;
    public Exchange exchange;

    // State guarded by connectionPool.
    public boolean requestBodyDone;
    public boolean responseBodyDone;
    public boolean canceled;
    public boolean timeoutRequested;
    public boolean noNewExchanges;

    public Object callTag;
    public y_2 eventListener;

    public CallExchangeManager(v_2 client, x_2 call) {
        // When the timeout runs o(), this call is canceled; the period is set below from client.N
        // in milliseconds.
        this.timeout = new zg.c_2() {
            @Override
            public final void o() {
                CallExchangeManager.this.cancel();
            }
        };
        this.client = client;
        this.connectionPool = (ConnectionPool) client.I.t;
        this.call = call;
        this.listener = (n_2) ((p2_2) client.y).s;
        this.timeout.g(client.N, TimeUnit.MILLISECONDS);
    }

    /**
     * Cancels the current exchange, or closes the connection that is being set
     * up or held when there is no exchange.
     */
    public void cancel() {
        Exchange exchangeToCancel;
        Connection connectionToCancel;
        // The targets are read under the pool lock and acted on after it is released, so the
        // cancel work runs without holding the pool.
        synchronized (connectionPool) {
            canceled = true;
            exchangeToCancel = exchange;
            ExchangeFinder exchangeFinder = this.exchangeFinder;
            // A connection the finder is still setting up takes precedence over the connection
            // this call holds.
            connectionToCancel = (exchangeFinder != null && exchangeFinder.connection != null) ? exchangeFinder.connection
                    : releasedConnection;
        }
        // An active exchange is canceled through its codec; the socket is closed only when there
        // is no exchange.
        if (exchangeToCancel != null) {
            exchangeToCancel.codec.cancel();
        } else if (connectionToCancel != null) {
            pg.e_2.d(connectionToCancel.rawSocket);
        }
    }

    /**
     * Clears the current exchange. Fails once no new exchanges are allowed.
     */
    public void detachExchange() {
        synchronized (connectionPool) {
            if (noNewExchanges) {
                throw new IllegalStateException();
            }
            exchange = null;
        }
    }

    /**
     * Marks the request and/or the response of an exchange as done. Once both
     * are done the exchange is detached and the connection may be released.
     *
     * @param sfs          the exchange to complete; {@code e} is returned
     *                     unchanged if it is not the current exchange.
     * @param requestDone  true if the request is done.
     * @param responseDone true if the response is done.
     * @param e            the exception to report; it may be replaced by a
     *                     timeout exception.
     */
    public IOException complete(Exchange sfs, boolean requestDone, boolean responseDone, IOException e) {
        boolean releaseConnection = false;
        synchronized (connectionPool) {
            // A completion for an exchange that is not the current one changes nothing and passes
            // e through.
            if (sfs != exchange) {
                return e;
            }

            // foundExchange is true only when this call turns a flag from false to true, so
            // completing the same half twice neither counts a second success nor releases twice.
            boolean foundExchange = false;
            if (requestDone) {
                foundExchange = !requestBodyDone;
                requestBodyDone = true;
            }

            if (responseDone) {
                if (!responseBodyDone) {
                    foundExchange = true;
                }
                responseBodyDone = true;
            }

            // Example: the request finished earlier and the response finishes now, so the success
            // is counted once and the connection is released outside the lock.
            if (requestBodyDone && responseBodyDone && foundExchange) {
                sfs.connection().successCount++;
                exchange = null;
                releaseConnection = true;
            }
        }
        if (releaseConnection) {
            e = maybeReleaseConnection(e, false);
        }
        return e;
    }

    /**
     * Releases the held connection if no exchange uses it and either
     * {@code force} is set or no new exchanges are allowed. Returns {@code e},
     * or an {@link InterruptedIOException} caused by it when the call has
     * ended and the timeout reports so.
     */
    public IOException maybeReleaseConnection(IOException e, boolean force) {
        boolean noNewExchanges;
        Connection releasedConnection;
        Socket socket;
        synchronized (connectionPool) {
            // A forced release while an exchange is still active is rejected.
            if (force && exchange != null) {
                throw new IllegalStateException("cannot release connection while it is in use");
            }
            releasedConnection = this.releasedConnection;
            // deallocate runs only when a connection is held, no exchange uses it, and force or
            // noNewExchanges is set; otherwise socket stays null.
            socket = this.releasedConnection != null && exchange == null && (force || this.noNewExchanges)
                    ? deallocate() : null;
            if (this.releasedConnection != null) {
                // The connection is still held, so nothing was released.
                releasedConnection = null;
            }
            // The timeout check below applies only when no more exchanges may start and none is
            // active.
            noNewExchanges = this.noNewExchanges && exchange == null;
        }

        pg.e_2.d(socket);

        if (releasedConnection != null) {
            listener.getClass();
        }

        if (noNewExchanges) {
            // The timeout is consulted only if one was not already requested. Example: a read
            // IOException becomes the cause of InterruptedIOException("timeout"); a null e gives
            // one with no cause.
            if (!this.timeoutRequested && this.timeout.m()) {
                InterruptedIOException timeoutException = new InterruptedIOException("timeout");
                if (e != null) {
                    timeoutException.initCause(e);
                }
                e = timeoutException;
            }
            listener.getClass();
        }
        return e;
    }

    /**
     * Prevents the call from creating any more exchanges and releases the
     * connection if possible.
     */
    public IOException streamFailed(IOException e) {
        synchronized (connectionPool) {
            // Set under the pool lock so the release below sees it and may deallocate.
            noNewExchanges = true;
        }
        return maybeReleaseConnection(e, false);
    }

    /**
     * Removes this call's reference from the held connection. Returns the
     * connection's socket if the connection was removed from the pool,
     * otherwise null.
     */
    public Socket deallocate() {
        // Find and remove this call's reference.
        int index = -1;
        // Callers hold the pool lock and releasedConnection is non-null. References are weak, so
        // this call is matched by its referent.
        int size = releasedConnection.references.size();
        for (int i = 0; i < size; ++i) {
            if (((Reference) releasedConnection.references.get(i)).get() == this) {
                index = i;
                break;
            }
        }
        // The held connection must list this call; otherwise this throws.
        if (index == -1) {
            throw new IllegalStateException();
        }

        Connection released = releasedConnection;
        released.references.remove(index);
        releasedConnection = null;

        // Once the last reference is gone, the connection counts as idle from this moment.
        if (released.references.isEmpty()) {
            released.idleAtNanos = System.nanoTime();

            ConnectionPool connectionPool = this.connectionPool;
            connectionPool.getClass();
            boolean evicted = false;
            // A connection that still allows exchanges stays pooled when the pool keeps idle
            // connections. notifyAll needs the pool monitor, which the caller holds. Otherwise the
            // connection leaves the pool and its socket is returned to the caller.
            if (!released.noNewExchanges && connectionPool.maxIdleConnections != 0) {
                connectionPool.notifyAll();
            } else {
                connectionPool.connections.remove(released);
                evicted = true;
            }

            if (evicted) {
                return released.socket;
            }
        }

        return null;
    }

    /**
     * Connections hold calls weakly, so a connection does not keep a call reachable; allocationTag
     * travels with the reference.
     */
    public static final class ConnectionReference extends WeakReference<CallExchangeManager> {
        public final Object allocationTag;

        public ConnectionReference(CallExchangeManager call, Object allocationTag) {
            super(call);
            this.allocationTag = allocationTag;
        }
    }
}
