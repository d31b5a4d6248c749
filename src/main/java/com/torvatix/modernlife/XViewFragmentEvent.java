/*
 * Event carrying a page position; SplashFragment posts one with position 1 when the splash ends.
 */
package com.torvatix.modernlife;

public class XViewFragmentEvent {
    public int position = 0;

    public XViewFragmentEvent(int position) {
        this.position = position;
    }
}
