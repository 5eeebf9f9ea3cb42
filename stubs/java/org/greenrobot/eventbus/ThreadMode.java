/* TEMPORARY stand-in for greenrobot EventBus (see EventBus.java). */
package org.greenrobot.eventbus;

public enum ThreadMode {
    POSTING,
    MAIN
}
