/*
 * Throws IllegalStateException unless called on the main looper's thread.
 */
package common;

import android.os.Looper;

public final class Threads {
    public static void checkMainThread() {
        if (!Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
