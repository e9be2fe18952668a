/*
 * Creates the thread pools and the main-thread executor that tasks run on. Pools are sized from
 * the processor count, use a bounded queue and let idle core threads end after one second.
 * getMainExecutor returns one shared executor that posts work to the Android main looper.
 */
package app.bridge;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class TaskExecutors {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors, a pool has 5 core threads and at most 9 threads.
     */
    static final int CORE_POOL_SIZE = (CPU_COUNT + 1);
    static final long KEEP_ALIVE_SECONDS = 1L;
    static final int MAX_POOL_SIZE = ((CPU_COUNT * 2) + 1);
    /**
     * A pool grows past its core size only once 128 tasks are queued. When all threads are busy
     * and the queue is full, ThreadPoolExecutor's default policy rejects new tasks with
     * RejectedExecutionException.
     */
    static final int QUEUE_CAPACITY = 128;
    private static final TaskExecutors INSTANCE = new TaskExecutors();
    private final Executor mainThreadExecutor = new MainThreadExecutor();

    private static class MainThreadExecutor implements Executor {
        private MainThreadExecutor() {
        }

        @Override
        public void execute(Runnable command) {
            // Each call creates a Handler bound to the main looper, so commands run on the main
            // thread whichever thread calls execute.
            new Handler(Looper.getMainLooper()).post(command);
        }
    }

    private TaskExecutors() {
    }

    public static ExecutorService newDefaultExecutor() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue(QUEUE_CAPACITY));
        allowCoreTimeout(executor, true);
        return executor;
    }

    public static ExecutorService newExecutor(ThreadFactory factory) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue(QUEUE_CAPACITY), factory);
        allowCoreTimeout(executor, true);
        return executor;
    }

    @SuppressLint({"NewApi"})
    public static void allowCoreTimeout(ThreadPoolExecutor executor, boolean value) {
        // allowCoreThreadTimeOut exists only from API level 9; on older versions, core threads
        // stay alive when idle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            executor.allowCoreThreadTimeOut(value);
        }
    }

    public static Executor getMainExecutor() {
        return INSTANCE.mainThreadExecutor;
    }
}
