/*
 * Stub of the Art framework (me.jessyan.art), which no registry here serves: a message from a
 * presenter to its view; handleMessageToTarget clears it afterwards.
 */
package me.jessyan.art.mvp;

import me.jessyan.art.utils.Preconditions;

public final class Message {
    public int what;
    public Object obj;
    private IView target;

    private Message() {
    }

    public static Message obtain(IView target) {
        Message message = new Message();
        message.target = target;
        return message;
    }

    public void handleMessageToTarget() {
        handleMessageToTargetUnrecycle();
        what = 0;
        obj = null;
        target = null;
    }

    public void handleMessageToTargetUnrecycle() {
        Preconditions.checkNotNull(target, "Target is null");
        target.handleMessage(this);
    }
}
