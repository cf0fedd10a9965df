// Stand-in for library helper internals merged into the app by the shrinker; compiles only.
package app.provider;

import android.database.Cursor;
import android.net.Uri;

public interface QueryWrapper {
    Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs);
    void close();
}
