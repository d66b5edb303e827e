/*
 * Serves as the base for job tests under Robolectric, and stands in for every callback type at
 * once. Results, errors, values and events all land in the single list got, in the order they
 * arrive.
 */
package app.task;

import completion.ResultCallback;
import java.util.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pipeline.ValueObserver;
import player.ListenerSet;

/** Runs jobs as a caller does; handed in as any callback, it records in got what it is handed. */
@RunWith(RobolectricTestRunner.class)
public abstract class TaskTest implements ResultCallback, ValueObserver, ListenerSet.Listener {
    /**
     * onEvent adds two entries, the event followed by its data.
     */
    final List<Object> got = new ArrayList<>();

    /**
     * Runs the job at once on the calling thread, so checks that follow see its effects, but not
     * work it posts to a looper.
     */
    static void run(int kind, Object first, Object second) {
        new SwitchRunnable(kind, first, second).run();
    }

    public void success(Object result) { got.add(result); }

    public void error(Throwable error) { got.add(error); }

    public void onValue(Object value) { got.add(value); }

    public void onError(Throwable error) { got.add(error); }

    public void onEvent(int event, Object data) { got.add(event); got.add(data); }
}
