/*
 * Runs the wrapped continuation only after the finished task succeeds. A fault (checked before
 * cancellation) or a cancellation is passed on as a new task instead.
 */
package app.bridge;

class ChainedContinuation implements Continuation {
    final Continuation continuation;
    final Task task;

    ChainedContinuation(Task task, Continuation continuation) {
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
        return task.continueWith(this.continuation);
    }
}
