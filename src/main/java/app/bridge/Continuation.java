package app.bridge;

/**
 * Callback that receives a finished task and returns a result computed from it.
 */
public interface Continuation<TTaskResult, TContinuationResult> {
    TContinuationResult then(Task<TTaskResult> task);
}
