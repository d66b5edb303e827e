/*
 * CompletableFuture with set and setException aliases for completing normally or exceptionally.
 */
package concurrent;

import java.util.concurrent.CompletableFuture;

public class Completer extends CompletableFuture<Object> {
    public void set(Object value) {
        complete(value);
    }

    public void setException(Throwable error) {
        completeExceptionally(error);
    }
}
