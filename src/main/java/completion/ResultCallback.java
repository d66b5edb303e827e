/*
 * Receives either a successful result or the throwable that ended the work.
 */
package completion;

public interface ResultCallback {
    void success(Object result);

    void error(Throwable error);
}
