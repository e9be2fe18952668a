/*
 * Tries each bundle entry in order as a view intent aimed at that entry's package and starts the
 * first one that resolves to an activity. If none resolves, it opens the fallback address with a
 * plain view intent, or reports FAILED when there is no fallback.
 */
package app.bridge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Opens a content bundle in the first entry's app that can show it, else at its fallback address.
 */
final class MediaQuery {
    enum Result { APP, WEB, FAILED }

    private MediaQuery() {
    }

    static Result query(Context context, ContentBundle bundle) {
        for (ContentBundle.ContentEntry entry : bundle.getEntries()) {
            // An entry without its own uri uses the bundle's uri.
            Intent intent = new Intent(Intent.ACTION_VIEW, entry.getUri() != null ? entry.getUri() : bundle.getUri());
            intent.setPackage(entry.getId());
            if (entry.getType() != null) {
                // With a type, the intent names one activity class inside that package.
                intent.setClassName(entry.getId(), entry.getType());
            }
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                context.startActivity(intent);
                return Result.APP;
            }
        }
        if (bundle.getFallbackUri() == null) {
            return Result.FAILED;
        }
        // Nothing is resolved first here, so startActivity throws ActivityNotFoundException if no
        // app handles the fallback uri.
        context.startActivity(new Intent(Intent.ACTION_VIEW, bundle.getFallbackUri()));
        return Result.WEB;
    }
}
