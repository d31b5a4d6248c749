/*
 * Stub of the CC component bus (com.billy.cc), which no registry here serves:
 * a component that CC finds by getName() and calls with onCall(cc).
 */
package com.billy.cc.core.component;

public interface IComponent {
    String getName();

    /**
     * @return true when the result is sent later with {@link CC#sendCCResult}
     */
    boolean onCall(CC cc);
}
