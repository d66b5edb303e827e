/*
 * Packs many unrelated one-shot tasks into one Runnable: kind picks a branch in run, and first and
 * second hold that branch's two operands, cast back to the types the branch expects. Branches
 * relay camera requests, push playback size, format and counter updates into the player and its
 * analytics, prune a keyed registry, attach or detach lifecycle observers, and release shared
 * resources. Others bridge values, futures and producers to observers or callbacks, and set up
 * GL-backed input and output surfaces for single and dual texture renderers. A kind paired with
 * operands of other types fails with ClassCastException at the cast.
 */
package app.task;

import cache.KeyedRegistry;

import camera.CameraRequest;
import camera.PendingSurface;

import playback.PlaybackEvents;

import pipeline.LifecycleHost;
import pipeline.LifecycleUser;
import pipeline.LifecycleWatcher;
import pipeline.ManagedSurface;
import pipeline.SharedResource;
import pipeline.ValueBox;
import pipeline.ValueHolder;
import pipeline.ValueObserver;

import completion.Completions;
import completion.DualSurfaceReleaseCallback;
import completion.ResultCallback;

import common.Logger;
import common.Threads;

import relay.ListenerBridge;

import android.app.job.JobParameters;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.ads.ZN;

import dispatch.IndexedPairEvent;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import media.VideoDimensions;

public final class SwitchRunnable implements Runnable {
    /**
     * Selects the branch in run: values 0 to 28 have their own branches, and every other value
     * falls to the default branch.
     */
    public final int kind;
    /**
     * Operand whose type depends on kind; each branch casts it to what it needs.
     */
    public final Object first;
    public final Object second;

    /**
     * Shortcut for kind 5, carrying the playback events and the new video format; the extras
     * argument is not stored.
     */
    public SwitchRunnable(PlaybackEvents playbackEvents, media.TrackFormat format, player.FormatExtras extras) {
        this.kind = 5;
        this.first = playbackEvents;
        this.second = format;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ListenerHost host = (ListenerHost) this.first;
                CameraRequest request = (CameraRequest) this.second;
                ListenerBridge bridge = host.listener;
                // A missing listener is reported as an IllegalStateException with the
                // single-callback message rather than surfacing as a NullPointerException on the
                // next line.
                if (bridge == null) {
                    throw new IllegalStateException("One and only one callback is allowed.");
                }
                bridge.handle(request);
                return;
            case 1:
                ListenerHost host2 = (ListenerHost) this.first;
                events.Notice notice = (events.Notice) this.second;
                ListenerBridge bridge2 = host2.listener;
                // The notice is only checked for null; the completion uses just the bridge's file
                // and callback.
                Objects.requireNonNull(bridge2);
                Objects.requireNonNull(notice);
                // Completes the bridge's callback with the absolute path of the bridge's file.
                Completions.completeWithPath(bridge2.file.getAbsolutePath(), bridge2.callback);
                return;
            case 2:
                wrappers.Wrapper wrapper = (wrappers.Wrapper) this.first;
                // The wrapper's target is cast to a size-listener owner, so a target of any other
                // type throws ClassCastException.
                VideoDimensions dimensions = (VideoDimensions) this.second;
                ((playback.SizeListenerOwner) wrapper.target).sizeListener.onSizeChanged(dimensions);
                return;
            case 3:
                PlaybackEvents playbackEvents = (PlaybackEvents) this.first;
                player.RenderCounters counters = (player.RenderCounters) this.second;
                player.PlayerLink link = playbackEvents.target;
                // Hands the player's own counters and the incoming counters to the stats helper.
                stats.StatsHelper.record(link.player.counters, counters);
                return;
            case 4:
                PlaybackEvents playbackEvents2 = (PlaybackEvents) this.first;
                VideoDimensions dimensions2 = (VideoDimensions) this.second;
                player.PlayerLink link2 = playbackEvents2.target;
                // The size is stored before the send, so any listener that reads videoSize during
                // event 25 sees the new value.
                link2.player.videoSize = dimensions2;
                link2.player.listeners.send(25, new player.SizeChangeEvent(dimensions2));
                return;
            case 5:
                PlaybackEvents playbackEvents3 = (PlaybackEvents) this.first;
                media.TrackFormat format = (media.TrackFormat) this.second;
                player.PlayerLink link3 = playbackEvents3.target;
                // Stores the format, then dispatches analytics event 1017 stamped with the hub's
                // current event time.
                link3.player.videoFormat = format;
                analytics.AnalyticsHub hub = link3.player.analytics;
                hub.dispatch(hub.currentEventTime(), 1017, new analytics.IndexedEvent(5));
                return;
            case 6:
                PlaybackEvents playbackEvents4 = (PlaybackEvents) this.first;
                ZN syncTarget = (ZN) this.second;
                // The empty block only takes and releases the target's monitor. It waits out any
                // thread holding that monitor and, under the Java memory model, makes writes done
                // under it visible here.
                synchronized (syncTarget) {
                }
                player.PlayerLink link4 = playbackEvents4.target;
                analytics.AnalyticsHub hub2 = link4.player.analytics;
                // Unlike kind 5, the event time is computed for the queue's current entry.
                analytics.EventTime eventTime = hub2.eventTimeFor(hub2.queue.current);
                hub2.dispatch(eventTime, 1020, new IndexedPairEvent(25, eventTime, syncTarget));
                // The format is cleared only after event 1020 has been dispatched.
                link4.player.videoFormat = null;
                return;
            case 7:
                pipeline.RegistryHolder registryHolder = (pipeline.RegistryHolder) this.first;
                Set<camera.EntryKey> set = (Set) this.second;
                KeyedRegistry registry = registryHolder.registry;
                // Must run on the main thread; this check happens before the registry lock is
                // taken.
                Threads.checkMainThread();
                synchronized (registry.lock) {
                    for (camera.EntryKey removedKey : set) {
                        // Every registered key with the same id as the removed key is collected,
                        // not just an equal key. For example, registered keys A1 and A2 sharing id
                        // A are both dropped when a key with id A is removed.
                        Iterable registered = registry.entries.keySet();
                        ArrayList matching = new ArrayList<>();
                        for (Object candidate : registered) {
                            if (((camera.EntryKey) candidate).id.equals(removedKey.id)) {
                                matching.add(candidate);
                            }
                        }
                        // Removal waits until the scan is done, so the key set is not changed
                        // while it is being iterated, which could otherwise raise
                        // ConcurrentModificationException.
                        int count = matching.size();
                        int index = 0;
                        while (index < count) {
                            camera.EntryKey match = (camera.EntryKey) matching.get(index);
                            index++;
                            registry.entries.remove(match);
                        }
                    }
                }
                return;
            // Detaches the observer from the lifecycle of the user's owner.
            case 8:
                ((LifecycleUser) this.first).owner().lifecycle().detach((LifecycleObserver) this.second);
                return;
            // Attaches the watcher to the host's lifecycle.
            case 9:
                ((LifecycleHost) this.first).lifecycle().attach((LifecycleWatcher) this.second);
                return;
            case 10:
                SharedResource resource = (SharedResource) this.first;
                LifecycleUser user = (LifecycleUser) this.second;
                // Under the resource lock, the user is removed. Once the set is empty, the release
                // completer is completed with null, then both the completer and the future are
                // cleared.
                synchronized (resource.lock) {
                    resource.users.remove(user);
                    if (resource.users.isEmpty()) {
                        resource.releaseCompleter.set(null);
                        resource.releaseCompleter = null;
                        resource.releaseFuture = null;
                    }
                }
                return;
            case 11:
                ValueHolder valueHolder = (ValueHolder) this.first;
                ValueObserver observer = (ValueObserver) this.second;
                try {
                    // Java rejects a catch for a checked exception the try body cannot throw, so
                    // these unreachable throws keep both catches legal. At run time, onValue is
                    // the only path taken.
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    observer.onValue(valueHolder.source.value);
                    return;
                } catch (ExecutionException executionError) {
                    observer.onError(executionError);
                    return;
                } catch (InterruptedException interruptedError) {
                    observer.onError(interruptedError);
                    return;
                }
            case 12:
                ManagedSurface managedSurface = (ManagedSurface) this.first;
                String stackTrace = (String) this.second;
                try {
                    // Blocks until the termination future completes, then logs the decremented
                    // active count together with the total count.
                    managedSurface.terminationFuture.get();
                    managedSurface.logCounts(ManagedSurface.activeCount.decrementAndGet(), "Surface terminated", ManagedSurface.totalCount.get());
                    return;
                } catch (Exception terminationError) {
                    // On failure, the stack trace string held in second is logged before the
                    // exception is thrown.
                    Logger.error("DeferrableSurface", "Unexpected surface termination for " + managedSurface + "\nStack Trace:\n" + stackTrace);
                    // Reading closed and useCount under the surface's lock gives a consistent pair
                    // for the message; the original failure is kept as the cause.
                    synchronized (managedSurface.lock) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", managedSurface, managedSurface.closed, managedSurface.useCount), terminationError);
                    }
                }
            case 13:
                observing.LiveSource source = (observing.LiveSource) this.first;
                ValueObserver observer2 = (ValueObserver) this.second;
                // Nothing is delivered while the live data holds no box yet.
                ValueBox box = source.liveData.getValue();
                if (box != null) {
                    observer2.onValue(box.value);
                }
                return;
            case 14:
                observing.LiveSource source2 = (observing.LiveSource) this.first;
                concurrent.Completer completer = (concurrent.Completer) this.second;
                ValueBox box2 = source2.liveData.getValue();
                // A missing box fails the completer rather than completing it with null.
                if (box2 == null) {
                    completer.setException(new IllegalStateException("Observable has not yet been initialized with a value."));
                } else {
                    completer.set(box2.value);
                }
                return;
            case 15:
                Map.Entry entry = (Map.Entry) this.first;
                ValueBox box3 = (ValueBox) this.second;
                // The entry's key is the observer; the entry's value is ignored, and the delivered
                // value comes from the box in second.
                ValueObserver observer3 = (ValueObserver) entry.getKey();
                observer3.onValue(box3.value);
                return;
            case 16:
                async.PendingResult pending = (async.PendingResult) this.first;
                ResultCallback callback = (ResultCallback) this.second;
                try {
                    // pending.get() blocks. An interruption or an execution failure is passed to
                    // the callback as a failure instead of escaping run.
                    Completions.completeWithResult(pending.get(), callback);
                    return;
                } catch (InterruptedException interruptedFailure) {
                    Completions.fail(callback, interruptedFailure);
                    return;
                } catch (ExecutionException executionFailure) {
                    Completions.fail(callback, executionFailure);
                    return;
                }
            case 17:
                work.WorkItem workItem = (work.WorkItem) this.first;
                CountDownLatch countDownLatch = (CountDownLatch) this.second;
                // The finally block counts the latch down even when the work throws, so a thread
                // waiting on the latch is released either way while the exception still
                // propagates.
                try {
                    workItem.run();
                    return;
                } finally {
                    countDownLatch.countDown();
                }
            case 18:
                String appName = (String) this.first;
                tasks.TaskCompletion taskCompletion = (tasks.TaskCompletion) this.second;
                try {
                    // A failed lookup fails the task. An IllegalStateException from release is
                    // swallowed, and the task still succeeds with null.
                    apps.AppInstance app = apps.AppInstance.forName(appName);
                    try {
                        app.release();
                    } catch (IllegalStateException ignored) {
                    }
                    taskCompletion.succeed(null);
                    return;
                } catch (Exception lookupError) {
                    taskCompletion.fail(lookupError);
                    return;
                }
            case 19:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                // Passing false tells the job scheduler the job needs no reschedule.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 20:
                // Forwards the intent and latch to the service's static helper.
                FlutterFirebaseMessagingBackgroundService.J.i((Intent) this.first, (CountDownLatch) this.second);
                return;
            // Adds the frame callback to the renderer's callback collection.
            case 21:
                ((render.TextureRenderer) this.first).frameCallbacks.add((render.FrameCallback) this.second);
                return;
            case 22:
                render.TextureRenderer renderer = (render.TextureRenderer) this.first;
                render.OutputTarget target = (render.OutputTarget) this.second;
                // The surface is created with a close listener built with selector 1 (the dual
                // renderer uses 2). It is then registered with the GL renderer and mapped from its
                // target so it can be found later.
                Surface outputSurface = target.createSurface(renderer.executor, new effects.OutputCloseListener(1, renderer, target));
                renderer.glRenderer.registerOutputSurface(outputSurface);
                renderer.outputSurfaces.put(target, outputSurface);
                return;
            case 23:
                render.TextureRenderer renderer2 = (render.TextureRenderer) this.first;
                PendingSurface pendingSurface = (PendingSurface) this.second;
                // Counts the new input before any GL work is done.
                renderer2.inputCount++;
                render.GlRenderer glRenderer = renderer2.glRenderer;
                // Requires an initialized GL renderer and a call on its GL thread, because the
                // SurfaceTexture is bound to that renderer's texture name.
                checks.Checks.requireFlag(glRenderer.initialized, true);
                checks.Checks.requireThread(glRenderer.glThread);
                SurfaceTexture surfaceTexture = new SurfaceTexture(glRenderer.textureName);
                Size size = pendingSurface.resolution;
                // Buffer size follows the requested resolution, e.g. a 1280x720 request gives
                // 1280x720 buffers.
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(surfaceTexture);
                executors.SequentialExecutor executor = renderer2.executor;
                // The cancel listener and the release callback both run on the renderer's
                // executor. The frame listener is attached only after the surface has been handed
                // over, and it delivers frames to the renderer on its handler.
                pendingSurface.addCancelListener(executor, new callbacks.TaggedCallback(12, renderer2, pendingSurface));
                pendingSurface.provideSurface(surface, executor, new render.SurfaceReleaseCallback(renderer2, pendingSurface, surfaceTexture, surface));
                surfaceTexture.setOnFrameAvailableListener(renderer2, renderer2.handler);
                return;
            case 24:
                // The consumer is read from the atomic reference when this runs, so whichever
                // consumer is current at that moment receives the event.
                render.OutputTarget outputTarget = (render.OutputTarget) this.first;
                ((consumers.EventConsumer) ((AtomicReference) this.second).get()).accept(new camera.OutputEvent(outputTarget));
                return;
            case 25:
                dualrender.DualTextureRenderer dualRenderer = (dualrender.DualTextureRenderer) this.first;
                PendingSurface pendingSurface2 = (PendingSurface) this.second;
                dualRenderer.inputCount++;
                dualrender.DualGlRenderer dualGlRenderer = dualRenderer.glRenderer;
                boolean usesFirst = pendingSurface2.usesFirstTexture;
                Size size2 = pendingSurface2.resolution;
                checks.Checks.requireFlag(dualGlRenderer.initialized, true);
                checks.Checks.requireThread(dualGlRenderer.glThread);
                // usesFirstTexture picks which of the two GL texture names backs the new
                // SurfaceTexture.
                int textureName = usesFirst ? dualGlRenderer.firstTextureName : dualGlRenderer.secondTextureName;
                SurfaceTexture surfaceTexture2 = new SurfaceTexture(textureName);
                surfaceTexture2.setDefaultBufferSize(size2.getWidth(), size2.getHeight());
                Surface surface2 = new Surface(surfaceTexture2);
                pendingSurface2.provideSurface(surface2, dualRenderer.executor, new DualSurfaceReleaseCallback(dualRenderer, surfaceTexture2, surface2));
                // Only the secondary texture gets a frame listener; the primary is just stored for
                // the renderer.
                if (usesFirst) {
                    dualRenderer.primaryTexture = surfaceTexture2;
                    return;
                } else {
                    dualRenderer.secondaryTexture = surfaceTexture2;
                    surfaceTexture2.setOnFrameAvailableListener(dualRenderer, dualRenderer.handler);
                    return;
                }
            case 26:
                dualrender.DualTextureRenderer dualRenderer2 = (dualrender.DualTextureRenderer) this.first;
                render.OutputTarget target2 = (render.OutputTarget) this.second;
                // Same steps as kind 22, but for the dual renderer and with close-listener
                // selector 2.
                Surface outputSurface2 = target2.createSurface(dualRenderer2.executor, new effects.OutputCloseListener(2, dualRenderer2, target2));
                dualRenderer2.glRenderer.registerOutputSurface(outputSurface2);
                dualRenderer2.outputSurfaces.put(target2, outputSurface2);
                return;
            case 27:
                ((relay.IntentHandler) this.first).handle((Intent) this.second);
                return;
            case 28:
                relay.Producer producer = (relay.Producer) this.first;
                tasks.TaskCompletion taskCompletion2 = (tasks.TaskCompletion) this.second;
                try {
                    // produce runs on this thread. Its result, or any Exception it throws, settles
                    // the completion.
                    taskCompletion2.succeed(producer.produce());
                } catch (Exception producerError) {
                    taskCompletion2.fail(producerError);
                }
                return;
            default:
                // Every unlisted kind treats first as a ViewGroup, ends a view transition with a
                // null view, then throws NullPointerException through throw null.
                ViewGroup group = (ViewGroup) this.first;
                nullness.NullChecks.checkParameter(group, "$container");
                group.endViewTransition(null);
                throw null;
        }
    }

    /**
     * General constructor. The caller must pair kind with operands of the types that its branch
     * casts to.
     */
    public SwitchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
