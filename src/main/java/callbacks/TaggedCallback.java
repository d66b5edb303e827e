/*
 * Runnable that picks its action by kind; only kind 12 does anything, and it hands null to a
 * pending surface's release callback.
 */
package callbacks;

import camera.PendingSurface;

public final class TaggedCallback implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaggedCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        // Any other kind falls through and does nothing, and kind 12 never reads first.
        switch (this.kind) {
            case 12:
                // The cancelled request's surface will not be used, so it is released at once.
                ((PendingSurface) this.second).releaseCallback.accept(null);
                return;
        }
    }
}
