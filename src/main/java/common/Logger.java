/*
 * Thin wrappers over the platform log for error and debug messages under a tag.
 */
package common;

import android.util.Log;

public final class Logger {
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
