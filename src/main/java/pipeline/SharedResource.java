/*
 * Tracks a resource's users under a lock, along with the completer and future that report when the
 * resource is released.
 */
package pipeline;

import concurrent.Completer;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Future;

public class SharedResource {
    public final Object lock = new Object();
    public final Set<LifecycleUser> users = new HashSet<>();
    public Completer releaseCompleter;
    public Future<Object> releaseFuture;
}
