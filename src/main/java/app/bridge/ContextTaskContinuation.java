/*
 * Takes the ContentBundle result of a finished task and passes it, with the stored Context, to
 * MediaQuery.query, returning that query's result.
 */
package app.bridge;

import android.content.Context;

final class ContextTaskContinuation implements Continuation {
    final Context context;

    ContextTaskContinuation(Context context) {
        this.context = context;
    }

    @Override
    public Object then(Task task) {
        return queryMedia(task);
    }

    public MediaQuery.Result queryMedia(Task<ContentBundle> task) {
        return MediaQuery.query(this.context, task.getResult());
    }
}
