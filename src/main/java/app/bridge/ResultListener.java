package app.bridge;

/**
 * Passes the outcome of the task that a continuation returned on to the continuation's source.
 */
final class ResultListener implements Continuation<Object, Void> {
    final ContinuationRunnable runnable;

    ResultListener(ContinuationRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Void then(Task<Object> task) {
        if (task.isCancelled()) {
            runnable.completionSource.setCancelled();
        } else if (task.isFaulted()) {
            runnable.completionSource.setError(task.getError());
        } else {
            runnable.completionSource.setResult(task.getResult());
        }
        return null;
    }
}
