/*
 * CompletableFuture with succeed and fail aliases for completing normally or exceptionally.
 */
package tasks;

import java.util.concurrent.CompletableFuture;

public class TaskCompletion extends CompletableFuture<Object> {
    public void succeed(Object result) {
        complete(result);
    }

    public void fail(Exception error) {
        completeExceptionally(error);
    }
}
