/*
 * Bundles an executor with a ready flag that starts false and a GateState of its own.
 */
package app.capture;

import java.util.concurrent.Executor;

import executors.TaskExecutor;

public final class ExecutorGate {

    public final Executor executor;

    public boolean ready;

    public final GateState state;

    public ExecutorGate(CaptureResultHub captureResultHub, TaskExecutor executor) {
        ready = false;
        state = new GateState();
        this.executor = executor;
    }
}
