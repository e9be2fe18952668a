/*
 * Applies a continuation to a task and feeds the outcome to a completion source. A null returned
 * task leads to setError(null), a non-null one gets a ResultListener, and any exception becomes
 * the source's error.
 */
package app.bridge;

final class ContinuationRunnable implements Runnable {
    final Continuation continuation;
    final Task task;
    final Task.TaskCompletionSource completionSource;

    ContinuationRunnable(Continuation continuation, Task task, Task.TaskCompletionSource completionSource) {
        this.continuation = continuation;
        this.task = task;
        this.completionSource = completionSource;
    }

    @Override
    public void run() {
        try {
            // The continuation's result must be a Task; any other type throws ClassCastException,
            // which the catch below reports as the error.
            Task next = (Task) this.continuation.then(this.task);
            if (next == null) {
                this.completionSource.setError(null);
            } else {
                next.addListener(new ResultListener(this));
            }
        } catch (Exception e) {
            this.completionSource.setError(e);
        }
    }
}
