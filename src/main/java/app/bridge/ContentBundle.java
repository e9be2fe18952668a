/*
 * Holds a primary Uri, a fallback Uri and a list of entries, each entry carrying an id, type, Uri
 * and label. A null entry list becomes an empty list, and getEntries returns a read-only view, so
 * callers can iterate without null checks but cannot add or remove entries through it.
 */
package app.bridge;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public class ContentBundle {
    private List<ContentEntry> entries;
    private Uri fallbackUri;
    private Uri uri;

    public static class ContentEntry {
        private final String id;
        private final String label;
        private final String type;
        private final Uri uri;

        /**
         * The argument order is id, type, uri, label.
         */
        public ContentEntry(String id, String type, Uri uri, String label) {
            this.id = id;
            this.type = type;
            this.uri = uri;
            this.label = label;
        }

        public Uri getUri() {
            return this.uri;
        }

        public String getLabel() {
            return this.label;
        }

        public String getType() {
            return this.type;
        }

        public String getId() {
            return this.id;
        }
    }

    public ContentBundle(Uri uri, List<ContentEntry> entries, Uri fallbackUri) {
        this.uri = uri;
        this.entries = entries == null ? Collections.emptyList() : entries;
        this.fallbackUri = fallbackUri;
    }

    public Uri getUri() {
        return this.uri;
    }

    public List<ContentEntry> getEntries() {
        // This is a view, not a copy: later changes to the list given to the constructor still
        // show through.
        return Collections.unmodifiableList(this.entries);
    }

    public Uri getFallbackUri() {
        return this.fallbackUri;
    }
}
