/*
 * Adapts a stored continuation to the Continuation interface: when then is called with a finished
 * task, it passes that task, the stored completion source, continuation and executor to
 * Task.runContinuation and returns null.
 */
package app.bridge;

import java.util.concurrent.Executor;

class ChainedContinuation2 implements Continuation<Object, Void> {
    final Task task;
	final Task.TaskCompletionSource completionSource;
	final Continuation continuation;
	final Executor executor;

	ChainedContinuation2(
			Task task, Task.TaskCompletionSource completionSource,
			Continuation continuation, Executor executor) {
		this.task = task;
	    this.completionSource = completionSource;
	    this.continuation = continuation;
	    this.executor = executor;
	}

	@Override
	public Void then(Task task)	{
		return continueWith(task);
	}	
	
	public Void continueWith(Task task) {
		Task.runContinuation(completionSource, continuation, task, executor);
		return null;
	}
};
