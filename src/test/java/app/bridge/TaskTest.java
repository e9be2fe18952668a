/*
 * Drives Task through completion sources and the ready-made forResult, forError and cancelled
 * tasks, and asserts each outcome right after the call that produces it. The last test checks that
 * the depth-limited executor runs fifteen nested calls inline and moves the sixteenth to another
 * thread.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/**
 * The task library: continuations, the short cuts on error and cancellation, whenAll, and the
 * executor that runs continuations inline up to a depth.
 */
public class TaskTest {
    /**
     * One shared exception, compared by identity through assertSame, shows that errors pass
     * through unwrapped.
     */
    private final RuntimeException failure = new IllegalStateException("lost");

    @Test
    public void continuesWithTheResultOrTheError() {
        Task.TaskCompletionSource<Integer> source = Task.newCompletionSource();
        Task<Integer> doubled = source.getTask().continueWith(task -> task.getResult() * 2);
        // The continuation waits for the source and does not run until setResult.
        assertFalse(doubled.isCompleted());
        source.setResult(21);
        assertEquals(Integer.valueOf(42), doubled.getResult());
        // An exception thrown by the continuation becomes the new task's error.
        Task<Object> thrown = Task.forResult(1).continueWith(task -> {
            throw failure;
        });
        assertSame(failure, thrown.getError());
        Task<Integer> chained = Task.forResult(1).continueWithTask(task -> Task.forResult(task.getResult() + 1));
        assertEquals(Integer.valueOf(2), chained.getResult());
        assertTrue(Task.forResult(1).continueWithTask(task -> Task.cancelled()).isCancelled());
        // A continuation that returns a null task completes with a null result, not an error.
        Task<Object> nullTask = Task.forResult(1).continueWithTask(task -> null);
        assertTrue(nullTask.isCompleted());
        assertFalse(nullTask.isFaulted());
        assertNull(nullTask.getResult());
    }

    @Test
    public void onSuccessSkipsFaultedAndCancelledTasks() {
        AtomicBoolean ran = new AtomicBoolean();
        // onSuccess and onSuccessTask pass an error or a cancellation straight on without calling
        // the continuation, and ran stays false to prove it.
        assertSame(failure, Task.<Integer>forError(failure).onSuccess(task -> ran.getAndSet(true)).getError());
        assertTrue(Task.<Integer>cancelled().onSuccess(task -> ran.getAndSet(true)).isCancelled());
        assertSame(failure, Task.<Integer>forError(failure).onSuccessTask(task -> Task.forResult(ran.getAndSet(true))).getError());
        assertTrue(Task.<Integer>cancelled().onSuccessTask(task -> Task.forResult(ran.getAndSet(true))).isCancelled());
        assertFalse(ran.get());
        assertEquals("3", Task.forResult(3).onSuccess(task -> String.valueOf(task.getResult())).getResult());
        assertEquals("4", Task.forResult(4).onSuccessTask(task -> Task.forResult(String.valueOf(task.getResult()))).getResult());
    }

    @Test
    public void makeVoidKeepsOnlyTheOutcome() {
        // makeVoid drops the value, so a result becomes null, while errors and cancellation carry
        // over.
        Task<Void> done = Task.forResult(5).makeVoid();
        assertTrue(done.isCompleted());
        assertNull(done.getResult());
        assertSame(failure, Task.forError(failure).makeVoid().getError());
        assertTrue(Task.cancelled().makeVoid().isCancelled());
    }

    @Test
    public void whenAllGathersTheOutcomes() {
        Task.TaskCompletionSource<Integer> late = Task.newCompletionSource();
        // whenAll stays pending until its last input, here the late source, completes.
        Task<Void> all = Task.whenAll(Arrays.asList(Task.forResult(1), late.getTask()));
        assertFalse(all.isCompleted());
        late.setResult(2);
        assertTrue(all.isCompleted());
        assertFalse(all.isFaulted());
        assertSame(failure, Task.whenAll(Arrays.asList(Task.forResult(1), Task.forError(failure))).getError());
        Exception other = new IllegalArgumentException("other");
        // With two errors and a cancellation, the errors take precedence and are gathered into
        // MultipleErrorsException in the order of the inputs.
        Exception both = Task.whenAll(Arrays.asList(Task.forError(failure), Task.cancelled(), Task.forError(other))).getError();
        assertEquals(Arrays.asList(failure, other), ((MultipleErrorsException) both).getExceptions());
        // Cancellation decides the outcome only when no input has an error.
        assertTrue(Task.whenAll(Arrays.asList(Task.forResult(1), Task.cancelled())).isCancelled());
        // An empty collection gives a task that is already completed.
        assertTrue(Task.whenAll(Arrays.asList()).isCompleted());
    }

    @Test
    public void runsInlineUpToFifteenNestedCalls() throws InterruptedException {
        Executor executor = AppExecutors.getDepthLimitedExecutor();
        Thread caller = Thread.currentThread();
        AtomicReference<Thread> fifteenth = new AtomicReference<>();
        AtomicReference<Thread> sixteenth = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        // Sixteen nested runnables, each executing the next one through the same executor from
        // inside its own run.
        Runnable[] levels = new Runnable[16];
        // The levels are built from the innermost out, so each level can capture the one below it;
        // depth counts from 1.
        for (int level = 15; level >= 0; level--) {
            int depth = level + 1;
            Runnable inner = level == 15 ? null : levels[level + 1];
            levels[level] = () -> {
                if (depth == 15) {
                    fifteenth.set(Thread.currentThread());
                }
                if (inner != null) {
                    executor.execute(inner);
                } else {
                    sixteenth.set(Thread.currentThread());
                    done.countDown();
                }
            };
        }
        executor.execute(levels[0]);
        // The wait covers the hand-off to another thread, and the five-second bound keeps a hang
        // from blocking the test run.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Level fifteen still runs on the calling thread, so every execute up to that depth ran
        // inline.
        assertSame(caller, fifteenth.get());
        // The sixteenth call goes past the limit and runs on a different thread.
        assertNotSame(caller, sixteenth.get());
    }
}
