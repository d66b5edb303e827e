/*
 * Keeps a set of lifecycle observers; attaching one twice keeps a single entry, and detaching an
 * absent one does nothing.
 */
package pipeline;

import androidx.lifecycle.LifecycleObserver;

import java.util.HashSet;
import java.util.Set;

public class Lifecycle {
    public final Set<LifecycleObserver> observers = new HashSet<>();

    public void attach(LifecycleObserver observer) {
        this.observers.add(observer);
    }

    public void detach(LifecycleObserver observer) {
        this.observers.remove(observer);
    }
}
