package app.bridge;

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

    /**
     * Faulted and cancelled tasks short-circuit: the error or cancellation passes through and
     * continuation is never called.
     */
    public Task resolve(Task task2) {
        if (task2.isFaulted()) {
            return Task.forError(task2.getError());
        }
        if (task2.isCancelled()) {
            return Task.cancelled();
        }
        return task2.continueWithTask(continuation);
    }
}
