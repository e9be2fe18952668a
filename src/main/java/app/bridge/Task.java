package app.bridge;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The outcome of work that may still be running. It completes once, with a result, an error or a
 * cancellation, and then runs the listeners added to it. Continuations run through the
 * depth-limited executor, inline unless chains nest too deep.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class Task<TResult> {
    private final Object lock = new Object();
    private boolean complete;
    private boolean cancelled;
    private TResult result;
    private Exception error;
    private List<Continuation> listeners = new ArrayList<>();

    /**
     * The side that completes a task.
     */
    public static class TaskCompletionSource<TResult> {
        private final Task<TResult> task = new Task<>();

        public Task<TResult> getTask() {
            return task;
        }

        public void setResult(TResult result) {
            task.complete(false, result, null);
        }

        /**
         * A null error completes the task with a null result, as setResult(null) would: only a
         * task with an error is faulted.
         */
        public void setError(Exception error) {
            task.complete(false, null, error);
        }

        public void setCancelled() {
            task.complete(true, null, null);
        }
    }

    public static <T> TaskCompletionSource<T> newCompletionSource() {
        return new TaskCompletionSource<>();
    }

    public static <T> Task<T> forResult(T value) {
        TaskCompletionSource<T> source = newCompletionSource();
        source.setResult(value);
        return source.getTask();
    }

    public static <T> Task<T> forError(Exception error) {
        TaskCompletionSource<T> source = newCompletionSource();
        source.setError(error);
        return source.getTask();
    }

    public static <T> Task<T> cancelled() {
        TaskCompletionSource<T> source = newCompletionSource();
        source.setCancelled();
        return source.getTask();
    }

    public boolean isCompleted() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isCancelled() {
        synchronized (lock) {
            return cancelled;
        }
    }

    public boolean isFaulted() {
        synchronized (lock) {
            return error != null;
        }
    }

    public TResult getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public Exception getError() {
        synchronized (lock) {
            return error;
        }
    }

    private void complete(boolean cancelled, TResult result, Exception error) {
        List<Continuation> waiting;
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Cannot complete a task that is already completed.");
            }
            this.complete = true;
            this.cancelled = cancelled;
            this.result = result;
            this.error = error;
            waiting = listeners;
            listeners = null;
        }
        for (Continuation listener : waiting) {
            listener.then(this);
        }
    }

    /**
     * Runs the listener once this task completes, at once when it already has.
     */
    void addListener(Continuation listener) {
        synchronized (lock) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        listener.then(this);
    }

    /**
     * Runs a continuation that returns a task on the executor, and completes the source as that
     * task completes.
     */
    static void runContinuation(TaskCompletionSource completionSource, Continuation continuation, Task task, Executor executor) {
        executor.execute(new ContinuationRunnable(continuation, task, completionSource));
    }

    public <R> Task<R> continueWith(Continuation<TResult, R> continuation) {
        TaskCompletionSource<R> source = newCompletionSource();
        Continuation<TResult, Task<R>> toTask = task -> forResult(continuation.then(task));
        addListener(new ExecutorContinuation(this, source, toTask, AppExecutors.getDepthLimitedExecutor()));
        return source.getTask();
    }

    public <R> Task<R> continueWithTask(Continuation<TResult, Task<R>> continuation) {
        TaskCompletionSource<R> source = newCompletionSource();
        addListener(new ChainedContinuation2(this, source, continuation, AppExecutors.getDepthLimitedExecutor()));
        return source.getTask();
    }

    public <R> Task<R> onSuccess(Continuation<TResult, R> continuation) {
        return continueWithTask(new ChainedContinuation(this, continuation));
    }

    public <R> Task<R> onSuccessTask(Continuation<TResult, Task<R>> continuation) {
        return continueWithTask(new CancelAwareContinuation(this, continuation));
    }

    public Task<Void> makeVoid() {
        return continueWithTask(new CancelFirstContinuation(this));
    }

    /**
     * Completes when all the tasks have: faulted with the one error, or a MultipleErrorsException
     * for several, else cancelled if any was, else with a null result.
     */
    public static Task<Void> whenAll(Collection<? extends Task<?>> tasks) {
        if (tasks.isEmpty()) {
            return forResult(null);
        }
        TaskCompletionSource<Void> source = newCompletionSource();
        ResultAggregator aggregator = new ResultAggregator(new Object(), new ArrayList<Exception>(),
                new AtomicBoolean(false), new AtomicInteger(tasks.size()), source);
        for (Task<?> task : tasks) {
            task.continueWith(aggregator);
        }
        return source.getTask();
    }
}
