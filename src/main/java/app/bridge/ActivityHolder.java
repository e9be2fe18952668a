package app.bridge;

import android.content.Context;

/**
 * Holds the context that the app-link resolver makes its web view in.
 */
class ActivityHolder {
    final Context context;

    ActivityHolder(Context context) {
        this.context = context;
    }
}
