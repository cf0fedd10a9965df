// Stand-in for library helper internals merged into the app by the shrinker; compiles only.
package app.resources;

import android.content.Context;

public class ResourceLoader {
    public ResourceLoader(Context context) {}
}
