/*
 * Runs work on one executor per ExecutorPool, held by a single instance: three ThreadPoolExecutors
 * ordered by a priority queue and one single-thread scheduled executor. submitTask binds a Task to
 * an AsyncTaskAdapter, runs the pre-execute hook on the calling thread, executes the background
 * work inside a FutureTask, and posts either finishTask or onCancelled to the main thread at most
 * once. Every command reaches its executor through scheduleRunnable, which wraps it in
 * PrioritizedRunnable so the queue comparator can order it. With FeatureFlags.debugEnabled set,
 * work and callbacks run synchronously on the caller's thread.
 */
package app.task;

import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import app.resids.FeatureFlags;
import logger.SdkLogger;

import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPoolTaskExecutor implements TaskRunner {

    /**
     * One counter per pool, static and reset to zero whenever that pool is created; it numbers the
     * thread names.
     */
    private static final AtomicInteger[] threadCounters = new AtomicInteger[TaskExecutor.ExecutorPool.values().length];
    private static final TaskRunner INSTANCE = new ThreadPoolTaskExecutor();

    private final ExecutorService[] executors = new ExecutorService[TaskExecutor.ExecutorPool.values().length];
    private volatile boolean stopped = false;
    private volatile boolean initialized = false;

    /**
     * Bound to the main looper, so completions posted here run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private SdkLogger log = new SdkLogger(ThreadPoolTaskExecutor.class);


    private ThreadPoolTaskExecutor() {
        initialize();
    }

    public static TaskRunner getInstance() {
        return INSTANCE;
    }


    private void createDefaultPool(TaskExecutor.ExecutorPool pool) {
        int initCount, max;
        // Every pool starts with two core threads; because the PriorityBlockingQueue from
        // createPool is unbounded, ThreadPoolExecutor queues new work instead of adding threads,
        // so the maximum of 5 or 12 is not reached through submissions.
        initCount = 2;
        if (pool == TaskExecutor.ExecutorPool.GENERAL) {
            max = 5;
        } else {
            max = 12;
        }
        createPool(pool, initCount, max);
    }

    private void createSingleThreadPool(TaskExecutor.ExecutorPool pool) {
        threadCounters[pool.ordinal()] = new AtomicInteger(0);
        // A scheduled executor orders its own delay queue, so queueComparator and Priority have no
        // effect on DELAY_USER.
        executors[pool.ordinal()] = Executors.newSingleThreadScheduledExecutor(createThreadFactory(pool));
    }

    private void createPool(TaskExecutor.ExecutorPool pool, int coreSize, int maxSize) {
        threadCounters[pool.ordinal()] = new AtomicInteger(0);
        executors[pool.ordinal()] = new ThreadPoolExecutor(
                coreSize, maxSize, 60, TimeUnit.SECONDS,
                new PriorityBlockingQueue(1 + 10, queueComparator),
                createThreadFactory(pool));
    }

    private ThreadFactory createThreadFactory(TaskExecutor.ExecutorPool pool) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread t = new Thread(runnable);
                // Names run wi_taskmgr_GENERAL_1, _2 and so on; daemon status means these threads
                // do not keep the JVM from exiting.
                t.setName("wi_taskmgr_" + pool.name() + "_" + threadCounters[pool.ordinal()].incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        };
    }

    private final Comparator queueComparator = new Comparator() {
        public int compareTasks(Runnable runnable, Runnable runnable1) {
            int priority1 = 0, priority2 = 0;
            if (runnable instanceof PrioritizedRunnable && runnable1 instanceof PrioritizedRunnable) {
                PrioritizedRunnable t1 = (PrioritizedRunnable) runnable;
                PrioritizedRunnable t2 = (PrioritizedRunnable) runnable1;
                priority1 = t1.priority;
                priority2 = t2.priority;
            }
            // Values lie within 100..104, so the difference cannot overflow; HIGH against LOW
            // gives 100 - 102 = -2, so the higher priority is taken from the queue first.
            // Anything that is not a PrioritizedRunnable compares as equal.
            return priority2 - priority1;
        }

        @Override
        public int compare(Object o, Object o1) {
            return compareTasks((Runnable) o, (Runnable) o1);
        }
    };

    @Override
    public Future submitTask(Task task, final TaskExecutor.ExecutorPool pool, final Priority priority, Long delay) {
        // Invalid input returns null before any hook runs, so the task is never bound to an
        // adapter.
        if (task == null || priority == null || pool == null) return null;


        final AsyncTaskAdapter adapter = new AsyncTaskAdapter(task);
        // Bound before scheduling so publishProgress and isCancelled inside runInBackground find
        // the adapter.
        task.setAdapter(adapter);

        // completer is reached twice on a normal run, from the callable's finally and again from
        // done() after get() returns; getAndSet lets only the first call post, so at most one of
        // finishTask or onCancelled runs.
        final AtomicBoolean executionInProgress = new AtomicBoolean(false);
        final AtomicBoolean cancelled = new AtomicBoolean(false);


        // delivers the result or the cancellation once, on the main thread
        final Runnable completer = new Runnable() {
            public void run() {
                if (!executionInProgress.getAndSet(true)) {
                    Runnable post = new Runnable() {
                        @Override
                        public void run() {
                            if (cancelled.get() || Thread.currentThread().isInterrupted()) {
                                adapter.onCancelled();
                            } else {
                                adapter.finishTask(null);
                            }
                        }
                    };
                    // With the debug flag the callback runs inline on whichever thread reached
                    // completer.
                    if (FeatureFlags.debugEnabled) {
                        post.run();
                    } else {
                        mainHandler.post(post);
                    }
                }
            }
        };

        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() {
                try {
                    // USER pool work and ULTRA tasks keep the thread's current priority;
                    // everything else is lowered to background priority.
                    if (pool != ExecutorPool.USER && priority != Priority.ULTRA) {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    }
                    adapter.runTask();
                    Binder.flushPendingCommands();
                } catch (Throwable t) {
                    cancelled.set(true);
                    // Rethrown so the FutureTask records the failure; the finally block below has
                    // already posted onCancelled by the time done() sees the ExecutionException.
                    throw t;
                }finally {
                    completer.run();
                }
                return null;
            }
        };
        FutureTask<Void> result = new FutureTask<Void>(callable) {
            @Override
            protected void done() {
                // get() cannot block because done() runs after completion. A failure from the
                // callable arrives as ExecutionException and is rethrown as RuntimeException,
                // which outside debug mode is caught and logged by the PrioritizedRunnable that
                // scheduleRunnable wraps around this future.
                try {
                    get();
                    completer.run();
                } catch (InterruptedException ex) {
                    log.logNotice("doInBackground() was interrupted");
                } catch (ExecutionException ex) {
                    // An unchecked exception was thrown - crash
                    throw new RuntimeException("An error occurred while executing doInBackground()",
                            ex.getCause());
                } catch (CancellationException ex) {
                    // A cancel before the callable started means it never runs; for example
                    // cancel(true) on a queued task calls done() on the cancelling thread, and
                    // this branch posts onCancelled from there.
                    cancelled.set(true);
                    completer.run();
                }
            }
        };

        // The pre-execute hooks, including MvpTask.onStart, run synchronously on the submitting
        // thread before the work is queued.
        adapter.onPreExecute();

        // The caller gets this future rather than the one scheduleRunnable returns, so cancelling
        // it reaches done() and the onCancelled path.
        scheduleRunnable(result, pool, priority, delay);

        return result;
    }

    @Override
    public Future submit(Runnable task, TaskExecutor.ExecutorPool pool) {
        return submitWithPriority(task, pool, Priority.NORMAL);
    }

    @Override
    public Future submitWithPriority(Runnable task, TaskExecutor.ExecutorPool pool, Priority priority) {
        return scheduleRunnable(task, pool, priority, null);
    }

    @Override
    public Future executeTask(Task task, ExecutorPool pool, Priority priority) {
        return submitTask(task, pool, priority, null);
    }

    @Override
    public Future executeDefault(Task task) {
        return executeTask(task, TaskExecutor.ExecutorPool.GENERAL, Priority.NORMAL);
    }

    @Override
    public void shutdown(boolean async) {

        // shutdownNow interrupts running NETWORK workers and drops queued ones; the other pools
        // and the stopped flag are untouched.
        executors[TaskExecutor.ExecutorPool.NETWORK.ordinal()].shutdownNow();// just kill network
        if (async) {
            // The replacement pool restarts thread numbering at 1; with async false, later NETWORK
            // submissions get null from scheduleRunnable.
            createDefaultPool(TaskExecutor.ExecutorPool.NETWORK);
        }

    }


    public Future scheduleRunnable(Runnable command, TaskExecutor.ExecutorPool pool, TaskExecutor.Priority priority, Long delay) {
        if (command == null)
            throw new IllegalArgumentException();

        if (FeatureFlags.debugEnabled) {
            // Debug mode runs the command inline on the caller's thread, ignoring pool, priority
            // and delay.
            FutureTask debugFuture = new FutureTask(command, null);
            debugFuture.run();
            return debugFuture;
        }

        ExecutorService es = executors[pool.ordinal()];

        if (es instanceof ThreadPoolExecutor) {
            ThreadPoolExecutor tpe = (ThreadPoolExecutor) es;
            if (tpe.getQueue().size() > 0) {
                log.logInfo("Thread pool size " + pool.name() + " " + tpe.getQueue().size() + (delay != null ? " " + delay : ""));
            }
        }

        if (es.isShutdown()) {
            return null;
        }
        PrioritizedRunnable prioritizedRunnable = new PrioritizedRunnable(command, priority);
        Future future;
        // Only DELAY_USER holds a ScheduledExecutorService, so delay is honoured there alone; on
        // other pools, or without a delay, the work is queued at once.
        if (es instanceof ScheduledExecutorService && delay != null) {
            future = ((ScheduledExecutorService) es).schedule(prioritizedRunnable, delay, TimeUnit.MILLISECONDS);
        } else {
            FutureTask futureTask = new FutureTask(prioritizedRunnable, null);
            // The outer PrioritizedRunnable is what sits in the priority queue, so the comparator
            // sees its priority; the FutureTask is the handle returned to the caller, and the
            // inner PrioritizedRunnable logs the command's Throwables so the FutureTask completes
            // normally.
            es.execute(new PrioritizedRunnable(futureTask, priority));
            future = futureTask;
        }
        return future;

    }

    public void initialize() {
        // The constructor already creates the pools, so later calls return here.
        if (initialized && !stopped) {
            return;
        }
        createDefaultPool(TaskExecutor.ExecutorPool.NETWORK);
        createDefaultPool(TaskExecutor.ExecutorPool.GENERAL);
        createDefaultPool(TaskExecutor.ExecutorPool.USER);
        createSingleThreadPool(TaskExecutor.ExecutorPool.DELAY_USER);
        initialized = true;
        stopped = false;
        log.logInfo("TaskManager initialized");
    }


}
