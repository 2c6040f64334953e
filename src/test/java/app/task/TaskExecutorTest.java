/*
 * Tests the singleton ThreadPoolTaskExecutor under Robolectric's paused main looper. A task's
 * doWork runs on a pool thread, and its onSuccess or onError reaches the main thread only when the
 * test idles the main looper. A HIGH task also leaves a busy general pool's queue before an
 * earlier LOW one. The three AtomicReference fields record the thread that did the work, the
 * thread that got the callback and what was delivered. runOnPool then checks them against the main
 * looper's thread. Each test calls initialize() before it submits anything.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.wi.common.TestBaseApplication;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import mvp.BaseView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class TaskExecutorTest {

    /**
     * A view that always answers alive, and whose permitDiskOperations just runs the runnable on
     * the calling thread.
     */
    private static final BaseView ALIVE = new BaseView() {
        @Override public boolean isAlive() { return true; }
        @Override public String getTrackScreenName() { return "test"; }
        @Override public void permitDiskOperations(Runnable r, boolean bug) { r.run(); }
    };

    /**
     * These are written on a pool thread and read on the test thread, so atomics are used to make
     * the writes visible across threads.
     */
    private final AtomicReference<Thread> worker = new AtomicReference<>();
    private final AtomicReference<Thread> deliveredOn = new AtomicReference<>();
    private final AtomicReference<Object> delivered = new AtomicReference<>();

    /**
     * Waiting on the future ensures doWork has ended. The main looper has not run yet at that
     * point, so deliveredOn must still be null. Only after idling may both thread checks pass.
     */
    private void runOnPool(TaskExecutor.MvpTask task) throws Exception {
        ThreadPoolTaskExecutor executor = (ThreadPoolTaskExecutor) ThreadPoolTaskExecutor.getInstance();
        executor.initialize();
        // Waits at most 10 s; if the task takes longer, get throws TimeoutException and the test
        // fails.
        executor.executeDefault(task).get(10, TimeUnit.SECONDS);
        assertNull("nothing is delivered before the main looper runs", deliveredOn.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(Looper.getMainLooper().getThread(), worker.get());
        // Only a callback that records deliveredOn can satisfy this, so a wrong callback
        // (onSuccess for a failure) fails here.
        assertSame(Looper.getMainLooper().getThread(), deliveredOn.get());
    }

    @Test
    public void workRunsInTheBackgroundAndTheResultArrivesOnTheMainLooper() throws Exception {
        runOnPool(new TaskExecutor.MvpTask(ALIVE) {
            private int answer;
            // The answer, 6 * 7 = 42, is kept in the task's own field and read back in onSuccess
            // on the main thread.
            @Override protected void doWork() { worker.set(Thread.currentThread()); answer = 6 * 7; }
            @Override protected void onSuccess() { deliveredOn.set(Thread.currentThread()); delivered.set(answer); }
            @Override protected void onError(Throwable e) { delivered.set(e); }
        });
        // The 42 autoboxes to an Integer and is compared with the Integer that onSuccess stored.
        assertEquals(42, delivered.get());
    }

    @Test
    public void aFailureInTheBackgroundArrivesAsOnErrorOnTheMainLooper() throws Exception {
        IllegalStateException failure = new IllegalStateException("server down");
        runOnPool(new TaskExecutor.MvpTask(ALIVE) {
            // The worker thread is recorded before the throw so that runOnPool's thread check
            // still has a value.
            @Override protected void doWork() { worker.set(Thread.currentThread()); throw failure; }
            @Override protected void onSuccess() { delivered.set("success"); }
            @Override protected void onError(Throwable e) { deliveredOn.set(Thread.currentThread()); delivered.set(e); }
        });
        // assertSame demands the very exception object that doWork threw, not a wrapper around it.
        assertSame(failure, delivered.get());
    }

    @Test
    public void aHighPriorityTaskLeavesTheBusyPoolsQueueBeforeALowOne() throws Exception {
        ThreadPoolTaskExecutor executor = (ThreadPoolTaskExecutor) ThreadPoolTaskExecutor.getInstance();
        executor.initialize();
        // Counts down once per blocker, so reaching zero means both general threads are inside
        // their task.
        CountDownLatch busy = new CountDownLatch(2);
        CountDownLatch first = new CountDownLatch(1);
        CountDownLatch second = new CountDownLatch(1);
        // the general pool's two threads are taken, so what comes next waits in its queue
        for (CountDownLatch gate : new CountDownLatch[]{first, second}) {
            executor.submit(() -> {
                busy.countDown();
                try { gate.await(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            }, TaskExecutor.ExecutorPool.GENERAL);
        }
        // Only once both threads are blocked do the next two submissions queue instead of starting
        // at once.
        assertTrue(busy.await(10, TimeUnit.SECONDS));
        List<String> order = new CopyOnWriteArrayList<>();
        // LOW is submitted first, so a first-in-first-out queue would run it before HIGH.
        Future low = executor.submitWithPriority(() -> order.add("low"), TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.LOW);
        Future high = executor.submitWithPriority(() -> order.add("high"), TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.HIGH);
        // Frees one thread while the other stays blocked, so a single thread drains the queue and
        // the order it picks is deterministic.
        first.countDown();
        low.get(10, TimeUnit.SECONDS);
        high.get(10, TimeUnit.SECONDS);
        // Releases the second blocker only after both queued tasks have finished, so the pool is
        // left free.
        second.countDown();
        // Expects HIGH first even though it was submitted last.
        assertEquals(List.of("high", "low"), order);
    }
}
