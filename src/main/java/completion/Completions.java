/*
 * Static helpers that finish a ResultCallback, passing a path or result to success, or an
 * exception to error.
 */
package completion;

import results.ResultData;

public final class Completions {
    public static void completeWithPath(String path, ResultCallback callback) {
        callback.success(path);
    }

    public static void completeWithResult(ResultData result, ResultCallback callback) {
        callback.success(result);
    }

    public static void fail(ResultCallback callback, Exception error) {
        callback.error(error);
    }
}
