/*
 * Stub of the CC component bus (com.billy.cc), which no registry here serves:
 * lets a component say where an action runs.
 */
package com.billy.cc.core.component;

public interface IMainThread {
    /**
     * @return true: main thread, false: a worker thread, null: the calling thread
     */
    Boolean shouldActionRunOnMainThread(String actionName, CC cc);
}
