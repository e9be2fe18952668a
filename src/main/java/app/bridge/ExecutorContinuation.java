package app.bridge;

import java.util.concurrent.Executor;

/**
 * Hands the finished task, together with the stored completion source, continuation and executor,
 * to Task.runContinuation. then delegates to completeWith, whose return value is always null.
 */
class ExecutorContinuation implements Continuation {
    final Task task;
    final Task.TaskCompletionSource completionSource;
    final Continuation continuation;
    final Executor executor;

    ExecutorContinuation(Task task, Task.TaskCompletionSource tcs, Continuation continuation, Executor executor) {
        this.task = task;
        this.completionSource = tcs;
        this.continuation = continuation;
        this.executor = executor;
    }

    @Override
    public Object then(Task task) {
        return completeWith(task);
    }

    public Void completeWith(Task task) {
        Task.runContinuation(completionSource, continuation, task, executor);
        return null;
    }
}
