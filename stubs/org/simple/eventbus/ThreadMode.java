/*
 * Stub of AndroidEventBus (org.simple.eventbus), which no registry here serves.
 */
package org.simple.eventbus;

public enum ThreadMode {
    /** on the main thread */
    MAIN,
    /** on the posting thread */
    POST
}
