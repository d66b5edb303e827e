/*
 * Empty lifecycle observer with no callbacks of its own.
 */
package pipeline;

import androidx.lifecycle.LifecycleObserver;

public class LifecycleWatcher implements LifecycleObserver {
}
