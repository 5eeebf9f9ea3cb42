/* TEMPORARY stand-in for greenrobot EventBus (see EventBus.java). */
package org.greenrobot.eventbus;

public class EventBusException extends RuntimeException {
    public EventBusException(String message) {
        super(message);
    }

    public EventBusException(Throwable cause) {
        super(cause);
    }
}
