/*
 * Executor that posts each task to a handler, so tasks run in posting order on that handler's
 * thread.
 */
package executors;

import android.os.Handler;

import java.util.concurrent.Executor;

public class SequentialExecutor implements Executor {
    public final Handler handler;

    public SequentialExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable task) {
        this.handler.post(task);
    }
}
