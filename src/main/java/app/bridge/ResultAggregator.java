/*
 * Attached to each task of a group, this continuation records each task's fault or cancellation in
 * state shared by the whole group. When the last task finishes, it completes the shared completion
 * source. The caller must start remaining at the number of tasks and give every instance the same
 * lock, error list, flag and source.
 */
package app.bridge;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

final class ResultAggregator implements Continuation {
    final ArrayList errors;
    final AtomicBoolean anyCancelled;
    final Task.TaskCompletionSource completionSource;
    final Object lock;
    final AtomicInteger remaining;

    ResultAggregator(Object lock, ArrayList errors, AtomicBoolean anyCancelled, AtomicInteger remaining, Task.TaskCompletionSource completionSource) {
        this.lock = lock;
        this.errors = errors;
        this.anyCancelled = anyCancelled;
        this.remaining = remaining;
        this.completionSource = completionSource;
    }

    @Override
    public Object then(Task task) {
        return aggregate(task);
    }

    public Void aggregate(Task<Object> task) {
        if (task.isFaulted()) {
            synchronized (this.lock) {
                this.errors.add(task.getError());
            }
        }
        if (task.isCancelled()) {
            this.anyCancelled.set(true);
        }
        // decrementAndGet lets exactly one caller see zero, so the source is completed once. With
        // 3 tasks, for example, the third to finish decides the outcome.
        if (this.remaining.decrementAndGet() == 0) {
            // Errors take precedence over cancellation. A single error is passed on as is, two or
            // more are wrapped in MultipleErrorsException, and with neither, setError(null) is
            // called.
            if (this.errors.size() != 0) {
                if (this.errors.size() == 1) {
                    this.completionSource.setError((Exception) this.errors.get(0));
                } else {
                    this.completionSource.setError(new MultipleErrorsException(this.errors));
                }
            } else if (this.anyCancelled.get()) {
                this.completionSource.setCancelled();
            } else {
                this.completionSource.setError(null);
            }
        }
        return null;
    }
}
