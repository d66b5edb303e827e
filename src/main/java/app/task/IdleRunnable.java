/*
 * For kind 0 or 1, run only reads the owner's listener and uses it for nothing else. Any other
 * kind throws NullPointerException, because throwing null raises one.
 */
package app.task;

import relay.ListenerBridge;

public final class IdleRunnable implements Runnable {
    public final int kind;
    public final ListenerHost owner;

    public IdleRunnable(ListenerHost host, int mode) {
        // The mode argument is never stored, so this constructor always yields kind 1.
        this.kind = 1;
        this.owner = host;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ListenerBridge listener = this.owner.listener;
                return;
            case 1:
                ListenerBridge listener2 = this.owner.listener;
                return;
            default:
                throw null;
        }
    }

    public IdleRunnable(ListenerHost host, Object extra, int kind) {
        this.kind = kind;
        this.owner = host;
    }
}
