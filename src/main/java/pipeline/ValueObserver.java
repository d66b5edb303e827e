/*
 * Receives either a value or an error.
 */
package pipeline;

public interface ValueObserver {
    void onValue(Object value);

    void onError(Throwable error);
}
