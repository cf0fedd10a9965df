// Stand-in for the ads SDK internals merged into the app by the shrinker; compiles only.
package app.screens;

import android.app.Activity;

public class ActivityHost {
    public Activity activity;
    public int state;
}
