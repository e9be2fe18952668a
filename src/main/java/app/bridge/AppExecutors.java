/*
 * Gives the whole process two shared executors from one eagerly built instance. The general
 * service is picked once from the runtime name: TaskExecutors' default on Android, a cached thread
 * pool elsewhere. The depth-limited executor runs each command on the calling thread while that
 * thread's nesting count is at most 15. From the 16th nested call on, it hands the command to the
 * general service, so long chains of inline callbacks stop growing the stack.
 */
package app.bridge;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class AppExecutors {
    private static final AppExecutors instance = new AppExecutors();
    private final ExecutorService executorService;
    private final Executor    depthLimitedExecutor;

    /**
     * A missing runtime name counts as not Android; Locale.US keeps the lowercase check from
     * depending on the device locale.
     */
    private static boolean isAndroid() {
        String javaRuntimeName = System.getProperty("java.runtime.name");
        if (javaRuntimeName == null) {
            return false;
        }
        return (javaRuntimeName.toLowerCase(Locale.US).contains("android"));
    }
    
    private AppExecutors() {
        executorService = isAndroid() ? 
            TaskExecutors.newDefaultExecutor() :
            Executors.newCachedThreadPool();
        depthLimitedExecutor = new DepthLimitedExecutor();
    }
    
    public static ExecutorService getExecutorService() {
        return instance.executorService;
    }

    static Executor getDepthLimitedExecutor() {
        return instance.depthLimitedExecutor;
    }
    
    private static class DepthLimitedExecutor implements Executor {
        private static final int maxDepth = 15;
        /**
         * Per-thread count of nested execute calls; no value means zero.
         */
        private ThreadLocal<Integer> depth = new ThreadLocal<>();
        
        private int enter() {
            Integer value = depth.get();
            if (value == null) {
                value = 0;
            }
            value += 1;
            depth.set(value);
            return value;
        }
        
        private int exit() {
            Integer value = depth.get();
            if (value == null) {
                value = 0;
            }
            value -= 1;
            int result = value;
            if (value == 0) {
                // Dropping the value at zero leaves nothing behind on reused pool threads.
                depth.remove();
            } else {
                depth.set(value);
            }
            return result;
        }

        @Override
        public void execute(Runnable command) {
            // Run inline up to the depth limit; deeper calls are handed to the executor service.
            int depth = enter();
            try {
                if (depth <= maxDepth) {
                    command.run();
                } else {
                    AppExecutors.getExecutorService().execute(command);
                }
            } finally {
                exit();
            }
        }
    }
}
