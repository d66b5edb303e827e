/*
 * Checks how run dispatches by kind to completion tasks that each take two arguments. Depending on
 * the kind, the task reports to a callback, completes a future, counts down a latch, releases an
 * app, job or intent, or fails. The test passes itself as the result callback or handler, and the
 * assertions expect what it receives to be collected in got.
 */
package app.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import apps.AppInstance;
import async.PendingResult;
import camera.CameraRequest;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import events.Notice;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import java.io.File;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import relay.*;
import results.ResultData;
import tasks.TaskCompletion;
import work.WorkItem;

public class CompletionTasksTest extends TaskTest {
    private final ListenerHost host = new ListenerHost();
    private final File file = new File("photo.jpg");

    @Test
    public void cameraRequestNeedsAListener() {
        CameraRequest request = new CameraRequest();
        // With no listener assigned, kind 0 throws, and got ends up holding the request only once,
        // from the second call.
        assertThrows(IllegalStateException.class, () -> run(0, host, request));
        host.listener = new ListenerBridge(file, this);
        run(0, host, request);
        assertEquals(List.of(request), got);
    }

    @Test
    public void savedFilePathIsReported() {
        // Kind 1 throws NullPointerException while the host has no listener.
        assertThrows(NullPointerException.class, () -> run(1, host, new Notice()));
        host.listener = new ListenerBridge(file, this);
        // Even with a listener set, a null event also throws NullPointerException.
        assertThrows(NullPointerException.class, () -> run(1, host, null));
        run(1, host, new Notice());
        // The value reported is the file's absolute path, not the Notice.
        assertEquals(List.of(file.getAbsolutePath()), got);
    }

    @Test
    public void pendingResultGoesToSuccessOrError() {
        PendingResult pending = new PendingResult();
        pending.complete(new ResultData());
        PendingResult failed = new PendingResult();
        failed.completeExceptionally(new RuntimeException());
        // Kind 16 reports both outcomes in call order: the completed value itself, then the
        // failure wrapped in an ExecutionException.
        run(16, pending, this);
        run(16, failed, this);
        assertSame(pending.join(), got.get(0));
        assertTrue(got.get(1) instanceof ExecutionException);
    }

    @Test
    public void waiterIsReleasedEvenWhenWorkThrows() {
        // A count of 2 checks that kind 17 counts the latch down once per call, including the call
        // whose work throws.
        CountDownLatch latch = new CountDownLatch(2);
        run(17, (WorkItem) () -> got.add("ran"), latch);
        WorkItem failing = () -> {
            throw new IllegalStateException();
        };
        // The work's exception still reaches the caller after the latch has been released.
        assertThrows(IllegalStateException.class, () -> run(17, failing, latch));
        assertEquals(List.of("ran"), got);
        assertEquals(0, latch.getCount());
    }

    @Test
    public void namedAppIsReleasedOnce() {
        new AppInstance("camera");
        TaskCompletion task = new TaskCompletion();
        // Kind 18 releases the named app and completes the task with null, after which forName no
        // longer finds it.
        run(18, "camera", task);
        assertNull(task.getNow("not done"));
        assertThrows(IllegalStateException.class, () -> AppInstance.forName("camera"));
        TaskCompletion unknown = new TaskCompletion();
        // A second run on the released name completes the task exceptionally instead of throwing
        // to the caller.
        run(18, "camera", unknown);
        assertTrue(unknown.isCompletedExceptionally());
    }

    @Test
    public void scheduledJobFinishesWithoutReschedule() {
        JobInfoSchedulerService service = Robolectric.buildService(JobInfoSchedulerService.class).create().get();
        // Kind 19 finishes the job on the service without asking for a reschedule, and a null
        // second argument is accepted.
        run(19, service, null);
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void intentsAreHandedOn() {
        Intent intent = new Intent("message");
        CountDownLatch latch = new CountDownLatch(1);
        // Kind 20 counts the latch down and leaves the intent in J.handled.
        run(20, intent, latch);
        assertEquals(0, latch.getCount());
        assertTrue(FlutterFirebaseMessagingBackgroundService.J.handled.contains(intent));
        // Kind 27 passes the intent straight to the given handler.
        run(27, (IntentHandler) got::add, intent);
        assertEquals(List.of(intent), got);
    }

    @Test
    public void producedValueOrErrorCompletesTheTask() {
        TaskCompletion task = new TaskCompletion();
        // Kind 28 completes the task with the producer's value, or completes it exceptionally with
        // the thrown exception.
        run(28, (Producer) () -> "made", task);
        Exception failure = new Exception();
        TaskCompletion failed = new TaskCompletion();
        run(28, (Producer) () -> {
            throw failure;
        }, failed);
        assertEquals("made", task.getNow(null));
        // getNow wraps an exceptional completion in CompletionException, so the original exception
        // is its cause.
        assertSame(failure, assertThrows(CompletionException.class, () -> failed.getNow(null)).getCause());
    }

    @Test
    public void otherKindsEndTheViewTransitionThenThrow() {
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication()) {
            @Override
            public void endViewTransition(View view) {
                got.add(view);
            }
        };
        // An unlisted kind such as 29 calls endViewTransition with null on the group before
        // throwing NullPointerException.
        assertThrows(NullPointerException.class, () -> run(29, group, null));
        assertEquals(Collections.singletonList(null), got);
        // With a null first argument, the exception's message mentions $container.
        NullPointerException error = assertThrows(NullPointerException.class, () -> run(-1, null, null));
        assertTrue(error.getMessage().contains("$container"));
    }

    @Test
    public void idleTasksOnlyReadTheListener() {
        // With host.listener null, the two-argument form and the form ending in 0 return normally,
        // while the form ending in 2 throws NullPointerException.
        new IdleRunnable(host, 7).run();
        new IdleRunnable(host, null, 0).run();
        assertThrows(NullPointerException.class, () -> new IdleRunnable(host, null, 2).run());
    }
}
