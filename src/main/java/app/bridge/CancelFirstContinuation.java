/*
 * Keeps only the outcome of the finished task: a cancellation is checked first, a fault becomes an
 * error task, and any result is replaced by a null result.
 */
package app.bridge;

class CancelFirstContinuation implements Continuation {
    final Task task;

    CancelFirstContinuation(Task task) {
        this.task = task;
    }

    @Override
    public Object then(Task task) {
        return continueTask(task);
    }

    public Task continueTask(Task task) {
        if (task.isCancelled()) {
            return Task.cancelled();
        }
        if (task.isFaulted()) {
            return Task.forError(task.getError());
        }
        return Task.forResult(null);
    }
}
