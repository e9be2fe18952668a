package app.bridge;

/**
 * Passes a faulted task on as a new failed task with the same error and a cancelled task as a new
 * cancelled task. Only a task that is neither gets the stored continuation chained on through
 * continueWithTask. The fault check runs first, and then only delegates to resolve.
 */
class CancelAwareContinuation implements Continuation {
    final Task task;
    final Continuation continuation;

    CancelAwareContinuation(Task task, Continuation continuation) {
        this.task = task;
        this.continuation = continuation;
    }

    @Override
    public Object then(Task task) {
        return resolve(task);
    }

    public Task resolve(Task task) {
        if (task.isFaulted()) {
            return Task.forError(task.getError());
        }
        if (task.isCancelled()) {
            return Task.cancelled();
        }
        return task.continueWithTask(continuation);
    }
}
